/*
 * Shows an editable title row filled from the signed-in trainer and reports edits. Each bind
 * resets the held title to the trainer's title, writes it into the field and then attaches a
 * watcher. After each edit the watcher stores the field's text as the current title, which
 * getPersonTitle returns. It also passes the trainer's title and the new text to the
 * ComponentTitle.
 */
package com.selmenix.education.widget.rv_item;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenix.education.R;
import com.selmenix.education.bean.net.TrainerBean;
import com.selmenix.education.utils.UserInforUtils;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewItem;

public class ItemTitleText extends AbsRecycleViewItem<ItemTitleText.ViewHolder> {

	private boolean isShowArror;
	@StringRes private int titleRes;
	@DrawableRes private int drawableRes;
	private View.OnClickListener mListener;
	private String personTitle;
	private ComponentTitle componentTitle;
	public void setPersonTitle(String personTitle) {
		this.personTitle = personTitle;
	}
	public String getPersonTitle() {
		return personTitle;
	}

	public ItemTitleText(boolean isShowArror, @StringRes int titleRes, @DrawableRes int drawableRes) {
		this.isShowArror = isShowArror;
		this.titleRes = titleRes;
		this.drawableRes = drawableRes;
	}

	public void setOnclickListener(View.OnClickListener mListener) {
		this.mListener = mListener;
	}

	/**
	 * Must be set before the user edits, since the watcher calls it with no null check.
	 */
	public void setOnComponentTitle(ComponentTitle componentTitle) {
		this.componentTitle = componentTitle;
	}
	public  interface ComponentTitle {
		void isChangetitle(String oldTitle, String newTitle);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		View v = View.inflate(parent.getContext(), R.layout.item_title_text, null);
		return new ItemTitleText.ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final ItemTitleText.ViewHolder holder, int position) {

		// A trainer is required; getTitle is called on it with no null check.
		final TrainerBean trainerBean = UserInforUtils.getTrainer();
		personTitle = trainerBean.getTitle();

		if (null != mListener) {
			holder.itemView.setOnClickListener(mListener);
		}

		// Written before this bind's watcher is attached, so this write is not reported by it.
		holder.edit_title.setText(trainerBean.getTitle());
		holder.edit_title.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				personTitle = holder.edit_title.getText().toString();
				setPersonTitle(personTitle);
				// The old title is always the trainer's saved one, so the listener sees the whole
				// change since loading, e.g. saved "Coach" and typed "Head Coach".
				componentTitle.isChangetitle(trainerBean.getTitle(), s.toString());
			}
		});
	}

	protected static class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv_title;
		EditText edit_title;
		public ViewHolder(View itemView) {
			super(itemView);
			tv_title = (TextView) itemView.findViewById(R.id.tv_title);
			edit_title = (EditText) itemView.findViewById(R.id.edit_title);
		}
	}
}
