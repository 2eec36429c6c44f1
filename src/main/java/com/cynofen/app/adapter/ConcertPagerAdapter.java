/*
 * Builds one page view per concert for a ViewPager. Each page is inflated from list_cell_concert,
 * then sized and filled by a ConcertPagerViewAttacher. It also gets a click handler that opens
 * ConcertDetailActivity with that concert as an extra. The page view itself is the key object
 * returned to the pager, so isViewFromObject compares by identity and destroyItem removes that
 * same view.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cynofen.app.R;
import com.cynofen.app.activity.concert.ConcertDetailActivity;
import com.cynofen.app.adapter.viewholder.ConcertPagerViewAttacher;

import java.util.ArrayList;
import java.util.List;

/**
 * Current Concert PagerAdapter . for create pager items
 */
public class ConcertPagerAdapter extends PagerAdapter {

    /**
     *inflater for create item
     */
    private LayoutInflater inflater;

    /**
     *data list for concert item
     */
    private List<ConcertBaseEntity> concerts;

    Context context;

    public ConcertPagerAdapter(Context context, ArrayList<ConcertBaseEntity> concerts) {
        // Rejects both a null and an empty list, so a newly built adapter always reports at least
        // one page.
        if(concerts==null || concerts.size()==0){
            throw new IllegalArgumentException(" concert list must not be null");
        }
        this.context=context;
        this.inflater = LayoutInflater.from(context);
        this.concerts = concerts;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = inflater.inflate(R.layout.list_cell_concert, container, false);
        ConcertPagerViewAttacher concertViewAttacher=new ConcertPagerViewAttacher(context,view);

        // The position indexes straight into the list; the entity is final so the click listener
        // below can capture it.
        final ConcertBaseEntity entity = concerts.get(position);

        concertViewAttacher.bind(entity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ConcertDetailActivity.class);
                // The concert travels under the key PARA_CONCERT_BASE_KEY, so whatever reads it
                // must use the same key.
                intent.putExtra("PARA_CONCERT_BASE_KEY",entity);
                context.startActivity(intent);
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return concerts.size();
    }

}
