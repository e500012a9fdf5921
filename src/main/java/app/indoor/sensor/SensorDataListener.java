/*
 * Consumes accelerometer, orientation and gyroscope events, forwards copies of their values
 * through PresenterProvider.dispatch with type codes 1, 5 and 4, and keeps derived state in the
 * shared GsonTypeTokenB object. Accelerometer events feed a gravity filter and a two-phase
 * moving/still flag. Orientation events fill a 20-slot heading ring, may unregister a listener
 * when every buffered heading is at most 1e-7, and smooth the heading.
 */
package app.indoor.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.baidu.location.indoor.mapversion.IndoorJni;

import java.util.concurrent.locks.Lock;

import app.indoor.core.sensor.reference.PresenterProvider;

/**
 * Routes accelerometer, orientation and gyroscope events. Each is passed to
 * PresenterProvider.dispatch only while sensorState.enabled and IndoorJni.loaded are both set; local
 * state is updated either way.
 */
public class SensorDataListener implements SensorEventListener {

    public final GsonTypeTokenB sensorState;

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    public SensorDataListener(GsonTypeTokenB state) {
        this.sensorState = state;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        GsonTypeTokenB stateTmp;
        float[] values;
        switch(event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // Separate copies keep lastValues and the dispatched array independent of
                // event.values and of each other.
                values = event.values.clone();
                sensorState.lastValues = values.clone();
                if (sensorState.enabled) {
                    Lock lockTmp = PresenterProvider.lock;
                    if (IndoorJni.loaded) {
                        PresenterProvider.dispatch(1, values, event.timestamp);
                    }
                }

                stateTmp = sensorState;
                // low-pass filter isolates gravity, the remainder is linear acceleration
                float[] filteredTmp = stateTmp.filtered;
                // Each axis keeps 80% of the previous estimate and takes 20% of the new reading:
                // filtered 9.0 with reading 10.0 becomes 9.2, leaving 0.8 as linear acceleration.
                filteredTmp[0] = filteredTmp[0] * 0.8F + values[0] * 0.19999999F;
                filteredTmp = stateTmp.filtered;
                filteredTmp[1] = filteredTmp[1] * 0.8F + values[1] * 0.19999999F;
                filteredTmp = stateTmp.filtered;
                filteredTmp[2] = filteredTmp[2] * 0.8F + values[2] * 0.19999999F;
                float[] linear = new float[3];
                linear[0] = values[0] - stateTmp.filtered[0];
                linear[1] = values[1] - stateTmp.filtered[1];
                linear[2] = values[2] - stateTmp.filtered[2];
                stateTmp.stillCount++;
                // The first 19 events only warm up the filter; because stillCount keeps growing,
                // the phase is re-evaluated on every event from the 20th on.
                if (stateTmp.stillCount >= 20) {
                    // This is the squared length, so the thresholds 4.0 and 0.01 match lengths of
                    // 2 and 0.1; the gap between them keeps small noise from flipping the phase
                    // back and forth.
                    double magnitude = (double)(linear[0] * linear[0] + linear[1] * linear[1] + linear[2] * linear[2]);
                    if (stateTmp.phase == 0) {
                        if (magnitude > 4.0D) {
                            stateTmp.phase = 1;
                        }
                    } else if (magnitude < 0.01F) {
                        stateTmp.phase = 0;
                    }
                }
                return;
            case Sensor.TYPE_ORIENTATION:
                values = event.values.clone();
                stateTmp = this.sensorState;
                if (stateTmp.enabled) {
                    Lock lockTmp = PresenterProvider.lock;
                    if (IndoorJni.loaded) {
                        PresenterProvider.dispatch(5, values, event.timestamp);
                    }
                }

                // Headings go into a ring of 20 slots; index wraps from 20 back to 0, so after 20
                // events the buffer holds the latest 20 headings.
                stateTmp.buffer[stateTmp.index] = (double)values[0];
                stateTmp = this.sensorState;
                stateTmp.index++;
                if (stateTmp.index == 20) {
                    stateTmp.index = 0;
                }

                stateTmp.count++;
                // Until 20 orientation events have arrived, nothing below runs and the switch
                // breaks out without smoothing.
                if (stateTmp.count >= 20) {
                    boolean active = false;

                    for (int i = 0; i < 20; i++) {
                        // One heading above 1e-7 is enough to mark the sensor active; only when
                        // all 20 are at or below it is the listener unregistered.
                        if (stateTmp.buffer[i] > 1.0E-7D) {
                            active = true;
                            break;
                        }
                    }

                    stateTmp.active = active;
                    if (!stateTmp.active) {
                        stateTmp.sensorManager.unregisterListener(stateTmp.listener, stateTmp.sensor);
                    }

                    // wrap the heading difference into [-180, 180]
                    double diff = (double)values[0] - stateTmp.smoothedValues[0];
                    // Example: smoothed 10 and new heading 350 give diff 340, wrapped to -20, so
                    // the smoothed heading moves by 0.7 * -20 = -14 to -4, taking the short way
                    // round.
                    if (diff < -180.0D) {
                        diff += 360.0D;
                    } else if (diff > 180.0D) {
                        diff -= 360.0D;
                    }

                    // Only the heading is smoothed; the other two components are copied straight
                    // through.
                    stateTmp.smoothedValues[0] += 0.7D * diff;
                    stateTmp.smoothedValues[1] = (double)values[1];
                    stateTmp.smoothedValues[2] = (double)values[2];
                    return;
                }
                break;
            case Sensor.TYPE_GYROSCOPE:
                values = event.values.clone();
                // Gyroscope values are only dispatched; the case falls through to default and
                // updates no local state.
                if (this.sensorState.enabled) {
                    Lock lockTmp = PresenterProvider.lock;
                    if (IndoorJni.loaded) {
                        PresenterProvider.dispatch(4, values, event.timestamp);
                    }
                }
            default:
        }
    }
}
