/*
 * Runs a search screen built on a view pager whose adapter receives filter data fetched when the
 * screen opens. Text that is typed in, or picked from a word the adapter offers, passes through
 * searchNotify, which switches to page 1 and broadcasts the keyword through StringObservable.
 * Searches started with the button or the Enter key also save the keyword to search history.
 * Scrolling toward page 1 fades the search button in, and selecting a page moves focus and the
 * keyboard. mCurrentPosition records the selected page so delayed focus actions and home handling
 * act on the page still shown.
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

public class SearchLiveInActivity extends CyraRoStateActivity {

    /**
     * Used both as the adapter's style and as the index of the second page, where the search
     * button shows and the keyboard opens.
     */
    private static final int STYLE_LIVEIN = 1;

    static public final String SEARCH_REQUEST_TAG = "SEARCH_REQUEST_TAG";

    public ViewPager mViewPager;

    private ViewPagerHelper mViewPagerHelper;

    private SearchFunctionPagerAdapter mAweSomeAdapter;

    /**
     * Last page reported by onPageSelected; the delayed focus runnables and the home handling read
     * it.
     */
    private int mCurrentPosition = 0;

    @BindView(R.id.search_edittext)
    EditText mSearchEditText;
    @BindView(R.id.btn_search)
    ImageButton mSearchButton;
    @BindView(R.id.focus_view)
    View mFocusableView;

    /**
     * Pixel distance the search button slides over, set in initSearchButton from the default
     * action bar height.
     */
    private float mDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("");

        setContentView(R.layout.activity_search_awesome, true);

        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        initView();

        // initView must run before this request, because the response handler writes to the
        // adapter that initView creates.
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
                // Every edit, including clearing the field, sends the trimmed text without saving
                // it, so typing switches to page 1 and observers see each step: typing "ab"
                // notifies "a" and then "ab".
                if (s != null) {
                    searchNotify(s.toString().trim(), false);
                }
            }
        });

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has finished, so the helper created in initView already exists.
        mViewPagerHelper.refreshDrawerState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // On the first page the base class handles home; on any other page the activity closes at
        // once through finish.
        if (item.getItemId() == android.R.id.home) {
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
        // Applied after finish, so closing slides this screen out to the right while the screen
        // beneath holds still.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }

    @OnFocusChange(R.id.search_edittext)
    void onSearchEditTextClicked(boolean hasFocus) {
        if (hasFocus && mCurrentPosition == STYLE_LIVEIN) {
        }
    }

    @OnClick(R.id.btn_search)
    void onSearchClicked() {
        // The check reads the untrimmed text, so a field holding only spaces passes here. Its
        // trimmed keyword is then empty, so nothing is saved and the page stays put, but observers
        // still receive "".
        if (inputCheck()) {
            UmengEventUtil.sendSearchTypeAction(SearchLiveInActivity.this, "Keywords");
            // The trimmed text is searched and saved to history, as the text watcher sends it.
            searchNotify(mSearchEditText.getText().toString().trim());
        }
    }

    private void initSearchButton() {
        mDistance = getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
        // The button starts transparent and shifted right by one action bar height, then is made
        // visible so onPageScrolled can bring it in by alpha and translation alone.
        mSearchButton.setAlpha(0);
        mSearchButton.setTranslationX(mDistance);
        mSearchButton.setVisibility(View.VISIBLE);
    }

    private void initView() {
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);

        initSearchButton();

        mAweSomeAdapter = new SearchFunctionPagerAdapter(getSupportFragmentManager(), STYLE_LIVEIN);
        // A picked word replaces the text in two edits, and the text watcher sees each one:
        // clearing notifies "" and appending notifies the word and switches to page 1. An empty
        // word leaves the field unchanged.
        mAweSomeAdapter.setmOnSearchWordClicked(new OnSearchWordClicked() {
            @Override
            public void onClicked(String keyword, String type) {
                if (!TextUtils.isEmpty(keyword)) {
                    mSearchEditText.getText().clear();
                    mSearchEditText.getText().append(keyword);
                }
            }
        });
        mViewPager.setAdapter(mAweSomeAdapter);

        mViewPagerHelper = new ViewPagerHelper();
        mViewPagerHelper.init(mViewPager, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fade and slide the search button in while moving from the first page to the second
                float alpha = position + positionOffset;
                // Halfway from page 0 to page 1 (position 0, offset 0.5), alpha is 0.5 and the
                // shift is half of mDistance; fully on page 1, alpha is 1 and there is no shift.
                mSearchButton.setAlpha(alpha);
                mSearchButton.setTranslationX((1 - alpha) * mDistance);
                // At alpha 0 the button is made invisible so it takes no taps while hidden; any
                // later nonzero alpha shows it again.
                if (alpha == 0) {
                    mSearchButton.setVisibility(View.INVISIBLE);
                } else if (mSearchButton.getVisibility() == View.INVISIBLE) {
                    mSearchButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                mSearchEditText.setError(null);
                if (position == 0) {
                    // Each action runs 350 ms later and first rechecks mCurrentPosition, so
                    // swiping to another page within that time skips a stale keyboard or focus
                    // change.
                    mSearchEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mCurrentPosition == 0) {
                                hideKeyboard();
                                mSearchEditText.clearFocus();
                                // Focus is handed to the placeholder view so it rests away from
                                // the search field.
                                mFocusableView.requestFocus();
                            }
                        }
                    }, 350);

                } else {
                    mSearchEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mCurrentPosition == STYLE_LIVEIN) {
                                mSearchEditText.requestFocus();
                                showKeyBoard();
                            }
                        }
                    }, 350);
                }
                // Set after both posts, so each runnable compares against this page or any page
                // selected after it.
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mSearchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter acts, so one press runs one search; returning false
                // still lets the field handle the key itself.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER) { // 回车键
                    if (inputCheck()) {
                        searchNotify(mSearchEditText.getText().toString().trim());
                        UmengEventUtil.sendSearchTypeAction(SearchLiveInActivity.this, "Keywords");
                    }
                }
                return false;
            }
        });

    }

    private boolean inputCheck() {
        return !StringUtil.isEmpty(mSearchEditText.getText());
    }

    public void saveSearchKeyWord(String content) {
        // In this class it is called only from searchNotify, and only with a non-empty keyword.
        SearchHistoryDatabase.getInstance(this).add(content);
    }

    private void requestSearchFilter() {
        // The loading view stays up until a listener runs; on failure it gives way to the error
        // view, and onRetryClicked repeats this request.
        showLoadingView();

        new HMWrapRequest.Builder<SearchFilterEntity>(
                this,
                new TypeReference<ResponseEntity<SearchFilterEntity>>() {
                },
                "/concert/search_recommend")
                .setListener(new HMBaseRequest.Listener<SearchFilterEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<SearchFilterEntity> response) {
                        hideLoadingView();
                        if (response.getResponseData() != null) {
                            mAweSomeAdapter.setSearchFilterEntity(response.getResponseData());

                            // The first hot word is formatted into the field's hint, but only when
                            // the list has at least one entry.
                            if (response.getResponseData().getHotwords() != null && response.getResponseData().getHotwords().size() > 0) {
                                if (null != mSearchEditText) {
                                    mSearchEditText.setHint(String.format(
                                            getString(R.string.search_input_hint),
                                            response.getResponseData().getHotwords().get(0)
                                    ));
                                }
                            }
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showErrorVew();
                    }
                })
                .execute();
    }

    private void hideKeyboard() {
        View view;
        view = getCurrentFocus();
        // Hides the keyboard through whichever view holds focus; if no view has focus, nothing is
        // hidden.
        if (view != null) {
            InputMethodManager inputManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mSearchEditText, InputMethodManager.SHOW_IMPLICIT);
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
        // Starts the screen with a plain intent that carries no extras.
        Intent intent = new Intent(context, SearchLiveInActivity.class);
        context.startActivity(intent);
    }

    public void searchNotify(String keyword, boolean needSaved) {
        // With needSaved false, the pager switches to page 1 and observers get the keyword even
        // when it is empty, and nothing goes to history; with true the one-argument form does the
        // work.
        if (needSaved) {
            searchNotify(keyword);
        } else {
            mViewPager.setCurrentItem(1);
            StringObservable.getInstance().notifyObservers(keyword);
        }
    }

    public void searchNotify(String keyword) {
        // Only a non-empty keyword is saved and switches the page, but observers are notified in
        // every case, so an empty keyword reaches them too.
        if (!StringUtil.isEmpty(keyword)) {
            saveSearchKeyWord(keyword);
            mViewPager.setCurrentItem(1);
        }
        StringObservable.getInstance().notifyObservers(keyword);
    }

    /**
     * Returns the bound field, which is null once the binder's unbind has run.
     */
    public EditText getmSearchEditText() {
        return mSearchEditText;
    }
}
