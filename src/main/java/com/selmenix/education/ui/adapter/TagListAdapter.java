/*
 * Shows each tag as an item_tag_list row whose tag_btn text is the tag's name; unlike
 * PopTagAdapter, it attaches no click handling.
 */
package com.selmenix.education.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.education.R;
import com.selmenix.education.bean.ui.TagBean;

public class TagListAdapter extends BaseQuickAdapter<TagBean,BaseViewHolder> {

    public TagListAdapter() {
        super(R.layout.item_tag_list);
    }

    @Override
    protected void convert(final BaseViewHolder holder, TagBean itemData) {
        holder.setText(R.id.tag_btn,itemData.getName());


    }
}
