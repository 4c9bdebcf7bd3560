/*
 * Hosts one WebView that opens a URL passed in the launching intent and sends every in-page
 * navigation through a connectivity check first. The inner client uses the enclosing activity for
 * the connectivity service and for its dialogs. When no network is connected or a load reports an
 * error, the view is blanked and a dialog that cannot be cancelled offers Retry with the failing
 * URL.
 */
package com.zalsator.android

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.sexting.apps.near.me.free.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.di.ReloadUrlClickListener

class WebViewActivity : AppCompatActivity() {
    private lateinit var webView: WebView
    private var initialUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        webView = findViewById(R.id.webview)

        // Pages may run scripts and request geolocation, but local files and content providers
        // stay out of their reach.
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccess = false
        webView.settings.allowContentAccess = false
        webView.settings.builtInZoomControls = false
        webView.settings.setGeolocationEnabled(true)

        webView.webViewClient = NetworkWebViewClient()

        initialUrl = intent.getStringExtra(".initialUrl")

        // A missing extra or an empty string loads nothing, so the view stays blank.
        if (initialUrl != null && initialUrl != "") {
            webView.loadUrl(initialUrl!!)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    inner class NetworkWebViewClient : WebViewClient() {
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            showErrorPage(view, failingUrl)
        }

        /**
         * Returning true stops the WebView from loading the URL itself, so the URL loads here only
         * when a network is connected; otherwise the error dialog appears.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            var hasNetwork = false
            val manager = this@WebViewActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Any failure while querying the network state counts as no connection
            try {
                // The network counts as connected only if an active network exists, is available
                // and is connected; if any of these checks fails, hasNetwork stays false.
                if (manager.activeNetworkInfo != null) {
                    val activeNetworkInfo = manager.activeNetworkInfo!!
                    if (activeNetworkInfo.isAvailable) {
                        val currentNetworkInfo = manager.activeNetworkInfo!!
                        if (currentNetworkInfo.isConnected) {
                            hasNetwork = true
                        }
                    }
                }
            } catch (e: Exception) {
            }
            if (!hasNetwork) {
                showErrorPage(view, url)
            } else {
                view.loadUrl(url)
            }
            return true
        }

        /**
         * The failed page is blanked behind the dialog, and Retry is its only button and the only
         * way to close it, since cancelling is turned off.
         */
        fun showErrorPage(view: WebView, failingUrl: String) {
            view.loadUrl("about:blank")
            val builder = MaterialAlertDialogBuilder(this@WebViewActivity)
            builder.setTitle("Error")
            builder.setMessage("Sorry, no connection")
            builder.setPositiveButton("Retry", ReloadUrlClickListener(view, failingUrl))
            builder.setCancelable(false)
            builder.show()
        }
    }
}
