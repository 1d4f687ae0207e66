/*
 * Sets up process-wide state once per process. attachBaseContext installs MultiDex. onCreate then
 * hands this context to the utility singletons, stores a device string in preferences, loads three
 * native libraries before calling ApplicationGlue.initialize, and last sets up the database
 * through DaoManager. getDisplayMetrics shares one static DisplayMetrics across callers.
 */
package com.selmenix.education.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;

import com.selmenix.education.db.dao.DaoManager;
import com.selmenix.education.preference_config.PreferenceUtil;
import com.selmenix.education.utils.CommonToast;
import com.selmenix.education.utils.CommonUtils;
import com.selmenix.education.utils.Constants;
import com.selmenix.education.utils.DisplayUtils;
import com.duanqu.qupai.jni.ApplicationGlue;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initLocalData();
        // If a library is missing, System.loadLibrary throws UnsatisfiedLinkError and the steps
        // after it, including database setup, never run.
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("qupai-media-thirdparty");
        System.loadLibrary("qupai-media-jni");
        ApplicationGlue.initialize(this);
        initDbBase();
    }

    private void initDbBase() {
        DaoManager.getInstance().setupDatabase(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install must follow super.attachBaseContext, because it reads the base context
        // attached there.
        super.attachBaseContext(base);
        // Multidex support
        MultiDex.install(this);
    }

    private void initLocalData() {
        CommonToast.init(this);
        CommonUtils.init(this);
        PreferenceUtil.init(this);
        DisplayUtils.init(this);
        // For example, model X1 on release 10 gives android(10;X1).
        String androidInfo = "android(" + Build.VERSION.RELEASE + ";" + Build.MODEL + ")";
        PreferenceUtil.commitString(Constants.ANDROID_INFO, androidInfo);
    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
    }

    private static DisplayMetrics dm = new DisplayMetrics();

    /**
     * Fills the shared metrics only while widthPixels is 0 and an activity is given. Later calls
     * return the first values, and a null activity before that gets zeros.
     */
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        if ((dm == null || dm.widthPixels == 0) && activity != null) {
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        return dm;
    }
}
