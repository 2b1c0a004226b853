package app.binder;

/**
 * Common type of the two ends of the project's binder services: the calling proxy and the
 * receiving stub.
 */
public interface BinderService {
}
