package ru.quavilio.cosmo_connect_game_star_puzzle_dots;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.random.RandomHolder;
import app.random.platform.PlatformRandomSource;
import app.sdk.SdkInfo;

/**
 * The random sources where the platform's Build cannot be read: a plain JVM, so no Robolectric runner. The version
 * is null and counts as new, giving the platform source.
 */
public class RandomSourceNoSdkTest {
    @Test
    public void unknownVersionPicksThePlatformSource() {
        // Both values are static, so this holds only in a JVM where nothing has read Build first.
        assertNull(SdkInfo.version);
        assertTrue(RandomHolder.defaultRandom instanceof PlatformRandomSource);
    }
}
