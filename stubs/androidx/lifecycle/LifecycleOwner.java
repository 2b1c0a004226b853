// Stand-in for androidx LifecycleOwner: marks a class whose lifecycle observers can watch.
package androidx.lifecycle;

/**
 * Has no getLifecycle, unlike androidx.
 */
public interface LifecycleOwner {
}
