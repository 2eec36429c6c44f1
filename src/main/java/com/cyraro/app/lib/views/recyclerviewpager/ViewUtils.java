package com.cyraro.app.lib.views.recyclerviewpager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Helpers for the pager RecyclerView.
 */
public class ViewUtils {

    /**
     * Adapter position of the child whose horizontal centre is closest to the RecyclerView's
     * centre; 0 when there is no child.
     */
    public static int getCenterXChildPosition(RecyclerView recyclerView) {
        int count = recyclerView.getChildCount();
        float centerX = recyclerView.getWidth() / 2f;
        int best = 0;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            View child = recyclerView.getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f + child.getTranslationX();
            float distance = Math.abs(childCenter - centerX);
            int position = recyclerView.getChildAdapterPosition(child);
            if (distance < bestDistance && position != RecyclerView.NO_POSITION) {
                bestDistance = distance;
                best = position;
            }
        }
        return best;
    }
}
