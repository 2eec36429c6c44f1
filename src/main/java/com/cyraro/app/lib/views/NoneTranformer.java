/*
 * Transformer whose onTransform applies no change to the view.
 */
package com.cyraro.app.lib.views;

import android.view.View;

/**
 * Do nothing
 * @ClassName NoneTranformer
 */
public class NoneTranformer extends ABaseTransformer {

	@Override
	protected void onTransform(View view, float position) {
	}

}
