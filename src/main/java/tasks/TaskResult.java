package tasks;

import com.google.android.gms.tasks.Task;

/**
 * A task completed by its owner: it fails once an exception is set.
 */
public class TaskResult extends Task {
    public boolean canceled;
    private boolean complete;
    private Exception exception;

    public TaskResult() {
    }

    /** Completes the task as failed with the given exception. */
    public void setException(Exception exception) {
        this.exception = exception;
        this.complete = true;
    }

    @Override
    public boolean isSuccessful() {
        // setException(null) completes the task and leaves it successful unless canceled; before
        // any completion it is never successful.
        return complete && !canceled && exception == null;
    }

    @Override
    public Exception getException() {
        return exception;
    }
}
