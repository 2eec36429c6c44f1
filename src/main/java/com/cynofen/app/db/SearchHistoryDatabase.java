package com.cynofen.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.cyraro.app.lib.model.base.SearchHistoryInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索记录数据库操作类
 */
public class SearchHistoryDatabase {
    private SearchHistoryOpenHelper helper;
    private Context context;
    /**
     * Created by the first getInstance call, and only the Context of that call is kept; later
     * calls ignore their Context argument.
     */
    private static SearchHistoryDatabase dao = null;

    private SearchHistoryDatabase(Context context) {
        // The Context is kept so that changes can be sent through its ContentResolver.
        this.context = context;
        helper = new SearchHistoryOpenHelper(context, 1);
    }

    public static SearchHistoryDatabase getInstance(Context context) {
        if (dao == null) {
            dao = new SearchHistoryDatabase(context);
        }
        return dao;
    }

    /**
     * 插入一条记录
     */
    public void add(String keyword) {
        // A null or empty keyword returns at once, with no write and no notification.
        if (TextUtils.isEmpty(keyword)) return;
        SQLiteDatabase db = null;
        List<SearchHistoryInfo> mLists;
        try {
            db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            //用户搜索的内容，应该添加到记录的第一条，所以先将该条数据进行删除，然后再添加
            if (isExit(keyword)) {
                // Removing every row with this keyword before the insert below means the keyword
                // is stored only once and moves to the newest position.
                delete(keyword, 0);
            } else {
                //判断当前是否已达到10条数据，达到10条的话移除最早的一条记录
                mLists = query(0);
                // query(0) returns rows oldest first. Example: with ten rows stored, index 0 is
                // the oldest; it is deleted, and the insert brings the count back to ten. Only one
                // row is removed per call.
                if (mLists.size() >= 10) {
                    delete(mLists.get(0).getKeyword(), 0);
                }
            }
            values.put("keyword", keyword);
            // The new row takes the next autoincrement _id, and that _id is what puts it first
            // after query() reverses the list.
            db.insert("search", null, values);
        } finally {
            // This closes the connection that the helpers above obtained from the same helper and
            // left open.
            db.close();
        }
        // This is reached only if nothing in the try block threw.
        context.getContentResolver().notifyChange(Uri.parse("content://search/history"), null);
    }

    /**
     * One list is reused by every query() call and cleared at its start, so a list returned
     * earlier changes on the next call.
     */
    private ArrayList<SearchHistoryInfo> mList;

    /**
     * 查询所有记录，最新的在前
     */
    public List<SearchHistoryInfo> query() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        SQLiteDatabase db = null;
        mList.clear();
        int id;
        String keyword;
        try {
            db = helper.getReadableDatabase();
            Cursor cursor = db.query("search", null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    id = cursor.getInt(cursor.getColumnIndex("_id"));
                    keyword = cursor.getString(cursor.getColumnIndex("keyword"));
                    mList.add(new SearchHistoryInfo(id, keyword));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            db.close();
        }
        // Reversing rows read in _id order puts the latest add first. Example: a(1), b(2), c(3)
        // come back as c, b, a.
        Collections.reverse(mList);
        return mList;
    }

    /**
     * 按插入顺序查询所有记录，不关闭数据库
     */
    public List<SearchHistoryInfo> query(int flag) {
        // Builds a fresh list in table order, oldest first, and leaves the database open so that
        // add can keep using its connection.
        List<SearchHistoryInfo> mList = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query("search", null, null, null, null, null, null);
        int id;
        String keyword;
        if (cursor.moveToFirst()) {
            do {
                id = cursor.getInt(cursor.getColumnIndex("_id"));
                keyword = cursor.getString(cursor.getColumnIndex("keyword"));

                mList.add(new SearchHistoryInfo(id, keyword));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mList;
    }

    /**
     * 根据关键词查询该记录是否存在
     */
    public boolean isExit(String keyword) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // The match is exact on keyword. The method returns true if at least one row matches, and
        // it does not close the database.
        Cursor cursor = db.query("search", null, "keyword = ?", new String[]{keyword}, null, null, null);
        boolean isExit = false;
        if (cursor.moveToFirst()) {
            isExit = true;
        }
        cursor.close();
        return isExit;
    }

    /**
     * 删除一条记录
     */
    public void delete(String keyword) {
        if (TextUtils.isEmpty(keyword)) return;
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            db.delete("search", "keyword = ?", new String[]{keyword});
            // The notification is sent before the finally block closes the database, and only if
            // the delete did not throw.
            context.getContentResolver().notifyChange(Uri.parse("content://search/history"), null);
        } finally {
            db.close();
        }

    }

    /**
     * 删除一条记录，不关闭数据库也不发送通知
     */
    public void delete(String keyword, int flag) {
        if (TextUtils.isEmpty(keyword)) return;
        // Leaves the database open and sends no notification. add relies on this while it holds
        // its own connection.
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("search", "keyword = ?", new String[]{keyword});
    }

    /**
     * 删除所有记录
     */
    public void deleteAll() {
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            // Removes every row. Because the table uses AUTOINCREMENT, later inserts continue
            // numbering from the old highest _id.
            db.delete("search", null, null);
        } finally {
            db.close();
        }
        context.getContentResolver().notifyChange(Uri.parse("content://search/history"), null);
    }

}
