package com.lib.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alibaba.fastjson.JSON;
import com.lib.greendao.entitys.UserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO of table "USER_ENTITY": the cached contacts, keyed by their chat (Easemob) account.
 * The member tags are kept as JSON text in one column.
 */
public class UserEntityDao extends AbstractDao<UserEntity, String> {

    public static final String TABLENAME = "USER_ENTITY";

    /** Columns of the table, read by greenDAO's DaoConfig. */
    public static class Properties {
        public final static Property EasemobAccount = new Property(0, String.class, "easemobAccount", true, "EASEMOB_ACCOUNT");
        public final static Property MemberBigImg = new Property(1, String.class, "memberBigImg", false, "MEMBER_BIG_IMG");
        public final static Property MemberId = new Property(2, String.class, "memberId", false, "MEMBER_ID");
        public final static Property MemberName = new Property(3, String.class, "memberName", false, "MEMBER_NAME");
        public final static Property MemberSmallImg = new Property(4, String.class, "memberSmallImg", false, "MEMBER_SMALL_IMG");
        public final static Property Signature = new Property(5, String.class, "signature", false, "SIGNATURE");
        public final static Property Location = new Property(6, String.class, "location", false, "LOCATION");
        public final static Property Pinyin = new Property(7, String.class, "pinyin", false, "PINYIN");
        public final static Property MemberTags = new Property(8, String.class, "memberTags", false, "MEMBER_TAGS");
    }

    public UserEntityDao(DaoConfig config) {
        super(config);
    }

    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTITY\" (" +
                "\"EASEMOB_ACCOUNT\" TEXT PRIMARY KEY NOT NULL ," +
                "\"MEMBER_BIG_IMG\" TEXT," +
                "\"MEMBER_ID\" TEXT," +
                "\"MEMBER_NAME\" TEXT," +
                "\"MEMBER_SMALL_IMG\" TEXT," +
                "\"SIGNATURE\" TEXT," +
                "\"LOCATION\" TEXT," +
                "\"PINYIN\" TEXT," +
                "\"MEMBER_TAGS\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENTITY\"");
    }

    /** The values of one row, in column order. */
    private static String[] values(UserEntity entity) {
        List<UserEntity.MemberTagsBean> tags = entity.getMemberTags();
        return new String[]{entity.getEasemobAccount(), entity.getMemberBigImg(), entity.getMemberId(),
                entity.getMemberName(), entity.getMemberSmallImg(), entity.getSignature(),
                entity.getLocation(), entity.getPinyin(), tags == null ? null : JSON.toJSONString(tags)};
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        stmt.clearBindings();
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        UserEntity entity = new UserEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        entity.setEasemobAccount(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setMemberBigImg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMemberId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMemberName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMemberSmallImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSignature(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPinyin(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMemberTags(cursor.isNull(offset + 8) ? null
                : JSON.parseArray(cursor.getString(offset + 8), UserEntity.MemberTagsBean.class));
    }

    @Override
    protected final String updateKeyAfterInsert(UserEntity entity, long rowId) {
        return entity.getEasemobAccount();
    }

    @Override
    public String getKey(UserEntity entity) {
        return entity != null ? entity.getEasemobAccount() : null;
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        return entity.getEasemobAccount() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
