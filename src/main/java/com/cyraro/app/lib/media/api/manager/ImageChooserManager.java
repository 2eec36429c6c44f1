package com.cyraro.app.lib.media.api.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.cyraro.app.lib.media.api.ChooserType;
import com.cyraro.app.lib.media.api.ChosenImage;
import com.cyraro.app.lib.media.api.callback.ImageChooserListener;
import com.cyraro.app.lib.media.api.callback.MediaChooserListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image from the gallery (ChooserType.REQUEST_PICK_PICTURE, ACTION_GET_CONTENT) or takes
 * one with the camera (REQUEST_CAPTURE_PICTURE, ACTION_IMAGE_CAPTURE), optionally crops it
 * (REQUEST_CODE_CROP_IMAGE, com.android.camera.action.CROP), copies it into the app's picture
 * folder and hands a ChosenImage to the listener. choose() starts the picker with the chooser
 * type as request code; the caller passes its onActivityResult data to crop(...) or submit(...).
 * The listener is called from a worker thread.
 */
public class ImageChooserManager {

    private static final String CROP_ACTION = "com.android.camera.action.CROP";
    private static final int CROP_SIZE = 400;

    private final Activity mActivity;
    private final Fragment mFragment;
    private final int mType;
    private final boolean mKeepFiles;
    private boolean mNeedCrop;
    private boolean mOptionEnabled;
    private ImageChooserListener mListener;
    private File mCaptureFile;
    private File mCropFile;

    /**
     * @param type      ChooserType.REQUEST_PICK_PICTURE or REQUEST_CAPTURE_PICTURE
     * @param keepFiles true keeps the images in the app's files folder, false in its cache folder
     */
    public ImageChooserManager(Activity activity, int type, boolean keepFiles) {
        this(activity, null, type, keepFiles);
    }

    public ImageChooserManager(Fragment fragment, int type, boolean keepFiles) {
        this(fragment.getActivity(), fragment, type, keepFiles);
    }

    private ImageChooserManager(Activity activity, Fragment fragment, int type, boolean keepFiles) {
        mActivity = activity;
        mFragment = fragment;
        mType = type;
        mKeepFiles = keepFiles;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        mListener = listener;
    }

    public void setMediaChooserListener(MediaChooserListener listener) {
        mListener = listener;
    }

    public void setNeedCrop(boolean needCrop) {
        mNeedCrop = needCrop;
    }

    public boolean isNeedCrop() {
        return mNeedCrop;
    }

    /**
     * When enabled, the gallery pick shows the system app chooser instead of the default app.
     */
    public void setOptionEnabled(boolean optionEnabled) {
        mOptionEnabled = optionEnabled;
    }

    public boolean isFragmentMode() {
        return mFragment != null;
    }

    /**
     * Starts the gallery or the camera for result, with the chooser type as request code.
     */
    public void choose() throws Exception {
        if (mListener == null) {
            throw new IllegalStateException("ImageChooserListener not set");
        }
        Intent intent;
        if (mType == ChooserType.REQUEST_PICK_PICTURE) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (mOptionEnabled) {
                intent = Intent.createChooser(intent, null);
            }
        } else if (mType == ChooserType.REQUEST_CAPTURE_PICTURE) {
            mCaptureFile = newImageFile("CAPTURE");
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCaptureFile));
        } else {
            throw new IllegalArgumentException("Unsupported chooser type " + mType);
        }
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, mType);
        } else {
            mActivity.startActivityForResult(intent, mType);
        }
    }

    /**
     * Copies the picked or taken image and starts the crop activity on the copy, for result
     * REQUEST_CODE_CROP_IMAGE. Without a crop activity on the device the image is submitted
     * uncropped.
     */
    public void crop(Activity activity, int requestCode, Intent data) {
        File source;
        try {
            source = readResult(requestCode, data);
            mCropFile = newImageFile("CROP");
        } catch (IOException e) {
            mListener.onError(e.getMessage());
            return;
        }
        Intent intent = new Intent(CROP_ACTION);
        intent.setDataAndType(Uri.fromFile(source), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCropFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            deliver(new ChosenImage(source.getAbsolutePath(), source.getAbsolutePath()));
            return;
        }
        try {
            activity.startActivityForResult(intent, ChooserType.REQUEST_CODE_CROP_IMAGE);
        } catch (ActivityNotFoundException e) {
            deliver(new ChosenImage(source.getAbsolutePath(), source.getAbsolutePath()));
        }
    }

    public void submitFromFragment(Fragment fragment, int requestCode, Intent data) {
        submit(requestCode, data);
    }

    /**
     * Hands the result of the picker, the camera or the crop to the listener, on a worker thread.
     */
    public void submit(final int requestCode, final Intent data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = readResult(requestCode, data).getAbsolutePath();
                    mListener.onImageChosen(new ChosenImage(path, path));
                } catch (IOException e) {
                    mListener.onError(e.getMessage());
                }
            }
        }, "ImageChooser").start();
    }

    private void deliver(final ChosenImage image) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mListener.onImageChosen(image);
            }
        }, "ImageChooser").start();
    }

    /**
     * The image file that a result stands for: the camera's or the crop's output file when it was
     * written, else a copy of the returned content uri, else the returned thumbnail bitmap.
     */
    private File readResult(int requestCode, Intent data) throws IOException {
        File output = requestCode == ChooserType.REQUEST_CAPTURE_PICTURE ? mCaptureFile
                : requestCode == ChooserType.REQUEST_CODE_CROP_IMAGE ? mCropFile : null;
        if (output != null && output.length() > 0) {
            return output;
        }
        if (data != null && data.getData() != null) {
            File copy = newImageFile("IMG");
            copy(data.getData(), copy);
            return copy;
        }
        if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            File copy = newImageFile("IMG");
            OutputStream out = new FileOutputStream(copy);
            try {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return copy;
        }
        throw new IOException("No image returned");
    }

    private void copy(Uri uri, File target) throws IOException {
        InputStream in = mActivity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot read " + uri);
        }
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private File newImageFile(String prefix) throws IOException {
        Context context = mActivity.getApplicationContext();
        File dir = mKeepFiles ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : context.getExternalCacheDir();
        if (dir == null) {
            dir = mKeepFiles ? context.getFilesDir() : context.getCacheDir();
        }
        dir = new File(dir, "chosen");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }
}
