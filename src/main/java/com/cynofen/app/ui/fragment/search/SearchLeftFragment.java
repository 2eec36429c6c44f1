/*
 * Shows the left pane of search: a flow of hot-word tags above a vertical list of past searches
 * read from SearchHistoryDatabase. onCreateView binds the views and sets the list's layout
 * manager. onActivityCreated builds the tags when the arguments carry a SearchFilterEntity, wires
 * the clear button, and registers a ContentObserver on the history URI, which onDestroyView
 * unregisters. initTabLayout is reached from the arguments or from setSearchFilterEntity, and it
 * rebuilds both the tags and the history adapter. The OnSearchWordClicked listener is captured
 * into each tag and into the adapter at that moment, so it must be set before initTabLayout runs.
 */
package com.cynofen.app.ui.fragment.search;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.listener.OnSearchWordClicked;
import com.cyraro.app.lib.model.base.SearchHistoryInfo;
import com.cyraro.app.lib.model.search.SearchFilterEntity;
import com.cyraro.app.lib.views.FlowLayout;
import com.cynofen.app.R;
import com.cynofen.app.adapter.SearchHistoryAdapter;
import com.cynofen.app.base.CyraRoFragment;
import com.cynofen.app.db.SearchHistoryDatabase;
import com.umeng.analytics.UmengEventUtil;

import java.util.List;

/**
 * 搜索界面
 */
public class SearchLeftFragment extends CyraRoFragment {

    @BindView(R.id.tag_layout)
    FlowLayout mTabLayout;
    @BindView(R.id.recycleView)
    RecyclerView mHistoryRecyclerView;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.ll)
    LinearLayout linearLayout;

    /**
     * Both fields are built in initTabLayout, so they stay null until tags are set. The clear
     * button and the observer check for that.
     */
    private SearchHistoryAdapter historyAdapter;
    private List<SearchHistoryInfo> mHistoryLists;
    /**
     * This is read once per initTabLayout call. A listener set later does not reach tags or an
     * adapter already built.
     */
    private OnSearchWordClicked onSearchWordClicked;
    private MyObserver myObserver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_awesome_left, container, false);
        // Binding must come before initRecyclerView, which reads the bound mHistoryRecyclerView.
        ButterKnife.bind(this, view);
        initRecyclerView();

        return view;
    }

    public void setOnSearchWordClicked(OnSearchWordClicked onSearchWordClicked) {
        this.onSearchWordClicked = onSearchWordClicked;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both the Bundle and the parcelable are checked. A fragment opened without a filter
        // builds no tags here until setSearchFilterEntity is called.
        if (getArguments() != null && getArguments().getParcelable("PARA_SEARCH_FILTER_KEY") != null) {
            framelayout.setVisibility(View.VISIBLE);
            SearchFilterEntity searchFilterEntity = (SearchFilterEntity) getArguments().getParcelable("PARA_SEARCH_FILTER_KEY");
            initTabLayout(searchFilterEntity);
        }

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown list is emptied in place. The database delete still runs when no list
                // has been built yet.
                if (historyAdapter != null && mHistoryLists != null) {
                    mHistoryLists.clear();
                    historyAdapter.notifyDataSetChanged();
                }
                SearchHistoryDatabase.getInstance(getActivity()).deleteAll();
            }
        });

        myObserver = new MyObserver(new Handler());
        getActivity().getContentResolver().registerContentObserver(Uri.parse("content://search/history"), true, myObserver);
    }

    @Override
    public void onDestroyView() {
        // This pairs with the registration in onActivityCreated. Nulling the field makes a
        // repeated onDestroyView skip the unregister call.
        if (myObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(myObserver);
            myObserver = null;
        }
        super.onDestroyView();
    }

    /**
     * The bound views are used directly, so calling this before onCreateView, or with a null
     * entity, throws a NullPointerException.
     */
    public void setSearchFilterEntity(SearchFilterEntity searchFilterEntity) {
        initTabLayout(searchFilterEntity);
    }

    private void initTabLayout(SearchFilterEntity searchFilterEntity) {

        linearLayout.setVisibility(View.VISIBLE);
        framelayout.setVisibility(View.VISIBLE);

        // Old tags are removed first, so a repeated call replaces the set instead of appending to
        // it.
        mTabLayout.removeAllViews();
        mTabLayout.setMaxLine(3);
        // j holds the hot-word count, read once. An empty list adds no tags but still rebuilds the
        // history.
        int i, j = searchFilterEntity.getHotwords().size();
        for (i = 0; i < j; i++) {
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            // Each tag gets the padding_l dimension, truncated to whole pixels, as its right and
            // bottom margin. For example, 12.5 px becomes 12.
            final int padding = (int) getActivity().getResources().getDimension(R.dimen.padding_l);
            layoutParams.rightMargin = padding;
            layoutParams.bottomMargin = padding;
            mTabLayout.addView(getTagCellView(searchFilterEntity.getHotwords().get(i), onSearchWordClicked), layoutParams);
        }

        // Each call re-reads the history and gives the RecyclerView a new adapter over the rows
        // read at that moment.
        mHistoryLists = SearchHistoryDatabase.getInstance(getActivity()).query();

        historyAdapter = new SearchHistoryAdapter(mHistoryLists, getActivity());
        historyAdapter.setOnSearchWordClicked(onSearchWordClicked);
        mHistoryRecyclerView.setAdapter(historyAdapter);
    }

    private View getTagCellView(final String title, final OnSearchWordClicked onSearchWordClicked) {
        // The view is inflated without a parent, so the FlowLayout params passed to addView apply.
        // The root is cast straight to TextView, so the layout's root must be a TextView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_cell_recommend_tag, null);
        TextView textView = (TextView) view;
        textView.setText(title);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, a tap does nothing: no analytics event and no history entry.
                // Otherwise the word is passed with an empty second argument, a Hot search event
                // is sent, and the word is added to history.
                if (onSearchWordClicked != null) {
                    onSearchWordClicked.onClicked(title,"");
                    UmengEventUtil.sendSearchTypeAction(getActivity(),"Hot");
                    SearchHistoryDatabase.getInstance(getActivity()).add(title);
                }
            }
        });

        return view;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mHistoryRecyclerView.setLayoutManager(layoutManager);
    }

    class MyObserver extends ContentObserver {

        public MyObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // This runs through the Handler created in onActivityCreated, which is on the main
            // thread, so the adapter is notified on the UI thread.
            mHistoryLists = SearchHistoryDatabase.getInstance(getActivity()).query();
            if (historyAdapter != null) {
                historyAdapter.notifyDataSetChanged();
            }
            super.onChange(selfChange);
        }


    }
}
