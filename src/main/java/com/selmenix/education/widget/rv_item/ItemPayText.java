/*
 * Shows an editable price row for asking a question and reports each edit. The starting price is
 * the minimum coin value from UserInforUtils divided by 10. It is written into the field on every
 * bind with the old watcher detached, so that write is not reported. After that each edit is
 * stored as the pay price, with an empty field counted as "0", and passed to the Component.
 */
package com.selmenix.education.widget.rv_item;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenix.education.R;
import com.selmenix.education.utils.UserInforUtils;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewItem;

public class ItemPayText extends AbsRecycleViewItem<ItemPayText.ViewHolder> {

	private boolean isShowArror;
	@StringRes private int titleRes;
	@DrawableRes private int drawableRes;
	private View.OnClickListener mListener;
	/**
	 * Starts as the price shown, the minimum coin divided by 10, until the field is edited.
	 */
	private String payPrice = "" + UserInforUtils.getQuestionMinCoin() / 10.0;
	/**
	 * Computed once when the item is created; for example, a minimum of 25 gives "2.5" and 30
	 * gives "3.0".
	 */
	private Component component;
	public void setPayPrice(String payPrice) {
		this.payPrice = payPrice;
	}
	public String getPayPrice() {
		return payPrice;
	}

	public ItemPayText(boolean isShowArror, @StringRes int titleRes, @DrawableRes int drawableRes) {
		this.isShowArror = isShowArror;
		this.titleRes = titleRes;
		this.drawableRes = drawableRes;
	}

	public void setOnclickListener(View.OnClickListener mListener) {
		this.mListener = mListener;
	}

	/**
	 * Must be set before the user edits, as afterTextChanged calls it with no null check.
	 */
	public void setOnComponent(Component component) {
		this.component = component;
	}
	public  interface Component {
		void isChangePay(String price);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		View v = View.inflate(parent.getContext(), R.layout.item_pay_text, null);
		return new ItemPayText.ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ItemPayText.ViewHolder holder, int position) {

		UserInforUtils.getTrainer();
		if (null != mListener) {
			holder.itemView.setOnClickListener(mListener);
		}

		holder.tv_title.setText("向我提问需支付");
		// The watcher of an earlier bind goes first, so the setText below reaches none.
		holder.tv_name.removeTextChangedListener(holder.watcher);
		// The value is parsed as a double and divided by 10, so 25 shows "2.5"; payPrice is not
		// reset here and keeps the last edited value.
		holder.tv_name.setText(Double.parseDouble("" + UserInforUtils.getQuestionMinCoin()) / 10 + "");
		holder.tv_name.addTextChangedListener(holder.watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// An emptied field is stored and reported as "0"; any other text goes through as
				// typed, e.g. "3.5" stays "3.5".
				payPrice = TextUtils.isEmpty(s.toString()) ? 0+"" : s.toString();
				setPayPrice(payPrice);
				component.isChangePay(payPrice);
			}
		});

		final Editable priceText = holder.tv_name.getText();
		// Done after the watcher is attached; moving the cursor does not change the text, so no
		// edit is reported.
		Selection.setSelection(priceText, priceText.length());
	}

	protected static class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv_title;
		EditText tv_name;
		TextWatcher watcher;
		public ViewHolder(View itemView) {
			super(itemView);
			tv_title = (TextView) itemView.findViewById(R.id.tv_title);
			tv_name = (EditText) itemView.findViewById(R.id.tv_name);
		}
	}
}
