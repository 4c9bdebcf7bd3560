/*
 * Static dialog and text helpers for fragments and activities: a list dialog, a two-button confirm
 * dialog, link spans for the terms and privacy text, and a URI lookup for image files handed to a
 * cropper. getCropperUri works through a chain of fallbacks, each tried only when the step before
 * it throws: a FileProvider URI for the file, a FileProvider URI for a copy in the cache, a
 * hand-built content URI, an external cache file URI below Android Q, and finally a plain file
 * URI. The link helper reads the target URLs from remote config only when a link is tapped, so the
 * values in force at click time are used.
 */
package app.di;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.sexting.apps.near.me.free.R;
import com.zalsator.android.WebViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import app.rating.ListDialogFragment;
import kotlin.Unit;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.text.TextUtils;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.ByteStreamsKt;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class DialogUtils {



    // Shows the given items in a list dialog.
    public static void showListDialog(Fragment fragment, ArrayList<String> items, DialogInterface.OnClickListener onClickListener, View emptyStateContainer) {
        // Shown through the fragment's child fragment manager under the tag "ListDialog", so the
        // dialog belongs to that fragment rather than to its activity.
        new ListDialogFragment(items, onClickListener, emptyStateContainer).show(fragment.getChildFragmentManager(), "ListDialog");
    }

    // Returns a content URI for the file; falls back to a cached copy, a manually built content URI, and finally a file URI.
    public static Uri getCropperUri(Context context, File file) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Example: package a.b gives the authority a.b.cropper.fileprovider; the FileProvider
        // declared for the app must use this same authority, or getUriForFile throws and the
        // fallbacks begin.
        String authority = context.getPackageName() + ".cropper.fileprovider";
        String tag = "AIC";
        try {
            Log.i(tag, "Try get URI for scope storage - content://");
            // getUriForFile throws when the file lies outside the paths the provider is configured
            // for, which sends control to the cache copy below.
            Uri uriForFile = FileProvider.getUriForFile(context, authority, file);
            Intrinsics.checkNotNullExpressionValue(uriForFile, "getUriForFile(context, authority, file)");
            return uriForFile;
        } catch (Exception ex) {
            try {
                Log.e(tag, String.valueOf(ex.getMessage()));
                Log.w(tag, "ANR Risk -- Copying the file the location cache to avoid 'external-files-path' bug for N+ devices");
                File cacheDir = new File(context.getCacheDir(), "CROP_LIB_CACHE");
                // The copy keeps the source file name, so two sources with the same name overwrite
                // each other in the cache.
                File cacheLocation = new File(cacheDir, file.getName());
                FileInputStream fileInputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    try {
                        fileInputStream = new FileInputStream(file);
                        fileOutputStream = new FileOutputStream(cacheLocation);
                        // Copies the whole file in chunks of Kotlin's default buffer size on the
                        // calling thread, which is why the log above warns of an ANR risk for
                        // large files.
                        ByteStreamsKt.copyTo(fileInputStream, fileOutputStream, kotlin.io.ConstantsKt.DEFAULT_BUFFER_SIZE);
                        Log.i(tag, "Completed Android N+ file copy. Attempting to return the cached file");
                        // Succeeds only if the provider's paths cover the CROP_LIB_CACHE folder;
                        // otherwise the hand-built URI below is used.
                        Uri cachedUri = FileProvider.getUriForFile(context, authority, cacheLocation);
                        Intrinsics.checkNotNullExpressionValue(cachedUri, "getUriForFile(context, authority, cacheLocation)");
                        return cachedUri;
                    } catch (Exception copyException) {
                        Log.e(tag, String.valueOf(copyException.getMessage()));
                        Log.i(tag, "Trying to provide URI manually");
                        String baseUriString = "content://" + authority + "/files/my_images/";
                        // The folder this URI names under the provider's files root.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Creates the folder and any missing parents. An IOException here
                            // skips the return and goes to the outer catch.
                            Files.createDirectories(Paths.get(context.getFilesDir().getPath(), "my_images"));
                        } else {
                            File newDir = new File(context.getFilesDir(), "my_images");
                            if (!newDir.exists()) {
                                newDir.mkdirs();
                            }
                        }
                        Uri parse = Uri.parse(baseUriString + file.getName());
                        Intrinsics.checkNotNullExpressionValue(parse, "parse(\"$path${file.name}\")");
                        return parse;
                    }
                } finally {
                    // The finally block runs on both the copy path and the hand-built path. A
                    // close that throws sends control to the outer catch even after a URI was
                    // chosen.
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }
            } catch (Exception e) {
                Log.e(tag, String.valueOf(e.getMessage()));
                // The external cache file URI is tried only below Android Q; on Q and later,
                // control goes straight to the file URI.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    File externalCacheDir = context.getExternalCacheDir();
                    if (externalCacheDir != null) {
                        try {
                            Log.i(tag, "Use External storage, do not work for OS 29 and above");
                            // The file's name under the external cache dir. Cache "/x/cache" and
                            // file "/d/a.jpg" give "/x/cache/a.jpg".
                            Uri externalCacheUri = Uri.fromFile(new File(externalCacheDir.getPath(), file.getName()));
                            Intrinsics.checkNotNullExpressionValue(externalCacheUri, "fromFile(File(cacheDir.path, file.name))");
                            return externalCacheUri;
                        } catch (Exception externalException) {
                            Log.e(tag, String.valueOf(externalException.getMessage()));
                        }
                    }
                }
                Log.i(tag, "Try get URI using file://");
                // Last resort with no try around it: a file URI for the original path.
                Uri fromFile = Uri.fromFile(file);
                Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(file)");
                return fromFile;
            }
        }
    }

    // Shows a dialog with a title and two buttons; each button dismisses the dialog and runs its action.
    public static void showConfirmDialog(Activity activity, String title, String positiveLabel, String negativeLabel, Function0<Unit> positiveAction, Function0<Unit> negativeAction) {
        MaterialAlertDialogBuilder builder = (new MaterialAlertDialogBuilder(activity))
                .setTitle(title);
        // The positive button uses ActionClickListener and the negative one uses
        // DialogClickHandler; both dismiss the dialog before running their action.
        builder.setPositiveButton(positiveLabel, new ActionClickListener(positiveAction));
        // Kind 0 makes the handler dismiss the dialog and run negativeAction.
        builder.setNegativeButton(negativeLabel, new DialogClickHandler(negativeAction, 0));
        // Builds and shows the dialog in one call; no reference to it is kept here.
        builder.show();

    }


    // Turns the terms of service and privacy policy phrases of the agreement text into links.
    public static void applyLinkedTextSpans(final Fragment targetFragment, TextView endUserAgreement) {
        // The full agreement text; the two linkable phrases are located inside it by a plain
        // substring search.
        SpannableString ss = new SpannableString(targetFragment.getString(R.string.whiskeytos_text));
        ClickableSpan tosSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intrinsics.checkNotNullParameter(textView, "textView");
                // Read on each tap, so a remote config value fetched after the text was set still
                // applies. An empty value makes the tap do nothing.
                String default_tos_url = FirebaseRemoteConfig.getInstance().getString("tos_url");
                if (!TextUtils.isEmpty(default_tos_url)) {
                    Intent openTos = new Intent(targetFragment.requireContext(), WebViewActivity.class);
                    // The URL is passed to WebViewActivity under the extra key ".initialUrl".
                    openTos.putExtra(".initialUrl", default_tos_url);
                    targetFragment.startActivity(openTos);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                // Keeps the superclass's link styling and adds an underline.
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan ppSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intrinsics.checkNotNullParameter(textView, "textView");
                // Same flow as the terms span, but reads "pp_url".
                String default_pp_url = FirebaseRemoteConfig.getInstance().getString("pp_url");
                if (!TextUtils.isEmpty(default_pp_url)) {
                    Intent openPp = new Intent(targetFragment.requireContext(), WebViewActivity.class);
                    openPp.putExtra(".initialUrl", default_pp_url);
                    targetFragment.startActivity(openPp);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        String tosTxtLinkable   = targetFragment.getString(R.string.whiskeytosTextLinkable);
        Intrinsics.checkNotNullExpressionValue(tosTxtLinkable,   "getString(R.string.whiskeytosTextLinkable)");
        String ppTxtLinkable    = targetFragment.getString(R.string.whiskeyppTextLinkable);
        Intrinsics.checkNotNullExpressionValue(ppTxtLinkable,    "getString(R.string.whiskeyppTextLinkable)");

        // Only the first occurrence is linked, found by a case-sensitive search from index 0. A
        // phrase absent from the text leaves that part unlinked.
        if (StringsKt.indexOf(ss.toString(), tosTxtLinkable, 0, false) >= 0) {
            String tosLinkTextNotSpanned = ss.toString();
            Intrinsics.checkNotNullExpressionValue(tosLinkTextNotSpanned, "ss.toString()");
            int startIndexOfLink         = StringsKt.indexOf(tosLinkTextNotSpanned, tosTxtLinkable, 0, false);
            String tosOpenTagNotSpanned = ss.toString();
            Intrinsics.checkNotNullExpressionValue(tosOpenTagNotSpanned, "ss.toString()");
            int endIndexOfLink           = StringsKt.indexOf(tosOpenTagNotSpanned, tosTxtLinkable, 0, false);
            // startIndexOfLink and endIndexOfLink come from the same search, so the span runs from
            // the phrase start over its length. Example: "Terms" at index 10 gives a span from 10
            // to 15.
            ss.setSpan(tosSpan, startIndexOfLink, endIndexOfLink + tosTxtLinkable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Runs after the terms span is set; setting spans does not change the characters, so this
        // search sees the same string.
        if (StringsKt.indexOf(ss.toString(), ppTxtLinkable, 0, false) >= 0) {
            String ppLinkTextNotSpanned = ss.toString();
            Intrinsics.checkNotNullExpressionValue(ppLinkTextNotSpanned, "ss.toString()");
            int startIndexOfLink      = StringsKt.indexOf(ppLinkTextNotSpanned, ppTxtLinkable, 0, false);
            String ppOpenTagNotSpanned = ss.toString();
            Intrinsics.checkNotNullExpressionValue(ppOpenTagNotSpanned, "ss.toString()");
            int endIndexOfLink          = StringsKt.indexOf(ppOpenTagNotSpanned, ppTxtLinkable, 0, false);
            ss.setSpan(ppSpan, startIndexOfLink, endIndexOfLink + ppTxtLinkable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A null TextView skips all three steps; the spans are still built.
        if (endUserAgreement != null) {
            endUserAgreement.setText(ss);
        }
        if (endUserAgreement != null) {
            endUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (endUserAgreement != null) {
            // Highlight colour 0 is fully transparent, so tapping a link shows no highlight box.
            endUserAgreement.setHighlightColor(0);
        }
    }
}
