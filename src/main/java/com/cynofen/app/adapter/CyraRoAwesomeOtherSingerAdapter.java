/*
 * Shows singer items and lets the user delete one. A delete click removes the singer from the
 * shared list, keeps it in removedSinger with its index in removedPosition, rebinds, and calls
 * deleteSingerRecommend. That method sends a DELETE to a URL taken from a string resource. Its
 * error listener reads the two fields directly, not copies, puts the singer back and clears
 * removedSinger.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.model.profile.ProfileSingerItem;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.CyraRoAwesomeSingerViewHolder;

import java.util.List;

/**
 * Lists singers with no trailing add cell, unlike CyraRoAwesomeSingerAdapter, which uses the same
 * cell layout.
 */
public class CyraRoAwesomeOtherSingerAdapter extends RecyclerView.Adapter<CyraRoAwesomeSingerViewHolder> {

    private List<ProfileSingerItem> singerBaseEntities;
    private LayoutInflater inflater;

    private Context context;

    /**
     * Shared by the click handler and the error listener. A second delete click before the first
     * request fails overwrites both fields, so a failure restores the most recently removed
     * singer.
     */
    private ProfileSingerItem removedSinger;
    private int removedPosition;

    public CyraRoAwesomeOtherSingerAdapter(Context context, List<ProfileSingerItem> singerBaseEntities) {
        this.singerBaseEntities = singerBaseEntities;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public CyraRoAwesomeSingerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CyraRoAwesomeSingerViewHolder(context, inflater.inflate(R.layout.list_cell_awesome_singer, parent, false));
    }

    @Override
    public void onBindViewHolder(CyraRoAwesomeSingerViewHolder holder, final int position) {
        holder.bindData(singerBaseEntities.get(position), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at the last bind; notifyDataSetChanged below
                // rebinds so later clicks use indexes in the shorter list.
                removedSinger = singerBaseEntities.remove(position);
                removedPosition = position;
                notifyDataSetChanged();
                // Sends the same DELETE as CyraRoAwesomeSingerAdapter. The request names no singer.
                deleteSingerRecommend();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows; otherwise there is one row per singer.
        return singerBaseEntities == null ? 0 : singerBaseEntities.size();
    }

    private void deleteSingerRecommend() {
        new HMACWrapRequest.Builder<String>(context, new TypeReference<HMACResponseEntity<String>>() {
        }, context.getString(R.string.net_request_delete_singer_recommend))
                .setListener(new HMACRequest.Listener<String>() {
                    @Override
                    public void onResponse(HMACResponseEntity<String> response) {
                        // The response data is read into a local and not used further; only a
                        // failed request changes the list, by putting the removed row back.
                        String data = response.getResponseData();
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String message = error.getMessage();
                        // Clearing removedSinger after the reinsertion means a second failure
                        // callback, with no new click in between, adds nothing.
                        if (removedSinger != null) {
                            // Clamp: a singer removed at 2 from a list that now holds 1 goes back
                            // at index 1, the end.
                            singerBaseEntities.add(Math.min(removedPosition, singerBaseEntities.size()), removedSinger);
                            removedSinger = null;
                            notifyDataSetChanged();
                        }
                    }
                })
                .setMethod(Request.Method.DELETE).execute();
    }
}
