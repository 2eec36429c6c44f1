/*
 * Shows another user's profile: name, avatar and badge, music style, followed singers, concerts,
 * live shots and recommended users, plus follow and private-message actions. onCreate takes either
 * a parcelled base user or a bare id from the intent. It fills what it can at once, then fetches
 * the full profile, and bindData redraws every section from that response. The last response is
 * kept in mUserOtherEntity, which the click handlers read for follow state, block state and list
 * contents. Follower and fan counts come from a separate request, repeated on every resume. Follow
 * and unfollow are POST requests that update the icon and the cached flag on success.
 */
package com.cynofen.app.ui.activity.users;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.makeramen.RoundedImageView;
import com.cyraro.app.lib.animation.RecommendUserTransformer;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.image.SquareImageView;
import com.cyraro.app.lib.model.account.FansFollowersListResponseEntity;
import com.cyraro.app.lib.model.account.RecommendUserEntity;
import com.cyraro.app.lib.model.account.UserAccountEntity;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.account.UserOtherEntity;
import com.cyraro.app.lib.model.base.BooleanResponseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cyraro.app.lib.model.liveshot.ConcertLiveShotEntity;
import com.cyraro.app.lib.model.singer.SingerBaseEntity;
import com.cyraro.app.lib.model.stylecheck.StyleCheckItemEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.ColorUtils;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.RippleView;
import com.cyraro.app.lib.views.effectScroll.ObservableScrollView;
import com.cyraro.app.lib.views.effectScroll.ObservableScrollViewCallbacks;
import com.cyraro.app.lib.views.effectScroll.ScrollState;
import com.cyraro.app.lib.views.vpi.CirclePageIndicator;
import com.cynofen.app.R;
import com.cynofen.app.adapter.pager.RecommendUsersPagerAdapter;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.ui.activity.account.FansFollowListActivity;
import com.cynofen.app.ui.activity.concert.ConcertDetailActivity;
import com.cynofen.app.ui.activity.concert.ConcertListSmallActivity;
import com.cynofen.app.ui.activity.liveshot.PersonalLiveShotActivity;
import com.cynofen.app.ui.activity.msg.PrvateChatActivity;
import com.cynofen.app.ui.activity.singer.SingerDetailActivity;
import com.cynofen.app.ui.activity.singer.SingersListActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Registered as its own scroll-view callback in onCreate.
 */
public class UserDetailActivity extends CyraRoActivity implements ObservableScrollViewCallbacks {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitleTextView;

    @BindView(R.id.scroll_view)
    ObservableScrollView mObservableScrollView;

    @BindView(R.id.style_title)
    TextView mStyleTitleTextView;

    @BindView(R.id.style_imageview)
    ImageView mStyleImageView;

    @BindView(R.id.style_des)
    TextView mStyleDesShortTextView;

    @BindView(R.id.user_head_icon)
    CircleImageView mHeadIconImageView;

    @BindView(R.id.vip_icon)
    ImageView vipIcon;

    @BindView(R.id.user_name)
    TextView mUserNameTextView;

    @BindView(R.id.tracking_singers_layout)
    RelativeLayout mTrackingSingersLayout;

    @BindView(R.id.tracking_singers_list_layout)
    LinearLayout mTrackingSingersListLayout;

    @BindView(R.id.tracking_singers_count)
    TextView mTrackingSingersCountTextView;

    @BindView(R.id.tracking_singers_place_holder)
    RelativeLayout mTrackingSingersPlaceHolder;

    @BindView(R.id.tracking_singers_arrow_right)
    ImageView mTrackingSingersArrowRight;

    @BindView(R.id.tracking_singers_title)
    TextView mTrackingSingersTitle;

    @BindView(R.id.tracking_concerts_layout)
    RelativeLayout mTrackingConcertsLayout;

    @BindView(R.id.tracking_concerts_list_layout)
    LinearLayout mTrackingConcertsListLayout;

    @BindView(R.id.tracking_concerts_count)
    TextView mTrackingConcertCountTextView;

    @BindView(R.id.tracking_concerts_place_holder)
    RelativeLayout mTrackingConcertsPlaceHolder;

    @BindView(R.id.tracking_concerts_arrow_right)
    ImageView mTrackingConcertsArrowRight;

    @BindView(R.id.tracking_concerts_title)
    TextView mTrackingConcertsTitle;

    @BindView(R.id.recommend_users_layout)
    RelativeLayout mRecommendUsersLayout;

    @BindView(R.id.recommend_users_viewpager)
    ViewPager mRecommendUsersViewPager;

