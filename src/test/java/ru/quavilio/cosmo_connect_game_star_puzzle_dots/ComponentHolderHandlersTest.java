/*
 * Drives ComponentHolder's handlers, with ComponentHolder wrapping a different platform or library
 * object in each test, and checks what each handler does to real Robolectric objects or to a
 * shared call log. Interface fakes made by fake() append name.method[args] to log, so one list
 * assertion pins down both which collaborators were called and in what order. Tests that switch
 * the emulated SDK through AppHarness set it back to 35 in a finally block, so a failed assertion
 * cannot leave a lower level for the next test.
 */
package ru.quavilio.cosmo_connect_game_star_puzzle_dots;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.os.*;
import android.view.*;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.appcompat.widget.*;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.tasks.Task;

import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import api.ApiError;
import app.ui.ComponentHolder;
import appcompat.DelegateImpl;
import appset.AppSetClient;
import insets.ModernInsetsController;
import compat.LegacyInsetsController;
import databinding.MenuBinding;
import databinding.ToolbarBinding;
import layout.*;
import loader.LoadCallback;
import menu.*;
import pager.AccessibilityProvider;
import support.ToolbarMenuListener;
import tasks.TaskResult;

/** ComponentHolder's handlers, each called as its library calls it. */
@RunWith(RobolectricTestRunner.class)
public class ComponentHolderHandlersTest {
    /**
     * The application context Robolectric sets up for the test; the views built here use it
     * directly.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Filled by every fake and by the provider lambdas; JUnit builds a new instance for each test
     * method, so each test starts with an empty list.
     */
    private final List<String> log = new ArrayList<>();

