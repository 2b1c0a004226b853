/*
 * Hosts many unrelated callbacks in one type, choosing each behavior by the object stored in
 * target. Most interface methods cast target to the one type they need, such as an app compat
 * delegate, a pager accessibility provider, an item layout, a cascading popup, a fragment request
 * state, an action menu view, a toolbar binding or a recycler view. Constructors decide target:
 * the int constructor builds either an async main-thread handler or a list of decrypted board
 * lines, and the View constructor picks an insets controller by API level. getInstance lazily
 * builds one shared holder whose target is the board list.
 */
package app.ui;

import loader.LoadCallback;

import tasks.TaskContinuation;
import tasks.TaskResult;

import support.DeferredRunnable;
import support.ToolbarMenuListener;

import insets.ModernInsetsController;

import accessibility.ViewCommand;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.ActionMenuView;
import androidx.core.view.MenuProvider;
import androidx.emoji2.text.BackgroundLoadTask;
import androidx.emoji2.text.BackgroundThreadFactory;
import androidx.emoji2.text.MetadataRepoLoader;
import androidx.fragment.app.FragmentRequestState;
import androidx.fragment.app.LaunchedFragmentInfo;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.dots.board.BoardListener;

import appset.AppSetClient;

import com.google.android.gms.tasks.Task;

import compat.LegacyInsetsController;

import databinding.MenuBinding;
import databinding.ToolbarBinding;

import appcompat.DelegateImpl;

import api.ApiError;

import handler.HandlerApi28;

import menu.CascadingPopup;
import menu.MenuCallback;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.PresenterCallback;
import menu.SubMenuEntry;

import layout.BoundsCallback;
import layout.ItemLayout;
import layout.ItemLayoutParams;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

import pager.AccessibilityProvider;

import popup.HoverListener;
import popup.MenuItemClickListener;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.App;

public final class ComponentHolder implements BoardListener, MetadataRepoLoader, ActivityResultCallback, PresenterCallback, HoverListener, BoundsCallback, MenuCallback, TaskContinuation, ViewCommand {

    /**
     * Set only by a constructor; a method that casts it to a type it does not hold throws
     * ClassCastException, so each holder serves only the callbacks matching its target.
     */
    public Object target;
    /**
     * Volatile so a thread that sees a non-null value also sees the holder's fully built board
     * list.
     */
    public static volatile ComponentHolder instance;

    public ComponentHolder(Object target) {
        this.target = target;
    }

    public ComponentHolder() {

    }

    /**
     * Double-checked locking: the first unlocked read skips the lock once the holder exists, and
     * the second read inside the lock stops two racing threads from both building it.
     */
    public static ComponentHolder getInstance() {
        ComponentHolder localInstance = instance;
        if (localInstance == null) {
            synchronized (ComponentHolder.class) {
                localInstance = instance;
                if (localInstance == null) {
                    // The argument 0 picks the int constructor's default branch, so the shared
                    // holder's target is the board list read from the assets.
                    instance = localInstance = new ComponentHolder(0);
                }
            }
        }
        return localInstance;
    }


    @Override
    public void dispatchMenuChange(MenuModel menu, boolean allMenusAreClosing) {
        ((DelegateImpl)target).closeActionMenu(menu);
    }

    @Override
    public boolean scrollToPreviousPage(View view) {
        // The index comes from the view passed in, but the pager that moves is the provider's
        // host.
        int previousItem = ((ViewPager2) view).getCurrentItem() - 1;
        AccessibilityProvider provider = (AccessibilityProvider) target;
        ViewPager2 viewPager2 = provider.host;
        // When user input is disabled nothing moves, yet true is still returned.
        if (viewPager2.mUserInputEnabled)
            viewPager2.setCurrentItem(previousItem, true);
        return true;
    }

    @Override
    public int getParentEnd() {
        ItemLayout itemLayout = (ItemLayout) target;
        // End of the content area: width 400 with right padding 16 gives 384.
        return itemLayout.width - itemLayout.getPaddingRight();
    }

