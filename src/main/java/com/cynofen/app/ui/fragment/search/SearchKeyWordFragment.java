/*
 * Shows the search keyword screen as a vertical list that combines the hot words from a
 * SearchFilterEntity with the search history held in FileCache. The entity comes from the fragment
 * arguments once the activity is created, or from setSearchFilterEntity. Either path builds a
 * fresh adapter and hands it the click listener set earlier. On onDestroy and on onDetach the
 * fragment drops the cache callback registered under the history key.
 */
package com.cynofen.app.ui.fragment.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.cache.FileCache;
import com.cyraro.app.lib.listener.OnSearchWordClicked;
import com.cyraro.app.lib.model.search.SearchFilterEntity;
import com.cyraro.app.lib.model.search.SearchHistoryEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.search.SearchKeyWordAdapter;
import com.cynofen.app.base.CyraRoFragment;

/**
 * 搜索关键词界面
 */
public class SearchKeyWordFragment extends CyraRoFragment {

    @BindView(R.id.search_key_wrod_list)
    RecyclerView mKeyWorList;

    private OnSearchWordClicked mOnSearchWordClicked;

    public void setOnSearchWordClicked(OnSearchWordClicked onSearchWordClicked) {
        mOnSearchWordClicked = onSearchWordClicked;
    }


    /**
     * Needs onCreateView to have run, since bindData sets the adapter on mKeyWorList.
     */
    public void setSearchFilterEntity(SearchFilterEntity entity) {
        bindData(entity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_key_word, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mKeyWorList.setLayoutManager(layoutManager);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same cache callback is removed both here and in onDetach; whichever runs first
        // removes it.
        FileCache.getsInstance().removeCallBack("CACHE_SEARCH_HISTORY_KEY");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        FileCache.getsInstance().removeCallBack("CACHE_SEARCH_HISTORY_KEY");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Nothing is bound unless the arguments hold an entity under this key.
        if (getArguments() != null && getArguments().getParcelable("PARA_SEARCH_FILTER_KEY") != null) {
            SearchFilterEntity entity = (SearchFilterEntity) getArguments().getParcelable("PARA_SEARCH_FILTER_KEY");
            bindData(entity);
        }
    }


    private void bindData(SearchFilterEntity entity) {
        // The history is read from the cache at bind time; when nothing is cached under the key,
        // the adapter receives null in place of a history list.
        SearchHistoryEntity historyEntity = (SearchHistoryEntity) FileCache.getsInstance().get("CACHE_SEARCH_HISTORY_KEY");
        SearchKeyWordAdapter adapter = new SearchKeyWordAdapter(
                getActivity(),
                entity.getHotwords(),
                historyEntity == null ? null : historyEntity.getHistoryList());
        adapter.setOnSearchWordClicked(mOnSearchWordClicked);
        // Every bind replaces the previous adapter, so the list always shows the latest entity
        // together with the history as it stood at that moment.
        mKeyWorList.setAdapter(adapter);
    }
}
