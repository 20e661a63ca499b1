/*
 * Shows the bundled privacy policy page in a WebView. JavaScript and file access are turned on and
 * WebViewHelper.configure is applied before the page is loaded from the app's assets. The back
 * image and the back button both finish the screen with a slide animation.
 */
package com.galtetor.vpnapp.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.galtetor.vpnapp.R;

import androidx.appcompat.app.AppCompatActivity;

import helpers.WebViewHelper;

public class PrivacyPolicyActivity extends AppCompatActivity implements View.OnClickListener {
    public WebView webView;

    /**
     * super is not called, so back always leaves the screen rather than stepping back through
     * pages opened in the WebView.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        webView = findViewById(R.id.webView);
        ImageView backImage = findViewById(R.id.imgBack);
        // Click Events.
        backImage.setOnClickListener(this);

        // The settings are applied before loadUrl so the page loads with them in place.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        WebViewHelper.configure(this, webView);
        webView.loadUrl("file:///android_asset/h_privacy_policy.html");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }
}
