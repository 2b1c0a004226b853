// Stand-in for the androidx LifecycleOwner: marks a class whose lifecycle observers can watch.
package androidx.lifecycle;

public interface r_2 {
}
