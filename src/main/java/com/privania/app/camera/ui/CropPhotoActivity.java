/*
 * Loads the picture given as intent data asynchronously, cuts the largest centred square out of it
 * and shows that square as a preview. The title-bar confirm button writes the square to a new
 * UUID-named file and finishes with that file's URI. The square field links the two steps: confirm
 * does nothing until the load callback has set it. A failed load shows an error toast and closes
 * the screen without a result.
 */
package com.privania.app.camera.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.common.util.FileUtils;
import com.common.util.ImageUtils;
import com.cyraro.app.lib.util.ToastUtil;
import com.github.skykai.privania.R;
import com.privania.app.camera.CameraBaseActivity;

import java.io.File;
import java.util.UUID;

/**
 * Crops the picked picture to its centre square and returns it (result code RESULT_OK, data = the
 * cropped file) to the album screen, which asked for request code 6709.
 */
public class CropPhotoActivity extends CameraBaseActivity {
    private Bitmap square;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_photo);
        final ImageView preview = (ImageView) findViewById(R.id.crop_image);
        ImageUtils.asyncLoadImage(this, getIntent().getData(), new ImageUtils.LoadImageCallback() {
            @Override
            public void callback(Bitmap result) {
                if (result == null) {
                    ToastUtil.showError(CropPhotoActivity.this, getString(R.string.crop_load_fail));
                    finish();
                    return;
                }
                // The shorter side sets the square's size. For a 4000x3000 picture, side is 3000
                // and the offsets are (4000-3000)/2 = 500 and 0, so the middle 3000x3000 is kept.
                // A picture that is already square gives offsets of 0 and 0.
                int side = Math.min(result.getWidth(), result.getHeight());
                square = Bitmap.createBitmap(result, (result.getWidth() - side) / 2, (result.getHeight() - side) / 2, side, side);
                preview.setImageBitmap(square);
            }
        });
        titleBar.setRightTxtBtn(getString(R.string.confirm));
        titleBar.setRightBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCrop();
            }
        });
    }

    private void saveCrop() {
        // A confirm tap that comes before the load finishes, or after the load failed, is ignored.
        if (square == null) {
            return;
        }
        try {
            String path = ImageUtils.saveToFile(FileUtils.getInst().getPhotoSavedPath() + "/" + UUID.randomUUID() + ".jpg",
                    false, square);
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
            finish();
        } catch (Exception e) {
            // When saving fails, the screen stays open with the square still held, so confirm can
            // be tapped again.
            ToastUtil.showError(this, e.getMessage());
        }
    }
}
