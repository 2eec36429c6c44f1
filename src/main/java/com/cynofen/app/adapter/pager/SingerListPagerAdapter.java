/*
 * Shows one singer per ViewPager page. Each page inflates pager_cell_singer and hands it to a
 * SingerPagerViewHolder, which binds the entity at that position together with the tracking
 * callback. The inflated view itself is the page's key object.
 */
package com.cynofen.app.adapter.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.listener.TrackingSingerCallBack;
import com.cyraro.app.lib.model.singer.SingerBaseEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.SingerPagerViewHolder;

import java.util.List;

public class SingerListPagerAdapter extends PagerAdapter {

    private LayoutInflater mLayoutInflater;

    private Context mContext;

    private List<SingerBaseEntity> mSingerBaseEntities;

    private TrackingSingerCallBack mTrackingSingerCallBack;

    /**
     * The list is kept by reference, not copied, and must be non-null because getCount reads its
     * size on every call.
     */
    public SingerListPagerAdapter(final Context context, List<SingerBaseEntity> singerBaseEntities, final TrackingSingerCallBack trackingClickedListener){
        this.mContext = context;
        this.mSingerBaseEntities = singerBaseEntities;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mTrackingSingerCallBack = trackingClickedListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated against the container so it gets layout params, but not attached, because
        // instantiateItem adds it itself right after binding.
        final View view = mLayoutInflater.inflate(R.layout.pager_cell_singer, container, false);
        final SingerPagerViewHolder singerPagerViewHolder = new SingerPagerViewHolder(mContext, view);
        singerPagerViewHolder.bindData(mSingerBaseEntities.get(position), mTrackingSingerCallBack);
        container.addView(view);
        // Returning the view lets isViewFromObject match by identity and lets destroyItem cast the
        // key straight back to a View.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mSingerBaseEntities.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
