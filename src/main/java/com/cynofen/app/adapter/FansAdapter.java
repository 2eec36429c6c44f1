/*
 * Shows fans entries with two layouts: a normal cell and a footer cell used at the end once the
 * list is marked finished. getItemViewType decides which rows are footers, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder dispatches on holder class. Both
 * holders receive the entry, the click listener and the fragment interaction listener. The
 * finished flag is set from outside through setFinished and is read on each view-type query.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.model.account.FansFocus2Entity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.FansFooterHolder;
import com.cynofen.app.adapter.viewholder.FansHolder;
import com.cynofen.app.adapter.viewholder.FansRootHolder;
import com.cynofen.app.callback.FansFocusOnClickListener;
import com.cynofen.app.ui.fragment.account.FansRecyclerFragment;

import java.util.List;

public class FansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FansFocus2Entity> mList;
    private FansFocusOnClickListener listener;
    private Context context;
    private LayoutInflater mLayoutInflater;
    private FansRecyclerFragment.OnFansFragmentInteractionListener interactionListener;
    /**
     * Until this is set true, every row uses the normal layout.
     */
    private boolean isFinished;

    public FansAdapter(Context context, FansFocusOnClickListener listener, List<FansFocus2Entity> mList,
                       FansRecyclerFragment.OnFansFragmentInteractionListener interactionListener) {
        this.context = context;
        this.listener = listener;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(context);
        this.interactionListener = interactionListener;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        FansRootHolder holder;
        // Every type other than FOOTER gets the normal holder; both holder classes are stored as
        // FansRootHolder.
        if (viewType != FOOTER){
            view = mLayoutInflater.inflate(R.layout.item_fans_focus, parent, false);
            holder = new FansHolder(context, view);
        }else{
            view = mLayoutInflater.inflate(R.layout.item_fans_focus_footer, parent, false);
            holder = new FansFooterHolder(context, view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch goes by holder class, so a FansHolder always gets normal binding and anything
        // else is cast to the footer holder.
        if (holder instanceof FansHolder){
            FansHolder fansHolder = (FansHolder) holder;
            fansHolder.onBindData(mList.get(position), listener, interactionListener);
        }else{
            FansFooterHolder footerHolder = (FansFooterHolder) holder;
            footerHolder.onBindData(mList.get(position), listener, interactionListener);
        }
    }

    private final static int NORMAL = 0;
    private final static int FOOTER = 1;

    @Override
    public int getItemViewType(int position) {
        // When finished, the last row is a footer, and with an even count the second-to-last is
        // one too. Example: 6 items gives footers at positions 5 and 4; 5 items gives a footer
        // only at position 4.
        if ((isFinished && position == mList.size() - 1) || (isFinished && position == mList.size() - 2 && mList.size()%2 == 0)) {
            return FOOTER;
        }
        return NORMAL;
    }

    /**
     * Changing the flag does not re-query view types; the caller must notify for rows already
     * shown to switch layout.
     */
    public void setFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }
}
