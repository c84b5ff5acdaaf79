/*
 * Maps SaleDetailTable objects to rows of SALE_DETAIL_TABLE for greenDAO. The structure matches
 * the other table DAO: createTable and dropTable manage the table, the bindValues overloads write
 * the eight fields, and readKey and readEntity read them back. One order ties everything together,
 * with bind index = ordinal + 1 and cursor column = offset + ordinal. Two Float fields are stored
 * as REAL and a Long field as INTEGER. The key is the auto-increment _id in id_auto, set by
 * updateKeyAfterInsert after an insert.
 */
package com.dratelix.rudez.npmarket.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dratelix.rudez.npmarket.sqlite.entity.SaleDetailTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SALE_DETAIL_TABLE".
*/
public class SaleDetailTableDao extends AbstractDao<SaleDetailTable, Long> {

    /**
     * Must match the table name spelled out in createTable and dropTable.
     */
    public static final String TABLENAME = "SALE_DETAIL_TABLE";

    /**
     * Properties of entity SaleDetailTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The sole key property, in column _id. Id at ordinal 1 is a plain TEXT column, not the
         * key.
         */
        public final static Property Id_auto = new Property(0, Long.class, "id_auto", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        /**
         * Stored as a plain INTEGER with no REFERENCES clause, so SQLite does not check its value
         * against any other table.
         */
        public final static Property IProductId = new Property(2, Long.class, "IProductId", false, "IPRODUCT_ID");
        /**
         * Float fields travel as REAL. 0.1f is bound as the double 0.10000000149011612, and
         * getFloat narrows it back to 0.1f, so a stored value round-trips unchanged.
         */
        public final static Property DealNum = new Property(3, Float.class, "dealNum", false, "DEAL_NUM");
        public final static Property GoodsAddr = new Property(4, String.class, "goodsAddr", false, "GOODS_ADDR");
        public final static Property GoodsName = new Property(5, String.class, "goodsName", false, "GOODS_NAME");
        public final static Property GoodsPrice = new Property(6, Float.class, "goodsPrice", false, "GOODS_PRICE");
        public final static Property ProvinceCityCode = new Property(7, String.class, "provinceCityCode", false, "PROVINCE_CITY_CODE");
    }


    /**
     * Gives the DAO no session link; DaoSession uses the two-argument form.
     */
    public SaleDetailTableDao(DaoConfig config) {
        super(config);
    }
    
    public SaleDetailTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, CREATE fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases SQLite's rowid, and AUTOINCREMENT prevents reuse of
        // deleted rows' ids. All other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SALE_DETAIL_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_auto
                "\"ID\" TEXT," + // 1: id
                "\"IPRODUCT_ID\" INTEGER," + // 2: IProductId
                "\"DEAL_NUM\" REAL," + // 3: dealNum
                "\"GOODS_ADDR\" TEXT," + // 4: goodsAddr
                "\"GOODS_NAME\" TEXT," + // 5: goodsName
                "\"GOODS_PRICE\" REAL," + // 6: goodsPrice
                "\"PROVINCE_CITY_CODE\" TEXT);"); // 7: provinceCityCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Deletes the table and its rows; without IF EXISTS a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALE_DETAIL_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SaleDetailTable entity) {
        // Clearing stops a reused statement from keeping the previous entity's value where this
        // entity's field is null; skipped parameters then bind as NULL.
        stmt.clearBindings();
 
        Long id_auto = entity.getId_auto();
        if (id_auto != null) {
            stmt.bindLong(1, id_auto);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        Long IProductId = entity.getIProductId();
        if (IProductId != null) {
            // IProductId has ordinal 2 and binds to parameter 3; a null leaves the column NULL.
            stmt.bindLong(3, IProductId);
        }
 
        Float dealNum = entity.getDealNum();
        if (dealNum != null) {
            // bindDouble widens the Float; there is no float bind, and REAL holds the widened
            // value exactly.
            stmt.bindDouble(4, dealNum);
        }
 
        String goodsAddr = entity.getGoodsAddr();
        if (goodsAddr != null) {
            stmt.bindString(5, goodsAddr);
        }
 
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(6, goodsName);
        }
 
        Float goodsPrice = entity.getGoodsPrice();
        if (goodsPrice != null) {
            stmt.bindDouble(7, goodsPrice);
        }
 
        String provinceCityCode = entity.getProvinceCityCode();
        if (provinceCityCode != null) {
            // provinceCityCode has ordinal 7, so it takes the last parameter, 8.
            stmt.bindString(8, provinceCityCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SaleDetailTable entity) {
        // Mirrors the DatabaseStatement overload on Android's SQLiteStatement; both must bind the
        // same indexes.
        stmt.clearBindings();
 
        Long id_auto = entity.getId_auto();
        if (id_auto != null) {
            stmt.bindLong(1, id_auto);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        Long IProductId = entity.getIProductId();
        if (IProductId != null) {
            stmt.bindLong(3, IProductId);
        }
 
        Float dealNum = entity.getDealNum();
        if (dealNum != null) {
            stmt.bindDouble(4, dealNum);
        }
 
        String goodsAddr = entity.getGoodsAddr();
        if (goodsAddr != null) {
            stmt.bindString(5, goodsAddr);
        }
 
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(6, goodsName);
        }
 
        Float goodsPrice = entity.getGoodsPrice();
        if (goodsPrice != null) {
            stmt.bindDouble(7, goodsPrice);
        }
 
        String provinceCityCode = entity.getProvinceCityCode();
        if (provinceCityCode != null) {
            stmt.bindString(8, provinceCityCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, which start at offset in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SaleDetailTable readEntity(Cursor cursor, int offset) {
        // The null checks keep NULL numeric columns as null fields instead of the 0 that getLong
        // and getFloat return. With offset 0, goodsPrice comes from cursor column 6.
        SaleDetailTable entity = new SaleDetailTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_auto
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // IProductId
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // dealNum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // goodsAddr
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // goodsName
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // goodsPrice
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // provinceCityCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SaleDetailTable entity, int offset) {
        // Overwrites every field of an existing object in place, setting null where a column is
        // NULL.
        entity.setId_auto(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIProductId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDealNum(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setGoodsAddr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoodsName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGoodsPrice(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setProvinceCityCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SaleDetailTable entity, long rowId) {
        // rowId is the rowid SQLite assigned, which equals _id, so the entity's key now matches
        // its row.
        entity.setId_auto(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SaleDetailTable entity) {
        // Returns null for a null entity and for one whose id_auto has not been set.
        if(entity != null) {
            return entity.getId_auto();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SaleDetailTable entity) {
        // Requires a non-null entity, unlike getKey; true only once id_auto holds a value.
        return entity.getId_auto() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True matches the setter-based updates done by readEntity(cursor, entity, offset) and
        // updateKeyAfterInsert.
        return true;
    }
    
}
