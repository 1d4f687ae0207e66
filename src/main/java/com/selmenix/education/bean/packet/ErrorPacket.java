package com.selmenix.education.bean.packet;

import com.selmenix.education.resp.ResponseInfo;

/**
 * 错误包: p holds the error's code and message.
 */
public class ErrorPacket extends SocketPacket {

    public ResponseInfo.ErrorBean p;

    public ResponseInfo.ErrorBean getP() {
        return p;
    }
}
