// Stand-in for Firebase Storage's StorageReference (not served): getStream opens the local file of the object.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class StorageReference {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private final FirebaseStorage storage;
    private final Uri uri;

    StorageReference(FirebaseStorage storage, Uri uri) {
        this.storage = storage;
        this.uri = uri;
    }

    /**
     * This stub reads the local file instead of downloading, so a missing file fails the task with
     * FileNotFoundException.
     */
    public Task<StreamDownloadTask.TaskSnapshot> getStream() {
        File file = storage.fileFor(uri);
        return Tasks.call(EXECUTOR, () -> new StreamDownloadTask.TaskSnapshot(
                new BufferedInputStream(new FileInputStream(file))));
    }
}
