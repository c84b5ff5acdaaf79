/*
 * Maps StallTable objects, each an auto-increment key and a text ID, to STALL_TABLE rows for
 * greenDAO. bindValues writes them into statements, readEntity rebuilds them from cursor columns
 * at a given offset, and updateKeyAfterInsert copies the new row id into id_auto. Column order is
 * fixed: ordinal 0 is _id and ordinal 1 is ID, bound at indexes 1 and 2.
 */
package com.dratelix.rudez.npmarket.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dratelix.rudez.npmarket.sqlite.entity.StallTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STALL_TABLE".
*/
public class StallTableDao extends AbstractDao<StallTable, Long> {

    public static final String TABLENAME = "STALL_TABLE";

    /**
     * Properties of entity StallTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id_auto = new Property(0, Long.class, "id_auto", true, "_id");
        /**
         * The text ID is an ordinary column: not the key and not unique, so duplicates are stored
         * as separate rows.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
    }


    public StallTableDao(DaoConfig config) {
        super(config);
    }
    
    public StallTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // App's database helper calls this with false, and only when the database file is first
        // made.
        db.execSQL("CREATE TABLE " + constraint + "\"STALL_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_auto
                "\"ID\" TEXT);"); // 1: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STALL_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StallTable entity) {
        // Cleared because the statement is reused; a null id then stays NULL rather than keeping
        // the previous row's value.
        stmt.clearBindings();

        Long id_auto = entity.getId_auto();
        if (id_auto != null) {
            // A null key is left unbound, so SQLite assigns the next row id on insert.
            stmt.bindLong(1, id_auto);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StallTable entity) {
        stmt.clearBindings();

        Long id_auto = entity.getId_auto();
        if (id_auto != null) {
            stmt.bindLong(1, id_auto);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which lets the session's identity scope find an already
        // loaded entity before building a new one.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StallTable readEntity(Cursor cursor, int offset) {
        // Argument order matches column order; changing one means changing createTable and both
        // bindValues at the same position.
        StallTable entity = new StallTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_auto
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StallTable entity, int offset) {
        entity.setId_auto(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StallTable entity, long rowId) {
        // Example: when the last id handed out is 4, the insert yields 5, which is written into
        // the entity and returned as its key.
        entity.setId_auto(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StallTable entity) {
        if(entity != null) {
            return entity.getId_auto();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StallTable entity) {
        return entity.getId_auto() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
