package com.common.util;

import android.os.Environment;

import java.io.File;

/**
 * Folders of the camera module: the system camera folder and the folder processed photos are saved in.
 */
public class FileUtils {
    private static FileUtils mInstance = new FileUtils();

    public static FileUtils getInst() {
        return mInstance;
    }

    public String getSystemPhotoPath() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").getAbsolutePath();
    }

    public String getPhotoSavedPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "CyraRo/photos");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
