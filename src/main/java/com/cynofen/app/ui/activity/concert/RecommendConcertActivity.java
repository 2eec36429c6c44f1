/*
 * Shows a vertical list of recommended concerts passed in through an intent extra, and opens the
 * detail screen for whichever concert is tapped. onCreate builds the adapter and the click
 * listener in one pass, and no data is loaded from the network.
 */
package com.cynofen.app.ui.activity.concert;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.RecommendConcertAdapter;
import com.cynofen.app.base.CyraRoActivity;

import java.util.ArrayList;

public class RecommendConcertActivity extends CyraRoActivity {
    @BindView(R.id.recommend_list)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_concert);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Declared final so the click listener below can read it to look up the tapped concert by
        // position.
        final ArrayList<ConcertBaseEntity> concertBaseEntities = getIntent()
                .getParcelableArrayListExtra("PARA_CONCERT_LIST_KEY");
        // A missing or empty list leaves the RecyclerView without an adapter, so nothing is shown.
        if (concertBaseEntities != null && concertBaseEntities.size() > 0) {
            RecommendConcertAdapter recommendConcertAdapter = new RecommendConcertAdapter(this,
                    concertBaseEntities);
            recommendConcertAdapter
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view) {
                            Intent intent = new Intent(RecommendConcertActivity.this,
                                    ConcertDetailActivity.class);
                            // The cast selects the Parcelable overload of putExtra, so the detail
                            // screen receives the concert under the base key.
                            intent.putExtra("PARA_CONCERT_BASE_KEY", (Parcelable) concertBaseEntities
                                    .get(position));
                            startActivity(intent);
                            // Applies the two given animation resources to this transition in
                            // place of the default one.
                            overridePendingTransition(R.anim.fade_scal_in, R.anim.hold);
                        }
                    });
            mRecyclerView.setAdapter(recommendConcertAdapter);
        }
    }
}
