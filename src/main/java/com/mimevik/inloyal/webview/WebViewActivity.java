package com.mimevik.inloyal.webview;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mimevik.inloyal.R;
import com.mimevik.inloyal.utils.AppUtils;
import com.mimevik.inloyal.utils.ToolbarActivity;

/**
 * Shows the web page in the "url" extra under the title in "heading". A "merchant_colour" (hex
 * without '#') colours the toolbar; an empty one keeps the app's colour.
 */
public class WebViewActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        tvTitle.setText(getIntent().getStringExtra("heading"));
        String colour = getIntent().getStringExtra("merchant_colour");
        if (colour != null && !colour.equals("")) {
            toolbar.setBackgroundColor(Color.parseColor("#" + colour));
            AppUtils.setStatusBarColor(this, colour);
        }
        WebView webView = (WebView) findViewById(R.id.web_view);
        // Links followed on the page open here rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
