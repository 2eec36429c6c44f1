/*
 * Pages through an array of image URLs, one page per URL. Each page is inflated from
 * pager_cell_image and its ImageView is filled by Picasso from the URL at that position. Its
 * progress view is hidden from the Picasso callback. The inflated view is both added to the
 * container and returned as the page's key, so isViewFromObject compares by identity and a removes
 * that view.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynofen.app.R;
import com.squareup.picasso.Picasso;

public class ImagePagerAdapter extends PagerAdapter {

    private String[] imageUrls;
    private Context context;
    private LayoutInflater inflater;

    public ImagePagerAdapter(Context context, String[] imageUrls) {
        this.context=context;
        this.imageUrls=imageUrls;
        // A null array is rejected here because getCount reads its length directly; an empty array
        // gives zero pages.
        if(this.imageUrls==null){
            throw  new IllegalArgumentException("image array must not be null");
        }
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.pager_cell_image, container, false);

        ImageView imageView=(ImageView)view.findViewById(R.id.imageview);
        imageView.setLayoutParams(imageView.getLayoutParams());
        // Final so that the callback methods below can reach it after the load completes.
        final View progressView=view.findViewById(R.id.progressbar);

        // Hide the progress indicator whether the image loads or fails
        Picasso.with(context)
            .load(imageUrls[position])
            .into(imageView, new com.squareup.picasso.Callback() {
                @Override
                public void a() {
                    progressView.setVisibility(View.GONE);
                }

                @Override
                public void b() {
                    progressView.setVisibility(View.GONE);
                }
            });
        container.addView(view);

        return view;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    /**
     * Replaces the array that later getCount and instantiateItem calls read from.
     */
    public void setImageUrls(String[] imageUrls){
        this.imageUrls=imageUrls;
    }
}
