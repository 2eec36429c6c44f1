/*
 * Binds the views of a concert detail layout to fields on a ConcertDetailActivity, wires click
 * handlers on two of them, and returns an object that undoes all of it. bind looks up each view by
 * resource id through the Finder, casts it to the field's type where needed, and stores it
 * directly on the target. The description and comments-title views are also kept on the returned
 * InnerUnbinder so their listeners can be removed later. That unbinder holds the target until
 * unbind is called, which nulls each field bind assigned and drops both listeners; a second unbind
 * call throws.
 */
package com.cynofen.app.ui.activity.concert;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

/**
 * T is bounded by ConcertDetailActivity, so one binder serves that activity and its subclasses;
 * fields are written directly, so they must be visible to this class in the same package.
 */
public class ConcertDetailActivity$$ViewBinder<T extends ConcertDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so bind can hand it the clickable views as it
    // goes; going through the protected factory lets a subclass return a richer unbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    // One local is reused for every lookup; each view is copied to its field or the unbinder
    // before the next lookup overwrites it.
    View view;
    // With ButterKnife's Finder, findRequiredView fails at once when the id is absent from the
    // source, and the quoted description names the field in that error; castView likewise reports
    // a view whose type does not match the field.
    view = finder.findRequiredView(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'");
    target.mCoordinatorLayout = finder.castView(view, R.id.coordinator_layout, "field 'mCoordinatorLayout'");
    view = finder.findRequiredView(source, R.id.appbar_layout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appbar_layout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
    target.mCollapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.nested_scrollview, "field 'mNestedScrollView'");
    target.mNestedScrollView = finder.castView(view, R.id.nested_scrollview, "field 'mNestedScrollView'");
    view = finder.findRequiredView(source, R.id.title_image_tmp_view, "field 'mTitleImageTmpView'");
    target.mTitleImageTmpView = finder.castView(view, R.id.title_image_tmp_view, "field 'mTitleImageTmpView'");
    view = finder.findRequiredView(source, R.id.abs_shadow_view, "field 'mShadowView'");
    // Stored without castView, so this field's declared type must accept a plain View; the same
    // holds for mBgView below.
    target.mShadowView = view;
    view = finder.findRequiredView(source, R.id.bg_view, "field 'mBgView'");
    target.mBgView = view;
    view = finder.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.mContentLayout = finder.castView(view, R.id.content_layout, "field 'mContentLayout'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mTitleLayout = finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
    view = finder.findRequiredView(source, R.id.title_image_viewpager, "field 'mImageViewPager'");
    target.mImageViewPager = finder.castView(view, R.id.title_image_viewpager, "field 'mImageViewPager'");
    view = finder.findRequiredView(source, R.id.schedules_pager_indicator, "field 'mPageIndicator'");
    target.mPageIndicator = finder.castView(view, R.id.schedules_pager_indicator, "field 'mPageIndicator'");
    view = finder.findRequiredView(source, R.id.date, "field 'mDateTextView'");
    target.mDateTextView = finder.castView(view, R.id.date, "field 'mDateTextView'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPriceTextView'");
    target.mPriceTextView = finder.castView(view, R.id.price, "field 'mPriceTextView'");
    view = finder.findRequiredView(source, R.id.location, "field 'mLocationTextview'");
    target.mLocationTextview = finder.castView(view, R.id.location, "field 'mLocationTextview'");
    view = finder.findRequiredView(source, R.id.price_label, "field 'mPriceLabelTextView'");
    target.mPriceLabelTextView = finder.castView(view, R.id.price_label, "field 'mPriceLabelTextView'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // The description names both the field and the handler method, so a missing view reports
    // everything that depends on it.
    view = finder.findRequiredView(source, R.id.description, "field 'mDesTextView' and method 'onDescriptionClick'");
    target.mDesTextView = finder.castView(view, R.id.description, "field 'mDesTextView'");
    // Kept on the unbinder rather than read back from target.mDesTextView, because unbind clears
    // the listener through this reference regardless of what the field holds by then.
    unbinder.descriptionView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a fast double tap calls onDescriptionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, so the view keeps a reference to the
        // activity until unbind removes the listener.
        target.onDescriptionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.venue_layout, "field 'mVenueLayout'");
    target.mVenueLayout = finder.castView(view, R.id.venue_layout, "field 'mVenueLayout'");
    view = finder.findRequiredView(source, R.id.venue_address_title, "field 'mVenueTitleTextView'");
    target.mVenueTitleTextView = finder.castView(view, R.id.venue_address_title, "field 'mVenueTitleTextView'");
    view = finder.findRequiredView(source, R.id.venue_image_layout, "field 'mVenueImageLayout'");
    target.mVenueImageLayout = finder.castView(view, R.id.venue_image_layout, "field 'mVenueImageLayout'");
    view = finder.findRequiredView(source, R.id.venue_image, "field 'mVenueImageView'");
    target.mVenueImageView = finder.castView(view, R.id.venue_image, "field 'mVenueImageView'");
    view = finder.findRequiredView(source, R.id.venue_address_layout, "field 'mVenueAddressLayout'");
    target.mVenueAddressLayout = finder.castView(view, R.id.venue_address_layout, "field 'mVenueAddressLayout'");
    view = finder.findRequiredView(source, R.id.venue_address, "field 'mVenueAddressTextView'");
    target.mVenueAddressTextView = finder.castView(view, R.id.venue_address, "field 'mVenueAddressTextView'");
    view = finder.findRequiredView(source, R.id.venue_name, "field 'mVenueNameTextView'");
    target.mVenueNameTextView = finder.castView(view, R.id.venue_name, "field 'mVenueNameTextView'");
    view = finder.findRequiredView(source, R.id.singers_layout, "field 'mSingersLayout'");
    target.mSingersLayout = finder.castView(view, R.id.singers_layout, "field 'mSingersLayout'");
    view = finder.findRequiredView(source, R.id.singers_title, "field 'mSingersTitle'");
    target.mSingersTitle = finder.castView(view, R.id.singers_title, "field 'mSingersTitle'");
    view = finder.findRequiredView(source, R.id.singers_count, "field 'mSingersCount'");
    target.mSingersCount = finder.castView(view, R.id.singers_count, "field 'mSingersCount'");
    view = finder.findRequiredView(source, R.id.singers_list_layout, "field 'mSingersListLayout'");
    target.mSingersListLayout = finder.castView(view, R.id.singers_list_layout, "field 'mSingersListLayout'");
    view = finder.findRequiredView(source, R.id.want_to_users_layout, "field 'wanToUsersLayout'");
    target.wanToUsersLayout = finder.castView(view, R.id.want_to_users_layout, "field 'wanToUsersLayout'");
    view = finder.findRequiredView(source, R.id.want_to_users_title, "field 'wantToUsersTitle'");
    target.wantToUsersTitle = finder.castView(view, R.id.want_to_users_title, "field 'wantToUsersTitle'");
    view = finder.findRequiredView(source, R.id.want_to_users_list_layout, "field 'wantToUserListLayout'");
    target.wantToUserListLayout = finder.castView(view, R.id.want_to_users_list_layout, "field 'wantToUserListLayout'");
    view = finder.findRequiredView(source, R.id.want_to_users_count, "field 'wantToUsersCountTextView'");
    target.wantToUsersCountTextView = finder.castView(view, R.id.want_to_users_count, "field 'wantToUsersCountTextView'");
    view = finder.findRequiredView(source, R.id.want_to_users_arrow_right, "field 'wantToUsersArrow'");
    target.wantToUsersArrow = finder.castView(view, R.id.want_to_users_arrow_right, "field 'wantToUsersArrow'");
    view = finder.findRequiredView(source, R.id.been_users_arrow_right, "field 'beenUsersArrowRight'");
    target.beenUsersArrowRight = finder.castView(view, R.id.been_users_arrow_right, "field 'beenUsersArrowRight'");
    view = finder.findRequiredView(source, R.id.been_users_count, "field 'beenUsersCount'");
    target.beenUsersCount = finder.castView(view, R.id.been_users_count, "field 'beenUsersCount'");
    view = finder.findRequiredView(source, R.id.been_user_title_layout, "field 'beenUserTitleLayout'");
    target.beenUserTitleLayout = finder.castView(view, R.id.been_user_title_layout, "field 'beenUserTitleLayout'");
    view = finder.findRequiredView(source, R.id.been_users_title, "field 'beenUsersTitle'");
    target.beenUsersTitle = finder.castView(view, R.id.been_users_title, "field 'beenUsersTitle'");
    view = finder.findRequiredView(source, R.id.been_users_list_layout, "field 'beenUsersListLayout'");
    target.beenUsersListLayout = finder.castView(view, R.id.been_users_list_layout, "field 'beenUsersListLayout'");
    view = finder.findRequiredView(source, R.id.been_users_layout, "field 'beenUsersLayout'");
    target.beenUsersLayout = finder.castView(view, R.id.been_users_layout, "field 'beenUsersLayout'");
    view = finder.findRequiredView(source, R.id.comments_layout, "field 'mCommentLayout'");
    target.mCommentLayout = finder.castView(view, R.id.comments_layout, "field 'mCommentLayout'");
    // As with the description view, this one lookup fills a field and also drives a click handler,
    // and its error text names both.
    view = finder.findRequiredView(source, R.id.comments_title, "field 'mCommentsTitleTextView' and method 'onCommentsTitleClicked'");
    target.mCommentsTitleTextView = finder.castView(view, R.id.comments_title, "field 'mCommentsTitleTextView'");
    // Saved for unbind, which needs the view itself to remove the listener set just below.
    unbinder.commentsTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same debounced behaviour as the description click; the captured target stays reachable
        // from this view until the listener is cleared.
        target.onCommentsTitleClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.comments_arrow_right, "field 'mCommentsArrowRight'");
    target.mCommentsArrowRight = finder.castView(view, R.id.comments_arrow_right, "field 'mCommentsArrowRight'");
    view = finder.findRequiredView(source, R.id.comments_count, "field 'mCommentsCountTextView'");
    target.mCommentsCountTextView = finder.castView(view, R.id.comments_count, "field 'mCommentsCountTextView'");
    view = finder.findRequiredView(source, R.id.comments_list_layout, "field 'mCommentListLayout'");
    target.mCommentListLayout = finder.castView(view, R.id.comments_list_layout, "field 'mCommentListLayout'");
    view = finder.findRequiredView(source, R.id.recommends_layout, "field 'mRecommendsLayout'");
    target.mRecommendsLayout = finder.castView(view, R.id.recommends_layout, "field 'mRecommendsLayout'");
    view = finder.findRequiredView(source, R.id.recommends_title, "field 'mRecommendsTitle'");
    target.mRecommendsTitle = finder.castView(view, R.id.recommends_title, "field 'mRecommendsTitle'");
    view = finder.findRequiredView(source, R.id.recommends_count, "field 'mRecommendsCountTextView'");
    target.mRecommendsCountTextView = finder.castView(view, R.id.recommends_count, "field 'mRecommendsCountTextView'");
    view = finder.findRequiredView(source, R.id.recommends_list_layout, "field 'mRecommendListLayout'");
    target.mRecommendListLayout = finder.castView(view, R.id.recommends_list_layout, "field 'mRecommendListLayout'");
    view = finder.findRequiredView(source, R.id.btn_layout, "field 'mBtnLayout'");
    target.mBtnLayout = finder.castView(view, R.id.btn_layout, "field 'mBtnLayout'");
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.action_image, "field 'mActionImageButton'");
    target.mActionImageButton = finder.castView(view, R.id.action_image, "field 'mActionImageButton'");
    view = finder.findRequiredView(source, R.id.toolbar_progress, "field 'mCircleProgressView'");
    target.mCircleProgressView = finder.castView(view, R.id.toolbar_progress, "field 'mCircleProgressView'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");
    // The caller must keep this unbinder and call unbind exactly once; dropping it leaves the two
    // click listeners holding the activity.
    return unbinder;
  }

  /**
   * Protected so a binder for a subclass can supply an InnerUnbinder subclass that also clears
   * that subclass's extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Static, so an unbinder holds only its target and the two saved views, not the binder that made
   * it.
   */
  protected static class InnerUnbinder<T extends ConcertDetailActivity> implements Unbinder {
    /**
     * Non-null means the bindings are live; unbind sets it to null, and that null is how a repeat
     * call is detected.
     */
    private T target;

    /**
     * Package-visible and assigned by bind after construction; unbind relies on it being set,
     * which bind always does before returning.
     */
    View descriptionView;

    /**
     * Filled by bind in the same way as descriptionView and read only in unbind to remove the
     * comments-title click listener.
     */
    View commentsTitleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the check-then-clear sequence cannot be altered; subclasses extend the protected
     * unbind(T) overload instead.
     */
    @Override
    public final void unbind() {
      // A second call, for example from both a lifecycle callback and a manual cleanup, fails here
      // instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Runs before target is nulled because the overload needs the target to clear its fields.
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field bind assigned, in the same order, and detaches both click listeners
     * through the views saved on this unbinder.
     */
    protected void unbind(T target) {
      target.mCoordinatorLayout = null;
      target.mAppBarLayout = null;
      target.mCollapsingToolbarLayout = null;
      target.mNestedScrollView = null;
      target.mTitleImageTmpView = null;
      target.mShadowView = null;
      target.mBgView = null;
      target.mContentLayout = null;
      target.mTitleLayout = null;
      target.mImageViewPager = null;
      target.mPageIndicator = null;
      target.mDateTextView = null;
      target.mTitleTextView = null;
      target.mPriceTextView = null;
      target.mLocationTextview = null;
      target.mPriceLabelTextView = null;
      target.time = null;
      // Removing the listener breaks the reference from the view back to the activity that its
      // captured target created.
      descriptionView.setOnClickListener(null);
      target.mDesTextView = null;
      target.mVenueLayout = null;
      target.mVenueTitleTextView = null;
      target.mVenueImageLayout = null;
      target.mVenueImageView = null;
      target.mVenueAddressLayout = null;
      target.mVenueAddressTextView = null;
      target.mVenueNameTextView = null;
      target.mSingersLayout = null;
      target.mSingersTitle = null;
      target.mSingersCount = null;
      target.mSingersListLayout = null;
      target.wanToUsersLayout = null;
      target.wantToUsersTitle = null;
      target.wantToUserListLayout = null;
      target.wantToUsersCountTextView = null;
      target.wantToUsersArrow = null;
      target.beenUsersArrowRight = null;
      target.beenUsersCount = null;
      target.beenUserTitleLayout = null;
      target.beenUsersTitle = null;
      target.beenUsersListLayout = null;
      target.beenUsersLayout = null;
      target.mCommentLayout = null;
      // Same as for the description view: without this the comments title view would keep the
      // activity reachable through its click listener.
      commentsTitleView.setOnClickListener(null);
      target.mCommentsTitleTextView = null;
      target.mCommentsArrowRight = null;
      target.mCommentsCountTextView = null;
      target.mCommentListLayout = null;
      target.mRecommendsLayout = null;
      target.mRecommendsTitle = null;
      target.mRecommendsCountTextView = null;
      target.mRecommendListLayout = null;
      target.mBtnLayout = null;
      target.btnLeft = null;
      target.btnRight = null;
      target.mActionImageButton = null;
      target.mCircleProgressView = null;
      target.mBottomLayout = null;
    }
  }
}
