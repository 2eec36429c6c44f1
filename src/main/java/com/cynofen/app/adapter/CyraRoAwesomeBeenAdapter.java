/*
 * Backs a list of concert items followed by one trailing add cell, and lets the user delete a
 * concert row. getItemViewType picks the cell kind: positions inside the list get a concert cell,
 * and the one extra position gets an add cell that opens SearchConcertActivity. A delete click
 * removes the item from the shared list and records it and its index. It then rebinds the rows and
 * calls deleteBeenRecommend, whose error listener reinserts that item. isRecommend scans the same
 * list for an item flagged as recommended.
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
import com.cyraro.app.lib.model.profile.ProfileConcertItem;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.CyraRoAwesomeAddViewHolder;
import com.cynofen.app.adapter.viewholder.CyraRoAwesomeBaseViewHolder;
import com.cynofen.app.adapter.viewholder.CyraRoAwesomeBeenViewHolder;
import com.cynofen.app.callback.AwesomeAddItemCallback;
import com.cynofen.app.ui.activity.search.SearchConcertActivity;

import java.util.List;

public class CyraRoAwesomeBeenAdapter extends RecyclerView.Adapter<CyraRoAwesomeBaseViewHolder> {

    private List<ProfileConcertItem> concertEntities;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Item and index from the latest delete click. deleteBeenRecommend copies both into finals
     * before sending, so a later click cannot change what a failed request puts back.
     */
    private ProfileConcertItem removedConcert;
    private int removedConcertPosition;

    public CyraRoAwesomeBeenAdapter(Context context, List<ProfileConcertItem> concertEntities) {
        this.context = context;
        this.concertEntities = concertEntities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public CyraRoAwesomeBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CyraRoAwesomeBaseViewHolder awesomeBaseViewHolder = null;
        // viewType 1 comes from getItemViewType for the position one past the last concert; any
        // other value gets a concert cell.
        if (viewType == 1) {
            awesomeBaseViewHolder = new CyraRoAwesomeAddViewHolder(context, inflater.inflate(R.layout.list_cell_awesome_account_add, parent, false));
        } else {
            awesomeBaseViewHolder = new CyraRoAwesomeBeenViewHolder(context, inflater.inflate(R.layout.list_cell_awesome_concert, parent, false));
        }
        return awesomeBaseViewHolder;
    }

    @Override
    public void onBindViewHolder(CyraRoAwesomeBaseViewHolder holder, final int position) {
        // The add cell shows the been_empty drawable, and its callback opens the concert search
        // screen.
        if (holder instanceof CyraRoAwesomeAddViewHolder) {
            ((CyraRoAwesomeAddViewHolder) holder).bindData(R.drawable.been_empty, new AwesomeAddItemCallback() {
                @Override
                public void call() {
                    SearchConcertActivity.launch(context);
                }
            });
        } else if (holder instanceof CyraRoAwesomeBeenViewHolder) {
            ((CyraRoAwesomeBeenViewHolder) holder).bindData(concertEntities.get(position), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is removed locally first, then every row is rebound so each delete
                    // handler captures its new position. The DELETE request carries no item id;
                    // a failed request puts the row back.
                    removedConcert = concertEntities.remove(position);
                    removedConcertPosition = position;
                    notifyDataSetChanged();
                    deleteBeenRecommend();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // One more than the list size for the trailing add cell: 3 concerts give 4 rows, with the
        // add cell at position 3. A null list gives 0 rows and no add cell.
        return concertEntities == null ? 0 : concertEntities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 concerts, positions 0 to 2 return 0 and position 3 returns 1. The list is read
        // without a null check, which holds because getItemCount reports 0 rows when it is null.
        return position < concertEntities.size() ? 0 : 1;
    }

    /**
     * Sends a DELETE to the URL held in the string resource. On failure the removed row is put
     * back.
     */
    private void deleteBeenRecommend() {
        final ProfileConcertItem item = removedConcert;
        final int itemPosition = removedConcertPosition;
        new HMACWrapRequest.Builder<String>(context, new TypeReference<HMACResponseEntity<String>>() {
        }, context.getString(R.string.net_request_delete_been_recommend))
                .setListener(new HMACRequest.Listener<String>() {
                    @Override
                    public void onResponse(HMACResponseEntity<String> response) {

                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Math.min clamps the index to the current size, so an item removed at 4
                        // from a list that now holds 2 goes back at 2, the end. An index above
                        // size would make add throw IndexOutOfBoundsException.
                        if (item != null) {
                            concertEntities.add(Math.min(itemPosition, concertEntities.size()), item);
                            notifyDataSetChanged();
                        }
                    }
                })
                .setMethod(Request.Method.DELETE).execute();
    }

    /**
     * 取当是否有被推荐的
     *
     * @return 是否有被推荐的
     */
    public boolean isRecommend() {
        // Returns false for a null or empty list; otherwise returns true as soon as any item
        // reports is_recommend().
        if (concertEntities == null || concertEntities.size() == 0) {
            return false;
        }
        for (ProfileConcertItem concertEntity : concertEntities) {
            if (concertEntity.is_recommend()) {
                return true;
            }
        }
        return false;
    }
}
