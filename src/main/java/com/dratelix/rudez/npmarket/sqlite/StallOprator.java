/*
 * Static wrappers around the StallTable DAO from App.getDaoInstant(): clear, insert or replace,
 * delete by id_auto or by entity, update, and read stalls by id or all at once. There is no state
 * here; each call goes directly to the shared DAO session.
 */
package com.dratelix.rudez.npmarket.sqlite;

import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.dao.StallTableDao;
import com.dratelix.rudez.npmarket.sqlite.entity.StallTable;

import java.util.List;

public class StallOprator {
    public static void clear() {
        App.getDaoInstant().getStallTableDao().deleteAll();
    }
    public static Long insertStallTable(StallTable StallTable){
        return App.getDaoInstant().getStallTableDao().insertOrReplace(StallTable);
    }

    public static void deleteStallTable( long id_auto) {
        App.getDaoInstant().getStallTableDao().deleteByKey(id_auto);
    }
    public static void deleteStallTable(StallTable StallTable) {
        App.getDaoInstant().getStallTableDao().delete(StallTable);
    }

    public static void updateStallTable(StallTable StallTable){
        App.getDaoInstant().getStallTableDao().update(StallTable);
    }

    /**
     * Filters on the same Id column as queryOne but returns a list and skips the empty-id check,
     * so an empty id still runs the query.
     */
    public static List<StallTable> queryStallTable(String id){
        return App.getDaoInstant().getStallTableDao().queryBuilder()
                .where(StallTableDao.Properties.Id.eq(id)).list();
    }

    public static List<StallTable> queryAll(){
        return App.getDaoInstant().getStallTableDao().loadAll();
    }
    /**
     * An empty id returns null; otherwise unique() expects at most one stall per id.
     */
    public static StallTable queryOne(String id){
        if (MiscUtil.empty(id)) {
            return null;
        } else {
            return App.getDaoInstant().getStallTableDao().queryBuilder().where(StallTableDao.Properties.Id.eq(id))
                    .unique();
        }
    }


}
