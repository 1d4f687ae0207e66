/*
 * Shows a dialog_common layout as a DialogFragment. The title and message travel in the arguments
 * Bundle and are read back in initView when AbsDialogFragment builds the view. Button clicks close
 * the fragment and then call one of the two listener methods.
 */
package com.selmenix.education.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selmenix.education.R;

/**
 * A title and a message with cancel and confirm, shown with show(FragmentManager, tag); either
 * button tells the listener and closes the dialog.
 */
public class CommonFragmentDialog extends AbsDialogFragment implements View.OnClickListener {

    private OnClickBottomListener listener;

    public static CommonFragmentDialog newInstance(String title, String content, OnClickBottomListener listener) {
        CommonFragmentDialog dialog = new CommonFragmentDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        dialog.setArguments(args);
        // Only the two texts go into the arguments. The listener is set on this instance alone, so
        // the dialog must be made through newInstance to have one.
        dialog.listener = listener;
        return dialog;
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        // The view is inflated with no parent, because the dialog window becomes its container.
        // AbsDialogFragment binds ButterKnife to it after this returns.
        View view = inflater.inflate(R.layout.dialog_common, null);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(getArguments().getString("title"));
        ((TextView) view.findViewById(R.id.dialog_content)).setText(getArguments().getString("content"));
        view.findViewById(R.id.dialog_negative).setOnClickListener(this);
        view.findViewById(R.id.dialog_positive).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so anything the listener shows comes
        // up after this dialog is on its way out.
        dismiss();
        // Any view other than dialog_positive is taken as the negative button.
        if (v.getId() == R.id.dialog_positive) {
            listener.onPositiveClick();
        } else {
            listener.onNegtiveClick();
        }
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
