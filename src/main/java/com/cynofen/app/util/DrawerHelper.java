/*
 * Drives a MaterialMenu burger-to-arrow icon from the slide of a DrawerLayout, and maps plain
 * values to icon states. init must run first: it stores both views, sets a translucent black
 * scrim, and installs a listener. That listener keeps a direction flag, set on open and cleared on
 * close, which picks how the slide offset maps onto the animation. refreshDrawerState resyncs the
 * flag from the drawer's real open state.
 */
package com.cynofen.app.util;

import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.balysv.materialmenu.MaterialMenu;
import com.balysv.materialmenu.MaterialMenuDrawable;

public class DrawerHelper {

  private DrawerLayout mDrawerLayout;
  private MaterialMenu materialIcon;

  private boolean direction;

  public void init(DrawerLayout drawerLayout, MaterialMenu actionBarIcon) {
    mDrawerLayout = drawerLayout;
    materialIcon = actionBarIcon;
    mDrawerLayout.setScrimColor(Color.parseColor("#66000000"));
    mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
      @Override
      public void onDrawerSlide(View drawerView, float slideOffset) {
        // While opening, the offset goes from 0 to 1 unchanged. After a full open, direction is
        // true and the value becomes 2 minus the offset. For example, a closing offset of 0.25
        // gives 1.75, so closing moves the animation from 1 to 2 instead of running it back.
        materialIcon.setTransformationOffset(
            MaterialMenuDrawable.AnimationState.BURGER_ARROW,
            direction ? 2 - slideOffset : slideOffset
        );
      }

      @Override
      public void onDrawerOpened(View drawerView) {
        direction = true;
      }

      @Override
      public void onDrawerClosed(View drawerView) {
        direction = false;
      }
    });
  }

  public void refreshDrawerState() {
    direction = mDrawerLayout.isDrawerOpen(Gravity.START);
  }

  /**
   * Toggles between two states only: ARROW gives BURGER, and any other state, X and CHECK
   * included, gives ARROW.
   */
  public static MaterialMenuDrawable.IconState generateState(
      MaterialMenuDrawable.IconState previous) {
    return previous == MaterialMenuDrawable.IconState.ARROW ? MaterialMenuDrawable.IconState.BURGER
        : MaterialMenuDrawable.IconState.ARROW;
  }

  /**
   * Maps 0 to BURGER, 1 to ARROW, 2 to X and 3 to CHECK. Any other value throws
   * IllegalArgumentException.
   */
  public static MaterialMenuDrawable.IconState intToState(int state) {
    switch (state) {
      default:
        throw new IllegalArgumentException("Must be a number [0,3)");
      case 0:
        return MaterialMenuDrawable.IconState.BURGER;
      case 1:
        return MaterialMenuDrawable.IconState.ARROW;
      case 2:
        return MaterialMenuDrawable.IconState.X;
      case 3:
        return MaterialMenuDrawable.IconState.CHECK;
    }
  }

}
