/*
 * Measures and clears the app's cache folders. cacheDirs picks the internal cache folder, plus the
 * external one when external storage is mounted and the folder is available. getTotalCacheSize
 * adds their byte sizes from FileSizeUtil and formats the total, and clearAllCache passes each of
 * the same folders to CommonUtils.deleteFolderFile.
 */
package com.selmenix.education.migu;

import android.content.Context;
import android.os.Environment;

import com.selmenix.education.utils.CommonUtils;
import com.selmenix.education.utils.FileSizeUtil;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's caches (internal and external cache folders): their size as text, and emptying them.
 */
public class CleanMessageUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        double bytes = 0;
        for (File dir : cacheDirs(context)) {
            bytes += FileSizeUtil.getFileOrFilesSize(dir.getAbsolutePath(), 1);
        }
        return getFormatSize(bytes);
    }

    public static void clearAllCache(Context context) {
        for (File dir : cacheDirs(context)) {
            CommonUtils.deleteFolderFile(dir.getAbsolutePath(), false);
        }
    }

    private static File[] cacheDirs(Context context) {
        File external = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalCacheDir() : null;
        // Without a usable external folder only the internal one is measured or cleared.
        return external == null ? new File[]{context.getCacheDir()} : new File[]{context.getCacheDir(), external};
    }

    /** e.g. "0KB", "12.5KB", "1.2MB", "3GB". */
    private static String getFormatSize(double bytes) {
        String[] units = {"KB", "MB", "GB", "TB"};
        // Example: 1,572,864 bytes is 1536 KB, which is at least 1024, so one step gives 1.5 in
        // MB; rounding to two places and stripping zeros yields "1.5MB". Units stop at TB however
        // large the size.
        double size = bytes / 1024;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
