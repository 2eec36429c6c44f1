package com.cyraro.app.lib.views.vpi;

/**
 * Pager adapter that supplies an icon resource for each page.
 */
public interface IconPagerAdapter {
    /**
     * getIconResId
     *
     * @param index index
     * @return {@code R.drawable.*}
     */
    int getIconResId(int index);

    /**
     * Number of pages. Valid icon indexes run from 0 to this count minus one.
     */
    public int getCount();
}
