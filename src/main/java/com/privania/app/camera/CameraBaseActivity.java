/*
 * Base class of the camera screens. onCreate adds each screen to CameraManager's list and
 * onDestroy takes it out, so CameraManager.close() can finish all open camera screens together.
 * setContentView looks up the title bar after the layout is inflated. One progress dialog is
 * created lazily and reused, and alerts are handed to ActivityHelper.
 */
package com.privania.app.camera;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.customview.CommonTitleBar;
import com.github.skykai.privania.R;
import com.privania.base.ActivityHelper;

/**
 * Base of the camera screens: a title bar, a progress dialog and alerts; registers every camera
 * screen with {@link CameraManager} so that posting can close the whole chain.
 */
public class CameraBaseActivity extends AppCompatActivity {

    protected CommonTitleBar titleBar;
    private ProgressDialog progressDialog;
    private ActivityHelper activityHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityHelper = new ActivityHelper(this);
        // Registered here and removed in onDestroy, so the manager only holds screens that have
        // not been destroyed.
        CameraManager.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Layouts are expected to contain title_layout; without it findViewById gives null and
        // titleBar stays null.
        titleBar = (CommonTitleBar) findViewById(R.id.title_layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving the activity's window.
        hideProgressDialog();
        CameraManager.getInstance().removeActivity(this);
    }

    public void showProgressDialog(boolean cancelable) {
        // One dialog per screen is reused; each call only updates whether it can be cancelled.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void alert(String title, String msg, String positive, DialogInterface.OnClickListener positiveListener,
                      String negative, DialogInterface.OnClickListener negativeListener, Boolean cancelOutside) {
        activityHelper.alert(title, msg, positive, positiveListener, negative, negativeListener, cancelOutside);
    }

    /**
     * Back button of the title bar.
     */
    public void onBackClicked(View v) {
        // Finishes this screen only, not the rest of the camera chain.
        finish();
    }
}
