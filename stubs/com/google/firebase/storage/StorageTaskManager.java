// Stand-in for Firebase Storage's StorageTaskManager (firebase-storage is not served): the tasks in progress.
package com.google.firebase.storage;

import java.util.HashSet;
import java.util.Set;

public class StorageTaskManager {
    private static final StorageTaskManager INSTANCE = new StorageTaskManager();
    private final Set<StorageTask> inProgress = new HashSet<>();

    public static StorageTaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void unRegister(StorageTask task) {
        inProgress.remove(task);
    }
}
