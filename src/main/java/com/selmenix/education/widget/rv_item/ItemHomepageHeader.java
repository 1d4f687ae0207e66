/*
 * Builds the home-page header row of a list: the signed-in trainer's avatar, name and a blurred
 * background, a badge with the unread count, and three tappable areas that each start an activity
 * chosen by a subclass. A subclass supplies the three target classes. When the list creates the
 * row, onCreateViewHolder settles the context and the optional height. When it binds the row,
 * onBindViewHolder reads the trainer from UserInforUtils and wires up the views. The unread count
 * is held on the item, so a caller sets it and then has the row bound again to show it.
 */
package com.selmenix.education.widget.rv_item;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selmenix.education.R;
import com.selmenix.education.bean.net.TrainerBean;
import com.selmenix.education.utils.UserInforUtils;
import com.selmenix.education.widget.CircleImageView;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewItem;

import jp.wasabeef.glide.transformations.BlurTransformation;

public abstract class ItemHomepageHeader extends AbsRecycleViewItem<ItemHomepageHeader.ViewHolder> {

  /**
   * -1 means no fixed height was given, which is the case when the Context constructor is used.
   */
  private int height = -1;
  private Context context;
  /**
   * Read only by showUnReadMsg at bind time, so setting it alone does not redraw the row.
   */
  public int unReadNum = 0;

  public int getUnReadNum() {
    return unReadNum;
  }

  public void setUnReadNum(int unReadNum) {
    this.unReadNum = unReadNum;
  }

  public ItemHomepageHeader(int height) {
    this.height = height;
  }

  public ItemHomepageHeader(Context context) {
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    // The height constructor gives no context, so the list's own is used.
    if (context == null) {
      context = parent.getContext();
    }
    // Inflated with no parent, so the root gets no layout params from the XML; a fixed height is
    // applied just below when one was given.
    View v = View.inflate(parent.getContext(), R.layout.item_home_page_header, null);
    if (-1 != height) {
      v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
    return new ViewHolder(v);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {
    final TrainerBean trainerBean = UserInforUtils.getTrainer();
    // With no trainer nothing is bound and no click listeners are set, so the row keeps the
    // layout's defaults or whatever an earlier bind of a recycled holder left.
    if (null != trainerBean) {
      Glide.with(context).load(trainerBean.getAvatar()).asBitmap().into(holder.avaterIv);
      holder.nameTv.setText(trainerBean.getName());
      // The bundled background image is drawn with a blur radius of 50.
      Glide.with(context).load(R.mipmap.home_user_bk).bitmapTransform(new BlurTransformation(context, 50))
          .into(holder.bkIv);

      //消息
      holder.msgFl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Each tap asks the subclass for its target at that moment, so the class used is
          // whatever getMsgJump returns at tap time.
          context.startActivity(new Intent(context, getMsgJump()));

        }
      });

      //正在学习
      holder.learnRl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          context.startActivity(new Intent(context, getLearnJump()));
        }
      });

      //线下课堂
      holder.liveRl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          context.startActivity(new Intent(context, getLiveJump()));
        }
      });

      showUnReadMsg(holder);
    }
  }

  private void showUnReadMsg(ViewHolder holder){
    // Examples: 0 hides the badge (its text is still set to "0"), 42 shows "42", and 150 shows
    // "99+"; counts above 99 are capped in the text only.
    holder.dotTv.setVisibility(unReadNum > 0 ? View.VISIBLE : View.GONE);
    holder.dotTv.setText(unReadNum > 99 ? "99+" : "" + unReadNum);
  }

  /**
   * These three targets are used to build explicit Intents from the stored context, so each must
   * name an Activity class.
   */
  public abstract Class<?> getMsgJump();

  public abstract Class<?> getLearnJump();

  public abstract Class<?> getLiveJump();

  protected static class ViewHolder extends RecyclerView.ViewHolder {

    private TextView dotTv;
    private ImageView bkIv;
    private CircleImageView avaterIv;
    private TextView nameTv;
    private RelativeLayout learnRl;
    private RelativeLayout liveRl;
    private FrameLayout msgFl;

    public ViewHolder(View itemView) {
      super(itemView);
      dotTv = (TextView) itemView.findViewById(R.id.dot_tv);
      bkIv = (ImageView) itemView.findViewById(R.id.user_bk_iv);
      avaterIv = (CircleImageView) itemView.findViewById(R.id.avater_civ);
      nameTv = (TextView) itemView.findViewById(R.id.name_tv);
      learnRl = (RelativeLayout) itemView.findViewById(R.id.learn_rl);
      liveRl = (RelativeLayout) itemView.findViewById(R.id.live_rl);
      msgFl = (FrameLayout) itemView.findViewById(R.id.msg_fl);
    }
  }
}
