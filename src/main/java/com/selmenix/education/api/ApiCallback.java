/*
 * Adapts an RxJava Subscriber to four hooks: onBegin before the request, onSuccess or onFailure
 * with a message, and onFinish at the end. Transport errors are turned into messages in onError,
 * while each emitted body is checked in onNext for a server error object.
 */
package com.selmenix.education.api;

import android.text.TextUtils;

import com.selmenix.education.constans.ConstantsMigu;
import com.selmenix.education.observe.base_observe.ConstObserver;
import com.selmenix.education.observe.login_observe.LoginObserverService;
import com.selmenix.education.resp.ResponseInfo;
import com.selmenix.education.utils.LogUtil;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class ApiCallback<M> extends Subscriber<M> {

    public void onBegin() {

    }

    @Override
    public void onStart() {
        super.onStart();
        onBegin();
    }

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    /**
     * HTTP 504 gets a weak-network message, 502 and 404 get a server-error message, and any other
     * status keeps the exception text. onFinish follows in every case.
     */
    @Override
    public void onError(Throwable e) {

        e.printStackTrace();
        if (e instanceof HttpException){
            HttpException exception = (HttpException) e;

            int code = exception.code();
            String msg = exception.getMessage();
            LogUtil.d("code="+code);
            if(code == 504){
                msg="网络不给力";
            }
            if(code == 502 || code==404){
                msg="服务器异常，请稍后再试";
            }
            onFailure(msg);

        }else {
            onFailure(e.getMessage());
        }

        onFinish();
    }

    @Override
    public void onNext(M m) {
        // Every M must be a ResponseInfo subtype, or this cast throws ClassCastException.
        ResponseInfo responseInfo = (ResponseInfo) m;
        if (responseInfo.getError() != null) {//请求错误
            String msg = "网络请求错误";
            if (!TextUtils.isEmpty(responseInfo.getError().getMsg())) {
                // The invalid-token notification is sent only when the error also carries a
                // non-empty message.
                if (responseInfo.getError().getCode() == ConstantsMigu.INVAID_TOKEN) {//通知登录观察者
                    LoginObserverService.getInstance().notifyDataChanged(ConstObserver.LOGIN_INVIAD_TOKEN);
                }
                msg = responseInfo.getError().getMsg();
            }
            // 返回业务错误信息
            onFailure(msg);
        } else {//请求成功
            onSuccess(m);
        }
    }

    @Override
    public void onCompleted() {

        // Rx ends a stream with either onCompleted or onError, so onFinish runs once per request.
        onFinish();
    }
}
