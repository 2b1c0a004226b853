// Stand-in for Lottie's LottieListener: receives the result of a composition load.
package N0;

public interface y_2 {
    void onResult(Object result);
}
