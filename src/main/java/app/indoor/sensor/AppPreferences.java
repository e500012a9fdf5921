/*
 * Fixed-capacity list that keeps insertion order and, once maxSize elements are held, discards the
 * oldest element on each add.
 */
package app.indoor.sensor;

import java.util.ArrayList;

public class AppPreferences<T> extends ArrayList<T> {

    public int maxSize = 0;

    public AppPreferences(int size) {
        this.maxSize = size;
    }

    @Override
    public boolean add(T t) {
        synchronized (this) {
            // At capacity the entry at index 0, the oldest, is removed first, so with maxSize 5 a
            // sixth add keeps the latest five.
            if (size() == this.maxSize) {
                remove(0);
            }
            add(size(), t);
            return true;
        }
    }

    // drops the older half instead of emptying the list
    @Override
    public void clear() {
        synchronized (this) {
            if (size() <= 3) {
                return;
            }
            // With 7 entries size()/2 is 3, so the newest 4 remain.
            for (int i = size() / 2; i > 0; i--) {
                remove(0);
            }
        }
    }
}
