/*
 * Reads the device's MediaStore for local music and images and turns rows into app entities.
 * getMusicFiles scans audio rows and keeps MPEG tracks whose artist is known and not on a resource
 * exclusion list. It hands each accepted track to the caller's blocking queue as it goes, so a
 * consumer can work while the scan continues, and also collects a list and the artist names.
 * getPhotoFiles queries all image files newest first, copies each row into a PhotoEntity and logs
 * every row.
 */
package com.cyraro.app.lib.util;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.CursorLoader;

import com.cyraro.app.lib.R;
import com.cyraro.app.lib.model.liveshot.PhotoEntity;
import com.cyraro.app.lib.model.local.LocalMusicEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;

public class MediaUtil {

    /**
     * Passes a fresh list for artist names, so only the returned list and the queue reach the
     * caller.
     */
    public static List<LocalMusicEntity> getMusicFiles(Activity context, Uri uri, @NonNull BlockingQueue<LocalMusicEntity> infos) {
        return getMusicFiles(context, uri, infos, new ArrayList<String>());
    }

    public static List<LocalMusicEntity> getMusicFiles(Activity context, Uri uri, @NonNull BlockingQueue<LocalMusicEntity> infos, @NonNull ArrayList<String> singers) {

        // A null activity yields null rather than an empty list.
        if (context == null) return null;

        List<LocalMusicEntity> musicEntityList = new ArrayList<LocalMusicEntity>();
        List<String> excludeSingerNames = Arrays.asList(context.getResources().getStringArray(
                R.array.exclude_singer_names));
        String[] projection = {"*"};
        // Limits rows to those MediaStore flags as music.
        String seletions = MediaStore.Audio.AudioColumns.IS_MUSIC + " !=0";

        Cursor cur = null;
        // managedQuery hands the cursor's lifecycle to the activity, so the cursor is not closed
        // here.
        cur = context.managedQuery(uri,
                projection, seletions, null, null);
        if (cur != null && cur.moveToFirst()) {

            int type;
            do {
                type = cur.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.MIME_TYPE);
                String musicType = cur.getString(type);
                // Only "audio/mpeg" rows are kept; other audio types are skipped.
                if (musicType.equals("audio/mpeg")) {

                    LocalMusicEntity music = getMediaInfo(cur);
                    //检测内容中的有效性，把不想显示的过滤掉

                    if (!"<unknown>".equals(music.getSinger()) && !excludeSingerNames.contains(music.getSinger())) {
                        try {
                            // put blocks while a bounded queue is full, so the scan moves at the
                            // consumer's pace. singers keeps duplicates, one name per accepted
                            // track.
                            infos.put(music);
                            musicEntityList.add(music);
                            singers.add(music.getSinger());
                        } catch (InterruptedException e) {
                            // On interruption the interrupt flag is restored and scanning stops;
                            // tracks accepted so far are still returned.
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }
                }
            } while (cur.moveToNext());

        }
        return musicEntityList;
    }

    /**
     * Builds the entity from the artist column alone.
     */
    private static LocalMusicEntity getMediaInfo(Cursor cur) {
        LocalMusicEntity media = null;
        String fileName = "";
        fileName = cur.getString(cur
                .getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DISPLAY_NAME));

        String artist = cur.getString(cur
                .getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST));

        media = new LocalMusicEntity(artist);
        return media;
    }

    /**
     * Runs the query on the calling thread, because loadInBackground performs it directly instead
     * of scheduling it.
     */
    public static ArrayList<PhotoEntity> getPhotoFiles(Activity context) {

        ArrayList<PhotoEntity> photoEntities = new ArrayList<>();

        String[] projection = {
                MediaStore.Files.FileColumns._ID,                     // int
                MediaStore.Files.FileColumns.DATA,                    //String
                MediaStore.Files.FileColumns.MEDIA_TYPE,              //int
                MediaStore.Files.FileColumns.MIME_TYPE,               //String
                MediaStore.Files.FileColumns.TITLE,                   //String
                MediaStore.Files.FileColumns.DISPLAY_NAME,            //String
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,   //String
                MediaStore.Files.FileColumns.DATE_ADDED,              //long
                MediaStore.Files.FileColumns.DATE_MODIFIED,           //long
                MediaStore.Images.ImageColumns.DATE_TAKEN,            //long
                MediaStore.Images.ImageColumns.DESCRIPTION,           //String
                MediaStore.Images.ImageColumns.LATITUDE,
                MediaStore.Images.ImageColumns.LONGITUDE,
                MediaStore.Images.ImageColumns.ORIENTATION            //int
        };

        // Restricts the Files table to images, so other media types on the external volume are
        // left out.
        String seletions = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        Uri uri = MediaStore.Files.getContentUri("external");

        // Sorted newest first by DATE_ADDED, which MediaStore keeps in seconds.
        CursorLoader loader = new CursorLoader(context, uri, projection, seletions,
                null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
        Cursor cur = loader.loadInBackground();

        if (cur != null && cur.moveToFirst()) {

            do {
                int id = cur.getInt(cur.getColumnIndex(MediaStore.Files.FileColumns._ID));
                String title = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
                String data = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                String mimeType = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                String displayName = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME));
                String bucketDisPlayName = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));

                long dateAdded = cur.getLong(cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED));
                long dateMpdified = cur.getLong(cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED));
                // DATE_TAKEN is read through the video column constant, which names the same
                // column as the projected image one; the value is only logged and never stored.
                long dateToken = cur.getLong(cur.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATE_TAKEN));


                String des = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DESCRIPTION));
                double lat = cur.getDouble(cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.LATITUDE));
                double lng = cur.getDouble(cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.LONGITUDE));
                int orientation = cur.getInt(cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION));

                PhotoEntity photoEntity = new PhotoEntity();
                photoEntity.setId(id);
                photoEntity.setTitle(title);
                photoEntity.setPath(data);
                photoEntity.setMimeType(mimeType);
                photoEntity.setDisplayName(displayName);
                photoEntity.setBucketDisPlayName(bucketDisPlayName);
                photoEntity.setDateAdded(dateAdded);
                photoEntity.setDateMpdified(dateMpdified);
                photoEntity.setDes(des);
                photoEntity.setLat(lat);
                photoEntity.setLng(lng);
                photoEntity.setOrientation(orientation);
                // Entities keep the cursor order, newest first.
                photoEntities.add(photoEntity);

                // Logs every field of each row, including the file path and the location.
                LogUtil.i("Information :\n" +
                                "ID :" + id + "\n" +
                                "title :" + title + "\n" +
                                "Data :" + data + "\n" +
                                "mimeType :" + mimeType + "\n" +
                                "displayName :" + displayName + "\n" +
                                "bucketDisPlayName :" + bucketDisPlayName + "\n" +
                                "dateAdded :" + dateAdded + "\n" +
                                "dateMpdified :" + dateMpdified + "\n" +
                                "dateToken :" + dateToken + "\n" +
                                "des :" + des + "\n" +
                                "lat :" + lat + "\n" +
                                "lng :" + lng + "" +
                                "orientation :" + orientation
                );

            } while (cur.moveToNext());
        }

        // Closes the cursor after all rows are copied; when the query gives no cursor or no rows,
        // an empty list is returned.
        if (cur != null) {
            cur.close();
        }
        return photoEntities;
    }
}