    @BindView(R.id.recommend_users_pager_indicator)
    CirclePageIndicator mRecommendUsersIndicator;

    @BindView(R.id.followers_title)
    TextView mFollowCount;

    @BindView(R.id.fans_title)
    TextView mFansCount;

    @BindView(R.id.btn_follow)
    ImageView mBtnTrack;

    @BindView(R.id.btn_send_message)
    ImageView mBtnSendMessage;

    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;

    /**
     * Header height in pixels, used by updateABSBar as the scroll distance over which toolbar
     * colours change.
     */
    private int mHeaderHeight;

    /**
     * Colour resources are resolved once in onCreate and reused for blending.
     */
    private int mTransparentColor;

    private int mToolbarColor;

    private int mHotMusicColor;

    private LayoutInflater mLayoutInflater;

    /**
     * Full profile from the last successful view_other_people response. It stays null until that
     * response arrives, so each handler that reads it checks for null.
     */
    private UserOtherEntity mUserOtherEntity;

    /**
     * Id of the user being shown. It stays 0 when the intent carries neither extra, and is -1 if
     * the id extra holds no long value.
     */
    private long mUserId;

    @BindView(R.id.tracking_live_shot_arrow_right)
    ImageView trackingLiveShotArrowRight;

    @BindView(R.id.tracking_live_shot_count)
    TextView trackingLiveShotCount;

    @BindView(R.id.tracking_live_shot_title_layout)
    RelativeLayout trackingLiveShotTitleLayout;

    @BindView(R.id.tracking_live_shot_list_layout)
    LinearLayout trackingLiveShotListLayout;

    @BindView(R.id.tracking_live_shot_add)
    TextView trackingLiveShotAdd;

    @BindView(R.id.tracking_live_shot_place_holder)
    RelativeLayout trackingLiveShotPlaceHolder;

    @BindView(R.id.tracking_live_shot_layout)
    RelativeLayout trackingLiveShotLayout;

    @BindView(R.id.tracking_live_shot_title)
    TextView trackingLiveShotTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind. The bind step throws if any required
        // view id is absent from activity_user_detail.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_detail);

        ButterKnife.bind(this);

        // An empty activity title leaves the custom mToolbarTitleTextView as the only visible
        // title.
        setTitle("");

        mLayoutInflater = LayoutInflater.from(this);

        mToolbarColor = getResources().getColor(R.color.transparent_white);
        mTransparentColor = getResources().getColor(R.color.transparent);
        mHotMusicColor = getResources().getColor(R.color.hot_music_color);

        mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.style_logo_layout_height);

        mObservableScrollView.setScrollViewCallbacks(this);

        // A parcelled base user lets the name, avatar and badge show at once, before the network
        // request returns.
        if (getIntent().getParcelableExtra("PARA_USER_BASE_INFO_KEY") != null) {
            UserBaseEntity userBaseEntity = getIntent().getParcelableExtra("PARA_USER_BASE_INFO_KEY");
            mToolbarTitleTextView.setText(userBaseEntity.getDisplayName());
            mUserId = userBaseEntity.getId();

            bindBaseUserData(userBaseEntity);

            requestService(mUserId);

            // When the viewer is the signed-in user, comparing the logged-in user's legacy id with
            // mUserId, following and messaging oneself makes no sense, so both buttons are hidden.
            if (AppUtil.getsProfileUser() != null && AppUtil.getsProfileUser().getLegacy_user_id().longValue() == mUserId) {
                mBtnTrack.setVisibility(View.GONE);
                mBtnSendMessage.setVisibility(View.GONE);
            } else {
                mBtnTrack.setVisibility(View.VISIBLE);
                mBtnSendMessage.setVisibility(View.VISIBLE);
            }
        } else if (getIntent().hasExtra("PARA_USER_ID_KEY")) {
            // With no long value under the key, the default -1 is used as the id.
            mUserId = getIntent().getLongExtra("PARA_USER_ID_KEY", -1);
            if (AppUtil.getsProfileUser() != null && AppUtil.getsProfileUser().getLegacy_user_id().longValue() == mUserId) {
                mBtnTrack.setVisibility(View.GONE);
                mBtnSendMessage.setVisibility(View.GONE);
            } else {
                mBtnTrack.setVisibility(View.VISIBLE);
                mBtnSendMessage.setVisibility(View.VISIBLE);
            }
            requestService(mUserId);
        }
        // Runs after both branches so each label matches its button. If neither extra was present,
        // the buttons keep their layout default and the labels copy it.
        findViewById(R.id.follow_label).setVisibility(mBtnTrack.getVisibility());
        findViewById(R.id.send_message_label).setVisibility(mBtnSendMessage.getVisibility());

        initViews();

        initViewState();
    }

    @Override
    protected void onResume() {
        // The counts are fetched again on each resume. They then reflect follows changed on
        // screens opened from here, and the call also covers the first display after onCreate.
        super.onResume();

        requestFansFollowList();
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @Override
    public void onScrollReachBottom() {

    }

    /**
     * Bound by the view binder through a debouncing listener for both count entries. The tapped id
     * picks the tab to open.
     */
    @OnClick({R.id.followers_title, R.id.fans_title})
    void intentedToFansFollowersList(View view) {
        // Tab 0 is followers and tab 1 is fans. Any other id keeps the default 0.
        int position = 0;
        switch (view.getId()) {
            case R.id.fans_title:
                position = 1;
                break;
            case R.id.followers_title:
                position = 0;
                break;
        }

        Intent intent = new Intent(this, FansFollowListActivity.class);
        // The list screen receives the shown user's id, not the viewer's.
        intent.putExtra("PARA_USER_ID_KEY", mUserId);
        intent.putExtra("PARA_TAB_POSITION_KEY", position);
        startActivity(intent);
    }

    private void initViews() {
        // The pager height is half the screen width plus a dimension offset. For example, a 1080
        // px screen with a 60 px offset gives 540 + 60 = 600 px.
        int height = ScreenUtil.sScreenWidth / 2 + getResources().getDimensionPixelOffset(R.dimen.tmp_half_height);
        ViewGroup.LayoutParams pagerParams = mRecommendUsersViewPager.getLayoutParams();
        pagerParams.height = height;
        mRecommendUsersViewPager.setLayoutParams(pagerParams);

        // The transformer is given the ids of the child views inside each recommended-user page,
        // which it looks up while pages scroll.
        RecommendUserTransformer transformer = new RecommendUserTransformer(R.id.image, R.id.user_info_layout, R.id.info_layout);
        // false means pages are drawn in their normal order while the transformer runs.
        mRecommendUsersViewPager.setPageTransformer(false, transformer);
    }

    private void initViewState() {

    }

    /**
     * Sets the toolbar background, title colour and navigation-icon tint from a vertical scroll
     * offset.
     */
    private void updateABSBar(int vScrollY) {
        int scrollY = vScrollY;
        int theResetDistance = mHeaderHeight;

        // Outside the range 0 to mHeaderHeight the end colours are set directly. Above the header
        // the toolbar is fully coloured; above the top it is fully transparent.
        if (scrollY < 0 || scrollY > theResetDistance) {

            if (scrollY < 0) {
                mToolbar.setBackgroundColor(mTransparentColor);
                mToolbarTitleTextView.setTextColor(mTransparentColor);
            } else {
                mToolbar.setBackgroundColor(mToolbarColor);
                mToolbarTitleTextView.setTextColor(mHotMusicColor);
            }
            return;
        }
        // Inside the range, factor runs from 0 at the top to 1 at the header height. For example,
        // a 400 px header scrolled by 100 px gives 0.25.
        float factor = (float) scrollY / (float) theResetDistance;
        //update toolbar background color
        int toolbar = ColorUtils.blendColors(mToolbarColor, mTransparentColor, factor);
        mToolbar.setBackgroundColor(toolbar);

        //update Title text color
        int curColor = ColorUtils.blendColors(mHotMusicColor, mTransparentColor, factor);
        mToolbarTitleTextView.setTextColor(curColor);

        //update navigation icon color
        curColor = ColorUtils.blendColors(mHotMusicColor, mToolbarColor, factor);

        // The toolbar may have no navigation icon, so the tint is applied only when one exists.
        Drawable navigationIcon = mToolbar.getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(curColor, PorterDuff.Mode.SRC_IN);
        }
    }

    @OnClick(R.id.btn_follow)
    void followButtonClicked() {
        // Until the profile has loaded, the follow state is unknown and a tap always tries to
        // follow.
        if (mUserOtherEntity != null && mUserOtherEntity.isFollowedThisUser()) {
            unFollowUser();
        } else {
            followUser();
        }
    }

    @OnClick(R.id.btn_send_message)
    void sendMsgButtonClicked() {
        // Does nothing before the profile loads, because the chat screen needs the block flag from
        // the full profile.
        if (mUserOtherEntity != null) {
            Intent intent = new Intent(UserDetailActivity.this, PrvateChatActivity.class);
            Bundle bundle = new Bundle();
            // The chat target is the id from the loaded profile, and the block flag goes with it.
            bundle.putLong("PARA_PRIVATE_MESSAGE_TARGET_ID_KEY", mUserOtherEntity.getId());
            bundle.putBoolean("PARA_PRIVATE_MSG_IS_USER_BLOCKED_KEY", mUserOtherEntity.is_blocked());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Fetches the full profile of userId. The response is parsed through the TypeReference into a
     * ResponseEntity wrapping a UserOtherEntity.
     */
    private void requestService(long userId) {
        new HMWrapRequest.Builder<UserOtherEntity>(
                this,
                new TypeReference<ResponseEntity<UserOtherEntity>>() {
                },
                String.format("/account/view_other_people?target_id=%1$s", userId))
                .setListener(new HMBaseRequest.Listener<UserOtherEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<UserOtherEntity> result) {
                        // An empty or missing payload leaves the screen as it was, showing only
                        // the base data from the intent, if any.
                        if (result != null && result.getResponseData() != null) {
                            // The profile is cached before binding, so click listeners set during
                            // bindData see the new entity.
                            mUserOtherEntity = result.getResponseData();

                            bindData(result.getResponseData());
                            mToolbarTitleTextView.setText(result.getResponseData().getDisplayName());
                            // The base fields come from the same response, so name, avatar and
                            // badge are redrawn from the server copy.
                            bindBaseUserData(result.getResponseData());
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    // A failed request is ignored. The screen keeps whatever base data was bound
                    // in onCreate.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                })
                .execute();
    }

    /**
     * POSTs a follow of mUserId while the progress dialog is shown. The dialog is hidden in both
     * the success and error listeners, so it does not stay open.
     */
    private void followUser() {
        showProgressDialog();
        new HMWrapRequest.Builder<BooleanResponseEntity>(
                this,
                new TypeReference<ResponseEntity<BooleanResponseEntity>>() {
                },
                String.format("/account/follow_other_people?target_id=%1$s", mUserId))
                .setListener(new HMBaseRequest.Listener<BooleanResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<BooleanResponseEntity> result) {
                        hideProgressDialog();
                        // Success needs a payload whose isOk flag is true. Any other payload shows
                        // an error toast, and the icon and cached state stay unchanged.
                        if (result.getResponseData() != null && result.getResponseData().isOk()) {
                            ToastUtil.show(UserDetailActivity.this, getString(R.string.track_success));
                            mBtnTrack.setImageResource(R.mipmap.ic_followed);
                            if (mUserOtherEntity != null) {
                                // The cached flag is updated so the next tap on the button
                                // unfollows.
                                mUserOtherEntity.setIsFollowedThisUser(true);
                            }
                        } else {
                            ToastUtil.showError(UserDetailActivity.this, getString(R.string.track_error));
                        }

                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        hideProgressDialog();
                    }
                })
                .setMethod(Request.Method.POST)
                .execute();
    }

    /**
     * Mirror of followUser against the unfollow endpoint. On success it clears the cached flag and
     * restores the follow icon.
     */
    private void unFollowUser() {
        showProgressDialog();
        new HMWrapRequest.Builder<BooleanResponseEntity>(
                this,
                new TypeReference<ResponseEntity<BooleanResponseEntity>>() {
                },
                String.format("/account/unfollow_other_people?target_id=%1$s", mUserId))
                .setListener(new HMBaseRequest.Listener<BooleanResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<BooleanResponseEntity> result) {
                        hideProgressDialog();
                        if (result.getResponseData() != null && result.getResponseData().isOk()) {
                            ToastUtil.show(UserDetailActivity.this, getString(R.string.cancel_track_success));
                            if (mUserOtherEntity != null) {
                                mUserOtherEntity.setIsFollowedThisUser(false);
                            }
                            mBtnTrack.setImageResource(R.mipmap.ic_follow);
                        } else {
                            ToastUtil.showError(UserDetailActivity.this, getString(R.string.cancel_track_error));
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        hideProgressDialog();
                    }
                })
                .setMethod(Request.Method.POST)
                .execute();
    }


    /**
     * Accepts null and then does nothing. A name is written only when it is non-empty, so an
     * earlier value survives a blank one.
     */
    private void bindBaseUserData(UserBaseEntity userBaseEntity) {
        if (userBaseEntity != null) {
            if (!TextUtils.isEmpty(userBaseEntity.getDisplayName())) {
                mUserNameTextView.setText(userBaseEntity.getDisplayName());
            }

            // Placeholder loading shows a default image while the avatar downloads, or if it
            // fails.
            PicassoUtil.loadPlaceholder(this, userBaseEntity.getLogo()).into(mHeadIconImageView);

            if (userBaseEntity.is_guru_user()) {
                vipIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the surrounding layout
                // does not move.
                vipIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Fills the style header from the user's tag. It ignores a null tag and keeps the earlier
     * title when the new one is empty.
     */
    private void bindStyleData(StyleCheckItemEntity styleCheckItemEntity) {
        if (styleCheckItemEntity != null) {
            if (!TextUtils.isEmpty(styleCheckItemEntity.getMusicStyleNamed())) {
                mStyleTitleTextView.setText(styleCheckItemEntity.getMusicStyleNamed());
            }

            PicassoUtil.load(this, styleCheckItemEntity.getTagImage()).into(mStyleImageView);

            if (!TextUtils.isEmpty(styleCheckItemEntity.getShortDesc())) {
                mStyleDesShortTextView.setVisibility(View.VISIBLE);
                mStyleDesShortTextView.setText(styleCheckItemEntity.getShortDesc());
            } else {
                // An empty short description removes its text view from the layout entirely.
                mStyleDesShortTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Redraws every profile section from the full response. The response is also passed where a
     * base or account user is expected.
     */
    private void bindData(UserOtherEntity userOtherEntity) {
        bindStyleData(userOtherEntity.getUserTag());

        bindUserOtherInfo(userOtherEntity);

        bindBaseUserData(userOtherEntity);

        bindTrackingSingers(userOtherEntity.getTrackSingers());

        bindTrackingConcerts(userOtherEntity.getTrackConcerts());

        bindRecommendUsers(userOtherEntity.getRelatedUsers());

        bindTrackingLiveShot(userOtherEntity);

        // The bottom action bar appears only once a full profile has been bound.
        mBottomLayout.setVisibility(View.VISIBLE);
    }

    private void bindUserOtherInfo(UserOtherEntity userOtherEntity) {
        // The follow icon shows the server's follow state each time a profile is bound.
        mBtnTrack.setImageResource(userOtherEntity.isFollowedThisUser() ? R.mipmap.ic_followed : R.mipmap.ic_follow);
    }

    /**
     * Requests the shown user's follow and fan lists and writes their sizes into the two count
     * views. It uses the application context.
     */
    private void requestFansFollowList() {
        String url = String.format("/account/veiw_other_people_follow_list?target_id=%1$s", mUserId);
        new HMWrapRequest.Builder<FansFollowersListResponseEntity>(
                getApplicationContext(),
                new TypeReference<ResponseEntity<FansFollowersListResponseEntity>>() {
                },
                url)
                .setListener(new HMBaseRequest.Listener<FansFollowersListResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<FansFollowersListResponseEntity> result) {
                        // The response can arrive after the activity has begun finishing, so it is
                        // dropped then, and also when either list is missing.
                        if (result.getResponseData() != null && result.getResponseData().getFollowedList() != null
                                && result.getResponseData().getFansList() != null && !isFinishing()) {

                            // The view fields are checked too, because unbinding sets them to
                            // null.
                            if (mFollowCount != null) {
                                // The count is the size of the returned list, placed into a format
                                // string. For example, 12 followed users gives the format applied
                                // to 12.
                                mFollowCount.setText(String.format(getString(R.string.account_follow_format), result.getResponseData().getFollowedList().size()));
                            }

                            if (mFansCount != null) {
                                mFansCount.setText(String.format(getString(R.string.account_fans_format), result.getResponseData().getFansList().size()));
                            }
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                })
                .execute(url);
    }

    /**
     * Shows as many singer cells as fit on one row, and the total count beside the title.
     */
    private void bindTrackingSingers(ArrayList<SingerBaseEntity> singerBaseEntities) {
        if (singerBaseEntities != null && singerBaseEntities.size() > 0) {
            int screenPadding = (int) getResources().getDimension(R.dimen.padding_l);
            int cellWidth = (int) getResources().getDimension(R.dimen.icon_size_l);
            // padding_l serves both as the right margin of each cell and in getCellCount's width
            // sum.
            int cellCount = getCellCount(screenPadding, cellWidth);

            LinearLayout.LayoutParams layoutPara = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutPara.rightMargin = screenPadding;

            int size = singerBaseEntities.size();
            // For example, 7 singers with room for 4 cells shows 4 cells and the count 7.
            boolean over_num = size > cellCount;
            int singerCount = over_num ? cellCount : size;

            // Totals above 99 show the max_count string instead of the number.
            mTrackingSingersCountTextView.setText(size > 99 ? getString(R.string.max_count) : String.valueOf(size));

            // Old cells are removed first, so a later profile response does not add to the row
            // twice.
            mTrackingSingersListLayout.removeAllViews();
            for (int i = 0; i < singerCount; i++) {
                View rootView = getSingerCellView(singerBaseEntities.get(i));
                mTrackingSingersListLayout.addView(rootView, layoutPara);
            }

            mTrackingSingersTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(UserDetailActivity.this, SingersListActivity.class);
                    if (mUserOtherEntity != null) {
                        // The full list comes from the cached profile, not only the cells shown.
                        intent.putParcelableArrayListExtra("PARA_SINGER_LIST_KEY", mUserOtherEntity.getTrackSingers());
                    }

                    intent.putExtra("PARA_TITLE_KEY", getString(R.string.account_fav_singers));

                    startActivity(intent);
                }
            });

            mTrackingSingersTitle.setClickable(true);
            mTrackingSingersTitle.setFocusable(true);

            mTrackingSingersListLayout.setVisibility(View.VISIBLE);
            mTrackingSingersPlaceHolder.setVisibility(View.GONE);

            mTrackingSingersArrowRight.setVisibility(View.VISIBLE);
            mTrackingSingersCountTextView.setVisibility(View.VISIBLE);
        } else {
            // With no singers, the title stops being clickable and the placeholder replaces the
            // list, count and arrow.
            mTrackingSingersTitle.setClickable(false);
            mTrackingSingersTitle.setFocusable(false);

            mTrackingSingersListLayout.setVisibility(View.GONE);
            mTrackingSingersPlaceHolder.setVisibility(View.VISIBLE);

            mTrackingSingersArrowRight.setVisibility(View.GONE);
            mTrackingSingersCountTextView.setVisibility(View.GONE);
        }

        // The section is shown whether it holds singers or the placeholder.
        mTrackingSingersLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Lists at most three tracked concerts, newest first, with a total count and a link to the
     * full list.
     */
    private void bindTrackingConcerts(ArrayList<ConcertBaseEntity> concertBaseEntities) {
        if (concertBaseEntities != null && concertBaseEntities.size() > 0) {
            // Reverse the list so the last entry is shown first.
            Collections.reverse(concertBaseEntities);

            // At most three cells are shown. The count text still reports the full size, or
            // max_count above 99.
            int cellCount = 3;

            int size = concertBaseEntities.size();
            boolean over_num = size > cellCount;
            int concertCount = over_num ? cellCount : size;

            mTrackingConcertCountTextView.setText(size > 99 ? getString(R.string.max_count) : String.valueOf(size));

            LinearLayout.LayoutParams concertLayoutPara = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            concertLayoutPara.bottomMargin = (int) getResources().getDimension(R.dimen.padding_ss);

            mTrackingConcertsListLayout.removeAllViews();
            // The cells follow the reversed order, so index 0 is the concert that was last in the
            // received list.
            for (int i = 0; i < concertCount; i++) {
                View rootView = getConcertCellView(concertBaseEntities.get(i));
                mTrackingConcertsListLayout.addView(rootView, concertLayoutPara);
            }

            mTrackingConcertsTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(UserDetailActivity.this, ConcertListSmallActivity.class);
                    if (mUserOtherEntity != null) {
                        intent.putParcelableArrayListExtra("PARA_CONCERT_LIST_KEY", mUserOtherEntity.getTrackConcerts());
                    }
                    intent.putExtra("PARA_TITLE_KEY", getString(R.string.account_fav_concerts));
                    // The list screen receives type 0 along with the concert list.
                    intent.putExtra("PARA_CONCERT_LIST_TYPE_KEY", 0);
                    startActivity(intent);
                }
            });

            mTrackingConcertsTitle.setClickable(true);
            mTrackingConcertsTitle.setFocusable(true);

            mTrackingConcertsListLayout.setVisibility(View.VISIBLE);
            mTrackingConcertsPlaceHolder.setVisibility(View.GONE);

            mTrackingConcertCountTextView.setVisibility(View.VISIBLE);
            mTrackingConcertsArrowRight.setVisibility(View.VISIBLE);
        } else {
            mTrackingConcertsTitle.setClickable(false);
            mTrackingConcertsTitle.setFocusable(false);

            mTrackingConcertsListLayout.setVisibility(View.GONE);
            mTrackingConcertsPlaceHolder.setVisibility(View.VISIBLE);

            mTrackingConcertCountTextView.setVisibility(View.GONE);
            mTrackingConcertsArrowRight.setVisibility(View.GONE);
        }

        mTrackingConcertsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * With one or more users, the pager gets a new adapter and the indicator is tied to it. With
     * none, the whole section is hidden.
     */
    private void bindRecommendUsers(ArrayList<RecommendUserEntity> userEntities) {
        if (userEntities != null && userEntities.size() > 0) {

            RecommendUsersPagerAdapter recommendUsersPagerAdapter = new RecommendUsersPagerAdapter(this, userEntities);
            mRecommendUsersViewPager.setAdapter(recommendUsersPagerAdapter);
            // The indicator must be attached after the adapter is set, because it reads pages from
            // the pager.
            mRecommendUsersIndicator.setViewPager(mRecommendUsersViewPager);

            // A single page needs no page dots, so the indicator is hidden.
            if (userEntities.size() == 1) {
                mRecommendUsersIndicator.setVisibility(View.GONE);
            }

            mRecommendUsersLayout.setVisibility(View.VISIBLE);
        } else {
            mRecommendUsersLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inflated without a parent. The caller supplies the layout params when adding the cell to its
     * row.
     */
    private View getSingerCellView(final SingerBaseEntity singerBaseEntity) {
        View rootView = mLayoutInflater.inflate(R.layout.list_cell_singer_fav_vertical, null);

        RoundedImageView coverImageView = (RoundedImageView) rootView.findViewById(R.id.singer_image_view);
        PicassoUtil.loadPlaceholder(this, singerBaseEntity.getLogo()).into(coverImageView);

        // A blank name leaves the layout's default text.
        if (!TextUtils.isEmpty(singerBaseEntity.getStandardName())) {
            TextView titleTextView = (TextView) rootView.findViewById(R.id.singer_name);
            titleTextView.setText(singerBaseEntity.getStandardName());
        }

        View clickableView = rootView.findViewById(R.id.clickable_view);
        clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserDetailActivity.this, SingerDetailActivity.class);
                intent.putExtra("PARA_SINGER_BASE_KEY", singerBaseEntity);
                startActivity(intent);

                // Must follow startActivity to replace the default transition for the screen being
                // opened.
                overridePendingTransition(R.anim.fade_scal_in, R.anim.hold);
            }
        });

        return rootView;
    }

    /**
     * Builds one concert row with a cover, short name and city. Each text is written only when it
     * is non-empty.
     */
    private View getConcertCellView(final ConcertBaseEntity concertBaseEntity) {
        View rootView = mLayoutInflater.inflate(R.layout.list_cell_concert_small_image, null);

        ImageView coverImageView = (ImageView) rootView.findViewById(R.id.imageview);
        PicassoUtil.loadPlaceholder(this,
                concertBaseEntity.getTitleImage(), R.drawable.cyraro_small_square_holder).into(coverImageView);

        if (!TextUtils.isEmpty(concertBaseEntity.getShortName())) {
            TextView titleTextView = (TextView) rootView.findViewById(R.id.title);
            titleTextView.setText(concertBaseEntity.getShortName());
        }

        if (!TextUtils.isEmpty(concertBaseEntity.getCity())) {
            TextView descriptionTextView = (TextView) rootView.findViewById(R.id.description);
            descriptionTextView.setText(concertBaseEntity.getCity());
        }

        View clickableView = rootView.findViewById(R.id.clickable_view);
        clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Image type 18 is set on the entity itself before it is passed to the detail
                // screen.
                concertBaseEntity.setImageType(18);
                Intent intent = new Intent(UserDetailActivity.this, ConcertDetailActivity.class);
                intent.putExtra("PARA_CONCERT_BASE_KEY", concertBaseEntity);
                startActivity(intent);

                overridePendingTransition(R.anim.fade_scal_in, R.anim.hold);
            }
        });

        return rootView;
    }

    /**
     * Number of cells of width cellWidth plus screenPadding that fit in the screen width minus
     * padding_l, using integer division. For example, (1080 - 48) / (180 + 48) = 1032 / 228, which
     * is 4.
     */
    private int getCellCount(int screenPadding, int cellWidth) {
        int maxScreenWidth = ScreenUtil.sScreenWidth;

        int parentPadding = (int) getResources().getDimension(R.dimen.padding_l);
        int numberInCircle = (maxScreenWidth - parentPadding) / (cellWidth + screenPadding);

        return numberInCircle;
    }

    /**
     * Builds the single live-shot card. It requires at least one live shot whose cover list is
     * non-empty, because the first cover of the first shot is loaded.
     */
    private View getLiveShotCellView(final UserAccountEntity userAccountEntity) {
        View rootView = mLayoutInflater.inflate(R.layout.list_account_live_shot_cell_layout, null);

        SquareImageView sceneItemBg = (SquareImageView) rootView.findViewById(R.id.scene_item_bg);
        FontTextView sceneTitleView = (FontTextView) rootView.findViewById(R.id.scene_title);
        FontTextView attentionCount = (FontTextView) rootView.findViewById(R.id.attentionCount);
        FontTextView likeCount = (FontTextView) rootView.findViewById(R.id.likeCount);
        FontTextView commentCount = (FontTextView) rootView.findViewById(R.id.commentCount);
        FontTextView imageCount = (FontTextView) rootView.findViewById(R.id.imageCount);
        RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(R.id.content_layout);
        FontTextView timeCityView = (FontTextView) rootView.findViewById(R.id.time_city);
        RippleView rootLayout = (RippleView) rootView.findViewById(R.id.root_layout);

        // The card shows only its cover. All four counters are hidden.
        attentionCount.setVisibility(View.GONE);
        likeCount.setVisibility(View.GONE);
        commentCount.setVisibility(View.GONE);
        imageCount.setVisibility(View.GONE);

        PicassoUtil.load(this, userAccountEntity.getMy_liveshots().get(0).getCovers().get(0)).into(sceneItemBg);

        // Navigation starts when the ripple animation completes, not on the raw tap.
        rootLayout.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(UserDetailActivity.this, PersonalLiveShotActivity.class);
                // The user is passed to the live-shot screen only while someone is signed in.
                // Otherwise the intent carries no extras.
                if (AppUtil.getsProfileUser() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("PARA_USER_BASE_INFO_KEY", userAccountEntity);
                    intent.putExtras(bundle);
                }
                startActivity(intent);
            }
        });

        return rootView;
    }

    /**
     * Shows one live-shot card and the total count. With no live shots it shows a placeholder
     * whose add button opens the live-shot screen.
     */
    private void bindTrackingLiveShot(final UserAccountEntity accountEntity) {
        final ArrayList<ConcertLiveShotEntity> liveShotEntities = accountEntity != null ? accountEntity.getMy_liveshots() : null;
        if (liveShotEntities != null && liveShotEntities.size() > 0) {
            // The count comes from the account's count field, not from the list size, so it can
            // exceed the number of shots received.
            int size = accountEntity.getMy_liveshots_count();
            trackingLiveShotCount.setText(size > 99 ? getString(R.string.max_count) : String.valueOf(size));

            LinearLayout.LayoutParams liveshotLayoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            liveshotLayoutParam.bottomMargin = (int) getResources().getDimension(R.dimen.padding_ss);

            // Cleared first so repeated binds keep a single card.
            trackingLiveShotListLayout.removeAllViews();

            View rootView = getLiveShotCellView(accountEntity);
            trackingLiveShotListLayout.addView(rootView, liveshotLayoutParam);

            // The section title includes the shown user's display name in both branches.
            trackingLiveShotTitle.setText(String.format(getString(R.string.other_user_live_shot), accountEntity.getDisplayName()));
            trackingLiveShotTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(UserDetailActivity.this, PersonalLiveShotActivity.class);
                    if (AppUtil.getsProfileUser() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("PARA_USER_BASE_INFO_KEY", accountEntity);
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);

                    overridePendingTransition(R.anim.fade_scal_in, R.anim.hold);
                }
            });

            trackingLiveShotTitle.setClickable(true);
            trackingLiveShotTitle.setFocusable(true);

            trackingLiveShotListLayout.setVisibility(View.VISIBLE);
            trackingLiveShotPlaceHolder.setVisibility(View.GONE);
            trackingLiveShotCount.setVisibility(View.VISIBLE);
            trackingLiveShotArrowRight.setVisibility(View.VISIBLE);
        } else {
            // With no live shots, the title is not clickable, and the placeholder replaces the
            // card, count and arrow.
            trackingLiveShotTitle.setClickable(false);
            trackingLiveShotTitle.setFocusable(false);
            trackingLiveShotTitle.setText(String.format(getString(R.string.other_user_live_shot), accountEntity.getDisplayName()));
            trackingLiveShotListLayout.setVisibility(View.GONE);
            trackingLiveShotPlaceHolder.setVisibility(View.VISIBLE);
            trackingLiveShotCount.setVisibility(View.GONE);
            trackingLiveShotArrowRight.setVisibility(View.GONE);

            trackingLiveShotAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(UserDetailActivity.this, PersonalLiveShotActivity.class);
                    if (AppUtil.getsProfileUser() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("PARA_USER_BASE_INFO_KEY", accountEntity);
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);

                    overridePendingTransition(R.anim.fade_scal_in, R.anim.hold);
                }
            });
        }

        // The section becomes visible after either branch.
        trackingLiveShotLayout.setVisibility(View.VISIBLE);
    }
}
