/*
 * Maps WorkUserTable objects to rows of the WORK_USER_TABLE SQLite table for greenDAO's
 * AbstractDao, keyed by a Long auto-increment "_id" column. Four things must line up: the
 * Properties ordinals, the column order in createTable, the bind positions and the cursor offsets.
 * Column i is Property i, bound at parameter i+1 and read at offset+i. On insert, bindValues fills
 * the statement, the base class runs it, and updateKeyAfterInsert writes the new row id back into
 * the object. On load, readKey and readEntity turn cursor rows back into objects, and every TEXT
 * column carries null through as SQL NULL in both directions.
 */
package com.dratelix.rudez.npmarket.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dratelix.rudez.npmarket.sqlite.entity.WorkUserTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WORK_USER_TABLE".
*/
public class WorkUserTableDao extends AbstractDao<WorkUserTable, Long> {

    /**
     * createTable and dropTable write this name out literally instead of using the constant, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "WORK_USER_TABLE";

    /**
     * Properties of entity WorkUserTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary-key property: the Java field id_auto maps to column _id,
         * so the string field id below is an ordinary non-key column.
         */
        public final static Property Id_auto = new Property(0, Long.class, "id_auto", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property ShopId = new Property(2, String.class, "shopId", false, "SHOP_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property CardNo = new Property(5, String.class, "cardNo", false, "CARD_NO");
        public final static Property CardType = new Property(6, String.class, "cardType", false, "CARD_TYPE");
        public final static Property FilePaths = new Property(7, String.class, "filePaths", false, "FILE_PATHS");
        /**
         * Ordinal 8 is the last one, and readEntity reads offsets 0 to 8. A new property needs a
         * matching ordinal, CREATE TABLE column, bind index and cursor offset.
         */
        public final static Property FileIds = new Property(8, String.class, "fileIds", false, "FILE_IDS");
    }


    /**
     * Hands the table config to AbstractDao without a DaoSession.
     */
    public WorkUserTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also registers the owning DaoSession with the base class.
     */
    public WorkUserTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists. With
        // false, a second call fails because the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because of AUTOINCREMENT, SQLite does not reuse the row id of a deleted row, so new _id
        // values keep rising.
        db.execSQL("CREATE TABLE " + constraint + "\"WORK_USER_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_auto
                "\"ID\" TEXT," + // 1: id
                "\"SHOP_ID\" TEXT," + // 2: shopId
                "\"NAME\" TEXT," + // 3: name
                "\"PHONE\" TEXT," + // 4: phone
                "\"CARD_NO\" TEXT," + // 5: cardNo
                "\"CARD_TYPE\" TEXT," + // 6: cardType
                "\"FILE_PATHS\" TEXT," + // 7: filePaths
                "\"FILE_IDS\" TEXT);"); // 8: fileIds
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent fails. With true the SQL becomes
        // DROP TABLE IF EXISTS plus the quoted name.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORK_USER_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WorkUserTable entity) {
        // Clearing comes first because a null field is skipped below rather than bound, so without
        // the clear it would keep the value bound for the previous entity instead of becoming
        // NULL.
        stmt.clearBindings();

        // A null key stays unbound, so _id receives NULL and SQLite assigns the next id. A key
        // that is already set is written as given.
        Long id_auto = entity.getId_auto();
        if (id_auto != null) {
            stmt.bindLong(1, id_auto);
        }

        String id = entity.getId();
        if (id != null) {
            // The bind index is the Property ordinal plus one because SQLite parameters start at
            // 1: id has ordinal 1 and binds at 2, fileIds has ordinal 8 and binds at 9.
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

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }

        String cardNo = entity.getCardNo();
        if (cardNo != null) {
            stmt.bindString(6, cardNo);
        }

        String cardType = entity.getCardType();
        if (cardType != null) {
            stmt.bindString(7, cardType);
        }

        String filePaths = entity.getFilePaths();
        if (filePaths != null) {
            stmt.bindString(8, filePaths);
        }

        String fileIds = entity.getFileIds();
        if (fileIds != null) {
            stmt.bindString(9, fileIds);
        }
    }

    /**
     * Binds exactly like the DatabaseStatement overload above but for the plain Android
     * SQLiteStatement, so the two overloads have to be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WorkUserTable entity) {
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

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }

        String cardNo = entity.getCardNo();
        if (cardNo != null) {
            stmt.bindString(6, cardNo);
        }

        String cardType = entity.getCardType();
        if (cardType != null) {
            stmt.bindString(7, cardType);
        }

        String filePaths = entity.getFilePaths();
        if (filePaths != null) {
            stmt.bindString(8, filePaths);
        }

        String fileIds = entity.getFileIds();
        if (fileIds != null) {
            stmt.bindString(9, fileIds);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row slice that starts at offset. A NULL _id returns
        // null instead of calling getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WorkUserTable readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow the column order. For example, with offset 3, name
        // is read from cursor column 6 and fileIds from column 11.
        WorkUserTable entity = new WorkUserTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_auto
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shopId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cardNo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cardType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // filePaths
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // fileIds
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WorkUserTable entity, int offset) {
        // Refills an existing instance in place rather than building a new one. Each setter
        // mirrors one constructor argument of the other readEntity and uses the same offset.
        entity.setId_auto(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShopId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCardNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCardType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFilePaths(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFileIds(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WorkUserTable entity, long rowId) {
        // The row id from the insert becomes the key, so rowId 42 sets id_auto to 42, after which
        // hasKey is true and getKey returns 42.
        entity.setId_auto(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WorkUserTable entity) {
        // A null entity yields a null key instead of an exception. hasKey below dereferences the
        // entity without this check.
        if(entity != null) {
            return entity.getId_auto();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WorkUserTable entity) {
        return entity.getId_auto() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO update operations on this entity type.
        return true;
    }
    
}
