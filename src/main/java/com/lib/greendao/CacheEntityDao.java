package com.lib.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lib.greendao.entitys.CacheEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "CACHE_ENTITY": one cached response per method name.
 */
public class CacheEntityDao extends AbstractDao<CacheEntity, Long> {

    public static final String TABLENAME = "CACHE_ENTITY";

    /** Columns of the table, read by greenDAO's DaoConfig. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Methon = new Property(1, String.class, "methon", false, "METHON");
        public final static Property CacheResult = new Property(2, String.class, "cacheResult", false, "CACHE_RESULT");
        public final static Property CacheTime = new Property(3, long.class, "cacheTime", false, "CACHE_TIME");
    }

    public CacheEntityDao(DaoConfig config) {
        super(config);
    }

    public CacheEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CACHE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"METHON\" TEXT," +
                "\"CACHE_RESULT\" TEXT," +
                "\"CACHE_TIME\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CacheEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String methon = entity.getMethon();
        if (methon != null) {
            stmt.bindString(2, methon);
        }
        String cacheResult = entity.getCacheResult();
        if (cacheResult != null) {
            stmt.bindString(3, cacheResult);
        }
        stmt.bindLong(4, entity.getCacheTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CacheEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public CacheEntity readEntity(Cursor cursor, int offset) {
        return new CacheEntity(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getLong(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, CacheEntity entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setMethon(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCacheResult(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCacheTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(CacheEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CacheEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CacheEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
