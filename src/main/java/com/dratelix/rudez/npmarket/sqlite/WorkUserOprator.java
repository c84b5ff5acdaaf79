/*
 * Static wrappers around the WorkUserTable DAO from App.getDaoInstant(): clear, insert or replace,
 * delete by id_auto or by entity, update, and look up work users by shop id, by string id or all
 * rows. No state is kept here, so every method is one call on the shared DAO session.
 */
package com.dratelix.rudez.npmarket.sqlite;

import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.dao.WorkUserTableDao;
import com.dratelix.rudez.npmarket.sqlite.entity.WorkUserTable;

import java.util.List;

public class WorkUserOprator {
    public static void clear() {
        App.getDaoInstant().getWorkUserTableDao().deleteAll();
    }
    /**
     * insertOrReplace overwrites a row sharing the same key and returns the stored row's key.
     */
    public static Long insertWorkUserTable(WorkUserTable workUserTable){
        return App.getDaoInstant().getWorkUserTableDao().insertOrReplace(workUserTable);
    }

    public static void deleteWorkUserTable( long id_auto) {
        App.getDaoInstant().getWorkUserTableDao().deleteByKey(id_auto);
    }
    public static void deleteWorkUserTable(WorkUserTable WorkUserTable) {
        App.getDaoInstant().getWorkUserTableDao().delete(WorkUserTable);
    }

    public static void updateWorkUserTable(WorkUserTable WorkUserTable){
        App.getDaoInstant().getWorkUserTableDao().update(WorkUserTable);
    }

    /**
     * Returns every work user whose ShopId equals the argument; the list is empty when the shop
     * has none.
     */
    public static List<WorkUserTable> queryWorkUserTable(String shopId){
        return App.getDaoInstant().getWorkUserTableDao().queryBuilder()
                .where(WorkUserTableDao.Properties.ShopId.eq(shopId)).list();
    }

    public static List<WorkUserTable> queryAll(){
        return App.getDaoInstant().getWorkUserTableDao().loadAll();
    }
    /**
     * An empty id returns null without querying; otherwise unique() expects at most one user per
     * id.
     */
    public static WorkUserTable queryOne(String id){
        if (MiscUtil.empty(id)) {
            return null;
        } else {
            return App.getDaoInstant().getWorkUserTableDao().queryBuilder().where(WorkUserTableDao.Properties.Id.eq(id))
                    .unique();
        }
    }


}
