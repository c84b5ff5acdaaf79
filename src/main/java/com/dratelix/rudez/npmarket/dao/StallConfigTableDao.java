/*
 * Maps StallConfigTable objects to rows of STALL_CONFIG_TABLE for greenDAO. createTable and
 * dropTable manage the table, bindValues writes an entity into a statement, the readEntity methods
 * rebuild one from a cursor, and updateKeyAfterInsert stores the new row id back. The six columns
 * keep one fixed order: property ordinal n is cursor offset n and statement index n + 1. The key
 * is the auto-increment _id held in id_auto, not the text ID column.
 */
package com.dratelix.rudez.npmarket.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dratelix.rudez.npmarket.sqlite.entity.StallConfigTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STALL_CONFIG_TABLE".
*/
public class StallConfigTableDao extends AbstractDao<StallConfigTable, Long> {

    public static final String TABLENAME = "STALL_CONFIG_TABLE";

    /**
     * Properties of entity StallConfigTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; ordinal
         * 0 marks _id as the key.
         */
        public final static Property Id_auto = new Property(0, Long.class, "id_auto", true, "_id");
        /**
         * Plain text column with no uniqueness, so several rows may carry the same ID.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property ShopId = new Property(2, String.class, "shopId", false, "SHOP_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Num = new Property(4, Float.class, "num", false, "NUM");
        public final static Property Area = new Property(5, Float.class, "area", false, "AREA");
    }


    public StallConfigTableDao(DaoConfig config) {
        super(config);
    }
    
    public StallConfigTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing on an
        // existing table; App passes false on a fresh file.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never hand out again the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"STALL_CONFIG_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_auto
                "\"ID\" TEXT," + // 1: id
                "\"SHOP_ID\" TEXT," + // 2: shopId
                "\"NAME\" TEXT," + // 3: name
                "\"NUM\" REAL," + // 4: num
                "\"AREA\" REAL);"); // 5: area
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STALL_CONFIG_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StallConfigTable entity) {
        // The statement is reused from entity to entity; clearing first leaves each unbound index
        // NULL instead of the last entity's value.
        stmt.clearBindings();

        Long id_auto = entity.getId_auto();
        if (id_auto != null) {
            // With no id_auto the index stays NULL and SQLite picks the next row id on insert.
            stmt.bindLong(1, id_auto);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(3, shopId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        Float num = entity.getNum();
        if (num != null) {
            // The Float is widened to double for the REAL column and narrowed back by getFloat on
            // read, so 2.5f returns as 2.5f.
            stmt.bindDouble(5, num);
        }

        Float area = entity.getArea();
        if (area != null) {
            stmt.bindDouble(6, area);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StallConfigTable entity) {
        // Same bindings for the platform statement type; the two overloads must stay alike.
        stmt.clearBindings();

        Long id_auto = entity.getId_auto();
        if (id_auto != null) {
            stmt.bindLong(1, id_auto);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(3, shopId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        Float num = entity.getNum();
        if (num != null) {
            stmt.bindDouble(5, num);
        }

        Float area = entity.getArea();
        if (area != null) {
            stmt.bindDouble(6, area);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is past 0 when the
        // query also returns other tables' columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StallConfigTable readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, so a new column goes here, in bindValues and
        // in createTable at the same position.
        StallConfigTable entity = new StallConfigTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_auto
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shopId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // num
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5) // area
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StallConfigTable entity, int offset) {
        // Overwrites every field of an existing object, as when greenDAO refreshes an entity from
        // its row.
        entity.setId_auto(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShopId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNum(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setArea(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StallConfigTable entity, long rowId) {
        // Example: the first insert into an empty table gets row id 1, which lands in id_auto, so
        // hasKey is then true and later updates find the row.
        entity.setId_auto(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StallConfigTable entity) {
        if(entity != null) {
            return entity.getId_auto();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StallConfigTable entity) {
        return entity.getId_auto() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
