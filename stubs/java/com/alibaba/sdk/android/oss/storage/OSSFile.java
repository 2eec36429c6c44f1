// Stand-in for the old Aliyun OSS Android SDK file object (com.alibaba.sdk.android.oss.storage.OSSFile).
// A small working replacement: the upload is an HTTP PUT of the file to
// System.getProperty("cyraro.host") + "/oss/" + objectKey on a background thread, where the server
// stand-in stores it and serves it back by GET at the same path.
package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class OSSFile {
    private final String objectKey;
    private File uploadFile;
    private String contentType;

    public OSSFile(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setUploadFilePath(String path, String contentType) throws FileNotFoundException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        this.uploadFile = file;
        this.contentType = contentType;
    }

    /**
     * Whatever its name, each call sends the whole file in one PUT, so a failed upload starts
     * over; the OSS SDK's resumable upload sends the file in parts and can continue from the last
     * finished part.
     */
    public void ResumableUploadInBackground(final SaveCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    upload(callback);
                } catch (Exception e) {
                    callback.onFailure(objectKey, new OSSException(objectKey, e));
                    return;
                }
                callback.onSuccess(objectKey);
            }
        }, "oss-upload-" + objectKey).start();
    }

    private void upload(SaveCallback callback) throws IOException {
        if (uploadFile == null) {
            throw new FileNotFoundException("no upload file set");
        }
        StringBuilder path = new StringBuilder();
        for (String segment : objectKey.split("/")) {
            if (path.length() > 0) {
                path.append('/');
            }
            path.append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
        }
        // The request carries no signature or credentials, unlike the OSS SDK, which signs each
        // request with the access key.
        URL url = new URL(System.getProperty("cyraro.host", "") + "/oss/" + path);
        int total = (int) uploadFile.length();
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(total);
            if (contentType != null) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            InputStream in = new FileInputStream(uploadFile);
            try {
                OutputStream out = connection.getOutputStream();
                byte[] buffer = new byte[16 * 1024];
                int sent = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    sent += n;
                    callback.onProgress(objectKey, sent, total);
                }
                out.close();
            } finally {
                in.close();
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("upload of " + objectKey + " answered HTTP " + code);
            }
        } finally {
            connection.disconnect();
        }
    }
}
