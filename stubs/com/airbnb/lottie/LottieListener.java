// Stand-in for Lottie's LottieListener: receives the result of a composition load.
package com.airbnb.lottie;

/**
 * Not generic here, unlike Lottie's LottieListener<T>.
 */
public interface LottieListener {
    void onResult(Object result);
}
