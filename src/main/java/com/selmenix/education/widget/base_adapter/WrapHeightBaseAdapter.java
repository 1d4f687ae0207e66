/*
 * Shows up to lineCount text rows, or all of them after setShowAll(true), and tracks chosen rows
 * as a set of positions. A choice is added either by position or by text. Text is matched against
 * the entries after line breaks and spaces are removed from both. getFirstChose reads one chosen
 * position back.
 */
package com.selmenix.education.widget.base_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmenix.education.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WrapHeightBaseAdapter extends RecyclerView.Adapter<WrapHeightBaseAdapter.ViewHolder> {


    /**
     * Positions marked by putChosed; because this is a set, duplicate positions collapse into one.
     */
    private Set<Integer> result = new HashSet<>();
    private List<String> mDatas;
    private Context context;
    private LinearLayout.LayoutParams layoutParams;
    private int lineCount;
    private boolean showAll;


    private int itemHeight;
    private int textSize;

    public WrapHeightBaseAdapter(List datas, int lineCount, int textSize) {
        mDatas = datas;
        this.lineCount = lineCount;
        this.textSize = textSize;
    }

    public WrapHeightBaseAdapter(List datas, int lineCount, LinearLayout.LayoutParams layoutParams) {

        mDatas = datas;
        this.lineCount = lineCount;
        this.layoutParams = layoutParams;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    /**
     * Each string is matched on its own, so a string with no match is skipped and the rest are
     * still marked.
     */
    public void putChosed(List<String> list) {
        for (String str : list) {
            putChosed(str);
        }
    }

    // Marks the first entry equal to the given text, ignoring line breaks and spaces
    public void putChosed(String text) {
        // With no list, nothing is marked and no error is raised.
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                // Stripping again on later passes leaves text unchanged, so the comparison stays
                // the same. For example, text "a b" matches the entry "ab\n" because both become
                // "ab".
                text = text.replace("\n", "").replace(" ", "");
                String entry = mDatas.get(i).replace("\n", "").replace(" ", "");
                if (entry.equals(text)) {
                    putChosed(Integer.valueOf(i));
                    // Returning here means that later equal entries are never marked.
                    return;
                }
            }
        }
    }


    public void putChosed(Integer pos) {
        // The position is stored as given, without checking it against the list size.
        result.add(pos);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return ViewHolder.newInstance(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // Keeps the last measured row height, once per bind; returning true lets the draw go on.
        holder.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                itemHeight = holder.itemView.getMeasuredHeight();
                holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

    }


    @Override
    public int getItemCount() {
        // With lineCount 2 and 5 entries, 2 rows show while collapsed and 5 with showAll.
        return showAll ? mDatas.size() : mDatas.size() > lineCount ? lineCount : mDatas.size();
    }


    public void setData(List<String> data) {
        // Replaces the contents of the constructor's list in place. Chosen positions in result are
        // kept.
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        notifyDataSetChanged();
    }

    public LinearLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public List<String> getData() {
        return mDatas;
    }

    public int getTextSize() {
        return textSize;
    }

    public Context getContext() {
        return context;
    }

    public Set<Integer> getResult() {
        return result;
    }


    public Integer getFirstChose() {
        // Returns 0 when nothing is chosen, which is the same value as choosing position 0.
        // HashSet iteration order does not follow insertion order, so with several choices the one
        // returned is not necessarily the first one added.
        int first = 0;
        Iterator<Integer> iterator = result.iterator();
        if (iterator.hasNext()) {
            first = iterator.next();
        }
        return first;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public static ViewHolder newInstance(Context context) {
            // Inflated with no parent, so the layout attributes on the XML root are dropped.
            View view = LayoutInflater.from(context).inflate(R.layout.item_inner_viewholder, null);
            return new ViewHolder(view);
        }

        ImageView selectIv;
        TextView innerItem;
        RelativeLayout inner_layout;


        public ViewHolder(View itemView) {
            super(itemView);
            selectIv = (ImageView) itemView.findViewById(R.id.select_iv);
            innerItem = (TextView) itemView.findViewById(R.id.inner_item);
            inner_layout = (RelativeLayout) itemView.findViewById(R.id.inner_layout);
        }
    }


}
