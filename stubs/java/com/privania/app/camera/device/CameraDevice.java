/*
 * Stand-in for the phone's camera device (the hardware and its driver cannot run here): opening
 * it always succeeds and taking a picture gives a plain frame of the asked size, filled with one
 * solid colour that changes with each shot.
 */
package com.privania.app.camera.device;

import android.graphics.Bitmap;
import android.graphics.Color;

public class CameraDevice {
    private static final int[] COLOURS = {Color.rgb(0x3F, 0x51, 0xB5), Color.rgb(0x00, 0x96, 0x88), Color.rgb(0xFF, 0x98, 0x00)};
    private static int shots = 0;

    public static CameraDevice open() {
        return new CameraDevice();
    }

    public Bitmap takePicture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(COLOURS[shots++ % COLOURS.length]);
        return bitmap;
    }

    public void release() {
    }
}
