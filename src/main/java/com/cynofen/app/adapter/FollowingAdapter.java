/*
 * Shows followed-user entries with a normal cell and a footer cell, using the same two layouts as
 * the fans list but binding them through FollowHolder and FollowFooterHolder. getItemViewType
 * marks footer rows once setFinished(true) has been called, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder dispatches on holder class. Both holders get the entry,
 * the click listener and the following-fragment interaction listener.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.model.account.FansFocus2Entity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.FollowFooterHolder;
import com.cynofen.app.adapter.viewholder.FollowHolder;
import com.cynofen.app.adapter.viewholder.FollowRootHolder;
import com.cynofen.app.callback.FansFocusOnClickListener;
import com.cynofen.app.ui.fragment.account.FollowingRecyclerFragment;

import java.util.List;

public class FollowingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FansFocus2Entity> mList;
    private FansFocusOnClickListener listener;
    private Context context;
    private LayoutInflater mLayoutInflater;
    private FollowingRecyclerFragment.OnFollowingFragmentInteractionListener interactionListener;
    /**
     * Read on each view-type query; while false no row is a footer.
     */
    private boolean isFinished;

    public FollowingAdapter(Context context, FansFocusOnClickListener listener, List<FansFocus2Entity> mList,
                            FollowingRecyclerFragment.OnFollowingFragmentInteractionListener interactionListener) {
        this.context = context;
        this.listener = listener;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(context);
        this.interactionListener = interactionListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no view type or bind is requested for it.
        return mList == null ? 0 : mList.size();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        FollowRootHolder holder;
        // Only FOOTER selects the footer layout; every other type gets the normal holder, stored
        // as FollowRootHolder.
        if (viewType != FOOTER){
            view = mLayoutInflater.inflate(R.layout.item_fans_focus, parent, false);
            holder = new FollowHolder(context, view);
        }else{
            view = mLayoutInflater.inflate(R.layout.item_fans_focus_footer, parent, false);
            holder = new FollowFooterHolder(context, view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Any holder that is not a FollowHolder is cast to the footer holder, so no third holder
        // type may be created.
        if (holder instanceof FollowHolder){
            FollowHolder fansHolder = (FollowHolder) holder;
            fansHolder.onBindData(mList.get(position), listener, interactionListener);
        }else{
            FollowFooterHolder footerHolder = (FollowFooterHolder) holder;
            footerHolder.onBindData(mList.get(position), listener, interactionListener);
        }
    }

    private final static int NORMAL = 0;
    private final static int FOOTER = 1;

    @Override
    public int getItemViewType(int position) {
        // When finished the last row is a footer, and with an even count so is the one before it.
        // Example: 4 items gives footers at 3 and 2; 3 items gives a footer only at 2.
        if ((isFinished && position == mList.size() - 1) || (isFinished && position == mList.size() - 2 && mList.size()%2 == 0)) {
            return FOOTER;
        }
        return NORMAL;
    }

    /**
     * Setting the flag does not rebind anything; the caller must notify for the end rows to switch
     * layout.
     */
    public void setFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }
}
