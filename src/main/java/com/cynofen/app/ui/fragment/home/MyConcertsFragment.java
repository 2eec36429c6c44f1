/*
 * Shows a paged list of concerts with an ad banner, a floating position counter and an expand
 * animation that leads into a concert's details. onActivityCreated triggers the first load through
 * contentRequest and requestConcertList; the scroll listener asks for later pages; swipe refresh
 * and retry reset currentPageIndex to 1. currentPageIndex is shared state: each request uses and
 * then increments it, and the response handler reads the value 2 as "page 1 just arrived" and
 * replaces the rows instead of appending. Tapping a row slides the row's parts away and moves the
 * host activity's mExpandedImageView from the row's image to the container's corner before opening
 * the detail screen; resuming with that image still visible plays the reverse. Banner taps are
 * dispatched by ad type to a web page, a keyword search, a singer or a concert.
 */
package com.cynofen.app.ui.fragment.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.CyraRoSwipeRefreshLayout;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.listener.BaseAnimatorListener;
import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.listener.OnLoadMoreListener;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.concert.ConcertAdEntity;
import com.cyraro.app.lib.model.concert.ConcertAdLisResponseEntity;
import com.cyraro.app.lib.model.concert.ConcertListResponseEntity;
import com.cyraro.app.lib.model.singer.SingerEntity;
import com.cyraro.app.lib.model.splash.AdvertisementTypeEnum;
import com.cyraro.app.lib.util.AnimatorUtil;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.ConcertListAdapter;
import com.cynofen.app.base.CyraRoStateFragment;
import com.cynofen.app.ui.activity.concert.ConcertDetailActivity;
import com.cynofen.app.ui.activity.concert.ConcertListSmallActivity;
import com.cynofen.app.ui.activity.home.CyraRoHomeActivity;
import com.cynofen.app.ui.activity.singer.SingerDetailActivity;
import com.cynofen.app.ui.activity.web.WebViewActivity;
import com.umeng.analytics.UmengEventUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Implements two click interfaces: the two-argument onItemClick serves list rows and the
 * one-argument onItemClick serves banner pages, and the adapter receives this fragment for both.
 */
public class MyConcertsFragment extends CyraRoStateFragment implements OnItemClickListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener {

    /**
     * The bound view fields are filled by ButterKnife.bind in onCreateView and hold nothing before
     * that call.
     */
    @BindView(R.id.container)
    RelativeLayout mContainerLayout;
    @BindView(R.id.concert_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    CyraRoSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.load_more_view)
    ProgressBar mLoadMoreView;

    @BindView(R.id.current_num)
    TextView mCurrentNumTextView;
    @BindView(R.id.total_num)
    TextView mTotalNumTextView;

    /**
     * Clickable layout slid in and out by controlPagerView; clicking it jumps the list back to the
     * top.
     */
    @BindView(R.id.scroll_action_layout)
    LinearLayout mScrollPagerLayout;
    /**
     * mPagerLayout and mScrollUpLayout are cross-faded: the pager shows while the list is moving,
     * and the scroll-up layout shows once scrolling is idle.
     */
    @BindView(R.id.pager_layout)
    LinearLayout mPagerLayout;
    @BindView(R.id.scroll_up_layout)
    RelativeLayout mScrollUpLayout;

    private ConcertListAdapter mConcertListAdapter;
    /**
     * Handed to the adapter in initViews and afterwards only changed in place with clear and
     * addAll, each time followed by notifyDataSetChanged.
     */
    private ArrayList<ConcertAdEntity> concertBaseEntities;
    /**
     * Banner ads from the latest response that carried any; a banner click position indexes into
     * this list.
     */
    private ArrayList<ConcertAdEntity> adbannerEntities;

    /**
     * Next page to request, starting at 1; it is incremented while each request is built, so after
     * page n is requested it holds n + 1.
     */
    private int currentPageIndex = 1;
    private OnLoadMoreListener mLoadMoreListener;

    /**
     * The running image animation set; a new cell animation cancels it first, and it is cleared
     * when the animation ends or is cancelled.
     */
    private Animator mListCellAnimator;
    private CyraRoHomeActivity mHomeActivity;
    /**
     * Total length of the click animation in ms, set to 400, then split with integer division: 400
     * / 3 = 133 ms for the row's parts and 400 * 2 / 3 = 266 ms for the image move.
     */
    private int mAnimaDuration;

