/*
 * Picks a motion sensor and decides whether each reading moved far enough from the last accepted
 * one to count as a change. startListening registers a caller's listener on the first available of
 * accelerometer, rotation vector and gyroscope and sets the static active flag; events passed to
 * hasSignificantChange are compared against one static baseline shared by all three sensor types.
 */
package jp.co.renriza.appbanking.shinkinabk.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * モーションセンサユーティリティ.
 *
 *
 */
public class MotionSensorHelper {

  //加速度：Sensor.TYPE_ACCELEROMETER:1
  //回転ベクトル：Sensor.TYPE_ROTATION_VECTOR:11
  //ジャイロスコープ：Sensor.TYPE_GYROSCOPE:4
  private static int[] sensorTypes   = {
    Sensor.TYPE_ACCELEROMETER,
    Sensor.TYPE_ROTATION_VECTOR,
    Sensor.TYPE_GYROSCOPE
  };
  /**
   * Set by startListening when a sensor is found, cleared by findSensor on each lookup, and
   * otherwise changed only through setActive.
   */
  private static boolean active      = false;
  /**
   * Baseline of the last reading that passed a threshold; it starts at zero, so the first reading
   * is compared against rest.
   */
  private static float[] lastValues  = {0, 0, 0};

  /**
   * 線力加速度センサが変化されたかの判断
   *
   * @param values センサ値
   *
   * @return true:変化閾値を超えた
   *         false:変化閾値を超えてない
   */
  private static boolean exceedsAccelerationThreshold(final float[] values) {
    float x = Math.abs(values[0] - lastValues[0]);
    float y = Math.abs(values[1] - lastValues[1]);
    float z = Math.abs(values[2] - lastValues[2]);
    // Any single axis moving more than 1.0 counts, e.g. baseline z 0.0 and reading z 1.2 give a
    // difference of 1.2 and return true.
    return x > 1.0f || y > 1.0f || z > 1.0f;
  }

  /**
   * ジャイロスコープセンサが変化されたかの判断
   *
   * @param values センサ値
   *
   * @return true:変化閾値を超えた
   *         false:変化閾値を超えてない
   */
  private static boolean exceedsGyroThreshold(final float[] values) {
    float x = Math.abs(values[0] - lastValues[0]);
    float y = Math.abs(values[1] - lastValues[1]);
    float z = Math.abs(values[2] - lastValues[2]);
    return x > 0.8f || y > 0.8f || z > 0.8f;
  }

  /**
   * 回転ベクトルセンサが変化されたかの判断
   *
   * @param values センサ値
   *
   * @return true:変化閾値を超えた
   *         false:変化閾値を超えてない
   */
  private static boolean exceedsRotationThreshold(final float[] values) {
    float x = Math.abs(values[0] - lastValues[0]);
    float y = Math.abs(values[1] - lastValues[1]);
    float z = Math.abs(values[2] - lastValues[2]);
    return x > 0.8f|| y > 0.8f || z > 0.8f;
  }

  /**
   * センサを取得
   *
   * @param sensorManager センサマネージャ
   *
   * @return センサ
   */
  public static Sensor findSensor(final SensorManager sensorManager) {
    // Cleared before the search so that a device with none of the sensors leaves active false.
    active = false;
    // The order sets preference: the accelerometer is used whenever present, and the gyroscope
    // only when neither other sensor exists.
    for (int i = 0; i < sensorTypes.length; i++) {
      Sensor sensor = sensorManager.getDefaultSensor(sensorTypes[i]);
      if (sensor != null) {
        return sensor;
      }
    }
    return null;
  }

  /**
   * センサが変化されたかの判断
   *
   * @param event センサイベント
   *
   * @return true:変化閾値を超えた
   *         false:変化閾値を超えてない
   */
  public static boolean hasSignificantChange(final SensorEvent event) {
    boolean hasChanged = false;
    switch (event.sensor.getType()) {
    case Sensor.TYPE_ACCELEROMETER:
      hasChanged = exceedsAccelerationThreshold(event.values);
      break;
    case Sensor.TYPE_ROTATION_VECTOR:
      hasChanged = exceedsRotationThreshold(event.values);
      break;
    case Sensor.TYPE_GYROSCOPE:
      hasChanged = exceedsGyroThreshold(event.values);
      break;
    default:
      break;
    }
    // The baseline moves only on a reported change, so a slow drift adds up against the old
    // baseline until it passes the threshold. Sensor types outside the three always return false,
    // and only the first three values are read.
    if (hasChanged) {
      lastValues[0] = event.values[0];
      lastValues[1] = event.values[1];
      lastValues[2] = event.values[2];
    }
    return hasChanged;
  }

  /**
   * センサが活動を行うかの判断
   *
   * @return true:活動を行う false:活動を行わない
   */
  public static boolean isActive() {
    return active;
  }

  /**
   * センサが活動を行うかの設定
   *
   * @param a true:活動を行う false:活動を行わない
   */
  public static void setActive(final boolean a) {
    MotionSensorHelper.active = a;
  }

  /**
   * 開始
   *
   * @param sensorManager センサマネージャ
   * @param listener リスナ
   */
  public static void startListening(
      final SensorManager sensorManager,
      final SensorEventListener listener) {
    Sensor sensor = findSensor(sensorManager);
    if (sensor != null) {
      active = true;
      // SENSOR_DELAY_GAME asks for a faster event rate than the normal delay.
      sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME);
    }
  }

}
