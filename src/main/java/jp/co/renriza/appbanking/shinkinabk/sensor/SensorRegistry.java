/*
 * Keeps one accelerometer orientation listener registered, in static state guarded by synchronized
 * start and stop. start replaces any earlier listener with a new OrientationListener that reports
 * ActivityInfo orientations to the given callback, and stop unregisters it.
 */
package jp.co.renriza.appbanking.shinkinabk.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import jp.co.renriza.appbanking.shinkinabk.common.context.AppContextHolder;

 /**
  * センサシングルトン
 *
 *
 */
public class SensorRegistry {

    /**
     * orientation is one of the ActivityInfo screen orientation constants that OrientationListener
     * computes.
     */
    public interface OrientationCallback {
        /**
         * コールバック
         *
         * @param orientation orientation
         */
        public void onOrientationChanged(int orientation);
    }

    private static SensorManager sensorManager;
    private static SensorEventListener listener;
    private static OrientationCallback orientationCallback;

    public static synchronized void stop() {
        if (sensorManager != null && listener != null) {
            sensorManager.unregisterListener(listener);
            // Only the manager is cleared and listener keeps its reference, so the next start
            // fetches a manager again and unregisters that old listener before registering a new
            // one.
            sensorManager = null;
        }
    }

    public static synchronized void start(final OrientationCallback callback) {
        if (sensorManager == null) {
            sensorManager = (SensorManager) AppContextHolder.getContext().getSystemService(Context.SENSOR_SERVICE);
        }

        if (listener != null) {
            sensorManager.unregisterListener(listener);
        }

        orientationCallback = callback;
        if(sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // A null callback or a missing accelerometer leaves the earlier listener unregistered
            // and registers nothing new.
            if (sensor != null && orientationCallback != null) {
                listener = new OrientationListener(callback);
                sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }
}
