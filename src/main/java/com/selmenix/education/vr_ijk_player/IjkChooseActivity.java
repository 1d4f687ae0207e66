/*
 * Acts as a pass-through screen. On creation it reads the "url" extra from the launching intent,
 * hands the parsed Uri to LoginActivity.startVideo and closes itself at once, so the user never
 * stays on it.
 */
package com.selmenix.education.vr_ijk_player;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.widget.EditText;

import com.selmenix.education.R;
import com.selmenix.education.ui.LoginActivity;

public class IjkChooseActivity extends AppCompatActivity {
    public static final String URL = "http://cache.utovr.com/201508270528174780.m3u8";
    public final static String VALUEURL = "url";
    public static final String sPath = "file:///mnt/sdcard/vr/";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ijk_choose);

        final EditText text = (EditText) findViewById(R.id.edit_text_url);
        String url = getIntent().getStringExtra("url");
        // The extra is read under the literal key "url", the same text as VALUEURL.
        LoginActivity.startVideo(this, Uri.parse(url));
        // finish() only schedules the close, so the lines after it still run in this onCreate.
        finish();
        SparseArray<String> data = new SparseArray<>();
        data.put(data.size(), URL);
    }

    private Uri getDrawableUri(@DrawableRes int resId) {
        Resources resources = getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(resId) + '/' +
                resources.getResourceTypeName(resId) + '/' +
                resources.getResourceEntryName(resId));
    }
}
