package com.selmenix.education.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selmenix.education.bean.net.SessionBean;
import com.selmenix.education.bean.net.TrainerBean;
import com.selmenix.education.resp.LoginResp;
import com.google.gson.Gson;

/**
 * Description:个人信息同步用户本地信息
 */

public class UserInforUtils {

    /**
     * 将用户信息保存至服务器成功或者退出登录时需要清空
     */
    public static void clearData() {
        LoginResp.ResultBean loginResult = getCurrentLoginResult();
        loginResult.setTrainer(null);
        loginResult.setSession(null);
        storeChangedUserInformation(loginResult);
    }

    public static int getCurrentUserId(Context context) {
        LoginResp.ResultBean result = getCurrentLoginResult();
        return (result == null || result.getTrainer() == null) ? 0 : result.getTrainer().getId();
    }

    public static void setCoin(int coin) {

    }

    public static void setPoints(int points) {

    }

    public static String getTrainerId() {
        return getTrainer() == null ? null : "" + getTrainer().getId();
    }

    public static String getSessionId() {
        String loginResultString = CommonUtils.getSysMap(Constants.EXTRA_LOGIN_RESULT);
        return TextUtils.isEmpty(loginResultString) ? "" : getSession() == null ? "" : getSession().getId();
    }

    /**
     * Stores the updated user information, wrapped to json.
     * <p>
     * <p> This method MUST called after the user's data has been changed otherwise all changes will be lost after the client closed.
     *
     * @param result
     */
    public static void storeChangedUserInformation(LoginResp.ResultBean result) {
        if (result != null) {
            CommonUtils.addSysMap(Constants.EXTRA_LOGIN_RESULT, new Gson().toJson(result));
        }
    }

    /**
     * Stores the updated user information, wrapped to json.
     * <p>
     * <p> This method MUST called after the user's data has been changed otherwise all changes will be lost after the client closed.
     *
     */
    public static void storeChangedUserIn(TrainerBean result) {
        if (result != null) {
            LoginResp.ResultBean loginResult = getCurrentLoginResult();
            loginResult.setTrainer(result);
            storeChangedUserInformation(loginResult);
        }
    }

    /**
     * Gets current login user information.
     *
     * @return The current login user information.
     * @throws java.lang.RuntimeException If not found.
     */

    public static LoginResp.ResultBean getCurrentLoginResult() {
        String loginResultString = CommonUtils.getSysMap(Constants.EXTRA_LOGIN_RESULT);
        if (loginResultString == null) {
            throw new RuntimeException("get current login result failed, Assert!");
        }

        Gson gson = new Gson();
        return gson.fromJson(loginResultString, LoginResp.ResultBean.class);
    }

    /**
     * 获取当前登录用户的信息
     *
     * @return TrainerBean
     */
    public static TrainerBean getTrainer() {
        TrainerBean bean = null;
        String loginResultString = CommonUtils.getSysMap(Constants.EXTRA_LOGIN_RESULT);
        if (loginResultString != null) {
            //去除null
            Gson gson = new Gson();
            if (gson.fromJson(loginResultString, LoginResp.ResultBean.class) != null) {
                bean = gson.fromJson(loginResultString, LoginResp.ResultBean.class).getTrainer();
            }
        }
        return bean;
    }

    public static int getQuestionMinCoin() {
        int coin = 0;
        String loginResultString = CommonUtils.getSysMap(Constants.EXTRA_LOGIN_RESULT);
        if (loginResultString != null) {
            LoginResp.ResultBean loginResult = new Gson().fromJson(loginResultString, LoginResp.ResultBean.class);
            if (loginResult != null && loginResult.getTrainer() != null) {
                coin = loginResult.getTrainer().getSettings().getQuestionMinCoin();
            }
        }
        return coin;
    }

    public static SessionBean getSession() {
        SessionBean session = null;
        String loginResultString = CommonUtils.getSysMap(Constants.EXTRA_LOGIN_RESULT);
        if (loginResultString != null) {
            //去除null
            Gson gson = new Gson();
            session = gson.fromJson(loginResultString, LoginResp.ResultBean.class).getSession();
        }
        return session;
    }
}
