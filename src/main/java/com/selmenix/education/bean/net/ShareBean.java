/*
 * Response type that adds a ShareInfo payload, in result, to whatever ResponseInfo already
 * carries.
 */
package com.selmenix.education.bean.net;

import com.selmenix.education.bean.ui.ShareInfo;
import com.selmenix.education.resp.ResponseInfo;

public class ShareBean extends ResponseInfo {

    private ShareInfo result;

    public ShareInfo getResult() {
        return result;
    }

    public void setResult(ShareInfo result) {
        this.result = result;
    }
}
