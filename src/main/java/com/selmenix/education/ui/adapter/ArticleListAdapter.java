/*
 * Binds article rows with a title, the first cover image, a summary, the creation day and the
 * visit count. The summary is the text of the first component of type 1, with HTML tags removed.
 * Taps on the row and on the summary both report the layout position through IOnDetailListener, so
 * the listener must be set before any tap. IOnQuesDeleteListener is never called here.
 */
package com.selmenix.education.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.education.R;
import com.selmenix.education.bean.net.ArticleListBean;
import com.selmenix.education.bean.net.ComponentsBean;
import com.selmenix.education.utils.DateUtil;
import com.selmenix.education.utils.FliterHtmlTag;

import java.util.List;

public class ArticleListAdapter extends BaseQuickAdapter<ArticleListBean, BaseViewHolder> {

    public interface IOnMeQuesListener {
        public void IOnQuesDeleteListener(int pos);

        public void IOnDetailListener(int pos);
    }

    private IOnMeQuesListener mListener;

    public ArticleListAdapter() {
        super(R.layout.item_article_list);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ArticleListBean itemData) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnDetailListener(holder.getLayoutPosition());
            }
        });
        // The summary view gets the same handler as the row, so tapping the summary opens the
        // detail just as tapping the row does.
        holder.getView(R.id.tv_article_desc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnDetailListener(holder.getLayoutPosition());
            }
        });
        // Components are scanned in order and the first one of type 1 is kept. For types [2, 1, 1]
        // this picks index 1. With a null or empty list, or no type-1 entry, componentsBean stays
        // null and the summary is blank.
        List<ComponentsBean> components = itemData.getComponents();
        ComponentsBean componentsBean = null;
        if (components != null && components.size() > 0) {
            for (int i = 0; i < components.size(); i++) {
                if (components.get(i).getType() == 1) {
                    componentsBean = components.get(i);
                    break;
                }
            }
        }
        // A cover request is made only when the first cover URL is non-empty; otherwise the row's
        // earlier cover (or its pending load) is cleared. Later covers are never used.
        if (itemData.getCovers() != null && itemData.getCovers().size() > 0 && !TextUtils.isEmpty(itemData.getCovers().get(0)))
            Glide.with(mContext).load(itemData.getCovers().get(0)).into((ImageView) holder.getView(R.id.iv_article));
        else
            Glide.clear((ImageView) holder.getView(R.id.iv_article));
        holder.setText(R.id.tv_article_title, itemData.getTitle());
        holder.setText(R.id.tv_article_desc, componentsBean == null ? "" : FliterHtmlTag.delHTMLTag(componentsBean.getText()));
        // The creation time is first cut down to a yyyy-MM-dd string. formateGrenLocalData then
        // receives that string with the same pattern for input and output.
        String artimeStr = DateUtil.getConvertDateString(itemData.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd");
        String formatTime = DateUtil.formateGrenLocalData(artimeStr, "yyyy-MM-dd", "yyyy-MM-dd");
        holder.setText(R.id.tv_time, formatTime);
        // Prefixing "" makes the count a String, so setText's text overload is used instead of the
        // int overload that takes a resource id.
        holder.setText(R.id.article_visit_num, "" + itemData.getVisitNum());
    }

    public void setIOnMeQuesListener(IOnMeQuesListener listener) {
        mListener = listener;
    }
}
