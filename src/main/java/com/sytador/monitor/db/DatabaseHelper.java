/*
 * Defines the schema of the o2o.db SQLite file and lets SQLiteOpenHelper decide when to build it.
 * A fresh install runs onCreate, which makes all four tables; a file with an older version number
 * runs onUpgrade, which adds only those of the tips and two history tables that tabIsExist does
 * not find in sqlite_master. Neither path drops a table or deletes rows.
 */
package com.sytador.monitor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Public so DBManager can build its SQL; renaming one points the app at a different on-disk
     * table.
     */
    public static final String TABLE_NAME = "o2opush";//推送消息表名
    public static final String O2O_ORDER_SEARCH_HISTORY = "ordersearchhistory";//查询单号历史
    public static final String O2O_RECEIVE_ORDER_SEARCH_HISTORY = "receiveOrdersearchhistory";//叫单查询单号历史
    public static final String O2OTIPS = "o2otips";//提示表
    private static final String DATABASE_NAME = "o2o.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices holding an older file.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * Lets a caller pick file name, cursor factory and version; DBManager uses the one-argument
     * constructor instead.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * 创建数据库
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 创建所有表
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("CREATE TABLE [" + TABLE_NAME + "] (");
        // _id is filled automatically when inserts pass null for it; the remaining seven TEXT
        // columns must keep the order DBManager's positional inserts rely on.
        sBuffer.append("[_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ");
        sBuffer.append("[alert] TEXT,");
        sBuffer.append("[isURL] TEXT,");
        sBuffer.append("[url] TEXT,");
        sBuffer.append("[detailContent] TEXT,");
        sBuffer.append("[messageID] TEXT,");
        sBuffer.append("[pushTime] TEXT,");
        sBuffer.append("[isRead] TEXT)");
        db.execSQL(sBuffer.toString());

        StringBuffer sBuffer1 = new StringBuffer();
        // No key: the single history column is the whole row, so duplicates are stored and only
        // collapsed when read with DISTINCT.
        sBuffer1.append("CREATE TABLE [" + O2O_ORDER_SEARCH_HISTORY + "] (");
        sBuffer1.append("[history] TEXT)");
        db.execSQL(sBuffer1.toString());

        StringBuffer sBuffer2 = new StringBuffer();
        sBuffer2.append("CREATE TABLE [" + O2O_RECEIVE_ORDER_SEARCH_HISTORY + "] (");
        sBuffer2.append("[history] TEXT)");
        db.execSQL(sBuffer2.toString());


        StringBuffer sBuffer3 = new StringBuffer();
        sBuffer3.append("CREATE TABLE [" + O2OTIPS + "] (");
        sBuffer3.append("[_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ");
        sBuffer3.append("[msgID] TEXT,");
        sBuffer3.append("[msgTitle] TEXT,");
        sBuffer3.append("[msgContent] TEXT)");
        db.execSQL(sBuffer3.toString());
    }

    /**
     * Ignores oldVersion and newVersion and checks each table instead, so running it on a schema
     * that already has all three tables changes nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (!tabIsExist(db, O2OTIPS)) {
            StringBuffer sBuffer3 = new StringBuffer();
            sBuffer3.append("CREATE TABLE [" + O2OTIPS + "] (");
            sBuffer3.append("[_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ");
            sBuffer3.append("[msgID] TEXT,");
            sBuffer3.append("[msgTitle] TEXT,");
            sBuffer3.append("[msgContent] TEXT)");
            db.execSQL(sBuffer3.toString());
        }
        if (!tabIsExist(db, O2O_ORDER_SEARCH_HISTORY)) {
            StringBuffer sBuffer1 = new StringBuffer();
            sBuffer1.append("CREATE TABLE [" + O2O_ORDER_SEARCH_HISTORY + "] (");
            sBuffer1.append("[history] TEXT)");
            db.execSQL(sBuffer1.toString());
        }
        if (!tabIsExist(db, O2O_RECEIVE_ORDER_SEARCH_HISTORY)) {
            StringBuffer sBuffer2 = new StringBuffer();
            sBuffer2.append("CREATE TABLE [" + O2O_RECEIVE_ORDER_SEARCH_HISTORY + "] (");
            sBuffer2.append("[history] TEXT)");
            db.execSQL(sBuffer2.toString());
        }
    }

    /**
     * 判断数据库中是否存在表
     */
    public boolean tabIsExist(SQLiteDatabase dbInfo, String tabName) {
        // Stays false for a null name, no matching row or any query error; a false result makes
        // onUpgrade attempt CREATE TABLE.
        boolean result = false;
        if (tabName == null) {
            return false;
        }
        try {
            String[] column = {"count(*) as c"};// 包含的列
            String seletion = "type ='table' and name=?";// 查询条件
            // The name is trimmed before the equality match against sqlite_master, so " o2otips "
            // matches o2otips.
            String[] args = {tabName.trim()};// 参数
            Cursor cursor = dbInfo.query("sqlite_master", column, seletion,
                    args, null, null, null, null);
            if (cursor.moveToNext()) {
                // count(*) yields exactly one row, so its value decides: 1 when the table exists,
                // 0 otherwise.
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
