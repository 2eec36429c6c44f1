/*
 * Creates the SQLite database "search" with one table, also named search, holding an autoincrement
 * _id and a text keyword column. The version comes from the caller, and onUpgrade does nothing, so
 * existing tables are left as they are.
 */
package com.cynofen.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索记录的数据库
 * <p/>
 * version 当前数据库的版本号，如果修改了表结构，在数据库升级的时候，需要将版本号+1，然后在onUpgrade()函数中，编辑升级数据库的操作
 */
public class SearchHistoryOpenHelper extends SQLiteOpenHelper {

    private static final String CREATE_DB = "create table search(_id integer primary key autoincrement,keyword text)";

    public SearchHistoryOpenHelper(Context context, int version) {
        super(context, "search", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_DB);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
