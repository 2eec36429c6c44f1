package com.cyraro.app.lib.views.quicksidebar.listener;

/**
 * Told by QuickSideBarView which letter is under the finger.
 */
public interface OnQuickSideBarTouchListener {
    /**
     * @param letter   the letter now touched
     * @param position its index in the bar's letter list
     * @param y        the vertical centre of that letter, in the bar's coordinates
     */
    void onLetterChanged(String letter, int position, float y);

    /**
     * True when a touch on the bar starts, false when it ends.
     */
    void onLetterTouching(boolean touching);
}
