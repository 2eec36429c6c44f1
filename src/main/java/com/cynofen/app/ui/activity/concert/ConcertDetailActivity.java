/*
 * Shows one concert's detail screen. The concert comes from the launching intent as a base entity,
 * a numeric id or a push payload. Whatever is known is shown at once, then the full record from
 * "/concert/details" fills the header images, venue, singers, user lists, related concerts and
 * comments. A set of ConcertButtonStatus objects drives the two bottom buttons: each action checks
 * login, sends a signed POST or DELETE, and only on success swaps the status and edits the local
 * lists. Nested scrolls slide the button bar away, and app bar collapse fades in a blurred header
 * copy.
 */
package com.cynofen.app.ui.activity.concert;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cocosw.bottomsheet.BottomSheet;
import com.makeramen.RoundedImageView;
import com.cyraro.app.lib.animation.ReverseChildTransformer;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACTool;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.image.BlurTransformation;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.listener.OnLoginListener;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.comment.CommentEntity;
import com.cyraro.app.lib.model.comment.CommentListResponseEntity;
import com.cyraro.app.lib.model.comment.CommentUserEntity;
import com.cyraro.app.lib.model.concert.ConcertAdEntity;
import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cyraro.app.lib.model.concert.ConcertEntity;
import com.cyraro.app.lib.model.concert.ShareInfo;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.model.profile.ProfileUser;
import com.cyraro.app.lib.model.singer.SingerBaseEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.DateUtil;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.CircleProgressView;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.CyraRoNestedScrollView;
import com.cyraro.app.lib.views.vpi.CirclePageIndicator;
import com.cynofen.app.R;
import com.cynofen.app.adapter.ConcertUserListAdapter;
import com.cynofen.app.adapter.pager.ImagePagerAdapter;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.callback.ConcertButtonStatus;
import com.cynofen.app.callback.CyraRoCallback;
import com.cynofen.app.ui.activity.account.CyraRoAweSomeAccountActivity;
import com.cynofen.app.ui.activity.comment.CommentListActivity;
import com.cynofen.app.ui.activity.comment.CommentReplyActivity;
import com.cynofen.app.ui.activity.home.CyraRoHomeActivity;
import com.cynofen.app.ui.activity.singer.SingerDetailActivity;
import com.cynofen.app.ui.activity.singer.SingersListActivity;
import com.cynofen.app.ui.activity.users.UsersListActivity;
import com.cynofen.app.ui.activity.web.WebViewActivity;
import com.cynofen.app.util.AccountUtil;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.UmengEventUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the app bar offset listener, which drives the header blur, and the nested scroll
 * listener, which slides the button bar. Both are registered in initHeaderViews, so they only
 * start once initView has run from onCreate.
 */
public class ConcertDetailActivity extends CyraRoActivity implements AppBarLayout.OnOffsetChangedListener, CyraRoNestedScrollView.NestedScrollListener
{

    /**
     * Visibility the button bar was last animated to. translatYView compares against it, so a
     * repeated request for the state already reached starts no animation.
     */
    private int mCurrentVisibility = View.VISIBLE;
    /**
     * Visibility asked for by the latest nested scroll start or stop. mBtnRunnable reads it when
     * it runs, not when it was posted, so only the newest request takes effect.
     */
    private int mFeatureVisibility = View.VISIBLE;

