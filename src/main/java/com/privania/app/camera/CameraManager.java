package com.privania.app.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyraro.app.lib.util.IntentUtils;
import com.privania.app.camera.ui.CameraActivity;

import java.util.Stack;

/**
 * Opens the camera chain (camera, album, crop, filter) and keeps its screens so that they can all
 * be closed once the live shot is posted.
 */
public class CameraManager {
    private static CameraManager mInstance = new CameraManager();
    private Stack<Activity> cameras = new Stack<Activity>();

    public static CameraManager getInstance() {
        return mInstance;
    }

    public void openCamera(Context context, int publishType) {
        openCamera(context, -1, publishType);
    }

    /**
     * A concert id of -1 is not passed on, so the editor asks the user to relate a concert.
     */
    public void openCamera(Context context, long concertId, int publishType) {
        Intent intent = new Intent(context, CameraActivity.class);
        if (concertId != -1) {
            IntentUtils.putParamConcertId(intent, concertId);
        }
        intent.putExtra("PARA_LIVE_SHOT_EDIT_PHOTO_VIDEO_KEY", publishType);
        context.startActivity(intent);
    }

    public void close() {
        for (Activity act : cameras) {
            act.finish();
        }
        cameras.clear();
    }

    public void addActivity(Activity act) {
        cameras.add(act);
    }

    public void removeActivity(Activity act) {
        cameras.remove(act);
    }
}
