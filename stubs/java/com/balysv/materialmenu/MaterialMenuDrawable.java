// Stand-in for material-menu (com.balysv.materialmenu.MaterialMenuDrawable): a small working
// drawable. It draws three lines: three bars (BURGER), a left arrow (ARROW), a cross (X) or a tick
// (CHECK); between BURGER and ARROW the lines follow the transformation offset (0 bars, 1 arrow,
// 2 bars again).
package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialMenuDrawable extends Drawable {

    public enum IconState {
        BURGER, ARROW, X, CHECK
    }

    public enum AnimationState {
        /**
         * Only BURGER_ARROW is defined here; material-menu also has other pairs, such as BURGER_X
         * and ARROW_CHECK.
         */
        BURGER_ARROW
    }

    public enum Stroke {
        /** 2 dp lines. */
        THIN(2);

        final int dp;

        Stroke(int dp) {
            this.dp = dp;
        }
    }

    // Each shape: three lines {x1, y1, x2, y2} in a unit square.
    private static final float[][] BURGER = {{.2f, .3f, .8f, .3f}, {.2f, .5f, .8f, .5f}, {.2f, .7f, .8f, .7f}};
    private static final float[][] ARROW = {{.2f, .5f, .5f, .2f}, {.2f, .5f, .8f, .5f}, {.2f, .5f, .5f, .8f}};
    private static final float[][] CROSS = {{.25f, .25f, .75f, .75f}, {.5f, .5f, .5f, .5f}, {.25f, .75f, .75f, .25f}};
    private static final float[][] TICK = {{.2f, .55f, .4f, .75f}, {.4f, .75f, .8f, .3f}, {.4f, .75f, .8f, .3f}};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private IconState iconState = IconState.BURGER;
    private float burgerArrowRatio;

    public MaterialMenuDrawable(Context context, int color, Stroke stroke) {
        float density = context.getResources().getDisplayMetrics().density;
        size = (int) (24 * density);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(stroke.dp * density);
    }

    public IconState getIconState() {
        return iconState;
    }

    public void setIconState(IconState state) {
        iconState = state;
        burgerArrowRatio = state == IconState.ARROW ? 1f : 0f;
        invalidateSelf();
    }

    /**
     * The animation state is not read: the offset always blends bars and arrow, and moves an X or
     * CHECK icon back to BURGER or ARROW, whereas material-menu uses it to pick which two shapes
     * to blend.
     */
    public void setTransformationOffset(AnimationState animationState, float value) {
        float v = Math.max(0f, Math.min(2f, value));
        burgerArrowRatio = v <= 1f ? v : 2f - v;
        iconState = burgerArrowRatio >= 1f ? IconState.ARROW : IconState.BURGER;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float[][] from = iconState == IconState.X ? CROSS : iconState == IconState.CHECK ? TICK : BURGER;
        float[][] to = iconState == IconState.X || iconState == IconState.CHECK ? from : ARROW;
        float t = to == from ? 0f : burgerArrowRatio;
        for (int i = 0; i < 3; i++) {
            float[] p = new float[4];
            for (int k = 0; k < 4; k++) {
                p[k] = from[i][k] + (to[i][k] - from[i][k]) * t;
            }
            canvas.drawLine(b.left + p[0] * b.width(), b.top + p[1] * b.height(),
                    b.left + p[2] * b.width(), b.top + p[3] * b.height(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
