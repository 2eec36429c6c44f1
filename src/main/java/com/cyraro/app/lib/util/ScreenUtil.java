package com.cyraro.app.lib.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Screen metrics and layout-size helpers. The static sizes are set once by init(Context), which
 * the application calls at start. The LayoutParams helpers change the given object in place and
 * return it, so its subclass (RecyclerView.LayoutParams, ...) is kept.
 */
public class ScreenUtil {

    public static int sScreenWidth;
    public static int sScreenHeight;
    public static int screenWidth;
    public static int screenHeight;
    public static int sActionBarSize;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        sScreenWidth = screenWidth = metrics.widthPixels;
        sScreenHeight = screenHeight = metrics.heightPixels;
        sActionBarSize = getActionBarSize(context);
    }

    public static int dpToPx(int dp, Resources resources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * The height of the theme's action bar; 56dp when the theme sets none.
     */
    public static int getActionBarSize(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            int size = TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
            if (size > 0) return size;
        }
        return dpToPx(56, context.getResources());
    }

    public static int getStatusBarHight(Window window) {
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        if (frame.top > 0) return frame.top;
        Resources resources = window.getContext().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Grows the touch area of view by the given pixels on each side, through its parent's
     * TouchDelegate, once the view is laid out.
     */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {
        final View parent = (View) view.getParent();
        if (parent == null) return;
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    /**
     * Full screen width, half as high.
     */
    public static ViewGroup.LayoutParams getConcertCellLayoutPara(ViewGroup.LayoutParams params) {
        return getConcertCellLayoutPara(params, 0);
    }

    /**
     * Full screen width, half as high but at least minHeight.
     */
    public static ViewGroup.LayoutParams getConcertCellLayoutPara(ViewGroup.LayoutParams params, int minHeight) {
        params.width = sScreenWidth;
        params.height = Math.max(sScreenWidth / 2, minHeight);
        return params;
    }

    /**
     * Full screen width, two thirds as high but at least minHeight.
     */
    public static ViewGroup.LayoutParams getSingerImageLayoutPara(ViewGroup.LayoutParams params, int minHeight) {
        params.width = sScreenWidth;
        params.height = Math.max(sScreenWidth * 2 / 3, minHeight);
        return params;
    }

    /**
     * A square of a seventh of the screen width.
     */
    public static ViewGroup.LayoutParams getActionImagePara(ViewGroup.LayoutParams params) {
        params.width = sScreenWidth / 7;
        params.height = params.width;
        return params;
    }

    /**
     * A square as wide as the screen.
     */
    public static ViewGroup.LayoutParams getSquareLayoutPara(Context context, ViewGroup.LayoutParams params) {
        params.width = sScreenWidth;
        params.height = sScreenWidth;
        return params;
    }

    /**
     * A cell of three fifths of the screen width in the horizontal style list, as high as wide.
     */
    public static ViewGroup.LayoutParams getMusicStyleCellLayoutPara(ViewGroup.LayoutParams params) {
        params.width = sScreenWidth * 3 / 5;
        params.height = params.width;
        return params;
    }

    /**
     * Side of one square cell when three cells fill recyclerViewWidth.
     */
    public static int getLiveInUgcItemWidth(Context context, int recyclerViewWidth) {
        return recyclerViewWidth / 3;
    }
}
