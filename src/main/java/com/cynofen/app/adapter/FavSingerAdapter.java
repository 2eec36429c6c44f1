/*
 * Lists singers and opens a detail screen when one is clicked. The adapter passes itself to every
 * holder as the click listener, so onItemClick gets the clicked position, reads the singer at that
 * index and starts SingerDetailActivity with it as an extra. The constructor rejects a null or
 * empty list, so the other methods read the list without checks.
 */
package com.cynofen.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.model.singer.SingerBaseEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.FavSingerViewHolder;
import com.cynofen.app.ui.activity.singer.SingerDetailActivity;

import java.util.List;

public class FavSingerAdapter extends RecyclerView.Adapter<FavSingerViewHolder> implements OnItemClickListener {


    private List<SingerBaseEntity> mSingerBaseEntities;
    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    public FavSingerAdapter(Activity context, List<SingerBaseEntity> list){
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mSingerBaseEntities = list;
        // An empty list is rejected too, with the same message.
        if (mSingerBaseEntities == null || mSingerBaseEntities.size() == 0){
            throw new IllegalArgumentException("Singer list must not be null");
        }
    }

    @Override
    public FavSingerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.list_cell_recommend_singer, parent, false);
        // Passing this adapter as listener routes every row click to onItemClick below.
        FavSingerViewHolder viewHolder = new FavSingerViewHolder(mContext,view,this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FavSingerViewHolder holder, int position) {
        holder.bindData(mSingerBaseEntities.get(position));
    }

    @Override
    public int getItemCount() {
        return mSingerBaseEntities.size();
    }

    @Override
    public void onItemClick(int position, View view) {
        Intent intent = new Intent(mContext, SingerDetailActivity.class);
        // The detail screen must read the singer under this same key; putExtra with an entity only
        // compiles if it is Serializable or Parcelable.
        intent.putExtra("PARA_SINGER_BASE_KEY",mSingerBaseEntities.get(position));
        // Starting from the stored Activity keeps the detail screen in the current task without
        // extra Intent flags.
        mContext.startActivity(intent);
    }
}
