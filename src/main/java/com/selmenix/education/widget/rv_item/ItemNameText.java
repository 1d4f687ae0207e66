/*
 * Shows an editable name row filled from the signed-in trainer and reports each edit to a
 * listener. On bind it removes the previous bind's watcher, writes the trainer's name, records it
 * as the current name, moves the cursor to the end and attaches a new watcher. Each edit then
 * passes the trainer's stored name and the field's text to the Component and updates the current
 * name, which getName returns.
 */
package com.selmenix.education.widget.rv_item;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenix.education.R;
import com.selmenix.education.bean.net.TrainerBean;
import com.selmenix.education.utils.UserInforUtils;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewItem;

public class ItemNameText extends AbsRecycleViewItem<ItemNameText.ViewHolder> {

	private boolean isShowArror;
	@StringRes private int titleRes;
	@DrawableRes private int drawableRes;
	private View.OnClickListener mListener;
	/**
	 * Holds the field's latest text; reset to the trainer's name on each bind.
	 */
	private String name;
	private Component component;
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}

	public ItemNameText(boolean isShowArror, @StringRes int titleRes, @DrawableRes int drawableRes) {
		this.isShowArror = isShowArror;
		this.titleRes = titleRes;
		this.drawableRes = drawableRes;
	}

	/**
	 * Must be called before the user edits the field, since the watcher calls the Component with
	 * no null check.
	 */
	public void setOnclickListener(Component component) {
		this.component = component;
	}
	public  interface Component {
		void isChangeName(String oldName, String newName);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		View v = View.inflate(parent.getContext(), R.layout.item_name_text, null);
		return new ItemNameText.ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final ItemNameText.ViewHolder holder, int position) {
		// A trainer is required here; its name is read with no null check.
		final TrainerBean trainerBean = UserInforUtils.getTrainer();
		holder.tv_title.setText("姓名 ");
		// The watcher of an earlier bind goes first, so this setText reaches none.
		holder.tv_name.removeTextChangedListener(holder.watcher);
		holder.tv_name.setText(trainerBean.getName());
		name = holder.tv_name.getText().toString();
		final Editable nameText = holder.tv_name.getText();
		// Puts the cursor after the last character, so typing appends to the name.
		Selection.setSelection(nameText, nameText.length());
		holder.tv_name.addTextChangedListener(holder.watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The old name always comes from the trainer record rather than the previous
				// keystroke, so the Component compares each edit with the saved name.
				component.isChangeName(trainerBean.getName(), holder.tv_name.getText().toString());
			}
			@Override
			public void afterTextChanged(Editable s) {
				ItemNameText.this.setName(s.toString());
			}
		});
	}

	protected static class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv_title;
		EditText tv_name;
		/**
		 * Kept so the next bind of this holder can remove it before changing the text.
		 */
		TextWatcher watcher;
		public ViewHolder(View itemView) {
			super(itemView);
			tv_title = (TextView) itemView.findViewById(R.id.tv_title);
			tv_name = (EditText) itemView.findViewById(R.id.tv_name);
		}
	}
}
