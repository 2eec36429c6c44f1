/*
 * Shows a pager of concert schedule pages, one for each concert entity in the list given to the
 * constructor. Each page inflates its layout and builds a fresh view holder that binds the entity
 * and the tracking callback. The view is then added to the container. The page view is its own
 * key, so isViewFromObject compares identity and destroyItem removes that view.
 */
package com.cynofen.app.adapter.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.listener.TrackingConcertCallBack;
import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.SchedulePagerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SchedulePagerAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<ConcertBaseEntity> mBaseEntities;
    private TrackingConcertCallBack mTrackingConcertCallBack;

    public SchedulePagerAdapter(Context context, ArrayList<ConcertBaseEntity> entities, TrackingConcertCallBack callBack){
        super();
        // Both a null list and an empty list are rejected, so getCount is at least 1 for any
        // instance.
        if(entities == null || entities.size() == 0){
            throw  new IllegalArgumentException(" concert list must not be null");
        }
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mBaseEntities = entities;
        mTrackingConcertCallBack = callBack;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_cell_schedule, container, false);
        // The holder is local and not kept; the bound view is what the pager holds on to.
        SchedulePagerViewHolder attacher = new SchedulePagerViewHolder(mContext, itemView);
        ConcertBaseEntity concertBaseEntity = mBaseEntities.get(position);
        attacher.bindData(concertBaseEntity, mTrackingConcertCallBack);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Reads the list passed in by reference, so later changes to that list change the count.
        return mBaseEntities.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
