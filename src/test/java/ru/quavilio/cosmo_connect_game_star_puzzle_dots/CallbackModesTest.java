/*
 * Robolectric tests of the app.ui.callbacks classes, each built from a mode number and a library
 * object. They cover animator adapters for a bottom-view behaviour, an icon fade, an action bar
 * overlay, a transition and a checkbox drawable tint. Other tests cover a Lottie update path, a
 * fragment manager's back callback, a fan-out of pager events, and input content committed to a
 * view. A shared log records calls in order so each test can check their sequence.
 */
package ru.quavilio.cosmo_connect_game_star_puzzle_dots;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.content.*;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.view.inputmethod.InputContentInfo;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.core.view.inputmethod.InputContentInfoCompatApi25Impl;
import androidx.fragment.app.FragmentManager;
import androidx.transition.Transition;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.AsyncUpdates;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.CompositionLayer;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.checkbox.IconAnimationCallback;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.FadeInIconDelegate;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowChoreographer;

import app.ui.callbacks.*;

/** The callback modes the libraries drive. */
@RunWith(RobolectricTestRunner.class)
public class CallbackModesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Records calls in order for the assertions of the current test.
     */
    private final List<Object> log = new ArrayList<>();

    /**
     * Starts and at once ends a 0 to 1 animator, so the listener gets start and end within one
     * call.
     */
    private static ValueAnimator play(android.animation.Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addListener(listener);
        animator.start();
        animator.end();
        return animator;
    }

    @Test
    public void animatorStateAdapterModes() {
        View view = new View(ctx);
        HideBottomViewOnScrollBehavior behavior = new HideBottomViewOnScrollBehavior();
        behavior.currentAnimator = view.animate();
        // Mode 1 clears the behaviour's current animator when the animation ends.
        play(new AnimatorStateAdapter(1, behavior));
        assertNull(behavior.currentAnimator);

        FadeInIconDelegate icon = new FadeInIconDelegate(view);
        // Mode 2 listens to the fade for updates, which move the view's alpha, and for state
        // changes.
        icon.fadeInAnimator.addUpdateListener(new AnimatorUpdateHandler(2, icon));
        icon.fadeInAnimator.addListener(new AnimatorStateAdapter(2, icon));
        // Frames come every 16 ms, so the endless fade cycle cannot hold idleFor forever.
        ShadowChoreographer.setPaused(true);
        icon.fadeInAnimator.start();
        AppHarness.idleFor(150);
        assertTrue(view.getAlpha() > 0f && view.getAlpha() < 1f);
        // Mode 2 restarts the fade at its end, so ending it leaves alpha 0 and the animator
        // started again; the listeners are removed before cancel so that cancel reaches none of
        // them.
        icon.fadeInAnimator.end();
        assertEquals(0f, view.getAlpha(), 0f);
        assertTrue(icon.fadeInAnimator.isStarted());
        icon.fadeInAnimator.removeAllListeners();
        icon.fadeInAnimator.cancel();

        ActionBarOverlayLayout overlay = new ActionBarOverlayLayout();
        // Mode 3 resets the overlay's top animator and fling flag on end in the first pass and on
        // cancel in the second.
        AnimatorStateAdapter fling = new AnimatorStateAdapter(3, overlay);
        for (int i = 0; i < 2; i++) {
            overlay.mCurrentActionBarTopAnimator = view.animate();
            overlay.mAnimatingForFling = true;
            if (i == 0) play(fling); else fling.onAnimationCancel(null);
            assertNull(overlay.mCurrentActionBarTopAnimator);
            assertFalse(overlay.mAnimatingForFling);
        }

        // Mode 4 tells the transition once, then leaves the animator.
        Transition transition = new Transition();
        transition.running = 1;
        transition.endActions.add(() -> log.add("ended"));
        assertNull(play(new AnimatorStateAdapter(4, transition)).getListeners());
        assertEquals(Arrays.asList("ended"), log);

        // Mode 5 tints the drawable with each callback's state colour at start and its tint list at end.
        AnimatedVectorDrawableCompat drawable = new AnimatedVectorDrawableCompat();
        MaterialCheckBox box = new MaterialCheckBox();
        // The checked state maps to red; every other state maps to blue.
        box.buttonTintList = new ColorStateList(new int[][] {{android.R.attr.state_checked}, {}}, new int[] {Color.RED, Color.BLUE});
        box.currentStateChecked = new int[] {android.R.attr.state_checked};
        // The first callback's box has no tint list; the second holds the red and blue list.
        drawable.mAnimationCallbacks.add(new IconAnimationCallback(new MaterialCheckBox()));
        drawable.mAnimationCallbacks.add(new IconAnimationCallback(box));
        ValueAnimator tint = ValueAnimator.ofFloat(0f, 1f);
        tint.addListener(new AnimatorStateAdapter(5, drawable));
        tint.start();
        // Red is the checked box's colour for its current state, and it is the tint left after
        // start.
        assertEquals(Color.RED, drawable.tint.getDefaultColor());
        tint.end();
        // At end the drawable holds the box's tint list itself, the same object.
        assertSame(box.buttonTintList, drawable.tint);
    }

    @Test
    public void lottieUpdatesRedrawOrReachTheLayer() throws Exception {
        LottieDrawable drawable = new LottieDrawable() {
            public void invalidateSelf() { log.add("redraw"); }
        };
        // Runs at 30 frames per second from frame 0 to 60, so a fraction of 0.5 is frame 30.
        drawable.setComposition(new LottieComposition("{fr:30,ip:0,op:60,w:1,h:1,color:'#ff0000'}"));
        drawable.compositionLayer = new CompositionLayer(drawable) {
            public void setProgress(float frame) { log.add(frame); }
        };
        log.clear();
        // With async updates off, the change reaches the layer as frame 30. Once async updates are
        // enabled, the next change only asks for a redraw and the layer is not set.
        drawable.animator.setCurrentFraction(0.5f);
        drawable.asyncUpdates = AsyncUpdates.ENABLED;
        drawable.animator.setCurrentFraction(0.75f);
        assertEquals(Arrays.asList(30f, "redraw"), log);
    }

    @Test
    public void fragmentManagerBackPopsItsStackOrPassesBackOn() {
        // The fallback logs when the press is passed on; popBackStackImmediate logs and returns
        // true, since List.add does.
        FragmentManager manager = new FragmentManager(new OnBackPressedDispatcher(() -> log.add("fallback"))) {
            public boolean popBackStackImmediate() { return log.add("pop"); }
        };
        // Queued transactions run first: this one fills the stack, so the press is consumed.
        manager.pendingActions.add(() -> manager.backStack.add("a"));
        manager.mOnBackPressedCallback.handleBack();
        // With the stack empty the press is handed on.
        manager.backStack.clear();
        manager.mOnBackPressedCallback.handleBack();
        // The pop ran on the first press only; the second press went to the fallback.
        assertEquals(Arrays.asList("pop", "fallback"), log);
    }

    @Test
    public void compositeDispatcherFansPageEventsOutAndRefusesChangesDuringDispatch() {
        PageChangeDispatcher composite = new PageChangeDispatcher();
        // The composite fans each event out to this list in list order.
        List<ViewPager2.OnPageChangeCallback> callbacks = (List<ViewPager2.OnPageChangeCallback>) composite.target;
        for (String name : new String[] {"1", "2"}) {
            callbacks.add(new ViewPager2.OnPageChangeCallback() {
                public void onPageScrollStateChanged(int state) { log.add(name + "a" + state); }

                public void onPageScrolled(float offset, int position, int pixels) { log.add(name + "b" + position + "/" + pixels); }

                public void onPageSelected(int position) {
                    log.add(name + "c" + position);
                    // Selecting page 0 makes callback 1 add to the list while the composite is
                    // still looping over it.
                    if (position == 0) callbacks.add(new ViewPager2.OnPageChangeCallback());
                }
            });
        }
        ViewPager2 pager = new ViewPager2(ctx);
        pager.setAdapter(new ComponentHolderHandlersTest.Pages());
        ComponentHolderHandlersTest.laidOut(pager);
        pager.mExternalPageChangeCallbacks.mCallbacks.add(composite);
        // The jump selects page 1. The smooth move to 2 then reports a scroll at position 1, the
        // selection of 2 and scroll state 2, each event reaching callback 1 before callback 2.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(2, true);
        assertEquals(Arrays.asList("1c1", "2c1", "1b1/0", "2b1/0", "1c2", "2c2", "1a2", "2a2"), log.subList(0, 8));
        // The change made mid-loop surfaces as an IllegalStateException caused by a
        // ConcurrentModificationException.
        try {
            pager.setCurrentItem(0, false);
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getCause() instanceof ConcurrentModificationException);
        }
    }

    @Test
    public void committedContentReachesTheView() {
        View view = new View(ctx);
        List<ContentInfo> received = new ArrayList<>();
        // The view accepts image content; its listener records each payload and consumes it by
        // returning null.
        view.setOnReceiveContentListener(new String[] {"image/*"}, (v, payload) -> {
            received.add(payload);
            return null;
        });
        Uri uri = Uri.parse("content://pics/1");
        Uri link = Uri.parse("https://pics/1");
        InputContentInfo info = new InputContentInfo(uri, new ClipDescription("pic", new String[] {"image/png"}), link);
        Bundle extras = new Bundle();
        RewardedAdListener listener = new RewardedAdListener(view);
        // With flags 0 the given extras arrive as they are. With flag 1 the InputContentInfo
        // travels under the androidx key in a separate bundle, and the given extras stay empty.
        assertTrue(listener.onCommitContent(new InputContentInfoCompat(new InputContentInfoCompatApi25Impl(info)), 0, extras));
        assertTrue(listener.onCommitContent(new InputContentInfoCompat(new InputContentInfoCompatApi25Impl(info)), 1, extras));
        assertSame(extras, received.get(0).getExtras());
        ContentInfo content = received.get(1);
        assertSame(info, content.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        assertTrue(extras.isEmpty());
        // The source is the input method, and the link and clip URIs come from the
        // InputContentInfo.
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, content.getSource());
        assertEquals(link, content.getLinkUri());
        assertEquals(uri, content.getClip().getItemAt(0).getUri());
        // Refused when the read permission cannot be had.
        assertFalse(listener.onCommitContent(new InputContentInfoCompat(new InputContentInfoCompatApi25Impl(info) {
            public void requestPermission() { throw new SecurityException(); }
        }), 1, extras));
        // The refused commit delivered nothing to the view.
        assertEquals(2, received.size());
    }
}
