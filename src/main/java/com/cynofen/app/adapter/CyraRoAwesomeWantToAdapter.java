/*
 * Shows the user's "want to" concerts as rows, followed by one trailing cell that opens concert
 * search. Clicking a concert row removes it from the shared list, remembers it in removedConcert
 * and removedConcertPosition, and then calls deleteWantToRecommend, which sends a signed DELETE
 * request. If that request fails, the saved item goes back into the list near its old place.
 * isRecommend reports whether any item in the list has the recommend flag set.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.model.profile.ProfileConcertItem;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.CyraRoAwesomeAddViewHolder;
import com.cynofen.app.adapter.viewholder.CyraRoAwesomeBaseViewHolder;
import com.cynofen.app.adapter.viewholder.CyraRoAwesomeWantToViewHolder;
import com.cynofen.app.callback.AwesomeAddItemCallback;
import com.cynofen.app.ui.activity.search.SearchConcertActivity;

import java.util.List;

public class CyraRoAwesomeWantToAdapter extends RecyclerView.Adapter<CyraRoAwesomeBaseViewHolder> {
    private List<ProfileConcertItem> concertEntities;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Holds the most recently removed row and its index. These are set just before
     * deleteWantToRecommend runs, and that method reads them right away.
     */
    private ProfileConcertItem removedConcert;
    private int removedConcertPosition;

    public CyraRoAwesomeWantToAdapter(Context context, List<ProfileConcertItem> concertEntities) {
        this.context = context;
        this.concertEntities = concertEntities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public CyraRoAwesomeBaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        CyraRoAwesomeBaseViewHolder viewHolder;
        // View type 1 comes from getItemViewType and marks the trailing add cell. Every other type
        // is inflated as a concert row.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.list_cell_awesome_account_add, viewGroup, false);
            viewHolder = new CyraRoAwesomeAddViewHolder(context, view);
        } else {
            View view = inflater.inflate(R.layout.list_cell_awesome_concert, viewGroup, false);
            viewHolder = new CyraRoAwesomeWantToViewHolder(context, view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CyraRoAwesomeBaseViewHolder viewHolder, final int position) {
        if (viewHolder instanceof CyraRoAwesomeWantToViewHolder) {
            ((CyraRoAwesomeWantToViewHolder) viewHolder).bindData(concertEntities.get(position), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row leaves the local list before the DELETE request is sent. A failed
                    // request puts the row back.
                    removedConcert = concertEntities.remove(position);
                    removedConcertPosition = position;
                    notifyDataSetChanged();
                    deleteWantToRecommend();
                }
            });
        } else if (viewHolder instanceof CyraRoAwesomeAddViewHolder) {
            ((CyraRoAwesomeAddViewHolder) viewHolder).bindData(R.drawable.want_to_empty, new AwesomeAddItemCallback() {
                @Override
                public void call() {
                    SearchConcertActivity.launch(context);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The +1 reserves the trailing add cell, so an empty list still shows that cell. A null
        // list shows nothing at all.
        return concertEntities == null ? 0 : concertEntities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position, which equals size, is type 1. For example, with 3 concerts the
        // count is 4, positions 0 to 2 return 0, and position 3 returns 1.
        return position < concertEntities.size() ? 0 : 1;
    }

    private void deleteWantToRecommend() {
        // The fields are copied into finals before the request goes out. Otherwise a second click
        // before this request finishes would overwrite them, and this request's error handler
        // would restore the wrong row.
        final ProfileConcertItem item = removedConcert;
        final int itemPosition = removedConcertPosition;
        new HMACWrapRequest.Builder<>(context,
                new TypeReference<HMACResponseEntity<String>>() {
                },
                context.getString(R.string.net_request_delete_want_to_recommend))
                .setListener(new HMACRequest.Listener<String>() {
                    @Override
                    public void onResponse(HMACResponseEntity<String> stringHMACResponseEntity) {
                        String str = stringHMACResponseEntity.getResponseData();
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // An error without a message shows no toast.
                        if (error != null && error.getMessage() != null) {
                            ToastUtil.showError(context, error.getMessage());
                        }
                        if (item != null) {
                            // Math.min keeps the insert index valid if the list has shrunk
                            // meanwhile. For example, a row removed at 3 while the list now holds
                            // 2 items is reinserted at 2, the end.
                            concertEntities.add(Math.min(itemPosition, concertEntities.size()), item);
                            notifyDataSetChanged();
                        }
                    }
                })
                .setMethod(com.android.volley.Request.Method.DELETE)
                .execute();
    }

    /**
     * Returns false for a null or empty list. Otherwise it stops at the first item whose
     * is_recommend() is true.
     */
    public boolean isRecommend() {
        if (concertEntities != null && 0 != concertEntities.size()) {
            for (ProfileConcertItem entity : concertEntities) {
                if (entity.is_recommend()) {
                    return true;
                }
            }
        }
        return false;
    }
}
