/*
 * Lists the search filter categories in a RecyclerView, one row per label in the strings array.
 * Each row is bound with its label, its left drawable, and the matching value list and type key
 * from the filter entity. Row position decides the category, so the label and drawable arrays must
 * follow the switch order: city, singer, concert type, tag.
 */
package com.cynofen.app.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.listener.OnSearchWordClicked;
import com.cyraro.app.lib.model.search.SearchFilterEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.SearchFilterViewHolder;

import java.util.List;

public class SearchFilterAdapter extends RecyclerView.Adapter<SearchFilterViewHolder> {

    private Context mContext;

    private String[] mStrings;

    private int[] mDrawableLeftArray;

    LayoutInflater mLayoutInflater;

    private OnSearchWordClicked mOnSearchWordClicked;

    private SearchFilterEntity mSearchFilterEntity;

    /**
     * drawableLeftArray needs at least as many entries as strings, and the entity must be non-null
     * by the time rows are bound.
     */
    public SearchFilterAdapter(Context context, String[] strings, int[] drawableLeftArray, SearchFilterEntity searchFilterEntity) {
        this.mContext = context;
        this.mStrings = strings;
        this.mDrawableLeftArray = drawableLeftArray;
        this.mSearchFilterEntity = searchFilterEntity;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * The listener is handed to each holder when it is created, so it must be set before the list
     * first lays out; existing holders keep the old one.
     */
    public void setOnSearchWordClicked(OnSearchWordClicked mOnSearchWordClicked) {
        this.mOnSearchWordClicked = mOnSearchWordClicked;
    }

    @Override
    public SearchFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mLayoutInflater.inflate(R.layout.list_cell_search_filter, parent, false);
        return new SearchFilterViewHolder(view, mContext, mOnSearchWordClicked);
    }

    @Override
    public void onBindViewHolder(SearchFilterViewHolder holder, int position) {
        String type;
        List<String> strings;
        switch (position) {
            // Positions past 3 fall back to cities, so a strings array longer than four repeats
            // the city list under its own label.
            default:
            case 0:
                type = "city";
                strings = mSearchFilterEntity.getCities();
                break;
            case 1:
                type = "singer";
                strings = mSearchFilterEntity.getSingers();
                break;
            case 2:
                type = "concert_type";
                strings = mSearchFilterEntity.getConcertTypes();
                break;
            case 3:
                type = "tag";
                strings = mSearchFilterEntity.getTags();
        }
        holder.bindData(mStrings[position], mDrawableLeftArray[position], strings, type);
    }

    @Override
    public int getItemCount() {
        return mStrings.length;
    }
}
