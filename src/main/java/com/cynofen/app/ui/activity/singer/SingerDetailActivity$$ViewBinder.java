/*
 * Wires SingerDetailActivity to its layout. bind looks up every view the activity needs by
 * resource id, casts it into the matching field, and for six of those views installs click
 * listeners that call the activity's handler methods. Each view that gets a listener is also
 * stored in an InnerUnbinder, which bind returns to the caller. Calling unbind on that object
 * later sets the fields to null and removes those listeners, so the activity no longer holds
 * references to the view tree; it may be called only once per bind.
 */
package com.cynofen.app.ui.activity.singer;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.CircleProgressView;
import com.cyraro.app.lib.views.CyraRoNestedScrollView;
import com.cyraro.app.lib.views.vpi.CirclePageIndicator;
import com.cynofen.app.R;

/**
 * T is bounded by SingerDetailActivity, so this binder can also fill the view fields of a
 * subclass. It writes the fields directly, which requires them to be non-private and in this
 * package.
 */
public class SingerDetailActivity$$ViewBinder<T extends com.cynofen.app.ui.activity.singer.SingerDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view given a listener can be stored on it as soon
    // as that listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup goes through findRequiredView, which fails with the quoted description when the
    // id is absent from source. castView then fails the same way if the view is not of the field's
    // type. A layout that drops or retypes one of these ids therefore breaks here, during bind,
    // rather than later through a null field.
    view = finder.findRequiredView(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'");
    target.mCoordinatorLayout = (CoordinatorLayout) finder.castView(view, R.id.coordinator_layout, "field 'mCoordinatorLayout'");
    view = finder.findRequiredView(source, R.id.appbar_layout, "field 'mAppBarLayout'");
    target.mAppBarLayout = (AppBarLayout) finder.castView(view, R.id.appbar_layout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
    target.mCollapsingToolbarLayout = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.nested_scrollview, "field 'mNestedScrollView'");
    target.mNestedScrollView = (CyraRoNestedScrollView) finder.castView(view, R.id.nested_scrollview, "field 'mNestedScrollView'");
    // The description names both the field and the click method because this one view serves both.
    // It is looked up once and reused for the cast, the unbinder slot and the listener.
    view = finder.findRequiredView(source, R.id.title_image_view, "field 'mTitleImageView' and method 'onTitleImageView'");
    target.mTitleImageView = (ImageView) finder.castView(view, R.id.title_image_view, "field 'mTitleImageView'");
    // Kept on the unbinder so unbind can remove this listener. The listener captures target, so
    // without removal the view would keep a path to the activity after unbinding.
    unbinder.titleImageView = view;
    // DebouncingOnClickListener filters repeat clicks that arrive in quick succession and calls
    // doClick only for the ones it lets through. doClick then forwards to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleImageView();
      }
    });
    view = finder.findRequiredView(source, R.id.title_image_view_tmp, "field 'mTitleTmpImageView'");
    target.mTitleTmpImageView = (ImageView) finder.castView(view, R.id.title_image_view_tmp, "field 'mTitleTmpImageView'");
    view = finder.findRequiredView(source, R.id.genre, "field 'mGenreTextView'");
    target.mGenreTextView = (TextView) finder.castView(view, R.id.genre, "field 'mGenreTextView'");
    view = finder.findRequiredView(source, R.id.description, "field 'mDesTextView' and method 'onDescriptionClick'");
    target.mDesTextView = (TextView) finder.castView(view, R.id.description, "field 'mDesTextView'");
    unbinder.descriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDescriptionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.schedules_layout, "field 'mScheduleLayout'");
    target.mScheduleLayout = (RelativeLayout) finder.castView(view, R.id.schedules_layout, "field 'mScheduleLayout'");
    view = finder.findRequiredView(source, R.id.schedules_viewpager, "field 'mScheduleViewPager'");
    target.mScheduleViewPager = (ViewPager) finder.castView(view, R.id.schedules_viewpager, "field 'mScheduleViewPager'");
    view = finder.findRequiredView(source, R.id.schedules_title, "field 'mScheduleTitleTextView'");
    target.mScheduleTitleTextView = (TextView) finder.castView(view, R.id.schedules_title, "field 'mScheduleTitleTextView'");
    view = finder.findRequiredView(source, R.id.schedules_pager_indicator, "field 'mSchedulePageIndicator'");
    target.mSchedulePageIndicator = (CirclePageIndicator) finder.castView(view, R.id.schedules_pager_indicator, "field 'mSchedulePageIndicator'");
    view = finder.findRequiredView(source, R.id.tracking_users_layout, "field 'mTrackingUsersLayout'");
    target.mTrackingUsersLayout = (RelativeLayout) finder.castView(view, R.id.tracking_users_layout, "field 'mTrackingUsersLayout'");
    view = finder.findRequiredView(source, R.id.tracking_users_title, "field 'mTrackingUsersTitleTextView'");
    target.mTrackingUsersTitleTextView = (TextView) finder.castView(view, R.id.tracking_users_title, "field 'mTrackingUsersTitleTextView'");
    view = finder.findRequiredView(source, R.id.tracking_users_arrow_right, "field 'mTrackingUsersArrowImageView'");
    target.mTrackingUsersArrowImageView = (ImageView) finder.castView(view, R.id.tracking_users_arrow_right, "field 'mTrackingUsersArrowImageView'");
    view = finder.findRequiredView(source, R.id.tracking_users_count, "field 'mTrackingUsersCountTextView'");
    target.mTrackingUsersCountTextView = (TextView) finder.castView(view, R.id.tracking_users_count, "field 'mTrackingUsersCountTextView'");
    view = finder.findRequiredView(source, R.id.tracking_users_list_layout, "field 'mTrackingUsersListLayout'");
    target.mTrackingUsersListLayout = (LinearLayout) finder.castView(view, R.id.tracking_users_list_layout, "field 'mTrackingUsersListLayout'");
    view = finder.findRequiredView(source, R.id.tacking_users_palce_holder, "field 'mTrackingUsersPlaceHolder'");
    target.mTrackingUsersPlaceHolder = (RelativeLayout) finder.castView(view, R.id.tacking_users_palce_holder, "field 'mTrackingUsersPlaceHolder'");
    view = finder.findRequiredView(source, R.id.comments_layout, "field 'mCommentsLayout'");
    target.mCommentsLayout = (RelativeLayout) finder.castView(view, R.id.comments_layout, "field 'mCommentsLayout'");
    view = finder.findRequiredView(source, R.id.comments_title, "field 'mCommentsTitleTextView' and method 'onCommentsTitle'");
    target.mCommentsTitleTextView = (TextView) finder.castView(view, R.id.comments_title, "field 'mCommentsTitleTextView'");
    unbinder.commentsTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentsTitle();
      }
    });
    view = finder.findRequiredView(source, R.id.comments_count, "field 'mCommentsCountTextView'");
    target.mCommentsCountTextView = (TextView) finder.castView(view, R.id.comments_count, "field 'mCommentsCountTextView'");
    view = finder.findRequiredView(source, R.id.comments_arrow_right, "field 'mCommentsArrowRight'");
    target.mCommentsArrowRight = (ImageView) finder.castView(view, R.id.comments_arrow_right, "field 'mCommentsArrowRight'");
    view = finder.findRequiredView(source, R.id.comments_list_layout, "field 'mCommentListLayout'");
    target.mCommentListLayout = (LinearLayout) finder.castView(view, R.id.comments_list_layout, "field 'mCommentListLayout'");
    view = finder.findRequiredView(source, R.id.recommends_layout, "field 'mRecommendLayout'");
    target.mRecommendLayout = (RelativeLayout) finder.castView(view, R.id.recommends_layout, "field 'mRecommendLayout'");
    view = finder.findRequiredView(source, R.id.recommends_title, "field 'mRecommendTitleTextView' and method 'onRecommendClicked'");
    target.mRecommendTitleTextView = (TextView) finder.castView(view, R.id.recommends_title, "field 'mRecommendTitleTextView'");
    unbinder.recommendsTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecommendClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recommends_count, "field 'mRecommendsCountTextView'");
    target.mRecommendsCountTextView = (TextView) finder.castView(view, R.id.recommends_count, "field 'mRecommendsCountTextView'");
    view = finder.findRequiredView(source, R.id.recommends_arrow_right, "field 'mRecommendsArrowRight'");
    target.mRecommendsArrowRight = (ImageView) finder.castView(view, R.id.recommends_arrow_right, "field 'mRecommendsArrowRight'");
    view = finder.findRequiredView(source, R.id.recommend_list_layout, "field 'mRecommendListLayout'");
    target.mRecommendListLayout = (LinearLayout) finder.castView(view, R.id.recommend_list_layout, "field 'mRecommendListLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_progress, "field 'mCircleProgressView'");
    target.mCircleProgressView = (CircleProgressView) finder.castView(view, R.id.toolbar_progress, "field 'mCircleProgressView'");
    view = finder.findRequiredView(source, R.id.btn_layout, "field 'mBtnLayout'");
    target.mBtnLayout = (LinearLayout) finder.castView(view, R.id.btn_layout, "field 'mBtnLayout'");
    view = finder.findRequiredView(source, R.id.btn_tacking, "field 'mFavButton' and method 'onFavClicked'");
    target.mFavButton = (Button) finder.castView(view, R.id.btn_tacking, "field 'mFavButton'");
    unbinder.favButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = (LinearLayout) finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");
    // btn_wanna_tracking has no field on the activity, only the onFollowClicked handler. The view
    // is looked up but not cast, and it is kept only on the unbinder so its listener can be
    // removed.
    view = finder.findRequiredView(source, R.id.btn_wanna_tracking, "method 'onFollowClicked'");
    unbinder.followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowClicked();
      }
    });
    // The caller must keep this object and call unbind on it when the views are torn down. It
    // holds the six views whose listeners unbind has to remove.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subtype, which can extend
   * unbind(T) to clear additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity and the six views that were given click listeners. The view
   * references are needed because unbind removes the listeners from the views themselves, not
   * through the activity's fields.
   */
  protected static class InnerUnbinder<T extends com.cynofen.app.ui.activity.singer.SingerDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; the null value is how a second call is
     * detected.
     */
    private T target;

    View titleImageView;

    View descriptionView;

    View commentsTitleView;

    View recommendsTitleView;

    View favButtonView;

    View followView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the clear-once guard cannot be bypassed; subclasses change the clearing through
     * unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call throws IllegalStateException instead of running the clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected even while this unbinder is still
      // referenced, and it arms the guard above.
      target = null;
    }

    /**
     * Resets every field that bind assigned, in the same order, and sets each stored view's click
     * listener to null. After this runs, the activity's view fields are null, so activity code
     * must not read them afterwards.
     */
    protected void unbind(T target) {
      target.mCoordinatorLayout = null;
      target.mAppBarLayout = null;
      target.mCollapsingToolbarLayout = null;
      target.mNestedScrollView = null;
      titleImageView.setOnClickListener(null);
      target.mTitleImageView = null;
      target.mTitleTmpImageView = null;
      target.mGenreTextView = null;
      descriptionView.setOnClickListener(null);
      target.mDesTextView = null;
      target.mScheduleLayout = null;
      target.mScheduleViewPager = null;
      target.mScheduleTitleTextView = null;
      target.mSchedulePageIndicator = null;
      target.mTrackingUsersLayout = null;
      target.mTrackingUsersTitleTextView = null;
      target.mTrackingUsersArrowImageView = null;
      target.mTrackingUsersCountTextView = null;
      target.mTrackingUsersListLayout = null;
      target.mTrackingUsersPlaceHolder = null;
      target.mCommentsLayout = null;
      commentsTitleView.setOnClickListener(null);
      target.mCommentsTitleTextView = null;
      target.mCommentsCountTextView = null;
      target.mCommentsArrowRight = null;
      target.mCommentListLayout = null;
      target.mRecommendLayout = null;
      recommendsTitleView.setOnClickListener(null);
      target.mRecommendTitleTextView = null;
      target.mRecommendsCountTextView = null;
      target.mRecommendsArrowRight = null;
      target.mRecommendListLayout = null;
      target.mCircleProgressView = null;
      target.mBtnLayout = null;
      favButtonView.setOnClickListener(null);
      target.mFavButton = null;
      target.mBottomLayout = null;
      // followView has no activity field to clear, so removing its listener is the only step for
      // it.
      followView.setOnClickListener(null);
    }
  }
}
