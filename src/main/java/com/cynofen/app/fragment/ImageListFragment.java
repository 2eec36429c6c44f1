/*
 * Inflates fragment_image_list and binds this fragment to the root view with ButterKnife;
 * onActivityCreated only calls the superclass.
 */
package com.cynofen.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoFragment;

public class ImageListFragment extends CyraRoFragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View root= inflater.inflate(R.layout.fragment_image_list, container, false);
        ButterKnife.bind(this,root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
