/*
 * Keeps values for string keys in a memory map and copies Serializable ones into one file per key,
 * which get reads back and memoizes after a restart. One shared instance is reached through
 * getsInstance. If it is created before init, it has no directory and works from memory only, and
 * init replaces it with an empty disk-backed one. putHistory adds a notification step: after
 * storing, it calls every listener registered under that key with the keyword.
 */
package com.cyraro.app.lib.cache;

import android.content.Context;

import com.cyraro.app.lib.model.search.SearchHistoryEntity;
import com.cyraro.app.lib.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Key-value cache kept in memory and, for Serializable values, on disk: one file per key under
 * the app cache dir, so values outlive the process. init(Context) is called by the application at
 * start; before it the cache holds values in memory only.
 */
public class FileCache {

    private static final String DIR_NAME = "file_cache";
    private static FileCache sInstance;

    private final File mDir;
    private final Map<String, Object> mMemory = new HashMap<>();
    /**
     * Listeners per key, called only by putHistory, not by put or remove.
     */
    private final Map<String, List<OnFileCacheedListener<String>>> mCallBacks = new HashMap<>();

    public interface OnFileCacheedListener<T> {
        void onChanged(T result);
    }

    private FileCache(File dir) {
        mDir = dir;
        if (mDir != null) {
            mDir.mkdirs();
        }
    }

    public static synchronized void init(Context context) {
        // Replaces any instance already made, so values held only in memory before this call are
        // no longer seen.
        sInstance = new FileCache(new File(context.getApplicationContext().getCacheDir(), DIR_NAME));
    }

    public static synchronized FileCache getsInstance() {
        if (sInstance == null) {
            sInstance = new FileCache(null);
        }
        return sInstance;
    }

    /**
     * The value under key, from memory or else from disk; null when there is none.
     */
    public synchronized Object get(String key) {
        // containsKey, not a null check, decides a memory hit, because get has already memoized
        // each value it read.
        if (mMemory.containsKey(key)) {
            return mMemory.get(key);
        }
        File file = fileOf(key);
        if (file == null || !file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(file);
            in = new ObjectInputStream(fileIn);
            Object value = in.readObject();
            mMemory.put(key, value);
            return value;
        } catch (Exception e) {
            LogUtil.e("FileCache", "read " + key + ": " + e);
            return null;
        } finally {
            close(in);
            close(fileIn);
        }
    }

    /**
     * Stores value under key; a null value removes the key.
     */
    public synchronized void put(String key, Object value) {
        if (value == null) {
            remove(key);
            return;
        }
        mMemory.put(key, value);
        File file = fileOf(key);
        if (file == null) {
            return;
        }
        // A value that is not Serializable is kept in memory only. Its old file is deleted so a
        // later process does not read an outdated value.
        if (!(value instanceof Serializable)) {
            file.delete();
            return;
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(value);
        } catch (Exception e) {
            LogUtil.e("FileCache", "write " + key + ": " + e);
            // A failed write is deleted so no partial file is read back later.
            file.delete();
        } finally {
            close(out);
        }
    }

    public synchronized void remove(String key) {
        mMemory.remove(key);
        File file = fileOf(key);
        if (file != null) {
            file.delete();
        }
    }

    /**
     * Stores the search history under key, then tells the key's listeners the keyword searched.
     */
    public void putHistory(String key, SearchHistoryEntity history, String keyword) {
        put(key, history);
        List<OnFileCacheedListener<String>> listeners;
        synchronized (this) {
            // The listeners are copied under the lock and called outside it, so a listener may add
            // or remove callbacks without changing the list being walked.
            listeners = mCallBacks.containsKey(key) ? new ArrayList<>(mCallBacks.get(key)) : null;
        }
        if (listeners != null) {
            for (OnFileCacheedListener<String> listener : listeners) {
                listener.onChanged(keyword);
            }
        }
    }

    public synchronized void addCallBack(String key, OnFileCacheedListener<String> listener) {
        List<OnFileCacheedListener<String>> listeners = mCallBacks.get(key);
        if (listeners == null) {
            listeners = new ArrayList<>();
            mCallBacks.put(key, listeners);
        }
        listeners.add(listener);
    }

    /**
     * Drops every listener of key.
     */
    public synchronized void removeCallBack(String key) {
        mCallBacks.remove(key);
    }

    private File fileOf(String key) {
        if (mDir == null || key == null) {
            return null;
        }
        // Characters not allowed in the name become "_", and the key's hash is appended so keys
        // that map to the same name still get different files; "a/b" and "a:b" both become "a_b"
        // plus different hex suffixes.
        return new File(mDir, key.replaceAll("[^A-Za-z0-9_.-]", "_") + "_" + Integer.toHexString(key.hashCode()));
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
