/*
 * Binds recommended concert entities to rows. The click listener is held by the adapter and passed
 * to each holder when it binds. The listener can be set or replaced after construction, and only
 * rows bound after that receive the new one.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.RecommendConcertViewHolder;

import java.util.ArrayList;

public class RecommendConcertAdapter extends RecyclerView.Adapter<RecommendConcertViewHolder> {


    /**
     * The listener is read on every bind. It stays null until setOnItemClickListener is called,
     * and a null value is passed through to the holder.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private ArrayList<ConcertBaseEntity> mConcertBaseEntities;

    /**
     * The list passed here must not be null, because getItemCount calls size() on it without
     * checking.
     */
    public RecommendConcertAdapter(Context context, ArrayList<ConcertBaseEntity> concertBaseEntities) {

        mContext = context;
        mConcertBaseEntities = concertBaseEntities;
        mLayoutInflater = LayoutInflater.from(context);

    }

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    @Override
    public RecommendConcertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.list_cell_recommend_concert, parent, false);
        return new RecommendConcertViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecommendConcertViewHolder holder, int position) {
        // Rows bound before a listener was set keep the old value until they are bound again.
        holder.bindData(mContext, mConcertBaseEntities.get(position), mOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        // There is no null guard here, unlike the other adapters, so a null list throws
        // NullPointerException.
        return mConcertBaseEntities.size();
    }
}
