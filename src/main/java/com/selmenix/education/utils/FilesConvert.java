/*
 * Resolves a path or URI through UrlUtil.getPathFromUriPath, logs that file's size and returns its
 * last name component; empty input is logged and yields an empty string.
 */
package com.selmenix.education.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * 将路径转换成文件名
 */

public class FilesConvert {

    public String putFilePath(String pathOrUri){
        if (TextUtils.isEmpty(pathOrUri)) {
            Log.e("GSYVideoPlayer", "file path is empty!");
            return "";
        }
        String filePath = UrlUtil.getPathFromUriPath(pathOrUri);
        File file = new File(filePath);
        Log.d("piclength", file.length()+"");
        return file.getName();
    }
}