    /** An interface whose calls are logged as name.method[args]; boolean calls answer the given value. */
    private <T> T fake(Class<T> type, String name, boolean answer) {
        // A JDK dynamic proxy routes every interface call, toString included, through this one
        // handler.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            // Answering toString with the name, without logging it, makes a fake passed as an
            // argument print as that name, as in window.onMenuOpened[108, menu].
            if (m.getName().equals("toString")) return name;
            // Calls without arguments get a null args array and are logged with no brackets, e.g.
            // item.isEnabled.
            log.add(name + "." + m.getName() + (a == null ? "" : Arrays.toString(a)));
            // Every non-boolean method gets null, so these fakes suit only interfaces whose called
            // methods return boolean, void or a reference type.
            return m.getReturnType() == boolean.class ? answer : null;
        }));
    }

    /**
     * Three plain views as items, used as the pager's pages and as the list's children.
     */
    static class Pages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public int getItemCount() { return 3; }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
    }

    static void laidOut(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 100, 100);
    }

    @Test
    public void modeOneHandlerIsAsyncAndViewsGetTheirInsetsController() {
        View view = new View(ctx);
        try {
            // Both levels are run so the async main-looper handler is checked on each SDK path.
            for (int level : new int[] {35, 27}) {
                AppHarness.sdk(level);
                Handler handler = (Handler) new ComponentHolder(1).target;
                // An empty callback keeps the message harmless; a Handler built as async marks
                // every message it enqueues as asynchronous, which the asserts below read.
                Message message = Message.obtain(handler, () -> { });
                handler.sendMessage(message);
                assertSame(Looper.getMainLooper(), handler.getLooper());
                assertTrue(message.isAsynchronous());
            }
            // The loop leaves SDK 27 set, so here the view is paired with the legacy controller;
            // once 35 is restored, the same view gets the modern one.
            assertSame(view, ((LegacyInsetsController) new ComponentHolder(view).target).view);
        } finally {
            AppHarness.sdk(35);
        }
        assertSame(view, ((ModernInsetsController) new ComponentHolder(view).target).view);
    }

    @Test
    public void emojiLoaderRunsOnItsOwnThread() throws Exception {
        CompletableFuture<String> outcome = new CompletableFuture<>();
        // The cast makes the call pick the Object-typed constructor.
        new ComponentHolder((Object) ctx).load(new LoadCallback() {
            // Success and failure both record the thread name, since only the thread that reports
            // back is under test.
            public void onLoaded(Object metadata) { outcome.complete(Thread.currentThread().getName()); }

            public void onFailed(Throwable error) { outcome.complete(Thread.currentThread().getName()); }
        });
        // get waits at most 10 seconds, so a loader that never reports fails with a timeout
        // instead of hanging.
        assertEquals("EmojiCompatInitializer", outcome.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void menuCallbacksReachTheWindowAndTheMenuOwners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Because this callback answers false to every boolean call, the true from onMenuOpened
        // below comes from the holder itself.
        activity.getWindow().setCallback(fake(Window.Callback.class, "window", false));
        MenuModel menu = fake(MenuModel.class, "menu", true);
        MenuItem item = fake(MenuItemModel.class, "item", true);
        ComponentHolder delegate = new ComponentHolder(new DelegateImpl(activity.getWindow()));
        // Yields the first logged entry, onPanelClosed with panel id 108 and the menu.
        delegate.dispatchMenuChange(menu, true);
        assertTrue(delegate.onMenuOpened(menu));

        ActionMenuView menuView = new ActionMenuView();
        ComponentHolder owner = new ComponentHolder(menuView);
        // With no menu builder callback set, the close reaches nobody and nothing is logged.
        owner.onMenuClosing(menu);
        // No click listener is set yet, so the item is not handled.
        assertFalse(owner.dispatchMenuItem(menu, item));
        menuView.mMenuBuilderCallback = fake(MenuCallback.class, "owner", false);
        // Now the close reaches the owner fake and logs owner.onMenuClosing[menu].
        owner.onMenuClosing(menu);
        Toolbar toolbar = new Toolbar();
        menuView.mOnMenuItemClickListener = new ToolbarMenuListener(toolbar);
        // A toolbar without menu providers handles nothing.
        assertFalse(owner.dispatchMenuItem(menu, item));
        for (int i = 1; i <= 3; i++) {
            int n = i;
            // log.add returns true, so provider 1 answers false and providers 2 and 3 answer true;
            // dispatch stops at provider 2, which is why provider3 never appears in the log.
            toolbar.mMenuHostHelper.mMenuProviders.add(new MenuProvider(() -> log.add("provider" + n) && n > 1));
        }
        assertTrue(owner.dispatchMenuItem(menu, item));
        assertEquals(Arrays.asList("window.onPanelClosed[108, menu]", "window.onMenuOpened[108, menu]",
                "owner.onMenuClosing[menu]", "provider1", "provider2"), log);
    }

    @Test
    public void hoverOpensTheItemsSubmenuAfter200Ms() {
        // The popup posts its delayed shows to this main-looper handler, which AppHarness.idleFor
        // advances.
        menu.CascadingPopup popup = new menu.CascadingPopup(new Handler(Looper.getMainLooper()));
        MenuModel root = fake(MenuModel.class, "root", true);
        MenuModel sub = fake(MenuModel.class, "sub", true);
        // root is shown first and sub last, so a show over root must first close sub, which is
        // stacked after it.
        popup.showingMenus.add(new SubMenuEntry(root));
        popup.showingMenus.add(new SubMenuEntry(sub));
        MenuItemModel item = fake(MenuItemModel.class, "item", true);
        ComponentHolder holder = new ComponentHolder(popup);
        holder.scheduleMenuShow(root, item);
        // 199 ms is one short of the delay, so nothing has run yet.
        AppHarness.idleFor(199);
        assertTrue(log.isEmpty());
        // At 200 ms the show runs: sub gets close(false), then the item is checked and root
        // performs it with flag 4.
        AppHarness.idleFor(1);
        // Over the last open menu there is no submenu to close; a disabled item opens nothing.
        holder.scheduleMenuShow(sub, item);
        AppHarness.idleFor(200);
        // The disabled item still closes sub first; its isEnabled answer of false ends the show
        // before hasSubMenu is asked.
        holder.scheduleMenuShow(root, fake(MenuItemModel.class, "off", false));
        AppHarness.idleFor(200);
        assertEquals(Arrays.asList("sub.close[false]", "item.isEnabled", "item.hasSubMenu",
                "root.performItemAction[item, 4]", "item.isEnabled", "item.hasSubMenu",
                "sub.performItemAction[item, 4]", "sub.close[false]", "off.isEnabled"), log);

        // Leaving the item cancels its pending show; a menu not showing schedules nothing.
        log.clear();
        holder.scheduleMenuShow(root, item);
        holder.cancelPendingCallbacks(root, item);
        // This menu was never added to showingMenus.
        holder.scheduleMenuShow(fake(MenuModel.class, "closed", true), item);
        // 1000 ms spans several delays, so an empty log means nothing was queued, not merely that
        // it ran late.
        AppHarness.idleFor(1000);
        assertTrue(log.isEmpty());
    }

    @Test
    public void pagerAccessibilityScrollsToThePreviousPage() {
        ViewPager2 pager = new ViewPager2(ctx);
        pager.setAdapter(new Pages());
        // Jumps straight to the last of the three pages without smooth scrolling.
        pager.setCurrentItem(2, false);
        ComponentHolder holder = new ComponentHolder(new AccessibilityProvider(pager));
        // From page 2 the handler moves to page 1 and reports success.
        assertTrue(holder.scrollToPreviousPage(pager));
        assertEquals(1, pager.getCurrentItem());
        pager.mUserInputEnabled = false;
        // With user input off the handler still returns true but leaves the page where it is.
        assertTrue(holder.scrollToPreviousPage(pager));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void itemLayoutBoundsIncludeMarginsAndDecorations() {
        ViewGroup host = new ViewGroup(ctx) {
            // An empty onLayout leaves the child exactly where the test places it.
            protected void onLayout(boolean changed, int l, int t, int r, int b) { }
        };
        // Left padding 7, right padding 9.
        host.setPadding(7, 0, 9, 0);
        View child = new View(ctx);
        ItemLayoutParams params = new ItemLayoutParams(10, 10);
        params.topMargin = 4;
        params.bottomMargin = 5;
        params.decorInsets.set(0, 10, 0, 20);
        host.addView(child, params);
        ComponentHolder holder = new ComponentHolder(new ItemLayout(host));
        host.layout(0, 0, 100, 300);
        // The child spans top 100 to bottom 200; its margins and decoration insets extend it
        // outward.
        child.layout(0, 100, 10, 200);
        // Parent end is the host width less the right padding: 100 − 9 = 91, and after the resize
        // 60 − 9 = 51, so the value is read on every call.
        assertEquals(91, holder.getParentEnd());
        host.layout(0, 0, 60, 300);
        assertEquals(51, holder.getParentEnd());
        assertEquals(7, holder.getParentStart());
        assertSame(child, holder.getChildAtIndex(0));
        // The top offset subtracts top margin and top decoration, 100 − 4 − 10 = 86; the bottom
        // adds theirs, 200 + 5 + 20 = 225.
        assertEquals(86, holder.getOffsetTop(child));
        assertEquals(225, holder.getOffsetBottom(child));
    }

    @Test
    public void permissionResultsConsumeTheOldestRequest() {
        ImageView fragment = new ImageView(ctx);
        // The tag "f1" matches the key of the first queued request.
        fragment.setTag("f1");
        FragmentRequestState manager = new FragmentRequestState(new MenuBinding(null, fragment, null, null));
        // Requests queue oldest first: f1, then a key that no view carries.
        manager.mLaunchedFragments.add(new LaunchedFragmentInfo("f1"));
        manager.mLaunchedFragments.add(new LaunchedFragmentInfo("gone"));
        ComponentHolder holder = new ComponentHolder(manager);
        Map<String, Boolean> result = new LinkedHashMap<>();
        result.put("android.permission.CAMERA", true);
        ShadowLog.clear();
        // Three results for two requests: the first resolves f1 silently, the second finds no
        // owner for "gone" and warns, and the third finds the queue empty and warns again.
        for (int i = 0; i < 3; i++) {
            holder.onActivityResult(result);
        }
        assertTrue(manager.mLaunchedFragments.isEmpty());
        List<ShadowLog.LogItem> warnings = ShadowLog.getLogsForTag("FragmentManager");
        assertEquals(2, warnings.size());
        assertEquals("Permission request result delivered for unknown Fragment gone", warnings.get(0).msg);
        assertTrue(warnings.get(1).msg.startsWith("No permissions were requested for "));
    }

    /**
     * A task whose only state is the given failure.
     */
    private static TaskResult failed(Exception e) {
        TaskResult task = new TaskResult();
        task.setException(e);
        return task;
    }

    @Test
    public void appSetIdTaskIsRemappedByStatusCode() {
        TaskResult retry = new TaskResult();
        // The client hands back retry whenever the holder asks for a fresh task.
        ComponentHolder holder = new ComponentHolder(new ToolbarBinding(null, 0, (AppSetClient) () -> retry));
        // Code 15 becomes a timeout error and 43000 an internal error, each returned as a task
        // carrying its message.
        assertEquals("The operation to get app set ID timed out. Please try again later.",
                ((Task) holder.getAppSetIdTask(failed(new ApiError(15)))).getException().getMessage());
        assertEquals("Failed to get app set ID due to an internal error. Please try again later.",
                ((Task) holder.getAppSetIdTask(failed(new ApiError(43000)))).getException().getMessage());
        // These codes make the holder ask the client again and return its task as is.
        for (int code : new int[] {17, 43001, 43002, 43003}) {
            assertSame(retry, holder.getAppSetIdTask(failed(new ApiError(code))));
        }
        // A canceled task is left as it is, even with a retryable code.
        TaskResult canceled = failed(new ApiError(17));
        canceled.canceled = true;
        Task succeeded = new Task() {
            public boolean isSuccessful() { return true; }

            public Exception getException() { return null; }
        };
        // Code 8, a failure that is not an ApiError, a canceled task and a success all come back
        // as the same object.
        for (Task kept : new Task[] {failed(new ApiError(8)), failed(new RuntimeException()), canceled, succeeded}) {
            assertSame(kept, holder.getAppSetIdTask(kept));
        }
    }

    @Test
    public void removeChildAtDetachesTheChildsHolder() {
        RecyclerView list = new RecyclerView(ctx);
        list.setAdapter(new Pages());
        // Index 1 is the middle of the three items.
        View child = list.getChildAt(1);
        // A running animation is started so that its removal can be observed.
        child.startAnimation(new AlphaAnimation(0f, 1f));
        // The count drops from three to two, the child is detached, and its animation is cleared.
        new ComponentHolder((Object) list).removeChildAt(1);
        assertEquals(2, list.getChildCount());
        assertNull(child.getParent());
        assertNull(child.getAnimation());
    }
}
