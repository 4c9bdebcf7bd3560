// Stand-in for the tracker SDK's task.TaskBody (SDK not served): the work a TaskScheduler runs.
package task;

public interface TaskBody {
    void execute() throws TaskInterruptedException;
}
