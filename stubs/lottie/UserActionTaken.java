// Stand-in for Lottie's LottieAnimationView.UserActionTaken: actions the user asked of the view.
package lottie;

public enum UserActionTaken {
    PLAY_OPTION
}
