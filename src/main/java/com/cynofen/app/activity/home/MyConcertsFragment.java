/*
 * Shows the user's concerts from a remote list endpoint in a RecyclerView inside a
 * swipe-to-refresh layout. When a row is tapped, its image zooms into the host activity's overlay
 * image before the detail screen opens. onCreateView binds the views and sets up the list.
 * onActivityCreated caches the animation length and the host, then posts the first load.
 * loadConcerts switches between the empty, content and error states of the base class.
 * animateImage shares currentAnimator, highlightedView and the animating flag between the tap that
 * expands a row and onResume, which collapses it back when the user returns.
 */
package com.cynofen.app.activity.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HotMusicRequest;
import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cyraro.app.lib.model.concert.ConcertListResponseEntity;
import com.cyraro.app.lib.util.LogUtil;
import com.cynofen.app.R;
import com.cynofen.app.activity.concert.ConcertDetailActivity;
import com.cynofen.app.adapter.ConcertListAdapter;
import com.cynofen.app.base.CyraRoStateFragment;
import com.squareup.picasso.Picasso;

public class MyConcertsFragment extends CyraRoStateFragment implements OnItemClickListener {

    RelativeLayout container;

    RecyclerView recyclerView;

    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set in onActivityCreated and null before it; used for the shared overlay image and for its
     * transitions.
     */
    HomeActivity homeActivity;

    /**
     * Latest successful response; the expand animation reads its item at the tapped position, so
     * the adapter must be built from this same list.
     */
    ConcertListResponseEntity concertResponse;

    private int animationDuration;

    /**
     * Running animation, kept so a new call can cancel it; the listeners clear it when it ends or
     * is cancelled.
     */
    Animator currentAnimator;

    /**
     * The tapped row, kept so onResume can collapse the overlay back onto that row's thumbnail.
     */
    private View highlightedView;

