// Stand-in for Firebase Storage's StorageTask (firebase-storage is not served).
package com.google.firebase.storage;

public abstract class StorageTask {
    public interface ProvideError {
        Exception getError();
    }
}
