package com.selmenix.education.ui.msg;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.selmenix.education.R;
import com.selmenix.education.db.dao.DaoManager;
import com.selmenix.education.observe.base_observe.ConstObserver;
import com.selmenix.education.observe.msg_observe.MsgObserverService;
import com.selmenix.education.ui.msg.bean.MessageItemBean;

/**
 * Handles a message pushed over IM: stores it, tells the message observers and shows it.
 */
public class NotificationUtils {

    private static final String CHANNEL = "msg";

    /**
     * content is the pushed JSON ({@link MessageItemBean}); a "question_ask" is stored unread
     * (DaoManager keeps that type only), the observers get 5200 and the snapshot is shown as a
     * notification that opens MessagePushActivity.
     */
    public static void showNotiClick(Context context, String content, String msgId) {
        MessageItemBean bean = new Gson().fromJson(content, MessageItemBean.class);
        DaoManager.getInstance().insertOrReplace(bean, msgId, bean.getType());
        MsgObserverService.getInstance().notifyDataChanged(ConstObserver.OBSERVER_ACTION_CODE_MSG_PUSH);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.msg_title),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(msgId.hashCode(), new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.msg_notify_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(bean.getSnapshot())
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MessagePushActivity.class),
                        PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .build());
    }
}
