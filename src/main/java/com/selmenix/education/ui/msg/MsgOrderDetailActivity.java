/*
 * Reads the stored messages for the MESSAGE_TYPE extra through MsgUtils, shows each one's title,
 * content and local date in a vertical list, and then marks the whole batch read in the database.
 * setupViews finds the list by id, so it needs the layout set in onCreate to be in place first.
 */
package com.selmenix.education.ui.msg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.education.R;
import com.selmenix.education.db.bean.MsgEntity;
import com.selmenix.education.ui.base.BaseActivity;
import com.selmenix.education.utils.DateUtil;

import java.util.List;

/**
 * The stored messages of the kind in the long extra MESSAGE_TYPE (see MsgUtils.getDbMsgList),
 * newest first; showing them marks them read.
 */
public class MsgOrderDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_msg);
    }

    @Override
    protected void setupViews() {
        setTitle(getString(R.string.msg_title));
        // A missing extra defaults to 1, the only type MsgUtils returns rows for; any other value
        // gives an empty list.
        List<MsgEntity> msgs = MsgUtils.getDbMsgList(getIntent().getLongExtra("MESSAGE_TYPE", 1L));
        RecyclerView reView = (RecyclerView) findViewById(R.id.rv);
        reView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        reView.setAdapter(new BaseQuickAdapter<MsgEntity, BaseViewHolder>(R.layout.item_msg_order_detail, msgs) {
            @Override
            protected void convert(BaseViewHolder helper, MsgEntity item) {
                helper.setText(R.id.title_tv, item.getTitle());
                helper.setText(R.id.content_tv, item.getContent());
                // The stored time is the server's UTC text; DateUtil shows it as local MM月dd日
                // HH:mm, or "" when it doesn't parse.
                helper.setText(R.id.date_tv, DateUtil.getFormatDateFromString(item.getTime()));
            }
        });
        // Runs after the adapter has the list, so exactly the rows shown are marked, one update
        // per entity, and getDbUnReadNum drops by that many afterwards.
        MsgUtils.setDbReaded(msgs);
    }
}
