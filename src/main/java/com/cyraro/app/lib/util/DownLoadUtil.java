/*
 * Downloads an APK through the system DownloadManager and offers to install it when done.
 * downloadAndInstall enqueues the request and registers a DownloadReceiver on the application
 * context, holding the returned download id. The receiver matches completion broadcasts against
 * that id, opens the package installer view on success, and then unregisters itself. Clicks on the
 * download notification open the system downloads list instead.
 */
package com.cyraro.app.lib.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

public class DownLoadUtil {

    public static void downloadAndInstall(Context context, String url, String fileName, String versionCode) {
        DownloadManager downloadManager = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(url));
        // The file is saved in the app's external files directory, named by versionCode alone.
        request.setTitle(fileName)
                .setDestinationInExternalFilesDir(context, "/",
                        "/" + versionCode);
        // The APK MIME type is set on the request, and the install intent later uses the same type
        // on the stored file.
        request.setMimeType("application/vnd.android.package-archive");
        long refernece = downloadManager.enqueue(request);

        // Each call registers its own receiver tied to its own download id, so several downloads
        // can be tracked at once.
        DownloadReceiver receiver = new DownloadReceiver(refernece);

        //设置广播过滤器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registering on the application context lets the receiver outlive the calling screen
        // until its download completes.
        context.getApplicationContext().registerReceiver(receiver, intentFilter);

    }

    private static class DownloadReceiver extends BroadcastReceiver {

        private long mDownloadId;

        public DownloadReceiver(long downloadId) {
            mDownloadId = downloadId;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The system sends a completion broadcast for every download, so only the one whose id
            // matches this receiver is handled; 0 is the fallback when the id extra is absent.
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())
                    && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0) == mDownloadId) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(mDownloadId);
                DownloadManager manager = (DownloadManager) context
                        .getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor c = manager.query(query);
                try {
                    // An empty cursor skips the install. Whatever the status, the receiver
                    // unregisters after this block once its own download completes.
                    if (c.moveToFirst()) {
                        int status = c.getInt(c
                                .getColumnIndex(DownloadManager.COLUMN_STATUS));
                        String fileUri = c.getString(c
                                .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        switch (status) {
                            case DownloadManager.STATUS_SUCCESSFUL: {
                                Intent install = new Intent(
                                        Intent.ACTION_VIEW);

                                install.setDataAndType(Uri.parse(fileUri),
                                        "application/vnd.android.package-archive");
                                // NEW_TASK is needed because the activity is started from a
                                // non-activity context.
                                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                PackageManager manager1 = context
                                        .getPackageManager();
                                List<ResolveInfo> infos = manager1
                                        .queryIntentActivities(install, 0);
                                // Starting only when some activity resolves the intent avoids an
                                // ActivityNotFoundException.
                                if (infos.size() > 0) {
                                    context.getApplicationContext()
                                            .startActivity(install);
                                }
                                break;
                            }
                            case DownloadManager.STATUS_PAUSED:
                            case DownloadManager.STATUS_PENDING:
                            case DownloadManager.STATUS_RUNNING:
                            case DownloadManager.STATUS_FAILED:
                            default:
                                break;
                        }
                    }
                } finally {
                    c.close();
                }
                // 完成后取消广播注册
                context.getApplicationContext().unregisterReceiver(this);
            } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
                Intent viewDownloadIntent = new Intent(
                        DownloadManager.ACTION_VIEW_DOWNLOADS);

                viewDownloadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PackageManager pm = context
                        .getPackageManager();
                List<ResolveInfo> info = pm
                        .queryIntentActivities(viewDownloadIntent, 0);
                if (info.size() > 0) {
                    context.getApplicationContext().startActivity(viewDownloadIntent);
                }
            }
        }
    }
}
