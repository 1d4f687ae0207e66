package com.selmenix.education.ui.msg;

import com.selmenix.education.db.bean.MsgEntityDao;
import com.selmenix.education.db.dao.DaoManager;

/**
 * The pushed messages kept in the local database (DaoManager).
 */
public class MsgUtils {

    /** How many stored messages are still unread (readed 0). */
    public static int getDbUnReadNum() {
        return (int) DaoManager.getInstance().getDaoSession().getMsgEntityDao().queryBuilder()
                .where(MsgEntityDao.Properties.Readed.eq(0)).count();
    }
}
