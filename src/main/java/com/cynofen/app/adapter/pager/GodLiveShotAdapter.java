/*
 * Supplies a four-tab pager of live-shot lists, where each tab is a new instance of the same
 * fragment. A "type" argument tells that fragment which list to show. getPageTitle maps the same
 * four positions to string resources. Because getItemPosition returns POSITION_NONE, a data-set
 * change makes the pager drop and rebuild every page.
 */
package com.cynofen.app.adapter.pager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cynofen.app.R;
import com.cynofen.app.ui.fragment.liveshot.AweSomeLiveShotHotFragment;

public class GodLiveShotAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private static final int TAB_COUNT = 4;
    /**
     * Reassigned on every getItem call, so it holds the most recently created fragment.
     */
    private AweSomeLiveShotHotFragment fragment;

    public GodLiveShotAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        fragment = new AweSomeLiveShotHotFragment();
        Bundle bundle = new Bundle();
        // Positions 0, 1 and 2 map to "hot", "new" and "video"; any other position, here 3, gets
        // "festival".
        if (position == 0){
            bundle.putString("type", "hot");
        }else if (position == 1){
            bundle.putString("type", "new");
        }else if (position == 2){
            bundle.putString("type", "video");
        }else {
            bundle.putString("type", "festival");
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return TAB_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? context.getString(R.string.main_simple_liveshot_hot) :
                position == 1 ? context.getString(R.string.main_simple_liveshot_new) :
                        position == 2 ? context.getString(R.string.main_simple_liveshot_mv) :
                                context.getString(R.string.main_simple_liveshot_music_fest);
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells the pager that no existing page keeps its position, so notifyDataSetChanged
        // recreates all of them.
        return POSITION_NONE;
    }
}
