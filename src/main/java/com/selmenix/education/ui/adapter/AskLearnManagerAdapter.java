/*
 * Binds menu rows from AskLearnItemBean: a title, a description and an icon set as the background.
 * The caller chooses the row layout. A tap passes the item's type, not its position, to the
 * listener set with setIOnItemClickListener.
 */
package com.selmenix.education.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.education.R;
import com.selmenix.education.bean.ui.AskLearnItemBean;

public class AskLearnManagerAdapter extends BaseQuickAdapter<AskLearnItemBean, BaseViewHolder> {

    public interface IOnItemClickListener {
        void OnClick(int type);
    }

    private IOnItemClickListener mListener;

    public AskLearnManagerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AskLearnItemBean item) {
        // The item bound here is captured by the handler, so a tap reports the type of the item
        // last bound to this row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnClick(item.getType());
            }
        });
        helper.setText(R.id.title_tv,item.getTitle());
        helper.setText(R.id.content_tv,item.getContent());
        helper.setBackgroundRes(R.id.icon_iv,item.getIconRes());
    }

    public void setIOnItemClickListener(IOnItemClickListener listener) {
        mListener = listener;
    }

}
