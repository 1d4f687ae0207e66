/*
 * Binds each LiveBean into a shared live-item row for the home list. The title, location and cover
 * come from the item, while the teacher name and avatar come from the trainer stored in
 * UserInforUtils, so every row shows the same teacher. The item's state picks the row layout:
 * state 1 shows a preview tag and the start time, 2 shows the live badge and join count, and 3
 * shows a replay tag and the view count. A tap on a whole row goes to the listener given to
 * setIOnItemClickListener as the row's layout position. Taps on delete, edit and remind go through
 * the base adapter's child-click registration.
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

public class LiveHomeListAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {

    /**
     * Read when a tap happens, not when the row is bound, so a listener set after rows are shown
     * is still called; stays null until setIOnItemClickListener is called.
     */
    private OnItemClickListener mListener;

    public LiveHomeListAdapter() {
        super(R.layout.adaper_live_item);
    }

    @Override
    public LiveBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBean item) {
        TrainerBean trainer = UserInforUtils.getTrainer();
        // The row is bound only when a trainer is stored; otherwise none of its views are touched.
        if (trainer != null) {
            helper.setText(R.id.teacherName, trainer.getName());
            helper.setText(R.id.live_title_tv, item.getTitle());
            helper.setText(R.id.tv_interact_location, item.getLocality());
            // Delete and edit are hidden here, and no state case below shows them again, although
            // their child clicks are still registered.
            helper.getView(R.id.btn_delete).setVisibility(View.GONE);
            helper.getView(R.id.btn_edit).setVisibility(View.GONE);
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
            // A remind value of 1 gives the selected, green style with the selected icon, and any
            // other value gives the unselected white style; both branches set text, colour, icon
            // and selection so a recycled row keeps none of the other style.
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
            // Only states 1, 2 and 3 are handled; any other value leaves the state views, the live
            // badge and the person count as the recycled row had them.
            switch (state) {
                case 1:
                    mRl_interact_state.setVisibility(View.VISIBLE);
                    mTvInteractOnlive.setVisibility(View.GONE);
                    // The start time is shown in the time field in the format produced by
                    // DateUtil.getFormatDateFromString.
                    mTvInteractTime.setText(DateUtil.getFormatDateFromString(item.getStartAt()));
                    helper.setVisible(R.id.btn_remind, false);
                    helper.setVisible(R.id.tv_interact_person, false);
                    helper.addOnClickListener(R.id.btn_remind);
                    mTvShpeState.setText("预告");
                    mTvShpeState.setBackgroundResource(R.drawable.shape_prevue);
                    break;
                case 2:
                    mTvInteractOnlive.setVisibility(View.VISIBLE);
                    mRl_interact_state.setVisibility(View.GONE);
                    // The join count is followed by the people suffix, so a join number of 12
                    // shows as "12人".
                    tv_interact_person.setText(item.getJoinNum() + "人");

                    helper.setVisible(R.id.btn_remind, false);
                    helper.setVisible(R.id.tv_interact_person, true);
                    break;
                case 3:
                    mRl_interact_state.setVisibility(View.VISIBLE);
                    mTvInteractOnlive.setVisibility(View.GONE);
                    mTvShpeState.setText("回放");
                    helper.setVisible(R.id.btn_remind, false);
                    helper.setVisible(R.id.btn_edit, false);
                    mTvShpeState.setBackgroundResource(R.drawable.shape_prevue_max_gray);
                    // For a replay the time field shows the visit count instead of a time, so 30
                    // visits shows as "30次观看".
                    mTvInteractTime.setText(item.getVisitNum() + "次观看");
                    helper.setVisible(R.id.tv_interact_person, false);
                    break;
            }
            // A new click listener replaces the old one on every bind. It asks for
            // getLayoutPosition at tap time, so a row that has moved since binding reports its
            // current index.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnItemClickListener(helper.getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; passing null makes row taps do nothing.
     */
    public void setIOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Row taps report only the adapter position, so the receiver looks the item up itself, for
     * example through getItem.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

}
