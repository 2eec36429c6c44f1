/*
 * Abstract base over FansBaseHolder whose default callbacks create no holder, bind nothing and
 * report zero rows, and which adds abstract access to the user list and the tracking callback.
 */
package com.cynofen.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cyraro.app.lib.listener.TrackingUserCallBack;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cynofen.app.adapter.viewholder.FansBaseHolder;

import java.util.ArrayList;

public abstract class FansFollowBaseAdapter extends RecyclerView.Adapter<FansBaseHolder>{

    @Override
    public FansBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With the default zero count RecyclerView never asks for a holder, so this null is only
        // reached if a subclass raises the count without overriding this method.
        return null;
    }

    @Override
    public void onBindViewHolder(FansBaseHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public abstract ArrayList<UserBaseEntity> getUserBaseEntities();

    public abstract void setTrackingUserCallBack(TrackingUserCallBack trackingUserCallBack);
}
