package com.taldanix.yjj.ntv.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.taldanix.yjj.ntv.order.bean.History;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for the HISTORY table, keyed by the Long _id column.
 */
public class HistoryDao extends AbstractDao<History, Long> {

    public static final String TABLENAME = "HISTORY";

    /**
     * Properties of entity History.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 are the column positions that readKey and readEntity add to the cursor
         * offset. Keep them in step with createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SearchText = new Property(1, String.class, "searchText", false, "search_text");
    }


    public HistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建数据库表
     *
     * @param db         数据库
     * @param ifNotExist 为true时添加 IF NOT EXISTS
     */
    public static void createTable(Database db, boolean ifNotExist) {
        // With ifNotExist false, the statement fails if the table already exists.
        String constraint = ifNotExist ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"search_text\" TEXT);"); // 1: searchText
    }

    /**
     * 移除数据库表
     *
     * @param db       The {@link Database} to use.
     * @param ifExists 为true时添加 IF EXISTS
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 is the key. A NULL key reads as null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * 填充数据库
     *
     * @param stmt   the {@link SQLiteStatement}
     * @param entity History Entity
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, History entity) {
        // Statements are reused, so earlier bindings must be cleared first. Otherwise a null field
        // would still carry the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so SQLite's INTEGER PRIMARY KEY assigns the next rowid.
        if (null != id) {
            stmt.bindLong(1, id);
        }

        String searchText = entity.getSearchText();
        if (null != searchText) {
            stmt.bindString(2, searchText);
        }
    }

    /**
     * 填充数据库
     *
     * @param stmt   the {@link DatabaseStatement}
     * @param entity History Entity
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, History entity) {
        // Same binding as above, for the DatabaseStatement wrapper. Parameter indices are 1-based.
        stmt.clearBindings();
        Long id = entity.getId();
        if (null != id) {
            stmt.bindLong(1, id);
        }

        String searchText = entity.getSearchText();
        if (null != searchText) {
            stmt.bindString(2, searchText);
        }
    }

    /**
     * 反序列化
     *
     * @param cursor 数据库查询的数据游标
     * @param offset offset
     * @return History
     */
    @Override
    public History readEntity(Cursor cursor, int offset) {
        return new History(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) //SearchText
                );
    }

    /**
     * 插入后回写主键
     *
     * @param history  History
     * @param rowId rowId
     * @return key
     */
    @Override
    protected final Long updateKeyAfterInsert(History history, long rowId) {
        // Writes the new rowid back into the entity so it can be updated or deleted by key
        // afterwards.
        history.setId(rowId);
        return rowId;
    }

    @Override
    public void readEntity(Cursor cursor, History entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public Long getKey(History entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(History entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
