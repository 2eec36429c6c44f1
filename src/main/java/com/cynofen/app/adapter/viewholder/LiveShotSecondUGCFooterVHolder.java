/*
 * Footer row for a user-generated post: text views for the title, the date and four counters, plus
 * a horizontal nested list of the post's UGC entries. The nested list's adapter is created only
 * after the first layout pass, because it is given the row's measured width. bindData refills the
 * shared mList, and it refreshes the adapter only if that adapter already exists. Taps on the row
 * go to the callback.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.model.liveshot.LiveShotUGCSecondEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotsChildSecondEntity;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.cynofen.app.adapter.LiveShotUGCHorizontalListAdapter;
import com.cynofen.app.callback.CyraRoCallback;

import java.util.ArrayList;
import java.util.List;

public class LiveShotSecondUGCFooterVHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.live_in_ugc_title)
    FontTextView tv_title;
    @BindView(R.id.live_in_ugc_time)
    FontTextView tv_time;
    @BindView(R.id.live_in_ugc_look)
    FontTextView tv_look;
    @BindView(R.id.live_in_ugc_like)
    FontTextView tv_like;
    @BindView(R.id.live_in_ugc_comment)
    FontTextView tv_comment;
    @BindView(R.id.live_in_ugc_share)
    FontTextView tv_share;
    @BindView(R.id.live_in_ugc_rv)
    RecyclerView mRecyclerView;

    private Context context;
    private CyraRoCallback callback;

    /**
     * Stays 0 until the first layout pass measures itemView.
     */
    private int childWidth = 0;
    /**
     * The same instance is handed to the nested adapter, and bindData refills it in place rather
     * than replacing it.
     */
    private List<LiveShotUGCSecondEntity> mList = new ArrayList<>();
    /**
     * Remembers the most recently bound entity.
     */
    private LiveShotsChildSecondEntity entity;

    public LiveShotSecondUGCFooterVHolder(View itemView, Context context, CyraRoCallback callback) {
        super(itemView);
        this.context = context;
        this.callback = callback;
        ButterKnife.bind(this, itemView);
        // Set once per holder: horizontal and not reversed, so entries run left to right.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Record the item width once, after the first layout pass, and give the nested list its
        // adapter sized by it
        itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run once; otherwise every later layout
                // pass would build a new adapter and reset the nested list.
                itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                childWidth = itemView.getWidth();
                // Until this line runs, getAdapter() returns null, which is why bindData checks it
                // before calling notifyDataSetChanged.
                mRecyclerView.setAdapter(new LiveShotUGCHorizontalListAdapter(context, mList, childWidth));
                if (null != entity) {
                }
            }
        });
    }

    public void bindData(final LiveShotsChildSecondEntity entity) {
        // Kept so that the layout callback can see whether data arrived before the first layout.
        this.entity = entity;
        tv_title.setText(entity.getTitle());
        tv_time.setText(entity.getPub_date());
        tv_look.setText(entity.getView_count() + "");
        tv_like.setText(entity.getLikes_count() + "");
        tv_comment.setText(entity.getComments_count() + "");
        tv_share.setText(entity.getShare_count() + "");

        // Each bind replaces the listener; with a null callback a tap does nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.call();
            }
        });
        // A null UGC list leaves the nested list as it was. Otherwise the entries replace the
        // contents of mList and the nested adapter, once the first layout pass has set it, is
        // refreshed.
        if (null != entity.getUgc_list()) {
            mList.clear();
            mList.addAll(entity.getUgc_list());
            // Before the first layout there is no adapter to notify; the entries already in mList
            // are passed along when onGlobalLayout creates it.
            if (mRecyclerView.getAdapter() != null)
                mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
