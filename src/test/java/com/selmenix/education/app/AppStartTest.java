/*
 * Checks what App sets up when Robolectric creates it from the manifest before the test runs: the
 * client string in the "android_info" preference, and a message store that DaoManager reads and
 * writes.
 */
package com.selmenix.education.app;

import android.os.Build;

import com.google.gson.Gson;
import com.selmenix.education.db.bean.MsgEntity;
import com.selmenix.education.db.dao.DaoManager;
import com.selmenix.education.preference_config.PreferenceUtil;
import com.selmenix.education.ui.msg.bean.MessageItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsWithItsDeviceInfoAndMessageStore() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // The string is built from Build.VERSION.RELEASE and Build.MODEL as
        // android(RELEASE;MODEL).
        assertEquals("android(" + Build.VERSION.RELEASE + ";" + Build.MODEL + ")",
                PreferenceUtil.getString("android_info", ""));

        // This parses a pushed message with a snapshot and a nested payload.question, which holds
        // a question id, its text, a user and a trainer.
        MessageItemBean pushed = new Gson().fromJson("{\"snapshot\":\"New question\",\"payload\":{\"question\":"
                + "{\"id\":\"q7\",\"content\":\"How to breathe?\",\"createdAt\":\"2026-12-01T08:00:00.000Z\","
                + "\"user\":{\"id\":42},\"trainer\":{\"id\":3,\"avatar\":\"a.png\"}}}}", MessageItemBean.class);
        // The same message goes in twice, under two ids and two types, and afterwards queryAll
        // finds a single row.
        DaoManager.getInstance().insertOrReplace(pushed, "m1", "question_ask");
        DaoManager.getInstance().insertOrReplace(pushed, "m2", "live_start");

        List<MsgEntity> stored = DaoManager.getInstance().queryAll();
        assertEquals(1, stored.size());
        // The row is read back again through queryWidthId, using the primary key that queryAll
        // returned.
        MsgEntity msg = DaoManager.getInstance().queryWidthId(stored.get(0).getId());
        assertEquals("q7", msg.getMsgId());
        assertEquals("How to breathe?", msg.getContent());
        // The trainer's numeric id 3 is stored as the string "3", while the user id 42 is kept as
        // a long.
        assertEquals("3", msg.getTrainerId());
        assertEquals(42L, msg.getUserid());
        assertEquals("New question", msg.getTitle());
        // A newly stored message starts with readed at 0.
        assertEquals(Long.valueOf(0), msg.getReaded());
    }
}
