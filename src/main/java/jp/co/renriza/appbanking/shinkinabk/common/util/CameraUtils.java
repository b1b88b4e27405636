/*
 * Camera helpers for choosing a preview size whose long-to-short side ratio matches a target,
 * comparing floats within a tolerance, and detecting camera hardware. getOptimalCameraSize sorts
 * the sizes by width, looks for an exact ratio match from the widest down, and otherwise falls
 * back to the size with the closest ratio.
 */
package jp.co.renriza.appbanking.shinkinabk.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraUtils {

    /**
     * プレビュー画面に適切でカメラサイズを取得する。
     * 未対応の比率の場合、近似比率のカメラのサイズを取得する。
     *
     * @param supportSizes     サポートするカメラサイズ
     * @param deviceAspectRaio 指定比率
     * @return 適切カメラサイズ
     */
    public static Camera.Size getOptimalCameraSize(final List<Camera.Size> supportSizes, final float deviceAspectRaio) {
        // サポートするカメラサイズを横幅でソートします。
        Collections.sort(supportSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size o, Camera.Size t1) {
                // Sorting happens in place on the caller's list, ascending by width only;
                // Collections.sort is stable, so sizes of equal width keep their original order.
                return new Float(o.width).compareTo(new Float(t1.width));
            }
        });

        // ソートしたカメラサイズから、デバイスの比率にあっているサイズを横幅が大きいものから順番に探します。
        Camera.Size optimalSize = null;
        for (int i = supportSizes.size() - 1; i >= 0; i--) {
            Camera.Size tempSize = supportSizes.get(i);
            int maxValue = tempSize.width > tempSize.height ? tempSize.width : tempSize.height;
            int minValue = tempSize.width > tempSize.height ? tempSize.height : tempSize.width;
            // The ratio is long side over short side, so orientation doesn't matter: 1920x1080 and
            // 1080x1920 both give about 1.778.
            float cameraAspectRatio = (float) maxValue / minValue;

            // デバイスと同じ比率の場合はそれを格納
            if (cameraAspectRatio - deviceAspectRaio == 0.0F) {
                // Because the scan runs from the end of the ascending list, the first exact match
                // is the widest size with that ratio.
                optimalSize = tempSize;
                break;
            }
        }

        // 同じ比率が存在しない場合は、最適な比率のものを格納
        if (optimalSize == null) {
            float minAspectRatioDiff = 100f;
            for (Camera.Size tempSize : supportSizes) {
                int maxValue = tempSize.width > tempSize.height ? tempSize.width : tempSize.height;
                int minValue = tempSize.width > tempSize.height ? tempSize.height : tempSize.width;
                float cameraAspectRatio = (float) maxValue / minValue;
                float diff = Math.abs(cameraAspectRatio - deviceAspectRaio);
                // With <=, a later size that ties replaces an earlier one, so among equal
                // differences the widest wins. Example: a target of 2.0 with 640x480 (1.333) and
                // 1280x720 (1.778) gives differences 0.667 and 0.222, choosing 1280x720.
                if (diff <= minAspectRatioDiff) {
                    minAspectRatioDiff = diff;
                    optimalSize = tempSize;
                }
            }
        }

        // Null when the list is empty, or when every difference exceeds the starting bound of 100.
        return optimalSize;
    }

    /**
     * Two floats count as equal when they differ by less than 0.0001; for example, 1.77778 and
     * 1.77770 differ by 0.00008.
     */
    public static boolean isAlmostEqual(final float value1, final float value2) {
        // 差が0.0001未満の場合は等しいとみなす
        final double DIFF = 0.0001;
        float diff = Math.abs(value1 - value2);
        return (diff < DIFF);
    }

    public static boolean hasCamera(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // Returns false only when the feature flag is absent and no camera is enumerated
            // either; either source alone is enough for true.
            if (Camera.getNumberOfCameras() <= 0) {
                return false;
            }
        }
        return true;
    }
}
