/*
 * Shows a vertical list of concerts in one of two modes, chosen by an intent extra: a fixed list
 * passed in directly, or a search result that pages in further results from the server as the user
 * scrolls. onCreate builds the adapter through bindData. In search mode a scroll listener calls
 * loadMoreRequest, which marks loading and shows the progress bar before loadMoreConcerts sends a
 * request. That request's callbacks undo both and append any new concerts to the adapter. Back and
 * Up both go to the home screen when the activity was opened from an advertisement, and search
 * mode also reports the back action to analytics.
 */
package com.cynofen.app.ui.activity.concert;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.listener.OnLoadMoreListener;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cyraro.app.lib.model.concert.ConcertListResponseEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.ConcertListSmallAdapter;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.ui.activity.home.CyraRoHomeActivity;
import com.umeng.analytics.UmengEventUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ConcertListSmallActivity extends CyraRoActivity {
    @BindView(R.id.concert_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.load_more_view)
    ProgressBar mLoadMoreProgress;

    private ConcertListSmallAdapter mAdapter;

    private LinearLayoutManager mLinearLayoutManager;
    private OnLoadMoreListener mLoadMoreListener;
    /**
     * Last known page count of the search; the load-more check treats -1 as no limit, and each
     * successful response overwrites it.
     */
    private int mTotalPage;
    /**
     * Search type sent with each load-more query; it stays empty outside search mode.
     */
    private String mSearchType = "";
    /**
     * Set only in search mode; it switches the adapter to search-result display and turns on the
     * analytics back events.
     */
    private boolean mIsSearchResult = false;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concert_list_small);
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Type 0 takes a ready list and type 1 a search result; the default -1, or any other
        // value, leaves the list with no adapter and so empty.
        int listType = getIntent().getIntExtra("PARA_CONCERT_LIST_TYPE_KEY", -1);
        mTitle = getIntent().getStringExtra("PARA_TITLE_KEY");
        setTitle(mTitle);
        if(listType == 0) {
            List<ConcertBaseEntity> concertBaseEntities = getIntent().getParcelableArrayListExtra("PARA_CONCERT_LIST_KEY");
            bindData(concertBaseEntities);
        } else if(listType == 1) {
            mIsSearchResult = true;
            ConcertListResponseEntity listResponseEntity =
                    getIntent().getParcelableExtra("PARA_CONCERT_LIST_ENTITY_KEY");
            mSearchType = getIntent().getStringExtra("PARA_SEARCH_TYPE_KEY");
            mTotalPage = listResponseEntity.getTotalPage();
            mLoadMoreListener = new OnLoadMoreListener(mLinearLayoutManager, 1) {
                @Override
                public void onLoadMore(int currentPage) {
                    // Asks for a page only while it does not pass the known total: with mTotalPage
                    // 3, page 3 is requested but page 4 is not.
                    if (mTotalPage == -1 || currentPage <= mTotalPage) {
                        loadMoreRequest(currentPage);
                    }
                }

                @Override
                public void onItemSwitch(int lastPosition, int state) {
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState, int lastPosition) {
                }
            };
            mRecyclerView.addOnScrollListener(mLoadMoreListener);
            bindData(listResponseEntity.getConcertList());
        }
    }

    private void loadMoreRequest(int page) {
        // The listener is marked loading here, and both callbacks in loadMoreConcerts clear it
        // again, so the flag is reset whether the request succeeds or fails.
        mLoadMoreListener.setLoading(true);
        mLoadMoreProgress.setVisibility(View.VISIBLE);
        loadMoreConcerts(page);
    }

    @Override
    public void onBackPressed(){
        // The extra must be present and true; only then is the home screen started and this
        // activity finished in place of the default back behaviour.
        if(getIntent().hasExtra("PARA_IS_START_FROM_ADVERTISEMENT")&&
                getIntent().getBooleanExtra("PARA_IS_START_FROM_ADVERTISEMENT",false)){
            Intent intent = new Intent(ConcertListSmallActivity.this, CyraRoHomeActivity.class);
            startActivity(intent);
            finish();
        }else{
            super.onBackPressed();
        }
        if(mIsSearchResult){
            UmengEventUtil.sendViewSearchResultAction(ConcertListSmallActivity.this, "Back");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through navigateUp, which applies the same advertisement rule as back.
        if (item.getItemId() == android.R.id.home) {
            switch(item.getItemId()){
                case android.R.id.home:
                    if(mIsSearchResult){
                        UmengEventUtil.sendViewSearchResultAction(ConcertListSmallActivity.this, "Back");
                    }
                    navigateUp();
                    return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadMoreConcerts(int page) {
        try {
            // For page 2 the path ends in page_index=2, and the title is URL-encoded as UTF-8 so
            // spaces and non-ASCII characters survive in the query string.
            new HMWrapRequest.Builder<>(this,
                    new TypeReference<ResponseEntity<ConcertListResponseEntity>>() {
                    },
                    String.format("/concert/search?key_word=%1$s&type=%2$s&page_index=%3$s",
                            URLEncoder.encode(mTitle, "UTF-8"), mSearchType, page))
                    .setListener(new HMBaseRequest.Listener<ConcertListResponseEntity>() {
                        @Override
                        public void onResponse(ResponseEntity<ConcertListResponseEntity> result) {
                            mLoadMoreListener.setLoading(false);
                            mLoadMoreProgress.setVisibility(View.GONE);
                            // A response without data leaves the page count and the list
                            // unchanged. Otherwise the page count is refreshed first, and concerts
                            // are appended only when the list is non-empty.
                            if (result.getResponseData() != null) {
                                mTotalPage = result.getResponseData().getTotalPage();
                                if (result.getResponseData().getConcertList() != null && result.getResponseData
                                        ().getConcertList()
                                        .size() > 0) {
                                    mAdapter.addAll(result.getResponseData().getConcertList());
                                }
                            }
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            mLoadMoreListener.setLoading(false);
                            mLoadMoreProgress.setVisibility(View.GONE);
                        }
                    }).execute();
        } catch (UnsupportedEncodingException e) {
            hideProgressDialog();
        }
    }

    private void bindData(List<ConcertBaseEntity> concertBaseEntities) {
        // Each call replaces the adapter, and loadMoreConcerts appends to whichever adapter was
        // set last.
        mAdapter = new ConcertListSmallAdapter(this, concertBaseEntities);
        mAdapter.setIsSearchResult(mIsSearchResult);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void navigateUp(){
        // Same rule as onBackPressed: when the activity came from an advertisement, up opens the
        // home screen and finishes this activity.
        if(getIntent().hasExtra("PARA_IS_START_FROM_ADVERTISEMENT")&&
                getIntent().getBooleanExtra("PARA_IS_START_FROM_ADVERTISEMENT",false)){
            Intent intent = new Intent(ConcertListSmallActivity.this, CyraRoHomeActivity.class);
            startActivity(intent);
            finish();
        }else{
            super.navigateUp();
        }
    }
}
