package api;

/**
 * A failed service call, carrying the service's status.
 */
public class ApiError extends Exception {
    public final Status status;

    /**
     * The message starts with the code, e.g. 404 gives "404: service call failed".
     */
    public ApiError(int statusCode) {
        super(statusCode + ": service call failed");
        this.status = new Status(statusCode);
    }

    /** Status of a service call. */
    public static final class Status {
        public final int statusCode;

        public Status(int statusCode) {
            this.statusCode = statusCode;
        }
    }
}
