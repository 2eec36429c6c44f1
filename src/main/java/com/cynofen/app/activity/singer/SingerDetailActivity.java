/*
 * Shows one singer's detail page: a collapsing header driven by the scroll view, a pager of
 * concerts, rows of followers and related singers, the first comment, and a follow toggle in the
 * options menu. onCreate sizes the header, binds the basic singer entity passed in the intent and
 * starts loadSinger. The response to loadSinger fills the sections through bindSingerDetail and
 * then triggers loadComments. Scroll callbacks feed updateHeaderScroll, which restyles the title,
 * overlay and image using titleHeight and screenHeight measured in onCreate. showProgress and
 * setTracked both rebuild the menu, whose items read the progress visibility and the tracked flag,
 * and following or unfollowing posts a request and then reloads the singer.
 */
package com.cynofen.app.activity.singer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.makeramen.RoundedImageView;
import com.cyraro.app.lib.animation.ReverseChildTransformer;
import com.cyraro.app.lib.http.HotMusicOneWayRequest;
import com.cyraro.app.lib.http.HotMusicRequest;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.listener.OnLoginListener;
import com.cyraro.app.lib.model.account.UserEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.comment.CommentEntity;
import com.cyraro.app.lib.model.comment.CommentListResponseEntity;
import com.cyraro.app.lib.model.singer.SingerBaseEntity;
import com.cyraro.app.lib.model.singer.SingerEntity;
import com.cyraro.app.lib.util.ColorUtils;
import com.cyraro.app.lib.util.DateUtil;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.util.ScrollUtils;
import com.cyraro.app.lib.util.ToastUtil;
import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.CircleProgressView;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.effectScroll.ObservableScrollView;
import com.cyraro.app.lib.views.effectScroll.ObservableScrollViewCallbacks;
import com.cyraro.app.lib.views.effectScroll.ScrollState;
import com.cyraro.app.lib.views.vpi.CirclePageIndicator;
import com.cynofen.app.R;
import com.cynofen.app.activity.account.FavSingersListActivity;
import com.cynofen.app.activity.comment.CommentListActivity;
import com.cynofen.app.adapter.ConcertPagerAdapter;
import com.cynofen.app.base.CyraRoActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The activity is its own scroll listener. Only onScrollChanged does any work; the state and
 * down-motion callbacks are left empty.
 */
public class SingerDetailActivity extends CyraRoActivity implements ObservableScrollViewCallbacks{

    // views and click handlers are bound by SingerDetailActivity$$ViewInjector
    ObservableScrollView scrollView;

    void onTitleImageViewClicked() {
        ToastUtil.show(SingerDetailActivity.this, "onTitleImageView");
    }

    ImageView titleImageView;

    View overlayView;

    View tmpView;

    View titleTmpView;

    TextView titleTextView;

    RelativeLayout journeyLayout;

    RelativeLayout viewPagerLayout;

    ViewPager journeyViewPager;

    TextView journeyTitleTextView;

    CirclePageIndicator pageIndicator;

    RelativeLayout followersLayout;

    LinearLayout followersListLayout;

    TextView followersTitle;

    void onFollowersTitleClicked() {
    }

    TextView followersMoreTitle;

    /**
     * Goes to the same destination as tapping the shown comment cell.
     */
    void onCommentsTitleClicked() {
        openCommentList();
    }

    RelativeLayout commentsLayout;

    LinearLayout commentsListLayout;

    RelativeLayout recommendLayout;

    LinearLayout recommendListLayout;

    TextView recommendTitle;

    /**
     * Passes the complete related singer list, not just the cells shown in the row. It reads
     * singer, which is set once loadSinger succeeds.
     */
    void onRecommendClicked() {
        Intent intent = new Intent(this, FavSingersListActivity.class);
        intent.putParcelableArrayListExtra("PARA_FAV_SINGER_LIST_KEY", singer.getRelatedSingers());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }

    TextView recommendMoreTitle;

    CircleProgressView progressView;


    /**
     * Holds the full entity from the last successful loadSinger and is null until then.
     */
    SingerEntity singer;

    private LayoutInflater inflater;

    private int screenHeight;

    /**
     * Holds the comments from the last non-empty loadComments response. Only the first is shown,
     * and the whole list is handed on by openCommentList.
     */
    private ArrayList<CommentEntity> comments;

