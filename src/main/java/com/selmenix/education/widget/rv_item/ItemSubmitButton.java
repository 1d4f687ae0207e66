/*
 * Shows a single submit button whose enabled state and click handler follow a flag on the item.
 * When the flag is true at bind time the button is enabled and runs the submit listener. When the
 * flag is false the button is disabled and its click listener is cleared. A separate listener, if
 * set, goes on the whole row.
 */
package com.selmenix.education.widget.rv_item;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selmenix.education.R;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewItem;

public class ItemSubmitButton extends AbsRecycleViewItem<ItemSubmitButton.ViewHolder> {

	private boolean isShowArror;
	@StringRes private int titleRes;
	@DrawableRes private int drawableRes;
	private View.OnClickListener mListener;
	private View.OnClickListener msubmitListener;
	/**
	 * Starts false, so the button stays disabled until setButtonClick(true) is followed by a
	 * rebind.
	 */
	private boolean buttonClick=false;

	public void setMsubmitListener(View.OnClickListener msubmitListener) {
		this.msubmitListener = msubmitListener;
	}

	/**
	 * Takes effect only on the next bind.
	 */
	public void setButtonClick(boolean buttonClick) {
		this.buttonClick = buttonClick;
	}

	public ItemSubmitButton(boolean isShowArror, @StringRes int titleRes, @DrawableRes int drawableRes) {
		this.isShowArror = isShowArror;
		this.titleRes = titleRes;
		this.drawableRes = drawableRes;
	}

	public void setOnclickListener(View.OnClickListener mListener) {
		this.mListener = mListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		context = parent.getContext();
		View v = View.inflate(parent.getContext(), R.layout.item_submit_button, null);
		return new ItemSubmitButton.ViewHolder(v);
	}
	private Context context;
	@Override
	public void onBindViewHolder(ItemSubmitButton.ViewHolder holder, int position) {
		if (null != mListener) {
			holder.itemView.setOnClickListener(mListener);
		}

		// Both branches pass the flag as it is, so the button is enabled exactly when buttonClick
		// is true.
		if (buttonClick == true) {
			holder.button.setEnabled(buttonClick);
		} else {
			holder.button.setEnabled(buttonClick);
		}
		// Clearing the listener when the flag is false drops any handler left by an earlier bind
		// of a recycled holder.
		holder.button.setOnClickListener(buttonClick  ? msubmitListener : null);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		Button button;
		public ViewHolder(View itemView) {
			super(itemView);
			button = (Button) itemView.findViewById(R.id.submit_button);
		}
	}
}
