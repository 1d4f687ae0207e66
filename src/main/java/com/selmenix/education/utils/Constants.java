/*
 * Holds the shared keys and codes that let separate parts of the app agree on one value:
 * SharedPreferences keys, Intent extra names, broadcast action names, activity request codes,
 * network type codes, business codes and upload namespace names. The class has no behavior; a
 * sender and a receiver each refer to the same constant, so changing a value here changes it on
 * both sides at once, but data already saved under an old preference key is no longer found under
 * the new one.
 */
package com.selmenix.education.utils;

/**
 * 常量
 *
 */
public class Constants {
	/**
	 * SharedPreferences
	 */
	public static final String SHARED_USER_NAME = "com.selmenix.education.SHARED_USER_NAME";
	/**
	 * Each preference key is the package prefix plus the constant's own name, which keeps the keys
	 * unique as long as the constant names differ.
	 */
	public static final String SHARED_USER_PASSWORD = "com.selmenix.education.SHARED_USER_PASSWORD";
	public static final String SHARED_APP_VERSIONDATA = "com.selmenix.education.SHARED_APP_VERSIONDATA";
	public static final String SHARED_BUMP_SERVICE_TEL = "com.selmenix.education.SHARED_BUMP_SERVICE_TEL";
	public static final String SHARED_USER_PORTRAITID = "com.selmenix.education.SHARED_USER_PORTRAITID";
    public static final String SHARED_AOTULICAI_VERSION_PACKAGE_MD5 = "com.selmenix.education.SHARED_AOTULICAI_VERSION_PACKAGE_MD5";
    public static final String SHARED_UPGRADE_IGNORE_VERSION = "com.selmenix.education.SHARED_UPGRADE_IGNORE_VERSION";
	/**
	 * intent
	 */
	public static final String EXTRA_FLAG = "com.selmenix.education.EXTRA_FLAG";
    /**
     * Extra names use the same package prefix; a reader must use the same constant the writer
     * used, since Intent extras are looked up by exact string.
     */
    public static final String EXTRA_EXIT = "com.selmenix.education.EXTRA_EXIT";
    public static final String EXTRA_LIVE_BEAN = "com.selmenix.education.EXTRA_LIVE_BEAN";
	public static final String EXTRA_FRAG_FUND_PROPERTY = "com.selmenix.education.EXTRA_FRAG_FUND_PROPERTY";
	public static final String EXTRA_FRAG_FROM_BUY = "com.selmenix.education.EXTRA_FRAG_FROM_BUY";
	public static final String EXTRA_FRAG_FUND_RECOMMEND = "com.selmenix.education.EXTRA_FRAG_FUND_RECOMMEND";
	public static final String EXTRA_FRAG_FUND_PRODUCT = "com.selmenix.education.EXTRA_FRAG_FUND_PRODUCT";
	public static final String EXTRA_FRAG_INDEX = "com.selmenix.education.EXTRA_FRAG_INDEX";
	public static final String EXTRA_LOAD_URL = "com.selmenix.education.EXTRA_LOAD_URL";
    /**
     * Unlike its neighbours, this constant holds a full request address rather than a
     * package-prefixed name, so it is content to pass, not a key to look up.
     */
    public static final String EXTRA_LOAD_URL_VALUE = "https://api.app.example/1/app/link?id=faq&x-user-sess=123456";
	public static final String EXTRA_LOAD_TITLE = "com.selmenix.education.EXTRA_LOAD_TITLE";
	public static final String EXTRA_LOGIN_RESULT = "com.selmenix.education.EXTRA_LOGIN_RESULT";
	public static final String EXTRA_COURSE_ID = "com.selmenix.education.EXTRA_COURSE_ID";
	public static final String EXTRA_BANKINFOS = "com.selmenix.education.EXTRA_BANKINFOS";
	public static final String EXTRA_ID = "com.selmenix.education.EXTRA_ID";
	public static final String EXTRA_FORCE_QUIT = "com.selmenix.education.EXTRA_FORCE_QUIT";
	public static final String EXTRA_BOOLEAN = "com.selmenix.education.EXTRA_BOOLEAN";
    public static final String EXTRA_UPGRADE_PROGRESS = "com.selmenix.education.EXTRA_UPGRADE_PROGRESS";
    public static final String EXTRA_SET_TRADE_PASSWORD = "com.selmenix.education.EXTRA_SET_TRADE_PASSWORD";
    public static final String EXTRA_RESET_GESTURE = "com.selmenix.education.EXTRA_RESET_GESTURE";
    public static final String EXTRA_TYPE = "com.selmenix.education.EXTRA_TYPE";

