/*
 * Shows a WebView page whose title and url come from intent extras. setupViews finds web_view in
 * activity_web_view, so the layout must already be set when it runs.
 */
package com.selmenix.education.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.selmenix.education.R;
import com.selmenix.education.constans.ConstantsMigu;
import com.selmenix.education.ui.base.BaseActivity;

/**
 * A web page under the title bar: the EXTRA_LOAD_URL of the intent, titled EXTRA_LOAD_TITLE.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
    }

    @Override
    protected void setupViews() {
        setTitle(getIntent().getStringExtra(ConstantsMigu.EXTRA_LOAD_TITLE));
        WebView webView = (WebView) findViewById(R.id.web_view);
        // The page is whatever url the EXTRA_LOAD_URL extra holds; the view is looked up each
        // time, and no reference is kept.
        webView.loadUrl(getIntent().getStringExtra(ConstantsMigu.EXTRA_LOAD_URL));
    }
}
