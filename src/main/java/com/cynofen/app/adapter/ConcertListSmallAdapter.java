/*
 * Shows ConcertBaseEntity items as compact rows, binding each position's entity through
 * ConcertSmallViewHolder. The search-result flag is copied into each holder only when the holder
 * is created, so setIsSearchResult affects only rows built after the call. addAll appends to the
 * constructor's list and notifies only the inserted range.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.ConcertSmallViewHolder;

import java.util.List;

public class ConcertListSmallAdapter extends RecyclerView.Adapter<ConcertSmallViewHolder> {

    private List<ConcertBaseEntity> mConcertBaseEntities;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private boolean mIsSearchResult = false;

    public ConcertListSmallAdapter(Context context,List<ConcertBaseEntity> baseEntities){
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mConcertBaseEntities = baseEntities;
        // Both null and empty lists are rejected here; getItemCount reads size without a null
        // check.
        if (mConcertBaseEntities == null || mConcertBaseEntities.size() == 0) {
            throw new IllegalArgumentException("Singer list must not be null");
        }
    }

    public void setIsSearchResult(boolean isSearchResult) {
        this.mIsSearchResult = isSearchResult;
    }

    public void addAll(List<ConcertBaseEntity> concertBaseEntities) {
        // The old count is the first new position: with 4 items, adding 2 notifies positions 4 and
        // 5.
        int mMyDataSize = getItemCount();
        // Appends into the caller's list object itself, so that list must be modifiable.
        mConcertBaseEntities.addAll(concertBaseEntities);
        notifyItemRangeInserted(mMyDataSize, concertBaseEntities.size());
    }

    @Override
    public ConcertSmallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.list_cell_concert_small_image_layout,parent,false);
        ConcertSmallViewHolder singerSmallViewHolder = new ConcertSmallViewHolder(mContext,view);
        singerSmallViewHolder.setIsSearchResult(mIsSearchResult);
        return singerSmallViewHolder;
    }

    @Override
    public void onBindViewHolder(ConcertSmallViewHolder holder, int position) {
        holder.bindData(mConcertBaseEntities.get(position));
    }

    @Override
    public int getItemCount() {
        return mConcertBaseEntities.size();
    }

}
