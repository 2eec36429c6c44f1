/*
 * Feeds a RecyclerView from one list of LiveShotsChildSecondEntity rows, where a row with a null
 * month date is a post and a row with a month date is a timeline divider. getItemViewType splits
 * posts by the guru flag and turns the divider in the last row into a footer only while
 * setFooter(true) is in effect. onCreateViewHolder inflates one layout per type, and
 * onBindViewHolder chooses the bind call by holder class. Post holders get the callback when they
 * are created, and UGC holders also get the user id and live-shot type each time they are bound.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyraro.app.lib.model.liveshot.LiveShotsChildSecondEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.LiveShotSecondGURUVHolder;
import com.cynofen.app.adapter.viewholder.LiveShotSecondUGCVHolder;
import com.cynofen.app.adapter.viewholder.TimerLineViewFooterHolder;
import com.cynofen.app.adapter.viewholder.TimerLineViewHolder;
import com.cynofen.app.callback.CyraRoCallback;

import java.util.List;

public class LiveShotSecondListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TIME_LINE = 2;
    private static final int Time_LINE_FOOTER = 3;
    private static final int GURU = 0;
    private static final int UGC = 1;
    private Context context;
    private final LayoutInflater inflater;
    private CyraRoCallback itemCallBack;
    private int liveShotType;
    private String userId;
    private List<LiveShotsChildSecondEntity> mList;

    /**
     * Only decides the type of the last row. Changing it does not notify the adapter, so the row
     * that is already on screen keeps its old holder until the list is refreshed.
     */
    private boolean isFooter;

    public LiveShotSecondListAdapter(Context context, String userId, int liveShotType, List<LiveShotsChildSecondEntity> mList, CyraRoCallback itemCallBack) {
        this.context = context;
        this.userId = userId;
        this.liveShotType = liveShotType;
        this.mList = mList;
        this.itemCallBack = itemCallBack;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than GURU, UGC or TIME_LINE falls through to the footer holder.
        return viewType == GURU ? new LiveShotSecondGURUVHolder(inflater.inflate(R.layout
                .item_second_livein_god,
                parent, false), context, itemCallBack) : viewType == UGC ? new LiveShotSecondUGCVHolder(inflater.inflate(R
                .layout.item_second_livein_ugc,
                parent, false), context, itemCallBack) : viewType == TIME_LINE ? new TimerLineViewHolder(inflater.inflate(R.layout.item_apart_timer_liveshot,
                parent, false)) : new TimerLineViewFooterHolder(inflater.inflate(R.layout.item_apart_timer_liveshot_footer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The final else casts without a check, which relies on onCreateViewHolder only ever
        // producing these four holder classes.
        if (holder instanceof LiveShotSecondGURUVHolder) {
            ((LiveShotSecondGURUVHolder) holder).bindData(mList.get(position));
        } else if (holder instanceof LiveShotSecondUGCVHolder) {
            ((LiveShotSecondUGCVHolder) holder).bindData(mList.get(position), this.userId, liveShotType);
        } else if (holder instanceof TimerLineViewHolder) {
            ((TimerLineViewHolder) holder).onBindData(mList.get(position).getMonthDate());
        } else {
            ((TimerLineViewFooterHolder) holder).onBindData(mList.get(position).getMonthDate());
        }
    }

    @Override
    public int getItemViewType(int position) {
        LiveShotsChildSecondEntity entity = mList.get(position);
        // Example: in a list of 5 rows with isFooter true, a row at position 4 with a month date
        // gets Time_LINE_FOOTER (3), and the same row at position 2 gets TIME_LINE (2). A row with
        // no month date and the guru flag set gets GURU (0) wherever it sits.
        return entity.getMonthDate() == null && entity.getIs_guru_post() ? GURU : entity.getMonthDate() == null && !entity.getIs_guru_post() ? UGC : (entity.getMonthDate() != null && isFooter && position == mList.size() - 1) ? Time_LINE_FOOTER : TIME_LINE;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setFooter(boolean isFooter) {
        this.isFooter = isFooter;
    }
}
