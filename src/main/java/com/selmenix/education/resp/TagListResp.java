/*
 * Response wrapper whose result is a list of TagBean entries; the getter returns the stored list
 * itself, which is null until set.
 */
package com.selmenix.education.resp;

import com.selmenix.education.bean.ui.TagBean;

import java.util.List;

public class TagListResp extends ResponseInfo {
    private List<TagBean> result;

    public List<TagBean> getResult() {
        return result;
    }

    public void setResult(List<TagBean> result) {
        this.result = result;
    }
}
