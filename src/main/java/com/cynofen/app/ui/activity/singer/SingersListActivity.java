/*
 * Shows a list of singers handed over in the intent rather than fetched, under an optional title
 * from the intent, and slides out to the right when closed.
 */
package com.cynofen.app.ui.activity.singer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.cyraro.app.lib.model.singer.SingerBaseEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.FavSingerAdapter;
import com.cynofen.app.base.CyraRoActivity;

import java.util.ArrayList;
import java.util.List;

public class SingersListActivity extends CyraRoActivity {

    @BindView(R.id.singer_list)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_singers_list);

        // The title changes only for a non-empty extra; otherwise the default title stays.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("PARA_TITLE_KEY"))) {
            setTitle(getIntent().getStringExtra("PARA_TITLE_KEY"));
        }
        // A layout manager and adapter are set only for a present, non-empty list; otherwise the
        // RecyclerView has no adapter and shows nothing.
        if ((ArrayList) getIntent().getParcelableArrayListExtra("PARA_SINGER_LIST_KEY") != null) {
            List<SingerBaseEntity> singerBaseEntities = getIntent().getParcelableArrayListExtra("PARA_SINGER_LIST_KEY");
            if (singerBaseEntities != null && singerBaseEntities.size() > 0) {
                final LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                        LinearLayoutManager.VERTICAL, false);
                mRecyclerView.setLayoutManager(layoutManager);
                // The list's own size does not depend on its contents, so adapter changes need not
                // trigger a relayout of the RecyclerView itself.
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setAdapter(new FavSingerAdapter(this, singerBaseEntities));
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after finish so this pair of animations replaces the default exit
        // transition.
        overridePendingTransition(R.anim.hold, R.anim.slide_fade_out_right);
    }
}