    /**
     * Set at the start of every animateImage call but cleared only by the collapse branch, so
     * after an expand any taps are ignored until onResume collapses it.
     */
    private boolean animating = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_concerts, container, false);
        // Views must be bound before setupRecyclerView, which configures swipeRefreshLayout and
        // recyclerView.
        ButterKnife.inject(this, view);

        setupRecyclerView();
        return view;
    }

    @Override
    public void reload() {
        // Unlike a pull to refresh, a reload shows the full loading state first.
        showLoading();
        loadConcerts();
    }

    @Override
    public void hideContent() {
        // Hiding the refresh layout also hides the list inside it.
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    public void showContent() {
        // Clears each other state first, so only the list is visible once data arrives.
        hideLoading();
        hideEmpty();
        hideError();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(int position, View view) {
        // Skips taps once the fragment is gone or an expand has already run, so a second row
        // cannot start another zoom.
        if (isAlive() && !animating) {
            highlightedView = view;
            animateImage(view, position, true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read here, so an animation started before this point would have a duration of 0.
        animationDuration = getResources().getInteger(R.integer.animation_short);
        homeActivity = (HomeActivity) getActivity();

        // Posting runs the first load from a later turn of the UI thread's message queue instead
        // of inside this callback.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                showLoading();
                loadConcerts();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("OnResume");
        // Returning from the detail screen leaves the overlay visible from the expand, so it is
        // collapsed back onto the tapped row; the collapse branch ignores the position, hence 0.
        if (isAlive() && homeActivity.expandedImageView != null && homeActivity.expandedImageView.getVisibility() == View.VISIBLE) {
            animateImage(highlightedView, 0, false);
        }
    }


    private void setupRecyclerView() {

        swipeRefreshLayout.setColorSchemeResources(R.color.hot_music_color, R.color.hot_music_color,
                R.color.hot_music_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull only refreshes the data; the refresh spinner serves as the loading
                // indicator, so showLoading is not called.
                loadConcerts();
            }
        });
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        // improve recycler view perfermance
        recyclerView.setHasFixedSize(true);
    }

    final void loadConcerts() {
        new HotMusicRequest.Builder<>(getActivity(),
                new TypeReference<ResponseEntity<ConcertListResponseEntity>>() {
                }, "http://mobile.concerts.example/api/v1/my_concert_list")
                .setListener(new HotMusicRequest.Listener<ConcertListResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<ConcertListResponseEntity> response) {
                        // Responses that arrive after the fragment is gone are dropped before they
                        // touch any views.
                        if (isAlive()) {
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            concertResponse = response.getResponseData();
                            // A null body, a null list or a list of 0 items all count as empty and
                            // show the empty state.
                            if (concertResponse == null || concertResponse.getConcertList() == null || concertResponse.getConcertList().size() <= 0) {
                                showEmpty();
                            } else {
                                // A new adapter is built on each load with this fragment as click
                                // listener, so the positions passed to onItemClick index the same
                                // list kept in concertResponse.
                                ConcertListAdapter concertListAdapter = new ConcertListAdapter(getActivity(),
                                        R.layout.list_cell_concert, response.getResponseData().getConcertList(),MyConcertsFragment.this);
                                recyclerView.setAdapter(concertListAdapter);
                                showContent();
                            }
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        showError();
                    }
                }).send();
    }


    /**
     * Moves the overlay between the row thumbnail's bounds and the container's bounds: outward
     * when isExpand is true, back otherwise.
     */
    private void animateImage(View view, final int position, boolean isExpand) {

        animating = true;
        // If there's an animation in progress, cancel it
        // immediately and proceed with this one.
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

        // The view must be a row from list_cell_concert that holds both an image and an
        // info_layout child.
        final View thumbImageView = view.findViewById(R.id.image);

        final View infoLayout = view.findViewById(R.id.info_layout);

        // Calculate the starting and ending bounds for the zoomed-in image.
        final Rect startBounds = new Rect();
        final Rect finalBounds = new Rect();
        final Point globalOffset = new Point();

        // The start bounds are the global visible rectangle of the thumbnail,
        // and the final bounds are the global visible rectangle of the container
        // view. Also set the container view's offset as the origin for the
        // bounds, since that's the origin for the positioning animation
        // properties (X, Y).
        thumbImageView.getGlobalVisibleRect(startBounds);
        container.getGlobalVisibleRect(finalBounds, globalOffset);
        // Both rects are moved into the container's coordinates. For example, with the container
        // at global (0,200) and the thumbnail's visible rect starting at (40,500), the start
        // becomes (40,300); a fully visible container's final top-left becomes (0,0).
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);

        // Set the pivot point for SCALE_X and SCALE_Y transformations
        // to the top-left corner of the zoomed-in view (the default
        // is the center of the view).
        homeActivity.expandedImageView.setPivotX(0f);
        homeActivity.expandedImageView.setPivotY(0f);

        // Construct and run the animation of the image position (X, Y)
        // and the info layout's vertical translation.
        AnimatorSet set = new AnimatorSet();
        // Expand moves the overlay from the thumbnail to the container's corner while the row's
        // info slides down by its own height, all at the same time.
        if (isExpand) {
            set.play(ObjectAnimator
                            .ofFloat(homeActivity.expandedImageView, View.X,
                                    startBounds.left, finalBounds.left))
                    .with(ObjectAnimator
                            .ofFloat(infoLayout, View.TRANSLATION_Y,
                                    0, infoLayout.getHeight()))
                    .with(ObjectAnimator
                            .ofFloat(homeActivity.expandedImageView, View.Y,
                                    startBounds.top, finalBounds.top));

            set.setDuration(animationDuration);
            // A tension of 2.0 lets the movement pass its target and settle back.
            set.setInterpolator(new OvershootInterpolator(2.0f));
            set.addListener(new AnimatorListenerAdapter() {

                // Read when the listener is created, which is at tap time, so a reload during the
                // animation does not change which concert opens.
                final ConcertBaseEntity concertEntity = concertResponse.getConcertList().get(position);
                final String imageUrl = concertEntity.getTitleImage();

                @Override
                public void onAnimationEnd(Animator animation) {

                    // The detail screen opens only when the fragment is still alive; the overlay
                    // stays visible so onResume can collapse it later.
                    if (isAlive()) {
                        openConcertDetail(concertEntity);
                        currentAnimator = null;
                    }

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    currentAnimator = null;
                }


                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The overlay gets the concert's title image and the thumbnail is hidden, so
                    // only the moving copy is seen.
                    Picasso.with(homeActivity).load(imageUrl).into(homeActivity.expandedImageView);
                    thumbImageView.setAlpha(0f);
                    homeActivity.expandedImageView.setVisibility(View.VISIBLE);
                }
            });
            set.start();
            currentAnimator = set;
        } else {
            // Collapse runs in two stages: the overlay returns to the thumbnail first, then the
            // info slides back up.
            ObjectAnimator positionYAnimator = ObjectAnimator.ofFloat(infoLayout, View.TRANSLATION_Y,
                    infoLayout.getHeight(), 0);

            positionYAnimator.setDuration(animationDuration / 3);

            ObjectAnimator positionXAnimator = ObjectAnimator.ofFloat(homeActivity.expandedImageView, View.X, finalBounds.left, startBounds.left);

            // With animationDuration 300, the start delay is 30 ms, the X and Y moves take 200 ms
            // together, and the info slide takes 100 ms, about 330 ms in all.
            positionXAnimator.setDuration(2 * animationDuration / 3);

            ObjectAnimator positionYAnimator2 = ObjectAnimator.ofFloat(homeActivity.expandedImageView, View.Y, finalBounds.top, startBounds.top);

            positionYAnimator2.setDuration(2 * animationDuration / 3);

            positionYAnimator.setInterpolator(new DecelerateInterpolator(2.0f));

            positionYAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());

            // before() makes the info slide start only after both position animators finish.
            set.play(positionXAnimator).with(positionYAnimator2).before(positionYAnimator);

            set.setStartDelay(animationDuration / 10);

            // End and cancel restore the row the same way: hide the overlay, show the thumbnail
            // again and undo the info's translation.
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    if (isAlive()) {
                        currentAnimator = null;
                        homeActivity.expandedImageView.setVisibility(View.GONE);
                        thumbImageView.setAlpha(1f);
                        infoLayout.setTranslationY(0);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (isAlive()) {
                        currentAnimator = null;
                        homeActivity.expandedImageView.setVisibility(View.GONE);
                        thumbImageView.setAlpha(1f);
                        infoLayout.setTranslationY(0);
                    }
                }
            });
            set.start();
            currentAnimator = set;

            // Cleared as soon as collapse starts rather than when it ends, so taps are accepted
            // again during collapse; a new expand then cancels this set through currentAnimator.
            highlightedView = null;
            animating = false;
        }
    }

    /**
     * The tapped entity is passed whole as an extra under PARA_CONCERT_BASE_KEY. The host
     * activity's transition uses the same animation resource for entering and exiting.
     */
    private void openConcertDetail(ConcertBaseEntity concertBaseEntity) {
        Intent intent = new Intent(getActivity(), ConcertDetailActivity.class);
        intent.putExtra("PARA_CONCERT_BASE_KEY", concertBaseEntity);
        startActivity(intent);

        homeActivity.overridePendingTransition(R.anim.hold, R.anim.hold);
    }

}
