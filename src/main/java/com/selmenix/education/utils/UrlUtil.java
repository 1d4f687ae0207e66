/*
 * Small string helpers that take the path out of a URI string and sort strings as file URIs or
 * http/https URLs by prefix.
 */
package com.selmenix.education.utils;

import android.net.Uri;
import android.text.TextUtils;

public class UrlUtil {
    private static final String URI_HEAD = "file://";
    private static final String HTTP_HEAD = "http://";
    private static final String HTTPS_HEAD = "https://";

    public static String getPathFromUriPath(String uriPath) {
        return Uri.parse(uriPath).getPath();
    }

    public static boolean isFileUri(String uri) {
        return !TextUtils.isEmpty(uri) && uri.startsWith(URI_HEAD);
    }

    public static boolean isUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith(HTTPS_HEAD) || url.startsWith(HTTP_HEAD));
    }

}
