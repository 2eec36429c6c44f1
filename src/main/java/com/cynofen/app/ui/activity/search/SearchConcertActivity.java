/*
 * Hosts a search screen built around a pager whose adapter receives recommendation data fetched
 * from the server, plus a shared text field and a search button that fades in as the pager moves
 * toward page 1. Every text edit sends the trimmed keyword to the StringObservable singleton and
 * switches to page 1. An explicit search by button or Enter also stores the keyword in the search
 * history database. Page changes move focus and the soft keyboard after a 350 ms delay, guarded by
 * the current position. The recommendation request drives the loading and error views and sets the
 * field's hint from the first hot word.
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

public class SearchConcertActivity extends CyraRoStateActivity {

    public static final int CHOOSE_RESULT_OK=20000;

    private static final int STYLE_CONCERT = 0;

    @BindView(R.id.search_edittext)
    EditText mSearchEditText;
    @BindView(R.id.btn_search)
    ImageButton mSearchButton;
    @BindView(R.id.focus_view)
    View mFocusableView;

    private SearchFunctionPagerAdapter mAweSomeAdapter;

    /**
     * Index last reported by onPageSelected; the delayed focus tasks and the Home handling read it
     * to tell which page is showing.
     */
    private int mCurrentPosition = 0;
    public ViewPager mViewPager;
    private ViewPagerHelper    mViewPagerHelper;
    /**
     * Action bar height in pixels, the horizontal distance the search button slides through while
     * fading in.
     */
    private float mDistance;
    /**
     * Read from the "relate" intent extra; launch() sets no extras, so screens opened that way see
     * false.
     */
    private boolean isRelate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        setContentView(R.layout.activity_search_awesome, true);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // Must follow the pager lookup, since initView sets the adapter and page listener on
        // mViewPager.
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
                    // Fires on every edit, including the text set by a tapped suggestion. The
                    // trimmed text goes to observers and the pager moves to page 1, but nothing is
                    // saved to history because search is false.
                    searchNotify(s.toString().trim(), false);
                }
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, when the pager and the helper created in initView both exist.
        mViewPagerHelper.refreshDrawerState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // On page 0, Home follows the default handling; on any other page it closes the screen
            // at once through finish, which also plays the exit animation.
            if (mCurrentPosition == 0) {
                return super.onOptionsItemSelected(item);
            } else {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish so this slide-out replaces the default exit transition.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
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
        if (inputCheck()) {
            // Only reached when the field has text; the single-argument searchNotify also saves
            // the keyword to history.
            UmengEventUtil.sendSearchTypeAction(this,"Keywords");
            searchNotify(mSearchEditText.getText().toString().trim());
        }
    }

    private void initSearchButton() {
        mDistance = (float) getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
        // The button starts fully transparent and shifted right by one action-bar height, and
        // onPageScrolled fades and slides it in from there.
        mSearchButton.setAlpha(0);
        mSearchButton.setTranslationX(mDistance);
        mSearchButton.setVisibility(View.VISIBLE);
    }

    private void initView() {
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        isRelate = getIntent().getBooleanExtra("relate", false);

        initSearchButton();

        mAweSomeAdapter = new SearchFunctionPagerAdapter(getSupportFragmentManager(), STYLE_CONCERT);
        // A tapped suggestion replaces the field's text, so the TextWatcher from onCreate then
        // notifies observers and moves to page 1. Empty keywords leave the field unchanged.
        mAweSomeAdapter.setmOnSearchWordClicked(new OnSearchWordClicked() {
            @Override
            public void onClicked(String keyword, String type) {
                if(!TextUtils.isEmpty(keyword)) {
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
                // For example, halfway from page 0 to 1, 0 + 0.5 gives alpha 0.5 and a shift of
                // 0.5 * mDistance; at page 1 alpha is 1 and the shift is 0.
                float alpha = position + positionOffset;
                mSearchButton.setAlpha(alpha);
                mSearchButton.setTranslationX((1 - alpha) * mDistance);
                // At exactly 0 the button becomes INVISIBLE so it cannot be tapped while hidden;
                // any later nonzero scroll makes it visible again.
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
                    // The task rechecks mCurrentPosition when it runs, so if another page has been
                    // selected within the 350 ms, the focus and keyboard change is skipped.
                    mSearchEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mCurrentPosition == 0) {
                                // The keyboard is hidden while the field still holds focus,
                                // because hideKeyboard needs a focused view's window token; focus
                                // then moves to the placeholder view.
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
                // Set right away, before either delayed task runs, which is what lets them notice
                // a newer selection.
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mSearchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key-down so one Enter press searches once; returning false leaves
                // the event to the field's own handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (inputCheck()) {
                            searchNotify(mSearchEditText.getText().toString().trim());
                            UmengEventUtil.sendSearchTypeAction(SearchConcertActivity.this,"Keywords");
                        }
                    }
                }
                return false;
            }
        });
    }

    private boolean inputCheck() {
        return !StringUtil.isEmpty(mSearchEditText.getText());
    }

    public void saveSearchKeyWord(String keywords) {
        // Empty keywords are never stored.
        if (!TextUtils.isEmpty(keywords)) {
            SearchHistoryDatabase.getInstance(this).add(keywords);
        }
    }

    /**
     * 请求搜索推荐数据
     */
    private void requestSearchFilter() {
        // The loading view stays until a response arrives. An error switches to the error view,
        // whose retry calls this method again.
        showLoadingView();
        new HMWrapRequest.Builder<SearchFilterEntity>(this, new TypeReference<ResponseEntity<SearchFilterEntity>>() {
        }, "/concert/search_recommend").setListener(new HMBaseRequest.Listener<SearchFilterEntity>() {
            @Override
            public void onResponse(ResponseEntity<SearchFilterEntity> response) {
                hideLoadingView();
                // A response without data only hides the loading view and leaves the adapter and
                // hint unchanged.
                if (response.getResponseData() != null) {
                    mAweSomeAdapter.setSearchFilterEntity(response.getResponseData());
                    //每次进来都替换搜索框hint
                    if(null != response.getResponseData().getHotwords()
                            && response.getResponseData().getHotwords().size()>0
                            && null != mSearchEditText){
                        // The first hot word fills the format in search_input_hint, replacing the
                        // hint each time data loads.
                        mSearchEditText.setHint(String.format(getString(R.string.search_input_hint),response.getResponseData().getHotwords().get(0)));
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
        // With no focused view there is no window token, so nothing is hidden.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showKeyBoard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Called right after the field requests focus, so the keyboard targets it.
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
        Intent intent = new Intent(context, SearchConcertActivity.class);
        context.startActivity(intent);
    }

    /**
     * A true search runs the full path below. False is the live-typing path: it switches to page 1
     * and notifies observers even for an empty keyword, without saving it.
     */
    public void searchNotify(String keyword, boolean search) {
        if (search) {
            searchNotify(keyword);
        } else {
            mViewPager.setCurrentItem(1);
            StringObservable.getInstance().notifyObservers(keyword);
        }
    }

    public void searchNotify(String keyword) {
        // Only non-empty keywords are saved and switch the pager to page 1. Observers are notified
        // in every case, so an empty keyword still reaches them.
        if (!StringUtil.isEmpty(keyword)) {
            saveSearchKeyWord(keyword);
            mViewPager.setCurrentItem(1);
        }
        StringObservable.getInstance().notifyObservers(keyword);
    }

    public EditText getmSearchEditText() {
        return mSearchEditText;
    }

    public boolean isRelate() {
        return isRelate;
    }
}
