/*
 * Shows a paged list of concerts that can be narrowed by four drop-down filters: city, concert
 * type, music style and date. On create, both the first concert page and the filter options are
 * requested. When the options arrive, bindData fills the filter lists, and initDropDown builds the
 * four popups and passes them with the content layout to the drop-down menu. Each filter click
 * stores its value in city, concertType, tagId or selectDate and calls refreshTabMenu, which
 * reloads from page one. requestAweSomeService builds every request from those shared fields and
 * currentPageIndex, and its handler replaces or appends the list and stops paging at the last
 * page.
 */
package com.cynofen.app.ui.activity.concert;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nineoldandroids.view.ViewHelper;
import com.cyraro.app.lib.CyraRoSwipeRefreshLayout;
import com.cyraro.app.lib.calendar.EventDecorator;
import com.cyraro.app.lib.calendar.OneDayDecorator;
import com.cyraro.app.lib.calendar.materialcalendarview.CalendarDay;
import com.cyraro.app.lib.calendar.materialcalendarview.DayViewDecorator;
import com.cyraro.app.lib.calendar.materialcalendarview.DayViewFacade;
import com.cyraro.app.lib.calendar.materialcalendarview.MaterialCalendarView;
import com.cyraro.app.lib.calendar.materialcalendarview.OnDateSelectedListener;
import com.cyraro.app.lib.calendar.materialcalendarview.OnMonthChangedListener;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.itemdecoration.GridDividerItemDecoration;
import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.listener.OnLoadMoreListener;
import com.cyraro.app.lib.model.base.CyraroPage;
import com.cyraro.app.lib.model.concert.ConcertChannelEntity;
import com.cyraro.app.lib.model.concert.ConcertChannelRoot;
import com.cyraro.app.lib.model.concertoption.CyraRoConcertCityOptionOptimizeItem;
import com.cyraro.app.lib.model.concertoption.CyraRoConcertMusicStyleTag;
import com.cyraro.app.lib.model.concertoption.CyraRoConcertOption;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.util.CyraRoConcertUtils;
import com.cyraro.app.lib.views.DropDownMenu;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.Observable.ObservableRecyclerView;
import com.cyraro.app.lib.views.Observable.ObservableScrollViewCallbacks;
import com.cyraro.app.lib.views.Observable.ScrollState;
import com.cyraro.app.lib.views.quicksidebar.QuickSideBarTipsView;
import com.cyraro.app.lib.views.quicksidebar.QuickSideBarView;
import com.cyraro.app.lib.views.quicksidebar.listener.OnQuickSideBarTouchListener;
import com.cynofen.app.R;
import com.cynofen.app.adapter.ConcertChannelListAdapter;
import com.cynofen.app.adapter.CyraRoCityFilterAdapter;
import com.cynofen.app.adapter.CyraRoMusicBottomStyleFilterAdapter;
import com.cynofen.app.adapter.CyraRoMusicStyleFilterAdapter;
import com.cynofen.app.adapter.CyraRoTopFilterAdapter;
import com.cynofen.app.base.CyraRoStateActivity;
import com.cynofen.app.ui.activity.search.SearchConcertActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Receives date selections from its own calendar popup; month changes are ignored.
 */
