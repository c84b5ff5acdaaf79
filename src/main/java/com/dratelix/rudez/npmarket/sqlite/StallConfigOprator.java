/*
 * Static wrappers around the StallConfigTable DAO from App.getDaoInstant(): clear, insert or
 * replace, delete by id_auto or by entity, update, and query by shop id, by string id or all rows.
 * It keeps no state; each method is a single call on the shared DAO session.
 */
package com.dratelix.rudez.npmarket.sqlite;

import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.dao.StallConfigTableDao;
import com.dratelix.rudez.npmarket.sqlite.entity.StallConfigTable;

import java.util.List;

public class StallConfigOprator {
    public static void clear() {
        App.getDaoInstant().getStallConfigTableDao().deleteAll();
    }
    /**
     * Stores the entity, replacing a row with the same key if one exists, and returns that row's
     * key.
     */
    public static Long insertStallConfigTable(StallConfigTable StallConfigTable){
        return App.getDaoInstant().getStallConfigTableDao().insertOrReplace(StallConfigTable);
    }

    public static void deleteStallConfigTable( long id_auto) {
        App.getDaoInstant().getStallConfigTableDao().deleteByKey(id_auto);
    }
    public static void deleteStallConfigTable(StallConfigTable StallConfigTable) {
        App.getDaoInstant().getStallConfigTableDao().delete(StallConfigTable);
    }

    public static void updateStallConfigTable(StallConfigTable StallConfigTable){
        App.getDaoInstant().getStallConfigTableDao().update(StallConfigTable);
    }

    /**
     * A shop may own many stall configs, so this returns a list, empty when the shop has none.
     */
    public static List<StallConfigTable> queryStallConfigTable(String shopId){
        return App.getDaoInstant().getStallConfigTableDao().queryBuilder()
                .where(StallConfigTableDao.Properties.ShopId.eq(shopId)).list();
    }

    public static List<StallConfigTable> queryAll(){
        return App.getDaoInstant().getStallConfigTableDao().loadAll();
    }
    /**
     * An empty id gives null; otherwise unique() expects at most one config per id.
     */
    public static StallConfigTable queryOne(String id){
        if (MiscUtil.empty(id)) {
            return null;
        } else {
            return App.getDaoInstant().getStallConfigTableDao().queryBuilder().where(StallConfigTableDao.Properties.Id.eq(id))
                    .unique();
        }
    }


}
