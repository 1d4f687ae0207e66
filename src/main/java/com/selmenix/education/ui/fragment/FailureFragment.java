/*
 * Shows a failure or empty page inside a host's content area, shaped by optional arguments for
 * icon, message, button text and minimum height. Without arguments, or without a button, the whole
 * page takes taps; with a button, only the button does. Each tap goes to the attaching Context if
 * it implements FailureOnClickListener, reporting whether it came from the button.
 */
package com.selmenix.education.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenix.education.R;

/**
 * 页面加载失败的组件
 */
public class FailureFragment extends Fragment implements View.OnClickListener {
    public static final String ARGUMENT_ICON_ID = "FailureFragment_IconResId";
    public static final String ARGUMENT_VIEW_HEIGHT = "FailureFragment_Height";
    public static final String ARGUMENT_CONTENT = "FailureFragment_Content";
    public static final String ARGUMENT_BUTTON = "FailureFragment_Button";

    private FailureOnClickListener mFailureOnClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list_empty, container, false);
        Bundle bundle = getArguments();
        // Without arguments the layout's defaults stay and the whole page takes taps.
        if (bundle == null) {
            view.setOnClickListener(this);
        }else {
            int iconResId = bundle.getInt(ARGUMENT_ICON_ID);
            // A missing key reads as 0, which keeps the layout's image; -1 hides it and any
            // positive id replaces it.
            if(iconResId > 0) {
                ImageView icon = (ImageView) view.findViewById(R.id.list_empty_image);
                icon.setImageResource(iconResId);
            }else if (iconResId == -1){
                view.findViewById(R.id.list_empty_image).setVisibility(View.GONE);
            }

            String content = bundle.getString(ARGUMENT_CONTENT);
            // Null or empty text keeps the layout's message.
            if (!TextUtils.isEmpty(content)) {
                TextView tip = (TextView) view.findViewById(R.id.list_empty_text);
                tip.setText(content);
            }

            int buttonTextResId = bundle.getInt(ARGUMENT_BUTTON);
            // The button shows only for a positive text id; otherwise the whole page takes taps,
            // so exactly one of the two reports clicks.
            if (buttonTextResId > 0) {
                Button buttonView = (Button) view.findViewById(R.id.list_empty_btn);
                buttonView.setVisibility(View.VISIBLE);
                buttonView.setText(buttonTextResId);
                buttonView.setOnClickListener(this);
            }else {
                view.setOnClickListener(this);
            }

            int viewHeight = bundle.getInt(ARGUMENT_VIEW_HEIGHT);
            // BaseFragment never sets this key, so there it reads 0 and the height is left to the
            // layout.
            if(viewHeight > 0) {
                view.setMinimumHeight(viewHeight);
            }
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener comes only from the attaching Context, i.e. the host activity; if it
        // doesn't implement the interface, taps do nothing.
        if (context instanceof FailureOnClickListener) {
            mFailureOnClickListener = (FailureOnClickListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        if(mFailureOnClickListener != null) {
            // true when the button was tapped, false for a tap on the page itself.
            if (v.getId() == R.id.list_empty_btn){
                mFailureOnClickListener.onRefresh(true);
            }else{
                mFailureOnClickListener.onRefresh(false);
            }
        }
    }

    /**
     * 刷新按钮点击事件
     */
    public interface FailureOnClickListener {
        /**
         * 刷新
         * @param isbtnClick  是否是按钮点击事件
         */
        void onRefresh(boolean isbtnClick);
    }
}
