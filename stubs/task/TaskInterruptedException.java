// Stand-in for the tracker SDK's task.TaskInterruptedException (SDK not served): thrown by a task
// body that stops before its work is done.
package task;

public final class TaskInterruptedException extends Exception {
}
