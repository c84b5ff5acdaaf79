/*
 * Static wrappers around the SaleDetailTable DAO from App.getDaoInstant(): clear the table, insert
 * or replace, delete by id_auto or by entity, update, and read rows by product id, by string id or
 * all at once. No state is held here, so every caller sees whatever the shared DAO session holds.
 */
package com.dratelix.rudez.npmarket.sqlite;

import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.dao.SaleDetailTableDao;
import com.dratelix.rudez.npmarket.sqlite.entity.SaleDetailTable;

import java.util.List;

public class SaleDetailOprator {
    public static void clear() {
        App.getDaoInstant().getSaleDetailTableDao().deleteAll();
    }
    public static Long insertSaleDetailTable(SaleDetailTable SaleDetailTable){
        return App.getDaoInstant().getSaleDetailTableDao().insertOrReplace(SaleDetailTable);
    }

    /**
     * id_auto is handed to deleteByKey, so it serves as the DAO key for these rows.
     */
    public static void deleteSaleDetailTable( long id_auto) {
        App.getDaoInstant().getSaleDetailTableDao().deleteByKey(id_auto);
    }
    public static void deleteSaleDetailTable(SaleDetailTable SaleDetailTable) {
        App.getDaoInstant().getSaleDetailTableDao().delete(SaleDetailTable);
    }

    public static void updateSaleDetailTable(SaleDetailTable SaleDetailTable){
        App.getDaoInstant().getSaleDetailTableDao().update(SaleDetailTable);
    }

    /**
     * Returns every detail row whose IProductId equals the argument as a list, which is empty when
     * nothing matches; several rows per product are allowed here, unlike the unique() lookups.
     */
    public static List<SaleDetailTable> querySaleDetailTable(Long IProductId){
        return App.getDaoInstant().getSaleDetailTableDao().queryBuilder()
                .where(SaleDetailTableDao.Properties.IProductId.eq(IProductId)).list();
    }

    public static List<SaleDetailTable> queryAll(){
        return App.getDaoInstant().getSaleDetailTableDao().loadAll();
    }
    /**
     * An empty id short-circuits to null without a query.
     */
    public static SaleDetailTable queryOne(String id){
        if (MiscUtil.empty(id)) {
            return null;
        } else {
            return App.getDaoInstant().getSaleDetailTableDao().queryBuilder().where(SaleDetailTableDao.Properties.Id.eq(id))
                    .unique();
        }
    }


}
