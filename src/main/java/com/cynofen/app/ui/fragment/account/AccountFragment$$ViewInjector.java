/*
 * Binds the account fragment's view fields and click handlers from an inflated view tree, and
 * clears them again. inject looks up each view by numeric id through the ButterKnife Finder, casts
 * it to the field's type and stores it on the target. Views that also have a handler get a
 * DebouncingOnClickListener subclass that forwards the click to one target method. reset nulls
 * every field that inject assigns; AccountFragment reaches it through ButterKnife.reset in
 * onDestroyView, and inject must run again before the fields are used. Every lookup here is a
 * required one, so a layout lacking any of these ids fails during inject.
 */
package com.cynofen.app.ui.fragment.account;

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

/**
 * Generic over T so one injector serves AccountFragment and any subclass of it. Fields are written
 * directly, so in AccountFragment they must stay non-private and keep these names.
 */
public class AccountFragment$$ViewInjector<T extends AccountFragment>  implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each plain field follows the same pattern: findRequiredView resolves the id under source and
    // castView checks the type. The quoted text only feeds the exception message thrown when the
    // view is missing or of another type.
    target.mObservableScrollView = (ObservableScrollView) finder.castView(finder.findRequiredView(source, 2131624197, "field 'mObservableScrollView'"), 2131624197, "field 'mObservableScrollView'");
    target.mStyleTitleTextView = (TextView) finder.castView(finder.findRequiredView(source, 2131624231, "field 'mStyleTitleTextView'"), 2131624231, "field 'mStyleTitleTextView'");
    target.mStyleImageView = (ImageView) finder.castView(finder.findRequiredView(source, 2131624233, "field 'mStyleImageView'"), 2131624233, "field 'mStyleImageView'");
    target.mStyleDesShortTextView = (TextView) finder.castView(finder.findRequiredView(source, 2131624271, "field 'mStyleDesShortTextView'"), 2131624271, "field 'mStyleDesShortTextView'");
    // Reused for the ids that also get a click listener, because the raw View is needed to attach
    // the listener after the cast field is stored.
    View view;
    // One lookup serves both the field and the handler, so the stored head icon is the very view
    // that receives the listener; that listener calls onHeadIconClicked on the target.
    view = finder.findRequiredView(source, 2131624270, "field 'mHeadIconImageView' and method 'onUserHeaderClicked'");
    target.mHeadIconImageView = (ImageView) finder.castView(view, 2131624270, "field 'mHeadIconImageView'");
    // Passing this and target lets a static nested listener reach the fragment. A new listener
    // object is created on every inject.
    view.setOnClickListener(new HeadIconClick(this, target));
    target.mUserNameTextView = (TextView) finder.castView(finder.findRequiredView(source, 2131624220, "field 'mUserNameTextView'"), 2131624220, "field 'mUserNameTextView'");
    target.mStyleBgImageView = (ImageView) finder.castView(finder.findRequiredView(source, 2131624232, "field 'mStyleBgImageView'"), 2131624232, "field 'mStyleBgImageView'");
    target.mTrackingSingersLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, 2131624288, "field 'mTrackingSingersLayout'"), 2131624288, "field 'mTrackingSingersLayout'");
    target.mTrackingSingersListLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, 2131624293, "field 'mTrackingSingersListLayout'"), 2131624293, "field 'mTrackingSingersListLayout'");
    target.mTrackingSingersCountTextView = (TextView) finder.castView(finder.findRequiredView(source, 2131624292, "field 'mTrackingSingersCountTextView'"), 2131624292, "field 'mTrackingSingersCountTextView'");
    target.mTrackingSingersPlaceHolder = (RelativeLayout) finder.castView(finder.findRequiredView(source, 2131624294, "field 'mTrackingSingersPlaceHolder'"), 2131624294, "field 'mTrackingSingersPlaceHolder'");
    target.mTrackingSingersArrowRight = (ImageView) finder.castView(finder.findRequiredView(source, 2131624291, "field 'mTrackingSingersArrowRight'"), 2131624291, "field 'mTrackingSingersArrowRight'");
    target.mTrackingSingersTitle = (TextView) finder.castView(finder.findRequiredView(source, 2131624290, "field 'mTrackingSingersTitle'"), 2131624290, "field 'mTrackingSingersTitle'");
    target.mTrackingConcertsLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, 2131624281, "field 'mTrackingConcertsLayout'"), 2131624281, "field 'mTrackingConcertsLayout'");
    target.mTrackingConcertsListLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, 2131624286, "field 'mTrackingConcertsListLayout'"), 2131624286, "field 'mTrackingConcertsListLayout'");
    target.mTrackingConcertCountTextView = (TextView) finder.castView(finder.findRequiredView(source, 2131624285, "field 'mTrackingConcertCountTextView'"), 2131624285, "field 'mTrackingConcertCountTextView'");
    target.mTrackingConcertsPlaceHolder = (RelativeLayout) finder.castView(finder.findRequiredView(source, 2131624287, "field 'mTrackingConcertsPlaceHolder'"), 2131624287, "field 'mTrackingConcertsPlaceHolder'");
    target.mTrackingConcertsArrowRight = (ImageView) finder.castView(finder.findRequiredView(source, 2131624284, "field 'mTrackingConcertsArrowRight'"), 2131624284, "field 'mTrackingConcertsArrowRight'");
    target.mTrackingConcertsTitle = (TextView) finder.castView(finder.findRequiredView(source, 2131624283, "field 'mTrackingConcertsTitle'"), 2131624283, "field 'mTrackingConcertsTitle'");
    target.mRecommendUsersLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, 2131624276, "field 'mRecommendUsersLayout'"), 2131624276, "field 'mRecommendUsersLayout'");
    target.mRecommendUsersViewPager = (ViewPager) finder.castView(finder.findRequiredView(source, 2131624279, "field 'mRecommendUsersViewPager'"), 2131624279, "field 'mRecommendUsersViewPager'");
    target.mRecommendUsersIndicator = (CirclePageIndicator) finder.castView(finder.findRequiredView(source, 2131624280, "field 'mRecommendUsersIndicator'"), 2131624280, "field 'mRecommendUsersIndicator'");
    // Logout button, same shared-lookup pattern; the click goes to onLogoutClicked.
    view = finder.findRequiredView(source, 2131624216, "field 'mLogOutButton' and method 'onLogoutClicked'");
    target.mLogOutButton = (Button) finder.castView(view, 2131624216, "field 'mLogOutButton'");
    view.setOnClickListener(new LogoutClick(this, target));
    // The follow and fans counts get separate listener classes, but both call onFollowCountClicked
    // with the clicked view, and the fragment tells them apart by view id.
    view = finder.findRequiredView(source, 2131624268, "field 'mFollowCount' and method 'intentedToFansFollowersList'");
    target.mFollowCount = (TextView) finder.castView(view, 2131624268, "field 'mFollowCount'");
    view.setOnClickListener(new FollowCountClick(this, target));
    view = finder.findRequiredView(source, 2131624269, "field 'mFansCount' and method 'intentedToFansFollowersList'");
    target.mFansCount = (TextView) finder.castView(view, 2131624269, "field 'mFansCount'");
    view.setOnClickListener(new FansCountClick(this, target));
    target.trackingLiveShotArrowRight = (ImageView) finder.castView(finder.findRequiredView(source, 2131624299, "field 'trackingLiveShotArrowRight'"), 2131624299, "field 'trackingLiveShotArrowRight'");
    target.trackingLiveShotCount = (TextView) finder.castView(finder.findRequiredView(source, 2131624300, "field 'trackingLiveShotCount'"), 2131624300, "field 'trackingLiveShotCount'");
    target.trackingLiveShotTitleLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, 2131624297, "field 'trackingLiveShotTitleLayout'"), 2131624297, "field 'trackingLiveShotTitleLayout'");
    target.trackingLiveShotListLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, 2131624301, "field 'trackingLiveShotListLayout'"), 2131624301, "field 'trackingLiveShotListLayout'");
    target.trackingLiveShotAdd = (TextView) finder.castView(finder.findRequiredView(source, 2131624303, "field 'trackingLiveShotAdd'"), 2131624303, "field 'trackingLiveShotAdd'");
    target.trackingLiveShotPlaceHolder = (RelativeLayout) finder.castView(finder.findRequiredView(source, 2131624302, "field 'trackingLiveShotPlaceHolder'"), 2131624302, "field 'trackingLiveShotPlaceHolder'");
    target.trackingLiveShotLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, 2131624296, "field 'trackingLiveShotLayout'"), 2131624296, "field 'trackingLiveShotLayout'");
    target.trackingLiveShotTitle = (TextView) finder.castView(finder.findRequiredView(source, 2131624298, "field 'trackingLiveShotTitle'"), 2131624298, "field 'trackingLiveShotTitle'");
    // The next four ids are bound only for clicks and no field is stored for them. They are still
    // required lookups, so each must exist in the layout.
    view = finder.findRequiredView(source, 2131624234, "method 'onScanClicked'");
    view.setOnClickListener(new ScanClick(this, target));
    view = finder.findRequiredView(source, 2131624273, "method 'intentToMessageList'");
    view.setOnClickListener(new MessageClick(this, target));
    // Two different ids both open search: FirstSearchClick and SecondSearchClick both call
    // onSearchClicked.
    view = finder.findRequiredView(source, 2131624295, "method 'intentToSearchPage'");
    view.setOnClickListener(new FirstSearchClick(this, target));
    view = finder.findRequiredView(source, 2131624304, "method 'intentToSearchPage'");
    view.setOnClickListener(new SecondSearchClick(this, target));
  }

  /**
   * Nulls exactly the fields that inject set, in the same order, so the fragment keeps no
   * references into the destroyed view tree. The click listeners stay on those old views and are
   * not removed here.
   */
  @Override
  public void reset(T target) {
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
  }

  /**
   * Every listener class here extends DebouncingOnClickListener. Its onClick ignores clicks while
   * an enable flag shared by all such listeners is off, and a runnable posted to the clicked view
   * turns the flag back on, so a quick double tap runs doClick once.
   */
  private static final class HeadIconClick extends DebouncingOnClickListener {
    final AccountFragment$$ViewInjector injector;

    /**
     * Typed as AccountFragment, which lets doClick call the fragment's package-private handler
     * methods directly.
     */
    final AccountFragment target;

    HeadIconClick(final AccountFragment$$ViewInjector injector, final AccountFragment target)
    {
      this.injector = injector;
      this.target = target;
      
    }

    /**
     * Called from onClick only after the debounce check passes, on the main thread.
     */
    @Override
    public void doClick(final View view)
    {
      this.target.onHeadIconClicked();
    }

  }

  private static final class LogoutClick extends DebouncingOnClickListener {
    final AccountFragment$$ViewInjector injector;

    final AccountFragment target;

    LogoutClick(final AccountFragment$$ViewInjector injector, final AccountFragment target)
    {
      this.injector = injector;
      this.target = target;
      
    }

    @Override
    public void doClick(final View view)
    {
      this.target.onLogoutClicked();
    }

  }

  /**
   * Passes the clicked view on, because onFollowCountClicked reads its id to choose the tab.
   */
  private static final class FollowCountClick extends DebouncingOnClickListener {
    final AccountFragment$$ViewInjector injector;

    final AccountFragment target;

    FollowCountClick(final AccountFragment$$ViewInjector injector, final AccountFragment target)
    {
      this.injector = injector;
      this.target = target;
      
    }

    @Override
    public void doClick(final View view)
    {
      this.target.onFollowCountClicked(view);
    }

  }

  /**
   * Same body as FollowCountClick. The view handed over here is the fans count, which the fragment
   * maps to tab 1.
   */
  private static final class FansCountClick extends DebouncingOnClickListener {
    final AccountFragment$$ViewInjector injector;

    final AccountFragment target;

    FansCountClick(final AccountFragment$$ViewInjector injector, final AccountFragment target)
    {
      this.injector = injector;
      this.target = target;
      
    }

    @Override
    public void doClick(final View view)
    {
      this.target.onFollowCountClicked(view);
    }

  }

  /**
   * Forwards to onScanClicked; the view argument is not needed there.
   */
  private static final class ScanClick extends DebouncingOnClickListener {
    final AccountFragment$$ViewInjector injector;

    final AccountFragment target;

    ScanClick(final AccountFragment$$ViewInjector injector, final AccountFragment target)
    {
      this.injector = injector;
      this.target = target;
      
    }

    @Override
    public void doClick(final View view)
    {
      this.target.onScanClicked();
    }

  }

  /**
   * Forwards to onMessageClicked.
   */
  private static final class MessageClick extends DebouncingOnClickListener {
    final AccountFragment$$ViewInjector injector;

    final AccountFragment target;

    MessageClick(final AccountFragment$$ViewInjector injector, final AccountFragment target)
    {
      this.injector = injector;
      this.target = target;
      
    }

    @Override
    public void doClick(final View view)
    {
      this.target.onMessageClicked();
    }

  }

  /**
   * Bound to the first search id.
   */
  private static final class FirstSearchClick extends DebouncingOnClickListener {
    final AccountFragment$$ViewInjector injector;

    final AccountFragment target;

    FirstSearchClick(final AccountFragment$$ViewInjector injector, final AccountFragment target)
    {
      this.injector = injector;
      this.target = target;
      
    }

    @Override
    public void doClick(final View view)
    {
      this.target.onSearchClicked();
    }

  }

  /**
   * Bound to the second search id and calls the same handler as FirstSearchClick.
   */
  private static final class SecondSearchClick extends DebouncingOnClickListener {
    final AccountFragment$$ViewInjector injector;

    final AccountFragment target;

    SecondSearchClick(final AccountFragment$$ViewInjector injector, final AccountFragment target)
    {
      this.injector = injector;
      this.target = target;
      
    }

    @Override
    public void doClick(final View view)
    {
      this.target.onSearchClicked();
    }

  }
}
