/*
 * Shows the concerts for the city kept in default preferences, loads them on create and on
 * pull-to-refresh, and returns the chosen concert's id to the caller. Tapping a row sets RESULT_OK
 * with the id and finishes. The search menu item opens SearchConcertActivity with request code
 * CHOOSE_RESULT_OK, and a RESULT_OK from it is passed straight back to this screen's caller. The
 * list related_concerts is shared with the adapter, so every load clears and refills it in place
 * and then calls notifyDataSetChanged. ButterKnife.bind must run before initView, which uses the
 * bound views.
 */
package com.cynofen.app.ui.activity.liveshot;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotRelateConcertEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotRelateConcertResponseEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.LiveShotConcertRelateAdapter;
import com.cynofen.app.base.CyraRoStateActivity;
import com.cynofen.app.ui.activity.search.SearchConcertActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 玩拍关联演出的选择界面，用于显示所选城市的演出
 */
public class LiveShotRelateConcertActivity extends CyraRoStateActivity
{

    /**
     * Passed as the request code to the search screen; onActivityResult matches it to forward that
     * screen's result.
     */
    public static final int CHOOSE_RESULT_OK = 20000;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.concert_choose_recycle_view) RecyclerView concertChooseRecycleView;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The same instance is handed to the adapter, so it must be changed in place, not reassigned,
     * or the list on screen would stop following it.
     */
    ArrayList<LiveShotRelateConcertEntity> related_concerts;
    private LiveShotConcertRelateAdapter adapter;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_shot_relate_concert, true);
        // Must come after setContentView, because the views are looked up in the inflated layout.
        ButterKnife.bind(this);
        // Set before initView, whose first request reads the city from these preferences.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_live_shot_relate_concert, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        switch (id)
        {
            case R.id.action_search_relate_concert:
            {
                Intent intent = new Intent(this, SearchConcertActivity.class);
                intent.putExtra("relate", true);

                // 注意这里是 startActivityForResult
                startActivityForResult(intent, LiveShotRelateConcertActivity.CHOOSE_RESULT_OK);
                // The search screen slides in from the right while this one stays still.
                overridePendingTransition(R.anim.slide_fade_in_right, R.anim.hold);
                break;
            }

            default:
                break;
        }

        // After starting the search the parent still handles the item, and its return value is
        // used.
        return super.onOptionsItemSelected(item);
    }

    private void initView()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        concertChooseRecycleView.setLayoutManager(linearLayoutManager);
        // The list's own size does not depend on how many concerts it holds.
        concertChooseRecycleView.setHasFixedSize(true);
        // A pull reruns the same request; the spinner is stopped in both the response and the
        // error callback.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                requestLiveShotDetail();
            }
        });

        related_concerts = new ArrayList<>();
        this.adapter = new LiveShotConcertRelateAdapter(this, related_concerts, new OnItemClickListener()
        {
            @Override
            public void onItemClick(int position, View view)
            {
                Intent intent = new Intent();
                // position indexes the adapter's backing list, so the id belongs to the tapped
                // row.
                intent.putExtra("PARA_RELATE_CONCERT_ID_KDY", related_concerts.get(position).getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        concertChooseRecycleView.setAdapter(adapter);
        requestLiveShotDetail();
    }

    private void requestLiveShotDetail()
    {
        try
        {
            showProgressDialog();
            // With no city saved the empty string is sent as the city parameter.
            String city = sharedPreferences.getString("UPLOAD_CITY_PREFERENCE_KEY", "");
            // The city is URL-encoded, so "New York" becomes "New+York"; the date is the current
            // time in whole seconds, e.g. 12345678 ms gives 12345.
            new HMWrapRequest.Builder<>(getApplicationContext(), new TypeReference<ResponseEntity<LiveShotRelateConcertResponseEntity>>()
            {
            }, String.format("/liveshot/get_related_concerts?city=%1$s&date_in_seconds=%2$s", URLEncoder.encode(city, "UTF-8"), (System.currentTimeMillis() / 1000)))
                    .setListener(new HMBaseRequest.Listener<LiveShotRelateConcertResponseEntity>()
                    {
                        @Override
                        public void onResponse(ResponseEntity<LiveShotRelateConcertResponseEntity> result)
                        {
                            // Null when the response carries no data.
                            ArrayList<LiveShotRelateConcertEntity> entities = result.getResponseData() != null
                                    ? result.getResponseData().getRelated_concerts() : null;
                            // Emptied first so a refresh replaces the list instead of appending to
                            // it.
                            if (related_concerts.size() > 0)
                            {
                                related_concerts.clear();
                            }

                            // Rows are added only when the server returned at least one concert;
                            // otherwise the list stays empty.
                            if (result.getResponseData() != null && result.getResponseData().getRelated_concerts().size() > 0)
                            {
                                related_concerts.addAll(entities);
                            }
                            adapter.notifyDataSetChanged();

                            // Only a pull starts the spinner, so it is turned off only then.
                            if (swipeRefreshLayout.isRefreshing())
                            {
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            // The empty view follows the final row count: for 0 it is shown, for 3
                            // hidden.
                            if (related_concerts.size() > 0)
                            {
                                hideEmptyView();
                            }
                            else
                            {
                                showEmptyView();
                            }

                            hideProgressDialog();
                        }
                    })
                    .setErrorListener(new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError volleyError)
                        {
                            // On failure the list and the empty view keep their previous state;
                            // only the spinners stop.
                            if (swipeRefreshLayout.isRefreshing())
                            {
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            hideProgressDialog();
                        }
                    })
                    .execute();

        }
        catch (UnsupportedEncodingException e)
        {
            // URLEncoder.encode declares this checked exception; UTF-8 is a charset every Java
            // platform must support.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results change nothing.
        if (resultCode == RESULT_OK)
        {
            // Replaces the whole list with the concerts sent back under
            // "PARA_CONCERT_LIST_ENTITY_KEY".
            if (requestCode == 20001)
            {
                if (data.hasExtra("PARA_CONCERT_LIST_ENTITY_KEY"))
                {
                    List<LiveShotRelateConcertEntity> concertEntities = data.getParcelableArrayListExtra("PARA_CONCERT_LIST_ENTITY_KEY");
                    related_concerts.clear();
                    if (concertEntities != null)
                    {
                        related_concerts.addAll(concertEntities);
                        adapter.notifyDataSetChanged();

                        if (related_concerts.size() > 0)
                        {
                            hideEmptyView();
                        }
                        else
                        {
                            showEmptyView();
                        }
                    }
                }
            }
            else if (requestCode == LiveShotRelateConcertActivity.CHOOSE_RESULT_OK)
            {
                // The search screen's intent is forwarded unchanged, so the caller receives
                // whatever it put there, and this screen closes too.
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * The parent's content hooks do nothing on this screen.
     */
    @Override
    public void hideContent()
    {

    }

    @Override
    public void showContent()
    {

    }

    /**
     * Retry does nothing here; reloading happens only by pulling the list down.
     */
    @Override
    public void onRetryClicked()
    {

    }
}
