package com.selmenix.education.resp;

/**
 * Response of the session refresh; its callers read nothing from it.
 */
public class SessionResp extends ResponseInfo {
}