    @Override
    public void load(LoadCallback loadCallback) {
        BackgroundThreadFactory threadFactory = new BackgroundThreadFactory("EmojiCompatInitializer");
        // Zero core threads, at most one worker and an unbounded queue, so queued tasks run one at
        // a time and the idle worker ends after 15 seconds.
        ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), threadFactory);
        poolExecutor.allowCoreThreadTimeOut(true);
        // The task receives this loader, the callback and the executor itself.
        poolExecutor.execute(new BackgroundLoadTask(this, loadCallback, poolExecutor));
    }

    @Override
    public int getOffsetTop(View view) {

        ItemLayoutParams childParams = (ItemLayoutParams) view.getLayoutParams();
        // Extends the top edge upward by the decoration inset; top 100 with inset 8 gives 92.
        int top = view.getTop() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.top;
        // Then past the margin: 92 minus a top margin of 4 gives 88, the outer top of the child's
        // slot.
        return top - childParams.topMargin;
    }

    @Override
    public void cancelPendingCallbacks(MenuModel menu, MenuItemModel item) {
        CascadingPopup popup = (CascadingPopup) target;
        // Only messages posted with this menu as token are removed, such as the delayed show from
        // scheduleMenuShow; item is not used.
        popup.handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void onActivityResult(Object result) {

        // Unchecked cast: the result must be a map from permission name to grant flag.
        Map<String, Boolean> map = (Map<String, Boolean>) result;
        // Keys and values come from the same map, so their iteration orders match. Index i of
        // permissions lines up with index i of grantResults.
        String[] permissions = map.keySet().toArray(new String[0]);
        ArrayList<Boolean> granted = new ArrayList<>(map.values());
        int[] grantResults = new int[granted.size()];
        for(int i = 0; i < granted.size(); ++i) {
            // A granted permission maps to 0 and a denied one to -1.
            grantResults[i] = granted.get(i)?0:-1;
        }

        FragmentRequestState requestState = (FragmentRequestState)target;
        // Takes the oldest pending launch; an empty queue yields null and only a warning.
        LaunchedFragmentInfo launchedInfo = requestState.mLaunchedFragments.pollFirst();
        if (launchedInfo == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
        } else {
            MenuBinding fragmentStore = requestState.mFragmentStore;
            String who = launchedInfo.mWho;
            // An unknown fragment tag is only logged; nothing else happens here.
            if (fragmentStore.findViewByTag(who) == null) {
                Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
            }
        }
    }

    @Override
    public void onMenuClosing(MenuModel menu) {
        // Closing is forwarded only when a menu builder callback has been set.
        MenuCallback callback = ((ActionMenuView) target).mMenuBuilderCallback;
        if(callback != null) {
            callback.onMenuClosing(menu);
        }
    }

    @Override
    public boolean dispatchMenuItem(MenuModel menu, MenuItem menuItem) {
        MenuItemClickListener clickListener = ((ActionMenuView) target).mOnMenuItemClickListener;
        if(clickListener != null) {
            // The click listener must be a ToolbarMenuListener; providers are asked in list order.
            for(MenuProvider menuProvider : ((ToolbarMenuListener)clickListener).toolbar.mMenuHostHelper.mMenuProviders) {
                // The first provider whose handler reports handled stops the loop with true; if
                // none does, or no listener is set, the result is false.
                if(menuProvider.handler.dispatchOptionsItemSelected()) return true;
            }
        }
        return false;
    }

    @Override
    public void scheduleMenuShow(MenuModel menu, MenuItemModel item) {
        SubMenuEntry nextEntry = null;
        CascadingPopup popup = (CascadingPopup) target;
        // The null token clears every pending callback, so only the most recent show request stays
        // queued.
        popup.handler.removeCallbacksAndMessages(null);
        ArrayList<SubMenuEntry> showingMenus = popup.showingMenus;
        int count = showingMenus.size();
        int index = 0;
        // Linear search for the menu among the showing menus; index becomes -1 when it is absent.
        while (true) {
            if (index >= count) {
                index = -1;
                break;
            }
            if (menu == showingMenus.get(index).menu) {
                break;
            }
            index += 1;
        }
        if (index == -1) {
            // A menu that is not showing gets no delayed show.
            return;
        }
        index = index + 1;
        // The entry after the menu, if any: with three showing menus and the match at 1, nextEntry
        // is the one at 2; a match at 2 leaves it null.
        if (index < showingMenus.size()) nextEntry = showingMenus.get(index);

        DeferredRunnable showTask = new DeferredRunnable(this, nextEntry, item, menu, 4);
        long showTime = SystemClock.uptimeMillis() + 200L;
        // Runs 200 ms from now, posted with menu as token so cancelPendingCallbacks(menu) can
        // withdraw it.
        popup.handler.postAtTime(showTask, menu, showTime);
    }

    @Override
    public boolean onMenuOpened(MenuModel menu) {
        DelegateImpl delegate = (DelegateImpl)target;
        Window.Callback callback = delegate.window.getCallback();
        // The menu is reported under FEATURE_SUPPORT_ACTION_BAR. A missing window callback is
        // skipped.
        if(callback != null) callback.onMenuOpened(DelegateImpl.FEATURE_SUPPORT_ACTION_BAR, menu);
        // Reports the menu as handled whether or not a window callback exists.
        return true;
    }

    @Override
    public View getChildAtIndex(int index) {
        return ((ItemLayout)target).getChild(index);
    }

    @Override
    public int getParentStart() {
        // Start of the content area, pairing with getParentEnd: padding 16 and width 400 give a
        // span from 16 to 384.
        return ((ItemLayout)target).getPaddingLeft();
    }

    @Override
    public int getOffsetBottom(View view) {
        ItemLayoutParams childParams = (ItemLayoutParams) view.getLayoutParams();
        // Mirrors getOffsetTop downward: bottom 200, inset 8 and margin 4 give 212.
        int bottom = view.getBottom() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.bottom;
        return bottom + childParams.bottomMargin;
    }

    @Override
    public Object getAppSetIdTask(Task sourceTask) {
        ToolbarBinding binding = (ToolbarBinding)target;
        Task task;
        // Success, cancellation or a failure that is not an ApiError passes the source task
        // through unchanged; isSuccessful is tested first.
        if(sourceTask.isSuccessful() || ((TaskResult)sourceTask).canceled || !((sourceTask.getException() instanceof ApiError))) task = sourceTask;
        else {
            int statusCode = ((ApiError) sourceTask.getException()).status.statusCode;
            switch (statusCode) {
                // Status 15 becomes a new failed task carrying a timeout message.
                case 15: {
                    TaskResult failed = new TaskResult();
                    failed.setException(new Exception("The operation to get app set ID timed out. Please try again later."));
                    task = failed;
                    break;
                }
                case 17:
                case 43001:
                case 43002:
                case 43003:
                    // These four codes retry by asking the settings button, as an AppSetClient,
                    // for a fresh request.
                    task = ((AppSetClient)binding.settingsButton).requestAppSetId();
                    break;
                case 43000: {
                    TaskResult failed = new TaskResult();
                    failed.setException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                    task = failed;
                    break;
                }
                // Any status not listed keeps the original failed task.
                default:
                    task = sourceTask;
                    break;
            }

        }
        return task;
    }

    public void removeChildAt(int index) {
        RecyclerView recyclerView = (RecyclerView)target;
        View child = recyclerView.getChildAt(index);
        // removeViewAt runs even when no child exists at index, so only the cleanup step is
        // guarded.
        if (child != null) {
            // Detach handling and clearing the animation run while the child still sits at index,
            // before removeViewAt removes it.
            recyclerView.dispatchChildDetached(child);
            child.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    /**
     * Mode 1 builds an async handler on the main looper; any other value, including 0 from
     * getInstance, loads the board list.
     */
    public ComponentHolder(int mode) {
        CipherInputStream cipherStream = null;
        switch (mode) {
            case 1: {
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                if (Build.VERSION.SDK_INT >= 28) {
                    // API 28 and later use the helper; older versions reach the Handler(Looper,
                    // Callback, boolean) constructor by reflection, passing true for async.
                    handler = HandlerApi28.createAsync(mainLooper);
                } else {
                    try {
                        handler = Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        // When the constructor cannot be found or used, a plain Handler on the
                        // main looper is used instead.
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // Errors thrown inside the constructor are unwrapped: runtime exceptions
                        // and errors are rethrown as they are, checked causes wrapped in
                        // RuntimeException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                target = handler;
                return;
            }
            default: {
                // Reads the encrypted board list from the assets, one board per line.
                ArrayList<String> boards = new ArrayList<>(500);
                // Assigned before reading, so the holder keeps the list even if loading fails part
                // way.
                target = boards;
                // App.instance must already be set, so the application object has to exist before
                // getInstance is first called.
                Context applicationContext = App.instance.getApplicationContext();
                boards.clear();
                try {
                    InputStream assetStream = applicationContext.getAssets().open("game/boards.txt");
                    try {
                        byte[] keyBytes = "REPLACE_WITH_KEY".getBytes();
                        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
                        Cipher cipher = Cipher.getInstance("AES");
                        cipher.init(Cipher.DECRYPT_MODE, keySpec);
                        // The asset stream is decrypted as it is read.
                        cipherStream = new CipherInputStream(assetStream, cipher);
                    } catch (OutOfMemoryError e) {}
                    InputStreamReader streamReader = new InputStreamReader(cipherStream);
                    BufferedReader reader = new BufferedReader(streamReader);
                    String line = reader.readLine();
                    while (line != null) {
                        boards.add(line);
                        line = reader.readLine();
                        // Prints the line read after the one just added, so the last print shows
                        // null.
                        System.out.println("===> line" + line);
                    }
                    // Closing the buffered reader also closes the decrypting stream and the asset
                    // stream below it.
                    reader.close();
                } catch (Exception e) {}
                return;
            }
        }
    }

    public ComponentHolder(View view) {
        // API 30 and later get the modern controller; earlier versions get the legacy one.
        if (Build.VERSION.SDK_INT >= 30) {
            ModernInsetsController controller = new ModernInsetsController(view);
            controller.view = view;
            target = controller;
        } else {
            target = new LegacyInsetsController(view);
        }
    }
}
