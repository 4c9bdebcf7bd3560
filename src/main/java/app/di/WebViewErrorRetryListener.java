/*
 * Dialog button listener that retries a failed page load by reloading the stored URL into the
 * stored WebView, whichever button was clicked.
 */
package app.di;

import android.content.DialogInterface;
import android.webkit.WebView;

public final class WebViewErrorRetryListener implements DialogInterface.OnClickListener {

    public final WebView webView;

    public final String failingUrl;

    public WebViewErrorRetryListener(WebView webView, String failingUrl) {
        this.webView = webView;
        this.failingUrl = failingUrl;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        webView.loadUrl(failingUrl);
    }
}
