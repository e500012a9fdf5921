/*
 * Robolectric tests of the indoor helpers: sensor dispatch and smoothing, a delayed re-post, the
 * building-info load, a bounded list and a named location's centroid. The tests share static
 * state, namely PresenterProvider.lock, IndoorJni.loaded and the holder's manager, and each test
 * that changes that state sets the values it needs.
 */
package app.indoor.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.indoor.mapversion.IndoorJni;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.locks.ReentrantLock;

import app.indoor.core.Holder.AppHolder;
import app.indoor.core.sensor.reference.PresenterProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The indoor helpers: sensor feed, delayed re-post, building-info load, bounded list and named locations. */
@RunWith(RobolectricTestRunner.class)
public class IndoorSensorTest {

    /** Counts readings handed to the engine: dispatch takes this lock once per reading. */
    static class CountingLock extends ReentrantLock {
        /**
         * Counts lock() calls only, so the count equals the readings dispatched.
         */
        int count;

        @Override
        public void lock() {
            count++;
            super.lock();
        }
    }

    /**
     * Builds a reading with a shadow sensor of the given type and a fixed timestamp, then feeds it
     * straight to the listener.
     */
    private static void send(SensorDataListener listener, int type, float... values) {
        listener.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(type)).setValues(values).setTimestamp(1L).build());
    }

    @Test
    public void dispatchesOnlyWhileEnabledAndEngineLoaded() {
        CountingLock lock = new CountingLock();
        // Replaces the shared lock, so dispatch can be observed without the native engine.
        PresenterProvider.lock = lock;
        GsonTypeTokenB state = new GsonTypeTokenB();
        SensorDataListener listener = new SensorDataListener(state);
        IndoorJni.loaded = true;
        // The listener is not yet enabled, so this reading is dropped.
        send(listener, Sensor.TYPE_GYROSCOPE, 1, 2, 3);
        state.enabled = true;
        IndoorJni.loaded = false;
        send(listener, Sensor.TYPE_GYROSCOPE, 1, 2, 3);
        // Neither of the first two readings reached the engine: one arrived while disabled, the
        // other while not loaded.
        assertEquals(0, lock.count);
        IndoorJni.loaded = true;
        send(listener, Sensor.TYPE_ACCELEROMETER, 0, 0, 9.8f);
        send(listener, Sensor.TYPE_ORIENTATION, 90, 0, 0);
        send(listener, Sensor.TYPE_GYROSCOPE, 1, 2, 3);
        // Once the listener is enabled and the engine loaded, each of the three sensor types
        // dispatches exactly once.
        assertEquals(3, lock.count);
        // Resets the static flag so later tests start with the engine unloaded.
        IndoorJni.loaded = false;
    }

    @Test
    public void accelerometerPhaseRisesOnAJoltAndFallsWhenStill() {
        GsonTypeTokenB state = new GsonTypeTokenB();
        SensorDataListener listener = new SensorDataListener(state);
        for (int i = 0; i < 20; i++) {
            send(listener, Sensor.TYPE_ACCELEROMETER, 0, 0, 9.8f);
        }
        // Twenty readings near gravity leave the phase at rest.
        assertEquals(0, state.phase);
        // A single reading well above gravity raises the phase to 1.
        send(listener, Sensor.TYPE_ACCELEROMETER, 0, 0, 20f);
        assertEquals(1, state.phase);
        for (int i = 0; i < 30; i++) {
            send(listener, Sensor.TYPE_ACCELEROMETER, 0, 0, 9.8f);
        }
        // Thirty still readings bring the phase back to 0.
        assertEquals(0, state.phase);
    }

    @Test
    public void headingRingUnregistersWhenAllZeroAndSmoothsAcrossNorth() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        GsonTypeTokenB state = new GsonTypeTokenB();
        SensorDataListener listener = new SensorDataListener(state);
        state.sensorManager = manager;
        state.listener = listener;
        state.sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        manager.registerListener(listener, state.sensor, SensorManager.SENSOR_DELAY_NORMAL);
        for (int i = 0; i < 19; i++) {
            send(listener, Sensor.TYPE_ORIENTATION, 0, 0, 0);
        }
        send(listener, Sensor.TYPE_ORIENTATION, 10, 1, 2);
        assertTrue(shadowOf(manager).hasListener(listener, state.sensor));
        // Per these assertions, smoothing moves 0.7 of the way toward each reading: 0 + 0.7 × 10 =
        // 7. The listener stays registered because the ring is not all zero.
        assertEquals(7.0, state.smoothedValues[0], 1e-6);
        send(listener, Sensor.TYPE_ORIENTATION, 350, 1, 2);
        // 350 is taken as -10, across north: 7 + 0.7 × (-10 - 7) = 7 - 11.9 = -4.9, instead of a
        // swing toward 350.
        assertEquals(7.0 - 0.7 * 17, state.smoothedValues[0], 1e-4);
        for (int i = 0; i < 20; i++) {
            send(listener, Sensor.TYPE_ORIENTATION, 0, 0, 0);
        }
        // Twenty zero readings fill the ring, which deactivates the state and unregisters the
        // listener from the manager.
        assertFalse(state.active);
        assertFalse(shadowOf(manager).hasListener(listener, state.sensor));
    }

    @Test
    public void delayedTaskIsPostedAfterItsDelay() {
        GsonTypeTokenG helper = new GsonTypeTokenG();
        int[] runs = {0};
        helper.mHandler = new Handler(Looper.getMainLooper());
        helper.mDelayTask = () -> runs[0]++;
        helper.mDelayTime = 500;
        new DelayedPostTask(helper).run();
        // At 499 ms the task has not run; one more millisecond reaches the 500 ms delay and it
        // runs once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(0, runs[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, runs[0]);
    }

    @Test
    public void buildingInfoIsRequestedOnlyForASetMap() {
        String[] requested = {null};
        ConfigUtils config = new ConfigUtils() {
            @Override
            public void request(String url) {
                requested[0] = url;
            }
        };
        AppHolder.InstanceHolder.manager.buildingInfo = "old";
        new LocationLoadTask(config).run();
        // With no map set, nothing is requested and the building info keeps its old value.
        assertNull(requested[0]);
        assertEquals("old", AppHolder.InstanceHolder.manager.buildingInfo);
        config.mUrl = "map-1";
        new LocationLoadTask(config).run();
        // With a map set, the task records it as current, clears the old building info and
        // requests the building-info service.
        assertEquals("map-1", config.currentUrl);
        assertNull(AppHolder.InstanceHolder.manager.buildingInfo);
        assertEquals("https://loc.map.baidu.com/indoorlocbuildinginfo.php", requested[0]);
    }

    @Test
    public void boundedListDropsOldestAndClearKeepsNewerHalf() {
        AppPreferences<Integer> list = new AppPreferences<>(3);
        for (int i = 1; i <= 5; i++) {
            list.add(i);
        }
        // Capacity 3 with five adds keeps the newest three, so the oldest are dropped first.
        assertEquals(Arrays.asList(3, 4, 5), list);
        list.clear();
        // Per these assertions, clear leaves a list of three at three entries but reduces a list
        // of seven to its newest four.
        assertEquals(3, list.size());
        list = new AppPreferences<>(7);
        for (int i = 1; i <= 7; i++) {
            list.add(i);
        }
        list.clear();
        assertEquals(Arrays.asList(4, 5, 6, 7), list);
    }

    @Test
    public void namedLocationsHaveTheirCentroid() {
        Location a = new Location("gps");
        a.setLatitude(10);
        a.setLongitude(100);
        Location b = new Location("gps");
        b.setLatitude(20);
        b.setLongitude(110);
        GsonTypeToken place = new GsonTypeToken("hall", new Location[]{a, b});
        assertEquals("hall", place.name);
        // The centroid is the mean of each coordinate: (10 + 20) / 2 = 15 and (100 + 110) / 2 =
        // 105.
        assertEquals(15, place.location.getLatitude(), 1e-9);
        assertEquals(105, place.location.getLongitude(), 1e-9);
        assertEquals(2, place.locations.size());
        // Built from no locations, the place gets no name.
        assertNull(new GsonTypeToken("none", new Location[0]).name);
    }
}
