/*
 * Shows the message list as a vertical RecyclerView. The list holds one system-notification item,
 * built locally with today's date and the unread count from MsgUtils.getDbUnReadNum. It is rebuilt
 * in every onResume, so the count updates each time the screen returns. Tapping an item opens
 * MsgOrderDetailActivity with MESSAGE_TYPE 0 for the one title the code checks, and 1 for any
 * other item.
 */
package com.selmenix.education.ui.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.Bind;

import com.selmenix.education.R;
import com.selmenix.education.ui.base.BaseActivity;
import com.selmenix.education.ui.msg.adapter.MessagePushAdapter;
import com.selmenix.education.ui.msg.bean.MessagePushItemBean;
import com.selmenix.education.utils.DateUtils;
import com.selmenix.education.widget.dialog.AvatarChoseFragment;

import java.util.ArrayList;
import java.util.List;

public class MessagePushActivity extends BaseActivity {
    private MessagePushAdapter mAdapter;
    @Bind(R.id.rv)
    RecyclerView reView;
    public static String ORDERTYPE = "ORDERTYPE";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_msg);
    }

    @Override
    protected void setupViews() {
        setTitle(getString(R.string.msg_title));
        initReView();
    }


    private void initReView() {
        // mAdapter is created here and used in onResume, so setupViews has to run before the first
        // onResume.
        mAdapter = new MessagePushAdapter();
        reView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        reView.setAdapter(mAdapter);

        mAdapter.setIOnItemClickListener(new MessagePushAdapter.IOnItemClickListener() {
            @Override
            public void IOnItemClickListener(int position) {
                // Compared by exact text, so a title differing in any character takes the else
                // branch and opens type 1. getTitle must not return null here.
                if (mAdapter.getItem(position).getTitle().equals("名师订阅")) {
                    Intent intent = new Intent(MessagePushActivity.this, MsgOrderDetailActivity.class);
                    // The extra is a long (0l), so the receiving activity must read it as a long.
                    intent.putExtra("MESSAGE_TYPE", 0l);
                    Log.i("systeminfo", mAdapter.getItem(position).getSystemInfoType() + "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MessagePushActivity.this, MsgOrderDetailActivity.class);
                    intent.putExtra("MESSAGE_TYPE", 1l);
                    Log.i("systeminfo", mAdapter.getItem(position).getSystemInfoType() + "");
                    startActivity(intent);
                }
            }
        });
    }

    private void showPhotoChoose() {
        final AvatarChoseFragment avatarChoseFragment = AvatarChoseFragment.instance();
        avatarChoseFragment.setIOnSelect(new AvatarChoseFragment.IOnSelect() {
            @Override
            public void openCamara() {
                getPhotoFromCamera();
                avatarChoseFragment.dismiss();
            }

            @Override
            public void openGallary() {
                getPhotoFromAlbum();
                avatarChoseFragment.dismiss();
            }
        });
        avatarChoseFragment.show(getSupportFragmentManager(), "avaterDialog");
    }

    /**
     * Builds a new one-item list on each call, with the date formatted as MM-dd and the system
     * info type set to 1.
     */
    private List<MessagePushItemBean> getLocalMsgData() {

        List<MessagePushItemBean> list = new ArrayList<>();
        MessagePushItemBean systemItem = new MessagePushItemBean();
        systemItem.setContent("点击查看最新消息通知");
        systemItem.setTitle("系统通知");
        systemItem.setSystemInfoType(1l);
        systemItem.setDate(DateUtils.getCurrentTime("MM-dd"));
        systemItem.setIconType(R.mipmap.msg_notify_icon);
        systemItem.setCountNum(MsgUtils.getDbUnReadNum());
        list.add(systemItem);
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replaces the adapter's data with a freshly built list on every resume, so the unread
        // count reflects the value at that moment.
        mAdapter.setNewData(getLocalMsgData());
    }

}
