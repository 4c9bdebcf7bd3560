// Stand-in for Firebase Storage's TaskListenerImpl (firebase-storage is not served): only its raise callback.
package com.google.firebase.storage;

public class TaskListenerImpl {
    public interface OnRaise<ListenerTypeT, ResultT> {
        void raise(ListenerTypeT listener, ResultT snappedState);
    }
}
