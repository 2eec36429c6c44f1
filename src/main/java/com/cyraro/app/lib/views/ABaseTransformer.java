package com.cyraro.app.lib.views;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base of the page transformers: each page is handed to onTransform with its position
 * (0 = centred, -1 = one page left, 1 = one page right).
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position) {
		onTransform(page, position);
	}

	protected abstract void onTransform(View view, float position);
}
