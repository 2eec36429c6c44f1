package com.cynofen.app.ui.activity.liveshot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.cynofen.app.R;
import com.cynofen.app.adapter.pager.GodLiveShotAdapter;
import com.cynofen.app.base.CyraRoActivity;

/**
 * The guru live-shot channel: hot, new, video and festival feeds in four tabs.
 */
public class GodLiveShotActivity extends CyraRoActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, GodLiveShotActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_god_live_shot, true);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new GodLiveShotAdapter(this, getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
