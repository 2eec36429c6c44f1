/*
 * Shows a single RecyclerView list that mixes singer entries, concert entries and divider rows,
 * all held in one untyped list. getItemViewType picks a row type from each element's runtime
 * class, and onCreateViewHolder inflates the layout for that type. onBindViewHolder then casts the
 * element back and hands it to the holder, with singer rows also getting the click listener.
 * Divider rows are inflated but no data is bound to them.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyraro.app.lib.model.concert.ConcertSecondEntity;
import com.cyraro.app.lib.model.singer.SingerFoucsEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.ConcertSecondViewHolder;
import com.cynofen.app.adapter.viewholder.SearchSingerDividerViewHolder;
import com.cynofen.app.adapter.viewholder.SingerFocusHolder;
import com.cynofen.app.callback.SingerFocusItemOnClickListener;

import java.util.List;

public class SearchSingerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mixed element list; its order is the display order and the class of each element decides its
     * row type.
     */
    private List<Object> mLists;
    private Context context;
    private LayoutInflater mLayoutInflater;
    private SingerFocusItemOnClickListener listener;

    /**
     * Row type codes returned by getItemViewType and matched again in onCreateViewHolder.
     */
    private static final int SINGER = 0;
    private static final int DIVIDER = 1;
    private static final int CONCERT = 2;


    public SearchSingerListAdapter(List<Object> lists, Context context, SingerFocusItemOnClickListener listener) {
        this.mLists = lists;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than SINGER or CONCERT, including DIVIDER, falls through to the divider
        // layout.
        if (viewType == SINGER) {
            return new SingerFocusHolder(context, mLayoutInflater.inflate(R.layout.list_cell_focus_singer, parent, false));
        } else if (viewType == CONCERT) {
            return new ConcertSecondViewHolder(context, mLayoutInflater.inflate(R.layout.item_concert_second, parent, false));
        } else {
            return new SearchSingerDividerViewHolder(mLayoutInflater.inflate(R.layout.item_search_singer_divider, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder's class was chosen from the same element's class in getItemViewType, which is
        // what makes the casts below line up; a divider holder matches neither branch and gets no
        // data.
        if (holder instanceof SingerFocusHolder) {
            ((SingerFocusHolder) holder).onBindData((SingerFoucsEntity) mLists.get(position), listener);
        } else if (holder instanceof ConcertSecondViewHolder) {
            ((ConcertSecondViewHolder) holder).onBindData((ConcertSecondEntity) mLists.get(position));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Example: a list of [singer entity, any other object, concert entity] gives types 0, 1,
        // 2, so an element of neither entity class renders as a divider.
        if (mLists.get(position) instanceof SingerFoucsEntity) {
            return SINGER;
        } else if (mLists.get(position) instanceof ConcertSecondEntity) {
            return CONCERT;
        } else {
            return DIVIDER;
        }

    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

}
