/*
 * Hosts either a login fragment or an account fragment in one container, and tints the toolbar as
 * the hosted fragment scrolls. onCreate loads the colours and the maximum scroll offset. It then
 * shows the account fragment when AppUtil reports a login, and the login fragment otherwise. Each
 * fragment gets this activity as its scroll callback and its switch listener. Scroll events
 * therefore drive updateToolbarForScroll, and a fragment can ask for the other screen through
 * onFragmentSwitch, which also resets the toolbar.
 */
package com.cynofen.app.ui.activity.account;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyraro.app.lib.listener.OnFragSeSwitchListener;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.ColorUtils;
import com.cyraro.app.lib.views.effectScroll.ObservableScrollViewCallbacks;
import com.cyraro.app.lib.views.effectScroll.ScrollState;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.base.CyraRoFragment;
import com.cynofen.app.ui.activity.more.MoreActivity;
import com.cynofen.app.ui.fragment.account.AccountFragment;
import com.cynofen.app.ui.fragment.account.LoginFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

public class AccountActivity extends CyraRoActivity implements OnFragSeSwitchListener, ObservableScrollViewCallbacks {

  /**
   * Fragment types understood by onFragmentSwitch. Any value other than FRAGMENT_ACCOUNT,
   * including FRAGMENT_LOGIN, selects the login screen.
   */
  public static final int FRAGMENT_LOGIN = 0x10;
  public static final int FRAGMENT_ACCOUNT = 0x11;
  @InjectView(R.id.toolbar_title_text_view)
  TextView mToolbarTitleTextView;
  /**
   * Set in onCreateOptionsMenu. Until then updateToolbarForScroll returns without changing any
   * colour.
   */
  private MenuItem moreMenuItem;
  private int toolbarEndColor;
  private int toolbarStartColor;
  private int titleStartColor;
  /**
   * Scroll distance in pixels over which the toolbar colours blend from their start values to
   * their end values. It is read from a dimension resource in onCreate.
   */
  private int maxScrollOffset;

  private SHARE_MEDIA shareMedia;

  /**
   * Kept so that onActivityResult can forward results to it. It is assigned only on the login
   * branch of onFragmentSwitch.
   */
  private LoginFragment loginFragment;

  /**
   * Maps a scroll position to the toolbar, icon and title colours in three ranges. From 0 to
   * maxScrollOffset inclusive, colours are blended by scrollY / maxScrollOffset. Below 0, the
   * background and the title take the end colour. Beyond the maximum, the start colours come back.
   */
  private void updateToolbarForScroll(int scrollY) {
    if (moreMenuItem == null) {
      return;
    }

    final int maxScroll = maxScrollOffset;

    // 当滚动距离在最大距离之内时，渐变toolbar颜色
    if (scrollY >= 0 && scrollY <= maxScroll) {
      // For example, scrollY 50 with maxScroll 200 gives 0.25, and that value is the blend weight
      // for every colour below.
      final float percentage = scrollY / (float) maxScroll;
      toolbar.setBackgroundColor(ColorUtils.blendColors(
          toolbarStartColor, toolbarEndColor, percentage));

      // Icons blend from the title colour toward the toolbar start colour. The title text, further
      // down, blends toward the end colour instead.
      final int titleColor = ColorUtils.blendColors(titleStartColor,
          toolbarStartColor, percentage);

      // update image color
      Drawable navigationDrawable = toolbar.getNavigationIcon();
      if (navigationDrawable != null) {
        // SRC_IN keeps the icon's shape but paints all of its pixels in titleColor.
        navigationDrawable.setColorFilter(titleColor, PorterDuff.Mode.SRC_IN);
      }
      Drawable moreMenuItemDrawable = moreMenuItem.getIcon();
      if (moreMenuItemDrawable != null) {
        moreMenuItemDrawable.setColorFilter(titleColor, PorterDuff.Mode.SRC_IN);
      }

      // update text color
      mToolbarTitleTextView.setTextColor(ColorUtils.blendColors(
          titleStartColor, toolbarEndColor, percentage));
    } else if (scrollY < 0) { // 当滚动距离小于 0 时，toolbar 背景与标题使用结束颜色
      toolbar.setBackgroundColor(toolbarEndColor);
      mToolbarTitleTextView.setTextColor(toolbarEndColor);
    } else { // 当滚动距离大于最大距离时，toolbar 恢复初始颜色
      toolbar.setBackgroundColor(toolbarStartColor);
      mToolbarTitleTextView.setTextColor(titleStartColor);
    }
  }

