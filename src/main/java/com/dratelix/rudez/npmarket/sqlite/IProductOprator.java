/*
 * Static wrappers around the IProductTable DAO taken from App.getDaoInstant(): wipe every row,
 * insert or replace, delete by key or by entity, update, and look up by shop id, by string id or
 * all rows at once. The class keeps no state of its own; each call goes straight to the shared DAO
 * session.
 */
package com.dratelix.rudez.npmarket.sqlite;

import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.dao.IProductTableDao;
import com.dratelix.rudez.npmarket.sqlite.entity.IProductTable;

import java.util.List;

public class IProductOprator {
    public static void clear() {
        App.getDaoInstant().getIProductTableDao().deleteAll();
    }
    /**
     * insertOrReplace overwrites any stored row with the same key instead of adding a second one,
     * and returns the key of the stored row.
     */
    public static Long insertIProductTable(IProductTable IProductTable){
        return App.getDaoInstant().getIProductTableDao().insertOrReplace(IProductTable);
    }

    public static void deleteIProductTable( long id_auto) {
        App.getDaoInstant().getIProductTableDao().deleteByKey(id_auto);
    }
    public static void deleteIProductTable(IProductTable IProductTable) {
        App.getDaoInstant().getIProductTableDao().delete(IProductTable);
    }

    public static void updateIProductTable(IProductTable IProductTable){
        App.getDaoInstant().getIProductTableDao().update(IProductTable);
    }

    /**
     * Uses unique(), so a shop id is expected to match at most one product row; no match gives
     * null.
     */
    public static IProductTable queryIProductTable(String shopId){
        return App.getDaoInstant().getIProductTableDao().queryBuilder()
                .where(IProductTableDao.Properties.ShopId.eq(shopId)).unique();
    }

    public static List<IProductTable> queryAll(){
        return App.getDaoInstant().getIProductTableDao().loadAll();
    }
    public static IProductTable queryOne(String id){
        // An empty id returns null without querying the table.
        if (MiscUtil.empty(id)) {
            return null;
        } else {
            return App.getDaoInstant().getIProductTableDao().queryBuilder().where(IProductTableDao.Properties.Id.eq(id))
                    .unique();
        }
    }


}
