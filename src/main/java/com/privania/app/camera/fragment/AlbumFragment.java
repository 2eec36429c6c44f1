/*
 * Shows the pictures from its arguments as a grid of 200x200 centre-cropped thumbnails, which
 * Picasso loads from their file paths. newInstance packs the list as parcelables, together with an
 * int, into the argument bundle. onCreateView reads the list back into the photos field, and both
 * the adapter and the click listener index that field by grid position. A tap turns the tapped
 * item's path into a file URI and starts the crop screen through the hosting activity, so the
 * result reaches that activity's onActivityResult rather than this fragment.
 */
package com.privania.app.camera.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.github.skykai.privania.R;
import com.privania.app.camera.ui.CropPhotoActivity;
import com.privania.app.model.PhotoItem;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the pictures of one album; a tap opens the crop screen, whose result (6709) the album
 * screen hands to the filter screen.
 */
public class AlbumFragment extends Fragment {
    private ArrayList<PhotoItem> photos;

    /**
     * The arguments are read only in onCreateView, so a fragment made with the plain constructor
     * has no list to show; build it through this method.
     */
    public static Fragment newInstance(ArrayList<PhotoItem> photos, int publishType) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("photos", photos);
        args.putInt("PARA_LIVE_SHOT_EDIT_PHOTO_VIDEO_KEY", publishType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is read on every view creation, so photos is set before the adapter first asks for
        // getCount.
        photos = getArguments().getParcelableArrayList("photos");
        GridView grid = (GridView) inflater.inflate(R.layout.fragment_album, container, false);
        grid.setAdapter(new GalleryAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CropPhotoActivity.class);
                intent.setData(Uri.fromFile(new File(photos.get(position).getImageUri())));
                // The request starts on the activity, not on the fragment, so the activity
                // receives the result under request code 6709 exactly as given here.
                getActivity().startActivityForResult(intent, 6709);
            }
        });
        return grid;
    }

    private class GalleryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public PhotoItem getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, which holds only while photos keeps its order.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; only a null convertView is inflated from the
            // layout.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.gallery_sample_image);
            // Every call starts a new load, so a recycled view shows the picture of its new
            // position. resize with centerCrop scales a 400x300 picture to about 267x200 and keeps
            // its middle 200 pixels of width.
            Picasso.with(parent.getContext()).load(new File(getItem(position).getImageUri()))
                    .resize(200, 200).centerCrop().into(image);
            return convertView;
        }
    }
}