    /**
     * Row last clicked, kept so onResume can play the reverse animation on the same row.
     */
    private View mLastView;

    /**
     * Page size reported by the latest non-empty response; while the last visible position is
     * below it, the scroll action layout stays hidden.
     */
    private int mFirstPageSize;

    private boolean ready;

    /**
     * Set when a row's expand animation starts and cleared when the reverse animation starts;
     * while set, row clicks are ignored.
     */
    private boolean mIsAnimating = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_concerts, container, false);
        // Binding must come before initViews, which configures the bound views.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAnimaDuration = 400;
        // The host must be a CyraRoHomeActivity, otherwise this cast throws; later code reads its
        // mExpandedImageView and calls showLayer and hideLayer on it.
        mHomeActivity = (CyraRoHomeActivity) getActivity();
        // First load with the full-screen loading view; currentPageIndex is still 1 here.
        contentRequest();
    }

    @Override
    public void onRetryClicked() {
        // Back to page 1 so the response handler sees currentPageIndex 2 and replaces any rows
        // left over from before.
        currentPageIndex = 1;
        contentRequest();
    }

    @Override
    public void hideContent() {
        if (isFragmentActive()) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent() {
        // Clears the base class's loading, empty and error views and reveals the refresh layout
        // that hideContent hides.
        if (isFragmentActive()) {
            hideLoadingView();
            hideEmptyView();
            hideErrorView();
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        // Ignored while an expand animation runs, so a second tap cannot start another animation
        // over the first.
        if (isFragmentActive() && !mIsAnimating) {
            mLastView = view;
            if (mConcertListAdapter != null) {
                // With a banner, the code treats adapter positions as one ahead of the data list,
                // so a tap at position 3 animates data item 2.
                if (mConcertListAdapter.isHasBanner()) {
                    animClickedCell(view, position - 1, true);
                } else {
                    animClickedCell(view, position, true);
                }
            }
        }
    }

    @OnClick(R.id.scroll_action_layout)
    void onScrollActionClicked() {
        // scrollToPosition jumps without a smooth scroll; the floating layout is hidden right away
        // because at the top the last visible position falls inside the first page.
        mRecyclerView.scrollToPosition(0);
        controlPagerView(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the detail screen with the expanded image still showing plays the
        // reverse on mLastView; the position argument is not read in the reverse path.
        if (isFragmentActive() && mHomeActivity.mExpandedImageView != null && mHomeActivity.mExpandedImageView
                .getVisibility() == View.VISIBLE) {
            animClickedCell(mLastView, 0, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        // Passing the same color three times makes the refresh spinner use a single color.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.hot_music_color,
                R.color.hot_music_color, R.color.hot_music_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads page 1 without the full-screen loading view, since the
                // swipe indicator is already showing.
                currentPageIndex = 1;
                refreshRequest();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mLoadMoreListener = new OnLoadMoreListener(layoutManager, 1) {
            @Override
            public void onLoadMore(int currentPage) {
                // The next page number comes from currentPageIndex, not from the listener's
                // currentPage argument.
                requestConcertList();
            }

            @Override
            public void onItemSwitch(int lastPosition, int state) {
                // When state is 1, the pager is shown and the scroll-up layout hidden, as during
                // scrolling.
                if (state == 1) {
                    AnimatorUtil.fadeView(mPagerLayout, View.VISIBLE);
                    AnimatorUtil.fadeView(mScrollUpLayout, View.GONE);
                }
                // Example: with mFirstPageSize 20, lastPosition 19 hides the floating layout and
                // 20 shows it.
                controlPagerView(lastPosition < mFirstPageSize ? View.GONE : View.VISIBLE);
                // The counter is 1-based: lastPosition 9 displays "10".
                mCurrentNumTextView.setText(String.valueOf(lastPosition + 1));
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState, int lastPosition) {
                // Idle shows the scroll-up layout; any other scroll state shows the pager counter
                // instead.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AnimatorUtil.fadeView(mPagerLayout, View.GONE);
                    AnimatorUtil.fadeView(mScrollUpLayout, View.VISIBLE);
                } else {
                    AnimatorUtil.fadeView(mPagerLayout, View.VISIBLE);
                    AnimatorUtil.fadeView(mScrollUpLayout, View.GONE);
                }
                controlPagerView(lastPosition < mFirstPageSize ? View.GONE : View.VISIBLE);
            }
        };
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(mLoadMoreListener);
        concertBaseEntities = new ArrayList<>();
        // The fragment is passed twice, once as the row click listener and once as the banner
        // click listener.
        mConcertListAdapter = new ConcertListAdapter(getActivity(), concertBaseEntities, this, this);
        mRecyclerView.setAdapter(mConcertListAdapter);

        adbannerEntities = new ArrayList<>();
    }

    private void refreshRequest() {
        // Refresh skips showLoadingView because the swipe indicator already shows progress.
        requestConcertList();
    }

    private void contentRequest() {
        // Used for the first load and for retry, where the full-screen loading view covers the
        // list.
        showLoadingView();
        requestConcertList();
    }

    private void requestConcertList() {
        // Only later pages show the bottom spinner. Page 1 relies on the loading view or the
        // swipe-refresh indicator instead. Every page sets the loading flag. The check runs before
        // the increment below.
        mLoadMoreListener.setLoading(true);
        if (currentPageIndex > 1) {
            mLoadMoreView.setVisibility(View.VISIBLE);
        }
        // The URL uses currentPageIndex before the post-increment: the first call asks for
        // page_index=1 and leaves the field at 2.
        new HMWrapRequest.Builder<>(getActivity().getApplicationContext(),
                new TypeReference<ResponseEntity<ConcertAdLisResponseEntity>>() {
                }, String.format("/home_concert_list?page_index=%1$s", currentPageIndex++))
                .setListener(new HMBaseRequest.Listener<ConcertAdLisResponseEntity>() {

                    @Override
                    public void onResponse(ResponseEntity<ConcertAdLisResponseEntity> result) {
                        if (isFragmentActive()) {
                            hideLoadingView();
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                            // currentPageIndex equal to 2 means page 1 was the page requested, so
                            // existing rows are dropped before the new ones are added.
                            if (currentPageIndex == 2 && concertBaseEntities != null && concertBaseEntities.size() > 0) {
                                concertBaseEntities.clear();
                            }
                            ConcertAdLisResponseEntity responseEntity = result.getResponseData();
                            // A non-empty page is appended, its page size recorded and the
                            // load-more listener reset. An empty page shows the empty view only
                            // when there are no rows at all; otherwise the current rows stay.
                            if (responseEntity != null && responseEntity.getConcertList() != null && responseEntity
                                    .getConcertList().size() > 0) {
                                concertBaseEntities.addAll(responseEntity.getConcertList());
                                mConcertListAdapter.notifyDataSetChanged();
                                mFirstPageSize = responseEntity.getPageSize();
                                mLoadMoreListener.resetState();
                                showContent();
                            } else if (concertBaseEntities.size() <= 0) {
                                showEmptyView();
                            }
                            // The banner list is replaced only when the response carries ads; a
                            // response without ads keeps the previous banners.
                            if (responseEntity != null && responseEntity.getAds() != null && responseEntity.getAds()
                                    .size() > 0 && adbannerEntities != null) {
                                if (adbannerEntities != null && adbannerEntities.size() > 0) {
                                    adbannerEntities.clear();
                                }
                                adbannerEntities.addAll(responseEntity.getAds());
                                mConcertListAdapter.setAdbanners(adbannerEntities);
                            }
                            if (responseEntity != null) {
                                // The total count fills the counter's total; the current number is
                                // set in onItemSwitch.
                                mTotalNumTextView.setText(String.valueOf(responseEntity.getTotalCount()));
                            }
                            // Clearing the loading flag lets the next scroll to the end trigger
                            // another page.
                            mLoadMoreListener.setLoading(false);
                            mLoadMoreView.setVisibility(View.GONE);
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the refresh spinner stops and the error view shows. currentPageIndex
                // has already been advanced, and onRetryClicked sets it back to 1.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                hideLoadingView();
                showErrorVew();
                mLoadMoreListener.setLoading(false);
                mLoadMoreView.setVisibility(View.GONE);
            }
        }).execute();
    }

    /**
     * Opens the concert's detail screen with the entity attached, using R.anim.hold for both the
     * enter and the exit transition.
     */
    private void intentToDetail(ConcertAdEntity concertAdEntity) {
        Intent intent = new Intent(getActivity(), ConcertDetailActivity.class);
        intent.putExtra("PARA_CONCERT_BASE_KEY", concertAdEntity);
        startActivity(intent);
        mHomeActivity.overridePendingTransition(R.anim.hold, R.anim.hold);
    }

    /**
     * With show true, it slides the row's info down and its action button right, then moves
     * mExpandedImageView from the row image to the container corner and opens the detail screen.
     * With show false, the same moves are played in reverse order and direction, and position is
     * not used.
     */
    private void animClickedCell(View thumbView, final int position, final boolean show) {
        if (mConcertListAdapter != null && mConcertListAdapter.getConcertBaseEntities() != null) {
            mIsAnimating = true;
            if (mListCellAnimator != null) {
                // Only one animation may drive mExpandedImageView at a time, so the previous set
                // is cancelled first.
                mListCellAnimator.cancel();
            }
            final View imageView = thumbView.findViewById(R.id.image);
            final View infoView = thumbView.findViewById(R.id.info_layout);
            final View actionButton = thumbView.findViewById(R.id.action_image);
            Rect startBounds = new Rect();
            Rect finalBounds = new Rect();
            Point globalOffset = new Point();

            // The button slides right by its own width plus padding_s: a 48 px button with 8 px
            // padding moves 56 px.
            final int actionButtonMargin = getResources().getDimensionPixelOffset(R.dimen.padding_s) + actionButton
                    .getWidth();

            imageView.getGlobalVisibleRect(startBounds);
            mContainerLayout.getGlobalVisibleRect(finalBounds, globalOffset);
            // Both rectangles are moved into the container's coordinates by subtracting its global
            // offset: with the container at global top 200 and the image at global top 300,
            // startBounds.top becomes 100.
            startBounds.offset(-globalOffset.x, -globalOffset.y);
            finalBounds.offset(-globalOffset.x, -globalOffset.y);
            // Pivot at the top-left corner, so the view's transform origin matches the corner that
            // the X and Y animators place.
            mHomeActivity.mExpandedImageView.setPivotX(0f);
            mHomeActivity.mExpandedImageView.setPivotY(0f);

            AnimatorSet set = new AnimatorSet();
            AnimatorSet attechmentSet = new AnimatorSet();

            if (show) {
                final ConcertAdEntity concertAdEntity = (ConcertAdEntity) mConcertListAdapter.getConcertBaseEntities()
                        .get(position);
                final String url = concertAdEntity.getTitleImage();
                // Animation list item
                ObjectAnimator infoViewAnimator = ObjectAnimator
                        .ofFloat(infoView, View.TRANSLATION_Y, 0, infoView.getHeight());
                infoViewAnimator.addListener(new BaseAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Once the info has slid away, the row's image is loaded into the expanded
                        // view and the row's own image is hidden, so only the expanded copy is
                        // seen moving.
                        PicassoUtil.load(mHomeActivity, url).into(mHomeActivity.mExpandedImageView);
                        imageView.setAlpha(0.0f);
                        mHomeActivity.showLayer();
                    }
                });
                ObjectAnimator actionButtonAnimator = ObjectAnimator
                        .ofFloat(actionButton, View.TRANSLATION_X, 0, actionButtonMargin);
                attechmentSet.setDuration(mAnimaDuration / 3);
                attechmentSet.setInterpolator(new AccelerateInterpolator());
                attechmentSet.play(infoViewAnimator).with(actionButtonAnimator);
                attechmentSet.start();

                // Animation image view
                set.play(ObjectAnimator.ofFloat(mHomeActivity.mExpandedImageView, View.X, (float) startBounds.left,
                        (float) finalBounds.left))
                        .with(ObjectAnimator.ofFloat(mHomeActivity.mExpandedImageView, View.Y,
                                (float) startBounds.top, (float) finalBounds.top));
                set.setDuration(mAnimaDuration * 2 / 3);
                // The start delay equals the attachment set's duration, so the image starts moving
                // only after the row's parts have slid out; with 400 ms the whole sequence takes
                // 133 + 266 ms.
                set.setStartDelay(mAnimaDuration / 3);
                set.setInterpolator(new AccelerateDecelerateInterpolator());
                set.addListener(new AnimatorListenerAdapter() {
                    // Android calls onAnimationEnd after onAnimationCancel as well, so this flag
                    // keeps a cancelled animation from opening the detail screen.
                    private boolean mCancelled;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!mCancelled && isFragmentActive()) {
                            intentToDetail(concertAdEntity);
                            mListCellAnimator = null;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        mCancelled = true;
                        mListCellAnimator = null;
                    }
                });
                set.start();
                // Stored so that a later click or resume can cancel it.
                mListCellAnimator = set;
            } else {
                // Animation list item
                ObjectAnimator infoViewAnimator = ObjectAnimator
                        .ofFloat(infoView, View.TRANSLATION_Y, infoView.getHeight(), 0);
                infoViewAnimator.addListener(new BaseAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Translation is reset on both end and cancel so that the row's info is
                        // never left shifted.
                        infoView.setTranslationY(0);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        infoView.setTranslationY(0);
                    }
                });
                ObjectAnimator actionButtonAnimator = ObjectAnimator
                        .ofFloat(actionButton, View.TRANSLATION_X, actionButtonMargin, 0);
                attechmentSet.setDuration(mAnimaDuration / 3);
                attechmentSet.setInterpolator(new DecelerateInterpolator());
                // In reverse, the image moves back during the first two thirds, and only then do
                // the row's parts slide back in.
                attechmentSet.setStartDelay(mAnimaDuration * 2 / 3);
                attechmentSet.play(infoViewAnimator).with(actionButtonAnimator);
                attechmentSet.start();

                ObjectAnimator xObjectAnimator = ObjectAnimator.ofFloat(mHomeActivity.mExpandedImageView, View.X,
                        (float) finalBounds.left, (float) startBounds.left);
                ObjectAnimator yObjectAnimator = ObjectAnimator.ofFloat(mHomeActivity.mExpandedImageView, View.Y,
                        (float) finalBounds.top, (float) startBounds.top);
                yObjectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                set.play(xObjectAnimator).with(yObjectAnimator);
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        resetView();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        resetView();
                    }

                    // Shared by end and cancel: it releases the animator, hides the host's layer
                    // and shows the row's image again.
                    private void resetView() {
                        if (isFragmentActive()) {
                            mListCellAnimator = null;
                            mHomeActivity.hideLayer();
                            imageView.setAlpha(1.0f);
                        }
                    }
                });
                set.setDuration(mAnimaDuration * 2 / 3);
                set.start();
                mListCellAnimator = set;
                // Both are reset as soon as the reverse starts, so row clicks are accepted again
                // while the image is still moving back.
                mLastView = null;
                mIsAnimating = false;
            }
        }
    }

    /**
     * Animates only when the requested visibility differs from the current one. The layout slides
     * between 0 and its height plus padding_xxl: a 120 px layout with 40 px padding travels 160
     * px.
     */
    private void controlPagerView(int visibility) {
        if (mScrollPagerLayout.getVisibility() != visibility) {
            if (mPageLayoutAnimator != null) {
                // Cancelling fires the old listener's end callback, which applies its own target
                // visibility and clears mPageLayoutAnimator before the new animator is stored.
                mPageLayoutAnimator.cancel();
            }

            boolean show = visibility == View.VISIBLE;
            final int translationY = mScrollPagerLayout.getHeight() + getResources().getDimensionPixelSize(R
                    .dimen.padding_xxl);
            Animator animator = ObjectAnimator
                    .ofFloat(mScrollPagerLayout, View.TRANSLATION_Y, show ? translationY : 0,
                            !show ? translationY : 0);
            animator.setDuration(getResources().getInteger(R.integer.animation_medium));
            animator.addListener(new BaseAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // A showing layout is made visible at the start so the slide-in can be seen; a
                    // hiding one becomes GONE only at the end, after the slide-out.
                    if (show) {
                        mScrollPagerLayout.setVisibility(visibility);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mPageLayoutAnimator = null;
                    mScrollPagerLayout.setVisibility(visibility);
                }
            });
            // Enters decelerating and leaves accelerating.
            animator.setInterpolator(show ? new DecelerateInterpolator() : new AccelerateInterpolator());
            mPageLayoutAnimator = animator;
            mPageLayoutAnimator.start();
        }
    }

    private Animator mPageLayoutAnimator;

    protected void updateViews(int scrollY, boolean animated) {
        if (!ready) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(int position) {
        // Positions past the end of the banner list are ignored.
        if (adbannerEntities != null && adbannerEntities.size() > position) {
            onAdvertisementClick(adbannerEntities.get(position));
        }
    }

    private void onAdvertisementClick(final ConcertAdEntity adEntity) {
        // Ads with empty content are ignored; the others send the "clickbanner" analytics event,
        // and their ad_type is then compared with the enum indices to pick an action, with any
        // other type doing nothing.
        if (adEntity != null && !StringUtil.isEmpty(adEntity.getAd_content())) {
            UmengEventUtil.sendAdvertisementAction(getActivity(), "clickbanner");
            if (adEntity.getAd_type() == AdvertisementTypeEnum.URL.getIndex()) {
                // A URL ad hands the whole entity to the web view screen.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("PARA_ADVERTISE_INFO", adEntity);
                startActivity(intent);
            } else if (adEntity.getAd_type() == AdvertisementTypeEnum.KEY_WORD.getIndex()) {
                // A keyword ad runs a "city" search for page 1 with the UTF-8 encoded content.
                // Results open the small concert list titled with that content, and an empty
                // result shows a toast. UTF-8 is a charset every Java platform must support, so
                // the declared encoding exception is not expected here.
                try {
                    new HMWrapRequest.Builder<>(getActivity(),
                            new TypeReference<ResponseEntity<ConcertListResponseEntity>>() {
                            }, String.format("/concert/search?key_word=%1$s&type=%2$s&page_index=%3$s",
                            URLEncoder.encode(adEntity.getAd_content(), "UTF-8"), "city", 1))
                            .setListener(new HMBaseRequest.Listener<ConcertListResponseEntity>() {
                                @Override
                                public void onResponse(ResponseEntity<ConcertListResponseEntity> result) {
                                    if (!isFragmentActive()) {
                                        return;
                                    }
                                    if (result.getResponseData() != null && result.getResponseData()
                                            .getConcertList() != null && result.getResponseData()
                                            .getConcertList().size() != 0) {
                                        Intent intent = new Intent(getActivity(), ConcertListSmallActivity.class);
                                        intent.putExtra("PARA_CONCERT_LIST_ENTITY_KEY", result.getResponseData());
                                        intent.putExtra("PARA_TITLE_KEY", adEntity.getAd_content());
                                        intent.putExtra("PARA_CONCERT_LIST_TYPE_KEY", 1);
                                        intent.putExtra("PARA_SEARCH_TYPE_KEY", "city");
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.showError(getActivity(), getString(R.string.search_result_empty));
                                    }
                                }
                            })
                            .setErrorListener(new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    if (isFragmentActive()) {
                                        // Falls back to toString when the error carries no
                                        // message.
                                        ToastUtil.showError(getActivity(), volleyError.getMessage() != null ? volleyError.getMessage() : volleyError.toString());
                                    }
                                }
                            })
                            .execute("SEARCH_REQUEST_TAG");
                } catch (UnsupportedEncodingException e) {

                }
            } else if (adEntity.getAd_type() == AdvertisementTypeEnum.SINGER.getIndex()) {
                try {
                    // A singer ad's content must parse as a numeric id; non-numeric content ends
                    // in the NumberFormatException handler and nothing is opened.
                    long singerId = Long.valueOf(adEntity.getAd_content()).longValue();
                    new HMWrapRequest.Builder<>(getActivity(), new TypeReference<ResponseEntity<SingerEntity>>() {
                    }, String.format("/singer/details?singer_id=%1$s", singerId))
                            .setListener(new HMBaseRequest.Listener<SingerEntity>() {

                                @Override
                                public void onResponse(ResponseEntity<SingerEntity> result) {
                                    if (!isFragmentActive()) {
                                        return;
                                    }
                                    // The singer screen opens only when the response carries
                                    // singer data.
                                    if (result != null && result.getResponseData() != null) {
                                        Intent intent = new Intent(getActivity(), SingerDetailActivity.class);
                                        intent.putExtra("PARA_SINGER_BASE_KEY", result.getResponseData());
                                        startActivity(intent);
                                    }
                                }
                            })
                            .setErrorListener(new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    if (isFragmentActive()) {
                                        ToastUtil.showError(getActivity(), volleyError.getMessage() != null ? volleyError.getMessage() : volleyError.toString());
                                    }
                                }
                            })
                            .execute();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (adEntity.getAd_type() == AdvertisementTypeEnum.CONCERT.getIndex()) {
                try {
                    // A concert ad opens the detail screen by id directly, without a request;
                    // content that does not parse opens nothing.
                    long concertId = Long.valueOf(adEntity.getAd_content()).longValue();
                    Intent intent = new Intent(getActivity(), ConcertDetailActivity.class);
                    intent.putExtra("PARA_CONCERT_ID_KEY", concertId);
                    startActivity(intent);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
