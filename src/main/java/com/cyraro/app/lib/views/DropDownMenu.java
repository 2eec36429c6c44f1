/*
 * Builds a vertical layout of a fixed-height tab strip over a container that holds the content
 * view and, on top of it, a frame holding every popup; setDropDownMenu fills these and leaves the
 * menu closed. Tab clicks go to switchMenu, which shows only the chosen popup and colours its tab,
 * while closeMenu hides them again. mOpenTab records which popup is showing and mCurrentTab which
 * tab setTabText renames. The listener hears openMenu only on going from closed to open and
 * closeMenu only on going from open to closed.
 */
package com.cyraro.app.lib.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of tabs above a content view. Tapping a tab opens that tab's popup view over the top of
 * the content; tapping the open tab again, or closeMenu(), closes it. setTabText renames the tab
 * that is (or was last) open.
 */
public class DropDownMenu extends LinearLayout {

    private static final int TAB_TEXT_COLOR = Color.rgb(0x33, 0x33, 0x33);
    private static final int TAB_SELECTED_COLOR = Color.rgb(0xE5, 0x39, 0x35);

    private final LinearLayout mTabStrip;
    private final FrameLayout mContainer;
    private final FrameLayout mPopupContainer;
    private final List<TextView> mTabs = new ArrayList<>();
    private final List<View> mPopups = new ArrayList<>();
    /** Index of the open tab, -1 when closed. */
    private int mOpenTab = -1;
    /** The tab setTabText changes: the open one, or the last one opened. */
    private int mCurrentTab = 0;
    private OnSwicthChangedListener mListener;

    public interface OnSwicthChangedListener {
        void openMenu();

        void closeMenu();
    }

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(HORIZONTAL);
        mTabStrip.setBackgroundColor(Color.WHITE);
        // A full-width strip 44 dp tall.
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        mContainer = new FrameLayout(context);
        // Zero height with weight 1 gives the container all the height left under the strip.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mPopupContainer = new FrameLayout(context);
        // Hidden until a tab opens; it joins the container only in setDropDownMenu.
        mPopupContainer.setVisibility(GONE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Tabs and popups are paired by index, so both lists must have the same length.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("each tab needs one popup view");
        }
        // Clearing everything first lets setDropDownMenu be called again with new tabs.
        mTabStrip.removeAllViews();
        mTabs.clear();
        mPopups.clear();
        mPopupContainer.removeAllViews();
        mContainer.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(TAB_TEXT_COLOR);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(index);
                }
            });
            // Equal weights split the strip width evenly among the tabs.
            mTabStrip.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mTabs.add(tab);

            View popup = popupViews.get(i);
            // A view can have only one parent, so it is taken out of any current one before being
            // added here; otherwise addView would throw.
            if (popup.getParent() instanceof ViewGroup) {
                ((ViewGroup) popup.getParent()).removeView(popup);
            }
            popup.setVisibility(GONE);
            // Popups wrap their content height, so they cover only as much of the content's top as
            // they need.
            mPopupContainer.addView(popup, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mPopups.add(popup);
        }
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        mContainer.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The popups lie over the content.
        mContainer.addView(mPopupContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Back to closed, with renaming aimed at the first tab.
        mOpenTab = -1;
        mCurrentTab = 0;
    }

    public void setOnSwicthChangedListener(OnSwicthChangedListener listener) {
        mListener = listener;
    }

    private void switchMenu(int index) {
        // Tapping the open tab again closes the menu.
        if (mOpenTab == index) {
            closeMenu();
            return;
        }
        for (int i = 0; i < mPopups.size(); i++) {
            boolean open = i == index;
            mPopups.get(i).setVisibility(open ? VISIBLE : GONE);
            mTabs.get(i).setTextColor(open ? TAB_SELECTED_COLOR : TAB_TEXT_COLOR);
        }
        mPopupContainer.setVisibility(VISIBLE);
        // Moving from one open tab to another does not call openMenu a second time.
        boolean wasOpen = mOpenTab != -1;
        mOpenTab = index;
        mCurrentTab = index;
        if (!wasOpen && mListener != null) {
            mListener.openMenu();
        }
    }

    public void setTabText(String text) {
        // Guards the case with no tabs, where index 0 is out of range.
        if (mCurrentTab < mTabs.size()) {
            mTabs.get(mCurrentTab).setText(text);
        }
    }

    public void closeMenu() {
        if (mOpenTab == -1) {
            return;
        }
        // mCurrentTab is left unchanged, so setTabText still renames the tab just closed.
        mTabs.get(mOpenTab).setTextColor(TAB_TEXT_COLOR);
        mPopups.get(mOpenTab).setVisibility(GONE);
        mPopupContainer.setVisibility(GONE);
        mOpenTab = -1;
        if (mListener != null) {
            mListener.closeMenu();
        }
    }
}
