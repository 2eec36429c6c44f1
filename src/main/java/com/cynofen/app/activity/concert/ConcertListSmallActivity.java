/*
 * Shows a list of concerts and a title that are both handed over in the launching intent. No
 * network request is made here, and the list view's field is filled by
 * ConcertListSmallActivity$$ViewInjector.
 */
package com.cynofen.app.activity.concert;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.ConcertListSmallAdapter;
import com.cynofen.app.base.CyraRoActivity;

import java.util.List;

public class ConcertListSmallActivity extends CyraRoActivity {

    RecyclerView concertList;

    /**
     * A new adapter is built and attached on each call, replacing any earlier one.
     */
    private void showConcerts(List<ConcertBaseEntity> concertBaseEntities) {
        ConcertListSmallAdapter adapter = new ConcertListSmallAdapter(this, concertBaseEntities);
        concertList.setAdapter(adapter);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concert_list_small);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        concertList.setLayoutManager(layoutManager);
        concertList.setHasFixedSize(true);
        // The title and list are applied only when the list extra is present. Without it, the
        // screen keeps its default title and the list has no adapter.
        if(getIntent().getParcelableArrayListExtra("PARA_CONCERT_LIST_KEY") != null) {
            setTitle( getIntent().getStringExtra("PARA_CONCERT_LIST_TITLE_KEY"));
            List<ConcertBaseEntity> datas = getIntent().getParcelableArrayListExtra("PARA_CONCERT_LIST_KEY");
            showConcerts(datas);
        }
    }
}
