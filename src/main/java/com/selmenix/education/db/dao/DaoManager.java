/*
 * Keeps one process-wide holder of the greenDAO message session and wraps its insert, query,
 * update and delete calls. setupDatabase must run first: until then getDaoSession returns null and
 * every data method throws. Incoming question messages are flattened from their nested payload
 * into a MsgEntity and written with insertOrReplace. Other message types are not stored.
 */
package com.selmenix.education.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.selmenix.education.db.bean.DaoMaster;
import com.selmenix.education.db.bean.DaoSession;
import com.selmenix.education.db.bean.MsgEntity;
import com.selmenix.education.db.bean.MsgEntityDao;
import com.selmenix.education.ui.msg.bean.MessageItemBean;

import java.util.List;

public class DaoManager {

    private static DaoManager mInstance;
    private DaoSession mDaoSession;

    /**
     * Creates the instance without locking. instance() below does the same under a class lock, and
     * both fill the same static field.
     */
    public static DaoManager getInstance() {
        if (mInstance == null) {
            mInstance = new DaoManager();
        }
        return mInstance;
    }

    /**
     * Each call opens miguedumsg.db and replaces the current session, so entities cached in the
     * old session's identity scope are not carried over.
     */
    public void setupDatabase(Context context){
        // 通过 DaoMaster 的内部类 DevOpenHelper，你可以得到一个便利的 SQLiteOpenHelper 对象。
        // 可能你已经注意到了，你并不需要去编写「CREATE TABLE」这样的 SQL 语句，因为 greenDAO 已经帮你做了。
        // 注意：默认的 DaoMaster.DevOpenHelper 会在数据库升级时，删除所有的表，意味着这将导致数据的丢失。
        // 所以，在正式的项目中，你还应该做一层封装，来实现数据库的安全升级。
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "miguedumsg.db", null);

        // 获取Database
        SQLiteDatabase db = helper.getWritableDatabase();

        // 获取DatabaseMaster
        DaoMaster daoMaster = new DaoMaster(db);

        // 获取DaoSession
        mDaoSession=daoMaster.newSession();
    }

    public DaoSession getDaoSession(){
        return mDaoSession;
    }

    /**
     * 用于多线程同步
     */
    //多线程同步是为了解决多个线程同时抢一份资源时引起的通信问题。
    public static DaoManager instance() {
        synchronized (DaoManager.class) {
            if (mInstance == null) {
                mInstance = new DaoManager();
            }
        }
        return mInstance;
    }
    private DaoManager(){

    }

    public void insertOrReplace(MessageItemBean msgItemBean,String msgId,String msgType){
        // Only the exact type question_ask is stored; any other type is dropped without notice. A
        // null msgType throws NullPointerException.
        if (msgType.equals("question_ask")){
           //如果是聊天问题添加msg
            insertQuesMsg(msgItemBean,msgId,msgType);
        }
    }
    private void insertQuesMsg(MessageItemBean msgItemBean,String msgId,String msgType){
        MsgEntity msgEntity=new MsgEntity();
        // A null anywhere in the payload, question, trainer or user chain throws
        // NullPointerException before anything is written.
        msgEntity.setAvater(msgItemBean.getPayload().getQuestion().getTrainer().getAvatar());
        msgEntity.setContent(msgItemBean.getPayload().getQuestion().getContent());
        // No key is given, so SQLite numbers each row itself, the newest highest; two messages
        // stored in the same millisecond keep their own rows.
        msgEntity.setId(null);
        msgEntity.setTrainerId(msgItemBean.getPayload().getQuestion().getTrainer().getId()+"");
        msgEntity.setMsgId(msgItemBean.getPayload().getQuestion().getId());
        // The user id is turned into text and parsed back, so a value that is not a decimal long
        // throws NumberFormatException.
        msgEntity.setUserid(Long.parseLong(msgItemBean.getPayload().getQuestion().getUser().getId()+""));
        msgEntity.setTime(msgItemBean.getPayload().getQuestion().getCreatedAt());
        msgEntity.setReaded(0l);
        msgEntity.setTitle(msgItemBean.getSnapshot());
        msgEntity.setType(msgType);
        insertOrReplace(msgEntity);
    }
    public void insertOrReplace(MsgEntity msgEntity){
        getDaoSession().insertOrReplace(msgEntity); //会先查询数据库有没有数据.有就更新,没有就插入
    }


    public MsgEntity queryWidthId(Long id){
        // unique() returns null when no row matches. Because Id is the key, at most one row can
        // match.
        return getDaoSession().getMsgEntityDao().queryBuilder().where(MsgEntityDao.Properties.Id.eq(id)).
                unique();
    }

    public List<MsgEntity> queryAll(){
        return getDaoSession().getMsgEntityDao().loadAll();
    }


    public void update(MsgEntity msgEntity){
        MsgEntityDao msgEntityDao = getDaoSession().getMsgEntityDao();
        // hasKey is false for an entity with no id, so such an entity is skipped without an error.
        if(msgEntityDao.hasKey(msgEntity)){
            msgEntityDao.update(msgEntity);
        }
    }

    public void delete(MsgEntity msgEntity){
        if(msgEntity.getId()!=null){
            getDaoSession().delete(msgEntity);
        }
    }


}
