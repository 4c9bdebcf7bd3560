// Stand-in for Firebase Storage (com.google.firebase:firebase-storage, not served): objects are read from a local
// folder named by the system property "firebase.storage.dir" (gs://bucket/path -> <dir>/bucket/path).
package com.google.firebase.storage;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class FirebaseStorage {
    public static final String DIR_PROPERTY = "firebase.storage.dir";

    private static FirebaseStorage instance;

    /** Empty: any bucket is accepted. */
    private final String bucketName;

    private FirebaseStorage(String bucketName) {
        this.bucketName = bucketName;
    }

    public static synchronized FirebaseStorage getInstance() {
        // Unlike Firebase, whose default instance is bound to the app's configured bucket, this
        // stub uses an empty bucket, so the bucket check below passes for any URL.
        if (instance == null) instance = new FirebaseStorage("");
        return instance;
    }

    public StorageReference getReferenceFromUrl(String fullUrl) {
        if (TextUtils.isEmpty(fullUrl)) {
            throw new IllegalArgumentException("location must not be null or empty");
        }
        String lower = fullUrl.toLowerCase();
        if (!lower.startsWith("gs://") && !lower.startsWith("https://") && !lower.startsWith("http://")) {
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
        }
        Uri uri = Uri.parse(fullUrl);
        if (uri == null || uri.getAuthority() == null) {
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
        }
        if (!TextUtils.isEmpty(bucketName) && !uri.getAuthority().equalsIgnoreCase(bucketName)) {
            throw new IllegalArgumentException(
                    "The supplied bucketname does not match the storage bucket of the current instance.");
        }
        return new StorageReference(this, uri);
    }

    File fileFor(Uri uri) {
        String dir = System.getProperty(DIR_PROPERTY, "");
        String path = uri.getPath() == null ? "" : uri.getPath();
        return new File(new File(dir, uri.getAuthority()), path);
    }
}
