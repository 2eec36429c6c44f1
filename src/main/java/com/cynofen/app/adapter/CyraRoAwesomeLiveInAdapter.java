/*
 * Lists live-shot items with no add cell and lets the user delete one. A delete click removes the
 * item from the shared list, records it and its index, and rebinds all rows. It then calls
 * deleteLiveInRecommend, which sends a DELETE to the URL from a string resource. That request's
 * success listener does nothing. Its error listener reinserts the recorded item at its old index,
 * clamped to the current list size, and rebinds.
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
import com.cyraro.app.lib.model.profile.ProfileLiveShotItem;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.CyraRoAwesomeLiveInViewHolder;

import java.util.List;

public class CyraRoAwesomeLiveInAdapter extends RecyclerView.Adapter<CyraRoAwesomeLiveInViewHolder> {

    private List<ProfileLiveShotItem> concertLiveEntities;
    private LayoutInflater inflater;

    private Context context;

    /**
     * Item and index from the latest delete click. deleteLiveInRecommend snapshots them into
     * finals, so the error listener restores that click's item even if another click overwrites
     * these fields first.
     */
    private ProfileLiveShotItem removedLiveShot;
    private int removedLiveShotPosition;

    public CyraRoAwesomeLiveInAdapter(Context context, List<ProfileLiveShotItem> concertLiveEntities) {
        this.context = context;
        this.concertLiveEntities = concertLiveEntities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public CyraRoAwesomeLiveInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CyraRoAwesomeLiveInViewHolder(context, inflater.inflate(R.layout.list_cell_awesome_live_in, parent, false));
    }

    @Override
    public void onBindViewHolder(CyraRoAwesomeLiveInViewHolder holder, final int position) {
        holder.bindData(concertLiveEntities.get(position), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removedLiveShot = concertLiveEntities.remove(position);
                removedLiveShotPosition = position;
                // Rebinding every row refreshes the position each click listener captured, since
                // rows after the removed one shift down by one.
                notifyDataSetChanged();
                // Runs after the local removal. A failed request puts the row back.
                deleteLiveInRecommend();
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per item with no extra cell; a null list gives 0 rows.
        return concertLiveEntities == null ? 0 : concertLiveEntities.size();
    }

    private void deleteLiveInRecommend() {
        final ProfileLiveShotItem item = removedLiveShot;
        final int itemPosition = removedLiveShotPosition;
        new HMACWrapRequest.Builder<String>(context, new TypeReference<HMACResponseEntity<String>>() {
        }, context.getString(R.string.net_request_delete_live_in_recommend))
                .setListener(new HMACRequest.Listener<String>() {
                    @Override
                    public void onResponse(HMACResponseEntity<String> response) {

                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (item != null) {
                            // Clamped index: an item removed at 5 from a list that now holds 3
                            // goes back at 3, the end, since list.add accepts an index equal to
                            // size.
                            concertLiveEntities.add(Math.min(itemPosition, concertLiveEntities.size()), item);
                            notifyDataSetChanged();
                        }
                    }
                })
                .setMethod(Request.Method.DELETE).execute();
    }
}
