/*
 * A plain holder with no behavior of its own: the sensor manager, listener and sensor, the value
 * arrays, counters and flags live here so they persist from one sensor event to the next. The
 * arrays are allocated at construction, except lastValues.
 */
package app.indoor.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * State of the indoor sensor feed, kept across SensorDataListener events.
 */
public class GsonTypeTokenB {
    public float[] lastValues;
    public boolean enabled;
    public float[] filtered = new float[3];
    public int stillCount;
    public int phase;
    public double[] buffer = new double[20];
    public int index;
    public int count;
    public boolean active;
    public SensorManager sensorManager;
    public SensorEventListener listener;
    public Sensor sensor;
    public double[] smoothedValues = new double[3];
}
