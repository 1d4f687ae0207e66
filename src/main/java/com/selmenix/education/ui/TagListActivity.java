/*
 * Lets the user pick tags from a list loaded through the presenter and returns the picked names to
 * the caller. setupViews finds the FlowLayout and requests the tags. tagListSuccess adds one
 * button per tag and gives each a click listener that toggles it. The listeners keep per-position
 * state in stateMap and button text in contentMap. The left title button reads both maps to build
 * the result intent.
 */
package com.selmenix.education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.selmenix.education.R;
import com.selmenix.education.bean.ui.TagBean;
import com.selmenix.education.presenter.PersonInfo.PersonInfoActivityPresenter;
import com.selmenix.education.presenter.PersonInfo.PersonInfoView;
import com.selmenix.education.resp.SessionResp;
import com.selmenix.education.resp.SuccessResp;
import com.selmenix.education.resp.TagListResp;
import com.selmenix.education.resp.UploadResp;
import com.selmenix.education.ui.adapter.TagListAdapter;
import com.selmenix.education.ui.base.BaseActivity;
import com.selmenix.education.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Function:选择标签
 */

public class TagListActivity extends BaseActivity<PersonInfoActivityPresenter> implements PersonInfoView {
    public static final String KEY_CONTENTLIST = "key_contentlist";
    FlowLayout flowLayout;
    private TagListAdapter mAdapter;
    private Button button;
    private View view;
    /**
     * Keyed by the button's child index in flowLayout; true means the tag is currently selected.
     */
    private Map<Integer, Boolean> stateMap = new HashMap<Integer, Boolean>();
    /**
     * Same keys as stateMap; holds the text of every button clicked at least once, whether
     * selected or not.
     */
    private Map<Integer, String> contentMap = new HashMap<Integer, String>();
    private ArrayList<String> contentList = new ArrayList<String>();
    private boolean buttonFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_list);
        setTitle(getString(R.string.add_tags));
        setTitleLeftButton(resultListenner);
    }

    @Override
    protected void setupViews() {
        mAdapter = new TagListAdapter();
        iniView();
        getRequestData();
    }

    private void iniView() {
        flowLayout = (FlowLayout) findViewById(R.id.flowlayout);

    }

    @Override
    protected PersonInfoActivityPresenter createPresenter() {
        return new PersonInfoActivityPresenter(this);
    }

    private void getRequestData() {
        mPresenter.tagList();
    }

    /**
     * Left empty: this screen only calls tagList, so the other PersonInfoView callbacks have
     * nothing to do here.
     */
    @Override
    public void onSuccess(UploadResp resp, String path) {

    }

    @Override
    public void tagListSuccess(TagListResp tagListResp) {
        List<TagBean> list = tagListResp.getResult();
        for (TagBean item : list) {

            // Inflated with flowLayout as parent for layout params but not attached; the tag_btn
            // view is what gets added.
            view = LayoutInflater.from(this).inflate(R.layout.item_tag_list, flowLayout,false);
            button = (Button) view.findViewById(R.id.tag_btn);
            button.setText(item.getName());
            flowLayout.addView(button);

        }

        // Runs after all buttons are added, so every child of flowLayout gets a listener keyed by
        // its current index.
        for (int i = 0; i < flowLayout.getChildCount(); i++)
        {
            final Button button = (Button) flowLayout.getChildAt(i);
            final int posion = i;
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // A position never clicked counts as unselected. Example: the first click on
                    // child 2 stores {2: true} and selects it, and a second click stores {2:
                    // false}.
                    if (stateMap.containsKey(posion)) {
                        buttonFlag = stateMap.get(posion);
                    } else {
                        buttonFlag = false;
                    }

                    if (!buttonFlag) {
                        button.setSelected(true);
                        buttonFlag = true;
                    } else {
                        button.setSelected(false);
                        buttonFlag = false;
                    }
                    stateMap.put(posion, buttonFlag);
                    // Text is recorded on every click, so contentMap alone does not tell which
                    // tags are selected.
                    contentMap.put(posion, button.getText() + "");
                    

                }
            });
        }


    }

    @Override
    public void onSubmitSuccess(SuccessResp successResp) {
    }

    @Override
    public void onRefreshInfoSuccess(SessionResp loginResp) {

    }

    View.OnClickListener resultListenner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent myArticleIntent = new Intent();
            Set<Integer> keyList = stateMap.keySet();

            // Only positions whose state is true contribute; the order follows HashMap key
            // iteration, not click order.
            for (Integer in:keyList) {
                if (stateMap.get(in)) {
                    contentList.add(contentMap.get(in));
                }
            }

            myArticleIntent.putStringArrayListExtra(KEY_CONTENTLIST, contentList);
            setResult(RESULT_OK, myArticleIntent);
            finish();
        }
    };

}
