/*
 * Builds the search filter screen as four stacked rows, one each for cities, singers, concert
 * types and tags. Each row takes its words from a SearchFilterEntity, which comes from the
 * fragment arguments once the activity is created or is passed in later by setSearchFilterEntity.
 * Clicks on a word go to the OnSearchWordClicked set beforehand, which every row holder receives.
 */
package com.cynofen.app.ui.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.listener.OnSearchWordClicked;
import com.cyraro.app.lib.model.search.SearchFilterEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.SearchFilterViewHolder;
import com.cynofen.app.base.CyraRoFragment;

import java.util.List;

/**
 * 搜索筛选条件
 */
public class SearchFilterFragment extends CyraRoFragment {

    @BindView(R.id.filter_list_layout)
    LinearLayout mFilterListLayout;

    private OnSearchWordClicked mOnSearchWordClicked;
    /**
     * Kept from onCreateView so bindData can inflate rows; bindData therefore needs the view to
     * have been created.
     */
    private LayoutInflater mLayoutInflater;

    public void setOnSearchWordClicked(OnSearchWordClicked onSearchWordClicked) {
        mOnSearchWordClicked = onSearchWordClicked;
    }

    public void setSearchFilterEntity(SearchFilterEntity entity) {
        bindData(entity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_filter, container, false);
        ButterKnife.bind(this, view);
        mLayoutInflater = inflater;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The entity is read only when the arguments hold one under this key; without it the
        // container stays empty until setSearchFilterEntity is called.
        if (getArguments() != null && getArguments().getParcelable("PARA_SEARCH_FILTER_KEY") != null) {
            SearchFilterEntity entity = (SearchFilterEntity) getArguments().getParcelable("PARA_SEARCH_FILTER_KEY");
            bindData(entity);
        }
    }


    private void bindData(SearchFilterEntity entity) {
        // Icons and titles are matched by index, so the title array needs at least four entries in
        // the same order: city, singer, style, music style.
        int[] drawableId = {R.mipmap.ic_city, R.mipmap.ic_singer, R.mipmap.ic_style, R.mipmap.ic_music_style};
        String[] title = getResources().getStringArray(R.array.search_filter_title_array);
        // Each call appends four more rows to the container and never removes the ones already
        // there.
        for (int i = 0; i < drawableId.length; i++) {
            String searchType;
            List<String> list;
            View view = mLayoutInflater.inflate(R.layout.list_cell_search_filter, mFilterListLayout, false);
            // The click listener is handed over now, so setOnSearchWordClicked must be called
            // before the data is bound.
            SearchFilterViewHolder holder = new SearchFilterViewHolder(view, getActivity(), mOnSearchWordClicked);
            switch (i) {
                case 0:
                // Putting default with case 0 gives searchType and list a value on every path,
                // which the compiler requires before they are used.
                default:
                    searchType = "city";
                    list = entity.getCities();
                    break;
                case 1:
                    searchType = "singer";
                    list = entity.getSingers();
                    break;
                case 2:
                    searchType = "concert_type";
                    list = entity.getConcertTypes();
                    break;
                case 3:
                    searchType = "tag";
                    list = entity.getTags();
                    break;
            }
            holder.bindData(title[i], drawableId[i], list, searchType);
            mFilterListLayout.addView(holder.itemView);
        }
    }
}
