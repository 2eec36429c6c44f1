/*
 * Shows a singer's detail page. It reads either a parcelled base entity or a bare id from the
 * launching intent, draws what it can at once, then fetches the full singer record and, only after
 * that succeeds, the first page of comments. The returned data fills the header image with a blur
 * overlay, the genre and description, an auto-advancing pager of concerts, a strip of tracking
 * users, the recommended singers and a short comment list, with most sections hidden or replaced
 * by a placeholder when empty. Tracking the singer or a concert goes through loginCheck and a POST
 * request whose response updates mIsTracking, mTrackingUsers or the concert's own flag. Two posted
 * runnables drive motion: one advances the pager every three seconds until a drag, a pause or a
 * stop; the other slides the button bar out while content scrolls and back when scrolling ends.
 */
package com.cynofen.app.ui.activity.singer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cocosw.bottomsheet.BottomSheet;
import com.cyraro.app.lib.animation.ImageTitleTransformer;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMSilentRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.image.BlurTransformation;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.listener.OnLoginListener;
import com.cyraro.app.lib.listener.TrackingConcertCallBack;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.comment.CommentEntity;
import com.cyraro.app.lib.model.comment.CommentListResponseEntity;
import com.cyraro.app.lib.model.comment.CommentUserEntity;
import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cyraro.app.lib.model.singer.SingerBaseEntity;
import com.cyraro.app.lib.model.singer.SingerEntity;
import com.cyraro.app.lib.model.tracking.TrackingResponseEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.DateUtil;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.CircleProgressView;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.CyraRoNestedScrollView;
import com.cyraro.app.lib.views.vpi.CirclePageIndicator;
import com.cynofen.app.R;
import com.cynofen.app.adapter.pager.SchedulePagerAdapter;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.ui.activity.comment.CommentListActivity;
import com.cynofen.app.ui.activity.comment.CommentReplyActivity;
import com.cynofen.app.ui.activity.home.CyraRoHomeActivity;
import com.cynofen.app.ui.activity.users.UsersListActivity;
import com.cynofen.app.util.AccountUtil;
import com.umeng.analytics.UmengEventUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

/**
 * Registers itself in onCreate as the app bar offset listener, which drives the blur overlay, and
 * as the nested scroll listener, which drives the button bar.
 */
