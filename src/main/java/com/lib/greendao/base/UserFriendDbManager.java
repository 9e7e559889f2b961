/*
 * Manages a member's friend list, kept in its own database file named from the given path. All
 * reads and writes go through the session inherited from BaseDbManager. saveContact replaces the
 * whole table, and isFriend checks membership by the easemobAccount column.
 */
package com.lib.greendao.base;

import android.content.Context;

import com.lib.greendao.UserEntityDao;
import com.lib.greendao.entitys.UserEntity;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库   好友管理 通讯录
 */
public class UserFriendDbManager extends BaseDbManager {
    public UserFriendDbManager(String path,Context context){
        // Example: path "42" gives "42_friends_db". This writes the static name shared with
        // DBManager, so it stays in effect for helpers created later.
        dbName = path+"_friends_db";
        this.context = context;
        openHelper = new CYOpenHelper(context, dbName, null);
    }

    /**
     * 删除全部好友
     */
    public void deleteFriend(){
        UserEntityDao useDao =  getReadableDaoSession().getUserEntityDao();
        useDao.deleteAll();
    }

    /***
     * 方法说明：删除数据
     * */
    public void deleteFriend(String key){
        UserEntityDao useDao =  getReadableDaoSession().getUserEntityDao();
        useDao.deleteByKey(key);
    }


    /**
     * 获取通讯录数据
     */
    public List<UserEntity> getContact(){
        UserEntityDao userDao = getReadableDaoSession().getUserEntityDao();
        return userDao.queryBuilder().list();
    }


    /**
     * 保存数据
     */
    public void saveContact(List<UserEntity> list){
        UserEntityDao userDao = getWritableDaoSession().getUserEntityDao();
        // Clearing first means the table ends up holding just the given list, and friends missing
        // from it are dropped. The delete and the insert are separate calls, not one transaction.
        userDao.deleteAll();
        userDao.insertOrReplaceInTx(list);
    }

    /***
     * 方法说明：根据id是否在好友列表中
     * */
    public boolean isFriend(String id){
        UserEntityDao userDao = getReadableDaoSession().getUserEntityDao();
        QueryBuilder<UserEntity> qb = userDao.queryBuilder();
        qb.where(UserEntityDao.Properties.EasemobAccount.eq(id));
        // Runs a COUNT query; any count above zero, duplicates included, yields true.
        if(qb.count()==0){
            return false;
        }else{
            return true;
        }
    }
}
