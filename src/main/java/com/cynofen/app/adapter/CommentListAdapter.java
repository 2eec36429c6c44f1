/*
 * Shows CommentEntity items in a RecyclerView. Each new row inflates list_cell_comment, and every
 * bind passes the context, the row's entity and the single listener from the constructor to the
 * holder's bingData.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyraro.app.lib.model.comment.CommentEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.CommentViewHolder;
import com.cynofen.app.callback.CommentItemOnClickListener;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentViewHolder> {

    private List<CommentEntity> mCommentEntities;
    private LayoutInflater mLayoutInflater;
    private CommentItemOnClickListener itemOnClickListener;
    private Context context;

    public CommentListAdapter(Context context, List<CommentEntity> commentEntities, CommentItemOnClickListener l) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        mCommentEntities = commentEntities;
        this.itemOnClickListener = l;
    }

    /**
     * Swaps in a new list and calls notifyDataSetChanged so every visible row rebinds; null shows
     * an empty list because getItemCount then returns 0.
     */
    public void setList(List<CommentEntity> data) {
        mCommentEntities = data;
        notifyDataSetChanged();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommentViewHolder holder = new CommentViewHolder(mLayoutInflater.inflate(R.layout.list_cell_comment, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        // Reads mCommentEntities at bind time, so rows reflect whichever list setList installed
        // last.
        holder.bingData(context, mCommentEntities.get(position), itemOnClickListener);
    }

    @Override
    public int getItemCount() {
        return mCommentEntities == null ? 0 : mCommentEntities.size();
    }
}
