/*
 * Maps IProductTable objects to rows of IPRODUCT_TABLE for greenDAO. createTable and dropTable
 * manage the table, the two bindValues overloads write an entity's eight fields into a statement,
 * and readKey and the readEntity methods read them back from a cursor. The Property ordinals, the
 * CREATE TABLE column order, the bind indexes and the cursor offsets all follow one order, with
 * bind index = ordinal + 1 and cursor column = offset + ordinal. Adding or moving a column
 * therefore means changing all four together. The key is the auto-increment _id, held in id_auto
 * and filled in by updateKeyAfterInsert after an insert.
 */
package com.dratelix.rudez.npmarket.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dratelix.rudez.npmarket.sqlite.entity.IProductTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IPRODUCT_TABLE".
*/
public class IProductTableDao extends AbstractDao<IProductTable, Long> {

    /**
     * Must match the name quoted in createTable and dropTable, whose SQL text spells it out
     * instead of reading this constant.
     */
    public static final String TABLENAME = "IPRODUCT_TABLE";

    /**
     * Properties of entity IProductTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property, stored in column _id. The Id property at ordinal 3 is an
         * ordinary TEXT column that this DAO never uses as a key.
         */
        public final static Property Id_auto = new Property(0, Long.class, "id_auto", true, "_id");
        public final static Property CollectType = new Property(1, String.class, "collectType", false, "COLLECT_TYPE");
        public final static Property CollectUserId = new Property(2, String.class, "collectUserId", false, "COLLECT_USER_ID");
        public final static Property Id = new Property(3, String.class, "id", false, "ID");
        public final static Property InfoFrom = new Property(4, String.class, "infoFrom", false, "INFO_FROM");
        public final static Property SaleCategory = new Property(5, String.class, "saleCategory", false, "SALE_CATEGORY");
        public final static Property ShopId = new Property(6, String.class, "shopId", false, "SHOP_ID");
        public final static Property ShopName = new Property(7, String.class, "shopName", false, "SHOP_NAME");
    }


    /**
     * Gives the DAO no session link; DaoSession uses the two-argument form below.
     */
    public IProductTableDao(DaoConfig config) {
        super(config);
    }
    
    public IProductTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; otherwise CREATE
        // fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it an alias of SQLite's rowid, and
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows. The other seven columns are
        // nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"IPRODUCT_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_auto
                "\"COLLECT_TYPE\" TEXT," + // 1: collectType
                "\"COLLECT_USER_ID\" TEXT," + // 2: collectUserId
                "\"ID\" TEXT," + // 3: id
                "\"INFO_FROM\" TEXT," + // 4: infoFrom
                "\"SALE_CATEGORY\" TEXT," + // 5: saleCategory
                "\"SHOP_ID\" TEXT," + // 6: shopId
                "\"SHOP_NAME\" TEXT);"); // 7: shopName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and all its rows; with ifExists false, SQLite reports an error if the
        // table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IPRODUCT_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IProductTable entity) {
        // Statements are reused, so bindings are cleared first. A field that is null now is
        // skipped below; without the clear it would keep the previous entity's value instead of
        // going in as NULL.
        stmt.clearBindings();
 
        Long id_auto = entity.getId_auto();
        if (id_auto != null) {
            // A null id_auto leaves parameter 1 NULL, which on insert lets SQLite choose the next
            // _id.
            stmt.bindLong(1, id_auto);
        }
 
        String collectType = entity.getCollectType();
        if (collectType != null) {
            stmt.bindString(2, collectType);
        }
 
        String collectUserId = entity.getCollectUserId();
        if (collectUserId != null) {
            stmt.bindString(3, collectUserId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(4, id);
        }
 
        String infoFrom = entity.getInfoFrom();
        if (infoFrom != null) {
            stmt.bindString(5, infoFrom);
        }
 
        String saleCategory = entity.getSaleCategory();
        if (saleCategory != null) {
            stmt.bindString(6, saleCategory);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(7, shopId);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            // Bind indexes are one past the Property ordinals: shopName has ordinal 7 and goes to
            // parameter 8.
            stmt.bindString(8, shopName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IProductTable entity) {
        // Same bindings as the DatabaseStatement overload, but on Android's SQLiteStatement
        // directly; a change to one must be made to the other.
        stmt.clearBindings();
 
        Long id_auto = entity.getId_auto();
        if (id_auto != null) {
            stmt.bindLong(1, id_auto);
        }
 
        String collectType = entity.getCollectType();
        if (collectType != null) {
            stmt.bindString(2, collectType);
        }
 
        String collectUserId = entity.getCollectUserId();
        if (collectUserId != null) {
            stmt.bindString(3, collectUserId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(4, id);
        }
 
        String infoFrom = entity.getInfoFrom();
        if (infoFrom != null) {
            stmt.bindString(5, infoFrom);
        }
 
        String saleCategory = entity.getSaleCategory();
        if (saleCategory != null) {
            stmt.bindString(6, saleCategory);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(7, shopId);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(8, shopName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor: 0 for a plain query, higher
        // when they follow other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IProductTable readEntity(Cursor cursor, int offset) {
        // Each column is null-checked first so a NULL _id gives a null id_auto rather than the 0
        // getLong returns. For example, with offset 3 shopName comes from cursor column 10.
        IProductTable entity = new IProductTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_auto
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // collectType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // collectUserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // infoFrom
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // saleCategory
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shopId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // shopName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IProductTable entity, int offset) {
        // Refreshes an existing object in place through its setters, in the same column order as
        // the constructor form. Every field is overwritten, with null where the column is NULL.
        entity.setId_auto(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCollectType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCollectUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInfoFrom(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSaleCategory(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShopId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShopName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IProductTable entity, long rowId) {
        // rowId is the rowid SQLite assigned; because _id aliases the rowid, storing it in id_auto
        // makes the object's key match its row.
        entity.setId_auto(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IProductTable entity) {
        // Returns null both for a null entity and for one whose id_auto is not yet set.
        if(entity != null) {
            return entity.getId_auto();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IProductTable entity) {
        // Unlike getKey, this dereferences the entity, so it must not be null; false means the
        // object has no _id yet.
        return entity.getId_auto() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True fits the setters used by readEntity(cursor, entity, offset) and
        // updateKeyAfterInsert, which change an entity after it is built.
        return true;
    }
    
}
