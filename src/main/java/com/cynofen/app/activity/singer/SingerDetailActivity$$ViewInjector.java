/*
 * Binds the views of SingerDetailActivity's layout to its package-private fields and attaches
 * click listeners that forward to its handler methods. inject looks up each id through the
 * ButterKnife Finder in a fixed sequence, casts the result to the field's type and assigns it to
 * the target. Four of the views also get a listener that calls back into the target. reset sets
 * the view fields to null again. inject needs the layout to be in place already, because every
 * lookup is required.
 */
package com.cynofen.app.activity.singer;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.cyraro.app.lib.views.CircleProgressView;
import com.cyraro.app.lib.views.effectScroll.ObservableScrollView;
import com.cyraro.app.lib.views.vpi.CirclePageIndicator;
import com.cynofen.app.R;

public class SingerDetailActivity$$ViewInjector {
  /**
   * The target is final so the anonymous listeners can capture it, and each listener calls its
   * handler on the target at click time rather than during injection. source is what the Finder
   * searches for the ids. findRequiredView fails with the quoted description instead of returning
   * null. A layout missing any of these ids therefore stops injection at that lookup, and every
   * field after it stays unset.
   */
  public static void inject(Finder finder, final com.cynofen.app.activity.singer.SingerDetailActivity target, Object source) {
    // One View variable is reused for every lookup. Each cast below must match the widget declared
    // in the layout, or a ClassCastException is thrown.
    View view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.scrollView = (ObservableScrollView) view;
    view = finder.findRequiredView(source, R.id.title_image_view, "field 'mTitleImageView' and method 'onTitleImageView'");
    target.titleImageView = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View v
      ) {
        target.onTitleImageViewClicked();
      }
    });
    // overlay, tmp_view and title_tmp are kept as plain Views, because the activity only resizes,
    // fades or moves them.
    view = finder.findRequiredView(source, R.id.overlay, "field 'mOverlayView'");
    target.overlayView = view;
    view = finder.findRequiredView(source, R.id.tmp_view, "field 'mTmpView'");
    target.tmpView = view;
    view = finder.findRequiredView(source, R.id.title_tmp, "field 'mTitleTmpView'");
    target.titleTmpView = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTextView'");
    target.titleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.journey_layout, "field 'mJourneyLayout'");
    target.journeyLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.viewpager_layout, "field 'mViewPagerLayout'");
    target.viewPagerLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.concert_viewpager, "field 'mJourneyViewPager'");
    target.journeyViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.journey_title, "field 'mJourneyTitleTextView'");
    target.journeyTitleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'mPageIndicator'");
    target.pageIndicator = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.followers_layout, "field 'mFollowersLayout'");
    target.followersLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.followers_list_layout, "field 'mFollowersListLayout'");
    target.followersListLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.followers_title, "field 'mFollowersTitleTextView' and method 'onFollowersTitleClicked'");
    target.followersTitle = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View v
      ) {
        target.onFollowersTitleClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.followers_title_more, "field 'mFollowerTitleMoreTextView'");
    target.followersMoreTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.comments_layout, "field 'mCommentsLayout'");
    target.commentsLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.comments_list_layout, "field 'mCommentListLayout'");
    target.commentsListLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.recommend_layout, "field 'mRecommendLayout'");
    target.recommendLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.recommend_list_layout, "field 'mRecommendListLayout'");
    target.recommendListLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.recommend_title, "field 'mRecommendTitleTextView' and method 'onRecommendClicked'");
    target.recommendTitle = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View v
      ) {
        target.onRecommendClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_title_more, "field 'mRecommendTitleMoreTextView'");
    target.recommendMoreTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_progress, "field 'mCircleProgressView'");
    target.progressView = (CircleProgressView) view;
    // comments_title gets a listener but no field. The activity holds no reference to it, so reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.comments_title, "method 'onCommentsTitle'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View v
      ) {
        target.onCommentsTitleClicked();
      }
    });
  }

  /**
   * Clears only the fields that inject set. The click listeners stay on the views and still hold
   * the target, and any activity code that reads these fields afterwards sees null.
   */
  public static void reset(com.cynofen.app.activity.singer.SingerDetailActivity target) {
    target.scrollView = null;
    target.titleImageView = null;
    target.overlayView = null;
    target.tmpView = null;
    target.titleTmpView = null;
    target.titleTextView = null;
    target.journeyLayout = null;
    target.viewPagerLayout = null;
    target.journeyViewPager = null;
    target.journeyTitleTextView = null;
    target.pageIndicator = null;
    target.followersLayout = null;
    target.followersListLayout = null;
    target.followersTitle = null;
    target.followersMoreTitle = null;
    target.commentsLayout = null;
    target.commentsListLayout = null;
    target.recommendLayout = null;
    target.recommendListLayout = null;
    target.recommendTitle = null;
    target.recommendMoreTitle = null;
    target.progressView = null;
  }
}
