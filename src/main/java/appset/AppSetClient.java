package appset;

import com.google.android.gms.tasks.Task;

/**
 * Client that asks the platform service for the app set id.
 */
public interface AppSetClient {
    /** Starts a request; the returned task completes with the id or fails. */
    Task requestAppSetId();
}
