/*
 * Shows concert entries mixed with date separator rows in one RecyclerView. getItemViewType picks
 * the row kind from the entry itself: an entry with no line date is a concert row, one with a line
 * date is a separator, and the last entry uses the footer layout once setFinish(true) has been
 * called. onCreateViewHolder inflates one layout per kind and onBindViewHolder dispatches on the
 * holder's class, so the type constants and the holder classes must stay in step. The list is kept
 * by reference, so the caller's changes show only after a notify call.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyraro.app.lib.model.concert.ConcertSecondEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.ConcertSecondViewHolder;
import com.cynofen.app.adapter.viewholder.TimerLineViewFooterHolder;
import com.cynofen.app.adapter.viewholder.TimerLineViewHolder;

import java.util.List;

public class ConcertSecondListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * NORMAL is a concert row, SPLIT a date separator, and SPLIT_FOOTER a separator drawn with the
     * footer layout at the end.
     */
    private static final int NORMAL = 0;
    private static final int SPLIT = 1;
    private static final int SPLIT_FOOTER = 2;
    private LayoutInflater mLayoutInflater;
    private List<ConcertSecondEntity> mConcertLists;
    private Context context;

    public ConcertSecondListAdapter(Context context, List<ConcertSecondEntity> lists) {
        this.context = context;
        this.mConcertLists = lists;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than NORMAL and SPLIT falls through to the footer holder.
        return viewType == NORMAL ? new ConcertSecondViewHolder(context, mLayoutInflater.inflate(R.layout.item_concert_second, parent, false)) :
                viewType == SPLIT ? new TimerLineViewHolder(mLayoutInflater.inflate(R.layout.item_apart_timer, parent, false)) : new TimerLineViewFooterHolder(mLayoutInflater.inflate(R.layout.item_apart_timer_footer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch goes by holder class rather than by view type, so each holder class must map to
        // exactly one type.
        if (holder instanceof ConcertSecondViewHolder) {
            ((ConcertSecondViewHolder) holder).onBindData(mConcertLists.get(position));
        } else if (holder instanceof TimerLineViewHolder) {
            TimerLineViewHolder timerLineHolder = (TimerLineViewHolder) holder;
            timerLineHolder.onBindData(mConcertLists.get(position).getLineDate());
        }else{
            // The footer row is chosen by position alone, so the last entry's line date is passed
            // here even when it is null.
            TimerLineViewFooterHolder timerLineViewFooterHolder = (TimerLineViewFooterHolder) holder;
            timerLineViewFooterHolder.onBindData(mConcertLists.get(position).getLineDate());
        }
    }

    @Override
    public int getItemCount() {
        return mConcertLists == null ? 0 : mConcertLists.size();
    }

    /**
     * While true the final entry takes the footer layout; changing it does not rebind rows, so the
     * caller must notify for the last row to switch.
     */
    private boolean isFinish;


    @Override
    public int getItemViewType(int position) {
        // Example: with 5 entries and isFinish true, position 4 is SPLIT_FOOTER whatever its line
        // date, while positions 0 to 3 are NORMAL or SPLIT by their line date.
        if (position == mConcertLists.size()-1 && isFinish){
            return SPLIT_FOOTER;
        }
        return (mConcertLists.get(position).getLineDate() == null) ? NORMAL : SPLIT;
    }

    public void setFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }
}
