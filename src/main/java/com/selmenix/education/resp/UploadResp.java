/*
 * Response wrapper carrying one AliResourceBean. AQDetailActivity passes it, with a local file
 * path, to the upload helper and to the answer payload builder.
 */
package com.selmenix.education.resp;

import com.selmenix.education.bean.upload_file.AliResourceBean;

public class UploadResp extends ResponseInfo {
    private AliResourceBean result;

    public AliResourceBean getResult() {
        return result;
    }

    public void setResult(AliResourceBean result) {
        this.result = result;
    }
}
