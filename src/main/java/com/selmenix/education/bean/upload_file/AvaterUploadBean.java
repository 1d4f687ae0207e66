package com.selmenix.education.bean.upload_file;

import com.selmenix.education.bean.net.UriBean;

/**
 * Where an uploaded file was stored: bucket, key and vendor, as UriBean holds them.
 */
public class AvaterUploadBean extends UriBean {
}
