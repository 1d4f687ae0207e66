/*
 * Builds one shared Retrofit instance over an OkHttp client that stamps every outgoing request
 * with version, session, client-info and user-agent headers, and exposes the server endpoints as
 * static methods. The static field apiManager is created from retrofit() during class
 * initialization, so the first use of the class builds both the Retrofit instance and the
 * generated RetrofitRequest implementation. Each static method passes its arguments unchanged to
 * the matching interface method and returns that Observable. The HTTP call is made only when a
 * subscriber, such as an ApiCallback, subscribes, and Gson parses the JSON reply into the declared
 * response type.
 */
package com.selmenix.education.api;

import com.selmenix.education.BuildConfig;
import com.selmenix.education.bean.net.LiveAdminListBean;
import com.selmenix.education.bean.net.LiveDetailBean;
import com.selmenix.education.bean.net.LiveGiftRankBean;
import com.selmenix.education.bean.net.LiveInviteBean;
import com.selmenix.education.bean.net.LiveMutableBean;
import com.selmenix.education.bean.net.LivePublishUrlBean;
import com.selmenix.education.bean.net.LiveShareRankBean;
import com.selmenix.education.bean.net.ShareBean;
import com.selmenix.education.preference_config.PreferenceUtil;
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
import com.selmenix.education.utils.Constants;
import com.selmenix.education.utils.LogUtil;
import com.selmenix.education.utils.UserInforUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class APIService {


    /**
     * Base for every relative endpoint path, taken from the system property education.api.url when
     * it is set and from the default otherwise. Retrofit rejects a base URL that does not end in a
     * slash, and a path such as tr/trainer/signin is appended after the final /1/ segment.
     */
    public static final String API_SERVER_URL = System.getProperty("education.api.url", "https://api.edu-server.example/1/");
    public static final String IM_URL = "im.edu-server.example";
    public static final boolean ISTEST_NET = false;
    private static final String TAG = "APIService";
    /**
     * Runs once while the class loads. Static initializers run in declaration order, so this line
     * sets mRetrofit before the declaration below is reached. That declaration must keep having no
     * initializer, because one would reset the field and make the next retrofit() call build a
     * second instance.
     */
    private static final RetrofitRequest apiManager = retrofit().create(RetrofitRequest.class);
    private static Retrofit mRetrofit;

    /**
     * Returns the cached Retrofit and builds it on the first call. It is configured with the base
     * URL, Gson conversion, Observable return types and the header-adding client from
     * genericClient().
     */
    public static Retrofit retrofit() {

        if (mRetrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (BuildConfig.DEBUG) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(loggingInterceptor);
            }
            // The client passed here comes from genericClient(), so every endpoint call goes
            // through the header interceptor. With RxJavaCallAdapterFactory.create() the request
            // runs on the subscribing thread, so callers choose the scheduler.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(API_SERVER_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(genericClient())
                    .build();
        }
        return mRetrofit;
    }


    /**
     * Builds a new OkHttpClient on each call. In debug builds it logs full bodies. Application
     * interceptors run in the order they are added, so the logger sees each request before the
     * session and client headers below are attached.
     */
    public static OkHttpClient genericClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (BuildConfig.DEBUG) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }

        // 为每个请求加上会话与客户端信息头
        builder.addInterceptor(new Interceptor() {
                    // Reads the session id on every request, so a session stored after login or
                    // after refresh_session is used without rebuilding the client.
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        String sessionId = UserInforUtils.getSessionId();
                        // Logs only whether a session exists and prints *** in place of its value.
                        LogUtil.d("sessionId", "sessionId = " + (sessionId == null ? "null" : "***") + " userSession= ");
                        // Calling removeHeader before addHeader leaves exactly one User-Agent,
                        // android. The other headers use addHeader, so a header with the same name
                        // that is already on the request is kept alongside the new one. Client
                        // info falls back to an empty string when no preference is stored.
                        Request request = chain.request().newBuilder()
                                .addHeader("x-api-version", "2.0")
                                .addHeader("x-tr-sess", sessionId)
                                .addHeader("x-client", PreferenceUtil.getString(Constants.ANDROID_INFO, ""))
                                .removeHeader("User-Agent")
                                .addHeader("User-Agent", "android")
                                .addHeader("Content-type", "application/json")
                                .build();
                        // Passes the rewritten request on down the chain and returns its response
                        // unchanged.
                        return chain.proceed(request);
                    }
                }
        );
        return builder.build();
    }

    /**
     * The map entries become form fields of the sign-in request.
     */
    public static Observable<LoginResp> postLogin(Map<String, String> map) {

       return apiManager.postLogin(map);
    }


    /**
     * The namespace, file name and size are sent as query parameters, for example fileSize 2048
     * becomes fileSize=2048.
     */
    public static Observable<UploadResp> postUploadResource(String namespace, String fileName, int fileSize) {
        return apiManager.postUploadResource(namespace, fileName, fileSize);
    }

    public static Observable<SuccessResp> postPublishOrEditArticle(String article) {
        return apiManager.postPublishOrEditArticle(article);
    }

    public static Observable<HeadlineQuestionResp> postHeadlineList(String marker, int limit) {
        return apiManager.postHeadlineList(marker, limit);
    }

    public static Observable<SuccessResp> postHeadlineSave(String model) {
        return apiManager.postHeadlineSave(model);
    }

    /**
     * Forwards to the interface method spelled postQustionRoster. State, marker and limit travel
     * as URL query parameters.
     */
    public static Observable<AnswerResp> postQuestionRoster(int state, String marker, int limit) {
        return apiManager.postQustionRoster(state, marker, limit);
    }

    public static Observable<QuestionAnswerResp> postQuestionDetail(String id) {
        return apiManager.postQuestionDetail(id);
    }

    public static Observable<SuccessResp> postQuestionAnswer(String question) {
        return apiManager.postQuestionAnswer(question);
    }

    public static Observable<SuccessResp> postRefuseAnswer(String id) {
        return apiManager.postRefuseAnswer(id);
    }

    public static Observable<HomeResp> postTrainerHome() {
        return apiManager.postTrainerHome();
    }

    /**
     * Uses the same roster path as postQuestionRoster, but the filters come from the map and are
     * sent as a form body instead of a query string.
     */
    public static Observable<AnswerResp> postQuestions(Map<String, String> map) {
        return apiManager.postQuestions(map);
    }
    /*=====================================Live===============================*/

    /**
     * 获取直播列表
     */
    public static Observable<LivesResp> postVliveMyLives(Map<String, String> map) {
        return apiManager.postVliveMyLives(map);
    }

    /**
     * The live is sent as one string in the form field named live.
     */
    public static Observable<SaveLiveResp> postLiveSave(String liveJsonStr) {
        return apiManager.postLiveSave(liveJsonStr);
    }

    public static Observable<LiveDetailBean> getLiveDetail(String liveId) {
        return apiManager.getLiveDetail(liveId);
    }

    public static Observable<LivePublishUrlBean> getLivePublishUrl(String liveId) {
        return apiManager.getLivePublishUrl(liveId);
    }

    public static Observable<SuccessResp> startLive(String liveId) {
        return apiManager.startLive(liveId);
    }

    public static Observable<SuccessResp> terminateLive(String liveId) {
        return apiManager.terminateLive(liveId);
    }

    public static Observable<SuccessResp> removeLive(String liveId) {
        return apiManager.removeLive(liveId);
    }

    public static Observable<SuccessResp> afkLive(String liveId) {
        return apiManager.afkLive(liveId);
    }

    public static Observable<SuccessResp> gobackLive(String liveId) {
        return apiManager.gobackLive(liveId);
    }


    /**
     * Uses the same path as postVliveMyLives, which sends form fields from a map. This method
     * sends state, marker and limit as query parameters instead.
     */
    public static Observable<LivesResp> getLives(String state, String marker, int limit) {
        return apiManager.getLives(state, marker, limit);
    }


    /**
     * 导播列表
     */
    public static Observable<LiveAdminListBean> getLiveAdmin(String liveId, String marker, int limit) {
        return apiManager.getLiveAdmin(liveId, marker, limit);
    }

    public static Observable<LiveInviteBean> inviteAdmin(String liveId) {
        return apiManager.inviteAdmin(liveId);
    }

    /**
     * The adminId is an int, so it is sent as its decimal text in the query.
     */
    public static Observable<SuccessResp> removeAdmin(String liveId, int adminId) {
        return apiManager.removeAdmin(liveId, adminId);
    }

    public static Observable<ShareBean> postLiveShare(String liveId) {
        return apiManager.postLiveShare(liveId);
    }

    public static Observable<LiveGiftRankBean> getLiveGiftRank(String liveId, String marker, int limit) {
        return apiManager.getLiveGiftRank(liveId, marker, limit);
    }

    public static Observable<LiveShareRankBean> getLiveShareRank(String liveId, String marker, int limit) {
        return apiManager.getLiveShareRank(liveId, marker, limit);
    }

    /**
     * The liveId argument is sent under the query name id.
     */
    public static Observable<LiveMutableBean> getLiveMutable(String liveId, int limit) {
        return apiManager.getLiveMutable(liveId, limit);
    }

    /**
     * 更新老师资料，kv为key-value字符串
     */
    public static Observable<SuccessResp> uploadTrainerData(String kv) {
        // The whole key-value string is one form field named kv.
        return apiManager.uploadTrainerData(kv);
    }

    /**
     * 提现记录
     */
    public static Observable<WithDHRecordResp> selectWithdrawHistory(String marker, int limit) {
        return apiManager.selectWithdrawHistory(marker, limit);
    }

    /**
     * 财务数据
     */
    public static Observable<FinanceResp> selectFinance(Map<String, String> map) {
        return apiManager.selectFinance(map);
    }

    public static Observable<ArticleListResp> articleList(String marker, int limit) {
        return apiManager.articleList(marker, limit);
    }

    public static Observable<ArticleDetailResp> articleDetail(String id) {
        return apiManager.articleDetail(id);
    }

    /**
     * The string goes in the form field named withdraw.
     */
    public static Observable<SuccessResp> withDrawals(String withDrawals) {
        return apiManager.withDrawals(withDrawals);
    }

    public static Observable<TagListResp> tagList() {
        return apiManager.tagList();
    }

    public static Observable<SuccessResp> headline_remove(String id) {
        return apiManager.headline_remove(id);
    }

    /**
     * Takes no arguments. The current session reaches the server only through the x-tr-sess header
     * added by the interceptor.
     */
    public static Observable<SessionResp> refresh_session() {
        return apiManager.refresh_session();
    }
}
