// Stand-in for Firebase Storage's StreamDownloadTask (not served): only its snapshot with the stream.
package com.google.firebase.storage;

import java.io.InputStream;

public class StreamDownloadTask {
    public static class TaskSnapshot {
        private final InputStream stream;

        TaskSnapshot(InputStream stream) {
            this.stream = stream;
        }

        public InputStream getStream() {
            return stream;
        }
    }
}
