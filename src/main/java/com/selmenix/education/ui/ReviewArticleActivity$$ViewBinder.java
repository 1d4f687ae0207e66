/*
 * Connects ReviewArticleActivity's mReview and titleTv fields to the rv and title_tv views found
 * in the given source, and sets both back to null on unbind.
 */
package com.selmenix.education.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.education.R;

public class ReviewArticleActivity$$ViewBinder<T extends ReviewArticleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.rv, "field 'mReview'");
        target.mReview = finder.castView(view, R.id.rv, "field 'mReview'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    }

    @Override
    public void unbind(T target) {
        target.mReview = null;
        target.titleTv = null;
    }
}
