package com.customview;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * One item (sticker or label drawable) placed on the photo overlay, with its place on the overlay.
 */
public class MyHighlightView {
    private final Drawable content;
    private final RectF drawRect;

    public MyHighlightView(Drawable content, RectF drawRect) {
        this.content = content;
        this.drawRect = drawRect;
    }

    public void draw(Canvas canvas) {
        content.setBounds((int) drawRect.left, (int) drawRect.top, (int) drawRect.right, (int) drawRect.bottom);
        content.draw(canvas);
    }
}
