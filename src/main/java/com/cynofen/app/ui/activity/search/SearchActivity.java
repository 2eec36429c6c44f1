/*
 * Runs a search screen built on a two-page ViewPager: page 0 is the starting page, and page 1 is
 * where typing happens. The search field, button, back key and home button move the user between
 * the pages. mCurrentPosition tracks the page and decides what focus, keyboard, back and home do.
 * A keyword from the field (button or Enter) or from the pager adapter's word callback goes
 * through requestSearchService. That method records the keyword in a history cache of at most 20
 * entries, queries /concert/search and opens ConcertListSmallActivity when results arrive.
 * Recommendation data from /concert/search_recommend feeds the adapter and the field's hint.
 */
package com.cynofen.app.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.cache.FileCache;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.listener.OnSearchWordClicked;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.concert.ConcertListResponseEntity;
import com.cyraro.app.lib.model.search.SearchFilterEntity;
import com.cyraro.app.lib.model.search.SearchHistoryEntity;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.search.SearchPagerAdapter;
import com.cynofen.app.base.CyraRoStateActivity;
import com.cynofen.app.ui.activity.concert.ConcertListSmallActivity;
import com.cynofen.app.util.ViewPagerHelper;
import com.umeng.analytics.UmengEventUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Search
 */
public class SearchActivity extends CyraRoStateActivity {

