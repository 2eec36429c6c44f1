/*
 * Shows the user's singer items followed by one add cell, lets the user delete a singer, and
 * reports whether any listed singer is recommended. getItemViewType marks the position after the
 * last singer as type 1, which becomes an add cell that opens SearchSingerActivity. A delete click
 * removes the singer, parks it in pendingRemovedItem with its index, rebinds, and sends the DELETE
 * through deleteSingerRecommend. The success listener clears the parked item. The error listener
 * reinserts it, clears it, and shows the error message as a toast when there is one.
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
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.CyraRoAwesomeAddViewHolder;
import com.cynofen.app.adapter.viewholder.CyraRoAwesomeBaseViewHolder;
import com.cynofen.app.adapter.viewholder.CyraRoAwesomeSingerViewHolder;
import com.cynofen.app.callback.AwesomeAddItemCallback;
import com.cynofen.app.ui.activity.search.SearchSingerActivity;

import java.util.List;

public class CyraRoAwesomeSingerAdapter extends RecyclerView.Adapter<CyraRoAwesomeBaseViewHolder> {

    private List<ProfileSingerItem> singerBaseEntities;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Singer removed by the latest delete click, and its old index. It is null once the request
     * has succeeded or the item has been restored, so a callback after that changes nothing.
     */
    private ProfileSingerItem pendingRemovedItem;
    private int pendingRemovedPosition;

    public CyraRoAwesomeSingerAdapter(Context context, List<ProfileSingerItem> singerBaseEntities) {
        this.singerBaseEntities = singerBaseEntities;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public CyraRoAwesomeBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 1 uses the singer add layout; any other value uses the singer cell layout, the
        // same one CyraRoAwesomeOtherSingerAdapter inflates.
        CyraRoAwesomeBaseViewHolder holder = viewType == 1 ?
                new CyraRoAwesomeAddViewHolder(context, inflater.inflate(R.layout.list_cell_awesome_account_singer_add, parent, false)) :
                new CyraRoAwesomeSingerViewHolder(context, inflater.inflate(R.layout.list_cell_awesome_singer, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(CyraRoAwesomeBaseViewHolder holder, final int position) {
        if (holder instanceof CyraRoAwesomeAddViewHolder) {
            ((CyraRoAwesomeAddViewHolder) holder).bindData(R.drawable.singer_empty, new AwesomeAddItemCallback() {
                @Override
                public void call() {
                    SearchSingerActivity.launch(context);
                }
            });
        } else if (holder instanceof CyraRoAwesomeSingerViewHolder) {
            ((CyraRoAwesomeSingerViewHolder) holder).bindData(singerBaseEntities.get(position), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the item locally, rebinds all rows so the captured positions match
                    // the shorter list, and then sends the DELETE; a failed request puts the item back.
                    pendingRemovedItem = singerBaseEntities.remove(position);
                    pendingRemovedPosition = position;
                    notifyDataSetChanged();
                    deleteSingerRecommend();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds a row for the add cell: 2 singers give 3 rows. A null list gives 0 rows and no add
        // cell.
        return singerBaseEntities == null ? 0 : singerBaseEntities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 singers, positions 0 and 1 return 0 for singer cells and position 2 returns 1 for
        // the add cell. getItemCount's null guard keeps this from being called on a null list.
        return position < singerBaseEntities.size() ? 0 : 1;
    }

    private void deleteSingerRecommend() {
        new HMACWrapRequest.Builder<String>(context, new TypeReference<HMACResponseEntity<String>>() {
        }, context.getString(R.string.net_request_delete_singer_recommend))
                .setListener(new HMACRequest.Listener<String>() {
                    @Override
                    public void onResponse(HMACResponseEntity<String> response) {
                        String data = response.getResponseData();
                        // Clearing on success means a later error callback finds nothing to
                        // restore.
                        pendingRemovedItem = null;
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String message = error.getMessage();
                        if (pendingRemovedItem != null) {
                            // Clamp: an item removed at index 3 from a list that now holds 1 goes
                            // back at index 1, the end.
                            singerBaseEntities.add(Math.min(pendingRemovedPosition, singerBaseEntities.size()), pendingRemovedItem);
                            pendingRemovedItem = null;
                            notifyDataSetChanged();
                        }
                        // The toast is skipped when the error carries no message; the restore
                        // above happens either way.
                        if (message != null) {
                            ToastUtil.showError(context, message);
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
        // Returns false for a null or empty list; otherwise returns true at the first singer whose
        // is_recommend() is true.
        if (singerBaseEntities == null || singerBaseEntities.size() == 0) {
            return false;
        }
        for (ProfileSingerItem singerEntity : singerBaseEntities) {
            if (singerEntity.is_recommend()) {
                return true;
            }
        }
        return false;
    }
}
