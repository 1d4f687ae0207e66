package com.selmenix.education.ui.msg;

import com.selmenix.education.db.bean.MsgEntity;
import com.selmenix.education.db.bean.MsgEntityDao;
import com.selmenix.education.db.dao.DaoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The pushed messages kept in the local database (DaoManager).
 */
public class MsgUtils {

    /** How many stored messages are still unread (readed 0). */
    public static int getDbUnReadNum() {
        return (int) dao().queryBuilder().where(MsgEntityDao.Properties.Readed.eq(0)).count();
    }

    /**
     * The stored messages of a MESSAGE_TYPE, newest first: the pushed questions are the system
     * notices (1); nothing is stored for the teacher subscriptions (0).
     */
    public static List<MsgEntity> getDbMsgList(long messageType) {
        if (messageType != 1) {
            return new ArrayList<>();
        }
        return dao().queryBuilder().where(MsgEntityDao.Properties.Type.eq("question_ask"))
                .orderDesc(MsgEntityDao.Properties.Id).list();
    }

    public static void setDbReaded(List<MsgEntity> msgs) {
        for (MsgEntity msg : msgs) {
            msg.setReaded(1L);
            DaoManager.getInstance().update(msg);
        }
    }

    private static MsgEntityDao dao() {
        return DaoManager.getInstance().getDaoSession().getMsgEntityDao();
    }
}
