/*
 * Stand-in for the PIM client SDK (com.github.sunnysuperman.pimsdk), which no registry serves:
 * the server's answer to the login, as PimClientOptions.parseLoginResponse reads it; 0 is success.
 */
package com.github.sunnysuperman.pimsdk;

public class LoginResponse {

    private int errorCode;
    private int compressThreshold;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /** Kept only: this stand-in's frames are JSON lines and never compressed. */
    public void setCompressThreshold(int compressThreshold) {
        this.compressThreshold = compressThreshold;
    }
}
