// Stand-in for androidx OnBackPressedDispatcher: hands each back press to the newest enabled handler, else to a fallback.
package androidx.activity;

import app.ui.callbacks.BackPressHandler;

import java.util.ArrayList;

public final class OnBackPressedDispatcher {
    private final Runnable fallback;
    private final ArrayList<BackPressHandler> handlers = new ArrayList<>();

    /** fallback runs when no enabled handler takes a press. */
    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /** Registers a handler; it gets presses while its consumeBack is set and no newer enabled handler exists. */
    public void addCallback(BackPressHandler handler) {
        handlers.add(handler);
    }

    /** Dispatches a back press. */
    public void onBackPressed() {
        for (int i = handlers.size() - 1; i >= 0; i--) {
            BackPressHandler handler = handlers.get(i);
            if (handler.consumeBack) {
                handler.handleBack();
                return;
            }
        }
        fallback.run();
    }
}
