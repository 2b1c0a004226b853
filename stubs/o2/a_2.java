// Stand-in for a Kotlin no-argument function type.
package o2;

public interface a_2 {
}