    @BindView(R.id.coordinator_layout)
    protected CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.appbar_layout)
    protected AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar_progress)
    protected CircleProgressView mCircleProgressView;
    @BindView(R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.title_image_viewpager)
    protected ViewPager mImageViewPager;
    /**
     * Holds a blurred copy of the current header image, sized like the pager. updateImageBlur
     * raises its alpha as the app bar collapses.
     */
    @BindView(R.id.title_image_tmp_view)
    protected ImageView mTitleImageTmpView;
    @BindView(R.id.schedules_pager_indicator)
    protected CirclePageIndicator mPageIndicator;
    @BindView(R.id.content_layout)
    protected LinearLayout mContentLayout;
    @BindView(R.id.bg_view)
    protected View mBgView;
    @BindView(R.id.title_layout)
    protected RelativeLayout mTitleLayout;
    @BindView(R.id.title)
    protected TextView mTitleTextView;
    @BindView(R.id.date)
    protected TextView mDateTextView;
    @BindView(R.id.price)
    protected TextView mPriceTextView;
    @BindView(R.id.price_label)
    protected TextView mPriceLabelTextView;
    @BindView(R.id.abs_shadow_view)
    protected View mShadowView;
    @BindView(R.id.action_image)
    protected ImageButton mActionImageButton;
    @BindView(R.id.description)
    protected TextView mDesTextView;
    @BindView(R.id.comments_layout)
    protected RelativeLayout mCommentLayout;
    @BindView(R.id.comments_count)
    protected TextView mCommentsCountTextView;
    @BindView(R.id.comments_title)
    protected TextView mCommentsTitleTextView;
    @BindView(R.id.comments_list_layout)
    protected LinearLayout mCommentListLayout;
    @BindView(R.id.comments_arrow_right)
    protected ImageView mCommentsArrowRight;
    //Venue
    @BindView(R.id.venue_layout)
    protected RelativeLayout mVenueLayout;
    @BindView(R.id.venue_image)
    protected ImageView mVenueImageView;
    @BindView(R.id.venue_image_layout)
    protected FrameLayout mVenueImageLayout;
    @BindView(R.id.venue_name)
    protected TextView mVenueNameTextView;
    @BindView(R.id.venue_address_layout)
    protected LinearLayout mVenueAddressLayout;
    @BindView(R.id.venue_address)
    protected TextView mVenueAddressTextView;
    @BindView(R.id.venue_address_title)
    protected TextView mVenueTitleTextView;
    @BindView(R.id.time)
    protected FontTextView time;
    @BindView(R.id.location)
    protected TextView mLocationTextview;
    //Singers
    @BindView(R.id.singers_layout)
    protected RelativeLayout mSingersLayout;
    @BindView(R.id.singers_count)
    protected TextView mSingersCount;
    @BindView(R.id.singers_title)
    protected TextView mSingersTitle;
    @BindView(R.id.singers_list_layout)
    protected LinearLayout mSingersListLayout;
    //Recommends
    @BindView(R.id.recommends_list_layout)
    protected LinearLayout mRecommendListLayout;
    @BindView(R.id.recommends_layout)
    protected RelativeLayout mRecommendsLayout;
    @BindView(R.id.recommends_count)
    protected TextView mRecommendsCountTextView;
    @BindView(R.id.recommends_title)
    protected TextView mRecommendsTitle;
    //user List Layout
    @BindView(R.id.bottom_layout)
    protected LinearLayout mBottomLayout;
    //user want to
    @BindView(R.id.want_to_users_title)
    protected TextView wantToUsersTitle;
    @BindView(R.id.want_to_users_count)
    protected TextView wantToUsersCountTextView;
    @BindView(R.id.want_to_users_list_layout)
    protected RecyclerView wantToUserListLayout;
    @BindView(R.id.want_to_users_layout)
    protected RelativeLayout wanToUsersLayout;
    @BindView(R.id.want_to_users_arrow_right)
    protected ImageView wantToUsersArrow;
    //been users
    @BindView(R.id.been_users_title)
    protected TextView beenUsersTitle;
    @BindView(R.id.been_users_count)
    protected TextView beenUsersCount;
    @BindView(R.id.been_users_list_layout)
    protected RecyclerView beenUsersListLayout;
    @BindView(R.id.been_user_title_layout)
    protected RelativeLayout beenUserTitleLayout;
    @BindView(R.id.been_users_arrow_right)
    protected ImageView beenUsersArrowRight;
    @BindView(R.id.been_users_layout)
    protected RelativeLayout beenUsersLayout;
    @BindView(R.id.btn_left)
    protected Button btnLeft;
    @BindView(R.id.btn_right)
    protected Button btnRight;


    /**
     * Id of the shown concert. It is set from the intent in onCreate and overwritten from the
     * loaded entity in bindData. Comment requests and comment screens send it, so they send 0 if
     * no launch path supplied an id.
     */
    private long mConcertId;

    private ConcertUserListAdapter wantToUserListAdapter;
    /**
     * Backing list of the wished-users adapter. It holds only the displayed subset, newest first,
     * and addWish and deleteWish edit it in place.
     */
    private ArrayList<UserBaseEntity> wantToUsers;
    private ConcertUserListAdapter beenUserListAdapter;
    private ArrayList<UserBaseEntity> beenUsers;
    @BindView(R.id.nested_scrollview)
    protected CyraRoNestedScrollView mNestedScrollView;
    @BindView(R.id.btn_layout)
    protected LinearLayout mBtnLayout;
    /**
     * Pixel height of the button bar. translatYView uses it as the translationY distance that
     * moves the bar fully out of view.
     */
    private float mBtnLayoutHeight;
    /**
     * Fraction of the app bar scroll range that is collapsed, from 0 (expanded) to 1 (fully
     * collapsed). The auto-slide runnable stops turning pages once it reaches 0.6.
     */
    private float mHeaderNested;
    /**
     * Cached on the first offset callback, because getTotalScrollRange is only read while this
     * value is still 0.
     */
    private float mTotalScrollRange;
    /**
     * Cleared by onPause and by a user drag on the pager; while it is false, the auto-slide
     * runnable stops rescheduling itself. onResume sets it again and restarts the slide.
     */
    private boolean mIsViewPagerAutoSlide = true;
    private boolean mIsTracking = false;
    private ArrayList<UserBaseEntity> mTrackingUsers;
    /**
     * Always either 4 or Integer.MAX_VALUE; onDescriptionClick toggles between the collapsed and
     * the expanded description.
     */
    private int mDesMaxLines = 4;

    /**
     * Last non-empty comment page, handed to the comment list screen. An empty reply leaves the
     * previous value in place.
     */
    private ArrayList<CommentEntity> mCommentEntities;
    /**
     * Applies whatever mFeatureVisibility holds when it runs. The nested scroll callbacks post it
     * with a delay, and onStop removes it.
     */
    private Runnable mBtnRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            translatYView(mFeatureVisibility);
        }
    };
    private ObjectAnimator mObjectAnimator;
    private ConcertEntity currentConcertEntity;
    private LayoutInflater mLayoutInflater;
    private ImagePagerAdapter mImagePagerAdapter;
    /**
     * Advances the header pager every 3000 ms, wrapping from the last page to the first. It
     * reschedules itself only while auto-slide is on, the activity is not stopped and the pager
     * has an adapter. If any of these fails, the loop ends until runViewPagerSwitcher posts it
     * again.
     */
    private Runnable mImagePagerRunnable = new Runnable()
    {

        @Override
        public void run()
        {
            if (mIsViewPagerAutoSlide && !mIsStoped && mImageViewPager.getAdapter() != null)
            {
                int count = mImageViewPager.getAdapter().getCount();
                int current = mImageViewPager.getCurrentItem();
                // With 3 pages, current 2 becomes 0 and current 0 becomes 1.
                if (current == count - 1)
                {
                    current = 0;
                }
                else
                {
                    current++;
                }

                // When the header is at least 60% collapsed the page stays where it is, but the
                // runnable still reschedules. Sliding therefore resumes once the header is
                // expanded again.
                if (mHeaderNested < 0.6)
                {
                    mImageViewPager.setCurrentItem(current);
                }

                mImageViewPager.postDelayed(this, 3000);
            }
        }
    };
    /**
     * Share API handle; onActivityResult forwards every result that is not from a comment screen
     * to it.
     */
    private UMShareAPI mShareAPI;
    /**
     * Ticket URL from the loaded entity. The buy action and the right-button styling of the
     * unexpired states only use it when it is non-empty and passes StringUtil.isUrl.
     */
    private String mBuyTicketLink = null;
    /**
     * Title for the buy web page. It is taken only from the base entity's short name, so it stays
     * null for launches by id or by push.
     */
    private String mTitle = null;


    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concert_detail);
        // initView must come after ButterKnife.bind, because it touches the bound views and
        // registers the scroll and offset listeners.
        ButterKnife.bind(this);
        initView();

        // Three launch paths, checked in this order: a parcelable base entity, a non-zero long id,
        // or a push notification click.
        if (getIntent().getParcelableExtra("PARA_CONCERT_BASE_KEY") != null)
        {
            final ConcertBaseEntity concertBaseEntity = getIntent().getParcelableExtra("PARA_CONCERT_BASE_KEY");
            mConcertId = concertBaseEntity.getId();
            mTitle = concertBaseEntity.getShortName();
            // Posting delays the work until the pager has been laid out. The base entity then
            // fills the header at once with its entrance animation, and the full request starts in
            // the same step.
            mImageViewPager.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (!mIsStoped)
                    {
                        bindBaseData(concertBaseEntity, true);
                        requestService(concertBaseEntity.getId());
                    }
                }
            });
        }
        else if (getIntent().getLongExtra("PARA_CONCERT_ID_KEY", 0) != 0)
        {
            // This path has no base data to show, so the coordinator background is set to white
            // before the request returns.
            mCoordinatorLayout.setBackgroundColor(getResources().getColor(R.color.white));
            mConcertId = getIntent().getLongExtra("PARA_CONCERT_ID_KEY", 0);
            requestService(mConcertId);
        }
        else
        {
            // Opened from a push notification: the concert id comes in the custom content
            XGPushClickedResult clickedResult = XGPushManager.onActivityStarted(this);
            // A missing result, missing key, malformed JSON or non-numeric id is swallowed,
            // leaving the screen without any request.
            if (clickedResult != null && clickedResult.getCustomContent() != null)
            {
                // The id arrives as a string under PARA_CONCERT_ID_KEY; for a payload mapping that
                // key to "123", the request goes out for concert 123.
                try
                {
                    JSONObject customJson = new JSONObject(clickedResult.getCustomContent());
                    String strId = customJson.getString("PARA_CONCERT_ID_KEY");
                    mCoordinatorLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    mConcertId = Long.parseLong(strId);
                    requestService(mConcertId);
                }
                catch (JSONException ignore)
                {
                }
                catch (NumberFormatException ignore)
                {
                }
            }
        }

        // Obtained after the request paths have started; onActivityResult checks it for null
        // before forwarding.
        mShareAPI = UMShareAPI.get(this);

    }


    /**
     * Prepares the static parts of the screen: it clears the toolbar title and makes the toolbar
     * transparent, sizes the header and wires the bottom buttons. It also sets up two horizontal
     * user lists whose adapters share the wantToUsers and beenUsers lists. Later binds and the
     * wish and travel handlers change those lists in place.
     */
    private void initView()
    {
        setTitle("");
        mToolbar.setAlpha(0);
        mLayoutInflater = LayoutInflater.from(this);
        // Read as a pixel size, so translatYView slides the bar exactly its own height.
        mBtnLayoutHeight = getResources().getDimensionPixelSize(R.dimen.btn_height_l);
        initHeaderViews();
        // Creates the five button states. This must happen before bindData calls
        // setCurrentButtonStatus, which calls init on the state it receives.
        initButtonStatus();

        mShadowView.setAlpha(0);
        // Runs after the bottom layout's first layout pass. It resets the toolbar alpha to 0 and
        // fades the header shadow in over 200 ms with an accelerating curve.
        mBottomLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (!mIsStoped)
                {
                    alphaToolBar(0);
                    mShadowView.animate().alpha(1).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                }
            }
        });

        // Posts the same toolbar reset and shadow fade a second time. Both runnables skip their
        // work once mIsStoped is set.
        mBottomLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (!mIsStoped)
                {
                    alphaToolBar(0);


                    mShadowView.animate().alpha(1).setInterpolator(new AccelerateInterpolator()).setDuration(200).start();
                }

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        wantToUserListLayout.setLayoutManager(linearLayoutManager);

        // The adapter keeps this list, so later binds clear and refill it rather than replacing
        // it.
        wantToUsers = new ArrayList<>();
        wantToUserListAdapter = new ConcertUserListAdapter(this, wantToUsers);
        wantToUserListLayout.setAdapter(wantToUserListAdapter);

        LinearLayoutManager linearLayoutManagerBeen = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        beenUsersListLayout.setLayoutManager(linearLayoutManagerBeen);
        beenUsers = new ArrayList<>();
        beenUserListAdapter = new ConcertUserListAdapter(this, beenUsers);
        beenUsersListLayout.setAdapter(beenUserListAdapter);

    }

    /**
     * Launches from an advertisement or from the account screen carry a boolean extra. Those
     * launches go to the home or account activity and finish instead of returning. Any other
     * launch reports RESULT_OK to its caller.
     */
    @Override
    public void onBackPressed()
    {
        if (getIntent().hasExtra("PARA_IS_START_FROM_ADVERTISEMENT") && getIntent().getBooleanExtra("PARA_IS_START_FROM_ADVERTISEMENT", false))
        {
            Intent intent = new Intent(this, CyraRoHomeActivity.class);
            startActivity(intent);
            finish();
        }
        else if (getIntent().hasExtra("PARA_ENTER_CONCERT_DETAIL_FROM_ACCOUNT") && getIntent().getBooleanExtra("PARA_ENTER_CONCERT_DETAIL_FROM_ACCOUNT", false))
        {
            Intent intent = new Intent(this, CyraRoAweSomeAccountActivity.class);
            startActivity(intent);
            finish();
        }
        else
        {
            setResult(RESULT_OK);
            super.onBackPressed();
            // Called after super, so the hold animation replaces the default exit transition.
            overridePendingTransition(R.anim.hold, R.anim.hold);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Restarts the slide only when onPause or a user drag had turned auto-slide off. On the
        // first resume the flag is still true, and bindImagePager starts the slide instead.
        if (!mIsViewPagerAutoSlide)
        {
            mIsViewPagerAutoSlide = true;
            runViewPagerSwitcher();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Removing the runnable stops the current tick. Clearing the flag stops further ticks and
        // lets onResume restart the loop.
        mImageViewPager.removeCallbacks(mImagePagerRunnable);
        mIsViewPagerAutoSlide = false;
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Also drops any pending button-bar slide, so no animation is started on the bar while the
        // activity is stopped.
        mImageViewPager.removeCallbacks(mImagePagerRunnable);
        mBtnLayout.removeCallbacks(mBtnRunnable);
    }


    /**
     * Comment results are handled only with RESULT_OK. 19 is the request code that
     * intentToCommentList uses; either comment screen triggers a comment refresh. Any other code
     * goes to the share SDK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 19 || requestCode == CommentReplyActivity.REQUEST_CODE)
        {
            if (resultCode == RESULT_OK)
            {
                requestCommentsData();
            }
        }
        else
        {
            if (mShareAPI != null)
            {
                mShareAPI.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        MenuItem menuItem = menu.findItem(R.id.action_share);
        // The share item is visible only once the progress spinner is gone. updateProgressState
        // calls invalidateOptionsMenu, so this method reruns after each spinner change.
        if (menuItem != null && mCircleProgressView != null)
        {
            menuItem.setVisible(mCircleProgressView.getVisibility() == View.GONE);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Sharing needs the full entity and its share info. Before the detail request succeeds,
        // the tap is consumed and nothing happens.
        if (id == R.id.action_share && currentConcertEntity != null && currentConcertEntity.getShare_info() != null)
        {
            shareConcertSDK(currentConcertEntity.getShare_info());
        }
        else if (id == android.R.id.home)
        {
            onBackPressed();
        }
        else
        {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, final int verticalOffset)
    {
        // The range is read lazily, because it is only known after the app bar has been laid out.
        if (mTotalScrollRange == 0)
        {
            mTotalScrollRange = mAppBarLayout.getTotalScrollRange();
        }
        // Offsets run from 0 down to minus the range; with a range of 600, an offset of -300 gives
        // 0.5.
        updateImageBlur(Math.abs(verticalOffset) / mTotalScrollRange);
    }

    @Override
    public void onStartNestedScroll()
    {
        // Hides the bar 200 ms after scrolling starts. Removing the runnable first cancels any
        // pending show, so only the newest request runs.
        mFeatureVisibility = View.GONE;
        if (mBtnLayout != null)
        {
            mBtnLayout.removeCallbacks(mBtnRunnable);
            mBtnLayout.postDelayed(mBtnRunnable, 200);
        }

    }

    @Override
    public void onStopNestedScroll()
    {
        // Shows the bar again 600 ms after scrolling stops. If a new scroll starts within that
        // window, the pending show is cancelled and the bar stays hidden.
        mFeatureVisibility = View.VISIBLE;
        if (mBtnLayout != null)
        {
            mBtnLayout.removeCallbacks(mBtnRunnable);
            mBtnLayout.postDelayed(mBtnRunnable, 600);
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging)
    {

    }

    /**
     * Stores the collapse fraction for the auto-slide check and uses it directly as the blurred
     * overlay's alpha. At 0 the overlay is set to GONE rather than drawn fully transparent.
     */
    private void updateImageBlur(float nested)
    {
        mHeaderNested = nested;
        if (mHeaderNested > 0)
        {
            mTitleImageTmpView.setVisibility(View.VISIBLE);
            mTitleImageTmpView.setAlpha(mHeaderNested);
        }
        else
        {
            mTitleImageTmpView.setVisibility(View.GONE);
        }

    }

    /**
     * Each tap toggles the description between 4 lines and no line limit.
     */
    @OnClick(R.id.description)
    void onDescriptionClick()
    {
        if (4 == mDesMaxLines)
        {
            mDesMaxLines = Integer.MAX_VALUE;
        }
        else
        {
            mDesMaxLines = 4;
        }
        mDesTextView.setMaxLines(mDesMaxLines);
    }

    /**
     * Opens the ticket link in the in-app web view, wrapped as an ad entity that carries the title
     * and share info. It returns silently when the link is empty or not a URL. In that same case
     * the unexpired states give the right button the plain background.
     */
    void onBuyClicked()
    {
        if (TextUtils.isEmpty(mBuyTicketLink) || !StringUtil.isUrl(mBuyTicketLink))
        {
            return;
        }
        UmengEventUtil.sendConcertDetailAction(this, "Buy");
        Intent intent = new Intent(this, WebViewActivity.class);
        ConcertAdEntity concertAdEntity = new ConcertAdEntity();
        concertAdEntity.setTitle(mTitle);
        concertAdEntity.setAd_content(mBuyTicketLink);
        if (currentConcertEntity != null)
        {
            concertAdEntity.setShare_info(currentConcertEntity.getShare_info());
        }
        intent.putExtra("PARA_ADVERTISE_INFO", concertAdEntity);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_scal_in, R.anim.hold);
    }

    @OnClick(R.id.comments_title)
    void onCommentsTitleClicked()
    {
        intentToCommentList();
    }



    /**
     * Shows a grid bottom sheet built from the share board menu and maps the chosen item id to a
     * share platform. Each share reports success, failure or cancel with a toast. An id that
     * matches no platform shares nothing.
     */
    private void shareConcertSDK(final ShareInfo shareInfo)
    {
        UmengEventUtil.sendConcertDetailAction(this, "Share");
        if (shareInfo != null)
        {
            BottomSheet sheet = new BottomSheet.Builder(ConcertDetailActivity.this, R.style.CyraRoBottomSheet_Dialog).sheet(R.menu.menu_share_board).grid().listener(new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which)
                {
                    if (which == R.id.sina)
                    {
                        // The SINA branch scales the icon to 80 by 80 before sharing and uses its
                        // own result strings.
                        UMImage umImage = new UMImage(ConcertDetailActivity.this, shareInfo.getIcon());
                        umImage.resize(80, 80);
                        new ShareAction(ConcertDetailActivity.this).setPlatform(SHARE_MEDIA.SINA)
                                .withTitle(shareInfo.getTitle())
                                .withText(shareInfo.getContent())
                                .withTargetUrl(shareInfo.getUrl())
                                .withMedia(umImage)
                                .setCallback(new UMShareListener()
                                {
                                    @Override
                                    public void onResult(SHARE_MEDIA share_media)
                                    {
                                        ToastUtil.show(ConcertDetailActivity.this, getString(R.string.share_success));
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable)
                                    {
                                        ToastUtil.showError(ConcertDetailActivity.this, getString(R.string.share_fail));
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media)
                                    {
                                        ToastUtil.show(ConcertDetailActivity.this, getString(R.string.share_cancel));
                                    }
                                })
                                .share();
                    }
                    else
                    {
                        // Each remaining id maps to one platform; for any other id share_media
                        // stays null.
                        SHARE_MEDIA share_media = null;
                        if (which == R.id.wechat)
                        {
                            share_media = SHARE_MEDIA.WEIXIN;
                        }
                        else if (which == R.id.qq)
                        {
                            share_media = SHARE_MEDIA.QQ;
                        }
                        else if (which == R.id.qzone)
                        {
                            share_media = SHARE_MEDIA.QZONE;
                        }
                        else if (which == R.id.wxcircle)
                        {
                            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        }


                        if (share_media != null)
                        {
                            new ShareAction(ConcertDetailActivity.this).setPlatform(share_media)
                                    .withTitle(shareInfo.getTitle())
                                    .withText(shareInfo.getContent())
                                    .withTargetUrl(shareInfo.getUrl())
                                    .withMedia(new UMImage(ConcertDetailActivity.this, shareInfo.getIcon()))
                                    .setCallback(new UMShareListener()
                                    {
                                        @Override
                                        public void onResult(SHARE_MEDIA share_media)
                                        {
                                            ToastUtil.show(ConcertDetailActivity.this, getString(R.string.yizhibo_share_success));
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable)
                                        {
                                            ToastUtil.showError(ConcertDetailActivity.this, getString(R.string.yizhibo_share_fail));
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media)
                                        {
                                            ToastUtil.show(ConcertDetailActivity.this, getString(R.string.share_cancel));
                                        }
                                    })
                                    .share();
                        }
                    }
                }
            }).build();
            sheet.show();

        }
    }

    /**
     * Fetches the full concert record. On success the header is rebound at once without animation,
     * and the remaining sections and the comment request follow 100 ms later on the pager's queue.
     * The spinner is hidden on success, on a null body and on error, so the share item always
     * reappears.
     */
    private void requestService(long id)
    {
        updateProgressState(true);
        new HMWrapRequest.Builder<ResponseEntity<ConcertEntity>>(this, new TypeReference<ResponseEntity<ConcertEntity>>()
        {
        }, String.format("/concert/details?concert_id=%1$s", id))
                .setListener(new HMBaseRequest.Listener<ConcertEntity>()
                {
                    @Override
                    public void onResponse(final ResponseEntity<ConcertEntity> result)
                    {
                        if (result != null && result.getResponseData() != null)
                        {
                            bindBaseData(result.getResponseData(), false);
                            mImageViewPager.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    if (!mIsStoped)
                                    {
                                        bindData(result.getResponseData());
                                        // Comments load only after bindData, so mConcertId already
                                        // holds the loaded entity's id.
                                        requestCommentsData();
                                    }
                                }
                            }, 100);
                        }
                        updateProgressState(false);
                    }
                }).setErrorListener(new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                updateProgressState(false);
            }
        }).execute();

    }

    /**
     * Toggles the toolbar spinner and rebuilds the menu; this is how the share item's visibility
     * follows the spinner.
     */
    private void updateProgressState(boolean isShow)
    {
        mCircleProgressView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        invalidateOptionsMenu();
    }

    /**
     * Fills the header from data that list items and the full record share: an optional
     * single-image pager, the short title, the start date and the price. With initAnim, the
     * background fades from 0.3 to 1 over 200 ms and the title block appears after 200 ms. Without
     * it, both appear at once.
     */
    private void bindBaseData(final ConcertBaseEntity concertBaseEntity, boolean initAnim)
    {
        // A single-image pager is built only when no adapter exists yet and the image type is 19.
        // bindImagePager later reuses this adapter and replaces its image list.
        if (!TextUtils.isEmpty(concertBaseEntity.getTitleImage()) && mImagePagerAdapter == null && concertBaseEntity.getImageType() == 19)
        {

            final String[] imageArray = {concertBaseEntity.getTitleImage()};

            mImagePagerAdapter = new ImagePagerAdapter(this, imageArray);
            mImageViewPager.setAdapter(mImagePagerAdapter);
            mPageIndicator.setViewPager(mImageViewPager);
            mPageIndicator.notifyDataSetChanged();


            // There is only one image, so the indicator stays hidden.
            mPageIndicator.setVisibility(View.GONE);
            // Replaces the listener set in initHeaderViews with the same behaviour: a user drag
            // turns auto-slide off.
            mPageIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
            {
                @Override
                public void onPageScrollStateChanged(int state)
                {
                    super.onPageScrollStateChanged(state);
                    if (state == ViewPager.SCROLL_STATE_DRAGGING)
                    {
                        mIsViewPagerAutoSlide = false;
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(concertBaseEntity.getShortName()))
        {
            mTitleTextView.setText(concertBaseEntity.getShortName());
            // The collapsed title is white and the expanded title transparent, so the toolbar
            // title shows only once the header has collapsed.
            mCollapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.Widget_CyraRo_TextView_Title_White);
            mCollapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.Widget_CyraRo_TextView_Title_Transparent);

        }
        if (concertBaseEntity.getConcertDateStart() > 0)
        {
            mDateTextView.setText(DateUtil.formatDate(concertBaseEntity.getConcertDateStart()));
        }
        // Sale status 0 or 4 overrides any price. Otherwise a non-empty minimum price is shown
        // with a yen sign, such as "¥280", and the price label appears. Without a price the
        // not-yet-started text is shown.
        if (concertBaseEntity.getSale_status() == 0)
        {
            mPriceTextView.setText(R.string.sale_state_not_yet_start);
            mPriceLabelTextView.setVisibility(View.INVISIBLE);
        }
        else if (concertBaseEntity.getSale_status() == 4)
        {
            mPriceTextView.setText(R.string.sale_state_expired);
            mPriceLabelTextView.setVisibility(View.INVISIBLE);
        }
        else if (!TextUtils.isEmpty(concertBaseEntity.getMinPrice()))
        {
            mPriceTextView.setText("¥" + concertBaseEntity.getMinPrice());
            mPriceLabelTextView.setVisibility(View.VISIBLE);
        }
        else
        {
            mPriceTextView.setText(getString(R.string.sale_state_not_yet_start));
            mPriceLabelTextView.setVisibility(View.INVISIBLE);
        }

        if (initAnim)
        {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBgView, "alpha", 0.3f, 1.0f).setDuration(200);
            objectAnimator.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                    super.onAnimationStart(animation);
                    mBgView.setVisibility(View.VISIBLE);
                }

            });
            objectAnimator.start();

            mImageViewPager.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (!mIsStoped)
                    {
                        mTitleLayout.setVisibility(View.VISIBLE);
                    }
                }
            }, 200);
        }
        else
        {
            mTitleLayout.setVisibility(View.VISIBLE);
            mBgView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the action button only for concerts with a cooperate entry. Its icon loads from the
     * entity, and a tap opens the cooperate URL in the web view with the concert's title and share
     * info.
     */
    private void checkActionState(final ConcertEntity concertEntity)
    {
        if (concertEntity.isExistedCooperateEntry())
        {
            PicassoUtil.load(this, concertEntity.getCooperateIcon()).into(mActionImageButton);
            mActionImageButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(ConcertDetailActivity.this, WebViewActivity.class);
                    ConcertAdEntity entity = new ConcertAdEntity();
                    entity.setTitle(concertEntity.getShortName());
                    entity.setAd_content(concertEntity.getCooperateUrl());
                    entity.setShare_info(concertEntity.getShare_info());
                    intent.putExtra("PARA_ADVERTISE_INFO", entity);
                    startActivity(intent);
                }
            });
            mActionImageButton.setVisibility(View.VISIBLE);
        }
        else
        {
            mActionImageButton.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the full record into every section and stores it as currentConcertEntity, which
     * sharing, buying and the wish and travel requests need. It then picks the bottom button
     * state. The buy link is stored before the state is chosen, because the unexpired states read
     * it in init.
     */
    private void bindData(ConcertEntity concertEntity)
    {
        if (concertEntity != null)
        {
            currentConcertEntity = concertEntity;
            mConcertId = currentConcertEntity.getId();
            String imageURL = null;
            if (currentConcertEntity.getHb2_640x320() != null && currentConcertEntity.getHb2_640x320().length > 0)
            {
                imageURL = currentConcertEntity.getHb2_640x320()[0];
            }
            bindImagePager(currentConcertEntity);

            checkActionState(currentConcertEntity);

            if (!TextUtils.isEmpty(currentConcertEntity.getPromotionWords()))
            {
                // Four tab characters indent the first line of the description.
                mDesTextView.setText("\t\t\t\t" + concertEntity.getPromotionWords());
                mDesTextView.setVisibility(View.VISIBLE);
            }
            else
            {
                mDesTextView.setVisibility(View.GONE);
            }


            bindVenueData(currentConcertEntity);

            bindSingerList(currentConcertEntity.getStars());

            mTrackingUsers = currentConcertEntity.getTrackedUsers();
            bindWantToUsers(mTrackingUsers);
            bindBeenUsers(currentConcertEntity.getTraveledUsers());

            // The comment section is shown before comments arrive; bindCommentData always adds at
            // least the add-comment button.
            mCommentLayout.setVisibility(View.VISIBLE);


            bindRecommendList(currentConcertEntity.getRelatedConcerts());


            mBottomLayout.setVisibility(View.VISIBLE);

            mBuyTicketLink = concertEntity.getBuyTicketsLink();


            // Sale status 4 means the concert is over
            if (concertEntity.getSale_status() == 4)
            {
                // Tracked takes priority over traveled: a concert that is both gets
                // expiredWishedStatus, one that is only traveled gets expiredTraveledStatus, and
                // one that is neither gets expiredWishStatus.
                if (!concertEntity.isTracked() && !concertEntity.is_traveled())
                {
                    setCurrentButtonStatus(expiredWishStatus);
                }
                else if (concertEntity.isTracked())
                {
                    setCurrentButtonStatus(expiredWishedStatus);
                }
                else
                {
                    setCurrentButtonStatus(expiredTraveledStatus);
                }
            }
            else
            {
                // For a concert that is not over, only the tracked flag decides the state;
                // traveled is not checked here.
                if (concertEntity.isTracked())
                {
                    setCurrentButtonStatus(wishedStatus);
                }
                else
                {
                    setCurrentButtonStatus(wishStatus);
                }
            }
            if (mBtnLayout != null)
            {
                mBtnLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Gives the pager, the app bar and the blur overlay the same concert-cell height through
     * ScreenUtil. It then registers the scroll and offset listeners and installs the pager's page
     * listeners.
     */
    private void initHeaderViews()
    {
        int height = (int) getResources().getDimension(R.dimen.list_item_concert_l);
        mImageViewPager.setLayoutParams(ScreenUtil.getConcertCellLayoutPara(mImageViewPager.getLayoutParams(), height));
        mAppBarLayout.setLayoutParams(ScreenUtil.getConcertCellLayoutPara(mAppBarLayout.getLayoutParams(), height));
        mNestedScrollView.setNestedScrollListener(this);
        // The minimum height is the screen height minus the action bar and the status bar, so the
        // content always fills the area under the toolbar.
        mNestedScrollView.setMinimumHeight((int) (ScreenUtil.sScreenHeight - ScreenUtil.getActionBarSize(this) - ScreenUtil.getStatusBarHight(getWindow())));
        mTitleImageTmpView.setLayoutParams(ScreenUtil.getConcertCellLayoutPara(mTitleImageTmpView.getLayoutParams(), height));
        mAppBarLayout.addOnOffsetChangedListener(this);
        ReverseChildTransformer pt = new ReverseChildTransformer(R.id.imageview);
        mImageViewPager.setPageTransformer(false, pt);
        mPageIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageScrollStateChanged(int state)
            {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager.SCROLL_STATE_DRAGGING)
                {
                    mIsViewPagerAutoSlide = false;
                }
            }
        });
        mImageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Each page change reloads the blurred overlay from the selected image, so the
                // collapsed header matches the visible page.
                if (mImagePagerAdapter != null && mImagePagerAdapter.getImageStrings() != null)
                {
                    PicassoUtil.load(ConcertDetailActivity.this, mImagePagerAdapter.getImageStrings()[position]).transform(new BlurTransformation(ConcertDetailActivity.this)).into(mTitleImageTmpView);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
        mActionImageButton.setLayoutParams(ScreenUtil.getActionImagePara(mActionImageButton.getLayoutParams()));
    }

    /**
     * Shows the full record's header images, reusing the adapter from bindBaseData when there is
     * one. The first image, blurred, seeds the overlay. With more than one image the indicator
     * appears and auto-slide starts; with one it stays hidden. A null or empty array leaves the
     * header as it was.
     */
    private void bindImagePager(ConcertEntity concertEntity)
    {
        if (concertEntity.getHb2_640x320() != null && concertEntity.getHb2_640x320().length > 0)
        {
            if (mImagePagerAdapter == null)
            {
                mImagePagerAdapter = new ImagePagerAdapter(this, concertEntity.getHb2_640x320());
                mImageViewPager.setAdapter(mImagePagerAdapter);
                mPageIndicator.setViewPager(mImageViewPager);
                mPageIndicator.notifyDataSetChanged();
            }
            else
            {
                mImagePagerAdapter.setImageStrings(concertEntity.getHb2_640x320());
                mImagePagerAdapter.notifyDataSetChanged();
                mPageIndicator.notifyDataSetChanged();
            }

            // The overlay is seeded from the adapter's first image with a placeholder, so it has
            // content before any page change.
            PicassoUtil.loadPlaceholder(this, mImagePagerAdapter.getImageStrings()[0], R.drawable.cyraro_rectangle_holder).transform(new BlurTransformation(this)).into(mTitleImageTmpView);
            if (concertEntity.getHb2_640x320().length > 1)
            {
                mPageIndicator.setVisibility(View.VISIBLE);
                runViewPagerSwitcher();
            }
            else
            {
                mPageIndicator.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Shows as many singer cells as fit in one row, plus the total count. Tapping the title opens
     * the full list with every singer, not only the shown ones. A null or empty list hides the
     * section.
     */
    private void bindSingerList(final ArrayList<SingerBaseEntity> singerBaseEntities)
    {
        if (singerBaseEntities != null && singerBaseEntities.size() > 0)
        {
            int padding = (int) getResources().getDimension(R.dimen.padding_l);
            int size = (int) getResources().getDimension(R.dimen.icon_size_l);
            int cellCount = getCellCount(padding, size);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = padding;
            // With room for 6 cells, 5 singers all show; with 10 singers, only the first 6 show.
            int singerCount = cellCount;

            int count = singerBaseEntities.size();
            boolean isShowmore = count > cellCount;
            if (!isShowmore)
            {
                singerCount = count;
            }
            // Counts above 99 show the max_count string instead of the number.
            mSingersCount.setText(count > 99 ? getString(R.string.max_count) : String.valueOf(count));
            mSingersListLayout.removeAllViews();
            for (int i = 0; i < singerCount; i++)
            {
                mSingersListLayout.addView(getSingerCellView(singerBaseEntities.get(i)), layoutParams);
            }

            mSingersTitle.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(ConcertDetailActivity.this, SingersListActivity.class);
                    intent.putParcelableArrayListExtra("PARA_SINGER_LIST_KEY", singerBaseEntities);
                    intent.putExtra("PARA_TITLE_KEY", getString(R.string.concert_singers));
                    startActivity(intent);
                }
            });

            mSingersListLayout.setVisibility(View.VISIBLE);
            mSingersLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            mSingersLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The venue section appears only when the venue has an image. The address and name rows appear
     * independently of each other. The map tap needs latitude, longitude, address and name all to
     * be non-empty.
     */
    private void bindVenueData(final ConcertEntity concertEntity)
    {
        if (!TextUtils.isEmpty(concertEntity.getVenueImage()))
        {
            PicassoUtil.loadPlaceholder(this, concertEntity.getVenueImage(), R.drawable.cyraro_rectangle_holder).into(mVenueImageView);
            boolean hasAddress = false;
            if (!TextUtils.isEmpty(concertEntity.getAddress()))
            {
                hasAddress = true;

            }
            boolean haseName = false;
            if (!TextUtils.isEmpty(concertEntity.getVenueName()))
            {
                haseName = true;
            }

            if (!TextUtils.isEmpty(concertEntity.getVenueLat()) && !TextUtils.isEmpty(concertEntity.getVenueLng()) && hasAddress && haseName)
            {
                // Open the venue in a map app via a geo: URI
                final String latitude = concertEntity.getVenueLat();
                final String longitude = concertEntity.getVenueLng();
                // For latitude "31.2" and longitude "121.5" this builds "geo:31.2,121.5?q=" plus
                // the encoded name, address and city, then "&z=16": a map view at zoom 16 that
                // searches the venue text.
                final String uriBegin = "geo:" + latitude + "," + longitude;
                String s = concertEntity.getVenueName() + " " + concertEntity.getAddress() + " " + concertEntity.getCity();
                final String encodedQuery = Uri.encode(s);
                String uriString = uriBegin + "?q=" + encodedQuery + "&z=16";
                final Uri uri = Uri.parse(uriString);
                View.OnClickListener onClickListener = new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // resolveActivity avoids ActivityNotFoundException when no installed app
                        // handles geo URIs; the tap then does nothing.
                        if (intent.resolveActivity(getPackageManager()) != null)
                        {
                            startActivity(intent);
                        }
                    }
                };
                mVenueImageLayout.setOnClickListener(onClickListener);
                mVenueTitleTextView.setOnClickListener(onClickListener);
            }

            if (haseName && !TextUtils.isEmpty(concertEntity.getCity()))
            {
                // Shows the city and the start year joined by a dot, only when both a city and a
                // venue name are present.
                mLocationTextview.setText(concertEntity.getCity() + "." + DateUtil.formatDateNewYYYY(concertEntity.getConcertDateStart()));
            }

            // Start and end are compared by their month-day text: the same day shows one date,
            // otherwise "start ~ end".
            if (DateUtil.formatDateMMDD(concertEntity.getConcertDateStart()).equals(DateUtil.formatDateMMDD(concertEntity.getConcertDateEnd())))
            {
                time.setText(DateUtil.formatDateMMDD(concertEntity.getConcertDateStart()));
            }
            else
            {
                time.setText(DateUtil.formatDateMMDD(concertEntity.getConcertDateStart()) + " ~ " + DateUtil.formatDateMMDD(concertEntity.getConcertDateEnd()));
            }



            // Rows are only ever set to VISIBLE here; their starting visibility comes from the
            // layout.
            if (hasAddress || haseName)
            {
                mVenueAddressLayout.setVisibility(View.VISIBLE);
            }

            if (hasAddress)
            {
                mVenueAddressTextView.setVisibility(View.VISIBLE);
                mVenueAddressTextView.setText(concertEntity.getAddress());
            }
            if (haseName)
            {
                mVenueNameTextView.setVisibility(View.VISIBLE);
                mVenueNameTextView.setText(concertEntity.getVenueName());
            }

            mVenueImageLayout.setVisibility(View.VISIBLE);
            mVenueLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            mVenueLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Lists up to three related concerts next to a total count. Tapping the title opens
     * RecommendConcertActivity with the complete list. Old cells are removed first, even when the
     * new list is empty.
     */
    private void bindRecommendList(final ArrayList<ConcertBaseEntity> concertBaseEntities)
    {
        mRecommendListLayout.removeAllViews();
        if (concertBaseEntities != null && concertBaseEntities.size() > 0)
        {
            int recommendCount = 3;
            int count = concertBaseEntities.size();
            // With 5 related concerts, three cells show and the count reads 5.
            boolean isShowmore = count > recommendCount;
            if (!isShowmore)
            {
                recommendCount = count;
            }

            mRecommendsCountTextView.setText(count > 99 ? getString(R.string.max_count) : String.valueOf(count));

            for (int i = 0; i < recommendCount; i++)
            {
                mRecommendListLayout.addView(getConcertCellView(concertBaseEntities.get(i)));
            }

            mRecommendsTitle.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(ConcertDetailActivity.this, RecommendConcertActivity.class);
                    intent.putParcelableArrayListExtra("PARA_CONCERT_LIST_KEY", concertBaseEntities);
                    startActivity(intent);
                }
            });

            mRecommendListLayout.setVisibility(View.VISIBLE);
            mRecommendsLayout.setVisibility(View.VISIBLE);

        }
        else
        {
            mRecommendsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates a related-concert cell without a parent, so the list applies its default layout
     * params. A tap opens another instance of this activity with the base entity, which shows the
     * header at once and then loads the details.
     */
    private View getConcertCellView(final ConcertBaseEntity concertBaseEntity)
    {

        View convertView = mLayoutInflater.inflate(R.layout.list_cell_recommend_concert, null);

        View clickableView = convertView.findViewById(R.id.container);
        RoundedImageView imageView = (RoundedImageView) convertView.findViewById(R.id.image);
        PicassoUtil.loadPlaceholder(this, concertBaseEntity.getTitleImage(), R.drawable.cyraro_rectangle_holder).into(imageView);
        TextView textView = (TextView) convertView.findViewById(R.id.title);
        textView.setText(concertBaseEntity.getShortName());


        // The city view is filled and shown only when a city exists; otherwise it keeps the
        // visibility from the layout.
        if (!TextUtils.isEmpty(concertBaseEntity.getCity()))
        {
            TextView cityTextView = (TextView) convertView.findViewById(R.id.city);
            cityTextView.setText(concertBaseEntity.getCity());
            cityTextView.setVisibility(View.VISIBLE);
        }

        clickableView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(ConcertDetailActivity.this, ConcertDetailActivity.class);
                intent.putExtra("PARA_CONCERT_BASE_KEY", concertBaseEntity);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_scal_in, R.anim.hold);
            }
        });

        return convertView;
    }

    /**
     * Builds a singer cell with a round placeholder image; a tap opens the singer detail screen
     * with the base entity.
     */
    private View getSingerCellView(final SingerBaseEntity singerBaseEntity)
    {
        View convertView = mLayoutInflater.inflate(R.layout.list_cell_singer_fav_vertical, null);
        RoundedImageView imageView = (RoundedImageView) convertView.findViewById(R.id.singer_image_view);
        PicassoUtil.loadPlaceholder(this, singerBaseEntity.getLogo(), R.drawable.cyraro_round_holder).into(imageView);

        if (!TextUtils.isEmpty(singerBaseEntity.getStandardName()))
        {
            TextView textView = (TextView) convertView.findViewById(R.id.singer_name);
            textView.setText(singerBaseEntity.getStandardName());
        }

        View clickableView = convertView.findViewById(R.id.clickable_view);

        clickableView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(ConcertDetailActivity.this, SingerDetailActivity.class);
                intent.putExtra("PARA_SINGER_BASE_KEY", singerBaseEntity);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_scal_in, R.anim.hold);
            }
        });
        return convertView;
    }

    /**
     * Removes any pending tick before posting, so repeated calls never run two slide loops at
     * once.
     */
    private void runViewPagerSwitcher()
    {
        mImageViewPager.removeCallbacks(mImagePagerRunnable);
        mImageViewPager.postDelayed(mImagePagerRunnable, 3 * 1000);
    }

    /**
     * Loads comment page 1 for mConcertId and rebinds the comment section. Errors are ignored and
     * leave the current comments in place. It runs after the detail bind, and again when a comment
     * screen returns RESULT_OK.
     */
    private void requestCommentsData()
    {
        new HMWrapRequest.Builder<ResponseEntity<CommentListResponseEntity>>(this, new TypeReference<ResponseEntity<CommentListResponseEntity>>()
        {
        }, String.format("/concert/show_comments?concert_id=%1$s&page_index=%2$s", mConcertId, 1))
                .setListener(new HMBaseRequest.Listener<CommentListResponseEntity>()
                {
                    @Override
                    public void onResponse(ResponseEntity<CommentListResponseEntity> result)
                    {
                        if (result != null && result.getResponseData() != null)
                        {
                            bindCommentData(result.getResponseData().getComments());
                        }
                    }
                }).setErrorListener(new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError volleyError)
            {

            }
        }).execute();

    }

    /**
     * Rebuilds the comment section with up to three comment cells and an add-comment button, which
     * is always the last view. The total count is shown only when there are comments. If the
     * layout is null, nothing is done.
     */
    private void bindCommentData(final ArrayList<CommentEntity> commentEntities)
    {
        if (mCommentListLayout != null)
        {
            mCommentListLayout.removeAllViews();
            if (commentEntities != null && commentEntities.size() > 0)
            {
                mCommentEntities = commentEntities;
                int count = mCommentEntities.size();
                mCommentsCountTextView.setVisibility(View.VISIBLE);
                mCommentsCountTextView.setText(count > 99 ? getString(R.string.max_count) : String.valueOf(count));
                // With 7 comments the count reads 7 and three cells show; with 2 comments, both
                // show.
                int showCount = mCommentEntities.size() > 3 ? 3 : count;
                for (int i = 0; i < showCount; i++)
                {
                    mCommentListLayout.addView(getCommentCellView(commentEntities.get(i), i));
                }
            }
            else
            {
                mCommentsCountTextView.setVisibility(View.GONE);
            }

            mCommentListLayout.addView(getAddCommentView());
        }
    }

    /**
     * Builds one comment row. The avatar opens the author's profile through a login check, and the
     * row opens a reply after login. The index parity sets the background: dark gray for even
     * rows, white for odd rows.
     */
    private View getCommentCellView(final CommentEntity commentEntity, int index)
    {
        View convertView = mLayoutInflater.inflate(R.layout.list_cell_comment, null);

        CircleImageView commentcircleImageView = (CircleImageView) convertView.findViewById(R.id.user_head_icon);

        ImageView vipImageView = (ImageView) convertView.findViewById(R.id.vip_icon);
        PicassoUtil.loadPlaceholder(this, commentEntity.getLogo()).into(commentcircleImageView);

        commentcircleImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AccountUtil.checkLogin(ConcertDetailActivity.this, commentEntity.getUser_id());
            }
        });
        if (commentEntity.is_guru_user())
        {
            vipImageView.setVisibility(View.VISIBLE);
        }
        else
        {
            vipImageView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(commentEntity.getContent()))
        {
            FontTextView contentTextView = (FontTextView) convertView.findViewById(R.id.review_content);
            // A reply that mentions at least one user is shown as the author, the comment_reply
            // string, the first mentioned user's name, then the content on a new line.
            if (commentEntity.is_reply() && commentEntity.getAt_user_list() != null && commentEntity.getAt_user_list().size() > 0)
            {
                contentTextView.setText(commentEntity.getDisplayName() + getString(R.string.comment_reply) + ((CommentUserEntity) commentEntity.getAt_user_list().get(0)).getDisplay_name() + "\n" + commentEntity.getContent());
            }
            else
            {
                contentTextView.setText(commentEntity.getContent());
            }

        }

        if (!TextUtils.isEmpty(commentEntity.getDisplayName()))
        {
            FontTextView dispalyTextView = (FontTextView) convertView.findViewById(R.id.review_user_name);
            dispalyTextView.setText(commentEntity.getDisplayName());
        }
        if (commentEntity.getTime() > 0)
        {
            FontTextView dateTextView = (FontTextView) convertView.findViewById(R.id.review_date);
            dateTextView.setText(DateUtil.formatDateYYMMDD(commentEntity.getTime()));
        }

        View clickableView = convertView.findViewById(R.id.clickable_view);
        clickableView.setClickable(true);
        clickableView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The reply screen is opened only from the onLogin callback handed to loginCheck.
                loginCheck(new OnLoginListener()
                {
                    @Override
                    public void onLogin()
                    {
                        super.onLogin();
                        intentToReplyComment(commentEntity);

                    }
                });


            }
        });

        clickableView.setBackgroundResource(index % 2 == 0 ? R.color.bg_gray_dark : R.color.white);
        return convertView;
    }

    private View getAddCommentView()
    {
        // Inflated against the comment list with attachToRoot false, so the XML's LinearLayout
        // params apply; bindCommentData adds the view itself.
        View convertView = mLayoutInflater.inflate(R.layout.layout_btn_add_comment, mCommentListLayout, false);
        Button addCommentButton = (Button) convertView.findViewById(R.id.add_comment);
        addCommentButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                intentToCommentList();
            }
        });
        return convertView;
    }

    /**
     * Opens the comment list for this concert with type 1, and with the comments already fetched
     * when there are any. onActivityResult uses the request code to refresh comments after that
     * screen returns.
     */
    private void intentToCommentList()
    {
        UmengEventUtil.sendConcertDetailAction(this, "Comment");
        Intent intent = new Intent(this, CommentListActivity.class);
        intent.putExtra("PARA_COMMENT_PARA_ID_KEY", mConcertId);
        intent.putExtra("PARA_COMMETN_TYPE_KEY", 1);

        if (mCommentEntities != null && mCommentEntities.size() > 0)
        {
            intent.putParcelableArrayListExtra("PARA_COMMENT_LIST_KEY", mCommentEntities);
        }

        startActivityForResult(intent, 19);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_fade_out_left);
    }

    private void intentToReplyComment(CommentEntity commentEntity)
    {
        // Replying to one's own comment is refused when the profile's legacy id equals the comment
        // author's id. An mConcertId of -1 is treated as invalid.
        if (AppUtil.getsProfileUser() != null && AppUtil.getsProfileUser().getLegacy_user_id() == commentEntity.getUser_id())
        {
            ToastUtil.show(this, getString(R.string.can_not_reply_to_self_hint));
        }
        else if (mConcertId != -1)
        {
            Intent intent = CommentReplyActivity.createIntent(this);
            intent.putExtra("PARA_COMMENT_PARA_ID_KEY", mConcertId);
            intent.putExtra("PARA_REPLY_COMMENT_TARGET_COMMENT_ID_KEY", commentEntity.getId());

            intent.putExtra("PARA_COMMETN_TYPE_KEY", 1);
            startActivityForResult(intent, CommentReplyActivity.REQUEST_CODE);
        }
        else
        {
            ToastUtil.showError(this, getString(R.string.live_shot_wrong_id_hint));
        }
    }


    /**
     * Showing or hiding the section also toggles the count, the arrow and whether the title is
     * clickable. The title therefore opens the full list only while the section is visible.
     */
    private void showWantTo()
    {
        wantToUserListLayout.setVisibility(View.VISIBLE);
        wanToUsersLayout.setVisibility(View.VISIBLE);
        wantToUsersCountTextView.setVisibility(View.VISIBLE);
        wantToUsersArrow.setVisibility(View.VISIBLE);
        wantToUsersTitle.setClickable(true);
        wantToUsersTitle.setFocusable(true);
    }

    private void hideWantTo()
    {
        wantToUsersCountTextView.setVisibility(View.GONE);
        wantToUsersArrow.setVisibility(View.GONE);
        wantToUsersTitle.setClickable(false);
        wantToUsersTitle.setFocusable(false);
        wanToUsersLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the last users of the list in reverse order, as many as fit in one row, with the full
     * count. Tapping the title opens a list of every user. A null or empty list clears the adapter
     * and hides the section.
     */
    private void bindWantToUsers(final ArrayList<UserBaseEntity> userBaseEntities)
    {
        if (userBaseEntities != null && userBaseEntities.size() > 0)
        {
            int padding = (int) getResources().getDimension(R.dimen.padding_l);
            int size = (int) getResources().getDimension(R.dimen.icon_size_ss);
            int wantToCellCount = getCellCount(padding, size);
            int userCount = wantToCellCount;

            int count = userBaseEntities.size();

            boolean isShowmore = count > wantToCellCount;
            if (!isShowmore)
            {
                userCount = count;
            }

            wantToUsersCountTextView.setText(count > 99 ? getString(R.string.max_count) : String.valueOf(count));

            // Newest users first
            wantToUsers.clear();
            // With count 10 and userCount 6, i runs from 9 down to 4, so the last six entries are
            // added newest first. With count 3, all three are added in the order 2, 1, 0.
            for (int i = count - 1; i >= count - userCount; i--)
            {
                wantToUsers.add(userBaseEntities.get(i));
            }
            wantToUserListAdapter.notifyDataSetChanged();

            wantToUsersTitle.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(ConcertDetailActivity.this, UsersListActivity.class);
                    intent.putParcelableArrayListExtra("PARA_USER_BASE_LIST_KEY", userBaseEntities);
                    intent.putExtra("PARA_TITLE_KEY", getString(R.string.concert_want_to_title));
                    startActivity(intent);
                }
            });

            showWantTo();

        }
        else
        {
            wantToUsers.clear();
            wantToUserListAdapter.notifyDataSetChanged();
            hideWantTo();
        }

    }



    private void showBeenUsers()
    {
        beenUsersListLayout.setVisibility(View.VISIBLE);
        beenUsersLayout.setVisibility(View.VISIBLE);
        beenUsersCount.setVisibility(View.VISIBLE);
        beenUsersArrowRight.setVisibility(View.VISIBLE);
        beenUsersTitle.setClickable(true);
        beenUsersTitle.setFocusable(true);
    }

    private void hideBeenUsers()
    {
        beenUsersCount.setVisibility(View.GONE);
        beenUsersArrowRight.setVisibility(View.GONE);
        beenUsersTitle.setClickable(false);
        beenUsersTitle.setFocusable(false);
        beenUsersLayout.setVisibility(View.GONE);
    }

    /**
     * Applies the same layout and ordering rules as bindWantToUsers to the traveled users and the
     * been list.
     */
    private void bindBeenUsers(final ArrayList<UserBaseEntity> userBaseEntities)
    {
        if (userBaseEntities != null && userBaseEntities.size() > 0)
        {
            int padding = (int) getResources().getDimension(R.dimen.padding_l);
            int size = (int) getResources().getDimension(R.dimen.icon_size_ss);
            int beentongCellCount = getCellCount(padding, size);
            int userCount = beentongCellCount;

            int count = userBaseEntities.size();
            boolean isShowmore = count > beentongCellCount;
            if (!isShowmore)
            {
                userCount = count;
            }
            beenUsersCount.setText(count > 99 ? getString(R.string.max_count) : String.valueOf(count));

            beenUsers.clear();
            for (int i = count - 1; i >= count - userCount; i--)
            {
                beenUsers.add(userBaseEntities.get(i));
            }
            beenUserListAdapter.notifyDataSetChanged();


            beenUsersTitle.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(ConcertDetailActivity.this, UsersListActivity.class);
                    intent.putParcelableArrayListExtra("PARA_USER_BASE_LIST_KEY", userBaseEntities);
                    intent.putExtra("PARA_TITLE_KEY", getString(R.string.concert_been_title));
                    startActivity(intent);
                }
            });

            showBeenUsers();
        }
        else
        {
            beenUsers.clear();
            beenUserListAdapter.notifyDataSetChanged();
            hideBeenUsers();
        }
    }

    /**
     * Cells per row are the screen width minus one padding_l, divided by the icon size plus the
     * padding. With a 1080 px screen, 48 px padding and a 120 px icon, (1080 - 48) / 168 gives 6
     * by integer division.
     */
    private int getCellCount(int padding, int iconSzie)
    {
        int wantToUseCount;
        int width = ScreenUtil.sScreenWidth;
        int wantToToWidth = width - (int) getResources().getDimension(R.dimen.padding_l);
        wantToUseCount = wantToToWidth / (iconSzie + padding);
        return wantToUseCount;
    }

    /**
     * Slides the button bar down out of view by its own height, or back to 0, over 300 ms. A
     * request for the state already reached is ignored, so mCurrentVisibility always holds the
     * last target.
     */
    public void translatYView(int visiable)
    {
        if (mCurrentVisibility != visiable)
        {
            mCurrentVisibility = visiable;
            boolean isShow = (visiable == View.VISIBLE);
            // Showing animates translationY from the bar height to 0; hiding animates from 0 to
            // the bar height. With a 144 px bar, hiding goes from 0 to 144.
            float start = isShow ? mBtnLayoutHeight : 0;
            float end = isShow ? 0 : mBtnLayoutHeight;
            mObjectAnimator = ObjectAnimator.ofFloat(mBtnLayout, "translationY", start, end);
            mObjectAnimator.setDuration(300);
            mObjectAnimator.setInterpolator(new LinearOutSlowInInterpolator());
            mObjectAnimator.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    super.onAnimationEnd(animation);
                    mObjectAnimator = null;
                }
            });
            mObjectAnimator.start();
        }
    }

    /**
     * State behind the two bottom buttons. The click listeners delegate to it and ignore taps
     * while it is null, which is the case until bindData has run.
     */
    private ConcertButtonStatus currentButtonStatus;

    private ConcertButtonStatus wishStatus;
    private ConcertButtonStatus wishedStatus;
    private ConcertButtonStatus expiredWishStatus;
    private ConcertButtonStatus expiredWishedStatus;
    private ConcertButtonStatus expiredTraveledStatus;

    public ConcertButtonStatus getCurrentButtonStatus()
    {
        return currentButtonStatus;
    }

    /**
     * Switching state always runs the new state's init, which restyles both buttons.
     */
    public void setCurrentButtonStatus(ConcertButtonStatus currentButtonStatus)
    {
        this.currentButtonStatus = currentButtonStatus;
        this.currentButtonStatus.init();
    }

    /**
     * Wires both buttons to whichever state is current and builds the five states. In every state
     * the left button toggles the wish. The unexpired states buy on the right, while the expired
     * states toggle traveled. Each toggle asks for login, calls the server, and switches state and
     * edits the local user lists only in the success callback.
     */
    private void initButtonStatus()
    {

        btnLeft.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (currentButtonStatus != null)
                {
                    currentButtonStatus.onLeftButtonClick();
                }
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (currentButtonStatus != null)
                {
                    currentButtonStatus.onRightButtonClick();
                }
            }
        });

        wishStatus = new ConcertButtonStatus()
        {
            @Override
            public void init()
            {
                btnLeft.setBackgroundResource(R.drawable.btn_black_selector);
                btnLeft.setText(R.string.concert_want_to);
                // The right button is orange only for a valid ticket link. Otherwise it gets a
                // plain dark background while its text still reads buy, and onBuyClicked returns
                // without doing anything.
                if (!TextUtils.isEmpty(mBuyTicketLink) && StringUtil.isUrl(mBuyTicketLink))
                {
                    btnRight.setBackgroundResource(R.drawable.btn_orange_selector);
                }
                else
                {
                    btnRight.setBackgroundColor(getResources().getColor(R.color.bg_black_light));
                }

                btnRight.setText(R.string.concert_buy);
            }

            @Override
            public void onLeftButtonClick()
            {
                AccountUtil.checkLogin(ConcertDetailActivity.this, new CyraRoCallback()
                {
                    @Override
                    public void call()
                    {
                        wishConcert(true, new CyraRoCallback()
                        {
                            @Override
                            public void call()
                            {
                                // The state changes before addWish, which prepends the current
                                // user to the wished list.
                                setCurrentButtonStatus(wishedStatus);
                                addWish();

                            }
                        });

                    }
                });

            }

            @Override
            public void onRightButtonClick()
            {
                onBuyClicked();
            }
        };

        wishedStatus = new ConcertButtonStatus()
        {
            @Override
            public void init()
            {
                btnLeft.setBackgroundResource(R.drawable.btn_black_selector);
                btnLeft.setText(R.string.concert_has_want_to);

                if (!TextUtils.isEmpty(mBuyTicketLink) && StringUtil.isUrl(mBuyTicketLink))
                {
                    btnRight.setBackgroundResource(R.drawable.btn_orange_selector);
                }
                else
                {
                    btnRight.setBackgroundColor(getResources().getColor(R.color.bg_black_light));
                }


                btnRight.setText(R.string.concert_buy);
            }

            @Override
            public void onLeftButtonClick()
            {

                AccountUtil.checkLogin(ConcertDetailActivity.this, new CyraRoCallback()
                {
                    @Override
                    public void call()
                    {
                        // Sends DELETE for the wish. On success the state returns to wishStatus
                        // and the user is removed from the wished list.
                        wishConcert(false, new CyraRoCallback()
                        {
                            @Override
                            public void call()
                            {
                                setCurrentButtonStatus(wishStatus);
                                deleteWish();
                            }
                        });
                    }
                });
            }

            @Override
            public void onRightButtonClick()
            {
                onBuyClicked();
            }
        };

        // Expired, neither wished nor traveled: the left button adds a wish and the right button
        // marks the concert as traveled.
        expiredWishStatus = new ConcertButtonStatus()
        {
            @Override
            public void init()
            {
                btnLeft.setBackgroundResource(R.drawable.btn_black_selector);
                btnLeft.setText(R.string.concert_want_to);

                btnRight.setBackgroundResource(R.drawable.btn_gray_selector);
                btnRight.setText(R.string.concert_been);
            }

            @Override
            public void onLeftButtonClick()
            {
                AccountUtil.checkLogin(ConcertDetailActivity.this, new CyraRoCallback()
                {
                    @Override
                    public void call()
                    {
                        wishConcert(true, new CyraRoCallback()
                        {
                            @Override
                            public void call()
                            {
                                setCurrentButtonStatus(expiredWishedStatus);
                                addWish();
                            }
                        });
                    }
                });

            }

            @Override
            public void onRightButtonClick()
            {
                AccountUtil.checkLogin(ConcertDetailActivity.this, new CyraRoCallback()
                {
                    @Override
                    public void call()
                    {
                        traveledConcert(true, new CyraRoCallback()
                        {
                            @Override
                            public void call()
                            {
                                setCurrentButtonStatus(expiredTraveledStatus);
                                addTraveled();
                            }
                        });
                    }
                });
            }
        };

        // Expired and wished: unwishing returns to expiredWishStatus. Marking traveled moves to
        // expiredTraveledStatus and also drops the user from the displayed wished list.
        expiredWishedStatus = new ConcertButtonStatus()
        {
            @Override
            public void init()
            {
                btnLeft.setBackgroundResource(R.drawable.btn_black_selector);
                btnLeft.setText(R.string.concert_has_want_to);

                btnRight.setBackgroundResource(R.drawable.btn_gray_selector);
                btnRight.setText(R.string.concert_been);
            }

            @Override
            public void onLeftButtonClick()
            {
                AccountUtil.checkLogin(ConcertDetailActivity.this, new CyraRoCallback()
                {
                    @Override
                    public void call()
                    {
                        wishConcert(false, new CyraRoCallback()
                        {
                            @Override
                            public void call()
                            {
                                setCurrentButtonStatus(expiredWishStatus);
                                deleteWish();
                            }
                        });
                    }
                });
            }

            @Override
            public void onRightButtonClick()
            {
                AccountUtil.checkLogin(ConcertDetailActivity.this, new CyraRoCallback()
                {
                    @Override
                    public void call()
                    {
                        // Only the traveled POST is sent here; the deleteWish that follows changes
                        // just the local list and its count.
                        traveledConcert(true, new CyraRoCallback()
                        {
                            @Override
                            public void call()
                            {
                                setCurrentButtonStatus(expiredTraveledStatus);
                                addTraveled();
                                deleteWish();
                            }
                        });
                    }
                });
            }
        };

        // Expired and traveled: wishing moves to expiredWishedStatus and drops the user from the
        // traveled list locally. Unmarking traveled sends DELETE and returns to expiredWishStatus.
        expiredTraveledStatus = new ConcertButtonStatus()
        {
            @Override
            public void init()
            {
                btnLeft.setBackgroundResource(R.drawable.btn_black_selector);
                btnLeft.setText(R.string.concert_want_to);

                btnRight.setBackgroundResource(R.drawable.btn_gray_selector);
                btnRight.setText(R.string.concert_has_been);
            }

            @Override
            public void onLeftButtonClick()
            {
                AccountUtil.checkLogin(ConcertDetailActivity.this, new CyraRoCallback()
                {
                    @Override
                    public void call()
                    {
                        wishConcert(true, new CyraRoCallback()
                        {
                            @Override
                            public void call()
                            {
                                setCurrentButtonStatus(expiredWishedStatus);
                                addWish();
                                deleteTraveled();
                            }
                        });
                    }
                });
            }

            @Override
            public void onRightButtonClick()
            {
                AccountUtil.checkLogin(ConcertDetailActivity.this, new CyraRoCallback()
                {
                    @Override
                    public void call()
                    {
                        traveledConcert(false, new CyraRoCallback()
                        {
                            @Override
                            public void call()
                            {
                                setCurrentButtonStatus(expiredWishStatus);
                                deleteTraveled();
                            }
                        });
                    }
                });
            }
        };
    }


    /**
     * Sends a signed request to the wish URL, built from a string resource and the concert id:
     * POST to add, DELETE to remove. The callback runs only on success. Nothing is sent before the
     * full entity has loaded.
     */
    private void wishConcert(boolean isWish, final CyraRoCallback callback)
    {
        if (currentConcertEntity != null)
        {
            int method;
            if (isWish)
            {
                method = Request.Method.POST;
            }
            else
            {
                method = Request.Method.DELETE;
            }
            HMACWrapRequest.Builder<HMACResponseEntity<String>> builder = (HMACWrapRequest.Builder<HMACResponseEntity<String>>) new HMACWrapRequest.Builder<HMACResponseEntity<String>>(this, new TypeReference<HMACResponseEntity<String>>()
            {
            }, String.format(getString(R.string.net_request_wish), currentConcertEntity.getId()))
                    .setListener(new HMACRequest.Listener<String>()
                    {
                        @Override
                        public void onResponse(HMACResponseEntity<String> result)
                        {
                            if (callback != null)
                            {
                                callback.call();
                            }
                        }
                    }).setErrorListener(new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            if (error != null && error.getMessage() != null)
                            {
                                // The error message is parsed back into a response entity; if no
                                // description can be read from it, no toast is shown.
                                HMACResponseEntity<String> responseEntity = HMACTool.getErrorResponseEntity(error.getMessage());
                                if (responseEntity != null && responseEntity.getDescription() != null)
                                {
                                    ToastUtil.show(ConcertDetailActivity.this, responseEntity.getDescription());
                                }
                            }
                        }
                    });

            builder.setMethod(method).execute();
        }
    }

    /**
     * Follows the same request pattern as wishConcert against the traveled URL; isWish chooses
     * POST to mark or DELETE to unmark.
     */
    private void traveledConcert(boolean isWish, final CyraRoCallback callback)
    {
        if (currentConcertEntity != null)
        {
            int method;
            if (isWish)
            {
                method = Request.Method.POST;
            }
            else
            {
                method = Request.Method.DELETE;
            }
            HMACWrapRequest.Builder<HMACResponseEntity<String>> builder = (HMACWrapRequest.Builder<HMACResponseEntity<String>>) new HMACWrapRequest.Builder<HMACResponseEntity<String>>(this, new TypeReference<HMACResponseEntity<String>>()
            {
            }, String.format(getString(R.string.net_request_traveled), currentConcertEntity.getId()))
                    .setListener(new HMACRequest.Listener<String>()
                    {
                        @Override
                        public void onResponse(HMACResponseEntity<String> result)
                        {
                            if (callback != null)
                            {
                                callback.call();
                            }
                        }
                    }).setErrorListener(new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            if (error != null && error.getMessage() != null)
                            {
                                HMACResponseEntity<String> responseEntity = HMACTool.getErrorResponseEntity(error.getMessage());
                                if (responseEntity != null && responseEntity.getDescription() != null)
                                {
                                    ToastUtil.show(ConcertDetailActivity.this, responseEntity.getDescription());
                                }
                            }
                        }
                    });

            builder.setMethod(method).execute();

        }
    }

    /**
     * Prepends the signed-in user to the displayed wished list, matching the newest-first order
     * from bindWantToUsers. The count text then shows this local list's size, and the section is
     * shown. Without a profile nothing changes. Without a legacy id, only the count and the
     * visibility are refreshed.
     */
    private void addWish()
    {
        if (AppUtil.getsProfileUser() != null)
        {
            ProfileUser profileUser = AppUtil.getsProfileUser();
            if (profileUser.getLegacy_user_id() != null)
            {
                long id = profileUser.getLegacy_user_id();
                wantToUsers.add(0, new UserBaseEntity(id, profileUser.getDisplay_name(), profileUser.getDisplay_name(), profileUser.getLogo(), "", false, profileUser.is_guru_user()));
                wantToUserListAdapter.notifyDataSetChanged();
            }
            wantToUsersCountTextView.setText(wantToUsers.size() > 99 ? getString(R.string.max_count) : String.valueOf(wantToUsers.size()));


            if (wantToUsers.size() > 0)
            {
                showWantTo();
            }
            else
            {
                hideWantTo();
            }
        }
    }

    /**
     * Removes entries whose id matches the signed-in user's legacy id, refreshes the count from
     * the local list and hides the section once the list is empty.
     */
    private void deleteWish()
    {
        if (AppUtil.getsProfileUser() != null)
        {
            ProfileUser profileUser = AppUtil.getsProfileUser();
            if (profileUser.getLegacy_user_id() != null)
            {
                long id = profileUser.getLegacy_user_id();
                for (int i = 0; i < wantToUsers.size(); i++)
                {
                    if (wantToUsers.get(i).getId() == id)
                    {
                        wantToUsers.remove(i);
                    }
                }
                wantToUserListAdapter.notifyDataSetChanged();
            }
            wantToUsersCountTextView.setText(wantToUsers.size() > 99 ? getString(R.string.max_count) : String.valueOf(wantToUsers.size()));
            if (wantToUsers.size() > 0)
            {
                showWantTo();
            }
            else
            {
                hideWantTo();
            }
        }

    }

    /**
     * Prepends the signed-in user to the displayed been list, then refreshes the count and shows
     * the section. Without a profile nothing changes.
     */
    private void addTraveled()
    {
        if (AppUtil.getsProfileUser() != null)
        {
            ProfileUser profileUser = AppUtil.getsProfileUser();
            if (profileUser.getLegacy_user_id() != null)
            {
                long id = profileUser.getLegacy_user_id();
                beenUsers.add(0, new UserBaseEntity(id, profileUser.getDisplay_name(), profileUser.getDisplay_name(), profileUser.getLogo(), "", false, profileUser.is_guru_user()));
                beenUserListAdapter.notifyDataSetChanged();
            }
            beenUsersCount.setText(beenUsers.size() > 99 ? getString(R.string.max_count) : String.valueOf(beenUsers.size()));


            if (beenUsers.size() > 0)
            {
                showBeenUsers();
            }
            else
            {
                hideBeenUsers();
            }
        }
    }

    /**
     * Removes entries matching the signed-in user's legacy id from the been list, refreshes the
     * count and hides the section when the list is empty.
     */
    private void deleteTraveled()
    {
        if (AppUtil.getsProfileUser() != null)
        {
            ProfileUser profileUser = AppUtil.getsProfileUser();
            if (profileUser.getLegacy_user_id() != null)
            {
                long id = profileUser.getLegacy_user_id();
                for (int i = 0; i < beenUsers.size(); i++)
                {
                    if (beenUsers.get(i).getId() == id)
                    {
                        beenUsers.remove(i);
                    }
                }
                beenUserListAdapter.notifyDataSetChanged();
            }
            beenUsersCount.setText(beenUsers.size() > 99 ? getString(R.string.max_count) : String.valueOf(beenUsers.size()));
            if (beenUsers.size() > 0)
            {
                showBeenUsers();
            }
            else
            {
                hideBeenUsers();
            }
        }

    }

    /**
     * Every finish, including the back and redirect paths, uses the hold animation, so the screen
     * leaves without the default transition.
     */
    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.hold);
    }
}
