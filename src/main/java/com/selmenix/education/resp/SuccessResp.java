package com.selmenix.education.resp;

/**
 * Response of a call that only reports success; result is the server's text.
 */
public class SuccessResp extends ResponseInfo {

    private String result;

    public String getResult() {
        return result;
    }
}