  /**
   * Applies the zero-scroll state, where the blend weight is 0. This is used after a new fragment
   * replaces the old one.
   */
  private void resetToolbar() {
    updateToolbarForScroll(0);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_account);
    setTitle("");

    // The colours and the offset must be loaded before the onFragmentSwitch call below, because
    // that call runs resetToolbar.
    toolbarStartColor = getResources().getColor(R.color.primary);
    toolbarEndColor = getResources().getColor(R.color.primary_dark);
    titleStartColor = getResources().getColor(R.color.icon_color);
    maxScrollOffset = getResources().getDimensionPixelSize(R.dimen.account_max_scroll_offset);

    onFragmentSwitch(AppUtil.isLoggedIn() ? FRAGMENT_ACCOUNT : FRAGMENT_LOGIN, null);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_default, menu);
    // Stores the item so that its icon can be tinted while the fragment scrolls.
    moreMenuItem = menu.findItem(R.id.action_more);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean flag;
    // The more action opens MoreActivity and consumes the event. Every other item is passed to the
    // base class.
    if (item.getItemId() == R.id.action_more) {
      openMore();
      flag = true;
    } else
      flag = super.onOptionsItemSelected(item);
    return flag;
  }

  private void openMore() {
    startActivity(new Intent(this, MoreActivity.class));
    overridePendingTransition(R.anim.start_translate_in, R.anim.still);
  }

  @Override
  public void finish() {
    super.finish();
    // The exit animation is set after super.finish so that it applies to this activity's closing
    // transition.
    overridePendingTransition(R.anim.still, R.anim.forward_translate_out);
  }

  @Override public void onFragmentSwitch(int fragmentType, Serializable argument) {
    // Builds a new fragment on every call instead of reusing one. This activity is wired in as the
    // fragment's scroll and switch listener before the fragment goes into fragment_container.
    android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().a();
    CyraRoFragment fragment;
    switch (fragmentType) {
      case FRAGMENT_ACCOUNT:
        AccountFragment accountFragment = new AccountFragment();
        accountFragment.setScrollViewCallbacks((ObservableScrollViewCallbacks) this);
        accountFragment.setOnFragSeSwitchListener((OnFragSeSwitchListener) this);
        fragment = accountFragment;
        break;
      case FRAGMENT_LOGIN:
      default:
        loginFragment = new LoginFragment();
        loginFragment.setScrollViewCallbacks((ObservableScrollViewCallbacks) this);
        loginFragment.setOnFragSeSwitchListener((OnFragSeSwitchListener) this);
        fragment = loginFragment;
    }
    transaction.a(R.anim.accelerate_translate_in, R.anim.accelerate_translate_out);
    transaction.b(R.id.fragment_container, fragment).i();
    // The new fragment starts unscrolled, so the toolbar goes back to its zero-scroll colours.
    resetToolbar();
  }

  @Override
  public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    updateToolbarForScroll(scrollY);
  }

  @Override
  public void onScrollStateChanged(ScrollState scrollState) {

    if (scrollState == ScrollState.STOP) {
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result reaches the login fragment only when that fragment reports that it is waiting for
    // one.
    if (loginFragment != null && loginFragment.needsActivityResult()) {
      loginFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Holds the share platform set through the switch listener interface. getShareMedia returns null
   * until it is set.
   */
  @Override public void setShareMedia(SHARE_MEDIA shareMedia) {
    this.shareMedia = shareMedia;
  }

  @Override public SHARE_MEDIA getShareMedia() {
    return shareMedia;
  }

  @Override public void onScrollStarted() {

  }

  @Override public void onSwitchFinished() {

  }
}
