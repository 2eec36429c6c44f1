/*
 * Picasso transformation that blurs each bitmap with BlurinessUtil.fastblur at radius 15, unless a
 * constructor supplies another radius, and puts that radius in its cache key.
 */
package com.cyraro.app.lib.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.cyraro.app.lib.util.BlurinessUtil;
import com.squareup.picasso.Transformation;

public class BlurTransformation implements Transformation {
	private static final int DEFAULT_RADIUS = 15;

	private int radius = DEFAULT_RADIUS;
	private Context mContext;

	public BlurTransformation(Context context) {
		this.mContext = context;
	}
	
	public BlurTransformation(Context context, int radius) {
		this.mContext = context;
		this.radius = radius;
	}
	
	@Override
	public Bitmap transform(Bitmap source) {
		Bitmap blurred = BlurinessUtil.fastblur(mContext, source, radius);
		// Picasso expects a transformation that returns a new bitmap to recycle its input; the
		// blurred copy is returned in its place.
		source.recycle();
		return blurred;
	}

	@Override
	public String key() {
		return "BlurTransformation(radius=" + radius + ")";
	}
}
