/*
 * Builds the rows of a ListView of Message objects: each item_live_message row shows a message's
 * name in tv_name and its text in tv_content.
 */
package com.selmenix.education.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmenix.education.R;
import com.selmenix.education.entity.Message;

/**
 * The live room's chat lines: who, then what they said or did.
 */
public class MessageAdapter extends BaseListAdapter<Message> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when no recycled view is offered, and both texts are set on every
        // call, so a reused row never shows an earlier message.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_live_message, parent, false);
        }
        Message message = datas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(message.name);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(message.message);
        return convertView;
    }
}
