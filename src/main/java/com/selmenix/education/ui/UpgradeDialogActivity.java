/*
 * Reads the AppVersionBean passed in the "AppVersion" extra and fills the title, formatted through
 * upgrade_title with the version, and the notes. Confirm opens the version's url with ACTION_VIEW
 * and closes the screen; cancel only closes it.
 */
package com.selmenix.education.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.selmenix.education.R;
import com.selmenix.education.bean.service.AppVersionBean;

/**
 * The update prompt AppUpdateCheckService opens (a dialog-themed screen): the newer version of the
 * "AppVersion" extra with its notes. Confirm opens its download url; cancel leaves the update.
 */
public class UpgradeDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_contact_customer);
        // The extra must be present and hold an AppVersionBean with a non-null result, or this
        // line throws before anything is shown.
        final AppVersionBean.ResultBean version = ((AppVersionBean) getIntent().getSerializableExtra("AppVersion")).getResult();
        ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.upgrade_title, version.getVersion()));
        ((TextView) findViewById(R.id.content_tv)).setText(version.getNotes());
        findViewById(R.id.comfirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url goes to whichever app handles ACTION_VIEW for it; finish follows so the
                // prompt closes once that app is started.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl())));
                finish();
            }
        });
        findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
