package tasks;

import com.google.android.gms.tasks.Task;

/**
 * Turns a finished task into the task (or value) that follows it.
 */
public interface TaskContinuation {
    /**
     * Called with the finished task; returns the next task or a plain value.
     */
    Object getAppSetIdTask(Task sourceTask);
}
