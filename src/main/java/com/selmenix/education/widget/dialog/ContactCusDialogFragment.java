/*
 * Centered confirm/cancel dialog that shows a title and a customer-service phone line taken from
 * an optional PayFragmentBean. Cancel dismisses it, and confirm only calls the
 * IOnComfirmClickListener, which decides whether to close it.
 */
package com.selmenix.education.widget.dialog;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selmenix.education.R;
import com.selmenix.education.bean.ui.PayFragmentBean;

/**
 * @desc : 联系客服的dialog
 */
public class ContactCusDialogFragment extends AbsDialogFragment {


    private IOnComfirmClickListener mListener;
    /**
     * Read once in initView, so setItemBean must be called before the view is created to have any
     * effect.
     */
    private PayFragmentBean itemBean;

    public static ContactCusDialogFragment instance(){

        return new ContactCusDialogFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // The width is the screen width divided by 1.3 and truncated: a 1080-pixel screen gives
        // 830 pixels.
        int w = (int) (dm.widthPixels / 1.3);
        // The transparent window background lets the layout's own background and shape show
        // without the default dialog frame.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_contact_customer, null);
        TextView contentTv = (TextView) view.findViewById(R.id.content_tv);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        Button confirmBtn = (Button) view.findViewById(R.id.comfirm_btn);
        Button cancleBtn = (Button) view.findViewById(R.id.cancle_btn);
        // A null bean leaves whatever text the layout defines.
        if(itemBean != null) {
            // The content gets the label "customer service phone:" in front of it, so the bean
            // holds just the number.
            contentTv.setText("客服电话：" + itemBean.getContent());
            titleTv.setText(itemBean.getTitle());
        }
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called with no null check, so it must be set before the dialog
                // is shown.
                mListener.IOnComfirmListener();
            }
        });
        return view;
    }

    public void setIOnComfirmClickListener(IOnComfirmClickListener listener){

        this.mListener = listener;
    }

    /**
     * Takes effect only if called before initView runs.
     */
    public void setItemBean(PayFragmentBean itemBean) {
        this.itemBean = itemBean;
    }

    /**
     * Dialog的点击回调接口
     */
    public interface IOnComfirmClickListener {
        void IOnComfirmListener();
    }
}
