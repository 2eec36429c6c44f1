/*
 * Binds the views of a user-detail screen to the activity's fields and wires four of them to its
 * click handlers. bind looks up each required view by resource id in the given source, casts it to
 * the field's declared type, and stores it on the target. The follower-count, fan-count, follow
 * and send-message views also get a click listener, and each of those views is kept in the
 * returned unbinder. InnerUnbinder later nulls every bound field and removes those listeners. It
 * refuses to run a second time.
 */
package com.cynofen.app.ui.activity.users;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

/**
 * Bound to UserDetailActivity or any subclass, so the same binder serves subclasses that inherit
 * these fields.
 */
public class UserDetailActivity$$ViewBinder<T extends UserDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the source has no view with this id, and the quoted text names
    // the field in that error. castView then casts to the field's declared type, so a layout
    // widget of a different class fails here rather than later.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitleTextView'");
    target.mToolbarTitleTextView = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitleTextView'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mObservableScrollView'");
    target.mObservableScrollView = finder.castView(view, R.id.scroll_view, "field 'mObservableScrollView'");
    view = finder.findRequiredView(source, R.id.style_title, "field 'mStyleTitleTextView'");
    target.mStyleTitleTextView = finder.castView(view, R.id.style_title, "field 'mStyleTitleTextView'");
    view = finder.findRequiredView(source, R.id.style_imageview, "field 'mStyleImageView'");
    target.mStyleImageView = finder.castView(view, R.id.style_imageview, "field 'mStyleImageView'");
    view = finder.findRequiredView(source, R.id.style_des, "field 'mStyleDesShortTextView'");
    target.mStyleDesShortTextView = finder.castView(view, R.id.style_des, "field 'mStyleDesShortTextView'");
    view = finder.findRequiredView(source, R.id.user_head_icon, "field 'mHeadIconImageView'");
    target.mHeadIconImageView = finder.castView(view, R.id.user_head_icon, "field 'mHeadIconImageView'");
    view = finder.findRequiredView(source, R.id.vip_icon, "field 'vipIcon'");
    target.vipIcon = finder.castView(view, R.id.vip_icon, "field 'vipIcon'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserNameTextView'");
    target.mUserNameTextView = finder.castView(view, R.id.user_name, "field 'mUserNameTextView'");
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
    // One view serves both a field and a click method, so the description names both for the error
    // message.
    view = finder.findRequiredView(source, R.id.followers_title, "field 'mFollowCount' and method 'intentedToFansFollowersList'");
    target.mFollowCount = finder.castView(view, R.id.followers_title, "field 'mFollowCount'");
    // The view is kept on the unbinder because unbind must clear this listener even after the
    // target's field has been set to null.
    unbinder.followersTitleView = view;
    // The debouncing listener suppresses rapid repeat clicks. It passes the clicked view on, so
    // the target can tell the followers entry from the fans entry by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentedToFansFollowersList(p0);
      }
    });
    // Same handler as the followers entry. The fans id makes the handler choose the second tab.
    view = finder.findRequiredView(source, R.id.fans_title, "field 'mFansCount' and method 'intentedToFansFollowersList'");
    target.mFansCount = finder.castView(view, R.id.fans_title, "field 'mFansCount'");
    unbinder.fansTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentedToFansFollowersList(p0);
      }
    });
    // The follow handler takes no argument, so the clicked view is dropped here.
    view = finder.findRequiredView(source, R.id.btn_follow, "field 'mBtnTrack' and method 'followButtonClicked'");
    target.mBtnTrack = finder.castView(view, R.id.btn_follow, "field 'mBtnTrack'");
    unbinder.followButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followButtonClicked();
      }
    });
    // The send-message handler also takes no argument.
    view = finder.findRequiredView(source, R.id.btn_send_message, "field 'mBtnSendMessage' and method 'sendMsgButtonClicked'");
    target.mBtnSendMessage = finder.castView(view, R.id.btn_send_message, "field 'mBtnSendMessage'");
    unbinder.sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsgButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");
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
    // The caller keeps this object and calls unbind on it once, when the views must be released.
    return unbinder;
  }

  /**
   * Overridable hook that supplies the unbinder bind fills in, so a subclass binder can return its
   * own subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbinding, plus the four views that received click listeners during
   * bind.
   */
  protected static class InnerUnbinder<T extends UserDetailActivity> implements Unbinder {
    /**
     * Set to null once unbinding is done. This null is what makes a second unbind call fail.
     */
    private T target;

    /**
     * Followers entry, kept only to remove its click listener on unbind.
     */
    View followersTitleView;

    View fansTitleView;

    View followButtonView;

    View sendMessageView;

    /**
     * Only bind, through createUnbinder, constructs this, so the target is never null at first.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so every unbind goes through the already-cleared check. Subclasses extend the work
     * through unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The field reset runs before target is dropped, because it needs the target reference.
      unbind(target);
      target = null;
    }

    /**
     * Sets each bound field to null so the activity no longer holds its views. For the four
     * clickable views it first removes the listener through the view saved during bind.
     */
    protected void unbind(T target) {
      target.mToolbarTitleTextView = null;
      target.mObservableScrollView = null;
      target.mStyleTitleTextView = null;
      target.mStyleImageView = null;
      target.mStyleDesShortTextView = null;
      target.mHeadIconImageView = null;
      target.vipIcon = null;
      target.mUserNameTextView = null;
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
      // The listener is removed before mFollowCount is nulled. The stored view stays reachable
      // here even though the target field is about to go.
      followersTitleView.setOnClickListener(null);
      target.mFollowCount = null;
      fansTitleView.setOnClickListener(null);
      target.mFansCount = null;
      followButtonView.setOnClickListener(null);
      target.mBtnTrack = null;
      sendMessageView.setOnClickListener(null);
      target.mBtnSendMessage = null;
      target.mBottomLayout = null;
      target.trackingLiveShotArrowRight = null;
      target.trackingLiveShotCount = null;
      target.trackingLiveShotTitleLayout = null;
      target.trackingLiveShotListLayout = null;
      target.trackingLiveShotAdd = null;
      target.trackingLiveShotPlaceHolder = null;
      target.trackingLiveShotLayout = null;
      target.trackingLiveShotTitle = null;
    }
  }
}
