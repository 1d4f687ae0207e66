package com.selmenix.education.resp;

import java.io.Serializable;

/**
 * Envelope every response extends: a non-null error means the request failed.
 */
public class ResponseInfo extends Base {

    private ErrorBean error;

    public ErrorBean getError() {
        return error;
    }

    public static class ErrorBean implements Serializable {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
