/*
 * Started service that checks for a newer app version each time it receives a start command.
 * onStartCommand first reads whether the check runs in the background, then checkAppUpdate builds
 * the request URL and hands it to an AsyncTask. The task fetches the body off the main thread, and
 * onPostExecute stores the raw text, parses it and compares the reported version with the
 * installed one. A newer version opens UpgradeDialogActivity; otherwise a "latest version" toast
 * appears only for foreground checks. Every path through onPostExecute ends in stopSelf.
 */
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
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本更新服务
 */
public class AppUpdateCheckService extends Service {
    /**
     * Defaults to true, so a start with no extra checks silently and shows no "latest version"
     * toast.
     */
    private boolean isBackground = true;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves the flag as it was before this start.
        if (intent != null) {
            isBackground = intent.getBooleanExtra(ConstantsMigu.EXTRA_BOOLEAN, true);
        }
        // Every start command launches a fresh task, even if an earlier one has not finished.
        checkAppUpdate();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 网络检查版本更新
     */
    public void checkAppUpdate() {

        // The query sends a fixed app id and the installed version name; the server's reply
        // decides whether an update is offered.
        String url = ConstantsMigu.BASE_URL + "app/check_update?appId=migu-android&version=" + CommonUtils.getAppVersionName(AppUpdateCheckService.this);
        Log.d("levin", "checkAppUpdate url = " + url);
        new CheckAppUpdateTask().execute(url);


    }

    /**
     * Compares dotted versions part by part as whole numbers (a longer part is the larger, so 10 is
     * above 9); a missing part counts as 0.
     */
    private static int compareVersion(String a, String b) {
        // Only the sign of the result matters. It is positive when a is newer, zero when equal and
        // negative when older, and its size is not limited to one.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            // Comparing lengths first makes digit strings order as numbers. "1.10" against "1.9"
            // gives part 1 lengths 2 and 1, so d is 1. "1.2" against "1.2.0" pads the third part
            // with "0" and returns 0.
            int d = p.length() != q.length() ? p.length() - q.length() : p.compareTo(q);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    class CheckAppUpdateTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            // A new client per check. The body is read here, on the worker thread, because network
            // calls are not allowed on the main thread.
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(params[0]).build();
            Response response = null;
            String ret = null;
            try {
                response = client.newCall(request).execute();
                // An IOException leaves ret null, so onPostExecute skips everything except
                // stopSelf.
                ret = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return ret;
        }

        @Override
        protected void onPostExecute(String s) {
            Log.d("levin", "CheckAppUpdateTask : " + s);
            // A null or empty body saves nothing and shows no toast; the service just stops.
            if (!TextUtils.isEmpty(s)) {
                //保存返回的版本数据
                CommonUtils.addSysMap(ConstantsMigu.SHARED_APP_VERSIONDATA, s);

                AppVersionBean info = null;
                try {
                    info = new Gson().fromJson(s, AppVersionBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A body that is not JSON (an error page) ends the check as a failed request does.
                if (info == null) {
                    stopSelf();
                    return;
                }
                // A reply with no result or no version counts as "already up to date", not as an
                // error.
                if (info.getResult() == null || info.getResult().getVersion() == null) {
                    if (!isBackground) {
                        Toast.makeText(AppUpdateCheckService.this, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Versions are compared part by part as numbers, so 1.10 is above 1.9.
                    if (compareVersion(info.getResult().getVersion(), CommonUtils.getAppVersionName(AppUpdateCheckService.this)) > 0) {//有更新
                        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service
                        // context. The parsed bean travels as the "AppVersion" extra.
                        Intent intent = new Intent(AppUpdateCheckService.this, UpgradeDialogActivity.class);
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
            // Runs after every outcome, so each check stops the service once its task finishes.
            stopSelf();
        }
    }
}
