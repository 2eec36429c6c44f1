/*
 * Lists singer entries in a RecyclerView and, once setFinished(true) has been called, draws the
 * last entry with a footer layout instead of the normal one. Both holder kinds are bound with the
 * same entity and click listener, so the footer row still shows the final singer. The finished
 * flag is read only in getItemViewType, so it affects rows whose type is looked up after it is
 * set.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyraro.app.lib.model.singer.SingerFoucsEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.SingerFocusFooterHolder;
import com.cynofen.app.adapter.viewholder.SingerFocusHolder;
import com.cynofen.app.callback.SingerFocusItemOnClickListener;

import java.util.List;

public class SingerFocusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int FOOTER = 1;
    private static final int NORMAL = 0;

    private Context context;
    private List<SingerFoucsEntity> mSingerFocusEntitis;
    private LayoutInflater mLayoutInflater;
    private SingerFocusItemOnClickListener listener;

    /**
     * When true, the last position is reported as FOOTER.
     */
    private boolean isFinished;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no positions are requested.
        return mSingerFocusEntitis == null ? 0 : mSingerFocusEntitis.size();
    }

    public SingerFocusAdapter(Context context, List<SingerFoucsEntity> list, SingerFocusItemOnClickListener listener) {
        this.context = context;
        mSingerFocusEntitis = list;
        mLayoutInflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER){
            return new SingerFocusFooterHolder(context, mLayoutInflater.inflate(R.layout.list_cell_focus_singer_footer, parent, false));
        }
        return new SingerFocusHolder(context, mLayoutInflater.inflate(R.layout.list_cell_focus_singer, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Any holder that is not a normal singer holder is the footer holder created for FOOTER.
        if (holder instanceof SingerFocusHolder){
            ((SingerFocusHolder)holder).onBindData(mSingerFocusEntitis.get(position), listener);
        }else {
            ((SingerFocusFooterHolder)holder).onBindData(mSingerFocusEntitis.get(position), listener);
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Example: with 5 entries and isFinished true, position 4 is FOOTER and positions 0 to 3
        // are NORMAL; with isFinished false all five are NORMAL.
        return isFinished && position == mSingerFocusEntitis.size()-1 ? FOOTER : NORMAL;
    }

    /**
     * Only stores the flag; rows already laid out keep their type until the list is rebound.
     */
    public void setFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }
}
