/*
 * Dialog button listener that loads, in the stored WebView, the URL it was built with. It does not
 * dismiss the dialog itself.
 */
package app.di;

import android.content.DialogInterface;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadUrlClickListener implements DialogInterface.OnClickListener {
    public final WebView webView;
    public final String failingUrl;

    public ReloadUrlClickListener(WebView view, String failingUrl) {
        this.webView = view;
        this.failingUrl = failingUrl;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WebView view = this.webView;
        String url = this.failingUrl;
        // Both checks throw on null before loadUrl is reached.
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(url, "$failingUrl");
        view.loadUrl(url);
    }
}
