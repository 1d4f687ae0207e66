/*
 * Each getInstance builds a new helper with its own registered IWXAPI, so shareToWX can be called
 * on it right away. shareToWX wraps the link in a web-page object, adds the title and description,
 * and sends one request.
 */
package com.selmenix.education.utils;

import android.content.Context;

import com.selmenix.education.bean.ui.ShareInfo;
import com.selmenix.education.constans.ConstantsMigu;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a share (a web page: the ShareInfo's link, title and description) to WeChat through its
 * SDK, registered with ConstantsMigu.APP_ID: type 0 to a chat, 1 to Moments.
 */
public class ShareHelper {

    private final IWXAPI api;

    private ShareHelper(Context context) {
        api = WXAPIFactory.createWXAPI(context, ConstantsMigu.APP_ID, true);
        api.registerApp(ConstantsMigu.APP_ID);
    }

    public static ShareHelper getInstance(Context context) {
        return new ShareHelper(context);
    }

    public void shareToWX(ShareInfo shareInfo, int type) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = shareInfo.getUrl();
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = shareInfo.getTitle();
        message.description = shareInfo.getDes();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp gives shares made in different milliseconds different
        // transaction tags.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Every type other than 1 goes to a chat, so 0 and any out-of-range value land there too.
        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