	/**
	 * broadcast
	 */
	public static final String BROADCAST_MSG_UPDATE = "com.selmenix.education.BROADCAST_MSG_UPDATE";
	/**
	 * Broadcast actions are matched by exact string between sender and IntentFilter, so a receiver
	 * registered for one of these only hears broadcasts sent with the same constant.
	 */
	public static final String BROADCAST_MSG_CMD = "com.selmenix.education.BROADCAST_MSG_CMD";
	public static final String BROADCAST_MSG_LOGOUT = "com.selmenix.education.BROADCAST_MSG_LOGOUT";
	public static final String BROADCAST_MSG_APP_NEW_VERSION = "com.selmenix.education.BROADCAST_MSG_APP_NEW_VERSION";
	public static final String BROADCAST_MSG_FORCE_QUIT = "com.selmenix.education.BROADCAST_MSG_FORCE_QUIT";
    public static final String BROADCAST_MSG_UPGRADE_PROGRESS = "com.selmenix.education.BROADCAST_MSG_UPGRADE_PROGRESS";
	//个人资料信息更改
    public static final String BROADCAST_USER_UPDATE =  "com.selmenix.education.BROADCAST_USER_UPDATE";
	public static final String BROADCAST_IMG_DOWNLOAD = "com.selmenix.education.BROADCAST_IMG_DOWNLOAD";
	//有新的加入群通知
	public static final String BROADCAST_NEW_GROUP = "com.selmenix.education.BROADCAST_NEW_GROUP";

    /**
     * pickerImage
     */
    public static final String EXTRA_TEMP_IMAGE_PATH = "com.selmenix.education.EXTRA_TEMP_IMAGE_PATH";
    public static final String EXTRA_CROP_IMAGE_PATH = "com.selmenix.education.EXTRA_CROP_IMAGE_PATH";

	public static final int mLimit = 10;
	/**
	 * Request Code
	 */
	public static final int REQUEST_FUND_PRODUCT_RESULT = 0x02;
	/**
	 * Request codes tell results apart in onActivityResult, so each value must be unique among
	 * them. They are written in hex: 0x10 is 16 and 0x11 is 17, so REQUEST_GESTURE_SET_CODE is
	 * numerically below REQUEST_FUND_PRODUCT_CODE; the current set is 2, 3, 8, 9, 16, 17 and 18.
	 */
	public static final int REQUEST_FUND_MYASSET_RESULT = 0x03;
	public static final int REQUEST_RESETTRADEPASS_CODE = 0x08;
	public static final int REQUEST_FUND_KAIHU_CODE = 0x09;
	public static final int REQUEST_FUND_PRODUCT_CODE = 0x11;
	public static final int REQUEST_GESTURE_SET_CODE = 0x10;
    public static final int REQUEST_BANK_MANAGER_BIND_CODE = 0x12;



	/**
	 * Net Type
	 */
	public static final int NETWORK_NONE = 0x00;
	/**
	 * Network types are chained from NETWORK_NONE, giving 0 for none, 1 for mobile and 2 for
	 * Wi-Fi; inserting a type into the chain shifts every value after it.
	 */
	public static final int NETWORK_MOBILE = NETWORK_NONE + 1;
	public static final int NETWORK_WIFI = NETWORK_MOBILE + 1;

	/**
	 * Busniess code
	 * 
	 */
	public static final int INVAID_TOKEN = 5;
	/**
	 * These strings carry no package prefix, unlike the keys above, so they must match the other
	 * side's name exactly.
	 */
	public static final String SESSIONID = "sessionid";
	public static final String CHANNEL = "emoneyIM";
	public static final String APP_CACHE_PATH = "EmoneyIMSysCache";
	public static final String MESSAGE_TYPE = "MESSAGE_TYPE";


	/**
	 * This timestamp uses the yyyy-MM-dd HH:mm:ss pattern, the same one DateUtils uses for the
	 * current time, so it can be parsed and compared alongside those strings.
	 */
	public static final String BASE_TIMELINE = "2010-01-01 00:00:00";

	/**
	 * 上传资源的命名空间
	 */
    public static final String NAME_SPACE_HEADLINE_RESOURCE = "headline-resource";
    /**
     * Namespaces are plain lowercase names with hyphens and no package prefix; each constant names
     * one upload category.
     */
    public static final String NAME_SPACE_QUESTION_RESOURCE = "question-resource";
    public static final String NAME_SPACE_LIVE_IMG = "live-img";
    public static final String NAME_SPACE_LIVE_BIMG = "live-bimg";
    public static final String NAME_SPACE_ARTICLE_IMGS = "article-imgs";
    public static final String NAME_SPACE_ARTICLE_AUDIO = "article-audio";
    public static final String NAME_SPACE_ARTICLE_VIDEO = "article-video";
    public static final String NAME_SPACE_LIVE_DETAILS_IMGS = "live-details-imgs";
    public static final String NAME_SPACE_LIVE_DETAILS_VIDEO = "live-details-video";
    public static final String NAME_SPACE_TRAINER_DETAILS_VIDEO = "live-details-video";
    public static final String NAME_SPACE_TRAINER_AVATAR = "trainer-avatar";
    public static final String NAME_SPACE_TRAINER_DETAILS_IMGS = "trainer-details-imgs";

    /**
     * 手机信息
     */
    public static final String ANDROID_INFO = "android_info";


}
