/*
 * Process-wide manager for the cache table and the source of the per-member friends manager.
 * getInstance builds one instance with double-checked locking and keeps the context it was first
 * given. getCacheData and saveCacheData treat methon as a unique key. Lookups use unique(), and a
 * save either updates the matching row's result and time or inserts the new entity.
 */
package com.lib.greendao.base;

import android.content.Context;
import android.text.TextUtils;

import com.ixvetor.libs.prefs.UserPrefs;
import com.lib.greendao.CacheEntityDao;
import com.lib.greendao.entitys.CacheEntity;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库管理
 */
public class DBManager extends BaseDbManager {

    private static DBManager mInstance;

    private String id;

    public DBManager(Context context){
        this.context = context;
        // Reads the static dbName at construction time; if friendsManager has already run, this is
        // the friends database name rather than the default.
        openHelper = new CYOpenHelper(context, dbName, null);
    }

    /**
     * @return 单例
     */
    public static DBManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager(context);
                }
            }
        }
        return mInstance;
    }

    private static UserFriendDbManager userFriendDbManager;

    /**
     * Built for the signed-in member and cached in a static field until another member signs in.
     * Its constructor rewrites the shared dbName, so managers created afterwards open the friends
     * database.
     */
    public UserFriendDbManager friendsManager(){
        String memberId = UserPrefs.getMemberId(context);
        // TextUtils.equals is null-safe, so a null member id matches a stored null id and the
        // cached manager is reused.
        if (userFriendDbManager == null || !TextUtils.equals(id, memberId)) {
            id = memberId;
            userFriendDbManager = new UserFriendDbManager(id,context);
        }
        return userFriendDbManager;
    }

    /**
     * 查询缓存接口
     */
    public CacheEntity getCacheData(String methon) {

        CacheEntityDao cacheDao = getWritableDaoSession().getCacheEntityDao();

        QueryBuilder<CacheEntity> builder = cacheDao.queryBuilder();
        if (builder != null) {
            // unique() returns null when no row has this methon and throws if more than one row
            // does.
            return builder.where(CacheEntityDao.Properties.Methon.eq(methon))
                    .build().forCurrentThread().unique();
        }
        return null;
    }

    /**
     * 保存缓存
     */
    public void saveCacheData(CacheEntity data) {

        CacheEntityDao cacheDao = getWritableDaoSession().getCacheEntityDao();

        CacheEntity cacheEntity = cacheDao.queryBuilder()
                .where(CacheEntityDao.Properties.Methon.eq(data.getMethon()))
                .build().forCurrentThread().unique();
        // Example: saving methon "a" when a row "a" exists copies the result and time onto that
        // row and keeps its id; the passed entity itself is not stored.
        if (cacheEntity != null) {
            cacheEntity.setCacheResult(data.getCacheResult());
            cacheEntity.setCacheTime(data.getCacheTime());

            cacheDao.updateInTx(cacheEntity);//更新
        } else {
            cacheDao.insert(data);//插入
        }
    }

}
