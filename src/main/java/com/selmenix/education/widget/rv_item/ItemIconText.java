/*
 * Shows one settings-style row with an icon, a title, a side text, an optional arrow and an
 * optional red dot. The constructor fixes the arrow, title and icon. A subclass decides the side
 * text and whether the dot shows, and both are asked for again on every bind. A cached text set
 * from outside takes the place of the subclass text whenever it is non-empty.
 */
package com.selmenix.education.widget.rv_item;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmenix.education.R;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewItem;

public abstract class ItemIconText extends AbsRecycleViewItem<ItemIconText.ViewHolder> {

	private boolean isShowArror;
	@StringRes private int titleRes;
	@DrawableRes private int drawableRes;
	private View.OnClickListener mListener;
	/**
	 * Overrides getText() at bind time when non-null and non-empty; set it to null or "" to fall
	 * back to getText().
	 */
	private String cacheText;

	public String getCacheText() {
		return cacheText;
	}

	public void setCacheText(String cacheText) {
		this.cacheText = cacheText;
	}

	public ItemIconText(boolean isShowArror, @StringRes int titleRes, @DrawableRes int drawableRes) {
		this.isShowArror = isShowArror;
		this.titleRes = titleRes;
		this.drawableRes = drawableRes;
	}

	public void setOnclickListener(View.OnClickListener mListener) {
		this.mListener = mListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		View v = View.inflate(parent.getContext(), R.layout.item_icon_text, null);
		return new ItemIconText.ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ItemIconText.ViewHolder holder, int position) {

		// A null listener leaves in place whatever listener a recycled row view already had.
		if (null != mListener) {
			holder.itemView.setOnClickListener(mListener);
		}

		// 0 means no icon, so the image keeps what the layout or an earlier bind put there.
		if (0 != drawableRes) {
			holder.iv_icon.setImageResource(drawableRes);
		}
		holder.tv_title.setText(titleRes);
		holder.iv_arror.setVisibility(isShowArror ? View.VISIBLE : View.GONE);
		holder.iv_red_point.setVisibility(showRedPoint() ? View.VISIBLE : View.GONE);
		// Example: cacheText "12 MB" shows "12 MB" without calling getText(), while cacheText ""
		// calls getText() and shows its result.
		holder.tv_text.setText(TextUtils.isEmpty(cacheText)?getText():cacheText);
	}


	public abstract String getText();

	public abstract boolean showRedPoint();

	protected static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView iv_icon;
		ImageView iv_red_point;
		ImageView iv_arror;
		TextView tv_title;
		TextView tv_text;
		RelativeLayout rv_myprofitcontainerl;
		public ViewHolder(View itemView) {
			super(itemView);
			iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
			iv_red_point = (ImageView) itemView.findViewById(R.id.iv_red_point);
			iv_arror = (ImageView) itemView.findViewById(R.id.iv_arror);
			tv_title = (TextView) itemView.findViewById(R.id.tv_title);
			tv_text = (TextView) itemView.findViewById(R.id.tv_text);
			rv_myprofitcontainerl = (RelativeLayout) itemView.findViewById(R.id.rv_myprofitcontainer);
		}
	}
}
