/*
 * Shows a horizontal strip of UGC entries that never has fewer than four cells. getItemCount pads
 * the caller's list with placeholder entities whose id is -1. getItemViewType marks only the final
 * position as LAST. onCreateViewHolder pairs LAST with the margin layout and
 * LiveShotUGCHorizontalViewHolder, and every other position with item_liveshot_ugc_horizontal and
 * LiveShotUGCHorizontalLastViewHolder. Both holders get the RecyclerView width passed to the
 * constructor, and binding dispatches by holder class.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyraro.app.lib.model.liveshot.LiveShotUGCSecondEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.LiveShotUGCHorizontalLastViewHolder;
import com.cynofen.app.adapter.viewholder.LiveShotUGCHorizontalViewHolder;
import com.cynofen.app.callback.CyraRoCallback;

import java.util.List;

public class LiveShotUGCHorizontalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int NORMAL = 0;
    private static final int LAST = 1;

    private Context context;
    private List<LiveShotUGCSecondEntity> mLists;
    private LayoutInflater layoutInflater;
    private int recyclerViewWidth;
    private CyraRoCallback callback;

    public LiveShotUGCHorizontalListAdapter(Context context, List<LiveShotUGCSecondEntity> mLists, int recyclerViewWidth) {
        this.context = context;
        this.mLists = mLists;
        this.recyclerViewWidth = recyclerViewWidth;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == NORMAL ? new LiveShotUGCHorizontalLastViewHolder(layoutInflater.inflate(R.layout.item_liveshot_ugc_horizontal, parent, false),
                context, recyclerViewWidth) :
                new LiveShotUGCHorizontalViewHolder(layoutInflater.inflate(R.layout.item_liveshot_ugc_horizontal_margin, parent, false),
                        context, recyclerViewWidth);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveShotUGCHorizontalViewHolder) {
            ((LiveShotUGCHorizontalViewHolder) holder).bindData(mLists.get(position));
        } else {
            ((LiveShotUGCHorizontalLastViewHolder)holder).bindData(mLists.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // pad the list with placeholder entries up to four items
        if(mLists.size() < 4){
            // Example: with 1 real entry this loop appends 3 entities with id -1, so the count
            // becomes 4. The entries are added to the shared list itself, so the padding persists,
            // the caller sees it, and later calls add nothing.
            for (int i = mLists.size(); i < 4; i++) {
                LiveShotUGCSecondEntity ugcEntity = new LiveShotUGCSecondEntity();
                ugcEntity.setId(-1L);
                mLists.add(ugcEntity);
            }
        }
        return mLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Relies on getItemCount having padded the list first. With 4 items, only position 3 is
        // LAST.
        return position == mLists.size() - 1 ? LAST : NORMAL;
    }

}
