/*
 * Sends one request through APIService.genericClient to a MockWebServer and reads back the headers
 * the client added. The session comes from UserInforUtils and the client string from the
 * "android_info" preference, and both are stored before the call.
 */
package com.selmenix.education.api;

import com.google.gson.Gson;
import com.selmenix.education.preference_config.PreferenceUtil;
import com.selmenix.education.resp.LoginResp;
import com.selmenix.education.utils.UserInforUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class APIServiceTest {

    @Test
    public void everyRequestCarriesTheSessionAndTheClient() throws Exception {
        UserInforUtils.storeChangedUserInformation(
                new Gson().fromJson("{\"session\":{\"id\":\"session-42\"}}", LoginResp.ResultBean.class));
        PreferenceUtil.commitString("android_info", "android(14;Pixel)");
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{}"));
        try {
            APIService.genericClient().newCall(new Request.Builder().url(server.url("/1/tr/trainer/home"))
                    .header("User-Agent", "okhttp").build()).execute().close();
            RecordedRequest request = server.takeRequest();
            assertEquals("session-42", request.getHeader("x-tr-sess"));
            assertEquals("android(14;Pixel)", request.getHeader("x-client"));
            assertEquals("2.0", request.getHeader("x-api-version"));
            // values() lists every User-Agent header on the request, so "[android]" means exactly
            // one header with that value.
            assertEquals("[android]", request.getHeaders().values("User-Agent").toString());
        } finally {
            // The server is shut down in finally, so a failed assertion does not leave it running.
            server.shutdown();
        }
    }
}
