/*
 * Uploads a local file to Alibaba Cloud OSS with temporary STS credentials taken from an
 * UploadResp, and maps file extensions to MIME types. postAvater reads the endpoint, access key
 * pair, STS token, bucket and object key from the response, builds an OSSClient, sets no-cache
 * headers and the content length, and runs putObject. On status 200 it returns the string form of
 * an AvaterUploadBean holding bucket, key and vendor; any other status or exception shows a toast
 * and returns an empty string.
 */
package com.selmenix.education.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.selmenix.education.R;
import com.selmenix.education.bean.upload_file.AvaterUploadBean;
import com.selmenix.education.resp.UploadResp;

import java.io.File;

public class OSSClientUtil {

	/**
	 * 获得ContentType的方法
	 *
	 * @param FilenameExtension
	 *            文件扩展名称
	 * @return String
	 */
	public static String getcontentType(String FilenameExtension) {
		// Matches the extension case-insensitively and without a leading dot, so "PNG" gives
		// image/png; any extension not listed, such as mp4, falls through to image/jpeg. A null
		// extension throws.
		if (FilenameExtension.equalsIgnoreCase("bmp")) {
			return "image/bmp";
		}
		if (FilenameExtension.equalsIgnoreCase("gif")) {
			return "image/gif";
		}
		if (FilenameExtension.equalsIgnoreCase("jpeg")
				|| FilenameExtension.equalsIgnoreCase("jpg")) {
			return "image/jpeg";
		}
		if (FilenameExtension.equalsIgnoreCase("png")) {
			return "image/png";
		}
		if (FilenameExtension.equalsIgnoreCase("html")) {
			return "text/html";
		}
		if (FilenameExtension.equalsIgnoreCase("txt")) {
			return "text/plain";
		}
		if (FilenameExtension.equalsIgnoreCase("vsd")) {
			return "application/vnd.visio";
		}
		if (FilenameExtension.equalsIgnoreCase("pptx")
				|| FilenameExtension.equalsIgnoreCase("ppt")) {
			return "application/vnd.ms-powerpoint";
		}
		if (FilenameExtension.equalsIgnoreCase("docx")
				|| FilenameExtension.equalsIgnoreCase("doc")) {
			return "application/msword";
		}
		if (FilenameExtension.equalsIgnoreCase("xml")) {
			return "text/xml";
		}
        if (FilenameExtension.equalsIgnoreCase("mp3")) {
            return "audio/mpeg";
        }
		return "image/jpeg";
	}

	public static String postAvater(UploadResp uploadAvater, String filePath, Context context) {
        String endpoint = uploadAvater.getResult().getEndpoint();
        String accessKeyId = uploadAvater.getResult().getAccessKey();
        String accessKeySecret = uploadAvater.getResult().getAccessSecret();
        String key = uploadAvater.getResult().getKey();
        String token = uploadAvater.getResult().getStsToken();
        String bucketName = uploadAvater.getResult().getBucket();
        // The access key pair and STS token from the response go together into one provider, which
        // the client uses to sign the upload.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, token);
        OSSClient ossClient = new OSSClient(context, endpoint, credentialProvider);
        ObjectMetadata objectMetadata = new ObjectMetadata();
        // File.length() returns 0 for a missing file, so the declared content length reflects what
        // is on disk when the request is built.
        long fileLength = new File(filePath).length();
        objectMetadata.setContentLength(fileLength);
        objectMetadata.setCacheControl("no-cache");
        objectMetadata.setHeader("Pragma", "no-cache");
        // The disposition carries the whole local path as the file name, not only its last
        // component.
        objectMetadata.setContentDisposition("inline;" + "filename=" + filePath);
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, key, filePath,  objectMetadata);
        try {
            // putObject waits for the upload to finish, so this method blocks the calling thread
            // until the server answers or an exception is thrown.
            PutObjectResult putResult = ossClient.putObject(putObjectRequest);
            if (putResult.getStatusCode() == 200) {
                AvaterUploadBean  uploadAvaterResult= new AvaterUploadBean();
                uploadAvaterResult.setBucket(bucketName);
                uploadAvaterResult.setKey(key);
                uploadAvaterResult.setVendor(uploadAvater.getResult().getVendor());
                // Callers receive the bean's toString() on success; the empty string returned at
                // the end of the method marks every failure path.
                String result = uploadAvaterResult.toString();
                Log.i("avaterResult", result);
                return result;
            }else {
                CommonToast.showToast(context.getString(R.string.update_avater_failed));
            }

        } catch (ClientException e) {
            // A null exception message becomes the text "null" through string concatenation.
            CommonToast.showToast(e.getMessage() + "");
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
            CommonToast.showToast(e.getMessage() + "");
        }
        return "";
    }
}
