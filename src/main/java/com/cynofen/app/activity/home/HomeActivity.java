/*
 * Hosts the home screen. onCreate builds the layout, puts a custom toolbar with account and search
 * buttons into the action bar, and sizes the shared expanded image to the concert-row height. It
 * then fills the pager with one page per navigation title and opens the second page. The two view
 * fields are package-visible, so fragments in this package can reach them through the activity;
 * MyConcertsFragment uses expandedImageView as the overlay for its zoom animation.
 */
package com.cynofen.app.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cyraro.app.lib.util.ScreenUtil;
import com.cynofen.app.R;
import com.cynofen.app.activity.account.AccountActivity;
import com.cynofen.app.activity.search.SearchActivity;
import com.cynofen.app.adapter.HomePagerAdapter;
import com.cynofen.app.base.CyraRoActivity;

public class HomeActivity extends CyraRoActivity {

    ViewPager viewPager;

    /**
     * Overlay image that MyConcertsFragment moves and shows over its list; it stays hidden except
     * while a concert row is expanded.
     */
    ImageView expandedImageView;

    private boolean expanded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_home, false);

        setupActionBar();

        // Size the expanded image like a concert list item
        int imageHeight = (int) getResources().getDimension(R.dimen.list_item_concert_l);
        // Only the height is changed, so the overlay matches a list row and the fragment's
        // position animation can line it up with a row thumbnail.
        expandedImageView.setLayoutParams(ScreenUtil.resizeLayoutParams(expandedImageView.getLayoutParams(), imageHeight));

        // The adapter gets one title per entry in the navigation_titles array, so that array
        // decides the page count.
        HomePagerAdapter pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.navigation_titles));

        viewPager.setAdapter(pagerAdapter);
        // Index 1 is the second page; the pager opens there rather than on the first.
        viewPager.setCurrentItem(1);
    }

    private void setupActionBar() {
        final ActionBar actionBar = getSupportActionBar();

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        // Inflated with no parent, so its own root layout params are not applied; the MATCH_PARENT
        // params built above are passed in when it is set as the custom view instead.
        final View customNav = LayoutInflater.from(this).inflate(R.layout.toolbar_layout, null);

        View btnAccount = customNav.findViewById(R.id.btn_account);

        View btnSearch = customNav.findViewById(R.id.btn_search);

        btnAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, AccountActivity.class);
                startActivity(intent);

                // Called right after startActivity so this transition replaces the default one for
                // that launch; account and search each use their own enter animation with the same
                // exit animation.
                overridePendingTransition(R.anim.slide_fade_in_left, R.anim.hold);
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, SearchActivity.class);
                startActivity(intent);

                overridePendingTransition(R.anim.slide_fade_in_right, R.anim.hold);
            }
        });

        // Set up your ActionBar
        actionBar.setCustomView(customNav, params);
        // Without this flag the action bar does not show the custom view that was just set.
        actionBar.setDisplayShowCustomEnabled(true);

    }
}