    /**
     * Taken from the intent extra and used only in the share text. It is not updated from the
     * detail response.
     */
    private String singerName;

    /**
     * The expanded height shared by the header image, overlay and title area, taken from
     * ScreenUtil.getHeaderLayoutParams.
     */
    private int titleHeight;

    /**
     * Colors and padding are resolved once in onCreate, so updateHeaderScroll, which runs on every
     * scroll step, does no resource lookups.
     */
    private int transparentWhiteColor;
    private int transparentColor;
    private int textWhiteColor;
    private int hotMusicColor;
    private float paddingLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singer_detail);
        setTitle("");

        // screenHeight is filled with the action bar height, and updateHeaderScroll treats it as
        // the collapsed header height.
        screenHeight = ScreenUtil.getActionBarHeight(this);
        transparentWhiteColor = getResources().getColor(R.color.transparent_white);
        transparentColor = getResources().getColor(R.color.transparent);
        textWhiteColor = getResources().getColor(R.color.text_white);
        hotMusicColor = getResources().getColor(R.color.hot_music_color);
        paddingLeft = getResources().getDimension(R.dimen.padding_l);
        // Registering here routes every scroll position change into updateHeaderScroll.
        scrollView.setScrollViewCallbacks(this);
        inflater = LayoutInflater.from(this);

        // The image, overlay and title placeholder all share these params, so they start at the
        // same height. tmpView's minimum height reserves that space in the scroll content. The
        // overlay starts fully transparent and fades in as the page scrolls.
        ViewGroup.LayoutParams params = ScreenUtil.getHeaderLayoutParams(titleImageView.getLayoutParams());
        titleHeight = params.height;
        titleImageView.setLayoutParams(params);
        overlayView.setLayoutParams(params);
        overlayView.setAlpha(0);
        tmpView.setMinimumHeight(params.height);
        titleTmpView.setLayoutParams(params);

        // Sizes the pager before bindSingerDetail sets any adapter on it.
        setupViewPager();

        // Without this extra, singerId stays 0 and no request is made, so the sections stay as
        // laid out. Binding the base entity first shows the logo and name right away while the
        // detail request runs.
        if (getIntent().getParcelableExtra(PARA_SINGER_BASE_KEY) != null) {
            SingerBaseEntity singerBaseEntity = getIntent().getParcelableExtra(PARA_SINGER_BASE_KEY);

            if (singerBaseEntity != null) {
                singerId = singerBaseEntity.getId();
                singerName = singerBaseEntity.getStandardName();
                bindSingerBase(singerBaseEntity);
                loadSinger(singerBaseEntity.getId());
            }
        }

        // Posted so it runs after the first layout pass. Before that pass overlayView and
        // titleTextView report a height of 0, which would throw off the header math. Passing 0
        // applies the expanded style.
        titleTextView.post(new Runnable() {
            @Override
            public void run() {
                updateHeaderScroll(0);
            }
        });

    }

    /**
     * Returns a count rather than a width: how many cells fit in one row. It takes the screen
     * width minus one left padding and divides it by one cell plus its gap, rounding down. For
     * example, width 1080, padding 32 and icon 160 give (1080 - 32) / (32 + 160) = 5.
     */
    private int calculateCellWidth(int paddingLeft, int iconWidth) {
        return (ScreenUtil.screenWidth - (int) getResources().getDimension(R.dimen.padding_l)) / (paddingLeft + iconWidth);
    }

    /**
     * Builds one follower cell. When the display name is empty, the name view keeps whatever text
     * the layout gives it.
     */
    private View createUserView(UserEntity user) {
        View rootView = inflater.inflate(R.layout.list_cell_user, null);
        com.cyraro.app.lib.views.CircleImageView userIcon = (com.cyraro.app.lib.views.CircleImageView) rootView.findViewById(R.id.imageview);
        Picasso.with(this)
                .load(user.getLogo())
                .a(R.drawable.image_tmp_rect)
                .b(R.drawable.image_tmp_rect)
                .into(userIcon);

        if (!TextUtils.isEmpty(user.getDisplayName())) {
            FontTextView displayName = (FontTextView) rootView.findViewById(R.id.name);
            displayName.setText(user.getDisplayName());
        }

        return rootView;
    }

    /**
     * Builds the comment cell. Content, user name and date are set only when present, and a time
     * of 0 or less counts as absent. Tapping the cell opens the full comment list, the same as
     * tapping the comments title.
     */
    private View createCommentView(CommentEntity comment) {
        View rootView = inflater.inflate(R.layout.list_cell_comment, null);

        CircleImageView userIcon = (CircleImageView) rootView.findViewById(R.id.user_head_icon);
        PicassoUtil.load(this, comment.getLogo()).into(userIcon);

        if (!TextUtils.isEmpty(comment.getContent())) {
            ((FontTextView) rootView.findViewById(R.id.review_content)).setText(comment.getContent());
        }

        if (!TextUtils.isEmpty(comment.getDisplayName())) {
            ((FontTextView) rootView.findViewById(R.id.review_user_name)).setText(comment.getDisplayName());
        }

        if (comment.getTime() > 0) {
            ((FontTextView) rootView.findViewById(R.id.review_date)).setText(DateUtil.formatDate(comment.getTime()));
        }

        View clickableView = rootView.findViewById(R.id.clickable_view);
        clickableView.setClickable(true);
        clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCommentList();
            }
        });
        return rootView;
    }

    /**
     * Tapping a related singer starts a new SingerDetailActivity for that singer. It passes the
     * base entity under the same key that onCreate reads, so detail pages stack on top of each
     * other.
     */
    private View createRelatedSingerView(final SingerBaseEntity singer) {
        View rootView = inflater.inflate(R.layout.list_cell_singer_fav_vertical, null);
        RoundedImageView imageView = (RoundedImageView) rootView.findViewById(R.id.singer_image_view);
        Picasso.with(this).load(singer.getLogo()).a(R.drawable.image_tmp_rect).b(R.drawable.image_tmp_rect).into(imageView);
        if (!TextUtils.isEmpty(singer.getStandardName())) {
            ((FontTextView)rootView.findViewById(R.id.singer_name)).setText(singer.getStandardName());
        }
        View clickableView = rootView.findViewById(R.id.clickable_view);
        clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SingerDetailActivity.this, SingerDetailActivity.class);
                intent.putExtra(PARA_SINGER_BASE_KEY, singer);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_scal_in, R.anim.hold);
            }
        });
        return rootView;
    }


    /**
     * 根据滚动高度更新 title, title image, overlay 样式
     * @param scrollY
     */
    private void updateHeaderScroll(int scrollY) {
        // Worked example with titleHeight 600, screenHeight 150, overlay height 600 and title
        // height 100. scrollRangeY is 450 and maxOverlayTranslationY is -450. At scrollY 200 the
        // overlay moves up 200 and its alpha is 200 / 450 = 0.44. Alpha is capped at 0.937, so the
        // overlay never becomes fully opaque.
        float scrollRangeY = titleHeight - screenHeight;
        int maxOverlayTranslationY = screenHeight - overlayView.getHeight();

        overlayView.setTranslationY(ScrollUtils.clamp(-scrollY, maxOverlayTranslationY, 0));

        overlayView.setAlpha(ScrollUtils.clamp(scrollY / scrollRangeY, 0f, 0.937f));

        // The title scale runs from 1.1 down to 1. In the example it stays at 1.1 until scrollY
        // reaches 405, then shrinks to 1 at 450.
        float scale = 1 + ScrollUtils.clamp((scrollRangeY - scrollY) / scrollRangeY, 0, 0.1f);
        titleTextView.setPivotX(0);
        titleTextView.setPivotY(0);
        titleTextView.setScaleX(scale);
        titleTextView.setScaleY(scale);

        // The title rests at the bottom of the header. With scale 1.1 the limit is 600 - 110 =
        // 490, so at scrollY 200 the title is pushed down 290. The push reaches 0 once scrollY
        // passes 490.
        int maxTitleTranslation = (int) (titleHeight - scale * titleTextView.getHeight());

        int titleTranslation = Math.max(0, maxTitleTranslation - scrollY);
        titleTextView.setTranslationY(titleTranslation);

        // per is the collapse progress, here 1 - 290 / 490 = 0.41. It blends the background from
        // transparent white toward the accent color, the text from the accent toward white, and
        // the left padding from paddingLeft toward screenHeight. Any per outside 0..1, including
        // NaN when maxTitleTranslation is 0, falls to the else branch, which applies the fully
        // collapsed style.
        float per = 1 - (float) titleTranslation / (float) maxTitleTranslation;

        if (per >= 0 && per <= 1) {
            titleTextView.setBackgroundColor(ColorUtils.mixColors(transparentWhiteColor, hotMusicColor, per));
            titleTextView.setTextColor(ColorUtils.mixColors(hotMusicColor, textWhiteColor, per));

            titleTextView.setPadding((int) (per * (screenHeight - paddingLeft)) + (int) paddingLeft, 0, 0, 0);
        } else {
            titleTextView.setBackgroundColor(hotMusicColor);
            titleTextView.setTextColor(textWhiteColor);
            titleTextView.setPadding((int) paddingLeft, 0, 0, 0);
        }

        // The image moves at half the scroll speed for a parallax effect, bounded by half the
        // overlay limit. -scrollY / 2 uses integer division.
        titleImageView.setTranslationY(ScrollUtils.clamp(-scrollY / 2, maxOverlayTranslationY / 2, 0));

    }



    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
            updateHeaderScroll(scrollY);
    }

    @Override
    public void onScrollStateChanged(ScrollState scrollState) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    ///////////////////////////// singer detail  -----
    final public static String PARA_SINGER_BASE_KEY = "PARA_SINGER_BASE_KEY";
    /**
     * Set from the intent extra in onCreate. It is used in every request URL and in the comment
     * list intent.
     */
    long singerId;

    /**
     * Shows the progress view, then hides it on both success and error. Only a response that
     * carries data stores the singer, binds it and then requests comments, so comments never load
     * before the detail arrives. This method also reruns after every follow change to refresh the
     * page.
     */
    private void loadSinger(final long singerId) {
        showProgress(true);

        String url = String.format("http://mobile.musicapp.example/api/v1/singer/details?singer_id=%1$s", singerId);
        new HotMusicRequest.Builder<>(this, new TypeReference<ResponseEntity<SingerEntity>>(){}, url)
                .setListener(new HotMusicRequest.Listener<SingerEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<SingerEntity> response) {


                        if (null != response && response.getResponseData() != null ) {
                            singer = response.getResponseData();
                            bindSingerDetail(response.getResponseData());
                            loadComments();
                        }

                        showProgress(false);
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showProgress(false);
            }
        }).send();

    }


    /**
     * Used for both the intent entity and the full detail entity, so the header is bound twice:
     * first from the extra, then from the response.
     */
    private void bindSingerBase(SingerBaseEntity singerBaseEntity) {
        PicassoUtil.load(this, singerBaseEntity.getLogo()).into(titleImageView);
        if (!TextUtils.isEmpty(singerBaseEntity.getStandardName())) {
            titleTextView.setText(singerBaseEntity.getStandardName());
        }
    }

    private void bindSingerDetail(SingerEntity singer) {

        bindSingerBase(singer);

        // The server's follow state overrides whatever trackSinger or cancelTrack set locally.
        setTracked(singer.isTracked());

        // For a single concert the indicator is hidden but still linked to the pager. With no
        // concerts the whole journey section is hidden.
        if (singer.getAttendConcerts() != null && singer.getAttendConcerts().size() > 0) {
            journeyViewPager.setAdapter(new ConcertPagerAdapter(this, singer.getAttendConcerts()));

            if (singer.getAttendConcerts().size() == 1) {
                pageIndicator.setVisibility(View.GONE);
            }
            pageIndicator.setViewPager(journeyViewPager);
            viewPagerLayout.setVisibility(View.VISIBLE);
            journeyLayout.setVisibility(View.VISIBLE);
        } else {
            journeyLayout.setVisibility(View.GONE);
        }

        ///// followers

        int gap = (int) getResources().getDimension(R.dimen.padding_l);
        // maxNum caps both the followers row and the related singers row. One LayoutParams
        // instance with a right gap is reused for every cell added.
        int maxNum = calculateCellWidth(gap, (int) getResources().getDimension(R.dimen.icon_size_l));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = gap;
        // Rows are cleared first because bindSingerDetail reruns after each follow change, and
        // would otherwise append duplicate cells.
        followersListLayout.removeAllViews();

        if (singer.getTrackedUsers() != null && singer.getTrackedUsers().size() > 0) {
            int num = singer.getTrackedUsers().size();
            boolean showMore = num > maxNum;

            int count = showMore ? maxNum : num;

            // The followers row shows at most maxNum cells and never offers the more link, unlike
            // the recommend row. A list of 8 with maxNum 5 shows the first 5.
            followersTitle.setClickable(false);
            followersMoreTitle.setVisibility(View.GONE);

            for (int i = 0; i < count; i++) {
                followersListLayout.addView(createUserView(singer.getTrackedUsers().get(i)), params);
            }

            followersListLayout.setVisibility(View.VISIBLE);
            followersLayout.setVisibility(View.VISIBLE);
        } else {
            followersLayout.setVisibility(View.GONE);
        }


        /**
         * recommend singers
         */
        recommendListLayout.removeAllViews();
        if (singer.getRelatedSingers() != null && singer.getRelatedSingers().size() > 0) {
            int num = singer.getRelatedSingers().size();
            boolean showMore = num > maxNum;

            int count = showMore ? maxNum : num;

            // The title and its more label become active only when the list is longer than maxNum.
            // Tapping the title then opens the full list through onRecommendClicked.
            recommendTitle.setClickable(showMore);
            recommendMoreTitle.setVisibility(showMore ? View.VISIBLE : View.GONE);

            for (int i = 0; i < count; i++) {
                recommendListLayout.addView(createRelatedSingerView(singer.getRelatedSingers().get(i)), params);
            }

            recommendLayout.setVisibility(View.VISIBLE);
            recommendListLayout.setVisibility(View.VISIBLE);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Requires a non-empty list, which loadComments checks before calling. Because that caller
     * clears the row first, a single cell is shown.
     */
    private void showComments(ArrayList<CommentEntity> comments) {
        this.comments = comments;
        // 只取第一条评论
        View rootView = createCommentView(comments.get(0));
        commentsListLayout.addView(rootView);
        commentsListLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilding the menu hides the follow and share items while loading and restores them
     * afterwards.
     */
    final void showProgress(boolean value) {
        progressView.setVisibility(value ? View.VISIBLE : View.GONE);
        invalidateOptionsMenu();
    }


    /**
     * Requests the singer's comments. An empty or missing list, or an error, keeps the comment
     * already shown. Called after the detail loads and when the comment list returns RESULT_OK.
     */
    final void loadComments() {
        String url = String.format("http://mobile.musicapp.example/api/v1/singer/show_comments?singer_id=%1$s", singerId);

        new HotMusicRequest.Builder<>(this, new TypeReference<ResponseEntity<CommentListResponseEntity>>(){}, url)
                .setListener(new HotMusicRequest.Listener<CommentListResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<CommentListResponseEntity> commentListResponseEntityResponseEntity) {

                        if (commentListResponseEntityResponseEntity.getResponseData() != null &&
                                commentListResponseEntityResponseEntity.getResponseData().getComments() != null &&
                                commentListResponseEntityResponseEntity.getResponseData().getComments().size() > 0) {
                            commentsListLayout.removeAllViews();
                            showComments(commentListResponseEntityResponseEntity.getResponseData().getComments());
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }).send();
    }

    /**
     * The follow state. It picks the menu icon and decides whether the fav action follows or
     * unfollows.
     */
    boolean tracked = false;

    /**
     * Rebuilding the menu swaps the follow icon to match the new state.
     */
    final void setTracked(boolean value){
        tracked = value;
        invalidateOptionsMenu();
    }

    /**
     * Posts a follow request. On success it marks the singer as followed and reloads the detail,
     * which also resets tracked from the server. On error the flag is left unchanged and an error
     * toast is shown.
     */
    final void trackSinger() {
        showLoading();
        String url = String.format("http://mobile.musicapp.example/api/v1/track/singer?singer_id=%1$s", singerId);

        new HotMusicOneWayRequest.Builder(this, url)
                .setListener(new HotMusicOneWayRequest.Listener() {
                    @Override
                    public void onResponse(ResponseEntity<String> entity) {
                        hideLoading();
                        setTracked(true);
                        loadSinger(singerId);
                        ToastUtil.show(SingerDetailActivity.this,
                                getString(R.string.track_success));
                    }
                })
                .setErrorListener(new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideLoading();
                        ToastUtil.show(SingerDetailActivity.this,
                                getString(R.string.track_error));
                    }
                })
                .setMethod(com.android.volley.Request.Method.POST)
                .send();
    }

    /**
     * Does the same as trackSinger but unfollows, and shows its own messages.
     */
    final void cancelTrack(){
        showLoading();
        String url = String.format("http://mobile.musicapp.example/api/v1/cancel_track/singer?singer_id=%1$s", singerId);

        new HotMusicOneWayRequest.Builder(this, url)
                .setListener(new HotMusicOneWayRequest.Listener() {
                    @Override
                    public void onResponse(ResponseEntity<String> entity) {
                        hideLoading();
                        setTracked(false);
                        loadSinger(singerId);
                        ToastUtil.show(SingerDetailActivity.this,
                                getString(R.string.cancel_track_success));
                    }
                })
                .setErrorListener(new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideLoading();
                        ToastUtil.show(SingerDetailActivity.this,
                                getString(R.string.cancel_track_error));
                    }
                })
                .setMethod(com.android.volley.Request.Method.POST)
                .send();
    }

    /**
     * The pager is at least half the screen width tall. With width 1080, a 400 dimension becomes
     * 540, while a 600 dimension is kept. The transformer is built with the id of each page's
     * image view.
     */
    private void setupViewPager() {
        int width = ScreenUtil.screenWidth;
        int height = (int)getResources().getDimension(R.dimen.list_item_concert_l);

        if (width / 2 > height) {
            height = width / 2;
        }

        ViewGroup.LayoutParams params = journeyViewPager.getLayoutParams();
        params.height = height;
        journeyViewPager.setLayoutParams(params);

        ReverseChildTransformer transformer = new ReverseChildTransformer(R.id.image);
        journeyViewPager.setPageTransformer(false, transformer);
    }

    @Override
    public void finish() {
        // Setting the animation after super.finish replaces the default close transition.
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.fade_scal_out);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_singer_detail, menu);
        MenuItem trackMenuItem = menu.findItem(R.id.action_fav);
        trackMenuItem.setIcon(tracked ? getResources().getDrawable(R.mipmap.ic_faved)
                : getResources().getDrawable(R.mipmap.ic_fav));
        // 加载时隐藏
        trackMenuItem.setVisible(progressView.getVisibility() == View.GONE);
        // 分享菜单
        MenuItem shareMenuItem = menu.findItem(R.id.action_share);
        // 加载时隐藏
        shareMenuItem.setVisible(progressView.getVisibility() == View.GONE);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean result = true;

        if (id == R.id.action_share) {
            shareSinger();
        } else if (id == R.id.action_fav) {
            // Following requires a signed-in user. Whether to follow or unfollow is decided from
            // tracked at the moment login succeeds, not when the item was tapped.
            requireLogin(new OnLoginListener() {
                @Override
                public void onLoginSuccess() {
                    super.onLoginSuccess();
                    if (tracked) {
                        cancelTrack();
                    } else {
                        trackSinger();
                    }
                }
            });
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * The share text is formatted from a string resource, using singerName from the intent extra.
     */
    private void shareSinger() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                String.format(getString(R.string.share_singer_format), singerName, "http://musicapp.example"));
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.share_singer)));
    }

    /**
     * Request code 19 ties this launch to onActivityResult. The loaded comments are attached only
     * when there are some, so the list screen receives whatever this page already has.
     */
    final void openCommentList() {
        // 跳到评论列表
        Intent intent = new Intent(SingerDetailActivity.this, CommentListActivity.class);
        intent.putExtra("PARA_COMMENT_PARA_ID_KEY", singerId);
        intent.putExtra("PARA_COMMETN_TYPE_KEY", 0);
        // 显示当前已加载评论
        if (comments != null && comments.size() > 0) {
            intent.putParcelableArrayListExtra("PARA_COMMENT_LIST_KEY",
                    comments);
        }
        startActivityForResult(intent, 19);
        overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Comments are reloaded only when the list screen returns RESULT_OK for request 19. Any
        // other result changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 19) {
                loadComments();
            }
        }
    }
}
