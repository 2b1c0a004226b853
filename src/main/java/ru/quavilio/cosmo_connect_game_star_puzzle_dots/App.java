/*
 * Application subclass that starts the metrics library with activity auto-tracking and creates the
 * ScoreStore, ComponentHolder and EventTracker singletons if they are absent. On a launch where
 * loadLevels returns null, it saves a default level map. Later launches find that map and skip the
 * seeding.
 */
package ru.quavilio.cosmo_connect_game_star_puzzle_dots;

import app.ui.ComponentHolder;
import app.ui.EventTracker;
import app.ui.ScoreStore;
import app.util.CommonUtils;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.LinkedHashMap;

public class App extends Application {
    public static App instance;

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        instance = this;
        YandexMetrica.activate(getApplicationContext(), YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build());
        YandexMetrica.enableActivityAutoTracking(this);
        if (ScoreStore.instance == null) {
            ScoreStore.instance = new ScoreStore(0);
        }
        if (ComponentHolder.instance == null) {
            ComponentHolder.instance = new ComponentHolder(0);
        }
        if (EventTracker.instance == null) {
            EventTracker.instance = new EventTracker(0);
        }
        // Nothing stored yet: seed an entry for every level
        if (ScoreStore.getInstance().loadLevels() == null) {
            LinkedHashMap levels = new LinkedHashMap();
            // The loop runs 209 times and builds keys with indexedKey for levels 0 through 208.
            // Level 0 gets -1 and levels 1 to 208 get 0, and LinkedHashMap keeps them in that
            // order.
            for (int level = 0; level <= 208; level++) {
                if (level == 0) {
                    levels.put(CommonUtils.indexedKey(level, "level"), -1);
                } else {
                    levels.put(CommonUtils.indexedKey(level, "level"), 0);
                }
            }
            ScoreStore.getInstance().saveLevels(levels);
        }
    }
}
