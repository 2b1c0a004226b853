/*
 * Splash screen that fills a clipped progress image from empty to full over three seconds.
 * onCreate inflates the layout, keeps the image in a ViewRef, and starts a linear ValueAnimator
 * whose update and state listeners are given this activity. onPause and onResume pause and resume
 * that animator, and onDestroy cancels it and drops the view reference.
 */
package ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity;

import base.BaseActivity;
import app.ui.callbacks.AnimatorStateAdapter;
import app.ui.callbacks.AnimatorUpdateHandler;
import views.ViewFinder;
import app.widget.ViewRef;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.R;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity {
    public ViewRef viewHolder;
    public ValueAnimator progressAnimator;
    public ClipDrawable clipDrawable;
    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.splash, null, false);
        // If the layout has no splash_progress view, the activity fails at once with the resource
        // name in the message, rather than later with a bare null.
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.splash_progress);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.splash_progress)));
        }
        ConstraintLayout layout = (ConstraintLayout) view;
        ViewRef viewRef = new ViewRef();
        viewRef.view = imageView;
        this.viewHolder = viewRef;
        setContentView(layout);
        // The image's drawable must be a ClipDrawable or this cast throws. Its level, from 0 to
        // 10000, controls how much of the image shows.
        ClipDrawable clipDrawable = (ClipDrawable) ((ImageView) this.viewHolder.view).getDrawable();
        this.clipDrawable = clipDrawable;
        // Starting at level 0 keeps the image hidden until the first animation frame.
        clipDrawable.setLevel(0);
        // 10000 is the full ClipDrawable level, so over 3000 ms the value climbs linearly by about
        // 3333 per second; for example, it reaches 5000 at 1.5 s.
        ValueAnimator animator = ValueAnimator.ofInt(0, 10000);
        this.progressAnimator = animator;
        animator.setInterpolator(new LinearInterpolator());
        this.progressAnimator.setDuration(3000L);
        this.progressAnimator.addUpdateListener(new AnimatorUpdateHandler(0, this));
        this.progressAnimator.addListener(new AnimatorStateAdapter(0, this));
        this.progressAnimator.start();
    }

    @Override
    public final void onDestroy() {
        ValueAnimator valueAnimator = this.progressAnimator;
        if (valueAnimator != null) {
            // Pausing before cancelling, then clearing the field, keeps the null checks in onPause
            // and onResume from touching an animator that is gone.
            valueAnimator.pause();
            this.progressAnimator.cancel();
            this.progressAnimator = null;
        }
        this.viewHolder = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        ValueAnimator valueAnimator = this.progressAnimator;
        if (valueAnimator != null) {
            valueAnimator.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // The animator resumes on every resume, so that it matches the pause in onPause.
        super.onResume();
        ValueAnimator valueAnimator = this.progressAnimator;
        if (valueAnimator != null) {
            valueAnimator.resume();
        }
    }
}
