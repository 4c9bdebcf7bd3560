// Stand-in for the tracker SDK's tasks.Task (SDK not served): a task that can be started.
package tasks;

public interface Task {
    void start();
}
