/*
 * A paged singer search screen: page 0 is filled from the "/concert/search_recommend" response,
 * and the pager switches to page 1 when a search is made. Typing, Enter, the search button and a
 * clicked suggestion word all lead to searchNotify. searchNotify moves the pager to page 1 and
 * broadcasts the word through the shared StringObservable; explicit searches also store the word
 * in search history. mCurrentPosition tracks the selected page. Page changes fade and slide the
 * search button, and after 350 ms they move focus and the keyboard between the text field and a
 * hidden focus view.
 */
package com.cynofen.app.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.listener.OnSearchWordClicked;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.search.SearchFilterEntity;
import com.cyraro.app.lib.util.StringUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.search.SearchFunctionPagerAdapter;
import com.cynofen.app.base.CyraRoStateActivity;
import com.cynofen.app.db.SearchHistoryDatabase;
import com.cynofen.app.util.StringObservable;
import com.cynofen.app.util.ViewPagerHelper;
import com.umeng.analytics.UmengEventUtil;

public class SearchSingerActivity extends CyraRoStateActivity {


    public static final String SEARCH_REQUEST_TAG = "SEARCH_REQUEST_TAG";

    /**
     * Style value handed to the pager adapter's constructor.
     */
    private static final int STYLE_SINGER = 2;

    @BindView(R.id.search_edittext)
    EditText mSearchEditText;

    @BindView(R.id.btn_search)
    ImageButton mSearchButton;

    @BindView(R.id.focus_view)
    View mFocusableView;

    private SearchFunctionPagerAdapter mAweSomeAdapter;

    public ViewPager mViewPager;

    private ViewPagerHelper mViewPagerHelper;

