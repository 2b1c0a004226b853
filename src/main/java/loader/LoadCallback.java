package loader;

/**
 * Receives the outcome of a background metadata load.
 */
public interface LoadCallback {
    /** The load finished; metadata describes what was found. */
    void onLoaded(Object metadata);

    /** The load could not be done. */
    void onFailed(Throwable error);
}
