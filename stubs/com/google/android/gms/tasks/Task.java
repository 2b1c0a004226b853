// Stand-in for Google Play services' Task: a result that may succeed or fail.
package com.google.android.gms.tasks;

/**
 * Not generic, unlike the real Task<TResult>.
 */
public abstract class Task {
    /** Whether the task completed successfully. */
    public abstract boolean isSuccessful();

    /** The exception the task failed with, or null. */
    public abstract Exception getException();
}
