/*
 * Binds each LiveBean into the same live-item row layout used by the home list. Title, location
 * and cover come from the item, and the teacher name and avatar come from the trainer stored in
 * UserInforUtils. The item's state picks the row layout, and for previews the edit button and a
 * public or private label are also set. A tap on a whole row is reported as its layout position to
 * the listener set through setIOnItemClickListener. Delete, edit and remind taps go through the
 * base adapter's child-click registration. A marker string can be stored and read by callers.
 */
package com.selmenix.education.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.education.R;
import com.selmenix.education.bean.net.TrainerBean;
import com.selmenix.education.bean.ui.LiveBean;
import com.selmenix.education.utils.CommonUtils;
import com.selmenix.education.utils.DateUtil;
import com.selmenix.education.utils.UserInforUtils;

public class LiveListAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {

    /**
     * Starts as an empty string and changes only through setMarker; convert does not read it.
     */
    private String marker = "";
    private OnItemClickListener mListener;

    public LiveListAdapter() {
        super(R.layout.adaper_live_item);
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    @Override
    public LiveBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBean item) {
        // The trainer's name and avatar fill every row, so all rows show the same teacher whatever
        // the item holds.
        TrainerBean trainer = UserInforUtils.getTrainer();
        helper.setText(R.id.teacherName, trainer.getName());
        helper.setText(R.id.live_title_tv, item.getTitle());
        helper.setText(R.id.tv_interact_location, item.getLocality());
        Glide.with(mContext)
                .load(item.getImg())
                .into((ImageView) helper.getView(R.id.iv_interact_bg));

        Glide.with(mContext)
                .load(trainer.getAvatar())
                .into((ImageView) helper.getView(R.id.iv_interact_teacherIcon));
        int state = item.getState();

        final RelativeLayout mRl_interact_state = helper.getView(R.id.rl_interact_state);
        final TextView mTvInteractOnlive = helper.getView(R.id.tv_interact_onlive);
        final TextView mTvInteractTime = helper.getView(R.id.tv_interact_time);


        final TextView tv_interact_person = helper.getView(R.id.tv_interact_person);
        final TextView mTvShpeState = helper.getView(R.id.tv_shpe_state);
        final TextView btnRemind = helper.getView(R.id.btn_remind);
        helper.addOnClickListener(R.id.btn_delete);
        helper.addOnClickListener(R.id.btn_edit);
        // A remind value of 1 selects the button and colours it green with the selected icon; any
        // other value resets it to the white, unselected look. Both branches set every property so
        // recycled rows don't mix styles.
        if (item.getRemind() == 1) {
            btnRemind.setSelected(true);
            btnRemind.setText("已提醒");
            btnRemind.setTextColor(CommonUtils.getColorById(R.color.common_text_green));
            btnRemind.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_remind_sel, 0, 0, 0);
        } else {
            btnRemind.setSelected(false);
            btnRemind.setText("提醒我");
            btnRemind.setTextColor(CommonUtils.getColorById(R.color.white));
            btnRemind.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_remind_nor, 0, 0, 0);
        }
        // Only states 1 to 3 are handled; other values leave the state views as the recycled row
        // last had them.
        switch (state) {
            case 1:
                mRl_interact_state.setVisibility(View.VISIBLE);
                mTvInteractOnlive.setVisibility(View.GONE);
                // Uses DateUtil.getFormatDate2FromString, a different formatter from the home
                // list's.
                mTvInteractTime.setText(DateUtil.getFormatDate2FromString(item.getStartAt()));
                helper.setVisible(R.id.btn_remind, false);
                helper.setVisible(R.id.tv_interact_person, false);
                // Edit is visible only for previews; the live and replay cases hide it again, so a
                // recycled row never shows edit for those states.
                helper.setVisible(R.id.btn_edit, true);
                helper.addOnClickListener(R.id.btn_remind);
                // A privacy value of exactly "1" gives the public preview label, and every other
                // value gives the private one.
                if (item.getPrivacy().equals("1")) {
                    mTvShpeState.setText("公开预告");
                } else {
                    mTvShpeState.setText("私密预告");
                }

                mTvShpeState.setBackgroundResource(R.drawable.shape_prevue);
                break;
            case 2:
                mTvInteractOnlive.setVisibility(View.VISIBLE);
                mRl_interact_state.setVisibility(View.GONE);
                // The join count gets the people suffix, so 8 people shows as "8人".
                tv_interact_person.setText(item.getJoinNum() + "人");
                helper.setVisible(R.id.btn_remind, false);
                helper.setVisible(R.id.btn_edit, false);
                helper.setVisible(R.id.tv_interact_person, true);
                break;
            case 3:
                mRl_interact_state.setVisibility(View.VISIBLE);
                mTvInteractOnlive.setVisibility(View.GONE);
                mTvShpeState.setText("回放");
                helper.setVisible(R.id.btn_remind, false);
                helper.setVisible(R.id.btn_edit, false);
                mTvShpeState.setBackgroundResource(R.drawable.shape_prevue_max_gray);
                // For a replay the time field shows the visit count, so 25 visits shows as
                // "25次观看".
                mTvInteractTime.setText(item.getVisitNum() + "次观看");
                helper.setVisible(R.id.tv_interact_person, false);
                break;
        }
        // Reads the position at tap time with getLayoutPosition, so the reported index matches the
        // row's current place even after other rows move.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnItemClickListener(helper.getLayoutPosition());
                }
            }
        });
    }

    public void setIOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

}
