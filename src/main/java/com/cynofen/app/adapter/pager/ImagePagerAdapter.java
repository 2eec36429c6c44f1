/*
 * Shows a swipeable set of images from an array of image strings, one page per entry.
 * instantiateItem inflates a page with an image view and a progress bar and starts a Picasso load
 * through PicassoUtil. The progress bar is hidden when the load ends either way. The page view
 * itself is the key object, so isViewFromObject compares identity and destroyItem removes that
 * same view.
 */
package com.cynofen.app.adapter.pager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cynofen.app.R;
import com.squareup.picasso.Callback;

public class ImagePagerAdapter extends PagerAdapter {

    private @NonNull String[] mImageStrings;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public ImagePagerAdapter(Context context, @NonNull String[] imageStrings){
        super();
        mContext = context;
        mImageStrings = imageStrings;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public String[] getImageStrings() {
        return mImageStrings;
    }

    /**
     * Swaps the array that getCount and instantiateItem read; this method sends no change
     * notification.
     */
    public void setImageStrings(@NonNull String[] imageStrings) {
        mImageStrings = imageStrings;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_cell_image, container, false);
        final ImageView imageView = (ImageView) itemView.findViewById(R.id.imageview);
        final View progressBar = itemView.findViewById(R.id.progressbar);

        // The progress bar is hidden on error as well as on success, so a failed image leaves the
        // page without a spinner.
        PicassoUtil.load(mContext, mImageStrings[position]).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
            }
        });

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The array is marked non-null, so the count is read without a null check.
        return mImageStrings.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
