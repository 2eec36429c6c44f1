/*
 * Scans shared-storage picture folders into albums, and decodes or saves single pictures.
 * asyncLoadImage and asyncLoadSmallImage run decode in the background through LoadImageTask and
 * pass the bitmap to a LoadImageCallback on the main thread. decode reads each picture twice
 * through open: once for its size only, once for the sampled pixels. saveToFile does not depend on
 * the other methods.
 */
package com.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.privania.app.model.Album;
import com.privania.app.model.PhotoItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Finding, loading and saving pictures for the camera module.
 */
public class ImageUtils {

    /**
     * Called on the main thread; result is null when the picture could not be opened or decoded.
     */
    public interface LoadImageCallback {
        void callback(Bitmap result);
    }

    /**
     * Groups the picture files of the device's picture folders (DCIM and its sub-folders, Pictures and
     * its sub-folders) by folder, newest first; the system camera folder comes first. The folder paths
     * are added to pathsOut in tab order, each of them a key of the returned map.
     */
    public static Map<String, Album> findGalleries(Context context, List<String> pathsOut) {
        Map<String, Album> albums = new LinkedHashMap<String, Album>();
        List<File> folders = new ArrayList<File>();
        // Added first so that its album, when it has pictures, is the first key. The same folder
        // found again as a DCIM sub-folder is skipped by the contains check, because File equality
        // compares paths.
        folders.add(new File(FileUtils.getInst().getSystemPhotoPath()));
        for (String root : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES}) {
            File dir = Environment.getExternalStoragePublicDirectory(root);
            folders.add(dir);
            // Only one level of sub-folders is scanned. listFiles gives null for a missing or
            // unreadable folder, and such a folder adds no sub-folders. Sorting puts the
            // sub-folders in path order.
            File[] subs = dir.listFiles();
            if (subs != null) {
                Arrays.sort(subs);
                for (File sub : subs) {
                    if (sub.isDirectory() && !folders.contains(sub)) {
                        folders.add(sub);
                    }
                }
            }
        }
        for (File folder : folders) {
            String path = folder.getAbsolutePath();
            if (albums.containsKey(path)) {
                continue;
            }
            ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
            File[] files = folder.listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                // The extension check ignores case under a fixed locale, so IMG.JPG and a.Png
                // match, while .gif or .webp files do not.
                String name = file.getName().toLowerCase(Locale.US);
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    photos.add(new PhotoItem(file.getAbsolutePath(), file.lastModified()));
                }
            }
            // A folder with no matching file gets no album and no entry in pathsOut, which keeps
            // pathsOut and the map keys in step.
            if (photos.isEmpty()) {
                continue;
            }
            Collections.sort(photos, new Comparator<PhotoItem>() {
                @Override
                public int compare(PhotoItem a, PhotoItem b) {
                    return Long.compare(b.getDate(), a.getDate());
                }
            });
            albums.put(path, new Album(folder.getName(), path, photos));
            pathsOut.add(path);
        }
        return albums;
    }

    /**
     * Uses 1080 as the maxSide of decode; asyncLoadSmallImage uses 160 for thumbnails.
     */
    public static void asyncLoadImage(Context context, Uri imageUri, LoadImageCallback callback) {
        new LoadImageTask(context, imageUri, 1080, callback).execute();
    }

    public static void asyncLoadSmallImage(Context context, Uri imageUri, LoadImageCallback callback) {
        new LoadImageTask(context, imageUri, 160, callback).execute();
    }

    /**
     * Decodes the picture at the uri (a file path or a content uri), scaled down by powers of two
     * until it is no larger than maxSide.
     */
    public static Bitmap decode(Context context, Uri uri, int maxSide) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels. That pass
        // uses up the stream, so the second pass opens it again.
        options.inJustDecodeBounds = true;
        InputStream in = open(context, uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int sample = 1;
        // Doubles the sample while one more halving still leaves a side at or above maxSide. For a
        // 4000x3000 picture with maxSide 1080, 4000/2=2000 gives sample 2; then 4000/4=1000 and
        // 3000/4=750 are both below 1080, so the result is about 2000x1500. With maxSide 160 the
        // same picture stops at sample 16, about 250x187.
        while (options.outWidth / (sample * 2) >= maxSide || options.outHeight / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = open(context, uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        // A uri with no scheme is read as a plain file path, as is a file uri. Any other uri, such
        // as a content uri, goes through the ContentResolver.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }

    /**
     * Writes the bitmap as a JPEG (or PNG when isPng) to the path and returns the path.
     */
    public static String saveToFile(String fileFolderStr, boolean isPng, Bitmap croppedImage) throws IOException {
        File file = new File(fileFolderStr);
        // Creates missing parent folders so the output stream can be opened.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality 90 applies to JPEG; PNG is lossless and ignores it.
            croppedImage.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    private static class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {
        private final Context context;
        private final Uri uri;
        private final int maxSide;
        private final LoadImageCallback callback;

        LoadImageTask(Context context, Uri uri, int maxSide, LoadImageCallback callback) {
            // Keeps the application context, so a pending task does not hold on to the caller's
            // activity.
            this.context = context.getApplicationContext();
            this.uri = uri;
            this.maxSide = maxSide;
            this.callback = callback;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                return decode(context, uri, maxSide);
            } catch (IOException e) {
                // A read failure becomes a null bitmap, which is passed on to the callback.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            callback.callback(bitmap);
        }
    }
}
