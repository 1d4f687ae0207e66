package com.selmenix.education.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.selmenix.education.bean.service.AppVersionBean;
import com.selmenix.education.constans.ConstantsMigu;
import com.selmenix.education.ui.UpgradeDialogActivity;
import com.selmenix.education.utils.CommonUtils;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本更新服务
 */
public class AppUpdateCheckService extends Service {
    /**
     * Defaults to true, so checks are silent unless the starter passes false for the extra.
     */
    private boolean isBackground = true;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent keeps whatever mode the previous start set.
        if (intent != null) {
            isBackground = intent.getBooleanExtra("com.selmenix.app.EXTRA_BOOLEAN", true);
        }
        checkAppUpdate();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 网络检查版本更新
     */
    public void checkAppUpdate() {

        // The current installed version name is sent as the version query parameter.
        String url = ConstantsMigu.BASE_URL + "app/check_update?appId=migu-android&version=" + CommonUtils.getAppVersionName(AppUpdateCheckService.this);
        Log.d("levin", "checkAppUpdate url = " + url);
        new CheckAppUpdateTask().execute(url);


    }

    /**
     * Fetches the raw check response off the main thread; the result is handled on it.
     */
    class CheckAppUpdateTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(params[0]).build();
            Response response = null;
            String ret = null;
            // Any IOException leaves the result null, which later counts as no update.
            try {
                response = client.newCall(request).execute();
                ret = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return ret;
        }

        @Override
        protected void onPostExecute(String s) {
            Log.d("levin", "CheckAppUpdateTask : " + s);
            // An empty or failed response skips saving, the dialog and every toast.
            if (!TextUtils.isEmpty(s)) {
                //保存返回的版本数据
                CommonUtils.addSysMap("cn.emoney.fund.SHARED_APP_VERSIONDATA", s);

                final AppVersionBean info = new Gson().fromJson(s, AppVersionBean.class);
                // A missing result or version is treated as already up to date.
                if (info.getResult() == null || info.getResult().getVersion() == null) {
                    if (!isBackground) {
                        Toast.makeText(AppUpdateCheckService.this, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Versions are compared as plain strings, character by character, not
                    // numerically.
                    if (info.getResult().getVersion().compareTo(CommonUtils.getAppVersionName(AppUpdateCheckService.this)) > 0) {//有更新
                        Intent intent = new Intent(AppUpdateCheckService.this, UpgradeDialogActivity.class);
                        // Needed because the activity is started from a Service, not from an
                        // activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("AppVersion", info);
                        startActivity(intent);
                    } else {//已经是最新版本
                        if (!isBackground) {
                            Toast.makeText(AppUpdateCheckService.this, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            // Runs on every path, so the service ends after each check completes.
            stopSelf();
        }
    }
}
