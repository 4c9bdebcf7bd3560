// Stand-in for a library's result receiver (its real type is not public).
package tasks;

public interface ResultSink<T> {
    void deliver(T value);
}
