package work.model;

/**
 * A unit of work: its id and the conditions it needs before it may run.
 */
public final class WorkSpecInfo {
    public final String id;
    /**
     * Fields are final; a changed condition needs a new WorkSpecInfo.
     */
    public final Constraints constraints;

    public WorkSpecInfo(String id, Constraints constraints) {
        this.id = id;
        this.constraints = constraints;
    }

    /** requiredNetworkType as the controllers read it: 2 connected, 3 (and 6 from API 30) unmetered, 4 not roaming, 5 metered. */
    public static final class Constraints {
        public final boolean requiresCharging;
        public final boolean requiresBatteryNotLow;
        public final boolean requiresStorageNotLow;
        public final int requiredNetworkType;

        /**
         * Values are stored unchecked; requiredNetworkType is not limited to the codes listed
         * above.
         */
        public Constraints(boolean requiresCharging, boolean requiresBatteryNotLow, boolean requiresStorageNotLow, int requiredNetworkType) {
            this.requiresCharging = requiresCharging;
            this.requiresBatteryNotLow = requiresBatteryNotLow;
            this.requiresStorageNotLow = requiresStorageNotLow;
            this.requiredNetworkType = requiredNetworkType;
        }
    }
}
