/*
 * Shows one live-shot entry in a list: a title, a date-and-city line, four capped counters and a
 * horizontal strip of user posts, and opens a follow-up screen when the row is tapped. The
 * constructor binds the views through ButterKnife and gives the strip a horizontal
 * LinearLayoutManager. bindData then fills the texts, installs the click handler and calls
 * binAdapter, which sizes the strip and gives it a fresh LiveShotUGCHorizontalListAdapter. The tap
 * route depends on the hosting Context type and on liveShotType, and a search host also saves its
 * current keyword.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.model.liveshot.LiveShotUGCSecondEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotsChildSecondEntity;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.cynofen.app.adapter.LiveShotUGCHorizontalListAdapter;
import com.cynofen.app.callback.CyraRoCallback;
import com.cynofen.app.ui.activity.liveshot.LiveShotDetailListActivity;
import com.cynofen.app.ui.activity.liveshot.PersonalConcertCollectLiveShotActivity;
import com.cynofen.app.ui.activity.liveshot.PersonalConcertPostLiveShotActivity;
import com.cynofen.app.ui.activity.search.AweSomeSearchActivity;
import com.cynofen.app.ui.activity.search.SearchLiveInActivity;

import java.util.List;

public class LiveShotSecondUGCVHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.live_in_ugc_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.live_in_ugc_title)
    FontTextView tv_title;//标题
    @BindView(R.id.live_in_ugc_time)
    FontTextView tv_time;//时间
    @BindView(R.id.live_in_ugc_look)
    FontTextView tv_look;
    @BindView(R.id.live_in_ugc_like)
    FontTextView tv_like;
    @BindView(R.id.live_in_ugc_comment)
    FontTextView tv_comment;
    @BindView(R.id.live_in_ugc_share)
    FontTextView tv_share;

    private Context context;
    private LiveShotUGCHorizontalListAdapter mListAdapter;
    private CyraRoCallback callback;

    /**
     * Replaced on every bindData call, so it refers to the entry most recently bound to this
     * recycled holder.
     */
    private LiveShotsChildSecondEntity entity;

    public LiveShotSecondUGCVHolder(View itemView, Context context, CyraRoCallback callback) {
        super(itemView);
        this.context = context;
        this.callback = callback;
        // Binding must come before initRecyclerView, which uses mRecyclerView, and context must
        // already be set because the layout manager is built from it.
        ButterKnife.bind(this, itemView);
        initRecyclerView();
    }
    public void bindData(final LiveShotsChildSecondEntity entity,final String userId,final int liveShotType) {
        this.entity=entity;
        tv_title.setText(entity.getTitle());
        // The publish date and the city are joined with a dot into one line.
        tv_time.setText(entity.getPub_date()+"."+entity.getCity());

        // Each counter is capped at four digits: 9999 is shown as "9999", while 10000 or more is
        // shown as "9999+". The same rule repeats for likes, comments and shares.
        if(entity.getView_count()> 9999){
            tv_look.setText("9999+");
        }else {
            tv_look.setText(""+entity.getView_count());
        }

        if(entity.getLikes_count()>9999){
            tv_like.setText("9999+");
        }else {
            tv_like.setText(""+entity.getLikes_count());
        }

        if(entity.getComments_count() > 9999){
            tv_comment.setText("9999+");
        }else {
            tv_comment.setText(""+entity.getComments_count());
        }

        if(entity.getShare_count() > 9999){
            tv_share.setText("9999+");
        }else {
            tv_share.setText(""+entity.getShare_count());
        }

        // A new listener is set on every bind, so it captures the current entity, userId and
        // liveShotType rather than those of an earlier row this holder showed.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search screens open the detail list with only the entry id. Elsewhere, a
                // liveShotType of 1 opens the collected-shots screen and any other value opens the
                // posted-shots screen; both of those also receive userId.
                if (context instanceof SearchLiveInActivity||context instanceof AweSomeSearchActivity) {
                    Intent intent = new Intent(context, LiveShotDetailListActivity.class);
                    intent.putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", entity.getId());
                    context.startActivity(intent);
                } else {
                    if(liveShotType==1){
                        Intent intent = new Intent(context, PersonalConcertCollectLiveShotActivity.class);
                        intent.putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", entity.getId());
                        intent.putExtra("PARA_USER_ID_KEY",userId);
                        context.startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(context, PersonalConcertPostLiveShotActivity.class);
                        intent.putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", entity.getId());
                        intent.putExtra("PARA_USER_ID_KEY",userId);
                        context.startActivity(intent);
                    }

                }
                // After the screen is started, a search host stores its trimmed search text as a
                // keyword, skipping blank input.
                if(context instanceof AweSomeSearchActivity){
                    String keyWord=((AweSomeSearchActivity)context).getmSearchEditText().getText().toString().trim();
                    if(!TextUtils.isEmpty(keyWord)) {
                        ((AweSomeSearchActivity)context).saveSearchKeyWord(keyWord);
                    }
                }
                if( context instanceof SearchLiveInActivity){
                    String keyWord=((SearchLiveInActivity)context).getmSearchEditText().getText().toString().trim();
                    if(!TextUtils.isEmpty(keyWord)) {
                        ((SearchLiveInActivity)context).saveSearchKeyWord(keyWord);
                    }
                }
            }
        });

        if (entity != null) {
            binAdapter(entity.getUgc_list());
        }
    }
    private void initRecyclerView() {
        // 设置布局管理器
        // 参数2,决定是横向排列还是纵向排列
        // 参数3,决定UI布局时从屏幕的顶部画还是底部画
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Builds a new adapter on each bind. It then sets the strip height with
     * ScreenUtil.getLiveInUgcItemWidth, the same call the horizontal item holders use to size both
     * sides of their square cells from this width, so the strip is exactly one cell tall.
     */
    private void binAdapter(List<LiveShotUGCSecondEntity> mList) {
        // Width available to the strip is the screen width minus the margin dimension four times
        // and the shadow width twice. With a 1080 px screen, a 30 px margin and a 5 px shadow,
        // that is 1080 - 60 - 60 - 10 = 950 px.
        int recyclerViewWidth = ScreenUtil.sScreenWidth
                - context.getResources().getDimensionPixelOffset(R.dimen.second_live_in_ugc_recycler_view_margin) * 2
                - context.getResources().getDimensionPixelOffset(R.dimen.second_live_in_ugc_recycler_view_margin) * 2
                - (context.getResources().getDimensionPixelOffset(R.dimen.second_live_in_ugc_recycler_view_item_shadow_width) * 2);
        mListAdapter = new LiveShotUGCHorizontalListAdapter(context, mList,recyclerViewWidth);
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.getLayoutParams().height = ScreenUtil.getLiveInUgcItemWidth(context, recyclerViewWidth);
    }
}
