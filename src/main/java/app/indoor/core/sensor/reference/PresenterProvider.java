package app.indoor.core.sensor.reference;

import com.baidu.location.indoor.mapversion.IndoorJni;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Feeds sensor readings to the indoor engine, one at a time under lock.
 */
public class PresenterProvider {
    public static Lock lock = new ReentrantLock();

    public static void dispatch(int type, float[] values, long timestamp) {
        lock.lock();
        try {
            IndoorJni.phs(type, values[0], values[1], values[2], timestamp);
        } finally {
            lock.unlock();
        }
    }
}
