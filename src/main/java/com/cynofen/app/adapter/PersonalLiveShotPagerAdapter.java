/*
 * Pages between two live-shot fragments and titles each tab from a format string. Position 1 is
 * the collected list and every other position is the posted list. Each fragment is created once
 * from the response entity and user held at that moment, and the same instance is then returned on
 * later calls. setLiveShotResponseEntity therefore only changes the counts in titles built
 * afterwards, not fragments that already exist. The page count follows the length of the titles
 * array.
 */
package com.cynofen.app.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.liveshot.PersonalLiveShotResponseEntity;
import com.cynofen.app.ui.fragment.liveshot.PersonalBaseFragment;
import com.cynofen.app.ui.fragment.liveshot.PersonalCollectLiveShotFragment;
import com.cynofen.app.ui.fragment.liveshot.PersonalPostLiveShotFragment;

public class PersonalLiveShotPagerAdapter extends FragmentStatePagerAdapter {


    private PersonalLiveShotResponseEntity liveShotResponseEntity;

    public void setLiveShotResponseEntity(PersonalLiveShotResponseEntity liveShotResponseEntity) {
        this.liveShotResponseEntity = liveShotResponseEntity;
    }

    private String[]                       mTitles;
    private PersonalPostLiveShotFragment   postLiveShotFragment;
    private PersonalCollectLiveShotFragment collectLiveShotFragment;
    private UserBaseEntity userBaseEntity;

    public PersonalLiveShotPagerAdapter(FragmentManager fm, String[] mTitles,
                                        PersonalLiveShotResponseEntity liveShotResponseEntity,
                                        UserBaseEntity userBaseEntity) {
        super(fm);
        this.mTitles = mTitles;
        this.liveShotResponseEntity = liveShotResponseEntity;
        this.userBaseEntity = userBaseEntity;
    }

    @Override
    public PersonalBaseFragment getItem(int position) {
        PersonalBaseFragment fragment;
        // Any position other than 1 falls into default, so extra titles would all reuse the posted
        // fragment.
        switch (position) {
            case 1:
                if (collectLiveShotFragment == null) {
                    collectLiveShotFragment = PersonalCollectLiveShotFragment.
                            newInstance(liveShotResponseEntity, userBaseEntity);
                }
                fragment = collectLiveShotFragment;
                break;
            default:
                if (postLiveShotFragment == null) {
                    postLiveShotFragment = PersonalPostLiveShotFragment.
                            newInstance(liveShotResponseEntity, userBaseEntity);
                }
                fragment = postLiveShotFragment;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 1:
                // mTitles[position] is a format pattern. Position 1 is filled with the tracked
                // count and the others with the user's own count. Both read the current response
                // entity, which must not be null.
                title = String.format(mTitles[position],
                        liveShotResponseEntity.getTracked_liveshots_count());
                break;
            default:
                title = String.format(mTitles[position],
                        liveShotResponseEntity.getMy_liveshots_count());
                break;
        }

        return title;
    }


    @Override
    public int getCount() {
        return mTitles.length;
    }

}
