/*
 * Opens the camera device when the screen is created and releases it when the screen is destroyed.
 * The capture button takes a 1080x1080 picture, saves it to the photo folder under a random file
 * name and starts the photo processing screen with that file as data. The album button starts the
 * album screen instead. Each started screen gets a copy of this screen's own intent extras, which
 * is how incoming values travel on.
 */
package com.privania.app.camera.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.common.util.FileUtils;
import com.common.util.ImageUtils;
import com.cyraro.app.lib.util.ToastUtil;
import com.github.skykai.privania.R;
import com.privania.app.camera.CameraBaseActivity;
import com.privania.app.camera.device.CameraDevice;

import java.io.File;
import java.util.UUID;

/**
 * Takes a photo with the camera, or goes to the album; the photo then goes to the filter screen.
 * The concert id and the publish type are passed along the chain.
 */
public class CameraActivity extends CameraBaseActivity {
    private CameraDevice cameraDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        cameraDevice = CameraDevice.open();
        findViewById(R.id.take_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CameraActivity.this, AlbumActivity.class);
                intent.putExtras(getIntent());
                startActivity(intent);
            }
        });
    }

    private void takePicture() {
        Bitmap picture = cameraDevice.takePicture(1080, 1080);
        // Any exception from saving or from starting the next screen is shown as a toast with its
        // message, and no screen is started.
        try {
            // The random UUID name keeps each capture from overwriting an earlier file in the same
            // folder.
            String path = ImageUtils.saveToFile(FileUtils.getInst().getPhotoSavedPath() + "/" + UUID.randomUUID() + ".jpg",
                    false, picture);
            Intent intent = new Intent(this, PhotoProcessActivity.class);
            intent.putExtras(getIntent());
            intent.setData(Uri.fromFile(new File(path)));
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showError(this, e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // The release is paired with the open in onCreate and happens before the superclass
        // teardown.
        cameraDevice.release();
        super.onDestroy();
    }
}