    /**
     * Tag passed to execute for the keyword search request.
     */
    public static final String SEARCH_REQUEST_TAG = "SEARCH_REQUEST_TAG";
    @BindView(R.id.search_edittext)
    EditText mSearchEditText;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.btn_search)
    ImageButton mSearchButton;
    @BindView(R.id.focus_view)
    View mFocusableView;
    private SearchPagerAdapter mSearchPagerAdapter;
    private ViewPagerHelper mViewPagerHelper;
    /**
     * Page last reported by onPageSelected, or 1 once the field's focus handler has switched
     * pages; 0 at start.
     */
    private int mCurrentPosition = 0;
    /**
     * Slide distance in pixels, one action-bar height; set by initSearchButton and used in
     * onPageScrolled.
     */
    private float mDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        setContentView(R.layout.activity_search, true);
        initView();

        // Runs after initView because the response writes into mSearchPagerAdapter, which initView
        // creates.
        requestSearchFilter();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // mViewPagerHelper is created by initView during onCreate, so it is non-null here.
        mViewPagerHelper.refreshDrawerState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // On page 0 Home keeps the default behaviour. On page 1 it first clears any typed text,
        // and only a press with an empty field returns to page 0. On page 1 the event is consumed
        // either way.
        if (item.getItemId() == android.R.id.home) {
            if (mCurrentPosition == 0) {
                return super.onOptionsItemSelected(item);
            }
            if (!StringUtil.isEmpty(mSearchEditText.getText())) {
                mSearchEditText.setText("");
            } else {
                mViewPager.setCurrentItem(0);
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish so this pair replaces the default exit animation: the screen
        // below holds while this one slides out to the right.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // On page 1, Back returns to page 0 instead of closing the screen.
        if (mCurrentPosition == 1) {
            mViewPager.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }

    }


    @OnFocusChange(R.id.search_edittext)
    void onSearchEditTextClicked(boolean focused) {
        // Only gaining focus while not on page 1 switches pages; losing focus does nothing. The
        // switch is posted, so it runs on a later pass of the UI thread rather than inside the
        // focus callback.
        if (focused && mCurrentPosition != 1) {
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(1);
                    mCurrentPosition = 1;
                }
            });
        }
    }

    @OnClick(R.id.btn_search)
    void onSearchClicked() {
        // An empty field makes the click do nothing.
        if (inputCheck()) {
            UmengEventUtil.sendSearchTypeAction(SearchActivity.this, "Keywords");
            requestSearchService(mSearchEditText.getText().toString(), "");
        }
    }

    private void initSearchButton() {
        // The button starts transparent and pushed right by mDistance; onPageScrolled brings it
        // in.
        mDistance = getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
        mSearchButton.setAlpha(0f);
        mSearchButton.setTranslationX(mDistance);
        mSearchButton.setVisibility(View.VISIBLE);
    }

    private void initView() {
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);

        initSearchButton();

        mSearchPagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        mSearchPagerAdapter.setOnSearchWordClicked(new OnSearchWordClicked() {
            @Override
            public void onClicked(String keyword, String from) {
                requestSearchService(keyword, from);
            }
        });
        mViewPager.setAdapter(mSearchPagerAdapter);

        mViewPagerHelper = new ViewPagerHelper();
        mViewPagerHelper.init(mViewPager, new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Slide and fade the search button in as the search page comes into view
                float alpha = position + positionOffset;
                // Halfway from page 0 to page 1, position 0 and offset 0.5 give alpha 0.5 and a
                // shift of half of mDistance. Fully on page 1, alpha is 1 and the shift is 0.
                mSearchButton.setAlpha(alpha);
                mSearchButton.setTranslationX((1 - alpha) * mDistance);
                // At alpha 0 the button is made INVISIBLE, so it cannot take taps on page 0. It is
                // set VISIBLE again as soon as scrolling moves alpha above 0.
                if (alpha == 0f) {
                    mSearchButton.setVisibility(View.INVISIBLE);
                } else if (mSearchButton.getVisibility() == View.INVISIBLE) {
                    mSearchButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(final int position) {
                mSearchEditText.setError(null);
                if (position == 0) {
                    // Both branches wait 350 ms and then check mCurrentPosition again, so a task
                    // from a page the user has already left does nothing. Back on page 0, the
                    // keyboard is hidden and focus is parked on mFocusableView. On page 1, the
                    // field takes focus and the keyboard is shown.
                    mSearchEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mCurrentPosition == 0) {
                                hideKeyboard();
                                mSearchEditText.clearFocus();
                                mFocusableView.requestFocus();
                            }
                        }
                    }, 350);
                } else {
                    mSearchEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mCurrentPosition == 1) {
                                mSearchEditText.requestFocus();
                                showKeyBoard();
                            }
                        }
                    }, 350);
                }
                // Set right after posting, so the delayed checks compare against this newly
                // selected page.
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mSearchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Enter on key down searches as the button does if the field is not empty.
                // Returning false lets the field still handle the key itself.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((keyCode == KeyEvent.KEYCODE_ENTER)) {
                        if (inputCheck()) {
                            requestSearchService(mSearchEditText.getText().toString(), "");
                            UmengEventUtil.sendSearchTypeAction(SearchActivity.this, "Keywords");
                        }
                    }
                }
                return false;
            }
        });

    }


    private boolean inputCheck() {
        // True only when StringUtil.isEmpty reports the field's text as non-empty.
        if (StringUtil.isEmpty(mSearchEditText.getText())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * keyword is URL-encoded into key_word, type is inserted as given, and page_index is always 1.
     * For example, keyword "a b" with type "" gives
     * /concert/search?key_word=a+b&type=&page_index=1. The keyword is saved to history before the
     * request is sent, whatever the outcome.
     */
    void requestSearchService(final String keyword, final String type) {
        try {
            saveSearchKeyWord(keyword);
            showProgressDialog();
            final String url = String.format("/concert/search?key_word=%1$s&type=%2$s&page_index=%3$s", URLEncoder.encode(keyword, "UTF-8"), type, 1);
            new HMWrapRequest.Builder<>(this, new TypeReference<ResponseEntity<ConcertListResponseEntity>>() {
            }, url)
                    .setListener(new HMBaseRequest.Listener<ConcertListResponseEntity>() {
                        @Override
                        public void onResponse(ResponseEntity<ConcertListResponseEntity> response) {
                            hideProgressDialog();
                            // Only a non-empty concert list opens the result screen. It passes the
                            // whole response entity, the keyword as title, list type 1 and the
                            // search type. A null or empty list shows a toast instead.
                            if (response.getResponseData() != null && response.getResponseData().getConcertList() != null
                                    && response.getResponseData().getConcertList().size() != 0) {
                                final Intent intent = new Intent(SearchActivity.this, ConcertListSmallActivity.class);
                                intent.putExtra("PARA_CONCERT_LIST_ENTITY_KEY", response.getResponseData());

                                intent.putExtra("PARA_TITLE_KEY", keyword);
                                intent.putExtra("PARA_CONCERT_LIST_TYPE_KEY", 1);
                                intent.putExtra("PARA_SEARCH_TYPE_KEY", type);
                                startActivity(intent);
                            } else {
                                ToastUtil.show(SearchActivity.this, getString(R.string.search_result_empty));
                            }
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure only the progress dialog is closed; no message is shown.
                    hideProgressDialog();
                }
            })
                    .execute(SEARCH_REQUEST_TAG);
        } catch (UnsupportedEncodingException e) {
            // Closes the dialog opened above when encoding the keyword throws.
            hideProgressDialog();
        }
    }

    /**
     * save search keyword
     */
    private void saveSearchKeyWord(String keyword) {
        // History is one entity stored in FileCache under CACHE_SEARCH_HISTORY_KEY, newest keyword
        // first.
        SearchHistoryEntity searchHistory = (SearchHistoryEntity) FileCache.getsInstance().get("CACHE_SEARCH_HISTORY_KEY");
        if (searchHistory != null && searchHistory.getHistoryList() != null) {
            int size = searchHistory.getHistoryList().size();
            // An existing copy of the keyword is removed first, so a repeated search moves it to
            // the front instead of adding a duplicate.
            for (int i = 0; i < size; i++) {
                String str = searchHistory.getHistoryList().get(i);
                if (str.equals(keyword)) {
                    searchHistory.getHistoryList().remove(str);
                    break;
                }
            }
            // With 20 or more entries, the string at index 19 is removed before inserting. For
            // example, 20 old entries lose the 20th, and the new keyword becomes the first,
            // leaving 20.
            if (searchHistory.getHistoryList().size() >= 20) {
                searchHistory.getHistoryList().remove(searchHistory.getHistoryList().get(19));
            }
            searchHistory.getHistoryList().add(0, keyword);
            FileCache.getsInstance().putHistory("CACHE_SEARCH_HISTORY_KEY", searchHistory, keyword);
        } else {
            // With no stored history or no list inside it, a new one-keyword history replaces it.
            List<String> history = new ArrayList<>();
            history.add(keyword);
            searchHistory = new SearchHistoryEntity(history);
            FileCache.getsInstance().putHistory("CACHE_SEARCH_HISTORY_KEY", searchHistory, keyword);
        }

    }

    private void requestSearchFilter() {
        // The loading view stays until recommendation data arrives. A failure shows the error
        // view, and onRetryClicked repeats this request from there.
        showLoadingView();
        new HMWrapRequest.Builder<>(this, new TypeReference<ResponseEntity<SearchFilterEntity>>() {
        }, "/concert/search_recommend")
                .setListener(new HMBaseRequest.Listener<SearchFilterEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<SearchFilterEntity> response) {

                        hideLoadingView();
                        // A null payload leaves the adapter and hint untouched, with the loading
                        // view already hidden.
                        if (response.getResponseData() != null) {
                            mSearchPagerAdapter.setSearchFilterEntity(response.getResponseData());
                            if (response.getResponseData().getHotwords() != null
                                    && response.getResponseData().getHotwords().size() > 0
                                    && mSearchEditText != null) {
                                // The first hot word fills the search_input_hint format string.
                                // The hint is skipped when mSearchEditText is null.
                                mSearchEditText.setHint(String.format(getString(R.string.search_input_hint), response.getResponseData().getHotwords().get(0)));
                            }
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showErrorVew();
            }
        }).execute();
    }

    private void hideKeyboard() {
        // Uses the focused view's window token; with nothing focused the keyboard is left as it
        // is.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager ime = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            ime.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showKeyBoard() {
        InputMethodManager ime = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT makes this an implicit request for the keyboard rather than a forced one.
        ime.showSoftInput(mSearchEditText, InputMethodManager.SHOW_IMPLICIT);
    }


    @Override
    public void onRetryClicked() {
        requestSearchFilter();
    }

    @Override
    public void hideContent() {
        hideStateViews();
    }

    @Override
    public void showContent() {

    }

    /**
     * Starts this screen from any Context with a plain explicit Intent and no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }
}
