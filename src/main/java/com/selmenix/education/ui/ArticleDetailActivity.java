/*
 * Shows a single article. setupViews sets the title, attaches an empty list adapter and asks the
 * presenter for the article whose id arrives in the intent. onSuccess fills the title text and
 * replaces the list with the article's components. onError shows the message as a toast.
 */
package com.selmenix.education.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import com.selmenix.education.R;
import com.selmenix.education.presenter.article.ArticleDetailPresenter;
import com.selmenix.education.presenter.article.ArticleDetailView;
import com.selmenix.education.resp.ArticleDetailResp;
import com.selmenix.education.ui.adapter.ReviewArticleAdapter;
import com.selmenix.education.ui.base.BaseActivity;
import com.selmenix.education.utils.CommonToast;
import com.selmenix.education.utils.PhotoController;

import java.util.ArrayList;

/**
 * 文章详情
 */

public class ArticleDetailActivity extends BaseActivity<ArticleDetailPresenter> implements ArticleDetailView, PhotoController.PhotoControllerListener {
    /**
     * Intent extra key for the article id; a missing extra sends null to the presenter.
     */
    public static final String KEY_DETAILEID = "detailId";
    @Bind(R.id.rv)
    RecyclerView mReview;
    @Bind(R.id.title_tv)
    TextView titleTv;
    private ReviewArticleAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_article);

    }

    private void requestData() {
        mPresenter.articleDetail(getIntent().getStringExtra(KEY_DETAILEID));
    }

    @Override
    protected void setupViews() {
        setTitle(getString(R.string.article_detail_title));
        initReView();
        // The request starts only after the adapter is attached, so onSuccess always has an
        // adapter to fill.
        requestData();
    }

    private void initReView() {
        mAdapter = new ReviewArticleAdapter(new ArrayList<>());
        mReview.setLayoutManager(new LinearLayoutManager(this));
        mReview.setAdapter(mAdapter);
    }

    @Override
    protected ArticleDetailPresenter createPresenter() {
        return new ArticleDetailPresenter(this);
    }

    @Override
    public void onSuccess(ArticleDetailResp articleDetailResp) {
        titleTv.setText(articleDetailResp.getResult().getTitle());
        // setNewData replaces the list with the article's components, so a repeated reply does not
        // duplicate rows.
        mAdapter.setNewData(articleDetailResp.getResult().getComponents());
    }

    @Override
    public void onError(String erromsg) {
        // Failures only show a toast; the screen stays open with whatever it already shows.
        CommonToast.showToast(erromsg);
    }
}
