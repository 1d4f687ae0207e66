/*
 * Keeps the application context and the private "sys_map" preferences in static fields set by
 * init; methods that read them fail before init has run. It also builds app folder paths ending in
 * "/", deletes folder trees recursively, and watches the window's visible frame to report keyboard
 * height changes.
 */
package com.selmenix.education.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import java.io.File;

/**
 * The app's context, its folders, and the persistent key/value store ("sys map") that keeps the
 * login result; init() must run first (App does it).
 */
public class CommonUtils {

    private static Context mContext;
    private static SharedPreferences mSysMap;

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeybardHeight, boolean visible);
    }

    public static void init(Context context) {
        mContext = context.getApplicationContext();
        // MODE_PRIVATE keeps the file to this app.
        mSysMap = mContext.getSharedPreferences("sys_map", Context.MODE_PRIVATE);
    }

    public static Context getAppContext() {
        return mContext;
    }

    /** The stored value, or null when the key was never stored. */
    public static String getSysMap(String key) {
        return mSysMap.getString(key, null);
    }

    public static void addSysMap(String key, String value) {
        // commit writes synchronously and returns once the value is on disk, so a read right after
        // sees it.
        mSysMap.edit().putString(key, value).commit();
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives "" rather than null.
            return "";
        }
    }

    public static int getColorById(int resId) {
        return mContext.getResources().getColor(resId);
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /** The app's own folder, ending with "/". */
    public static String getAppDirPath() {
        // External app storage can be null when it isn't available; the internal files folder is
        // used then.
        File dir = mContext.getExternalFilesDir(null);
        if (dir == null) {
            dir = mContext.getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static String getAppCacheImageDirPath() {
        File dir = new File(mContext.getCacheDir(), "image");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /** Deletes what the folder holds, and the folder itself when deleteThisPath is true. */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        // listFiles is null for a plain file or a missing path, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are always deleted along with their own folders, since File.delete
                // removes only an empty folder.
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        // A plain file is deleted even when deleteThisPath is false; only a folder given at the
        // top is kept, emptied: deleteFolderFile(cacheDir, false) leaves an empty cacheDir.
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }

    /** Tells the listener the keyboard's height whenever the visible part of the window changes. */
    public static void observeSoftKeyboard(Activity activity, final OnSoftKeyboardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1 so the first layout always reports, even a height of 0.
            int previousKeyboardHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // The root view's height below the visible frame: a 1920 px root with the frame
                // ending at 1100 gives 820 px.
                int keyboardHeight = decorView.getRootView().getHeight() - rect.bottom;
                if (keyboardHeight != previousKeyboardHeight) {
                    previousKeyboardHeight = keyboardHeight;
                    // Visible only above a quarter of the root height, so a small strip such as a
                    // navigation bar doesn't count: 820 > 1920 / 4 = 480.
                    listener.onSoftKeyBoardChange(keyboardHeight, keyboardHeight > decorView.getRootView().getHeight() / 4);
                }
            }
        });
    }

    public static int px2dip(Context context, int pxValue) {
        // Adding 0.5 before the int cast rounds to nearest: 301 px at density 2.0 is 150.5 + 0.5,
        // giving 151.
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