    /**
     * Last page index reported by onPageSelected, starting at 0. The delayed focus runnables
     * re-check it so that a run left over from an earlier page change does nothing.
     */
    private int mCurrentPosition = 0;
    /**
     * Slide distance in pixels for the search button, set to the action bar height in
     * initSearchButton.
     */
    private float mDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        setContentView(R.layout.activity_search_awesome, true);
        // This must be assigned before initView, which sets the pager's adapter and page listener.
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        initView();
        // Runs after initView because onResponse hands its data to the adapter created there.
        requestSearchFilter();
        // Every edit calls searchNotify with saveHistory false, so each keystroke switches to page
        // 1 and broadcasts the trimmed text without writing history. Clearing the field broadcasts
        // an empty string.
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    searchNotify(editable.toString().trim(), false);
                }
            }
        });
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mViewPagerHelper.refreshDrawerState();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int resId = item.getItemId();
        boolean handled;
        if (resId == android.R.id.home) {
            // On page 0, Home is handled by the base class. On any other page, it closes the
            // screen through finish.
            if (mCurrentPosition == 0) {
                handled = super.onOptionsItemSelected(item);
            } else {
                finish();
                handled = true;
            }
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that leaving the screen uses the hold and slide_out_right
        // animations.
        this.overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }

    @OnFocusChange(R.id.search_edittext)
    void onSearchEditTextClicked(boolean hasFocus) {
        if (hasFocus) {
            if (mCurrentPosition == 1) {

            }
        }
    }

    @OnClick(R.id.btn_search)
    void onSearchClicked() {
        // Only checks for empty untrimmed text. For example, "  " passes the check, trims to "",
        // and then searchNotify skips history and the page switch but still notifies observers
        // with "".
        if (inputCheck()) {
            UmengEventUtil.sendSearchTypeAction(this, "Keywords");
            searchNotify(mSearchEditText.getText().toString().trim());
        }
    }


    private void initSearchButton() {

        mDistance = getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
        // The button starts in the state onPageScrolled produces at page 0: alpha 0 and shifted
        // right by mDistance.
        mSearchButton.setAlpha(0);
        mSearchButton.setTranslationX(mDistance);
        mSearchButton.setVisibility(View.VISIBLE);
    }

    private void initView() {

        getWindow().getDecorView().setBackgroundColor(Color.WHITE);

        initSearchButton();
        mAweSomeAdapter = new SearchFunctionPagerAdapter(getSupportFragmentManager(), STYLE_SINGER);
        mAweSomeAdapter.setmOnSearchWordClicked(new OnSearchWordClicked() {
            @Override
            public void onClicked(String word, String type) {
                if (!TextUtils.isEmpty(word)) {
                    // The chosen word replaces the field's text, and the resulting text change
                    // triggers the watcher's searchNotify.
                    mSearchEditText.getText().clear();
                    mSearchEditText.getText().append(word);
                }
            }
        });

        mViewPager.setAdapter(mAweSomeAdapter);
        mViewPagerHelper = new ViewPagerHelper();
        mViewPagerHelper.init(mViewPager, new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Position plus offset gives the swipe progress. Halfway from page 0 gives
                // position 0 and offset 0.5, so alpha is 0.5 and translationX is 0.5 × mDistance;
                // at page 1, alpha is 1 and translationX is 0.
                float alpha = position + positionOffset;
                mSearchButton.setAlpha(alpha);
                mSearchButton.setTranslationX((1 - alpha) * mDistance);
                // At exactly 0 the transparent button is made INVISIBLE so it cannot be tapped;
                // any positive alpha makes it visible again.
                if (alpha == 0) {
                    mSearchButton.setVisibility(View.INVISIBLE);
                } else {
                    if (mSearchButton.getVisibility()==View.INVISIBLE){
                        mSearchButton.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onPageSelected(int position) {

                mSearchEditText.setError(null);
                if (position == 0) {

                    // The runnable checks mCurrentPosition, which is set to the new page below
                    // before the delay ends. If the user switches pages again within 350 ms, the
                    // stale run does nothing.
                    mSearchEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mCurrentPosition ==0) {
                                hideKeyboard();
                                mSearchEditText.clearFocus();
                                // Giving focus to focus_view takes it from the text field, so the
                                // binder's focus listener reports hasFocus false.
                                mFocusableView.requestFocus();
                            }
                        }
                    }, 350);

                } else {
                    mSearchEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mCurrentPosition == 1) {
                                // Focus is requested before the keyboard is shown, so the input
                                // manager targets the field.
                                mSearchEditText.requestFocus();
                                showKeyBoard();
                            }
                        }
                    }, 350);
                }
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mSearchEditText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter does the same as the search button, with the search sent before the
                // analytics event. Returning false lets the EditText handle the key as well.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (inputCheck()) {
                        searchNotify(mSearchEditText.getText().toString().trim());
                        UmengEventUtil.sendSearchTypeAction(SearchSingerActivity.this, "Keywords");
                    }
                }
                return false;
            }
        });

    }

    private boolean inputCheck() {
        if (StringUtil.isEmpty(mSearchEditText.getText())) {
            return false;
        } else {
            return true;
        }
    }

    public void saveSearchKeyWord(String word) {
        SearchHistoryDatabase.getInstance(this).add(word);
    }

    private void requestSearchFilter() {
        showLoadingView();
        new HMWrapRequest.Builder<SearchFilterEntity>(this,
                new TypeReference<ResponseEntity<SearchFilterEntity>>() {
                }, "/concert/search_recommend").setListener(new HMBaseRequest.Listener<SearchFilterEntity>() {
            @Override
            public void onResponse(ResponseEntity<SearchFilterEntity> response) {
                hideLoadingView();
                // If the response has no data, the adapter is left as is, though the loading view
                // is already hidden. If the data has hot words, the first one is put into the hint
                // through the search_input_hint format string.
                if (response.getResponseData() != null) {
                    mAweSomeAdapter.setSearchFilterEntity(response.getResponseData());
                    if (response.getResponseData().getHotwords() != null && response.getResponseData().getHotwords().size() > 0) {
                        if (mSearchEditText != null) {
                            mSearchEditText.setHint(String.format(getString(R.string.search_input_hint), response.getResponseData().getHotwords().get(0)));
                        }
                    }
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shows the error state; onRetryClicked sends the same request again.
                showErrorVew();
            }
        }).execute();

    }


    private void hideKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        // When nothing has focus there is no window token to hide the keyboard from, so the call
        // is skipped.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showKeyBoard() {
        InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mSearchEditText, InputMethodManager.SHOW_IMPLICIT);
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

    public static void launch(Context context) {
        Intent intent = new Intent(context, SearchSingerActivity.class);
        context.startActivity(intent);
    }


    /**
     * With saveHistory false, the pager always switches to page 1, even for an empty word; the
     * one-argument form does not do that.
     */
    public void searchNotify(String word, boolean saveHistory) {
        if (saveHistory) {
            searchNotify(word);
        } else {
            mViewPager.setCurrentItem(1);
            StringObservable.getInstance().notifyObservers(word);
        }
    }


    public void searchNotify(String word) {
        // An empty word is neither saved nor switches the page, but observers still receive it.
        if (!StringUtil.isEmpty(word)) {
            saveSearchKeyWord(word);
            mViewPager.setCurrentItem(1);
        }
        StringObservable.getInstance().notifyObservers(word);
    }

    public EditText getmSearchEditText() {
        return mSearchEditText;
    }

}
