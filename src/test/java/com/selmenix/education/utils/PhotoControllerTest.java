/*
 * Checks both ways PhotoController gets a photo, album and camera, by feeding a 3000 by 1000 JPEG
 * back through onActivityResult. Each way must end in onGetPhoto with the path of a scaled-down
 * copy. The camera test first inspects the capture intent. It checks that the output uri is a
 * content uri of the app's provider, then writes the image through it as a camera app would.
 */
package com.selmenix.education.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoControllerTest {

    /**
     * Null until the listener fires; assertScaledCopyOf polls it.
     */
    private String picked;

    @Test
    public void albumPhotoComesBackThroughOnGetPhotoScaledDown() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoController controller = controller(activity);
        File photo = new File(activity.getCacheDir(), "album.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        // A 3000-pixel width exceeds the 1280 limit checked later, so the controller must shrink
        // it; the 3:1 shape lets the check confirm the aspect ratio survives.
        Bitmap.createBitmap(3000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        out.close();

        // An album pick returns the chosen picture as the intent's data uri.
        controller.onActivityResult(controller.BY_ALBUM, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertScaledCopyOf(photo.getAbsolutePath());
    }

    @Test
    public void cameraWritesThroughTheAppsProviderAndThePhotoComesBackScaledDown() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoController controller = controller(activity);

        controller.getPhotoFromCamera();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("com.selmenix.education.provider", output.getAuthority());
        // the camera app writes its picture where it was told
        OutputStream out = activity.getContentResolver().openOutputStream(output);
        Bitmap.createBitmap(3000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        out.close();

        // read before the result: scaling replaces it with the copy's path
        String original = controller.getTempImagefilePath();
        // The camera result carries no intent, because the picture is already at the output uri
        // the controller chose.
        controller.onActivityResult(controller.BY_CAMERA, Activity.RESULT_OK, null);
        assertScaledCopyOf(original);
    }

    private PhotoController controller(Activity activity) {
        PhotoController controller = new PhotoController(activity);
        controller.setPhotoControllerListener(new PhotoController.PhotoControllerListener() {
            @Override
            public void onGetPhoto(String path) {
                picked = path;
            }
        });
        return controller;
    }

    private void assertScaledCopyOf(String original) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        // Waits up to 5 s, idling the main looper, since the scaled copy is handed back through a
        // posted callback.
        while (picked == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertNotNull(picked);
        // The path handed back is a new file, not the picture that was picked or captured.
        assertNotEquals(original, picked);
        Bitmap scaled = BitmapUtil.getLoacalBitmap(picked);
        assertTrue(scaled.getWidth() <= 1280);
        // Integer division keeps the 3:1 check loose: a 1280 by 426 copy gives 1280 / 426 = 3.
        assertEquals(3, scaled.getWidth() / scaled.getHeight());
    }
}
