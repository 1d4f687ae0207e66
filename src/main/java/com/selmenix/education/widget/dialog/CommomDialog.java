/*
 * Shows a message, with an optional title, in the dialog_common layout, and sends each press of
 * its two buttons to the OnCloseListener. The title is read only once, in onCreate, so setTitle
 * has to be called before the dialog is first shown. The listener gets the Dialog itself, and it
 * must dismiss it after a confirm.
 */
package com.selmenix.education.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selmenix.education.R;

/**
 * A message with cancel and confirm. Cancel tells the listener and closes the dialog; confirm only
 * tells the listener, which closes it when it is done.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private final String content;
    private final OnCloseListener listener;
    private String title;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /** An empty title hides the title line. */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android refuses window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        TextView titleView = (TextView) findViewById(R.id.dialog_title);
        titleView.setText(title);
        // Both a null title and "" count as empty, so a dialog that never had setTitle called
        // shows no title line.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.dialog_content)).setText(content);
        findViewById(R.id.dialog_negative).setOnClickListener(this);
        findViewById(R.id.dialog_positive).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on dialog_positive counts as cancel.
        boolean confirm = v.getId() == R.id.dialog_positive;
        // The listener is called without a null check, so the constructor must be given one. It
        // runs while the dialog is still showing, even for cancel.
        listener.onClick(this, confirm);
        if (!confirm) {
            dismiss();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
