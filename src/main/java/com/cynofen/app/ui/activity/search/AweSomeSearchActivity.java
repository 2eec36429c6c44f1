/*
 * Runs a search screen built on a ViewPager, treating page 0 as the starting page and page 1 as
 * the page that typed or picked keywords switch to. Text in mSearchEditText is pushed to
 * StringObservable's observers whenever its trimmed value changes. The search button and the Enter
 * key also save the keyword to SearchHistoryDatabase. The search button slides and fades in as the
 * pager moves towards page 1, and each page change moves focus and the soft keyboard after a short
 * delay. On create, a request to /concert/search_recommend fills the pager adapter and sets the
 * input hint from the first hot word.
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
import com.cynofen.app.adapter.search.AweSomeSearchPagerAdapter;
import com.cynofen.app.base.CyraRoStateActivity;
import com.cynofen.app.callback.CyraroTextChangeCallback;
import com.cynofen.app.db.SearchHistoryDatabase;
import com.cynofen.app.util.StringObservable;
import com.cynofen.app.util.ViewPagerHelper;
import com.umeng.analytics.UmengEventUtil;

public class AweSomeSearchActivity extends CyraRoStateActivity implements CyraroTextChangeCallback {

    @BindView(R.id.search_edittext)
    EditText mSearchEditText;

    @BindView(R.id.btn_search)
    ImageButton mSearchButton;

    @BindView(R.id.focus_view)
    View mFocusableView;

    public ViewPager mViewPager;

    private AweSomeSearchPagerAdapter mAweSomeAdapter;

    /**
     * Holds the page last reported by onPageSelected. The delayed focus runnables and the home
     * button read it so they act only on the page that is still showing.
     */
    private int mCurrentPosition = 0;

    /**
     * Holds the action bar height in pixels, set in initSearchButton. It is how far right the
     * search button sits while page 0 is fully shown.
     */
    private float mDistance;

    private ViewPagerHelper mViewPagerHelper;
    public static final String SEARCH_REQUEST_TAG = "SEARCH_REQUEST_TAG";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        setContentView(R.layout.activity_search_awesome, true);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        initView();
        requestSearchFilter();
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Comparing the trimmed text against keyword skips edits that only touch
                    // spaces. Going from "abc" to "abc " notifies nobody, while clearing "abc" to
                    // "" does notify, with an empty string.
                    String n_keyword = s.toString().trim();
                    if (!n_keyword.equals(keyword)) {
                        // The false flag notifies observers and moves to page 1 without writing
                        // history, so only explicit searches are saved.
                        searchNotify(s.toString().trim(), false);
                    }
                    keyword = n_keyword;
                }
            }
        });
    }

    /**
     * Holds the last trimmed text passed on by the watcher. It starts empty, so the first
     * non-blank character triggers a notification.
     */
    private String keyword = "";

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mViewPagerHelper.refreshDrawerState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // On page 0 the home button is left to the base class. On page 1 it finishes the
            // screen directly, which also plays the slide-out transition set in finish.
            if (mCurrentPosition == 0) {
                return super.onOptionsItemSelected(item);
            } else {
                finish();
                return true;
            }

        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void finish() {
        super.finish();
        // This transition is applied on every finish, so the screen slides out to the right
        // whether it closes from the home button or by any other route.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }

    @OnFocusChange(R.id.search_edittext)
    void onSearchEditTextClicked(boolean hasFocus) {
        if (hasFocus && mCurrentPosition == 1) {

        }
    }

    @OnClick(R.id.btn_search)
    void onSearchClicked() {
        // The analytics event is sent only for non-empty input, before the one-argument
        // searchNotify saves the keyword and switches pages.
        if (inputCheck()) {
            UmengEventUtil.sendSearchTypeAction(AweSomeSearchActivity.this, "Keywords");
            searchNotify(mSearchEditText.getText().toString().trim());
        }
    }

    private void initSearchButton() {
        mDistance = getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
        // The button starts fully transparent and shifted by mDistance, which matches the offsets
        // onPageScrolled computes for page 0.
        mSearchButton.setAlpha(0);
        mSearchButton.setTranslationX(mDistance);
        mSearchButton.setVisibility(View.VISIBLE);
    }

    private void initView() {
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);

        initSearchButton();

        mAweSomeAdapter = new AweSomeSearchPagerAdapter(getSupportFragmentManager(), this);
        // A keyword picked inside a pager page replaces the input text. The text watcher then
        // notifies observers and moves to page 1 if the trimmed value changed.
        mAweSomeAdapter.setmOnSearchWordClicked(new OnSearchWordClicked() {
            @Override
            public void onClicked(String keyWord, String type) {
                if (!TextUtils.isEmpty(keyWord)) {
                    mSearchEditText.getText().clear();
                    mSearchEditText.getText().append(keyWord);
                }
            }
        });
        // A limit of 2 keeps neighbouring pages alive instead of rebuilding them on each swipe.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAweSomeAdapter);

        //设置viewpager抽屉
        mViewPagerHelper = new ViewPagerHelper();
        mViewPagerHelper.init(mViewPager, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position plus offset runs from 0 on page 0 to 1 on page 1. Halfway through the
                // swipe it is 0.5, giving an alpha of 0.5 and a shift of half of mDistance; at 1
                // the button is opaque and in place.
                float aPhr = position + positionOffset;
                mSearchButton.setAlpha(aPhr);
                mSearchButton.setTranslationX((1.0f - aPhr) * mDistance);
                // At exactly 0 the button is made INVISIBLE, so a transparent button on page 0
                // cannot take clicks. Any movement makes it visible again.
                if (aPhr == 0) {
                    mSearchButton.setVisibility(View.INVISIBLE);
                } else {
                    if (mSearchButton.getVisibility() == View.INVISIBLE) {
                        mSearchButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                mSearchEditText.setError(null);
                if (position == 0) {
                    // The 350 ms delay together with the mCurrentPosition check means a quick
                    // swipe back before the delay ends cancels the focus change. This works
                    // because mCurrentPosition is updated below, before either runnable runs.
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
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mSearchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER && inputCheck()) {
                        searchNotify(mSearchEditText.getText().toString().trim());
                        UmengEventUtil.sendSearchTypeAction(AweSomeSearchActivity.this, "Keywords");
                    }
                }
                // Returning false lets the edit text still handle the key itself. Only ACTION_DOWN
                // is acted on, so one press searches once.
                return false;
            }
        });

    }

    private boolean inputCheck() {
        return !StringUtil.isEmpty(mSearchEditText.getText());
    }

    public void saveSearchKeyWord(String keywords) {
        if (!TextUtils.isEmpty(keywords)) {
            SearchHistoryDatabase.getInstance(this).add(keywords);
        }
    }

    private void requestSearchFilter() {
        // The loading view shows until a response arrives. An error shows the error view instead,
        // and onRetryClicked sends the same request again.
        showLoadingView();
        new HMWrapRequest.Builder<SearchFilterEntity>(AweSomeSearchActivity.this, new TypeReference<ResponseEntity<SearchFilterEntity>>() {
        }, "/concert/search_recommend")
                .setListener(new HMBaseRequest.Listener<SearchFilterEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<SearchFilterEntity> response) {
                        hideLoadingView();
                        // A response with null data hides the loading view but leaves the adapter
                        // without filter data.
                        if (response.getResponseData() != null) {
                            mAweSomeAdapter.setSearchFilterEntity(response.getResponseData());
                            // Setting the hint needs at least one hot word and a still-bound edit
                            // text, since unbind sets mSearchEditText to null.
                            if (response.getResponseData().getHotwords() != null &&
                                    response.getResponseData().getHotwords().size() > 0 &&
                                    mSearchEditText != null) {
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
        View view = getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (view != null) {
            InputMethodManager inputManager =
                    (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showKeyBoard() {
        InputMethodManager inputManager =
                (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mSearchEditText,
                InputMethodManager.SHOW_IMPLICIT);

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

    @Override
    public void textChanged(String string) {

    }

    public void searchNotify(String s, boolean isClearTrim) {
        // A true flag takes the one-argument path, which also saves history. A false flag always
        // switches to page 1 and notifies, even for an empty string.
        if (isClearTrim) {
            searchNotify(s);
        } else {
            mViewPager.setCurrentItem(1);
            StringObservable.getInstance().notifyObservers(s);
        }
    }

    public void searchNotify(String s) {
        // Empty text is neither saved nor allowed to change the page, but observers are still
        // notified with it.
        if (!StringUtil.isEmpty(s)) {
            saveSearchKeyWord(s);
            mViewPager.setCurrentItem(1);
        }
        StringObservable.getInstance().notifyObservers(s);
    }


    /**
     * Starts the screen from any context without passing extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AweSomeSearchActivity.class);
        context.startActivity(intent);
    }

    public EditText getmSearchEditText() {
        return mSearchEditText;
    }
}
