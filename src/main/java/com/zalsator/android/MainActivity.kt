/*
 * Hosts a bottom-navigation UI and a WebView in one activity, and switches to the WebView when
 * showContent is called. onCreate builds the view binding by hand and wires up navigation and
 * Remote Config. configureWebView installs ErrorWebViewClient, which drives a loading overlay and
 * a retry dialog, and FileChooserWebChromeClient, which answers page permission requests and file
 * inputs. openFileChooser keeps the page's ValueCallback and a temp camera file in fields until
 * onActivityResult answers the callback and clears it. WebView state follows the activity through
 * onPause, onResume and saved instance state.
 */
package com.zalsator.android

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.URLUtil
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import com.sexting.apps.near.me.free.R

import app.di.BaseMainActivity
import app.di.DialogUtils
import app.di.WebViewErrorRetryListener

import java.io.File
import java.io.IOException

import databinding.ActivityMainBinding

import androidx.navigation.ui.NavigationUI

class MainActivity : BaseMainActivity() {

    @JvmField
    var binding: ActivityMainBinding? = null

    /**
     * Set only after a non-blank URL is loaded, so configureWebView runs again on each showContent
     * call until that happens.
     */
    private var webViewLoaded: Boolean = false;

    inner class ErrorWebViewClient : WebViewClient() {

        fun showErrorAlert(view: WebView, url: String?) {

            // No dialog appears while the WebView is hidden, for example before showContent has
            // run, so errors loading in the background stay silent.
            if (binding?.webView?.visibility != View.VISIBLE) {
                return
            }

            binding?.loadingLayout?.visibility = View.VISIBLE

            // Blanks the page so the WebView's own error page is not left behind the dialog.
            view.loadUrl("about:blank")

            val builder = MaterialAlertDialogBuilder(this@MainActivity)

            builder.setTitle("Error")
            builder.setMessage("Sorry, no connection")

            builder.setPositiveButton("Retry", WebViewErrorRetryListener(view, url))

            // The dialog cannot be cancelled, so Retry is the only way to close it;
            // WebViewErrorRetryListener receives the view and the failing URL.
            builder.setCancelable(false)

            builder.show()

        }

        override fun onPageFinished(view: WebView?, url: String?) {

            // Hides the overlay that onPageStarted showed. flush writes cookies to persistent
            // storage so they survive the process ending.
            binding?.loadingLayout?.visibility = View.GONE

            CookieManager.getInstance().flush()

        }

        override fun onPageStarted(
            view: WebView?,
            url: String?,
            favicon: Bitmap?
        ) {

            super.onPageStarted(view, url, favicon)

            binding?.loadingLayout?.visibility = View.VISIBLE

        }

        override fun onReceivedError(
        view: WebView, errorCode: Int, description: String, failingUrl: String
        ) {

            // The overlay is hidden first; showErrorAlert shows it again only when the WebView is
            // visible.
            binding?.loadingLayout?.visibility = View.GONE

            showErrorAlert(view, failingUrl)

        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {

            // Only http and https pages are loaded; file:, content: and other schemes are not.
            if (!URLUtil.isNetworkUrl(url)) {

                return true

            }

            // The method always returns true, which stops the WebView's own navigation. The URL is
            // loaded here by hand when online, or the retry dialog is shown when offline.
            if (!isNetworkAvailable(this@MainActivity, this@MainActivity)) {

                showErrorAlert(view, url)

            } else {

                view.loadUrl(url);

            }

            return true;

        }

    }

    inner class FileChooserWebChromeClient : WebChromeClient() {

        /**
         * Every request gets an answer: Allow grants all the listed resources, while Deny and
         * cancelling both deny. The dialog shows the origin, then the resources one per line.
         */
        override fun onPermissionRequest(request: PermissionRequest) {

            AlertDialog.Builder(this@MainActivity)
                .setTitle(request.origin.toString())
                .setMessage(request.resources.joinToString("\n"))
                .setPositiveButton("Allow") { _, _ -> request.grant(request.resources) }
                .setNegativeButton("Deny") { _, _ -> request.deny() }
                .setOnCancelListener { request.deny() }
                .show()

        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {

            // Returning true tells the WebView that this code handles the chooser.
            if (!isNetworkAvailable(this@MainActivity, this@MainActivity)) {

                Toast.makeText(
                    applicationContext,
                    "No Internet!",
                    Toast.LENGTH_SHORT
                ).show()

                return true

            }

            openFileChooser(filePathCallback)

            return true

        }

    }

    /**
     * Must differ from PERMISSION_REQUEST_CODE (0) so that onActivityResult can pick out chooser
     * results.
     */
    private val fileChooserRequestCode = 1

    /**
     * The page's pending callback, held until onActivityResult or the next openFileChooser call
     * answers it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * The "file:" URI of photoFile, used by onActivityResult when the camera returns no data
     * Intent.
     */
    private var cameraUriString: String? = null

    private var photoFile: File? = null

    fun openFileChooser(callback: ValueCallback<Array<Uri>>?) {

        // An earlier pending callback is answered with null first, so the page waiting on it is
        // released before the new one replaces it.
        filePathCallback?.onReceiveValue(null)

        filePathCallback = callback

        var takePictureIntent: Intent? = null

        if (packageManager != null) {

            try {

                // The photo target is created in cacheDir. On IOException photoFile stays null and
                // no camera option is offered.
                photoFile = File.createTempFile(

                    "tmp_image_file",

                    ".png",

                    cacheDir

                ).apply {

                    createNewFile()

                    deleteOnExit()

                }

            } catch (exception: IOException) {

                photoFile = null

            }

            if (photoFile != null) {

                cameraUriString = "file:" + photoFile!!.absolutePath

                // The Uri from DialogUtils.getCropperUri is passed as EXTRA_OUTPUT, so the camera
                // writes its image to that target instead of returning it in the result Intent.
                val uri = DialogUtils.getCropperUri(this, photoFile!!)

                takePictureIntent = Intent(

                    MediaStore.ACTION_IMAGE_CAPTURE

                ).putExtra(

                    MediaStore.EXTRA_OUTPUT,

                    uri

                )

            }

        }

        val contentIntent = Intent(Intent.ACTION_GET_CONTENT).apply {

            addCategory(Intent.CATEGORY_OPENABLE)

            type = "*/*"

        }

        // Holds zero or one camera intent, listed as extra entries beside the apps that answer
        // GET_CONTENT for any MIME type.
        val intents = listOfNotNull<Parcelable>(takePictureIntent).toTypedArray()

        val chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {

            putExtra(Intent.EXTRA_INTENT, contentIntent)

            putExtra(Intent.EXTRA_TITLE, "Image Chooser")

            putExtra(Intent.EXTRA_INITIAL_INTENTS, intents)

        }

        // The chosen item comes back in onActivityResult under fileChooserRequestCode.
        startActivityForResult(

            chooserIntent,

            fileChooserRequestCode

        )

    }

    override fun onCreate(bundle: Bundle?) {

        super.onCreate(bundle)

        // Views are looked up one by one. id always holds the last ID tried, so when a lookup
        // fails, the throw below names that ID.
        val root = layoutInflater.inflate(R.layout.activity_main, null, false);

        var id = R.id.bottom_navigation

        val bottomNavigationView: BottomNavigationView? = root.findViewById(id)

        if (bottomNavigationView != null) {

            val constraintLayout = root as ConstraintLayout

            id = R.id.loading_layout

            val frameLayout: FrameLayout? = root.findViewById(id)

            if (frameLayout != null) {

                id = R.id.nav_host_fragment

                val fragmentContainerView: FragmentContainerView? = root.findViewById(id)

                if (fragmentContainerView != null) {

                    id = R.id.webview

                    val webView: WebView? = root.findViewById(id)

                    if (webView != null) {

                        val binding = ActivityMainBinding(

                            constraintLayout,

                            bottomNavigationView,

                            constraintLayout,

                            frameLayout,

                            webView

                        )

                        this.binding = binding

                        setContentView(constraintLayout)

                        // Remote Config fetches at most once per 3600 seconds, and
                        // fetchAndActivate runs only after those settings are applied.
                        val remoteConfig = FirebaseRemoteConfig.getInstance()

                        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()

                        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L)

                        val settings = settingsBuilder.build()

                        remoteConfig.setConfigSettingsAsync(

                            settings

                        ).onSuccessTask {

                            remoteConfig.fetchAndActivate()

                        }

                        // The card stack item is selected before the NavController is attached to
                        // the bottom navigation.
                        binding.bottomNavigation.selectedItemId =

                            R.id.cardStackFragment

                        // When the activity is recreated, this restores the WebView history that
                        // onSaveInstanceState saved.
                        if (bundle != null) {

                            binding.webView.restoreState(bundle)

                        }

                        val navController =

                            (supportFragmentManager.findFragmentById(

                                R.id.nav_host_fragment

                            ) as NavHostFragment).navController

                        NavigationUI.setupWithNavController(

                            binding.bottomNavigation,

                            navController

                        )

                        return

                    }

                }

            }

        }

        // Reached only when a lookup returned null. For example, with the WebView missing, id is
        // R.id.webview and its resource name goes into the message.
        val name = root.resources.getResourceName(id)

        throw NullPointerException("Missing required view with ID: ".plus(name))

    }

    fun configureWebView(url: String) {

        // The settings and both clients are reapplied on every call.
        binding?.webView?.settings?.javaScriptEnabled = true

        binding?.webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT

        binding?.webView?.settings?.domStorageEnabled = true

        binding?.webView?.settings?.databaseEnabled = true

        binding?.webView?.settings?.setGeolocationEnabled(true)

        binding?.webView?.settings?.setSupportZoom(true)

        binding?.webView?.settings?.builtInZoomControls = false

        binding?.webView?.settings?.allowFileAccess = true

        binding?.webView?.settings?.allowContentAccess = true

        binding?.webView?.webViewClient = ErrorWebViewClient()

        binding?.webView?.webChromeClient = FileChooserWebChromeClient()

        // A blank URL leaves webViewLoaded false, so the next showContent call configures the
        // WebView again.
        if (!url.isBlank()) {

            binding?.webView?.loadUrl(url)

            webViewLoaded = true

        }

    }

    fun showContent(url: String) {

        // The overlay stays up until ErrorWebViewClient hides it when a page finishes or fails.
        binding?.loadingLayout?.visibility = View.VISIBLE

        if (!webViewLoaded) {

            configureWebView(url)

        }

        supportActionBar?.apply {

            hide()

        }

        // Hides the native navigation so the WebView takes its place; nothing here shows it again.
        binding?.bottomNavigation?.visibility = View.GONE

        binding?.webView?.visibility = View.VISIBLE

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode != fileChooserRequestCode) {

            return

        }

        // Stays null unless the result is OK and a callback is pending. A null array tells the
        // page that nothing was picked.
        var results: Array<Uri>? = null

        if ((resultCode == RESULT_OK) && (requestCode == fileChooserRequestCode) && filePathCallback != null) {

            if (data != null) {

                // A picked file comes back as the Intent's data. An Intent with no data falls back
                // to photoFile, and a result with no Intent at all uses cameraUriString.
                val dataString =

                    data.dataString

                if (dataString != null) {

                    val uri = Uri.parse(

                        dataString

                    )

                    results = arrayOf(uri)

                } else {

                    val uri = Uri.parse(

                        photoFile?.toURI().toString()

                    )

                    results = arrayOf(uri)

                }

            } else {

                cameraUriString?.let {

                    val uri = Uri.parse(

                        cameraUriString

                    )

                    results = arrayOf(uri)

                }

            }

        }

        // The callback is answered once and then cleared, so the next file input can start a new
        // chooser.
        filePathCallback?.onReceiveValue(

            results

        )

        filePathCallback = null

    }

