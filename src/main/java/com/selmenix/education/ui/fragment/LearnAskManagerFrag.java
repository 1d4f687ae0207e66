/*
 * Builds a screen with a header showing the stored trainer's name, title and avatar, above a
 * two-column grid of two fixed entry cards. initView first fills the header, then creates the
 * adapter and feeds it the cards from getItemData. A card click is routed by the card's type value
 * to one of two activities through jumpActivity. The bound view fields must already be set when
 * initView runs, because initHeaderData and the grid setup write to them directly.
 */
package com.selmenix.education.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.selmenix.education.R;
import com.selmenix.education.bean.net.TagsBean;
import com.selmenix.education.bean.net.TrainerBean;
import com.selmenix.education.bean.ui.AskLearnItemBean;
import com.selmenix.education.ui.AnswerManageListActivity;
import com.selmenix.education.ui.HeadlineActivity;
import com.selmenix.education.ui.adapter.AskLearnManagerAdapter;
import com.selmenix.education.ui.base.BaseFragment;
import com.selmenix.education.utils.UserInforUtils;
import com.selmenix.education.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LearnAskManagerFrag extends BaseFragment {
    @Bind(R.id.rv)
    RecyclerView mReView;

    @Bind(R.id.avater_civ)
    CircleImageView avaterIv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.profession_tv)
    TextView professionTv;
    @Bind(R.id.intro_tv)
    TextView introTv;
    @Bind(R.id.income_tv)
    TextView incomeTv;//收益

    private AskLearnManagerAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_learn_ask_manager);
        setTitle(R.string.learn_ask_tab);
        setTitleLeftImgButtonVisible(View.GONE);
        setStatesBar(getResources().getColor(R.color.orange));
    }

    private void initHeaderData() {
        // The income line is hidden on every call, whatever the trainer data holds.
        incomeTv.setVisibility(View.GONE);
        TrainerBean trainerBean= UserInforUtils.getTrainer();
        // With no stored trainer the text fields are blanked and the avatar keeps whatever the
        // layout gave it; otherwise Glide loads the avatar URL into the circular image
        // asynchronously.
        if (trainerBean == null) {
            nameTv.setText("");
            professionTv.setText("");
            introTv.setText("");
        } else {
            nameTv.setText(trainerBean.getName());
            professionTv.setText(trainerBean.getTitle());
            Glide.with(getActivity()).load(trainerBean.getAvatar()).into(avaterIv);
        }

    }

    @Override
    protected void initView() {
        initHeaderData();
        mAdapter = new AskLearnManagerAdapter(R.layout.item_learn_ask_detail);
        // A span count of 2 puts the two cards side by side in a single row.
        mReView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mReView.setAdapter(mAdapter);
        mAdapter.setNewData(getItemData());
        mAdapter.setIOnItemClickListener(new AskLearnManagerAdapter.IOnItemClickListener() {
            @Override
            public void OnClick(int type) {
                // Type 0 is the first card built in getItemData and opens HeadlineActivity; any
                // other type, here only 1, opens AnswerManageListActivity.
                if(type==0){
                    jumpActivity(HeadlineActivity.class);
                }else{
                    jumpActivity(AnswerManageListActivity.class);
                }
            }
        });
    }

    /**
     * Uses an explicit Intent from the host activity, so the fragment must be attached when a card
     * is clicked.
     */
    private void jumpActivity(Class<?> activity){
        startActivity(new Intent(getActivity(),activity));
    }


    /**
     * List order is display order, and the last argument of each getItemBean call is the type the
     * click listener in initView branches on, so changing one side means changing the other.
     */
    private List<AskLearnItemBean> getItemData() {
        List<AskLearnItemBean> itemBeanList = new ArrayList<AskLearnItemBean>();
        itemBeanList.add(getItemBean(getString(R.string.publish_heanline),getString(R.string.dayly_favor_now),R.mipmap.broadcast_icon,0));
        itemBeanList.add(getItemBean(getString(R.string.answer_str),getString(R.string.hard_question),R.mipmap.answer_icon,1));
        return itemBeanList;
    }

    /**
     * Fills a plain item from the two display strings, a drawable resource id and the type code.
     */
    private AskLearnItemBean getItemBean(String title, String content, int icon,int type) {
        AskLearnItemBean itemBean = new AskLearnItemBean();
        itemBean.setTitle(title);
        itemBean.setContent(content);
        itemBean.setIconRes(icon);
        itemBean.setType(type);
        return itemBean;
    }

    private String convertTagList(List<TagsBean> list) {
        String showContent = "";
        for (TagsBean item : list) {
            showContent += item.getName() + "  ";
        }
        return showContent;
    }
}
