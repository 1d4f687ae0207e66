/*
 * Builds the greenDAO session for the single message entity. The constructor clones that DAO's
 * config, sets its identity scope, creates the DAO and registers it, so generic session calls such
 * as insertOrReplace and delete reach it.
 */
package com.selmenix.education.db.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig msgEntityDaoConfig;

    private final MsgEntityDao msgEntityDao;
    
    public DaoSession(Database db, IdentityScopeType type, 
    		Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope on this session's own copy and leaves the shared config
        // in the map untouched.
        msgEntityDaoConfig = daoConfigMap.get(MsgEntityDao.class).clone();
        msgEntityDaoConfig.initIdentityScope(type);

        msgEntityDao = new MsgEntityDao(msgEntityDaoConfig, this);
        
        registerDao(MsgEntity.class, msgEntityDao);
    }
    
    public void clear() {
        msgEntityDaoConfig.clearIdentityScope();
    }

    public MsgEntityDao getMsgEntityDao() {
        return msgEntityDao;
    }

}
