package com.privania.app.camera.util;

import android.graphics.Canvas;

import com.customview.MyHighlightView;
import com.customview.MyImageViewDrawableOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay items (stickers, labels) put on the photo being edited, drawn into the saved picture.
 */
public class EffectUtil {
    private static List<MyHighlightView> hightlistViews = new ArrayList<MyHighlightView>();

    public static void clear() {
        hightlistViews.clear();
    }

    public static void addHighlightView(MyHighlightView view) {
        hightlistViews.add(view);
    }

    /**
     * Draws each overlay item at its place, scaled from the overlay's size to the canvas size.
     */
    public static void applyOnSave(Canvas canvas, MyImageViewDrawableOverlay overlay) {
        if (overlay.getWidth() == 0 || overlay.getHeight() == 0) {
            return;
        }
        float sx = (float) canvas.getWidth() / overlay.getWidth();
        float sy = (float) canvas.getHeight() / overlay.getHeight();
        for (MyHighlightView view : hightlistViews) {
            canvas.save();
            canvas.scale(sx, sy);
            view.draw(canvas);
            canvas.restore();
        }
    }
}
