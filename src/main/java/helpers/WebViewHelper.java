package helpers;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the bundled pages and their links inside the screen's WebView.
 */
public final class WebViewHelper {
    private WebViewHelper() {
    }

    public static void configure(Activity activity, WebView webView) {
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setDefaultTextEncodingName("utf-8");
    }
}
