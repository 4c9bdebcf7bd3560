// Stand-in for the tracker SDK's task.ResultHolder (SDK not served): holds the body a
// TaskScheduler runs; the scheduler also locks on it.
package task;

public final class ResultHolder {
    public final TaskBody body;

    public ResultHolder(TaskBody body) {
        this.body = body;
    }
}
