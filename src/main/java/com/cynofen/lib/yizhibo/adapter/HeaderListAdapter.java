/*
 * RecyclerView adapter that shows a row of round user avatars and shows a VIP badge only for guru
 * users. The adapter passes the whole list, the position and the click listener to the holder's
 * bindData. bindData loads the avatar image, sets the badge and attaches a click listener to the
 * avatar view only. That listener reports the position captured when the holder was bound. The
 * list is kept by reference, so the caller must notify the adapter after changing it.
 */
package com.cynofen.lib.yizhibo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.views.CircleImageView;
import com.cynofen.lib.yizhibo.R;
import com.cynofen.lib.yizhibo.model.YiChatUser;

import java.lang.ref.WeakReference;
import java.util.List;

public class HeaderListAdapter extends RecyclerView.Adapter<HeaderListAdapter.HeaderViewHolder> {

    private Context context;
    private List<YiChatUser> entities;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;

    public HeaderListAdapter(Context context, List<YiChatUser> entities, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.entities = entities;
        this.layoutInflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_cell_header, parent, false);
        return new HeaderViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder holder, int position) {
        holder.bindData(entities, position, onItemClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return entities == null ? 0 : entities.size();
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private WeakReference<Context> contextRef;
        private CircleImageView header;
        private ImageView vipIcon;
        public HeaderViewHolder(Context context, View itemView) {
            super(itemView);
            contextRef = new WeakReference<Context>(context);
            header = (CircleImageView) itemView.findViewById(R.id.user_head_icon);
            vipIcon = (ImageView) itemView.findViewById(R.id.vip_icon);
        }

        public void bindData(@NonNull List<YiChatUser> entities, final int position, final OnItemClickListener onItemClickListener) {
            // Loads the user's logo URL into the round view and uses cyraro_round_holder as the
            // error image.
            PicassoUtil.load(contextRef.get(), entities.get(position).getLogo())
                    .error(R.drawable.cyraro_round_holder)
                    .into(header);

            // Both branches set the visibility, so a recycled holder never keeps a badge from
            // another user. INVISIBLE keeps the badge's space, so the layout stays the same with
            // or without it.
            if (entities.get(position).is_guru_user()){
                vipIcon.setVisibility(View.VISIBLE);
            } else {
                vipIcon.setVisibility(View.INVISIBLE);
            }

            // Only the avatar is clickable, not the whole cell. The position is the one this
            // holder was last bound with.
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, header);
                    }
                }
            });
        }

    }
}
