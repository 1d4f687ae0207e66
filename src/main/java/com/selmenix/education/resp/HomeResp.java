/*
 * Wraps one result object on top of the inherited response fields. The result holds three counts
 * and three lists: articles, LiveListItemBean entries and LeanAskListBean entries. Each count is
 * stored apart from its list, and nothing here keeps a count equal to its list's size.
 */
package com.selmenix.education.resp;

import com.selmenix.education.bean.net.ArticleListBean;
import com.selmenix.education.bean.net.LeanAskListBean;
import com.selmenix.education.bean.ui.LiveListItemBean;

import java.util.List;

public class HomeResp extends ResponseInfo {

    /**
     * Null until setResult is called, so callers must check it before reading counts or lists.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Plain holder filled through its setters; every field keeps its default (0 or null) until
     * set.
     */
    public static class ResultBean {

        /**
         * Counts come in with the data and are never worked out from the lists below, so a count
         * can differ from the number of items actually held.
         */
        private int articlesCount;
        private int livesNotStartedCount;
        private int questionsToAnswerCount;
        /**
         * The list getters return these stored references directly, so a caller that changes a
         * returned list changes this object.
         */
        private List<ArticleListBean> articles;
        private List<LiveListItemBean> livesNotStarted;
        private List<LeanAskListBean> questionsToAnswer;

        public int getLivesNotStartedCount() {
            return livesNotStartedCount;
        }

        public void setLivesNotStartedCount(int livesNotStartedCount) {
            this.livesNotStartedCount = livesNotStartedCount;
        }

        public int getArticlesCount() {
            return articlesCount;
        }

        public void setArticlesCount(int articlesCount) {
            this.articlesCount = articlesCount;
        }

        public int getQuestionsToAnswerCount() {
            return questionsToAnswerCount;
        }

        public void setQuestionsToAnswerCount(int questionsToAnswerCount) {
            this.questionsToAnswerCount = questionsToAnswerCount;
        }

        public List<ArticleListBean> getArticles() {
            return articles;
        }

        public void setArticles(List<ArticleListBean> articles) {
            this.articles = articles;
        }

        public List<LiveListItemBean> getLivesNotStarted() {
            return livesNotStarted;
        }

        public void setLivesNotStarted(List<LiveListItemBean> livesNotStarted) {
            this.livesNotStarted = livesNotStarted;
        }

        public List<LeanAskListBean> getQuestionsToAnswer() {
            return questionsToAnswer;
        }

        public void setQuestionsToAnswer(List<LeanAskListBean> questionsToAnswer) {
            this.questionsToAnswer = questionsToAnswer;
        }

    }
}