public class AweSomeChannelConcertActivity extends CyraRoStateActivity implements OnDateSelectedListener,
        OnMonthChangedListener {

    /**
     * These views come from the activity layout and are bound by ButterKnife in onCreate, before
     * any request handler can use them.
     */
    @BindView(R.id.loading_view)
    LinearLayout loadingView;
    @BindView(R.id.load_more_view)
    ProgressBar loadMoreView;
    @BindView(R.id.cyraro_concert_filter_drop_down)
    DropDownMenu dropDownMenu;
    @BindView(R.id.toolbar_shadow)
    View toolbarShadow;

    /**
     * The three views below live in the separately inflated content layout rl_root, so
     * initContentLayout looks them up by hand.
     */
    CyraRoSwipeRefreshLayout swipeRefreshLayout;
    RecyclerView mRecyclerView;
    View maskBg;
    /**
     * Scroll listener that asks for the next page; it is removed once the last page arrives and
     * added back by refreshData.
     */
    private OnLoadMoreListener mLoadMoreListener;
    /**
     * Page number the next request will ask for, not the last one loaded. requestAweSomeService
     * post-increments it when building the URL, so after the request for page 1 it already holds
     * 2.
     */
    private int currentPageIndex = 1;
    /**
     * Tab titles for the four popups, in the same order as the views initDropDown adds to
     * popupViews.
     */
    private String[] headers = {"城市", "类型", "风格", "日期"};

    private List<View> popupViews = new ArrayList<>();
    private View topCityFilter;
    private RecyclerView topCityFilterRecyclerView;
    private RelativeLayout rl_root;

    private CyraRoCityFilterAdapter listCityFilterAdapter;
    private CyraRoTopFilterAdapter topCityAdapter;


    // top filter data
    private ArrayList<String> topCitys;
    /**
     * Cities outside the recommended grid, as returned by CyraRoConcertUtils.optimizeCityOptions.
     */
    private ArrayList<CyraRoConcertCityOptionOptimizeItem> listCitys;
    // quick index data
    private HashMap<String, Integer> letters;
    /**
     * Together with letters, this is filled by CyraRoConcertUtils.getQuickSearchIndexMap:
     * customLetters feeds the side bar, and letters maps each letter to a position in the city
     * list.
     */
    ArrayList<String> customLetters;

    private ObservableRecyclerView listCityFilterRecyclerView;
    private QuickSideBarTipsView quickSideBarTipsView;
    private QuickSideBarView quickSideBarView;

    /**
     * Chosen date filter; null means all dates, which is sent as time 0 and shown by selecting the
     * clear button.
     */
    private CalendarDay selectDate;

    // concert type filter
    private View concertTypeFilter;
    private CyraRoTopFilterAdapter concertTypeAdapter;
    private RecyclerView concertTypeFilterRecyclerView;

    private ArrayList<String> concertTypes;

    // music style filter
    private View musicStyleFilter;
    private RecyclerView musicStyleFilterRecyclerView;
    private ObservableRecyclerView bottomMusicStyleFilterRecyclerView;
    private CyraRoMusicStyleFilterAdapter musicStyleAdapter;
    private CyraRoMusicBottomStyleFilterAdapter bottomStyleFilterAdapter;

    private ArrayList<CyraRoConcertMusicStyleTag> musicStyles;
    private ArrayList<CyraRoConcertMusicStyleTag> bottomMusicStyles;

    private List<ConcertChannelEntity> mConcertLists;
    private ConcertChannelListAdapter mListAdapter;
    private View canledarView;

    private MaterialCalendarView widget;
    private FontTextView btn_clear;

    private static final DateFormat FORMATTER = SimpleDateFormat.getDateInstance();
    private final OneDayDecorator oneDayDecorator = new OneDayDecorator();


    /**
     * Filter values inserted into the request URL; the first entry of each filter grid sets its
     * value to an empty string.
     */
    private String city = "";
    private String concertType = "";
    private String tagId = ""; // 风格all
    /**
     * Selected date in whole seconds, recomputed before every request.
     */
    private int time;
    /**
     * True from refreshData until the next successful response, so load-more scrolling does not
     * start a second request during a refresh.
     */
    private boolean isRefresh = false;

    private CyraRoConcertOption cyraRoConcertOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awe_some_channel_concert, true);
        // Views must be bound and the lists created before initViews, because initContentLayout
        // hands mConcertLists to the adapter and starts the first request, whose handler uses the
        // bound views.
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    private void initViews() {
        // Starts the first concert page request and then the filter options request; the drop-down
        // itself is only built once the options arrive, in bindData.
        initContentLayout();
        getChannelOptions();
    }

    private void initDropDown() {
        //init city menu
        popupViews.add(getCityFilter());
        // The four popups are added in the same order as the titles in headers.
        popupViews.add(getStyleFilter());
        popupViews.add(getMusicStyleFilter());
        popupViews.add(getCanledarView());
        //init content view
        View contentView = new View(this);
        // widget is created by getCanledarView just above; the clear button is shown selected only
        // when no date is chosen.
        if (null != selectDate && null != widget) {
            widget.setSelectedDate(selectDate);
            btn_clear.setSelected(false);
        } else {
            btn_clear.setSelected(true);
        }

        contentView.setBackgroundColor(getResources().getColor(R.color.transparent));

        //init dropdownview
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, rl_root);
        // Shows the dim mask 250 ms after a popup opens; closing cancels any pending show, so the
        // mask cannot appear after the menu has closed.
        dropDownMenu.setOnSwicthChangedListener(new DropDownMenu.OnSwicthChangedListener() {
            private final Handler maskHandler = new Handler();

            @Override
            public void openMenu() {
                maskHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        maskBg.setVisibility(View.VISIBLE);
                    }
                }, 250);
            }

            @Override
            public void closeMenu() {
                // Drops the delayed mask task if the menu closes within 250 ms of opening.
                maskHandler.removeCallbacksAndMessages(null);
                maskBg.setVisibility(View.INVISIBLE);
            }
        });


    }

    private void initContentLayout() {

        // Content layout holding the refresh layout, the list and the mask; initDropDown later
        // passes it to dropDownMenu.setDropDownMenu.
        rl_root = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.awesome_channel_concert_content_layout, null);
        swipeRefreshLayout = (CyraRoSwipeRefreshLayout) rl_root.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) rl_root.findViewById(R.id.concert_list);
        maskBg = rl_root.findViewById(R.id.maskBg);
        // The mask stays hidden until a popup has been open for 250 ms.
        maskBg.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setColorSchemeResources(R.color.hot_music_color, R.color.hot_music_color, R.color.hot_music_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads from page one without the full loading view.
                refreshData(false);
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(llm);
        // Responses change mConcertLists in place and then call notifyDataSetChanged on this
        // adapter.
        mListAdapter = new ConcertChannelListAdapter(this, mConcertLists);
        mRecyclerView.setAdapter(mListAdapter);
        // Requests page 1 with the loading view; after this call currentPageIndex is 2.
        requestAweSomeService(true);
        mLoadMoreListener = new OnLoadMoreListener(llm, 1) {
            @Override
            public void onLoadMore(int currentPage) {
                // Skips load-more while a refresh is pending, since refreshData has reset the page
                // to 1 and its own request is still out.
                if (!isRefresh) {
                    requestAweSomeService(true);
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
    }


    private View getCityFilter() {
        if (null == topCityFilter) {
            topCityFilter = LayoutInflater.from(this).inflate(R.layout.cyraro_city_filter_layout, null);
            topCityFilterRecyclerView = (RecyclerView) topCityFilter.findViewById(R.id.top_city_filter_recycler_view);
            // Three-column grid for the recommended cities.
            GridLayoutManager llm = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
            topCityFilterRecyclerView.setLayoutManager(llm);
            topCityAdapter = new CyraRoTopFilterAdapter(this, topCitys, new OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    maskBg.setVisibility(View.INVISIBLE);
                    topCityAdapter.setSelectIndex(position);
                    // Position 0 is the all-cities entry that bindData puts first, so it clears
                    // the city filter and uses the all-cities label as the tab text.
                    if (position == 0) {
                        city = "";
                    } else {
                        city = topCitys.get(position);
                    }
                    if (position == 0) {
                        refreshTabMenu(getResources().getString(R.string.cyraro_concert_channel_all_city));
                    } else {
                        refreshTabMenu(city);
                    }
                }
            });
            topCityFilterRecyclerView.setAdapter(topCityAdapter);
            GridDividerItemDecoration dividerItemDecoration = new GridDividerItemDecoration(this, 0);
            dividerItemDecoration.setHorizontalDivider(getResources().getDrawable(R.drawable.cyraro_top_filter_horizontal_divider));
            dividerItemDecoration.setHorizontalPaddingTop(this, R.dimen.margin_16px);
            dividerItemDecoration.setHorizontalPaddingBottom(this, R.dimen.margin_16px);
            topCityFilterRecyclerView.addItemDecoration(dividerItemDecoration);
            listCityFilterRecyclerView = (ObservableRecyclerView) topCityFilter.findViewById(R.id.list_city_filter_recycler_view);
            LinearLayoutManager llmList = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            listCityFilterRecyclerView.setLayoutManager(llmList);
            // Moves the recommended grid up by the list's scroll offset so the two scroll as one:
            // a scroll of 120 px puts the grid at a translation of -120.
            listCityFilterRecyclerView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
                @Override
                public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                    if (topCityFilterRecyclerView != null) {
                        ViewHelper.setTranslationY(topCityFilterRecyclerView, -scrollY);
                    }

                }

                @Override
                public void onDownMotionEvent() {

                }

                @Override
                public void onUpOrCancelMotionEvent(ScrollState scrollState) {

                }
            });
            listCityFilterAdapter = new CyraRoCityFilterAdapter(this, listCitys, new OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    maskBg.setVisibility(View.INVISIBLE);
                    // Clears the grid's selection so only one of the two city lists shows a
                    // choice.
                    topCityAdapter.setSelectIndex(-1);
                    // Positions map straight onto listCitys, because this list has no leading all
                    // entry.
                    city = listCitys.get(position).getCity();
                    refreshTabMenu(city);
                }
            });
            listCityFilterRecyclerView.setAdapter(listCityFilterAdapter);
            quickSideBarView = (QuickSideBarView) topCityFilter.findViewById(R.id.quickSideBarView);
            quickSideBarTipsView = (QuickSideBarTipsView) topCityFilter.findViewById(R.id.quickSideBarTipsView);
            quickSideBarView.setOnQuickSideBarTouchListener(new OnQuickSideBarTouchListener() {
                @Override
                public void onLetterChanged(String letter, int position, float y) {
                    quickSideBarTipsView.setText(letter, position, y);
                    //有此key则获取位置并滚动到该位置
                    if (letters.containsKey(letter)) {
                        // Scrolls to one past the index stored for the letter; a letter missing
                        // from the map leaves the list where it is.
                        listCityFilterRecyclerView.scrollToPosition(letters.get(letter) + 1);
                    }
                }

                @Override
                public void onLetterTouching(boolean touching) {
                    // The tip bubble is visible only while the side bar is being touched.
                    quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
                }
            });
            // getCityFilter runs only from initDropDown after bindData, so customLetters is
            // already filled here.
            quickSideBarView.setLetters(customLetters);

        }
        return topCityFilter;
    }

    private View getStyleFilter() {
        if (null == concertTypeFilter) {
            concertTypeFilter = LayoutInflater.from(this).inflate(R.layout.cyraro_concert_type_filter_layout, null);
            concertTypeFilterRecyclerView = (RecyclerView) concertTypeFilter.findViewById(R.id.concert_type_filter_recycler_view);
            GridLayoutManager llm = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
            concertTypeFilterRecyclerView.setLayoutManager(llm);
            concertTypeAdapter = new CyraRoTopFilterAdapter(this, concertTypes, new OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    maskBg.setVisibility(View.INVISIBLE);
                    concertTypeAdapter.setSelectIndex(position);
                    // As with cities, position 0 is the all-types entry and maps to an empty
                    // concertType.
                    if (position == 0) {
                        concertType = "";
                        refreshTabMenu(getResources().getString(R.string.cyraro_concert_channel_concert_type_all));
                    } else {
                        concertType = concertTypes.get(position);
                        refreshTabMenu(concertType);
                    }
                }
            });
            concertTypeFilterRecyclerView.setAdapter(concertTypeAdapter);
            GridDividerItemDecoration dividerItemDecoration = new GridDividerItemDecoration(this, 0);
            dividerItemDecoration.setHorizontalDivider(getResources().getDrawable(R.drawable.cyraro_top_filter_horizontal_divider));
            dividerItemDecoration.setHorizontalPaddingTop(this, R.dimen.margin_16px);
            dividerItemDecoration.setHorizontalPaddingBottom(this, R.dimen.margin_16px);
            concertTypeFilterRecyclerView.addItemDecoration(dividerItemDecoration);

        }
        return concertTypeFilter;
    }

    private View getMusicStyleFilter() {
        if (null == musicStyleFilter) {
            musicStyleFilter = LayoutInflater.from(this).inflate(R.layout.cyraro_music_style_filter_layout, null);
            musicStyleFilterRecyclerView = (RecyclerView) musicStyleFilter.findViewById(R.id.recommend_music_style_filter_recycler_view);
            GridLayoutManager llm = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
            musicStyleFilterRecyclerView.setLayoutManager(llm);
            musicStyleAdapter = new CyraRoMusicStyleFilterAdapter(this, musicStyles, new OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    maskBg.setVisibility(View.INVISIBLE);
                    // Selecting in the recommended grid clears the bottom list's selection, so at
                    // most one tag is marked across both lists.
                    musicStyleAdapter.setSelectIndex(position);
                    bottomStyleFilterAdapter.setSelectIndex(-1);
                    // Position 0 is the tag with id -1 added by bindData; it sends an empty tagId
                    // rather than -1.
                    if (position != 0) {
                        tagId = String.valueOf(musicStyles.get(position).getId());
                        refreshTabMenu(musicStyles.get(position).getMusicStyleNamed());
                    } else {
                        tagId = "";
                        refreshTabMenu(getResources().getString(R.string.cyraro_concert_channel_all_style));
                    }
                }
            });
            musicStyleFilterRecyclerView.setAdapter(musicStyleAdapter);
            GridDividerItemDecoration dividerItemDecoration = new GridDividerItemDecoration(this, 0);
            dividerItemDecoration.setHorizontalDivider(getResources().getDrawable(R.drawable.cyraro_top_filter_horizontal_divider));
            dividerItemDecoration.setHorizontalPaddingTop(this, R.dimen.margin_16px);
            dividerItemDecoration.setHorizontalPaddingBottom(this, R.dimen.margin_16px);
            musicStyleFilterRecyclerView.addItemDecoration(dividerItemDecoration);

            bottomMusicStyleFilterRecyclerView = (ObservableRecyclerView) musicStyleFilter.findViewById(R.id.bottom_music_style_filter_recycler_view);
            final GridLayoutManager llmBottom = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
            // The first bottom item spans all three columns, and every later item takes one
            // column.
            llmBottom.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == 0 ? 3 : 1;
                }
            });
            bottomMusicStyleFilterRecyclerView.setLayoutManager(llmBottom);
            bottomStyleFilterAdapter = new CyraRoMusicBottomStyleFilterAdapter(this, bottomMusicStyles, new OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    bottomStyleFilterAdapter.setSelectIndex(position);
                    musicStyleAdapter.setSelectIndex(-1);
                    maskBg.setVisibility(View.INVISIBLE);
                    // The bottom list has no all entry, so every position sends its own tag id.
                    tagId = String.valueOf(bottomMusicStyles.get(position).getId());
                    refreshTabMenu(bottomMusicStyles.get(position).getMusicStyleNamed());
                }
            });
            bottomMusicStyleFilterRecyclerView.setAdapter(bottomStyleFilterAdapter);
            // As in the city popup, the recommended grid follows the bottom list's scroll offset.
            bottomMusicStyleFilterRecyclerView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
                @Override
                public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                    if (musicStyleFilterRecyclerView != null) {
                        ViewHelper.setTranslationY(musicStyleFilterRecyclerView, -scrollY);
                    }
                }

                @Override
                public void onDownMotionEvent() {

                }

                @Override
                public void onUpOrCancelMotionEvent(ScrollState scrollState) {

                }
            });
            bottomMusicStyleFilterRecyclerView.setAdapter(bottomStyleFilterAdapter);
        }
        return musicStyleFilter;
    }

    private void initData() {
        // The lists are created empty once and later cleared and refilled rather than replaced;
        // the concert adapter is built around mConcertLists before any data arrives.
        topCitys = new ArrayList<>();
        listCitys = new ArrayList<>();
        letters = new HashMap<>();
        customLetters = new ArrayList<>();
        musicStyles = new ArrayList<>();
        bottomMusicStyles = new ArrayList<>();
        concertTypes = new ArrayList<>();
        mConcertLists = new ArrayList<>();
    }


    private void refreshData(boolean isShowLoading) {
        // Marks a refresh in progress and restarts at page 1. Clearing all scroll listeners before
        // adding the load-more one restores paging after a last page removed it, without
        // registering it twice.
        isRefresh = true;
        currentPageIndex = 1;
        if (mRecyclerView != null) {
            mRecyclerView.clearOnScrollListeners();
        }
        if (mLoadMoreListener != null) {
            mRecyclerView.addOnScrollListener(mLoadMoreListener);
        }
        // Requests page 1 without the full loading view.
        requestAweSomeService(false);
    }

    private void requestAweSomeService(boolean isShowLoading) {
        // The date filter is sent in whole seconds, and as 0 when no date is selected.
        if (null != selectDate) {
            time = (int) (selectDate.getDate().getTime() / 1000);
        } else {
            time = 0;
        }
        // Later pages mark the load-more listener busy and show only the footer progress bar; the
        // first page shows the loading view only when asked.
        if (currentPageIndex > 1) {
            mLoadMoreListener.setLoading(true);
            loadMoreView.setVisibility(View.VISIBLE);
        } else {
            if (isShowLoading) {
                showLoadingView();
            }
        }
        // The URL template from resources takes page, city, type, tag id and time in that order.
        // The page argument is post-incremented, so a request for page 3 leaves currentPageIndex
        // at 4.
        new HMACWrapRequest.Builder<>(this, new TypeReference<HMACResponseEntity<ConcertChannelRoot>>() {
        }, String.format(getString(R.string.net_request_channel_concert), currentPageIndex++, city, concertType, tagId, time))
                .setListener(new HMACRequest.Listener<ConcertChannelRoot>() {
                    @Override
                    public void onResponse(HMACResponseEntity<ConcertChannelRoot> result) {
                        // Every successful response ends a refresh and resets the loading
                        // indicators, whether or not it holds concerts.
                        isRefresh = false;
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        loadingView.setVisibility(View.INVISIBLE);
                        mLoadMoreListener.setLoading(false);
                        loadMoreView.setVisibility(View.GONE);
                        mLoadMoreListener.resetState();
                        if (result.getResponseData() != null && result.getResponseData().getConcerts() != null && result.getResponseData().getConcerts().size() > 0) {
                            // currentPageIndex is already one ahead, so 2 means this response is
                            // for page 1 and replaces the old list; later pages are appended.
                            if (currentPageIndex == 2 && mConcertLists != null && mConcertLists.size() > 0) {
                                mConcertLists.clear();
                            }
                            List<ConcertChannelEntity> mLists = result.getResponseData().getConcerts();
                            CyraroPage page = result.getResponseData().getPage();

                            if (mListAdapter != null && mConcertLists != null) {
                                mConcertLists.addAll(mLists);
                                mListAdapter.notifyDataSetChanged();
                            }

                            // On the last page the load-more listener is removed, so scrolling
                            // stops asking for pages until refreshData adds it back.
                            if (page.isLastPage()) {
                                mRecyclerView.removeOnScrollListener(mLoadMoreListener);
                            }

                            showContent();
                        } else {
                            // An empty answer shows the empty view only for page 1, when the index
                            // is then 2; an empty later page, at index 3 or more, keeps the list.
                            // The drop-down stays visible so the filters can still be changed.
                            if (currentPageIndex < 3) {
                                showEmptyView();
                                dropDownMenu.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showErrorVew();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_live_shot_relate_concert, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search_relate_concert) {
            SearchConcertActivity.launch(this);
        }
        return super.onOptionsItemSelected(item);
    }


    public static void launch(Context context) {
        Intent intent = new Intent(context, AweSomeChannelConcertActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onRetryClicked() {
        // Starts again from page 1, since each earlier request has already advanced
        // currentPageIndex.
        currentPageIndex = 1;
        requestAweSomeService(true);
    }

    @Override
    public void hideContent() {
        // Besides hiding the menu and footer, this empties the loaded concerts so the next shown
        // page starts from an empty list.
        dropDownMenu.setVisibility(View.GONE);
        loadMoreView.setVisibility(View.GONE);
        if (mConcertLists != null && mListAdapter != null) {
            mConcertLists.clear();
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showContent() {
        hideLoadingView();
        hideEmptyView();
        hideErrorView();
        // Shows the menu again after hideContent has hidden it.
        dropDownMenu.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        loadMoreView.setVisibility(View.GONE);
    }


    private void getChannelOptions() {
        // Called only from initViews; on failure only the loading view is hidden, and the
        // drop-down is not built.
        showLoadingView();
        new HMACWrapRequest.Builder<>(this, new TypeReference<HMACResponseEntity<CyraRoConcertOption>>() {
        }, getString(R.string.net_request_channel_options))
                .setListener(new HMACRequest.Listener<CyraRoConcertOption>() {
                    @Override
                    public void onResponse(HMACResponseEntity<CyraRoConcertOption> result) {
                        hideLoadingView();
                        cyraRoConcertOption = result.getResponseData();
                        // bindData does nothing when the response carries no data.
                        bindData();
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoadingView();
            }
        }).execute(getClass().getName());
    }

    private void bindData() {
        if (null != cyraRoConcertOption) {
            // city filter data
            topCitys.clear();
            // The city, type and style grids each start with an all entry, so position 0 in their
            // click handlers means no filter.
            topCitys.add(getString(R.string.cyraro_concert_channel_city_all));
            topCitys.addAll(cyraRoConcertOption.getRecommendCities());
            concertTypes.clear();
            concertTypes.add(getString(R.string.cyraro_concert_channel_concert_type_all));
            concertTypes.addAll(cyraRoConcertOption.getConcertTypes());
            listCitys.clear();
            listCitys.addAll(CyraRoConcertUtils.optimizeCityOptions(cyraRoConcertOption.getOtherCitys()));
            // Fills letters and customLetters in place from the same other cities used for the
            // list.
            CyraRoConcertUtils.getQuickSearchIndexMap(cyraRoConcertOption.getOtherCitys(), letters, customLetters);
            musicStyles.clear();
            bottomMusicStyles.clear();
            // The all-styles tag gets id -1; its click handler sends an empty tagId instead.
            musicStyles.add(new CyraRoConcertMusicStyleTag(-1, getString(R.string.cyraro_concert_channel_concert_music_style_all)));
            if (null != cyraRoConcertOption.getTags()) {
                // The first five tags go to the recommended grid after the all entry, and the rest
                // go to the bottom list. With 8 tags the grid shows 6 items and the bottom list 3;
                // 5 or fewer tags leave the bottom list empty.
                if (cyraRoConcertOption.getTags().size() > 5) {
                    musicStyles.addAll(cyraRoConcertOption.getTags().subList(0, 5));
                    bottomMusicStyles.addAll(cyraRoConcertOption.getTags().subList(5, cyraRoConcertOption.getTags().size()));
                } else {
                    musicStyles.addAll(cyraRoConcertOption.getTags());
                }
            }
            // Builds the popups now that their lists are filled; each popup view is inflated only
            // on its first call and reused after that.
            initDropDown();
        }
    }

    /**
     * Inflates the calendar popup once and wires date selection and the clear button back to this
     * activity.
     */
    private View getCanledarView() {
        if (null == canledarView) {
            canledarView = View.inflate(this, R.layout.popup_comert_calendarview, null);
            widget = (MaterialCalendarView) canledarView.findViewById(R.id.calendar);
            btn_clear = (FontTextView) canledarView.findViewById(R.id.btn_all);
            widget.setOnDateChangedListener(this);
            widget.setOnMonthChangedListener(this);
            widget.setLeftArrowMask(getResources().getDrawable(R.drawable.awesome_red_left_arrow));
            widget.setRightArrowMask(getResources().getDrawable(R.drawable.awesome_red_right_arrow));
            widget.setSelectionColor(getResources().getColor(R.color.ryffecec));
            // MyDayViewDecotor gives every day the selector background; oneDayDecorator is added
            // alongside it.
            widget.addDecorators(new MyDayViewDecotor(this), oneDayDecorator);
            // Runs ApiSimulator on the shared thread pool; when it finishes, it adds a red event
            // marker for the days it returns.
            new ApiSimulator().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            if (null == selectDate) {
                btn_clear.setSelected(true);
            } else {
                btn_clear.setSelected(false);
            }
            // Clearing the date removes the date filter, reloads page 1 and closes the menu at
            // once, whereas the other filters close it after 300 ms.
            btn_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    maskBg.setVisibility(View.INVISIBLE);
                    selectDate = null;
                    btn_clear.setSelected(true);
                    widget.clearSelection();
                    widget.invalidateDecorators();
                    refreshData(true);
                    dropDownMenu.setTabText(getResources().getString(R.string.cyraro_calendar_all_date));
                    dropDownMenu.closeMenu();
                }
            });
        }
        return canledarView;
    }

    /**
     * Applies to every day, since shouldDecorate returns true for any date, and reuses one
     * selector drawable for all of them.
     */
    private class MyDayViewDecotor implements DayViewDecorator {

        private final Drawable drawable;

        public MyDayViewDecotor(Context context) {

            drawable = context.getResources().getDrawable(R.drawable.selector_calendar_view);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {

            return true;
        }

        @Override
        public void decorate(DayViewFacade view) {

            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Simulate an API call to show how to add decorators
     */
    private class ApiSimulator extends AsyncTask<Void, Void, List<CalendarDay>> {

        @Override
        protected List<CalendarDay> doInBackground(@NonNull Void... voids) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            // Adding 0 days keeps today, so the returned list holds one day, today.
            calendar.add(Calendar.DATE, 0);

            ArrayList<CalendarDay> dates = new ArrayList<>();
            CalendarDay day = CalendarDay.from(calendar);
            dates.add(day);
            return dates;
        }

        @Override
        protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);

            // Skips adding the decorator when the activity is finishing, because the task can
            // complete after the screen has gone.
            if (isFinishing()) {
                return;
            }
            widget.addDecorator(new EventDecorator(Color.RED, calendarDays));
        }
    }


    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @Nullable CalendarDay date, boolean selected) {
        maskBg.setVisibility(View.INVISIBLE);
        btn_clear.setSelected(false);
        // Reads the selection from the widget rather than the date argument; selectDate then
        // drives the time filter.
        selectDate = widget.getSelectedDate();
        refreshTabMenu(getSelectedDatesString());
    }

    /**
     * Shared end of every filter click: reloads page 1 with the current filter values, redraws the
     * calendar decorators, sets the tab text to s and closes the menu 300 ms later. widget must
     * already exist, which holds because every caller sits in a popup built by initDropDown.
     */
    private void refreshTabMenu(String s) {
        refreshData(true);
        widget.invalidateDecorators();
        dropDownMenu.setTabText(s);
        dropDownMenu.postDelayed(new Runnable() {
            @Override
            public void run() {
                dropDownMenu.closeMenu();
            }
        },300);

    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

    }

    /**
     * Formats the date as a two-digit year, month and day joined by slashes, and returns an empty
     * string when no date is selected.
     */
    private String getSelectedDatesString() {
        CalendarDay date = widget.getSelectedDate();
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yy/MM/dd").format(date.getDate());
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-out animation when leaving the screen.
        this.overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }

}
