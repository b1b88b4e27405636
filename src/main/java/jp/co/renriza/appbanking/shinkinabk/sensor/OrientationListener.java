package jp.co.renriza.appbanking.shinkinabk.sensor;

import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import jp.co.renriza.appbanking.shinkinabk.sensor.SensorRegistry.OrientationCallback;

/**
 * OrientationListener
 *
 *
 */
public class OrientationListener implements SensorEventListener {
    /**
     * This is static, so every instance and every hasChanged call share one baseline. Each new
     * listener starts it from rest, as its orientation is not known yet.
     */
    private static float[] lastAxisValues = {0, 0, 0};
    private OrientationCallback callback;
    /**
     * -1 means no orientation has been recorded yet.
     */
    private int lastOrientation = -1;

    /**
     * constructor
     *
     * @param callback コールバック
     */
    public OrientationListener(final OrientationCallback callback) {
        this.callback = callback;
        lastAxisValues = new float[] {0, 0, 0};
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }

    /**
     * 線力加速度センサが変化されたかの判断
     *
     * @param values センサ値
     *
     * @return true:変化閾値を超えた
     *         false:変化閾値を超えてない
     */
    private static boolean exceedsRollThreshold(final float[] values) {
        float y = Math.abs(values[1] - lastAxisValues[1]);
        // Only the y axis decides, so changes in x or z alone never pass.
        return y > 2.0f;
    }

    /**
     * センサが変化されたかの判断
     *
     * @param event センサイベント
     * @return true:変化閾値を超えた False:変化閾値を超えてない
     */
    public static boolean hasChanged(final SensorEvent event) {
      boolean hasChanged = false;
      switch (event.sensor.getType()) {
      case Sensor.TYPE_ACCELEROMETER:
          hasChanged = exceedsRollThreshold(event.values);
          break;
      default:
          break;
      }
      if (hasChanged) {
          lastAxisValues[0] = event.values[0];
          lastAxisValues[1] = event.values[1];
          lastAxisValues[2] = event.values[2];
      }
      return hasChanged;
    }

    @Override
    public void onSensorChanged(final SensorEvent event) {
      if (Sensor.TYPE_ACCELEROMETER != event.sensor.getType()) {
          return;
      }

      float x = event.values[0];
      float y = event.values[1];
      int currentOrientation = -1;
      if (hasChanged(event)) {
          // Bands of ±4.5 on x and y decide the orientation; for example, x 0.3, y 9.7 is portrait
          // and x 9.6, y 0.5 is landscape. An unmatched reading, as of a device laid flat or held
          // diagonally, gives no orientation and changes nothing.
          if (x < 4.5 && x >= -4.5 && y >= 4.5) {
              currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
          } else if (x >= 4.5 && y < 4.5 && y >= -4.5) {
              currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
          } else if (x <= -4.5 && y < 4.5 && y >= -4.5) {
              currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
          } else if (x < 4.5 && x >= -4.5 && y <= -4.5) {
              currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
          }
          // The first classified reading only seeds lastOrientation, and the callback fires only
          // on later changes.
          if (lastOrientation == -1) {
              lastOrientation = currentOrientation;
          } else if (currentOrientation != -1 && lastOrientation != currentOrientation) {
              if (callback != null) {
                  callback.onOrientationChanged(currentOrientation);
              }
              lastOrientation = currentOrientation;
          }
      }
    }
}
