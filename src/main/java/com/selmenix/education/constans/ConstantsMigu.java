/*
 * Gathers shared constants: intent actions and extra keys, cache keys, result codes and server
 * addresses. MODEL picks sandbox or production hosts for BASE_URL and MEDIA_BASE_URL. The link
 * constants are built on BASE_URL, so all of them are fixed once the class is initialized.
 */
package com.selmenix.education.constans;

public class ConstantsMigu {


    /*******************自定义跳转action*********************/
    public static final String MSG_NOTIFY = "com_selmenix_app_msg_notify";
    public static final String INVAID_TOKEN_NOTIFY = "com_selmenix_app_login_invaid_token";//token值过期，需要重新登录
    public static final String UPDATE_PERSONINFO = "1000101";

    public static final String LOGINWXSUCCESS = "wx_login_success_migu";
    public static final String LOGINWXFAILED = "-100001";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /*************************缓存key************************************/
    public static final String SHARED_LOGIN_RESULT = "SHARED_LOGIN_RESULT";
    public static final String EXTRA_BOOLEAN = "com.selmenix.app.EXTRA_BOOLEAN";
    public static final String EXTRA_LOAD_URL = "com.selmenix.app.EXTRA_LOAD_URL";
    public static final String EXTRA_LOAD_TITLE = "com.selmenix.app.EXTRA_LOAD_TITLE";
    public static final String EXTRA_COURSE_TYPE = "com.selmenix.app.EXTRA_COURSE_TYPE";
    /**
     * DaoManager.setupDatabase opens the message store under its own file name, not this one, so
     * changing this value does not move that store.
     */
    public static final String DB_NAME = "cyjxmigu-db";
    public static final String BROADCAST_MSG_UPGRADE_PROGRESS = "com.selmenix.app.BROADCAST_MSG_UPGRADE_PROGRESS";
    public static final String EXTRA_UPGRADE_PROGRESS = "com.selmenix.app.EXTRA_UPGRADE_PROGRESS";
    public static final String SHARED_UPGRADE_IGNORE_VERSION = "com.selmenix.app.SHARED_UPGRADE_IGNORE_VERSION";
    public static final String EXTRA_COURSE_ID = "com.selmenix.app.EXTRA_COURSE_ID";
    public static final String EXTRA_TEMP_IMAGE_PATH = "com.selmenix.app.EXTRA_TEMP_IMAGE_PATH";
    public static final String EXTRA_CROP_IMAGE_PATH = "com.selmenix.app.EXTRA_CROP_IMAGE_PATH";
    public static final String VALUE_NOTEFILE = "note-file";
    public static final String ANDROID_INFO = "android_info";
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final String SESSIONID = "sessionid";
    /**
     * When the system property education.update.url is set, it replaces the whole base address; it
     * is read once, at class initialization. Otherwise MODEL decides, and only the exact text TEST
     * picks the sandbox host. The property does not change MEDIA_BASE_URL.
     */
    public static final String BASE_URL=System.getProperty("education.update.url", ConstantsMigu.MODEL.equals("TEST")?"https://sandbox-api.app.example/1/":"https://api.app.example/1/");
    public static final String MEDIA_BASE_URL=ConstantsMigu.MODEL.equals("TEST")?"http://sandbox.f1.app.example/":"http://f1.app.example/";
    /**
     * Each link below joins BASE_URL, an app/link path with its own id, and an x-user-sess
     * parameter whose value is the SESSIONID string, sessionid. All of them are concatenated once,
     * at initialization.
     */
    public static final String FREQUNCEURL = BASE_URL + "app/link?id=faq&x-user-sess=" + SESSIONID;
    public static final String POINTURL = BASE_URL + "app/link?id=point&x-user-sess=" + SESSIONID;
    public static final String COINURL = BASE_URL + "app/link?id=coin&x-user-sess=" + SESSIONID;
    public static final String ABOUTUSURL = BASE_URL + "app/link?id=aboutus&x-user-sess=" + SESSIONID;

    public static final String MESSAGE_TYPE="MESSAGE_TYPE";

    public static final int INVAID_TOKEN=5;
    /**
     * MODEL is a compile-time constant, so the earlier initializers that read it get TEST rather
     * than null. Setting it to RELEASE switches both base addresses to the production hosts.
     */
    public static final String MODEL = "TEST";//TEST 测试环境 RELEASE 正式环境;
    /*************************打点缓存环境相关******************************/
    public static final String SHARED_APP_VERSIONDATA = "cn.emoney.fund.SHARED_APP_VERSIONDATA";

    /*************************课程返回码**************************************/
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;
    /**************************VR地址****************************/
    public static final String LOGINGIN_VR_URL = "http://sandbox-f3.app.example/a/2017/5/31/592e27cf2e6d5d68759b7895x3ZIhTKiYo4eeIdUSpREM5KJMO.mp4";
    /**************************笔记本排序规则*********************************/
    public static final String NOTEBOOK_SORT_RULE = "notebook_sort_rule";

    /*****************************笔记本的备份的URL**************************/
    public static final String SHARED_NOTE_BOOK_URLS = "SHARED_NOTE_BOOK_URLS";
}
