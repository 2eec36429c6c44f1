/*
 * Binds the account screen's views to the activity's fields and wires its click handlers, using
 * ButterKnife's Finder to look up each view by resource id in the given source. inject walks a
 * fixed list of ids. It stores each view in the target's matching field and, for tappable views,
 * attaches a debouncing listener that forwards the tap to a method on the target. reset later
 * clears the same field references. Every lookup is required, so inject must run only after the
 * layout holding all of these ids has been set.
 */
package com.cynofen.app.ui.activity.account;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyraro.app.lib.views.effectScroll.ObservableScrollView;
import com.cyraro.app.lib.views.vpi.CirclePageIndicator;
import com.cynofen.app.R;

/**
 * The type bound ties this injector to the account activity and its subclasses, so every field and
 * handler named below must stay reachable from this package with the same name and a compatible
 * type.
 */
public class CyraRoAccountActivity$$ViewInjector<T extends com.cynofen.app.ui.activity.account.CyraRoAccountActivity> implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView call fails with an exception carrying the quoted description when the
     * id is absent from the source, so renaming or removing an id in the layout breaks the screen
     * here rather than later. castView then converts the found view to the field's declared type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener must come directly
        // after the findRequiredView of its own id, before the next lookup overwrites the
        // variable.
        View view;
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'mObservableScrollView'");
        target.mObservableScrollView = finder.castView(view, R.id.scroll_view, "field 'mObservableScrollView'");
        view = finder.findRequiredView(source, R.id.style_title, "field 'mStyleTitleTextView'");
        target.mStyleTitleTextView = finder.castView(view, R.id.style_title, "field 'mStyleTitleTextView'");
        view = finder.findRequiredView(source, R.id.style_imageview, "field 'mStyleImageView'");
        target.mStyleImageView = finder.castView(view, R.id.style_imageview, "field 'mStyleImageView'");
        view = finder.findRequiredView(source, R.id.style_des, "field 'mStyleDesShortTextView'");
        target.mStyleDesShortTextView = finder.castView(view, R.id.style_des, "field 'mStyleDesShortTextView'");
        // The head icon is both a field and a click target. Its handler opens the context menu
        // that the activity registers on this same view to choose between camera and gallery.
        view = finder.findRequiredView(source, R.id.user_head_icon, "field 'mHeadIconImageView' and method 'onUserHeaderClicked'");
        target.mHeadIconImageView = finder.castView(view, R.id.user_head_icon, "field 'mHeadIconImageView'");
        // The debouncing wrapper drops repeated taps arriving in quick succession, so a double tap
        // does not start the handler twice.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              // The handler takes no arguments, so the clicked view p0 is ignored here.
              target.onUserHeaderClicked();
            }
          });
        view = finder.findRequiredView(source, R.id.user_name, "field 'mUserNameTextView'");
        target.mUserNameTextView = finder.castView(view, R.id.user_name, "field 'mUserNameTextView'");
        view = finder.findRequiredView(source, R.id.style_bg, "field 'mStyleBgImageView'");
        target.mStyleBgImageView = finder.castView(view, R.id.style_bg, "field 'mStyleBgImageView'");
        view = finder.findRequiredView(source, R.id.tracking_singers_layout, "field 'mTrackingSingersLayout'");
        target.mTrackingSingersLayout = finder.castView(view, R.id.tracking_singers_layout, "field 'mTrackingSingersLayout'");
        view = finder.findRequiredView(source, R.id.tracking_singers_list_layout, "field 'mTrackingSingersListLayout'");
        target.mTrackingSingersListLayout = finder.castView(view, R.id.tracking_singers_list_layout, "field 'mTrackingSingersListLayout'");
        view = finder.findRequiredView(source, R.id.tracking_singers_count, "field 'mTrackingSingersCountTextView'");
        target.mTrackingSingersCountTextView = finder.castView(view, R.id.tracking_singers_count, "field 'mTrackingSingersCountTextView'");
        view = finder.findRequiredView(source, R.id.tracking_singers_place_holder, "field 'mTrackingSingersPlaceHolder'");
        target.mTrackingSingersPlaceHolder = finder.castView(view, R.id.tracking_singers_place_holder, "field 'mTrackingSingersPlaceHolder'");
        view = finder.findRequiredView(source, R.id.tracking_singers_arrow_right, "field 'mTrackingSingersArrowRight'");
        target.mTrackingSingersArrowRight = finder.castView(view, R.id.tracking_singers_arrow_right, "field 'mTrackingSingersArrowRight'");
        view = finder.findRequiredView(source, R.id.tracking_singers_title, "field 'mTrackingSingersTitle'");
        target.mTrackingSingersTitle = finder.castView(view, R.id.tracking_singers_title, "field 'mTrackingSingersTitle'");
        view = finder.findRequiredView(source, R.id.tracking_concerts_layout, "field 'mTrackingConcertsLayout'");
        target.mTrackingConcertsLayout = finder.castView(view, R.id.tracking_concerts_layout, "field 'mTrackingConcertsLayout'");
        view = finder.findRequiredView(source, R.id.tracking_concerts_list_layout, "field 'mTrackingConcertsListLayout'");
        target.mTrackingConcertsListLayout = finder.castView(view, R.id.tracking_concerts_list_layout, "field 'mTrackingConcertsListLayout'");
        view = finder.findRequiredView(source, R.id.tracking_concerts_count, "field 'mTrackingConcertCountTextView'");
        target.mTrackingConcertCountTextView = finder.castView(view, R.id.tracking_concerts_count, "field 'mTrackingConcertCountTextView'");
        view = finder.findRequiredView(source, R.id.tracking_concerts_place_holder, "field 'mTrackingConcertsPlaceHolder'");
        target.mTrackingConcertsPlaceHolder = finder.castView(view, R.id.tracking_concerts_place_holder, "field 'mTrackingConcertsPlaceHolder'");
        view = finder.findRequiredView(source, R.id.tracking_concerts_arrow_right, "field 'mTrackingConcertsArrowRight'");
        target.mTrackingConcertsArrowRight = finder.castView(view, R.id.tracking_concerts_arrow_right, "field 'mTrackingConcertsArrowRight'");
        view = finder.findRequiredView(source, R.id.tracking_concerts_title, "field 'mTrackingConcertsTitle'");
        target.mTrackingConcertsTitle = finder.castView(view, R.id.tracking_concerts_title, "field 'mTrackingConcertsTitle'");
        view = finder.findRequiredView(source, R.id.recommend_users_layout, "field 'mRecommendUsersLayout'");
        target.mRecommendUsersLayout = finder.castView(view, R.id.recommend_users_layout, "field 'mRecommendUsersLayout'");
        view = finder.findRequiredView(source, R.id.recommend_users_viewpager, "field 'mRecommendUsersViewPager'");
        target.mRecommendUsersViewPager = finder.castView(view, R.id.recommend_users_viewpager, "field 'mRecommendUsersViewPager'");
        view = finder.findRequiredView(source, R.id.recommend_users_pager_indicator, "field 'mRecommendUsersIndicator'");
        target.mRecommendUsersIndicator = finder.castView(view, R.id.recommend_users_pager_indicator, "field 'mRecommendUsersIndicator'");
        // The logout button is bound as a field because the activity hides or shows it, and it is
        // also wired to the logout request.
        view = finder.findRequiredView(source, R.id.btn_logout, "field 'mLogOutButton' and method 'onLogoutClicked'");
        target.mLogOutButton = finder.castView(view, R.id.btn_logout, "field 'mLogOutButton'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onLogoutClicked();
            }
          });
        // Followers and fans share one handler. The clicked view is passed on so the handler can
        // tell from its id which tab to open.
        view = finder.findRequiredView(source, R.id.followers_title, "field 'mFollowCount' and method 'intentedToFansFollowersList'");
        target.mFollowCount = finder.castView(view, R.id.followers_title, "field 'mFollowCount'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              // Passing p0 matters here: the target compares its id with fans_title to choose tab
              // position 1, and any other id leaves position 0.
              target.intentedToFansFollowersList(p0
              );
            }
          });
        // Same handler as the followers title. Only the id of the view passed in differs, and that
        // id selects the fans tab.
        view = finder.findRequiredView(source, R.id.fans_title, "field 'mFansCount' and method 'intentedToFansFollowersList'");
        target.mFansCount = finder.castView(view, R.id.fans_title, "field 'mFansCount'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.intentedToFansFollowersList(p0
              );
            }
          });
        // The eight live shot lookups fill the fields that bindTrackingLiveShot toggles between
        // the filled list and the placeholder state.
        view = finder.findRequiredView(source, R.id.tracking_live_shot_arrow_right, "field 'trackingLiveShotArrowRight'");
        target.trackingLiveShotArrowRight = finder.castView(view, R.id.tracking_live_shot_arrow_right, "field 'trackingLiveShotArrowRight'");
        view = finder.findRequiredView(source, R.id.tracking_live_shot_count, "field 'trackingLiveShotCount'");
        target.trackingLiveShotCount = finder.castView(view, R.id.tracking_live_shot_count, "field 'trackingLiveShotCount'");
        view = finder.findRequiredView(source, R.id.tracking_live_shot_title_layout, "field 'trackingLiveShotTitleLayout'");
        target.trackingLiveShotTitleLayout = finder.castView(view, R.id.tracking_live_shot_title_layout, "field 'trackingLiveShotTitleLayout'");
        view = finder.findRequiredView(source, R.id.tracking_live_shot_list_layout, "field 'trackingLiveShotListLayout'");
        target.trackingLiveShotListLayout = finder.castView(view, R.id.tracking_live_shot_list_layout, "field 'trackingLiveShotListLayout'");
        view = finder.findRequiredView(source, R.id.tracking_live_shot_add, "field 'trackingLiveShotAdd'");
        target.trackingLiveShotAdd = finder.castView(view, R.id.tracking_live_shot_add, "field 'trackingLiveShotAdd'");
        view = finder.findRequiredView(source, R.id.tracking_live_shot_place_holder, "field 'trackingLiveShotPlaceHolder'");
        target.trackingLiveShotPlaceHolder = finder.castView(view, R.id.tracking_live_shot_place_holder, "field 'trackingLiveShotPlaceHolder'");
        view = finder.findRequiredView(source, R.id.tracking_live_shot_layout, "field 'trackingLiveShotLayout'");
        target.trackingLiveShotLayout = finder.castView(view, R.id.tracking_live_shot_layout, "field 'trackingLiveShotLayout'");
        view = finder.findRequiredView(source, R.id.tracking_live_shot_title, "field 'trackingLiveShotTitle'");
        target.trackingLiveShotTitle = finder.castView(view, R.id.tracking_live_shot_title, "field 'trackingLiveShotTitle'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitleTextView'");
        target.mToolbarTitleTextView = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitleTextView'");
        // The scan button has no field, so it is looked up only to attach its listener, yet a
        // missing id still fails the whole inject.
        view = finder.findRequiredView(source, R.id.btn_scan, "method 'onScanClicked'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onScanClicked();
            }
          });
        // Like the scan button, the message list button is bound only for its click, which opens
        // the message center.
        view = finder.findRequiredView(source, R.id.btn_message_list, "method 'intentToMessageList'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.intentToMessageList();
            }
          });
        // The concerts add button and the singers add button below are bound to the same handler,
        // so both open the search page.
        view = finder.findRequiredView(source, R.id.tracking_concerts_add, "method 'intentToSearchPage'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.intentToSearchPage();
            }
          });
        // Second binding of the search handler; removing either id from the layout would make
        // inject fail even though the other button still exists.
        view = finder.findRequiredView(source, R.id.tracking_singers_add, "method 'intentToSearchPage'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.intentToSearchPage();
            }
          });
      }

  /**
   * Clears all 34 field references set by inject so the target stops holding its views. The click
   * listeners attached in inject stay on the views, and the target must not read these fields
   * again until the next inject.
   */
  @Override public void reset(T target) {
    target.mObservableScrollView = null;
    target.mStyleTitleTextView = null;
    target.mStyleImageView = null;
    target.mStyleDesShortTextView = null;
    target.mHeadIconImageView = null;
    target.mUserNameTextView = null;
    target.mStyleBgImageView = null;
    target.mTrackingSingersLayout = null;
    target.mTrackingSingersListLayout = null;
    target.mTrackingSingersCountTextView = null;
    target.mTrackingSingersPlaceHolder = null;
    target.mTrackingSingersArrowRight = null;
    target.mTrackingSingersTitle = null;
    target.mTrackingConcertsLayout = null;
    target.mTrackingConcertsListLayout = null;
    target.mTrackingConcertCountTextView = null;
    target.mTrackingConcertsPlaceHolder = null;
    target.mTrackingConcertsArrowRight = null;
    target.mTrackingConcertsTitle = null;
    target.mRecommendUsersLayout = null;
    target.mRecommendUsersViewPager = null;
    target.mRecommendUsersIndicator = null;
    target.mLogOutButton = null;
    target.mFollowCount = null;
    target.mFansCount = null;
    target.trackingLiveShotArrowRight = null;
    target.trackingLiveShotCount = null;
    target.trackingLiveShotTitleLayout = null;
    target.trackingLiveShotListLayout = null;
    target.trackingLiveShotAdd = null;
    target.trackingLiveShotPlaceHolder = null;
    target.trackingLiveShotLayout = null;
    target.trackingLiveShotTitle = null;
    target.mToolbarTitleTextView = null;
  }
}