public class SingerDetailActivity extends CyraRoActivity implements AppBarLayout.OnOffsetChangedListener, CyraRoNestedScrollView.NestedScrollListener {
    /**
     * These fields are assigned by the view binder when the layout is bound and are set to null by
     * its unbinder; they are package-private because the binder writes them directly.
     */
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.nested_scrollview)
    CyraRoNestedScrollView mNestedScrollView;
    @BindView(R.id.title_image_view)
    ImageView mTitleImageView;
    /**
     * Receives the blurred copy of the logo; its alpha follows how far the app bar has collapsed.
     */
    @BindView(R.id.title_image_view_tmp)
    ImageView mTitleTmpImageView;
    @BindView(R.id.genre)
    TextView mGenreTextView;
    @BindView(R.id.description)
    TextView mDesTextView;
    @BindView(R.id.schedules_layout)
    RelativeLayout mScheduleLayout;
    @BindView(R.id.schedules_viewpager)
    ViewPager mScheduleViewPager;
    @BindView(R.id.schedules_title)
    TextView mScheduleTitleTextView;
    @BindView(R.id.schedules_pager_indicator)
    CirclePageIndicator mSchedulePageIndicator;
    @BindView(R.id.tracking_users_layout)
    RelativeLayout mTrackingUsersLayout;
    @BindView(R.id.tracking_users_title)
    TextView mTrackingUsersTitleTextView;
    @BindView(R.id.tracking_users_arrow_right)
    ImageView mTrackingUsersArrowImageView;
    @BindView(R.id.tracking_users_count)
    TextView mTrackingUsersCountTextView;
    @BindView(R.id.tracking_users_list_layout)
    LinearLayout mTrackingUsersListLayout;
    @BindView(R.id.tacking_users_palce_holder)
    RelativeLayout mTrackingUsersPlaceHolder;
    @BindView(R.id.comments_layout)
    RelativeLayout mCommentsLayout;
    @BindView(R.id.comments_title)
    TextView mCommentsTitleTextView;
    @BindView(R.id.comments_count)
    TextView mCommentsCountTextView;
    @BindView(R.id.comments_arrow_right)
    ImageView mCommentsArrowRight;
    @BindView(R.id.comments_list_layout)
    LinearLayout mCommentListLayout;
    @BindView(R.id.recommends_layout)
    RelativeLayout mRecommendLayout;
    @BindView(R.id.recommends_title)
    TextView mRecommendTitleTextView;
    @BindView(R.id.recommends_count)
    TextView mRecommendsCountTextView;
    @BindView(R.id.recommends_arrow_right)
    ImageView mRecommendsArrowRight;
    @BindView(R.id.recommend_list_layout)
    LinearLayout mRecommendListLayout;
    /**
     * Its visibility doubles as the loading flag that onCreateOptionsMenu reads to hide the share
     * and fav items.
     */
    @BindView(R.id.toolbar_progress)
    CircleProgressView mCircleProgressView;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    /**
     * The bar that translatYView slides by mBtnLayoutHeight.
     */
    @BindView(R.id.btn_layout)
    LinearLayout mBtnLayout;
    @BindView(R.id.btn_tacking)
    Button mFavButton;
    /**
     * Collapsed line limit for the description; onDescriptionClick toggles it between 4 and
     * Integer.MAX_VALUE.
     */
    private int mDesMaxLines = 4;
    /**
     * Null until the details request succeeds; sharing and the recommendations screen read it.
     */
    private SingerEntity mSingerEntity;
    /**
     * Used in every request URL. It stays 0 if the intent carries neither extra, and
     * getLongExtra's default of -1 is the value intentToReplyComment rejects.
     */
    private long mSingerId;
    /**
     * Last non-empty comment list received; it is handed on to the comment list screen.
     */
    private ArrayList<CommentEntity> mCommentEntities;
    /**
     * Cached app bar scroll range; 0 means it has not been read yet, so onOffsetChanged reads it
     * lazily on the first callback.
     */
    private float mTotalScrollRange;
    /**
     * mCurrentVisibility is the bar state last animated to; mFeatureVisibility below is the state
     * most recently requested by scrolling. The runnable applies the request, and translatYView
     * skips it when the two already match.
     */
    private int mCurrentVisibility = View.VISIBLE;
    private int mFeatureVisibility = View.VISIBLE;
    private LayoutInflater mLayoutInflater;
    private String mSingerName;
    /**
     * Slide distance in pixels for the button bar, read from R.dimen.btn_height_l.
     */
    private float mBtnLayoutHeight;
    /**
     * Applies the latest requested bar state. The scroll callbacks post it with a delay, and it
     * does nothing once the inherited mIsStoped flag is set.
     */
    private Runnable mBtnRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsStoped) {
                translatYView(mFeatureVisibility);
            }
        }
    };
    /**
     * Whether the current user tracks this singer; it selects track or cancel in every fav handler
     * and picks the menu icon.
     */
    private boolean mIsTracking = false;
    /**
     * Held only while an animation runs; onAnimationEnd clears it.
     */
    private ObjectAnimator mObjectAnimator;
    /**
     * Auto-advance switch for the pager. A drag or onPause sets it false, which ends the chain at
     * its next tick; onResume sets it back and restarts the chain.
     */
    private boolean mIsViewPagerAutoSlide = true;
    /**
     * Advances one page and wraps after the last: with 3 pages, current 2 equals count - 1 and
     * goes to 0, otherwise 0 goes to 1 and 1 to 2. It reposts itself only while every check
     * passes, so one failed check ends the chain.
     */
    private Runnable mSchedulePagerRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsStoped && mIsViewPagerAutoSlide && mScheduleViewPager != null && mScheduleViewPager.getAdapter() != null) {
                int count = mScheduleViewPager.getAdapter().getCount();
                int current = mScheduleViewPager.getCurrentItem();
                if (current == count - 1) {
                    current = 0;
                } else {
                    current += 1;
                }
                mScheduleViewPager.setCurrentItem(current);
                mScheduleViewPager.postDelayed(this, 3000);
            }
        }
    };
    /**
     * Users tracking this singer, as received with the details; trackSinger appends to this list
     * and cancelTrackSinger removes from it before redrawing the strip.
     */
    private ArrayList<UserBaseEntity> mTrackingUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields are used right after setContentView, so binding must have happened by
        // the time it returns.
        setContentView(R.layout.activity_singer_detail);
        mBtnLayoutHeight = getResources().getDimensionPixelSize(R.dimen.btn_height_l);
        mLayoutInflater = LayoutInflater.from(this);
        int minHeight = (int) getResources().getDimension(R.dimen.list_item_concert_l);
        // One params object is computed from the header image's own params and passed to both
        // image views, so the blurred overlay matches the sharp image's size. The app bar gets its
        // own call with the same minimum height.
        ViewGroup.LayoutParams layoutParams = ScreenUtil.getSingerImageLayoutPara(mTitleImageView.getLayoutParams(), minHeight);
        mTitleImageView.setLayoutParams(layoutParams);
        mTitleTmpImageView.setLayoutParams(layoutParams);
        mAppBarLayout.setLayoutParams(ScreenUtil.getSingerImageLayoutPara(mAppBarLayout.getLayoutParams(), minHeight));
        initScheduleViewPager();

        // A parcelled base entity takes priority over the id extra. Its name and logo are drawn at
        // once from the intent, and the full request then fills in the rest; with only an id,
        // nothing is drawn until requestService returns.
        if (getIntent().getParcelableExtra("PARA_SINGER_BASE_KEY") != null) {
            SingerBaseEntity singerBaseEntity = getIntent().getParcelableExtra("PARA_SINGER_BASE_KEY");
            if (singerBaseEntity != null) {
                mSingerId = singerBaseEntity.getId();
                mSingerName = singerBaseEntity.getStandardName();
                bindBaseData(singerBaseEntity);
                requestService(singerBaseEntity.getId());
            }
        } else if (getIntent().hasExtra("PARA_SINGER_ID_KEY")) {
            mSingerId = getIntent().getLongExtra("PARA_SINGER_ID_KEY", -1);
            requestService(mSingerId);
        }
        mAppBarLayout.addOnOffsetChangedListener(this);
        mNestedScrollView.setNestedScrollListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The range is read once and cached. With a range of 300 and an offset of -150, the
        // overlay alpha becomes 150 / 300 = 0.5, and at full collapse it is 1.
        if (mTotalScrollRange == 0) {
            mTotalScrollRange = mAppBarLayout.getTotalScrollRange();
        }
        updateImageBlur(Math.abs(verticalOffset) / mTotalScrollRange);
    }

    /**
     * The parameter is used as an alpha in 0..1, not as a blur radius. At 0 the overlay is set
     * GONE; above 0 it is shown at that opacity.
     */
    private void updateImageBlur(float radius) {
        if (radius > 0) {
            mTitleTmpImageView.setVisibility(View.VISIBLE);
            mTitleTmpImageView.setAlpha(radius);
        } else {
            mTitleTmpImageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The chain is restarted only after onPause or a drag has cleared the flag. On the first
        // resume the flag is still true, so bindScheduleData starts the chain instead. With no
        // adapter set, the restarted runnable finds nothing to do and ends.
        if (!mIsViewPagerAutoSlide) {
            mIsViewPagerAutoSlide = true;
            mScheduleViewPager.removeCallbacks(mSchedulePagerRunnable);
            runViewPagerSwitcher();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both pending runnables are dropped so nothing animates while the activity is stopped.
        mScheduleViewPager.removeCallbacks(mSchedulePagerRunnable);
        mBtnLayout.removeCallbacks(mBtnRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause runs before onStop, so by the time onStop removes the pager runnable this flag
        // is already false, and onResume will restart the chain.
        mIsViewPagerAutoSlide = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled at all; cancelled results are neither refreshed nor
        // forwarded.
        if (resultCode == RESULT_OK) {
            // 19 is the request code intentToCommentList uses. Returning OK from the comment list
            // or the reply screen reloads the first comment page, and any other OK result is
            // handed to UMShareAPI for the share SDK.
            if (requestCode == 19 ||
                    requestCode == CommentReplyActivity.REQUEST_CODE) {
                requestCommentsData();
            } else {
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs again after every invalidateOptionsMenu from updateProgressState and
        // updateTrackingState. This keeps the fav icon in step with mIsTracking and hides both
        // items while the progress view shows.
        getMenuInflater().inflate(R.menu.menu_singer_detail, menu);
        final MenuItem favMenuItem = menu.findItem(R.id.action_fav);
        favMenuItem.setIcon(getResources().getDrawable(mIsTracking ? R.mipmap.ic_faved_white : R.mipmap.ic_fav_white));
        // The item's action view shows that icon beside the title, and a tap on it selects the item.
        TextView favView = (TextView) favMenuItem.getActionView();
        favView.setCompoundDrawablesWithIntrinsicBounds(favMenuItem.getIcon(), null, null, null);
        favView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(favMenuItem);
            }
        });
        // Both items are shown only while the progress view is GONE, which holds after the details
        // request ends, whether it succeeds or fails.
        favMenuItem.setVisible(mCircleProgressView.getVisibility() == View.GONE);
        MenuItem shareMenuItem = menu.findItem(R.id.action_share);
        shareMenuItem.setVisible(mCircleProgressView.getVisibility() == View.GONE);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();
        if (id == R.id.action_share) {
            shareSingerSDK();
        } else if (id == R.id.action_fav) {
            // The same login-gated toggle as onFavClicked and onFollowClicked: once loginCheck
            // calls onLogin, mIsTracking picks cancel or track.
            loginCheck(new OnLoginListener() {
                @Override
                public void onLogin() {
                    super.onLogin();
                    if (mIsTracking) {
                        cancelTrackSinger();
                    } else {
                        trackSinger();
                    }
                }
            });
        } else {
            // Other ids fall through to the base class, whose result is returned.
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onStartNestedScroll() {
        mFeatureVisibility = View.GONE;
        if (mBtnLayout != null) {
            mBtnLayout.removeCallbacks(mBtnRunnable);
            mBtnLayout.postDelayed(mBtnRunnable, 200);
        }
    }

    @Override
    public void onStopNestedScroll() {
        mFeatureVisibility = View.VISIBLE;
        if (mBtnLayout != null) {
            mBtnLayout.removeCallbacks(mBtnRunnable);
            mBtnLayout.postDelayed(mBtnRunnable, 600);
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    }

    /**
     * Buttons btn_tacking and btn_wanna_tracking run the same toggle as the fav menu item.
     */
    @OnClick(R.id.btn_tacking)
    void onFavClicked() {
        loginCheck(new OnLoginListener() {
            @Override
            public void onLogin() {
                super.onLogin();
                if (mIsTracking) {
                    cancelTrackSinger();
                } else {
                    trackSinger();
                }
            }
        });
    }

    @OnClick(R.id.description)
    void onDescriptionClick() {
        // Toggles between the 4-line clamp and no limit; any value other than 4 counts as
        // expanded.
        if (4 == mDesMaxLines) {
            mDesMaxLines = Integer.MAX_VALUE;
        } else {
            mDesMaxLines = 4;
        }
        mDesTextView.setMaxLines(mDesMaxLines);
    }

    @OnClick(R.id.title_image_view)
    void onTitleImageView() {
    }

    @OnClick(R.id.btn_wanna_tracking)
    void onFollowClicked() {
        loginCheck(new OnLoginListener() {
            @Override
            public void onLogin() {
                super.onLogin();
                if (mIsTracking) {
                    cancelTrackSinger();
                } else {
                    trackSinger();
                }
            }
        });
    }

    /**
     * Passes the whole related-singer list, while this page itself draws at most three of them.
     */
    @OnClick(R.id.recommends_title)
    void onRecommendClicked() {
        Intent intent = new Intent(this, SingersListActivity.class);
        intent.putParcelableArrayListExtra("PARA_SINGER_LIST_KEY", mSingerEntity.getRelatedSingers());
        intent.putExtra("PARA_TITLE_KEY", getString(R.string.recommend_list_title));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }

    @OnClick(R.id.comments_title)
    void onCommentsTitle() {
        intentToCommentList();
    }

    private void requestService(long singerId) {
        // Shows the progress view and rebuilds the menu, which hides share and fav until the
        // request ends.
        updateProgressState(true);
        new HMWrapRequest.Builder<SingerEntity>(this, new TypeReference<ResponseEntity<SingerEntity>>() {
        }, String.format("/singer/details?singer_id=%1$s", singerId))
                .setListener(new HMBaseRequest.Listener<SingerEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<SingerEntity> result) {
                        // Comments are requested only after the details arrive. A null result or
                        // body leaves the page as drawn and only clears the progress state.
                        if (result != null && result.getResponseData() != null) {
                            mSingerEntity = result.getResponseData();
                            bindData(result.getResponseData());
                            requestCommentsData();
                        }
                        updateProgressState(false);
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors only clear the progress; the page keeps whatever bindBaseData drew from
                // the intent.
                updateProgressState(false);
            }
        }).execute();
    }

    private void updateProgressState(boolean show) {
        mCircleProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        this.invalidateOptionsMenu();
    }

    /**
     * Built on the first share and then reused. Its listener reads mSingerEntity and mSingerName
     * at click time, so it always uses the current values.
     */
    private BottomSheet sheet;

    private void shareSingerSDK() {
        // Nothing happens before the details load. The analytics event is sent each time the sheet
        // is shown.
        if (mSingerEntity != null) {
            if (sheet == null) {
                sheet = new BottomSheet.Builder(this, R.style.CyraRoBottomSheet_Dialog)
                        .sheet(R.menu.menu_share_board).grid()
                        .listener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sina gets one text built from the name and the share URL, with
                                // the logo resized to 80 by 80. The other platforms get the name
                                // as title, the URL as target link and the logo unresized. An id
                                // that matches none of them leaves media null, and nothing is
                                // shared.
                                if (which == R.id.sina) {
                                    UMImage umImage = new UMImage(SingerDetailActivity.this, mSingerEntity.getLogo());
                                    umImage.resize(80, 80);
                                    new ShareAction(SingerDetailActivity.this).setPlatform(SHARE_MEDIA.SINA).withText
                                            (String.format(getString(R.string.share_singer_sina_format), mSingerName, mSingerEntity.getShareUrl())
                                            ).withMedia(umImage)
                                            .setCallback(new UMShareListener() {
                                                @Override
                                                public void onResult(SHARE_MEDIA share_media) {
                                                    ToastUtil.show(SingerDetailActivity.this,getString(R.string.share_success));
                                                }

                                                @Override
                                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                    ToastUtil.showError(SingerDetailActivity.this,getString(R.string.share_fail));
                                                }

                                                @Override
                                                public void onCancel(SHARE_MEDIA share_media) {
                                                    ToastUtil.show(SingerDetailActivity.this,getString(R.string.share_cancel));
                                                }
                                            }).share();
                                } else {
                                    SHARE_MEDIA media = null;
                                    if (which == R.id.wechat) {
                                        media = SHARE_MEDIA.WEIXIN;
                                    } else if (which == R.id.qq) {
                                        media = SHARE_MEDIA.QQ;
                                    } else if (which == R.id.qzone) {
                                        media = SHARE_MEDIA.QZONE;
                                    } else if (which == R.id.wxcircle) {
                                        media = SHARE_MEDIA.WEIXIN_CIRCLE;
                                    }
                                    if (media != null) {
                                        new ShareAction(SingerDetailActivity.this).setPlatform(media)
                                                .withText(String.format(getString(R.string.share_singer_title_format), mSingerEntity.getStandardName()))
                                                .withTitle(mSingerName)
                                                .withTargetUrl(mSingerEntity.getShareUrl())
                                                .withMedia(new UMImage(SingerDetailActivity.this, mSingerEntity.getLogo()))
                                                .setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                        ToastUtil.show(SingerDetailActivity.this,getString(R.string.yizhibo_share_success));
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                        ToastUtil.showError(SingerDetailActivity.this,getString(R.string.yizhibo_share_fail));
                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {
                                                        ToastUtil.show(SingerDetailActivity.this,getString(R.string.share_cancel));
                                                    }
                                                }).share();
                                    }
                                }
                            }
                        }).build();
            }
            sheet.show();
            UmengEventUtil.sendSingerDetailAction(this, "Share");
        }
    }

    private void requestCommentsData() {
        // Always fetches page 1 for the current mSingerId. Failures are ignored, which leaves the
        // current list in place.
        new HMWrapRequest.Builder<CommentListResponseEntity>(this, new TypeReference<ResponseEntity<CommentListResponseEntity>>() {
        }, String.format("/singer/show_comments?singer_id=%1$s&page_index=%2$s"
                , mSingerId, 1))
                .setListener(new HMBaseRequest.Listener<CommentListResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<CommentListResponseEntity> result) {
                        if (result != null && result.getResponseData() != null) {
                            bindCommentData(result.getResponseData().getComments());
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }).execute();
    }

    private void initScheduleViewPager() {
        int width = ScreenUtil.sScreenWidth;
        int minHeight = (int) getResources().getDimension(R.dimen.list_item_concert_l);
        // The pager is half the screen width but never shorter than list_item_concert_l: a 1080 px
        // wide screen gives 540 unless the minimum is larger.
        int pagerHeight = width / 2 > minHeight ? width / 2 : minHeight;
        ViewGroup.LayoutParams layoutParams = mScheduleViewPager.getLayoutParams();
        layoutParams.height = pagerHeight;
        mScheduleViewPager.setLayoutParams(layoutParams);
        ImageTitleTransformer imageTitleTransformer = new ImageTitleTransformer(R.id.image, R.id.info_layout);
        mScheduleViewPager.setPageTransformer(false, imageTitleTransformer);
    }


    /**
     * Loads the logo twice: sharp into the header, and through BlurTransformation(this, 15) into
     * the overlay that updateImageBlur fades in. The name, used by the title and the share texts,
     * and the title text styles are applied only when a name exists.
     */
    private void bindBaseData(SingerBaseEntity singerBaseEntity) {
        PicassoUtil.loadPlaceholder(this, singerBaseEntity.getLogo()).into(mTitleImageView);
        PicassoUtil.load(this, singerBaseEntity.getLogo()).transform(new BlurTransformation(this, 15)).into(mTitleTmpImageView);
        if (!TextUtils.isEmpty(singerBaseEntity.getStandardName())) {
            mSingerName = singerBaseEntity.getStandardName();
            mCollapsingToolbarLayout.setTitle(mSingerName);
            mCollapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.Widget_CyraRo_TextView_Title_White);
            mCollapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.Widget_CyraRo_TextView_Title_White_Large);
        }
    }

    private void bindData(SingerEntity singerEntity) {
        // Redraws the logo and name from the full record, which replaces anything drawn earlier
        // from the intent.
        bindBaseData(singerEntity);
        if (!TextUtils.isEmpty(singerEntity.getBriefIntroduction())) {
            // The four tab characters indent the first line of the introduction.
            mDesTextView.setText("\t\t\t\t" + singerEntity.getBriefIntroduction());
            mDesTextView.setVisibility(View.VISIBLE);
        } else {
            mDesTextView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(singerEntity.getGenre())) {
            mGenreTextView.setText(singerEntity.getGenre());
            mGenreTextView.setVisibility(View.VISIBLE);
        } else {
            mGenreTextView.setVisibility(View.GONE);
        }

        // The button label and mIsTracking both come from isTracked, so the button, the fav menu
        // icon and the handlers start out in agreement.
        mFavButton.setText(getString(singerEntity.isTracked() ? R.string.cancel_tracking : R.string.tracking_sub));
        updateTrackingState(singerEntity.isTracked());

        bindScheduleData(singerEntity.getAttendConcerts());
        mTrackingUsers = singerEntity.getTrackedUsers();
        bindTrackingUsers(mTrackingUsers);
        bindRecommendSingerList(singerEntity);
        // The bottom bar and the button bar are set visible here, once the full record is bound.
        mBottomLayout.setVisibility(View.VISIBLE);
        mBtnLayout.setVisibility(View.VISIBLE);
    }

    private void bindScheduleData(ArrayList<ConcertBaseEntity> schecules) {
        if (schecules != null && schecules.size() > 0) {
            // The adapter reports a tap on a concert together with its button. The callback picks
            // track or cancel from the concert's own flag, which trackConcert and
            // cancelTrackingConcert flip on success.
            mScheduleViewPager.setAdapter(new SchedulePagerAdapter(this, schecules, new TrackingConcertCallBack() {
                @Override
                public void onTrackingCliked(final ConcertBaseEntity concertBaseEntity, final ImageButton view) {
                    loginCheck(new OnLoginListener() {
                        @Override
                        public void onLogin() {
                            super.onLogin();
                            if (concertBaseEntity.isTracked()) {
                                cancelTrackingConcert(concertBaseEntity, view);
                            } else {
                                trackConcert(concertBaseEntity, view);
                            }
                        }
                    });
                }
            }));
            mSchedulePageIndicator.setViewPager(mScheduleViewPager);
            // A drag by the user clears the auto-slide flag, so the next scheduled tick stops
            // instead of advancing; onResume can restart it later.
            mSchedulePageIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        mIsViewPagerAutoSlide = false;
                    }
                }
            });
            // The indicator and auto-advance are used only with two or more concerts; a single
            // concert shows one static page.
            mSchedulePageIndicator.setVisibility(schecules.size() > 1 ? View.VISIBLE : View.GONE);
            if (schecules.size() > 1) {
                mSchedulePageIndicator.setVisibility(View.VISIBLE);
                runViewPagerSwitcher();
            } else {
                mSchedulePageIndicator.setVisibility(View.GONE);
            }
        } else {
            // With no concerts, the whole schedule section is hidden.
            mScheduleLayout.setVisibility(View.GONE);
        }
    }

    private void bindTrackingUsers(final ArrayList<UserBaseEntity> userEntities) {
        int cellPadding = (int) getResources().getDimension(R.dimen.padding_l);
        int cellWidth = (int) getResources().getDimension(R.dimen.icon_size_ss);
        // The strip holds as many avatars as fit in one row, as computed by getCellCount from the
        // screen width.
        int maxCellCount = getCellCount(cellPadding, cellWidth);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = cellPadding;

        // Cleared first so that repeated calls after track and cancel rebuild the strip instead of
        // appending to it.
        mTrackingUsersListLayout.removeAllViews();
        if (userEntities != null && userEntities.size() > 0) {
            int count = userEntities.size();
            int userCount = count > maxCellCount ? maxCellCount : count;
            // Counts above 99 show the max_count string instead of the number.
            mTrackingUsersCountTextView.setText(count > 99 ? getString(R.string.max_count) : String.valueOf(count));
            // Shows the last userCount users, newest-added first: with 10 users and room for 6, i
            // runs from 9 down to 4. Users appended by trackSinger therefore appear at the front.
            for (int i = count - 1; i >= count - userCount; i--) {
                mTrackingUsersListLayout.addView(getUserCellView(userEntities.get(i)), layoutParams);
            }
            mTrackingUsersTitleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SingerDetailActivity.this, UsersListActivity.class);
                    intent.putParcelableArrayListExtra("PARA_USER_BASE_LIST_KEY", userEntities);
                    intent.putExtra("PARA_TITLE_KEY", getString(R.string.concert_followers));
                    startActivity(intent);
                }
            });

            mTrackingUsersListLayout.setVisibility(View.VISIBLE);
            mTrackingUsersPlaceHolder.setVisibility(View.GONE);
            mTrackingUsersTitleTextView.setClickable(true);
            mTrackingUsersTitleTextView.setClickable(true);
            mTrackingUsersArrowImageView.setVisibility(View.VISIBLE);
            mTrackingUsersCountTextView.setVisibility(View.VISIBLE);
        } else {
            // Without users, the list is swapped for a placeholder and the title stops being
            // clickable, but the section itself stays visible.
            mTrackingUsersListLayout.setVisibility(View.GONE);
            mTrackingUsersPlaceHolder.setVisibility(View.VISIBLE);
            mTrackingUsersTitleTextView.setClickable(false);
            mTrackingUsersTitleTextView.setClickable(false);
            mTrackingUsersArrowImageView.setVisibility(View.GONE);
            mTrackingUsersCountTextView.setVisibility(View.GONE);
        }
        mTrackingUsersLayout.setVisibility(View.VISIBLE);
    }

    private void bindRecommendSingerList(SingerEntity singerEntity) {
        mRecommendListLayout.removeAllViews();
        if (singerEntity.getRelatedSingers() != null && singerEntity.getRelatedSingers().size() > 0) {
            int count = singerEntity.getRelatedSingers().size();
            // At most three recommended singers are drawn: 5 related singers gives hasMore and 3
            // cells, while the count label still shows 5.
            boolean hasMore = count > 3 ? true : false;
            int singerCount = hasMore ? 3 : count;
            mRecommendsCountTextView.setText(count > 99 ? getString(R.string.max_count) : String.valueOf(count));
            for (int i = 0; i < singerCount; i++) {
                mRecommendListLayout.addView(getSingerCellView(singerEntity.getRelatedSingers().get(i)));
            }
            mRecommendLayout.setVisibility(View.VISIBLE);
            mRecommendListLayout.setVisibility(View.VISIBLE);
        } else {
            mRecommendLayout.setVisibility(View.GONE);
        }
    }

    private void intentToCommentList() {
        UmengEventUtil.sendSingerDetailAction(this, "Comment");
        Intent intent = new Intent(this, CommentListActivity.class);
        intent.putExtra("PARA_COMMENT_PARA_ID_KEY", mSingerId);
        intent.putExtra("PARA_COMMETN_TYPE_KEY", 0);
        // Cached comments are attached only when there are some. Request code 19 makes
        // onActivityResult reload the comments when this screen returns OK.
        if (mCommentEntities != null && mCommentEntities.size() > 0) {
            intent.putParcelableArrayListExtra("PARA_COMMENT_LIST_KEY", mCommentEntities);
        }
        startActivityForResult(intent, 19);
        overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }

    private void intentToReplyComment(final CommentEntity commentEntity) {
        // Replying to one's own comment is blocked by comparing the profile's legacy user id with
        // the comment author's id. With no profile loaded, this check is skipped.
        if (AppUtil.getsProfileUser() != null && AppUtil.getsProfileUser().getLegacy_user_id().longValue() == commentEntity.getUser_id()) {
            ToastUtil.show(this, getString(R.string.can_not_reply_to_self_hint));
            return;
        }
        // A reply needs a singer id; the -1 default from getLongExtra is rejected with an error
        // toast.
        if (mSingerId != -1) {
            Intent intent = CommentReplyActivity.createIntent(this);
            intent.putExtra("PARA_COMMENT_PARA_ID_KEY", mSingerId);
            intent.putExtra("PARA_REPLY_COMMENT_TARGET_COMMENT_ID_KEY", commentEntity.getId());
            intent.putExtra("PARA_COMMETN_TYPE_KEY", 0);
            startActivityForResult(intent, CommentReplyActivity.REQUEST_CODE);
        } else {
            ToastUtil.showError(this, getString(R.string.live_shot_wrong_id_hint));
        }
    }

    private void bindCommentData(ArrayList<CommentEntity> commentEntities) {
        mCommentListLayout.removeAllViews();
        if (commentEntities != null && commentEntities.size() > 0) {
            // mCommentEntities is replaced only by a non-empty list.
            mCommentEntities = commentEntities;
            int count = mCommentEntities.size();
            mCommentsCountTextView.setText(count > 99 ? getString(R.string.max_count) : String.valueOf(count));
            mCommentsCountTextView.setVisibility(View.VISIBLE);
            // At most three comments are drawn; the count label shows the full count, or max_count
            // above 99.
            int shownCount = count > 3 ? 3 : count;
            for (int i = 0; i < shownCount; i++) {
                mCommentListLayout.addView(getCommentCellView(commentEntities.get(i), i));
            }
        } else {
            mCommentsCountTextView.setVisibility(View.GONE);
        }
        // The add-comment button is appended after the comments, and it also appears alone when
        // there are none.
        mCommentListLayout.addView(getAddCommentView());
    }

    private View getCommentCellView(final CommentEntity commentEntity, int position) {
        View view = mLayoutInflater.inflate(R.layout.list_cell_comment, null);
        CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.user_head_icon);
        PicassoUtil.loadPlaceholder(this, commentEntity.getLogo()).into(circleImageView);
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar hands the author's id to AccountUtil.checkLogin.
                AccountUtil.checkLogin(SingerDetailActivity.this, commentEntity.getUser_id());
            }
        });
        // Content, name and date are each set only when present, with the date requiring a time
        // above 0; otherwise the inflated layout's own text stays.
        if (!TextUtils.isEmpty(commentEntity.getContent())) {
            FontTextView contentTextView = (FontTextView) view.findViewById(R.id.review_content);
            // A reply with at least one @ user reads as the author's name, then comment_reply,
            // then the first @ user's display name, with the content on a new line. Otherwise the
            // content alone is shown.
            if (commentEntity.is_reply() && commentEntity.getAt_user_list() != null && commentEntity.getAt_user_list().size() > 0) {
                contentTextView.setText(commentEntity.getDisplayName()
                        + getString(R.string.comment_reply)
                        + ((CommentUserEntity) commentEntity.getAt_user_list().get(0)).getDisplay_name()
                        + "\n" + commentEntity.getContent());
            } else {
                contentTextView.setText(commentEntity.getContent());
            }
        }
        if (!TextUtils.isEmpty(commentEntity.getDisplayName())) {
            FontTextView dispalyTextView = (FontTextView) view.findViewById(R.id.review_user_name);
            dispalyTextView.setText(commentEntity.getDisplayName());
        }
        if (commentEntity.getTime() > 0) {
            FontTextView dateTextView = (FontTextView) view.findViewById(R.id.review_date);
            dateTextView.setText(DateUtil.formatDateYYMMDD(commentEntity.getTime()));
        }
        View clickableView = view.findViewById(R.id.clickable_view);
        clickableView.setClickable(true);
        clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row asks for login and then opens the reply screen for this comment.
                loginCheck(new OnLoginListener() {
                    @Override
                    public void onLogin() {
                        super.onLogin();
                        intentToReplyComment(commentEntity);
                    }
                });
            }
        });
        // Rows alternate by position: rows 0 and 2 get bg_gray_dark, and row 1 gets white.
        clickableView.setBackgroundResource(position % 2 == 0 ? R.color.bg_gray_dark : R.color.white);
        return view;
    }

    private View getAddCommentView() {
        // Inflated with the list as parent but not attached, so its layout params come from the
        // list; bindCommentData attaches it with addView.
        View view = mLayoutInflater.inflate(R.layout.layout_btn_add_comment, mCommentListLayout, false);
        Button button = (Button) view.findViewById(R.id.add_comment);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToCommentList();
            }
        });
        return view;
    }

    private void trackSinger() {
        // The progress dialog stays up until one of the two listeners hides it.
        showProgressDialog();
        UmengEventUtil.sendSingerDetailAction(this, "Follow");
        new HMWrapRequest.Builder<TrackingResponseEntity>(this, new TypeReference<ResponseEntity<TrackingResponseEntity>>() {
        }, String.format("/track/singer?singer_id=%1$s", mSingerId))
                .setListener(new HMBaseRequest.Listener<TrackingResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<TrackingResponseEntity> response) {
                        // On success the state flips to tracked, which rebuilds the menu. The
                        // returned user, when present, is appended and the strip redrawn; a
                        // response without that user leaves the strip unchanged.
                        hideProgressDialog();
                        updateTrackingState(true);
                        ToastUtil.show(SingerDetailActivity.this, getString(R.string.track_success));
                        mFavButton.setText(getString(R.string.cancel_tracking));
                        if (response.getResponseData() != null && response.getResponseData().getTrackedUser() != null) {
                            // mTrackingUsers can be null if the details carried no list, so it is
                            // created here.
                            if (mTrackingUsers == null) {
                                mTrackingUsers = new ArrayList<UserBaseEntity>();
                            }
                            mTrackingUsers.add(response.getResponseData().getTrackedUser());
                            bindTrackingUsers(mTrackingUsers);
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideProgressDialog();
                ToastUtil.showError(SingerDetailActivity.this, getString(R.string.track_error));
            }
        }).setMethod(Request.Method.POST).execute();
    }

    private void cancelTrackSinger() {
        showProgressDialog();
        UmengEventUtil.sendSingerDetailAction(this, "Cancel");
        new HMWrapRequest.Builder<TrackingResponseEntity>(this, new TypeReference<ResponseEntity<TrackingResponseEntity>>() {
        }, String.format("/cancel_track/singer?singer_id=%1$s", mSingerId))
                .setListener(new HMBaseRequest.Listener<TrackingResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<TrackingResponseEntity> response) {
                        hideProgressDialog();
                        updateTrackingState(false);
                        ToastUtil.show(SingerDetailActivity.this, getString(R.string.cancel_track_success));
                        mFavButton.setText(getString(R.string.tracking_sub));
                        // Removes the first user whose id matches the returned one and redraws the
                        // strip. The return right after remove is needed because count was read
                        // before the loop: continuing past a removal would call get one index past
                        // the end of the shortened list.
                        if (response.getResponseData() != null && response.getResponseData().getTrackedUser() != null && mTrackingUsers != null) {
                            UserBaseEntity trackedUser = response.getResponseData().getTrackedUser();
                            int count = mTrackingUsers.size();
                            for (int i = 0; i < count; i++) {
                                if (mTrackingUsers.get(i).getId() == trackedUser.getId()) {
                                    mTrackingUsers.remove(i);
                                    bindTrackingUsers(mTrackingUsers);
                                    return;
                                }
                            }
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideProgressDialog();
                ToastUtil.showError(SingerDetailActivity.this, getString(R.string.cancel_track_error));
            }
        }).setMethod(Request.Method.POST).execute();
    }

    private void updateTrackingState(boolean isTracking) {
        // Stores the state and rebuilds the menu so the fav icon matches it.
        this.mIsTracking = isTracking;
        this.invalidateOptionsMenu();
    }

    /**
     * Concert tracking uses HMSilentRequest. Success swaps the button icon and sets the concert's
     * flag, which the adapter callback reads on the next tap; an error changes neither.
     */
    private void trackConcert(final ConcertBaseEntity concertBaseEntity, final ImageButton imageButton) {
        showProgressDialog();
        new HMSilentRequest.Builder(this, String.format("/track/concert?concert_id=%1$s", concertBaseEntity.getId()))
                .setListener(new HMSilentRequest.Listener() {
                    @Override
                    public void onResponse(ResponseEntity<String> stringResponseEntity) {
                        hideProgressDialog();
                        ToastUtil.show(SingerDetailActivity.this, getString(R.string.track_success));
                        imageButton.setImageResource(R.mipmap.ic_faved_white);
                        concertBaseEntity.setTracked(true);
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideProgressDialog();
                ToastUtil.showError(SingerDetailActivity.this, getString(R.string.track_error));
            }
        }).setMethod(Request.Method.POST).execute();
    }

    /**
     * Reverse of trackConcert: on success it restores the unfaved icon and clears the concert's
     * flag.
     */
    private void cancelTrackingConcert(final ConcertBaseEntity concertBaseEntity, final ImageButton imageButton) {
        showProgressDialog();
        new HMSilentRequest.Builder(this, String.format("/cancel_track/concert?concert_id=%1$s", concertBaseEntity.getId()))
                .setListener(new HMSilentRequest.Listener() {
                    @Override
                    public void onResponse(ResponseEntity<String> stringResponseEntity) {
                        hideProgressDialog();
                        ToastUtil.show(SingerDetailActivity.this, getString(R.string.cancel_track_success));
                        imageButton.setImageResource(R.mipmap.ic_fav_white);
                        concertBaseEntity.setTracked(false);
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideProgressDialog();
                ToastUtil.showError(SingerDetailActivity.this, getString(R.string.cancel_track_error));
            }
        }).setMethod(Request.Method.POST).execute();
    }

    private View getUserCellView(final UserBaseEntity userBaseEntity) {
        View view = mLayoutInflater.inflate(R.layout.list_cell_user, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        PicassoUtil.loadPlaceholder(this, userBaseEntity.getLogo()).into(imageView);
        if (!TextUtils.isEmpty(userBaseEntity.getDisplayName())) {
            FontTextView fontTextView = (FontTextView) view.findViewById(R.id.name);
            fontTextView.setText(userBaseEntity.getDisplayName());
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a tracking user's avatar asks for login, then passes that user's id to
                // AccountUtil.checkLogin.
                loginCheck(new OnLoginListener() {
                    @Override
                    public void onLogin() {
                        super.onLogin();
                        AccountUtil.checkLogin(SingerDetailActivity.this, userBaseEntity.getId());
                    }
                });
            }
        });
        return view;
    }

    private int getCellCount(int padding, int cellWidth) {
        int screenWidth = ScreenUtil.sScreenWidth;
        int parentPadding = (int) getResources().getDimension(R.dimen.padding_l);
        // Integer division gives the whole cells that fit after one padding_l is subtracted from
        // the screen width: 1080 px with 48 px padding and 120 px cells gives (1080 - 48) / (120 +
        // 48) = 1032 / 168 = 6.
        return (screenWidth - parentPadding) / (cellWidth + padding);
    }

    private View getSingerCellView(final SingerBaseEntity singerBaseEntity) {
        View view = mLayoutInflater.inflate(R.layout.list_cell_recommend_singer, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        PicassoUtil.loadPlaceholder(this, singerBaseEntity.getLogo()).into(imageView);
        if (!TextUtils.isEmpty(singerBaseEntity.getStandardName())) {
            FontTextView textView = (FontTextView) view.findViewById(R.id.title);
            textView.setText(singerBaseEntity.getStandardName());
        }
        // The feature count line is filled only when the count is above 0, using
        // feature_contcerts_count_format.
        if (singerBaseEntity.getFeatureCount() > 0) {
            TextView concertCountTextView = (TextView) view.findViewById(R.id.description);
            concertCountTextView.setText(String.format(getString(R.string.feature_contcerts_count_format), singerBaseEntity.getFeatureCount()));
        }
        View clickableView = view.findViewById(R.id.clickable_view);
        clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new detail page for the related singer with its base entity. That page
                // takes the base-entity path in onCreate and draws the logo and name before its
                // own request returns.
                Intent intent = new Intent(SingerDetailActivity.this, SingerDetailActivity.class);
                intent.putExtra("PARA_SINGER_BASE_KEY", singerBaseEntity);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Posts only the first tick; the runnable reposts itself. Each call starts another chain next
     * to any pending one, which is why onResume removes the pending one first.
     */
    private void runViewPagerSwitcher() {
        mScheduleViewPager.postDelayed(mSchedulePagerRunnable, 3000);
    }

    public void translatYView(int visible) {
        // Returns early when the bar is already in the requested state, so repeated scroll
        // callbacks do not restart the animation.
        if (mCurrentVisibility != visible) {
            mCurrentVisibility = visible;
            boolean show = visible == View.VISIBLE ? true : false;
            // Showing animates translationY from mBtnLayoutHeight to 0; hiding animates from 0 to
            // mBtnLayoutHeight, pushing the bar down by that distance over 300 ms.
            float start = show ? mBtnLayoutHeight : 0, end = !show ? mBtnLayoutHeight : 0;
            mObjectAnimator = ObjectAnimator.ofFloat(mBtnLayout, "translationY", start, end);
            mObjectAnimator.setDuration(300);
            mObjectAnimator.setInterpolator(new LinearOutSlowInInterpolator());
            mObjectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mObjectAnimator = null;
                }
            });
            mObjectAnimator.start();
        }
    }

    @Override
    public void navigateUp() {
        // When the intent flags a launch from an advertisement, up opens CyraRoHomeActivity and
        // finishes this page; otherwise the base class handles up.
        if (getIntent().hasExtra("PARA_IS_START_FROM_ADVERTISEMENT")
                && getIntent().getBooleanExtra("PARA_IS_START_FROM_ADVERTISEMENT", false)) {
            Intent intent = new Intent(this, CyraRoHomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.navigateUp();
        }
    }
}
