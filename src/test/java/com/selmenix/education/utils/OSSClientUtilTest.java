/*
 * Signs in, writes a 3000-byte file and asks postUploadResource for an upload token. The test then
 * checks that OSSClientUtil.postAvater stores exactly those bytes under the token's key in the
 * Backend state. After refuseUploads is set, a second upload with a fresh token must give back an
 * empty string.
 */
package com.selmenix.education.utils;

import com.selmenix.education.TestSupport;
import com.selmenix.education.api.APIService;
import com.selmenix.education.resp.UploadResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import standin.backend.Backend;
import standin.backend.State;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class OSSClientUtilTest {

    @After
    public void tearDown() {
        // Reset after each test so refuseUploads and stored objects do not reach later tests.
        Backend.reset();
    }

    @Test
    public void uploadsTheFileWithItsTokenAndGivesNothingWhenRefused() throws Exception {
        TestSupport.signIn();
        byte[] bytes = new byte[3000];
        Arrays.fill(bytes, (byte) 7);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();

        UploadResp token = token(file);
        // A successful upload returns something other than the empty string that marks a refusal.
        assertNotEquals("", OSSClientUtil.postAvater(token, file.getPath(), RuntimeEnvironment.getApplication()));
        State state = Backend.state();
        synchronized (state) {
            assertArrayEquals(bytes, state.objects.get(token.getResult().getKey()).bytes);
            state.refuseUploads = true;
        }
        assertEquals("", OSSClientUtil.postAvater(token(file), file.getPath(), RuntimeEnvironment.getApplication()));
    }

    /**
     * Requests a new token on each call, so the refused upload does not reuse the key of the first
     * one.
     */
    private static UploadResp token(File file) {
        return APIService.postUploadResource("trainer-avatar", file.getName(),
                (int) FileSizeUtil.getFileOrFilesSize(file.getPath(), 1)).toBlocking().first();
    }
}
