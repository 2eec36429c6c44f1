/*
 * Shows the signed-in user's account page: profile header, chosen music style, tracked singers,
 * concerts and live shots, recommended users, and follower and fan counts. On creation it first
 * paints cached user and style data from AppUtil. Then, each time it resumes while logged in and
 * online, it fetches /account/info, caches the result, binds every section through bindData, and
 * asks for the follow and fan lists. Tapping the avatar opens a camera or gallery chooser whose
 * result flows through onActivityResult, an optional crop, and a multipart upload that refreshes
 * the avatar and the cached logo. Logout clears the cached session, the notifications and any
 * social sign-in, then opens the login screen.
 */
package com.cynofen.app.ui.activity.account;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.makeramen.RoundedImageView;
import com.cyraro.app.lib.animation.RecommendUserTransformer;
import com.cyraro.app.lib.app.Constants;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMSilentRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.http.MultiPartRequest;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.image.SquareImageView;
import com.cyraro.app.lib.media.api.ChosenImage;
import com.cyraro.app.lib.media.api.ChosenVideo;
import com.cyraro.app.lib.media.api.callback.MediaChooserListener;
import com.cyraro.app.lib.media.api.manager.ImageChooserManager;
import com.cyraro.app.lib.model.account.FansFollowersListResponseEntity;
import com.cyraro.app.lib.model.account.RecommendUserEntity;
import com.cyraro.app.lib.model.account.UserAccountEntity;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cyraro.app.lib.model.liveshot.ConcertLiveShotEntity;
import com.cyraro.app.lib.model.singer.SingerBaseEntity;
import com.cyraro.app.lib.model.stylecheck.StyleCheckItemEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.ColorUtils;
import com.cyraro.app.lib.util.LogUtil;
import com.cyraro.app.lib.util.NetWorkUtils;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.RippleView;
import com.cyraro.app.lib.views.effectScroll.ObservableScrollView;
import com.cyraro.app.lib.views.effectScroll.ObservableScrollViewCallbacks;
import com.cyraro.app.lib.views.vpi.CirclePageIndicator;
import com.cynofen.app.R;
import com.cynofen.app.adapter.pager.RecommendUsersPagerAdapter;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.ui.activity.concert.ConcertDetailActivity;
import com.cynofen.app.ui.activity.concert.ConcertListSmallActivity;
import com.cynofen.app.ui.activity.liveshot.PersonalLiveShotActivity;
import com.cynofen.app.ui.activity.more.MoreActivity;
import com.cynofen.app.ui.activity.msg.MsgCenterActivity;
import com.cynofen.app.ui.activity.musicscan.MusicScanActivity;
import com.cynofen.app.ui.activity.search.SearchActivity;
import com.cynofen.app.ui.activity.singer.SingerDetailActivity;
import com.cynofen.app.ui.activity.singer.SingersListActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class CyraRoAccountActivity extends CyraRoActivity {

    /**
     * Request code handed to the gallery chooser and matched again in onActivityResult. It must
     * differ from the camera code and from the crop result code 600 handled there.
     */
    private static final int REQ_CODE_PICK_IMAGE = 291;
    /**
     * Request code for the camera chooser; onActivityResult treats it exactly like the gallery
     * code.
     */
    private static final int REQ_CODE_TAKE_PICTURE = 294;
    private LayoutInflater mLayoutInflater;
    private SharedPreferences sharedPreferences;
    /**
     * Null until the first /account/info response arrives. Until then the fans and followers taps
     * do nothing, and the list openers in the bind methods read their lists from this field.
     */
    private UserAccountEntity mUserAccountEntity;
    private ObservableScrollViewCallbacks mObservableScrollViewCallbacks;
    /**
     * Scroll distance in pixels over which updateABSBar blends the toolbar from transparent to
     * opaque, read from style_logo_layout_height.
     */
    private int mHeaderHeight;
    /**
     * Read from the same hot_music_color resource as mToolbarColor, so the two blends that mix
     * these colours start and end on the same value.
     */
    private int mHotMusicColor;
    private int mTransparentColor;
    private int mToolbarColor;
    /**
     * Set only once the options menu has been inflated. updateABSBar returns early while it is
     * null, so calls made before the menu exists have no effect.
     */
    private MenuItem mSettingMenuItem;
    private StyleCheckItemEntity mStyleCheckItemEntity;
    /**
     * Replaced by a new chooser on each camera or gallery pick. onActivityResult always forwards
     * to the latest one and ignores results while it is still null.
     */
    private ImageChooserManager mImageChooserManager;
    @InjectView(R.id.scroll_view)
    ObservableScrollView mObservableScrollView;
    @InjectView(R.id.style_title)
    TextView mStyleTitleTextView;
    @InjectView(R.id.style_imageview)
    ImageView mStyleImageView;
    @InjectView(R.id.style_des)
    TextView mStyleDesShortTextView;
    @InjectView(R.id.user_head_icon)
    ImageView mHeadIconImageView;
    @InjectView(R.id.user_name)
    TextView mUserNameTextView;
    @InjectView(R.id.style_bg)
    ImageView mStyleBgImageView;
    @InjectView(R.id.tracking_singers_layout)
    RelativeLayout mTrackingSingersLayout;
    @InjectView(R.id.tracking_singers_list_layout)
    LinearLayout mTrackingSingersListLayout;
    @InjectView(R.id.tracking_singers_count)
    TextView mTrackingSingersCountTextView;
    @InjectView(R.id.tracking_singers_place_holder)
    RelativeLayout mTrackingSingersPlaceHolder;
    @InjectView(R.id.tracking_singers_arrow_right)
    ImageView mTrackingSingersArrowRight;
    @InjectView(R.id.tracking_singers_title)
    TextView mTrackingSingersTitle;
    @InjectView(R.id.tracking_concerts_layout)
    RelativeLayout mTrackingConcertsLayout;
    @InjectView(R.id.tracking_concerts_list_layout)
    LinearLayout mTrackingConcertsListLayout;
    @InjectView(R.id.tracking_concerts_count)
    TextView mTrackingConcertCountTextView;
    @InjectView(R.id.tracking_concerts_place_holder)
    RelativeLayout mTrackingConcertsPlaceHolder;
    @InjectView(R.id.tracking_concerts_arrow_right)
    ImageView mTrackingConcertsArrowRight;
    @InjectView(R.id.tracking_concerts_title)
    TextView mTrackingConcertsTitle;
    @InjectView(R.id.recommend_users_layout)
    RelativeLayout mRecommendUsersLayout;
    @InjectView(R.id.recommend_users_viewpager)
    ViewPager mRecommendUsersViewPager;
    @InjectView(R.id.recommend_users_pager_indicator)
    CirclePageIndicator mRecommendUsersIndicator;
    @InjectView(R.id.btn_logout)
    Button mLogOutButton;
    @InjectView(R.id.followers_title)
    TextView mFollowCount;
    @InjectView(R.id.fans_title)
    TextView mFansCount;
    @InjectView(R.id.tracking_live_shot_arrow_right)
    ImageView trackingLiveShotArrowRight;
    @InjectView(R.id.tracking_live_shot_count)
    TextView trackingLiveShotCount;
    @InjectView(R.id.tracking_live_shot_title_layout)
    RelativeLayout trackingLiveShotTitleLayout;
    @InjectView(R.id.tracking_live_shot_list_layout)
    LinearLayout trackingLiveShotListLayout;
    @InjectView(R.id.tracking_live_shot_add)
    TextView trackingLiveShotAdd;
    @InjectView(R.id.tracking_live_shot_place_holder)
    RelativeLayout trackingLiveShotPlaceHolder;
    @InjectView(R.id.tracking_live_shot_layout)
    RelativeLayout trackingLiveShotLayout;
    @InjectView(R.id.tracking_live_shot_title)
    TextView trackingLiveShotTitle;
    @InjectView(R.id.toolbar_title)
    TextView mToolbarTitleTextView;

    //region activity life cycle methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initView and before any bind method, because the cell builders
        // inflate rows with mLayoutInflater.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_yin_account);
        initData();
        // initView dereferences the injected views, so they must already be bound by the time it
        // runs after setContentView.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The else below belongs to the inner network check, not to the login check. A logged-out
        // user gets no request and no redirect, while a logged-in user without a connection is
        // logged out and sent to login.
        if( AppUtil.isLogin() )
            if( NetWorkUtils.isNetworkConnected(this) ) {
                // Runs on every resume, not only the first, so the bind methods must tolerate
                // being called again. They clear their list layouts before adding cells.
                requestService();
            }else {
                AppUtil.logOut();
                startActivity(new Intent(this, CyraRoLoginActivity.class));
                // finish is overridden below, so this redirect also plays the slide-out animation.
                finish();
            }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied on every finish, including the ones triggered by the
        // offline redirect and by logout.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_left);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when they succeed and a chooser exists, so a cancelled pick or
        // a result arriving after the manager was lost is dropped silently.
        if( resultCode == RESULT_OK && mImageChooserManager != null ) {
            switch (requestCode) {
                case REQ_CODE_PICK_IMAGE:
                case REQ_CODE_TAKE_PICTURE:
                    // Both chooseImage and takeImage turn cropping on, so the first pass normally
                    // goes to crop, and the image is submitted only when the crop result returns
                    // under code 600.
                    if( mImageChooserManager.isNeedCrop() ) {
                        mImageChooserManager.crop(this, requestCode, data);
                    }else {
                        mImageChooserManager.submit(requestCode, data);
                    }

                    break;
                // result of the crop step
                case 600:
                    // The crop result is submitted with 600 as its request code, not the original
                    // pick or camera code.
                    mImageChooserManager.submit(requestCode, data);
                    break;
            }
        }
    }
    //endregion

    //region menu override methods
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        // Kept so updateABSBar can tint the settings icon while the header scrolls.
        mSettingMenuItem = menu.findItem(R.id.action_settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        if( id == R.id.action_settings ) {
            intentToSettings();
        }else{
            // Other items, such as the toolbar navigation item, fall through to the base class and
            // its return value.
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Called for the avatar, the only view this activity registers for a context menu in
        // initView, when onUserHeaderClicked opens the menu.
        getMenuInflater().inflate(R.menu.menu_choose_image, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case R.id.camera:
                takeImage();
                break;
            case R.id.gallery:
                chooseImage();
                break;
        }
        // Returns the base result even for handled items, so the menu is still reported as
        // unconsumed after starting the chooser.
        return super.onContextItemSelected(item);
    }
    //endregion

    //region private object methods
    private void chooseImage() {
        // The third constructor argument is passed as true, and the chooser keeps the pick code
        // that onActivityResult will match.
        mImageChooserManager = new ImageChooserManager(this, REQ_CODE_PICK_IMAGE, true);
        mImageChooserManager.setNeedCrop(true);
        mImageChooserManager.setImageChooserListener(new MediaChooserListener() {
            @Override
            public void onImageChosen(final ChosenImage image) {
                // Skips uploads once the activity is finishing, so no progress dialog is shown on
                // a closing screen.
                if( !isFinishing() ) {
                    // The upload shows a dialog and later touches views, so it is routed through
                    // runOnUiThread in case the chooser reports from another thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the original file path is uploaded; a null image ends the flow
                            // with no message.
                            if( image != null ) {
                                String filePath = image.getFilePathOriginal();
                                uploadImage(filePath);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String reason) {
                ToastUtil.show(CyraRoAccountActivity.this, reason);
            }

            @Override
            public void onVideoChosen(ChosenVideo video) {

            }
        });

        try {
            mImageChooserManager.choose();
        }catch (Exception e) {
            e.printStackTrace();
            // When the exception has no message, its toString is shown instead, so the toast never
            // shows a null message.
            ToastUtil.show(this, e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    private void takeImage() {
        // Same flow as chooseImage but through the camera. Here errors passed to onError show no message.
        mImageChooserManager = new ImageChooserManager(this, REQ_CODE_TAKE_PICTURE, true);
        mImageChooserManager.setNeedCrop(true);
        mImageChooserManager.setImageChooserListener(new MediaChooserListener() {
            @Override
            public void onImageChosen(final ChosenImage image) {
                if( !isFinishing() ) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if( image != null ) {
                                String filePath = image.getFilePathOriginal();
                                uploadImage(filePath);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String reason) {

            }

            @Override
            public void onVideoChosen(ChosenVideo video) {

            }
        });

        try {
            mImageChooserManager.choose();
        }catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    /**
     * Uploads the file at imagePath as the new avatar. On success it refreshes the header and
     * updates the cached user's logo so later screens see the new image.
     */
    private void uploadImage( String imagePath ) {
        showProgressDialog();
        // The file key comes from the image_avatar_format string filled with the current time in
        // milliseconds, so two uploads get distinct names unless they start in the same
        // millisecond.
        String fileName = String.format(getString(R.string.image_avatar_format), System.currentTimeMillis());
        new MultiPartRequest.Builder<>(this, new TypeReference<ResponseEntity<UserBaseEntity>>(){}, String.format("/account/update_logo?file_key=%1$s", fileName), imagePath , fileName)
                .setListener(new HMBaseRequest.Listener<UserBaseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<UserBaseEntity> response) {
                        hideProgressDialog();
                        // A response without data ends with the dialog hidden and nothing changed.
                        if( response.getResponseData() != null ) {
                            UserBaseEntity userBaseEntity = response.getResponseData();
                            // Rebinding updates the shown display name, when present, and reloads
                            // the avatar from the returned logo.
                            bindBaseUserData(userBaseEntity);
                            UserAccountEntity userEntity = AppUtil.getUserInfo();
                            // Only the logo field of the cached account is replaced and saved
                            // back, leaving the rest of the cached data as it was.
                            if( userEntity != null ) {
                                userEntity.setLogo(userBaseEntity.getLogo());
                                AppUtil.setUserInfo(userEntity);
                            }
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the dialog is hidden; the old avatar stays and no message is
                // shown.
                hideProgressDialog();
            }
        }).setProgressListener(new MultiPartRequest.MultipartProgressListener() {
            @Override
            public void transferred(long transfered, int progress) {

            }
        }).execute();
    }

    private void initData() {
        mLayoutInflater = LayoutInflater.from(this);
        // Stored here but never read elsewhere in this class.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    private void initView() {
        // The toolbar and accent colours both come from hot_music_color; only the transparent
        // colour differs.
        mToolbarColor = getResources().getColor(R.color.hot_music_color);
        mTransparentColor = getResources().getColor(R.color.transparent);
        mHotMusicColor = getResources().getColor(R.color.hot_music_color);
        mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.style_logo_layout_height);
        // Lets the avatar show the camera or gallery menu that onUserHeaderClicked opens.
        registerForContextMenu(mHeadIconImageView);
        PicassoUtil.load(this, R.drawable.style_bg).into(mStyleBgImageView);
        // The pager height is half the screen width plus a fixed offset. For example, a screen
        // 1080 pixels wide with a 40 pixel offset gives 580.
        int height = ScreenUtil.sScreenWidth / 2 + getResources().getDimensionPixelOffset(R.dimen.tmp_half_height);
        ViewGroup.LayoutParams layoutParams = mRecommendUsersViewPager.getLayoutParams();
        layoutParams.height = height;
        mRecommendUsersViewPager.setLayoutParams(layoutParams);
        // The transformer receives the ids of the image and info views inside each
        // recommended-user page, which it moves as pages scroll.
        RecommendUserTransformer transformer = new RecommendUserTransformer(R.id.image, R.id.user_info_layout, R.id.info_layout);
        mRecommendUsersViewPager.setPageTransformer(false, transformer);
        // Sets the toolbar to its unscrolled state, but it has no effect if the options menu has
        // not been created yet.
        updateABSBar(0);
        // Posting to the scroll view defers binding of the cached style and user data until the
        // view's queue runs the task, after this method returns.
        mObservableScrollView.post(new Runnable() {
            @Override
            public void run() {
                mStyleCheckItemEntity = AppUtil.getsStyleCheckItemEntity();
                bindStyleData(mStyleCheckItemEntity);
                // The cached user is bound only if it has a non-empty user name, so a partially
                // saved entry does not blank the header.
                if( AppUtil.getUserInfo() != null && !TextUtils.isEmpty(AppUtil.getUserInfo().getUserName()) ) {
                    bindBaseUserData(AppUtil.getUserInfo());
                }
            }
        });
    }

    /**
     * Colours the toolbar for a scroll offset dy. Offsets below zero make it transparent, offsets
     * past the header make it opaque, and offsets in between blend by dy over the header height,
     * which also tints the navigation and settings icons.
     */
    private void updateABSBar( int dy ) {
        if( mSettingMenuItem == null ) return;
        int headerHeight = mHeaderHeight;
        // dy equal to headerHeight takes the blend branch with a rate of exactly 1. Only larger
        // values take the opaque branch.
        if (dy < 0 || dy > headerHeight) {
            if( dy < 0 ) {
                mToolbar.setBackgroundColor(mTransparentColor);
                mToolbarTitleTextView.setTextColor(mTransparentColor);
            }else {
                mToolbar.setBackgroundColor(mToolbarColor);
                mToolbarTitleTextView.setTextColor(mHotMusicColor);
            }
        }else {
            // For example, a 200 pixel header scrolled by 50 gives a rate of 0.25, passed to every
            // blendColors call below.
            float rate = (float) dy / headerHeight;
            mToolbar.setBackgroundColor(ColorUtils.blendColors(mToolbarColor, mTransparentColor, rate));
            int hotMusicBlendColor = ColorUtils.blendColors(mHotMusicColor, mToolbarColor, rate);
            Drawable mNavigationIcon = mToolbar.getNavigationIcon();
            if( mNavigationIcon != null ) {
                // SRC_IN replaces the icon's colour while keeping its shape, so the whole glyph
                // takes the blended colour.
                mNavigationIcon.setColorFilter(hotMusicBlendColor, PorterDuff.Mode.SRC_IN);
            }
            Drawable mSettingsDrawable = mSettingMenuItem.getIcon();
            if( mSettingsDrawable != null ) {
                mSettingsDrawable.setColorFilter(hotMusicBlendColor, PorterDuff.Mode.SRC_IN);
            }
            mToolbarTitleTextView.setTextColor(ColorUtils.blendColors(mHotMusicColor, mTransparentColor, rate));
        }
    }

    private void requestService() {
        // Fetches the full account through a request that checks authentication first, then caches
        // the account and rebinds the page from it.
        new HMWrapRequest.Builder<>(this, new TypeReference<ResponseEntity<UserAccountEntity>>() {
        }, "/account/info")
                .setListener(new HMBaseRequest.Listener<UserAccountEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<UserAccountEntity> result) {
                        // A response arriving after the activity began finishing is dropped before
                        // it touches any view.
                        if( !(isFinishing()) ) {
                            if (result != null && result.getResponseData() != null ) {
                                mUserAccountEntity = result.getResponseData();
                                // Caching failures are only logged; the page is still bound from
                                // the response.
                                boolean bSuccess = AppUtil.setUserInfo(mUserAccountEntity);
                                if( bSuccess ) {
                                    LogUtil.e("save user info successfull");
                                }else {
                                    LogUtil.e("save user info fail");
                                }
                                if( AppUtil.getUserInfo() != null ) {
                                    // Stamps the stored client id onto whatever getUserInfo
                                    // returns after the save above.
                                    AppUtil.getUserInfo().setClientId(AppUtil.getsClientId());
                                }
                                if( mUserAccountEntity != null ) {
                                    initUserData(mUserAccountEntity);
                                }
                            }
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }).executeNeedCheckAuth();
    }

    /**
     * Sets the follower and fan counts from the sizes of the two lists returned for userId.
     */
    private void requestFansFollowList( long userId ) {
        String url = String.format("/account/view_follow_list?target_id=%1$s", userId);
        // Uses the application context for the request, while the listener still reads this
        // activity's views.
        new HMWrapRequest.Builder<>(getApplicationContext(),
                new TypeReference<ResponseEntity<FansFollowersListResponseEntity>>() {},
                url)
                .setListener(new HMBaseRequest.Listener<FansFollowersListResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<FansFollowersListResponseEntity> response) {
                        // Both lists must be present, so a response with only one list leaves both
                        // counts unchanged. For example, 12 followed users and 5 fans are written
                        // into their format strings as 12 and 5.
                        if( response.getResponseData() != null &&
                                response.getResponseData().getFollowedList() != null &&
                                response.getResponseData().getFansList() != null &&
                                !isFinishing())
                        {
                            mFollowCount.setText(String.format(getString(R.string.account_follow_format),
                                    response.getResponseData().getFollowedList().size()));
                            mFansCount.setText(String.format(getString(R.string.account_fans_format),
                                    response.getResponseData().getFansList().size()));
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                })
                .execute(url);
    }

    /**
     * Saves the user's style tag as the cached style, binds all sections, and only then asks for
     * the follow and fan lists.
     */
    private void initUserData( UserAccountEntity userAccount ) {
        AppUtil.setsStyleCheckItemEntity(userAccount.getUserTag());
        bindData(userAccount);
        // Reads the id from the field rather than the parameter. The only caller passes that same
        // field, so both hold the same account.
        requestFansFollowList(mUserAccountEntity.getId());
    }
    //endregion

    //region bind data methods
    private void bindBaseUserData(UserBaseEntity userEntity) {
        if (userEntity != null) {
            if (!TextUtils.isEmpty(userEntity.getDisplayName())) {
                mUserNameTextView.setText(userEntity.getDisplayName());
            }
            PicassoUtil.loadPlaceholder(this, userEntity.getLogo())
                    .into(mHeadIconImageView);
        }
    }

    private void bindStyleData(StyleCheckItemEntity styleCheckItemEntity) {
        if( styleCheckItemEntity != null ) {
            if (!TextUtils.isEmpty(styleCheckItemEntity.getMusicStyleNamed()))
                mStyleTitleTextView.setText(styleCheckItemEntity.getMusicStyleNamed());
            // Online, the style image is loaded from its URL, with img_64 shown on error. Offline,
            // it comes from the bundled IMAGE_RES_ARRAY indexed by the style id. An id at or
            // beyond the array length leaves the current image untouched.
            if( NetWorkUtils.isNetworkConnected(this) )
                PicassoUtil.loadHandleError(this, styleCheckItemEntity.getTagImage(), R.drawable.img_64)
                        .into(mStyleImageView);
            else if (styleCheckItemEntity.getId() < Constants.IMAGE_RES_ARRAY.length)
                PicassoUtil.loadHandleError(this, Constants.IMAGE_RES_ARRAY[styleCheckItemEntity.getId()], R.drawable.img_64)
                        .into(mStyleImageView);
            // The short description is hidden when empty so it leaves no gap in the layout.
            if( !TextUtils.isEmpty(styleCheckItemEntity.getShortDesc()) ) {
                mStyleDesShortTextView.setVisibility(View.VISIBLE);
                mStyleDesShortTextView.setText(styleCheckItemEntity.getShortDesc());
            }else
                mStyleDesShortTextView.setVisibility(View.GONE);
        }else {
            // With no style at all, the default img_64 image is shown.
            PicassoUtil.load(this, R.drawable.img_64).into(mStyleImageView);
        }
    }

    /**
     * Binds every section from one account response. The logout button becomes visible only here,
     * once account data has arrived.
     */
    private void bindData(UserAccountEntity userEntity) {
        bindStyleData(userEntity.getUserTag());
        bindBaseUserData(userEntity);
        bindTrackingSingers(userEntity.getTrackSingers());
        bindTrackingConcerts(userEntity.getTrackConcerts());
        bindRecommendUsers(userEntity.getRelatedUsers());
        bindTrackingLiveShot(userEntity);
        mLogOutButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows as many tracked singers as fit in one row, the total count capped at 99, and a title
     * that opens the full list. With no singers it shows the placeholder and makes the title
     * inert.
     */
    private void bindTrackingSingers(ArrayList<SingerBaseEntity> singerBaseEntities) {
        if( singerBaseEntities != null && singerBaseEntities.size() > 0 ) {
            int cellPadding = (int) getResources().getDimension(R.dimen.padding_l);
            int cellWidth = (int) getResources().getDimension(R.dimen.icon_size_l);
            // For example, a 1080 pixel screen with 32 pixel padding and 96 pixel cells fits (1080
            // − 32) / (32 + 96) = 8 cells, so the first 8 singers are drawn.
            int maxCellCount = getCellCount(cellPadding, cellWidth);
            boolean overFlow;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.rightMargin = cellPadding;
            int singerCount = singerBaseEntities.size();
            overFlow = singerCount > maxCellCount;
            int realDraCount = overFlow ? maxCellCount : singerCount;
            // Totals above 99 show the max_count string instead of the number.
            mTrackingSingersCountTextView.setText(singerCount > 99 ? getString(R.string.max_count) : String.valueOf(singerCount));
            // Clearing first keeps repeated binds from stacking duplicate cells.
            mTrackingSingersListLayout.removeAllViews();
            for( int i = 0; i < realDraCount; i++ ) {
                mTrackingSingersListLayout.addView(getSingerCellView(singerBaseEntities.get(i)), layoutParams);
            }

            mTrackingSingersTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CyraRoAccountActivity.this, SingersListActivity.class);
                    // The list opened is read from the field when tapped, not from the parameter,
                    // so it reflects the latest response at click time.
                    intent.putParcelableArrayListExtra("PARA_SINGER_LIST_KEY", mUserAccountEntity.
                            getTrackSingers());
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
        }else {
            mTrackingSingersTitle.setClickable(false);
            mTrackingSingersTitle.setFocusable(false);
            mTrackingSingersListLayout.setVisibility(View.GONE);
            mTrackingSingersPlaceHolder.setVisibility(View.VISIBLE);
            mTrackingSingersArrowRight.setVisibility(View.GONE);
            mTrackingSingersCountTextView.setVisibility(View.GONE);
        }
        // The section container is shown in both states; only its inner parts swap between list
        // and placeholder.
        mTrackingSingersLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows at most three tracked concerts, with the count capped at 99 and a title that opens the
     * full list. With no concerts it shows the placeholder.
     */
    private void bindTrackingConcerts(ArrayList<ConcertBaseEntity> concertBaseEntities) {
        if( concertBaseEntities != null && concertBaseEntities.size() > 0 ) {
            int maxCount = 3;
            boolean overFlow;
            // Reverses the passed list in place, so with concerts A to E the cells show E, D and
            // C, and any other holder of the same list sees the new order.
            Collections.reverse(concertBaseEntities);
            int concertCount = concertBaseEntities.size();
            overFlow = concertCount > maxCount;
            int realDraCount = overFlow ? maxCount : concertCount;
            mTrackingConcertCountTextView.setText(concertCount > 99 ? getString(R.string.max_count) : String.valueOf(concertCount));
            LinearLayout.LayoutParams concertLayoutPara = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            concertLayoutPara.bottomMargin = (int) getResources().getDimension(R.dimen.padding_ss);
            mTrackingConcertsListLayout.removeAllViews();
            // Each cell is full width with a small bottom margin from padding_ss.
            for( int i = 0; i < realDraCount; i++ ) {
                mTrackingConcertsListLayout.addView(getConcertCellView(concertBaseEntities.get(i)), concertLayoutPara);
            }

            mTrackingConcertsTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CyraRoAccountActivity.this, ConcertListSmallActivity.class);
                    intent.putParcelableArrayListExtra("PARA_CONCERT_LIST_KEY", mUserAccountEntity.
                            getTrackConcerts());
                    intent.putExtra("PARA_TITLE_KEY", getString(R.string.account_fav_concerts));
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
        }else {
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
     * Shows only the first live shot, but the count comes from the separate liveshots count field,
     * not the list size, with totals above 99 shown as max_count.
     */
    private void bindTrackingLiveShot(UserAccountEntity userAccountEntity) {
        ArrayList<ConcertLiveShotEntity> concertLiveShotEntities;
        if( userAccountEntity != null &&
                (concertLiveShotEntities = userAccountEntity.getMy_liveshots()) != null &&
                concertLiveShotEntities.size() > 0 ) {
            int concertCount = userAccountEntity.getMy_liveshots_count();
            trackingLiveShotCount.setText(concertCount > 99 ? getString(R.string.max_count) : String.valueOf(concertCount));
            LinearLayout.LayoutParams liveshotLayoutParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            liveshotLayoutParam.bottomMargin = (int) getResources().getDimension(R.dimen.padding_ss);

            trackingLiveShotListLayout.removeAllViews();
            // Only the first entry is drawn, whatever the list length.
            trackingLiveShotListLayout.addView(getLiveShotCellView(concertLiveShotEntities.get(0)), liveshotLayoutParam);

            trackingLiveShotTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CyraRoAccountActivity.this, PersonalLiveShotActivity.class);
                    if (AppUtil.getUserInfo() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("PARA_USER_BASE_INFO_KEY", AppUtil.getUserInfo());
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

        }else {
            trackingLiveShotTitle.setClickable(false);
            trackingLiveShotTitle.setFocusable(false);
            trackingLiveShotListLayout.setVisibility(View.GONE);
            trackingLiveShotPlaceHolder.setVisibility(View.VISIBLE);
            trackingLiveShotCount.setVisibility(View.GONE);
            trackingLiveShotArrowRight.setVisibility(View.GONE);

            // The add button's listener is attached only in the empty state. Both it and the title
            // open the personal live shot page with the cached user when one exists.
            trackingLiveShotAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(CyraRoAccountActivity.this,PersonalLiveShotActivity.class);
                    if (AppUtil.getUserInfo() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("PARA_USER_BASE_INFO_KEY", AppUtil.getUserInfo());
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_scal_in, R.anim.hold);
                }
            });
        }

        // Like the other sections, the container is shown whichever branch ran.
        trackingLiveShotLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A new adapter is built on every bind. The indicator is hidden when only one user would be
     * paged, and the section is hidden when the list is empty.
     */
    private void bindRecommendUsers( ArrayList<RecommendUserEntity> recommendUsers ) {
        if (recommendUsers != null && recommendUsers.size() > 0) {
            RecommendUsersPagerAdapter recommendUsersPagerAdapter = new RecommendUsersPagerAdapter(this, recommendUsers);
            mRecommendUsersViewPager.setAdapter(recommendUsersPagerAdapter);
            // The indicator is attached after the adapter is set, so it reads the new page count.
            mRecommendUsersIndicator.setViewPager(mRecommendUsersViewPager);
            if(recommendUsers.size()==1){
                mRecommendUsersIndicator.setVisibility(View.GONE);
            }else {
                mRecommendUsersIndicator.setVisibility(View.VISIBLE);
            }
            mRecommendUsersLayout.setVisibility(View.VISIBLE);
        }else {
            mRecommendUsersLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one singer cell. Inflating with a null parent leaves sizing to the layout params
     * passed to addView in bindTrackingSingers.
     */
    private View getSingerCellView( final SingerBaseEntity singerBaseEntity ) {
        View view = mLayoutInflater.inflate(R.layout.list_cell_singer_fav_vertical, null);
        final RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.singer_image_view);
        PicassoUtil.loadPlaceholder(this, singerBaseEntity.getLogo())
                .into(imageView);
        // An empty standard name keeps the layout's default text in the name view.
        if (!TextUtils.isEmpty(singerBaseEntity.getStandardName())) {
            TextView textView = (TextView) view.findViewById(R.id.singer_name);
            textView.setText(singerBaseEntity.getStandardName());
        }
        View clickableView = view.findViewById(R.id.clickable_view);
        clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CyraRoAccountActivity.this,SingerDetailActivity.class);
                // The singer entity is passed whole to the detail screen.
                intent.putExtra("PARA_SINGER_BASE_KEY", singerBaseEntity);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_scal_in, R.anim.hold);
            }
        });
        return view;
    }

    /**
     * Builds one concert cell with a cropped title image, short name, city and a sale-status
     * overlay, and opens the concert detail when tapped.
     */
    private View getConcertCellView(final ConcertBaseEntity concertBaseEntity) {
        View view = mLayoutInflater.inflate(R.layout.list_cell_concert_small_image, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        FontTextView status = (FontTextView) view.findViewById(R.id.status);
        View shadow = view.findViewById(R.id.shadow);
        // fit and centerCrop scale the image to the view's measured size, showing the small square
        // holder until it loads.
        PicassoUtil.loadPlaceholder(this, concertBaseEntity.getTitleImage(), R.drawable.cyraro_small_square_holder)
                .fit()
                .centerCrop()
                .into(imageView);
        if (!TextUtils.isEmpty(concertBaseEntity.getShortName())) {
            TextView titleTextView = (TextView) view.findViewById(R.id.title);
            titleTextView.setText(concertBaseEntity.getShortName());
        }
        if (!TextUtils.isEmpty(concertBaseEntity.getCity())) {
            TextView cityTextView = (TextView) view.findViewById(R.id.description);
            cityTextView.setText(concertBaseEntity.getCity());
        }

        // sale status 4: expired, 0: not yet started
        if (concertBaseEntity.getSale_status() == 4) {
            status.setText(R.string.sale_state_expired);
            status.setVisibility(View.VISIBLE);
            shadow.setVisibility(View.VISIBLE);
        }else if( concertBaseEntity.getSale_status() == 0 ) {
            status.setText(R.string.sale_state_not_yet_start);
            status.setVisibility(View.VISIBLE);
            shadow.setVisibility(View.VISIBLE);
        } else {
            // Other statuses use INVISIBLE rather than GONE, so the status and shadow keep their
            // space and the cell size stays the same.
            status.setVisibility(View.INVISIBLE);
            shadow.setVisibility(View.INVISIBLE);
        }

        View clickableView = view.findViewById(R.id.clickable_view);
        clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity is changed before it is put into the intent, so the value set here
                // travels with it to the detail screen.
                concertBaseEntity.setImageType(18);
                Intent intent = new Intent(CyraRoAccountActivity.this, ConcertDetailActivity.class);
                intent.putExtra("PARA_CONCERT_BASE_KEY", concertBaseEntity);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_scal_in, R.anim.hold);
            }
        });
        return view;
    }

    /**
     * Builds the live shot cell. It hides the four count labels and shows the first cover image,
     * so getCovers must hold at least one entry or get(0) throws.
     */
    private View getLiveShotCellView(ConcertLiveShotEntity concertLiveShotEntity) {
        View view = mLayoutInflater.inflate(R.layout.list_account_live_shot_cell_layout, null);
        SquareImageView sceneItemBg = (SquareImageView) view.findViewById(R.id.scene_item_bg);

        FontTextView sceneTitle = (FontTextView) view.findViewById(R.id.scene_title);

        FontTextView attentionCount = (FontTextView) view.findViewById(R.id.attentionCount);
        FontTextView likeCount = (FontTextView) view.findViewById(R.id.likeCount);
        FontTextView commentCount = (FontTextView) view.findViewById(R.id.commentCount);
        FontTextView imageCount = (FontTextView) view.findViewById(R.id.imageCount);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.content_layout);

        FontTextView timeCity = (FontTextView) view.findViewById(R.id.time_city);

        RippleView rootLayout = (RippleView) view.findViewById(R.id.root_layout);

        attentionCount.setVisibility(View.GONE);
        likeCount.setVisibility(View.GONE);
        commentCount.setVisibility(View.GONE);
        imageCount.setVisibility(View.GONE);
        PicassoUtil.load(this, concertLiveShotEntity.getCovers().get(0)).into(sceneItemBg);

        // Navigation waits for the ripple's completion callback rather than a plain click, so the
        // touch effect plays before the personal live shot page opens.
        rootLayout.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(CyraRoAccountActivity.this, PersonalLiveShotActivity.class);
                if (AppUtil.getUserInfo() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("PARA_USER_BASE_INFO_KEY", AppUtil.getUserInfo());
                    intent.putExtras(bundle);

                }

                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Returns how many cells of width cellWidth plus padding fit across the screen after
     * subtracting padding_l once. Integer division rounds down.
     */
    private int getCellCount( int padding, int cellWidth ) {
        int screenWidth = ScreenUtil.sScreenWidth;
        int parentPadding = (int) getResources().getDimension(R.dimen.padding_l);
        return (screenWidth - parentPadding) / (padding + cellWidth);
    }
    //endregion

    //region sub view click methods
    @OnClick(R.id.btn_logout)
    void onLogoutClicked() {
        // Logs out on the server with a POST through the silent request, then clears all local
        // session state and opens the login screen.
        showProgressDialog();
        new HMSilentRequest.Builder(this, "/account/logout")
                .setListener(new HMSilentRequest.Listener() {
                    @Override
                    public void onResponse(ResponseEntity<String> stringResponseEntity) {
                        hideProgressDialog();
                        // Session data is cleared even if the activity is finishing, so the cache
                        // ends up logged out either way.
                        AppUtil.logOut();
                        AppUtil.setUserInfo(null);
                        AppUtil.setsClientId(null);
                        // Notification cleanup and the logout broadcast are skipped when the
                        // activity is already finishing.
                        if( !isFinishing() ) {
                            String ns = Context.NOTIFICATION_SERVICE;
                            NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(ns);
                            nMgr.cancelAll();
                            sendBroadcast(new Intent("CYRARO_ACTION_LOG_OUT"));
                        }
                        // Social sign-in is revoked only when a login medium is recorded, and that
                        // record is cleared only when the revocation completes. Errors and cancels
                        // leave it set.
                        if( AppUtil.getLoginMedia() != null ) {
                            UMShareAPI.get(CyraRoAccountActivity.this).deleteOauth(CyraRoAccountActivity.this, AppUtil.getLoginMedia(), new UMAuthListener() {
                                @Override
                                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                    AppUtil.setLoginMedia(null);
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media, int i) {

                                }
                            });
                        }
                        Intent intent = new Intent(CyraRoAccountActivity.this, CyraRoLoginActivity.class);
                        // Tells the login screen to return to this account page after the next
                        // sign-in.
                        intent.putExtra("PARA_SHOW_ACCOUNT_AFTER_LOGIN", true);
                        startActivity(intent);
                        finish();
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure only the dialog is hidden; the user stays logged in and on
                        // this page.
                        hideProgressDialog();
                    }
                })
                .setMethod(com.android.volley.Request.Method.POST)
                .execute(false);
    }

    @OnClick({R.id.fans_title, R.id.followers_title})
    void intentedToFansFollowersList( View view ) {
        // Does nothing until the first account response has set the field.
        if( mUserAccountEntity != null ) {
            // Followers open tab 0 and fans open tab 1, chosen from the clicked view's id.
            int position = 0;
            switch (view.getId()) {
                case R.id.fans_title:
                    position = 1;
                    break;
            }
            Intent intent = new Intent(this, FansFollowListActivity.class);
            intent.putExtra("PARA_USER_ID_KEY", mUserAccountEntity.getId());
            intent.putExtra("PARA_USER_ACCOUNT_INFO_KEY", mUserAccountEntity);
            intent.putExtra("PARA_TAB_POSITION_KEY", position);
            intent.putExtra("PARA_USER_SELF_CHECK_KEY", true);
            startActivity(intent);
        }
    }

    @OnClick(R.id.user_head_icon)
    void onUserHeaderClicked() {
        // Opens the menu registered in initView, whose items lead to takeImage or chooseImage.
        mHeadIconImageView.showContextMenu();
    }

    @OnClick(R.id.btn_scan)
    void onScanClicked() {
        Intent intent = new Intent(this, MusicScanActivity.class);
        // The value 2 is passed to the scan screen as its scan type.
        intent.putExtra("PARA_SCAN_TYPE_KEY", 2);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.hold);
    }

    @OnClick(R.id.btn_message_list)
    void intentToMessageList() {
        startActivity(new Intent(this, MsgCenterActivity.class));
    }

    /**
     * Shared by the concerts and singers add buttons; both open the same search screen.
     */
    @OnClick({R.id.tracking_concerts_add, R.id.tracking_singers_add})
    void intentToSearchPage() {
        startActivity(new Intent(this, SearchActivity.class));
        overridePendingTransition(R.anim.slide_fade_in_right, R.anim.hold);
    }

    /**
     * Reached only from the settings item in the options menu.
     */
    private void intentToSettings() {
        startActivity(new Intent(this, MoreActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }
    //endregion
}
