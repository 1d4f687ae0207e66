/*
 * Builds the JSON body for publishing an uploaded resource. getJsonStr wraps a title and the
 * ResourceBean from getResourData in a PublishResourceBean and serializes it with Gson.
 * getResourData combines the given duration, the local file's size from FileSizeUtil, and the
 * storage URL, bucket, key and vendor from the upload response. getJsonObjectStr serializes any
 * object the same way.
 */
package com.selmenix.education.utils;

import com.selmenix.education.bean.net.PublishResourceBean;
import com.selmenix.education.bean.net.ResourceBean;
import com.selmenix.education.bean.net.UriBean;
import com.selmenix.education.resp.UploadResp;
import com.google.gson.Gson;

/**
 * 组装资源上传的数据
 */

public class GetReJsonStr {

    public static String getJsonStr(String title, UploadResp uploadResp, String tempPath, int duration){
        PublishResourceBean resourceBean = new PublishResourceBean();
        resourceBean.setTitle(title);
        resourceBean.setResource(getResourData(duration, tempPath, uploadResp));
        Gson gson = new Gson();
        return gson.toJson(resourceBean);
    }

    public static ResourceBean getResourData(int duration, String tempPath, UploadResp uploadResp){
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.setDuration(duration);
        // The second argument selects the unit that FileSizeUtil reports in; the result is cast to
        // int, which drops any fraction.
        int filesizeSize = (int) FileSizeUtil.getFileOrFilesSize(tempPath,
                1);
        resourceBean.setSize(filesizeSize);
        // URL, bucket, key and vendor all come from the upload response, so uploadResp and its
        // result must be non-null.
        resourceBean.setUrl(uploadResp.getResult().getUrl());
        UriBean uri = new UriBean();
        uri.setBucket(uploadResp.getResult().getBucket());
        uri.setKey(uploadResp.getResult().getKey());
        uri.setVendor(uploadResp.getResult().getVendor());
        resourceBean.setUri(uri);
        return resourceBean;
    }

    /**
     * 将javabean转换成字符串
     * @param object
     * @return
     */
    public static String getJsonObjectStr(Object object){
        Gson gson = new Gson();
        return gson.toJson(object);
    }
}
