/*
 * Lists users in a RecyclerView with one cell layout, handing each holder the stored Context and
 * the user at its position to draw.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.ConcertUserListViewHolder;

import java.util.ArrayList;

public class ConcertUserListAdapter extends RecyclerView.Adapter<ConcertUserListViewHolder> {

    private ArrayList<UserBaseEntity> users;
    private Context context;
    private LayoutInflater inflater;
    public ConcertUserListAdapter(Context context, ArrayList<UserBaseEntity> userlist) {
        this.context = context;
        this.users = userlist;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ConcertUserListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row shares a single view type, so viewType is not read.
        return new ConcertUserListViewHolder(inflater.inflate(R.layout.list_cell_user_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ConcertUserListViewHolder holder, int position) {
        // The holder does the drawing; this method only picks the user at the row's position.
        holder.bindData(context, users.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached for it.
        return users == null ? 0 : users.size();
    }
}
