/*
 * Creates a new page view for each position in instantiateItem and removes it in destroyItem, with
 * no reuse. The view itself is the key returned to the ViewPager, which is why isViewFromObject
 * compares by identity.
 */
package com.cynofen.app.adapter.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.model.account.RecommendUserEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.RecommendUserPagerViewHolder;

import java.util.ArrayList;

/**
 * One page per recommended user (the user with a concert of theirs), bound by
 * RecommendUserPagerViewHolder. The page holds the ids image / user_info_layout / info_layout
 * that RecommendUserTransformer moves.
 */
public class RecommendUsersPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<RecommendUserEntity> recommendUsers;

    public RecommendUsersPagerAdapter(Context context, ArrayList<RecommendUserEntity> recommendUsers) {
        this.context = context;
        this.recommendUsers = recommendUsers;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager.
        return recommendUsers == null ? 0 : recommendUsers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attach set to false so that it is added once, by the addView below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recommend_user_page, container, false);
        // A new holder is created per page and is not kept, so the page shows the user's data as
        // it was at creation time.
        new RecommendUserPagerViewHolder(context, view).bindData(recommendUsers.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the view that instantiateItem returned.
        container.removeView((View) object);
    }
}
