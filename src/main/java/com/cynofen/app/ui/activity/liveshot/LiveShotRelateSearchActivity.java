/*
 * Lets the user pick concerts to relate to a live shot by searching, either with typed keywords or
 * with a word tapped in the pager's recommendation pages. onCreate binds the layout, initView
 * wires the pager, the search button and the Enter key, and requestSearchFilter then loads the
 * recommendation data into the pager adapter. Every search first records the word in a
 * most-recent-first history in FileCache, then requests page 1 from the server. A non-empty result
 * is converted to LiveShotRelateConcertEntity objects and returned to the caller through setResult
 * before the activity finishes. The search button fades in only while pager page 1, the input
 * page, is showing.
 */
package com.cynofen.app.ui.activity.liveshot;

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

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.cache.FileCache;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.listener.OnSearchWordClicked;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cyraro.app.lib.model.concert.ConcertListResponseEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotRelateConcertEntity;
import com.cyraro.app.lib.model.search.SearchFilterEntity;
import com.cyraro.app.lib.model.search.SearchHistoryEntity;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.search.SearchPagerAdapter;
import com.cynofen.app.base.CyraRoStateActivity;
import com.cynofen.app.util.ViewPagerHelper;
import com.umeng.analytics.UmengEventUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class LiveShotRelateSearchActivity extends CyraRoStateActivity {
    /**
     * Tag passed to execute for every keyword search request.
     */
    public static final String SEARCH_REQUEST_TAG = "SEARCH_REQUEST_TAG";
    public static final int SEARCH_CONCERT_RESULT_OK = 20001;
    @BindView(R.id.search_edittext)
    EditText mSearchEditText;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.btn_search)
    ImageButton mSearchButton;
    @BindView(R.id.focus_view)
    View mFocusableView;
    private SearchPagerAdapter mSearchPagerAdapter;
    /**
     * Action bar height in pixels. It is the distance the search button sits to the right while
     * hidden.
     */
    private float mDistance;
    private ViewPagerHelper mViewPagerHelper;
    /**
     * Last selected pager page. The delayed focus runnables in onPageSelected read it to skip work
     * when the user has already swiped elsewhere.
     */
    private int mCurrentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        setContentView(R.layout.activity_search, true);
        // initView must run before requestSearchFilter, because the response handler writes into
        // mSearchPagerAdapter and mSearchEditText.
        initView();
        requestSearchFilter();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so mViewPagerHelper has already been created by initView.
        mViewPagerHelper.refreshDrawerState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is overridden after finish so this screen slides out to the right while
        // the screen beneath holds still.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }

    @OnClick(R.id.btn_search)
    void onSearchClicked() {
        // Empty input is ignored. Typed searches send an empty type, unlike words tapped in the
        // pager, which carry their own type.
        if (inputCheck()) {
            UmengEventUtil.sendSearchTypeAction(this, "Keywords");
            requestSearchService(mSearchEditText.getText().toString(), "");
        }
    }

    private void initSearchButton() {
        // The button starts fully transparent and shifted right by one action-bar height. It is
        // VISIBLE but unseen, and onPageScrolled animates it from this state.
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
            public void onClicked(String word, String type) {
                requestSearchService(word, type);
            }
        });
        mViewPager.setAdapter(mSearchPagerAdapter);
        // The pager opens on page 1, the input page. mCurrentPosition is set to match, because
        // setCurrentItem here is not relied on to report the change.
        mViewPager.setCurrentItem(1);
        mCurrentPosition = 1;
        mViewPagerHelper = new ViewPagerHelper();
        mViewPagerHelper.init(mViewPager, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // x goes from 0 on page 0 to 1 on page 1. For example, at position 0 with offset
                // 0.4, alpha is 0.4 and the button sits 0.6 × mDistance to the right. On page 1 it
                // is fully opaque and in place.
                float x = position + positionOffset;
                mSearchButton.setAlpha(x);
                mSearchButton.setTranslationX((1 - x) * mDistance);
                if (x == 0) {
                    // At x = 0 the button is made INVISIBLE, so it cannot be clicked while fully
                    // transparent on page 0.
                    mSearchButton.setVisibility(View.INVISIBLE);
                } else if (mSearchButton.getVisibility() == View.INVISIBLE) {
                    mSearchButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                mSearchEditText.setError(null);
                if (position == 0) {
                    mSearchEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mCurrentPosition == 0) {
                                hideKeyboard();
                                mSearchEditText.clearFocus();
                                // Moving focus to the placeholder view keeps the edit text from
                                // taking focus back and reopening the keyboard.
                                mFocusableView.requestFocus();
                            }
                        }
                    }, 350);
                } else {
                    // The branch runs for any page other than 0, but the runnable acts only if
                    // page 1 is still current.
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
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only ACTION_DOWN is handled, so one Enter press, which also delivers a key-up,
                // triggers one search. Returning false leaves the event for default handling.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (inputCheck()) {
                        requestSearchService(mSearchEditText.getText().toString(), "");
                        UmengEventUtil.sendSearchTypeAction(LiveShotRelateSearchActivity.this, "Keywords");
                    }
                }
                return false;
            }
        });
    }

    private boolean inputCheck() {
        return !StringUtil.isEmpty(mSearchEditText.getText());
    }

    /**
     * The word is saved to history and the progress dialog is shown before the request is built.
     * It asks for page 1 only. The word is URL-encoded, so "a b" becomes "a+b", while the type is
     * inserted as given.
     */
    void requestSearchService(String word, String type) {
        try {
            saveSearchKeyWord(word);
            showProgressDialog();
            new HMWrapRequest.Builder<>(this, new TypeReference<ResponseEntity<ConcertListResponseEntity>>() {
            }, String.format("/concert/search?key_word=%1$s&type=%2$s&page_index=%3$s", URLEncoder.encode(word, "UTF-8"), type, 1))
                    .setListener(new HMBaseRequest.Listener<ConcertListResponseEntity>() {
                        @Override
                        public void onResponse(ResponseEntity<ConcertListResponseEntity> response) {
                            hideProgressDialog();
                            // A null body, a null list and an empty list all count as no results:
                            // the toast is shown and the screen stays open.
                            if (response.getResponseData() == null || response.getResponseData().getConcertList() == null || response.getResponseData().getConcertList().size() == 0) {
                                ToastUtil.showError(LiveShotRelateSearchActivity.this, getString(R.string.search_result_empty));
                            } else {
                                Intent intent = new Intent();
                                // The converter returns null only for an empty list, which this
                                // branch has already excluded, so the extra is a real list.
                                intent.putExtra("PARA_CONCERT_LIST_ENTITY_KEY", convertConcertListToLiveShotList(response.getResponseData().getConcertList()));
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error, only the dialog is dismissed. The screen stays open so
                    // the user can retry.
                    hideProgressDialog();
                }
            }).execute(SEARCH_REQUEST_TAG);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch only dismisses
            // the dialog.
            hideProgressDialog();
        }
    }

    /**
     * Keeps the history most-recent-first with at most 20 words. An existing copy is removed
     * first, so a repeated word moves to the front. For example, with 20 stored words that do not
     * include it, index 19 is dropped and the word is inserted at 0, leaving 20. If the word was
     * already stored, its removal brings the list to 19, so nothing else is dropped.
     */
    private void saveSearchKeyWord(String keyWord) {
        SearchHistoryEntity historyEntity = (SearchHistoryEntity) FileCache.getsInstance().get("CACHE_SEARCH_HISTORY_KEY");
        // With no cached entity or list, a new history holding only this word is created.
        if (historyEntity == null || historyEntity.getHistoryList() == null) {
            List<String> historyList = new ArrayList<>();
            historyList.add(keyWord);
            historyEntity = new SearchHistoryEntity(historyList);
            FileCache.getsInstance().putHistory("CACHE_SEARCH_HISTORY_KEY", historyEntity, keyWord);
        } else {
            int size = historyEntity.getHistoryList().size();
            for (int i = 0; i < size; i++) {
                String str = historyEntity.getHistoryList().get(i);
                if (str.equals(keyWord)) {
                    historyEntity.getHistoryList().remove(str);
                    break;
                }
            }
            if (historyEntity.getHistoryList().size() >= 20) {
                historyEntity.getHistoryList().remove(historyEntity.getHistoryList().get(19));
            }
            historyEntity.getHistoryList().add(0, keyWord);
            FileCache.getsInstance().putHistory("CACHE_SEARCH_HISTORY_KEY", historyEntity, keyWord);
        }
    }

    /**
     * Loads the recommendation data shown on the pager pages. Success hides the loading view even
     * when the body is null. Failure shows the error view, whose retry calls this method again.
     */
    private void requestSearchFilter() {
        showLoadingView();
        new HMWrapRequest.Builder<>(this, new TypeReference<ResponseEntity<SearchFilterEntity>>() {
        }, "/concert/search_recommend")
                .setListener(new HMBaseRequest.Listener<SearchFilterEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<SearchFilterEntity> response) {
                        hideLoadingView();
                        if (response.getResponseData() != null) {
                            mSearchPagerAdapter.setSearchFilterEntity(response.getResponseData());
                            if (response.getResponseData().getHotwords() != null && response.getResponseData().getHotwords().size() > 0) {
                                // The first hot word fills the input hint through the format
                                // string.
                                mSearchEditText.setHint(String.format(getString(R.string.search_input_hint), response.getResponseData().getHotwords().get(0)));
                            }
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showErrorVew();
                    }
                }).execute();
    }

    private void hideKeyboard() {
        // The keyboard is hidden through the focused view's window token. With nothing focused,
        // this does nothing.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showKeyBoard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made directly by the user. The caller focuses the
        // edit text first.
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

    /**
     * Copies each concert's fields into a LiveShotRelateConcertEntity in list order, passing empty
     * strings for three fields the concert list does not supply. A null or empty input gives null,
     * not an empty list.
     */
    private ArrayList<LiveShotRelateConcertEntity> convertConcertListToLiveShotList(ArrayList<ConcertBaseEntity> concertList) {
        ArrayList<LiveShotRelateConcertEntity> list = null;
        if (concertList != null && concertList.size() > 0) {
            list = new ArrayList<>();
            for (int i = 0; i < concertList.size(); i++) {
                list.add(new LiveShotRelateConcertEntity(concertList.get(i).getCity(),
                        concertList.get(i).getConcertDateStart(),
                        concertList.get(i).getId(),
                        concertList.get(i).getTitleImage(),
                        concertList.get(i).getName(),
                        concertList.get(i).getPrice(),
                        concertList.get(i).getShortName(),
                        concertList.get(i).getAddress(),
                        "", "", "", concertList.get(i).getSale_status()));
            }
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child result with RESULT_OK is passed straight back: the concert ID array, or null
        // when no data came back, is returned under the same key and this screen finishes.
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent(LiveShotRelateSearchActivity.this, LiveShotEditActivity.class);
            intent.putExtra("PARA_RELATE_CONCERT_ID_KDY", data != null ? data.getLongArrayExtra("PARA_RELATE_CONCERT_ID_KDY") : null);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
