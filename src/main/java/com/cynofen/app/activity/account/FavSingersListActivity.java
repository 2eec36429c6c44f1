/*
 * Shows the favourite singers passed in the intent extra PARA_FAV_SINGER_LIST_KEY as a vertical
 * list through FavSingerAdapter, and plays a slide-out animation when the screen closes.
 */
package com.cynofen.app.activity.account;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cynofen.app.R;
import com.cynofen.app.adapter.FavSingerAdapter;
import com.cynofen.app.base.CyraRoActivity;

import java.util.ArrayList;
import java.util.List;

public class FavSingersListActivity extends CyraRoActivity {

    /**
     * Set by the view injector from R.id.singer_list; onCreate dereferences it, so it has to be
     * bound by then.
     */
    RecyclerView mRecyclerView;

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so this slide-out replaces the default closing transition.
        overridePendingTransition(R.anim.hold, R.anim.slide_fade_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fav_singers_list);

        // This first read only tests that the extra is present; the list is read again below for
        // the adapter.
        ArrayList singerList = getIntent().getParcelableArrayListExtra("PARA_FAV_SINGER_LIST_KEY");

        if (singerList != null) {
            List singerEntityList = getIntent().getParcelableArrayListExtra("PARA_FAV_SINGER_LIST_KEY");
            // With a null or empty list no layout manager or adapter is set, so the screen shows
            // nothing.
            if (singerEntityList != null && singerEntityList.size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setHasFixedSize(true);

                FavSingerAdapter adapter = new FavSingerAdapter(this, singerEntityList);

                mRecyclerView.setAdapter(adapter);

            }
        }
    }
}
