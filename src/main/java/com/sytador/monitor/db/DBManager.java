/*
 * Wraps one writable SQLite connection, opened in the constructor through DatabaseHelper, and
 * offers insert, read, mark and clear operations on the four tables that helper defines: push
 * messages, tips and two single-column search-history lists. Each read walks a DISTINCT cursor
 * from queryTheCursor into a fresh list and closes it, while each insert runs in its own
 * transaction. Every method shares the db field, so closeDB has to be the last call made on an
 * instance.
 */
package com.sytador.monitor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
    private DatabaseHelper helper;
    /**
     * Single connection used by every method; it stays open until closeDB is called.
     */
    private SQLiteDatabase db;

    /**
     * getWritableDatabase makes the helper run onCreate or onUpgrade when needed, so the tables
     * exist before any other method runs.
     */
    public DBManager(Context context) {
        helper = new DatabaseHelper(context);
        db = helper.getWritableDatabase();
    }

    /**
     * Wraps one message in a single-element list so it goes through the same transactional insert
     * that batches use.
     */
    public void adduser(pushVo push) {
        List<pushVo> pushVos = new ArrayList<pushVo>();
        pushVos.add(push);
        add(pushVos);
    }

    /**
     * add push messages
     *
     * @param pushVos
     */
    public void add(List<pushVo> pushVos) {
        // One transaction covers the whole list: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of the batch.
        db.beginTransaction(); // 开始事务
        try {
            for (pushVo person : pushVos) {
                // The leading null lets SQLite assign _id; the seven values are positional and
                // must stay in the table's column order: alert, isURL, url, detailContent,
                // messageID, pushTime, isRead.
                db.execSQL("INSERT INTO " + DatabaseHelper.TABLE_NAME + " VALUES(null, ?, ?, ?, ?, ?, ?, ?)",
                        new Object[]{person.alert,
                                person.isURL,
                                person.url,
                                person.detailContent,
                                person.messageID,
                                person.pushTime,
                                person.isRead});
            }
            db.setTransactionSuccessful(); // 设置事务标志为成功，当结束事务时就会提交事务
        } finally {
            db.endTransaction(); // 结束事务
        }
    }

    public void addTips(TipsVo tipsVo) {
        db.beginTransaction(); // 开始事务
        try {
            // The null fills _id, and tipsVo.id lands in the msgID column, which querTipsVoList
            // reads back into id.
            db.execSQL("INSERT INTO " + DatabaseHelper.O2OTIPS + " VALUES(null, ?, ?, ?)",
                    new Object[]{tipsVo.id,
                            tipsVo.msgTitle,
                            tipsVo.msgContent});
            db.setTransactionSuccessful(); // 设置事务标志为成功，当结束事务时就会提交事务
        } finally {
            db.endTransaction(); // 结束事务
        }
    }

    /**
     * Rows come from a DISTINCT query, but each row has its own _id, so a tip stored twice is
     * returned twice.
     */
    public List<TipsVo> querTipsVoList() {
        ArrayList<TipsVo> persons = new ArrayList<TipsVo>();
        Cursor c = queryTheCursor(DatabaseHelper.O2OTIPS);
        while (c.moveToNext()) {
            TipsVo person = new TipsVo();
            person.id = c.getString(c.getColumnIndex("msgID"));
            person.msgTitle = c.getString(c.getColumnIndex("msgTitle"));
            person.msgContent = c.getString(c.getColumnIndex("msgContent"));
            persons.add(person);
        }
        c.close();
        return persons;
    }

    /**
     * set isRead of the push message to "0"
     *
     * @param push
     */
    public void updateAge(pushVo push) {
        // Stores the string "0"; every row sharing this messageID is updated, and none if no row
        // matches.
        ContentValues cv = new ContentValues();
        cv.put("isRead", "0");
        db.update(DatabaseHelper.TABLE_NAME, cv, "messageID = ?", new String[]{push.messageID});
    }

    /**
     * query all push messages, return list
     *
     * @return List<pushVo>
     */
    public List<pushVo> query() {
        // Columns are looked up by name, so the column order does not matter; a null column gives
        // a null field.
        ArrayList<pushVo> persons = new ArrayList<pushVo>();
        Cursor c = queryTheCursor(DatabaseHelper.TABLE_NAME);
        while (c.moveToNext()) {
            pushVo person = new pushVo();
            person.alert = c.getString(c.getColumnIndex("alert"));
            person.isURL = c.getString(c.getColumnIndex("isURL"));
            person.url = c.getString(c.getColumnIndex("url"));
            person.detailContent = c.getString(c.getColumnIndex("detailContent"));
            person.messageID = c.getString(c.getColumnIndex("messageID"));
            person.pushTime = c.getString(c.getColumnIndex("pushTime"));
            person.isRead = c.getString(c.getColumnIndex("isRead"));
            persons.add(person);
        }
        c.close();
        return persons;
    }

    /**
     * query all distinct rows of a table, return cursor
     *
     * @return Cursor
     */
    private Cursor queryTheCursor(String tableName) {
        // distinct=true with no column list, filter or ordering returns every column of every row
        // with duplicates dropped; for the single-column history tables a repeated search string
        // appears once. The caller must close the cursor.
        Cursor c = db.query(true, tableName, null, null,
                null, null, null, null, null);
        return c;
    }

    /**
     * delete all rows of a table
     */
    public void deleTable(String tableName) {
        // A null where-clause removes every row but keeps the table, so later inserts still work.
        db.delete(tableName, null , null);
    }

    /**
     * close database
     */
    public void closeDB() {
        // After this the shared connection is closed and no other method of this manager can be
        // used.
        db.close();
    }

    public void addHistory(String history) {
        db.beginTransaction(); // 开始事务
        try {
            // The history table has a single column, so one value fills the whole row.
            db.execSQL("INSERT INTO " + DatabaseHelper.O2O_ORDER_SEARCH_HISTORY + " VALUES(?)",
                    new Object[]{history});
            db.setTransactionSuccessful(); // 设置事务标志为成功，当结束事务时就会提交事务
        } finally {
            db.endTransaction(); // 结束事务
        }
    }

    public void addPollingHistory(String history) {
        db.beginTransaction(); // 开始事务
        try {
            // Same as addHistory but targets the receive-order history table.
            db.execSQL("INSERT INTO " + DatabaseHelper.O2O_RECEIVE_ORDER_SEARCH_HISTORY + " VALUES(?)",
                    new Object[]{history});
            db.setTransactionSuccessful(); // 设置事务标志为成功，当结束事务时就会提交事务
        } finally {
            db.endTransaction(); // 结束事务
        }
    }

    /**
     * query all search history, return list
     *
     * @return List<String>
     */
    public List<String> queryHistoryList() {
        ArrayList<String> lists = new ArrayList<String>();
        // Because the query is DISTINCT, a search string added several times is listed once; no
        // ORDER BY is given, so the order is whatever SQLite returns.
        Cursor c = queryTheCursor(DatabaseHelper.O2O_ORDER_SEARCH_HISTORY);
        while (c.moveToNext()) {
            String history = c.getString(c.getColumnIndex("history"));
            lists.add(history);
        }
        c.close();
        return lists;
    }

    /**
     * query all receive order search history, return list
     *
     * @return List<String>
     */
    public List<String> queryPollingHistoryList() {
        ArrayList<String> lists = new ArrayList<String>();
        // Same DISTINCT behaviour as queryHistoryList, read from the receive-order history table.
        Cursor c = queryTheCursor(DatabaseHelper.O2O_RECEIVE_ORDER_SEARCH_HISTORY);
        while (c.moveToNext()) {
            String history = c.getString(c.getColumnIndex("history"));
            lists.add(history);
        }
        c.close();
        return lists;
    }
    /**
     * delete search history
     */
    public void deleHistory() {
        deleTable(DatabaseHelper.O2O_ORDER_SEARCH_HISTORY);
    }

    /**
     * delete receive order search history
     */
    public void deleteReceiveHistory() {
        deleTable(DatabaseHelper.O2O_RECEIVE_ORDER_SEARCH_HISTORY);
    }

}
