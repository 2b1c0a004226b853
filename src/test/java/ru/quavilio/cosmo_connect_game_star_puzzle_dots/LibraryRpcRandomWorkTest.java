/*
 * Tests three library areas through their public calls: Binder proxies, random sources and work
 * constraint controllers. Receiver acts as the remote end of a Binder transaction, decoding each
 * parcel by its transaction code and recording one string per call, so a single list checks
 * argument order, codes and reply handling. The constraint test wires five controllers over two
 * Tracker instances into one WorkConstraintsCallback, pushes states through the trackers and reads
 * which spec ids are reported met or not met. SDK switches are set back to 35 in finally.
 */
package ru.quavilio.cosmo_connect_game_star_puzzle_dots;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import java.util.*;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binder.BinderStubBase;
import app.random.*;
import app.random.platform.PlatformRandomSource;
import app.remote.RemoteObject;
import app.rpc.*;
import work.conditions.*;
import work.constraints.*;
import work.model.WorkSpecInfo;
import work.trackers.ConstraintTracker;

/** Binder calls, random sources and work constraints, through their public calls. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRpcRandomWorkTest {
    /** Receiving side: reads each call back in the order its code stands for and answers with a binder. */
    static class Receiver extends BinderStubBase {
        /**
         * One entry per transaction: the code, whether the first binder was answer, then the
         * decoded arguments.
         */
        final List<String> calls = new ArrayList<>();
        final Binder answer = new Binder();
        /**
         * When set, every later transaction replies with this exception instead of a binder.
         */
        RuntimeException fail;
        /**
         * The interface token each parcel must carry; it is set to "ext" before the extended proxy
         * calls.
         */
        String descriptor = "session";

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Extended calls always end with an int and a binder, whatever their code.
            boolean ext = "ext".equals(descriptor);
            // Throws if the proxy wrote a different token, so a proxy built with the wrong
            // descriptor fails here.
            data.enforceInterface(descriptor);
            StringBuilder s = new StringBuilder(code + ":" + (data.readStrongBinder() == answer) + "," + data.readString());
            // Session code 7 carries an int and a long; in the test the boolean true arrives as
            // int 1.
            if (!ext && code == 7) {
                s.append(",").append(data.readInt()).append(",").append(data.readLong());
            } else {
                s.append(",").append(data.readInt());
                // Code 8 and every extended call also carry a trailing binder, and a null one
                // prints as "null".
                if (ext || code == 8) {
                    s.append(",").append(data.readStrongBinder());
                }
            }
            // Nothing may be left unread, so a proxy that writes an extra argument fails the test.
            assertEquals(0, data.dataAvail());
            calls.add(s.toString());
            if (fail != null) {
                reply.writeException(fail);
                return true;
            }
            reply.writeNoException();
            // Code 4 replies with a null binder, which is why deleteItem returns null.
            reply.writeStrongBinder(code == 4 ? null : answer);
            return true;
        }

        public IBinder asBinder() { return this; }
    }

    @Test
    public void proxiesSendArgumentsInOrderUnderTheirCodesAndReadBackTheBinder() throws Exception {
        Receiver receiver = new Receiver();
        RemoteSessionProxy session = new RemoteSessionProxy(receiver, "session", 0);
        // A null first binder is logged as false; passing first later is logged as true because it
        // wraps answer.
        RemoteObject first = session.queryItem(null, "a", 1);
        assertSame(receiver.answer, first.asBinder());
        assertSame(receiver.answer, session.updateItem(first, "b", 2, null).asBinder());
        assertNull(session.deleteItem(first, "c", 3));
        // 5_000_000_000 is beyond int range, so the entry shows that the value was written as a
        // long.
        session.scheduleItem(first, "d", true, 5_000_000_000L);
        assertEquals(Arrays.asList("2:false,a,1", "8:true,b,2,null", "4:true,c,3", "7:true,d,1,5000000000"),
                receiver.calls);

        receiver.calls.clear();
        receiver.descriptor = "ext";
        RemoteSessionProxyExtended ext = new RemoteSessionProxyExtended(receiver, "ext", 0);
        ext.copyItem(first, "e", 6, null);
        ext.moveItem(null, "f", 7, first);
        // moveItem's trailing binder is answer itself, logged by its toString.
        assertEquals(Arrays.asList("2:true,e,6,null", "3:false,f,7," + receiver.answer), receiver.calls);

        // An exception the remote side writes into the reply reaches the caller.
        receiver.fail = new SecurityException("denied");
        try {
            ext.copyItem(first, "g", 8, first);
            fail();
        } catch (SecurityException e) {
            assertEquals("denied", e.getMessage());
        }
    }

    @Test
    public void randomSourcesArePlatformOnNewSdksAndCachedPerThread() throws Exception {
        assertTrue(RandomHolder.defaultRandom instanceof PlatformRandomSource);
        // Under the SDK this test runs, the default source hands out the calling thread's
        // ThreadLocalRandom.
        assertSame(ThreadLocalRandom.current(), RandomHolder.defaultRandom.createRandom());
        // nextInt(1) can only return 0; the call shows that the serializable source is usable.
        assertEquals(0, RandomHolder.serializableRandom.nextInt(1));
        CachedRandomSource cached = new CachedRandomSource();
        Random mine = cached.createRandom();
        // The same thread gets the same cached instance.
        assertSame(mine, cached.createRandom());
        Random[] other = new Random[1];
        // A second thread gets its own instance; join makes its write visible before the asserts.
        Thread thread = new Thread(() -> other[0] = cached.createRandom());
        thread.start();
        thread.join();
        assertNotNull(other[0]);
        assertNotSame(mine, other[0]);
    }

    /**
     * Counts start and stop calls and serves initial as the tracker's first state.
     */
    static class Tracker extends ConstraintTracker {
        Object initial;
        int starts;
        int stops;

        public Object getInitialState() { return initial; }

        public void startTracking() { starts++; }

        public void stopTracking() { stops++; }
    }

    /**
     * The two middle constraint flags are false; network is the spec's network type.
     */
    static WorkSpecInfo spec(String id, boolean charging, int network) {
        return new WorkSpecInfo(id, new WorkSpecInfo.Constraints(charging, false, false, network));
    }

    @Test
    public void controllersReportWhichSpecsHaveTheirConstraintsMet() {
        Tracker network = new Tracker();
        Tracker charging = new Tracker();
        // Charging has a known first state of false, while network has none.
        charging.initial = false;
        List<String> met = new ArrayList<>();
        List<String> notMet = new ArrayList<>();
        ConstraintsMetCallback callback = new ConstraintsMetCallback() {
            public void onAllConstraintsMet(List<String> ids) { met.addAll(ids); }

            public void onAllConstraintsNotMet(List<String> ids) { notMet.addAll(ids); }
        };
        // Four controllers share the network tracker and one watches charging; "a" needs charging
        // as well as network type 2, and the others need only their network type.
        ConstraintController[] controllers = {new ConstraintVariantController(network, 2),
                new ConstraintVariantController(network, 3), new NetworkMeteredController(network),
                new NetworkNotRoamingController(network), new ConstraintVariantController(charging, 0)};
        WorkConstraintsCallback all = new WorkConstraintsCallback(callback, controllers);
        List<WorkSpecInfo> specs = Arrays.asList(spec("a", true, 2), spec("b", false, 3),
                spec("c", false, 5), spec("d", false, 4), spec("e", false, 6));
        for (ConstraintController c : controllers) {
            // Each controller picks out the specs carrying its constraint; four of them register
            // on the one network tracker, yet it starts only once.
            c.replace(specs);
        }
        assertEquals(1, network.starts);
        // No network state yet: every network spec counts as not met.
        assertTrue(notMet.containsAll(Arrays.asList("a", "b", "c", "d", "e")));

        // The state arrives after registration; "a" waits for charging too.
        network.setState(new NetworkState(true, true, false, true));
        assertTrue(all.areConstraintsMet("b") && all.areConstraintsMet("d") && all.areConstraintsMet("e"));
        assertFalse(all.areConstraintsMet("a") || all.areConstraintsMet("c"));
        met.clear();
        // Charging turning true was the last thing "a" lacked, so only "a" is newly reported.
        charging.setState(true);
        assertEquals(Arrays.asList("a"), met);
        // From API 26 a connected spec also needs a validated network.
        network.setState(new NetworkState(true, false, true, false));
        assertTrue(all.areConstraintsMet("c"));
        assertFalse(all.areConstraintsMet("a") || all.areConstraintsMet("b") || all.areConstraintsMet("d"));

        // Below API 26 (24 for roaming, 30 for type 6) only being connected counts.
        AppHarness.sdk(23);
        try {
            network.setState(new NetworkState(true, false, false, false));
            assertTrue(all.areConstraintsMet("a") && all.areConstraintsMet("c") && all.areConstraintsMet("d"));
            assertFalse(controllers[1].hasConstraint(spec("e", false, 6)));
        } finally {
            AppHarness.sdk(35);
        }

        // Tracking stops when the last controller leaves.
        for (int i = 0; i < 4; i++) {
            // Only the four network controllers are emptied; the charging controller keeps its
            // specs.
            controllers[i].replace(Collections.emptyList());
        }
        // Four removals produce a single stop on the shared network tracker.
        assertEquals(1, network.stops);
    }
}
