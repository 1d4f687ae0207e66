/*
 * Declares the server endpoints for Retrofit, which generates the implementation at runtime
 * through create() in APIService. Each path is relative and resolves against the base URL, and
 * each method returns an Observable that sends its request only when subscribed. Arguments reach
 * the server in one of three ways: @Query values in the URL, @Field values as a form-encoded body,
 * or @FieldMap entries expanded into one form field per key. Several endpoints take a whole
 * object, such as an article, a live or a withdrawal, as a single string field built by the
 * caller.
 */
package com.selmenix.education.api;

import com.selmenix.education.bean.net.LiveAdminListBean;
import com.selmenix.education.bean.net.LiveDetailBean;
import com.selmenix.education.bean.net.LiveGiftRankBean;
import com.selmenix.education.bean.net.LiveInviteBean;
import com.selmenix.education.bean.net.LiveMutableBean;
import com.selmenix.education.bean.net.LivePublishUrlBean;
import com.selmenix.education.bean.net.LiveShareRankBean;
import com.selmenix.education.bean.net.ShareBean;
import com.selmenix.education.entity.Book;
import com.selmenix.education.resp.AnswerResp;
import com.selmenix.education.resp.ArticleDetailResp;
import com.selmenix.education.resp.ArticleListResp;
import com.selmenix.education.resp.FinanceResp;
import com.selmenix.education.resp.HeadlineQuestionResp;
import com.selmenix.education.resp.HomeResp;
import com.selmenix.education.resp.LivesResp;
import com.selmenix.education.resp.LoginResp;
import com.selmenix.education.resp.QuestionAnswerResp;
import com.selmenix.education.resp.SaveLiveResp;
import com.selmenix.education.resp.SessionResp;
import com.selmenix.education.resp.SuccessResp;
import com.selmenix.education.resp.TagListResp;
import com.selmenix.education.resp.UploadResp;
import com.selmenix.education.resp.WithDHRecordResp;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface RetrofitRequest {

    //登录
    @FormUrlEncoded
    @POST("tr/trainer/signin")
    Observable<LoginResp> postLogin(@FieldMap Map<String, String> map);

    /**
     * 获取上传文件的token
     */
    @POST("app/obtain_file_token")
    Observable<UploadResp> postUploadResource(@Query("namespace") String namespace, @Query("fileName") String fileName, @Query("fileSize") int fileSize);

    /**
     * The whole article travels as one string in the form field article, so its inner structure is
     * set by whoever builds that string.
     */
    @FormUrlEncoded
    @POST("tr/article/save")
    Observable<SuccessResp> postPublishOrEditArticle(@Field("article") String article);

    //热门问题列表
    @POST("tr/question/headline_roster")
    Observable<HeadlineQuestionResp> postHeadlineList(@Query("marker") String marker, @Query("limit") int limit);

    //保存 热门问题
    @FormUrlEncoded
    @POST("tr/question/headline_save")
    Observable<SuccessResp> postHeadlineSave(@Field("model") String model);

    //问答列表
    @POST("tr/question/roster")
    Observable<AnswerResp> postQustionRoster(@Query("state") int state, @Query("marker") String marker, @Query("limit") int limit);

    /**
     * Annotation order does not matter to Retrofit. Here the question id goes in the form body,
     * while postRefuseAnswer sends its id in the query string.
     */
    @POST("tr/question/detail")
    @FormUrlEncoded
    Observable<QuestionAnswerResp> postQuestionDetail(@Field("id") String id);

    /**
     * 回答问题
     */
    @POST("tr/question/answer")
    @FormUrlEncoded
    Observable<SuccessResp> postQuestionAnswer(@Field("question") String question);

    @POST("tr/question/refuse_answer")
    Observable<SuccessResp> postRefuseAnswer(@Query("id") String id);

    /**
     * Takes no arguments, so the request carries only the headers the shared client adds, such as
     * x-tr-sess.
     */
    @POST("tr/trainer/home")
    Observable<HomeResp> postTrainerHome();

    /**
     * Uses the same path as postQustionRoster, but the filters come from the map as form fields.
     * Retrofit throws IllegalArgumentException for a null map or for any null key or value, so
     * callers must fill every entry.
     */
    @FormUrlEncoded
    @POST("tr/question/roster")
    Observable<AnswerResp> postQuestions(@FieldMap Map<String, String> map);

    /*=====================================Live===============================*/

    /**
     * 获取直播列表
     */
    @FormUrlEncoded
    @POST("tr/live/lives")
    Observable<LivesResp> postVliveMyLives(@FieldMap Map<String, String> map);

    /**
     * 保存直播
     */
    @FormUrlEncoded
    @POST("tr/live/save")
    Observable<SaveLiveResp> postLiveSave(@Field("live") String live);


    /**
     * 直播详情
     */
    @POST("tr/live/live")
    Observable<LiveDetailBean> getLiveDetail(@Query("id") String id);

    /**
     * 更新直播的推流地址
     */
    @POST("tr/live/renew_publish_url")
    Observable<LivePublishUrlBean> getLivePublishUrl(@Query("id") String id);

    /**
     * 开始直播
     */
    @POST("tr/live/start")
    Observable<SuccessResp> startLive(@Query("id") String id);


    /*
    * 停止直播
    * */
    @POST("tr/live/terminate")
    Observable<SuccessResp> terminateLive(@Query("id") String id);

    /*
    * 删除直播
    * */
    @POST("tr/live/remove")
    Observable<SuccessResp> removeLive(@Query("id") String id);

    /**
     * The live id is sent under the query name liveId here and in gobackLive, while start,
     * terminate and remove send the same value as id.
     */
    @POST("tr/live/afk")
    Observable<SuccessResp> afkLive(@Query("liveId")String liveId);



    /**
     * Sends the same liveId parameter as afkLive, so the two calls differ only by path.
     */
    @POST("tr/live/goback")
    Observable<SuccessResp> gobackLive(@Query("liveId")String liveId);






    /*=====================================BookList===============================*/

    /**
     * 搜索书
     */
    @POST("book/search")
    Observable<Book> getSearchBook(@Query("q") String q,
                                   @Query("tag") String tag,
                                   @Query("start") int start,
                                   @Query("count") int count);


    //--------------------------新建直播-----------------

    //获取直播列表
    @POST("tr/live/lives")
    Observable<LivesResp> getLives(@Query("state")String state,@Query("marker")String marker,@Query("limit")int limit);


    /**
     * 导播列表
     */
    @POST("tr/live/admin_roster")
    Observable<LiveAdminListBean> getLiveAdmin(@Query("liveId")String liveId, @Query("marker")String marker, @Query("limit")int limit);



    /*
    * 触发一个邀请
    * */
    @POST("tr/live/admin_invite")
    Observable<LiveInviteBean> inviteAdmin(@Query("liveId")String liveId);


    /*
   * 删除导播
   * */
    @POST("tr/live/admin_remove")
    Observable<SuccessResp> removeAdmin(@Query("liveId")String liveId,@Query("adminId")int adminId);


    /*
    * 分享直播
    * */
    @POST("live/share")
    Observable<ShareBean> postLiveShare(@Query("id")String id);


    /*
   * 获取直播的送礼排行
   * */
    @GET("live/gift_rank")
    Observable<LiveGiftRankBean> getLiveGiftRank(@Query("liveId")String liveId,@Query("marker")String marker,@Query("limit")int limit);

    /*
    * 获取直播的分享排行
    * */
    @GET("live/share_rank")
    Observable<LiveShareRankBean> getLiveShareRank(@Query("liveId")String liveId, @Query("marker")String marker, @Query("limit")int limit);

    /**
     * This is a GET, so every argument goes in the query. The live id is named id here, while the
     * gift and share rank endpoints name it liveId. An int limit of 20 is sent as limit=20.
     */
    @GET("live/live_mutable")
    Observable<LiveMutableBean> getLiveMutable(@Query("id")String id, @Query("limit")int limit);


    /**
     * 更新老师资料，kv为key-value字符串
     */
    @FormUrlEncoded
    @POST("tr/trainer/update")
    Observable<SuccessResp> uploadTrainerData(@Field("kv") String kv);


    /*============================提现记录===========================*/
    @POST("tr/trainer/withdraw_history")
    @FormUrlEncoded
    Observable<WithDHRecordResp> selectWithdrawHistory(@Field("marker") String marker, @Field("limit") int limit);


    /**
     * 财务数据
     */
    @FormUrlEncoded
    @POST("tr/trainer/finance")
    Observable<FinanceResp> selectFinance(@FieldMap Map<String, String> map);


    /**
     * 专栏文章列表
     */
    @FormUrlEncoded
    @POST("tr/article/roster")
    Observable<ArticleListResp> articleList(@Field("marker") String marker, @Field("limit") int limit);


    /**
     * The article id travels in the form body, unlike headline_remove below, which sends its id in
     * the query string.
     */
    @POST("tr/article/detail")
    @FormUrlEncoded
    Observable<ArticleDetailResp> articleDetail(@Field("id") String id);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("tr/trainer/withdraw")
    Observable<SuccessResp> withDrawals(@Field("withdraw") String withdraw);


    //获取专栏的标签列表
    @POST("tr/article/tags")
    Observable<TagListResp> tagList();


    //删除热门问题
    @POST("tr/question/headline_remove")
    Observable<SuccessResp> headline_remove(@Query("id") String id);


    //刷新会话
    @POST("tr/trainer/refresh_session")
    Observable<SessionResp> refresh_session();

}
