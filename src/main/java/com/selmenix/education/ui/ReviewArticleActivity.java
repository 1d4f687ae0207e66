/*
 * Previews an article handed over in the intent. The title goes into titleTv, and the HTML body is
 * split into an ordered list of text and picture components shown in a vertical RecyclerView.
 * onCreate reads the three extras, initData turns the HTML and picture list into dataList, and
 * initReView gives dataList to the adapter, so initData must run first. Pictures are not read from
 * the HTML: each image tag is paired by order with the next entry of the picture extra.
 */
package com.selmenix.education.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.selmenix.education.R;
import com.selmenix.education.bean.ui.ComponentBean;
import com.selmenix.education.presenter.article.ArticlePresenter;
import com.selmenix.education.ui.adapter.ReviewArticleAdapter;
import com.selmenix.education.ui.base.BaseActivity;
import com.selmenix.education.utils.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ReviewArticleActivity extends BaseActivity<ArticlePresenter> {

    public static final String VALUE_HTML = "value_html";
    public static final String VALUE_PIC_PATH = "value_pic_path";
    public static final String VALUE_TITLE = "value_title";

    @Bind(R.id.rv)
    RecyclerView mReview;

    @Bind(R.id.title_tv)
    TextView titleTv;

    private List<ComponentBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_recycler_view);
        setTitle(getString(R.string.review_article_title));

        String title = getIntent().getStringExtra(VALUE_TITLE);
        String htmlStr = getIntent().getStringExtra(VALUE_HTML);
        List<ComponentBean> picList = (List<ComponentBean>) getIntent().getSerializableExtra(VALUE_PIC_PATH);

        initData(title, htmlStr, picList);

        titleTv.setText(title);

        initReView();
    }

    @Override
    protected void setupViews() {
    }

    /**
     * Start of an image tag; the text before it becomes a text component.
     */
    private String markedStr = "<img src";

    /**
     * End of an image tag; initData keeps looping while the string still contains it.
     */
    private String endMarked = "alt=\"p1a8th8daa5d105ata\">";


    private void initData(String title, String html, List<ComponentBean> picList) {

        // With no body a toast is shown and dataList keeps its empty initial list, so only the
        // title appears.
        if (TextUtils.isEmpty(html)) {
            CommonToast.showToast(getString(R.string.please_input_article_body));
        } else {
            String s = html.replaceAll("<br>", "\n");

            List<ComponentBean> articleList = new ArrayList<>();
            int picUrlPosition = 0;
            String textData;
            String picData;

            // Example: for "ab<br>c" + tag + "d", the text "ab\nc" is added, then picList's first
            // entry, and "d" is left for after the loop. Tags beyond picList's size add no picture
            // but are still removed.
            while (s.contains(endMarked)) {
                int picDataStartIndex = s.indexOf(markedStr);
                int picDataEndIndex = s.indexOf(endMarked);

                textData = s.substring(0, picDataStartIndex);
                if (!TextUtils.isEmpty(textData)) {
                    getTextCompnoent(textData, articleList);
                }

                if (picUrlPosition < picList.size()) {
                    getPicUrlCompnent(picList.get(picUrlPosition), articleList);
                    picUrlPosition++;
                }

                //处理剩余字符串
                String picTagStart = s.substring(picDataStartIndex, picDataEndIndex);
                picData = picTagStart + endMarked;
                picData = picData.trim();

                // Both pieces are quoted so regex characters in the HTML match literally; removing
                // them on each pass moves the next tag toward the front.
                s = s.replaceFirst(Pattern.quote(textData), "");
                s = s.replaceFirst(Pattern.quote(picData), "");
                s = s.replaceFirst("<a href=\"\"></a>", " ");
            }

            if (!TextUtils.isEmpty(s)) {
                getTextCompnoent(s, articleList);
            }

            // An empty remainder with no other components still yields one empty text component.
            if (articleList.size() == 0) {
                getTextCompnoent(s, articleList);
            }

            dataList = articleList;

        }
    }

    private void getPicUrlCompnent(ComponentBean component, List<ComponentBean> articleList) {
        articleList.add(component);
    }

    private void getTextCompnoent(String text, List<ComponentBean> articleList) {
        ComponentBean component = new ComponentBean();
        // Text components get type 1; picture components keep the type they arrived with.
        component.setType(1);
        component.setText(text);
        articleList.add(component);
    }

    private void initReView() {
        ReviewArticleAdapter mAdapter;
        // The adapter starts empty and receives dataList through setNewData.
        mAdapter = new ReviewArticleAdapter(new ArrayList<ComponentBean>());
        mReview.setLayoutManager(new LinearLayoutManager(this));
        mReview.setAdapter(mAdapter);

        mAdapter.setNewData(dataList);
    }
}