    override fun onRequestPermissionsResult(

        requestCode: Int,

        permissions: Array<String>,

        grantResults: IntArray

    ) {

        if (requestCode == PERMISSION_REQUEST_CODE) {

            // all() on an empty array returns true, so an empty grantResults also counts as
            // granted. Passing null answers any pending callback with null and then opens the
            // chooser with none.
            val isGranted = grantResults.all {

                it == PackageManager.PERMISSION_GRANTED

            }

            if (isGranted) {

                openFileChooser(null)

            }

        } else {

            super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        }

    }

    override fun onPause() {

        super.onPause()

        // The WebView pauses along with the activity and resumes in onResume.
        binding?.webView?.onPause()

    }

    override fun onResume() {

        super.onResume()

        binding?.webView?.onResume()

    }

    override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)

        // Stores the WebView history in the bundle for restoreState in onCreate.
        binding?.webView?.saveState(outState)

    }

    companion object {

        @JvmStatic
        fun isNetworkAvailable(activity: MainActivity, context: Context?): Boolean {

            // Stays false for a null context, no active network, a network that is unavailable or
            // not connected, or a lookup that throws.
            var available = false

            if (context != null) {

                val connectivityManager = context.getSystemService(

                    Context.CONNECTIVITY_SERVICE

                ) as ConnectivityManager

                try {

                    if (connectivityManager.activeNetworkInfo != null && connectivityManager.getActiveNetworkInfo()!!.isAvailable()) {

                        if (connectivityManager.getActiveNetworkInfo()!!.isConnected()) {

                            available = true

                        }

                    }

                } catch (_: Exception) {

                }

            }

            return available

        }

        /**
         * Request code that onRequestPermissionsResult checks before it opens the file chooser.
         */
        const val PERMISSION_REQUEST_CODE = 0

    }

}
