/*
 * Static helpers for camera-style image handling. They crop a bitmap to a 16:9 or 4:3 frame
 * matched to the real screen, rotate it, shrink it, and turn it into JPEG bytes.
 * toCompressedJpegBytes chains these steps in order: scale down to 1440x810, round-trip through
 * JPEG at quality 70, then encode at quality 100. calculateFrameSize makes the same 16:9-or-4:3
 * choice as cropToAspect, but sizes an on-screen frame from a margin resource instead. The class
 * keeps no state; a caller passing isRecycle gives up the source bitmap whenever a different
 * bitmap is returned.
 */
package jp.co.renriza.appbanking.shinkinabk.common.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import jp.co.renriza.appbanking.shinkinabk.R;

/**
 * 画像処理用ツールクラス
 */
public class BitmapUtils {
    /**
     * JPEGバイト列への変換
     *
     * @param bitmap Bitmap
     * @return バイト列
     * @throws IOException 入出力例外
     */
    public static byte[] toJpegBytes(Bitmap bitmap) throws IOException {

        byte[] jpegBytes;

        if (bitmap == null) {
            return null;
        }

        // The bitmap is compressed straight into an in-memory buffer. Closing a
        // ByteArrayOutputStream has no effect, so toByteArray below still returns every written
        // byte.
        ByteArrayOutputStream outputByte = new ByteArrayOutputStream();

        // 画像圧縮・フォーマット変更
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputByte);

        outputByte.flush();
        outputByte.close();

        jpegBytes = outputByte.toByteArray();

        return jpegBytes;
    }

    /**
     * JPEG再圧縮
     *
     * 第2引数は使用せず、品質70で再圧縮する
     *
     * @param bitmap Bitmap
     * @return bitmap Bitmap
     */
    public static Bitmap recompressJpeg(Bitmap bitmap, int quality) {

        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Encoding at 70 and decoding again yields a new bitmap that carries the JPEG loss, and
        // the input bitmap is not recycled. decodeStream returns null if the bytes cannot be
        // decoded.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
        return BitmapFactory.decodeStream(inputStream, null, null);
    }

    /**
     * HDサイズ変換
     *
     * @param bitmap Bitmap
     * @return bitmap Bitmap
     */
    public static Bitmap scaleToHdFrame(Bitmap bitmap) {
        // Each axis is scaled on its own to exactly 1440x810, so the aspect is not kept. By
        // scaleBitmap's rule nothing happens unless the bitmap is wider than 1440 and taller than
        // 810; a 1080x1920 bitmap comes back unchanged.
        return scaleBitmap(bitmap, 1440, 810);
    }

    /**
     * 画像クロップ処理
     *
     * @param activity Activity
     * @param bitmap Bitmap
     * @param distanceTop int
     * @param isRecycle boolean
     * @return Bitmap
     */
    public static Bitmap cropToAspect(Activity activity, Bitmap bitmap, int distanceTop,
            boolean isRecycle) {

        if (bitmap == null) {
            return null;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // 画面のサイズを取得
        DisplayMetrics metrics = getRealDisplayMetrics(activity);
        int dispWidth = metrics.widthPixels;
        int dispHeight = metrics.heightPixels;

        // 画面の長辺を幅、短辺を高さとして扱う
        if (dispWidth <= dispHeight) {
            dispWidth = metrics.heightPixels;
            dispHeight = metrics.widthPixels;
        }

        float ratio16To9 = 16f / 9f;
        float ratio4To3 = 4f / 3f;

        // 実際の画面のアスペクト比を算出
        float dispAspectRatio = (float) dispWidth / (float) dispHeight;

        // 16:9と4:3のどちらにアスペクト比が近いかを計算
        float ratio = ratio16To9;
        // The >= sends a screen exactly midway between the two ratios to 4:3. Example: a 2340x1080
        // screen gives 2.167, which is 0.389 from 16:9 and 0.833 from 4:3, so 16:9 is kept.
        if (Math.abs(dispAspectRatio - ratio16To9) >= Math.abs(dispAspectRatio - ratio4To3)) {
            ratio = ratio4To3;
        }

        // bitmapの座標とディスプレイの座標の差を算出する
        float bitmapCoordinateScale = (float) bitmapHeight / (float) dispHeight;

        // distanceTop is a margin in screen pixels. Multiplying it by bitmapCoordinateScale
        // (bitmap height over the screen's short side, in both branches) turns it into bitmap
        // pixels.
        int startX;
        int startY;
        int cropWidth;
        int cropHeight;

        // 16:9か4:3にクロップする
        Bitmap cropBitmap;
        // 画像（bitmap）の縦サイズ、横サイズを取得し、短い方の辺を基準にクロップする大きさを決定する
        if (bitmapWidth < bitmapHeight) {
            // distanceTopと縦横比からクロップする幅と開始座標を求める
            startX = (int) (distanceTop * bitmapCoordinateScale);
            // The margin comes off both ends of the short edge, the long edge follows from the
            // ratio with integer division, and the crop is centred along it. Example: 16:9 screen,
            // 1080x1920 bitmap, distanceTop 60 gives scale 1.778, startX 106, cropWidth 868,
            // cropHeight 868*16/9 = 1543, startY (1920-1543)/2 = 188.
            cropWidth = bitmapWidth - startX * 2;
            // 縦横比に応じてクロップする高さを求め、クロップする開始座標を求める
            cropHeight = cropWidth * (ratio != ratio16To9 ? 4 : 16)
                    / (ratio != ratio16To9 ? 3 : 9);
            startY = (bitmapHeight - cropHeight) / 2;
        } else {
            // Landscape or square bitmaps lose the margin at top and bottom instead; the width is
            // derived from the ratio and centred horizontally.
            startY = (int) (distanceTop * bitmapCoordinateScale);
            cropHeight = bitmapHeight - startY * 2;
            cropWidth = cropHeight * (ratio != ratio16To9 ? 4 : 16)
                    / (ratio != ratio16To9 ? 3 : 9);
            startX = (bitmapWidth - cropWidth) / 2;
        }

        // 画像の回転を考慮しないbitmapをクロップする
        cropBitmap = Bitmap.createBitmap(bitmap, startX, startY, cropWidth, cropHeight);

        // isRecycleが指定されたとき、元画像を解放する
        if (isRecycle && (!bitmap.equals(cropBitmap))) {
            // createBitmap can hand back the source itself when the area covers it unchanged, so
            // the source is recycled only when a distinct bitmap came back. The isRecycled check
            // skips one that was already freed.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        return cropBitmap;

    }

    /**
     * 画像縮小
     *
     * @param bitmap Bitmap
     * @param newWidth int
     * @param newHeight int
     * @return Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            return null;
        }

        // 画像の横幅と縦幅を取得
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 拡大率を計算
        float scaleWidth = ((float) newWidth / width);
        float scaleHeight = ((float) newHeight / height);

        // Only a bitmap larger than the target on both axes is shrunk. If either ratio is 1 or
        // more, the same instance is returned, so callers cannot assume a new bitmap. Example:
        // 1920x1080 to 1440x810 gives 0.75 and 0.75 and is scaled.
        if (MINIMUM_SCALE_RATIO <= scaleWidth || MINIMUM_SCALE_RATIO <= scaleHeight) {
            /*
             * 等倍以上に拡大する必要はないため同じ画像を返却する
             */
            return bitmap;
        }

        // 行列を生成
        Matrix matrix = new Matrix();
        // The two factors are applied separately, so the output is newWidth x newHeight, with
        // filtering, even when the shapes differ.
        matrix.postScale(scaleWidth, scaleHeight);

        // 新しい画像を生成し、返却する
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 画像回転
     *
     * @param bitmap Bitmap
     * @param rotate float
     * @param isRecycle boolean
     * @return Bitmap
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float rotate, boolean isRecycle) {
        if (bitmap == null) {
            return null;
        }

        // 画像の横幅と縦幅を取得
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // createBitmap keeps the rotated result in view, so a turn of 90 or 270 degrees swaps the
        // width and height.
        matrix.setRotate(rotate);
        Bitmap rotatedImage = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);

        // 回転させた画像生成時に内部保持画像を開放する
        if (isRecycle && (!bitmap.equals(rotatedImage))) {
            // Same rule as cropToAspect: the source is recycled only when a different bitmap came
            // back.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        return rotatedImage;
    }

    /**
     * 実画面サイズが格納されたDisplayMetricsを取得する
     *
     * @param activity Activity
     * @return DisplayMetrics
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static DisplayMetrics getRealDisplayMetrics(Activity activity) {
        DisplayMetrics d = new DisplayMetrics();
        // getRealMetrics reports the full physical display, including areas behind system bars.
        // The aspect test in cropToAspect therefore uses the whole screen.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(d);
        return d;
    }

    /**
     * サイズ変換圧縮
     * @param bitmap Bitmap
     * @return byte[] jpegBytes
     */
    public static byte[] toCompressedJpegBytes(Bitmap bitmap) throws IOException {

        // Null input returns null. If the decode inside recompressJpeg fails, toJpegBytes receives
        // null and returns null too.
        byte[] jpegBytes;

        if (bitmap == null) {
            return null;
        }

        // HDサイズ変更
        bitmap = scaleToHdFrame(bitmap);

        // 再圧縮
        bitmap = recompressJpeg(bitmap, 200);

        // JPEGバイト列変換
        jpegBytes = toJpegBytes(bitmap);

        return jpegBytes;
    }

    /**
     * フレームサイズ計算
     * @param context Context
     * @param height 高さ
     * @param width 幅
     * @return map width, height格納
     */
    public static HashMap<String, Integer> calculateFrameSize(Context context, int height, int width) {
        // 長辺と短辺を求める
        int maxLength = (height < width) ? width : height;
        int minLength = (height < width) ? height : width;
        // 画面縦横比算出
        float dispAspectRatio = (float) maxLength / (float) minLength;
        // 16:9と4:3のどちらに近いかを判定する
        float ratio16To9 = 16f / 9f;
        float ratio4To3 = 4f / 3f;
        // The same 16:9-or-4:3 choice as cropToAspect, but taken from the given height and width
        // rather than the real display.
        float ratio = ratio16To9;
        if (Math.abs(dispAspectRatio - ratio16To9) >= Math.abs(dispAspectRatio - ratio4To3)) {
            ratio = ratio4To3;
        }
        // 高さを算出
        int frmHeight = minLength - 2
                * context.getResources().getInteger(R.integer.camera_frame_margin_top);
        // 幅を算出
        int frmWidth = maxLength
                - (maxLength - frmHeight * (ratio != ratio16To9 ? 4 : 16) / (ratio != ratio16To9 ? 3 : 9)) / 2 * 2;
        // 返却用map作成
        HashMap<String, Integer> viewSizeMap = new HashMap<>();
        // frmHeight is the short side less the margin resource on both sides. frmWidth is the long
        // side less its surplus over frmHeight*ratio, rounded down to an even number. Example:
        // 1920x1080 with a margin of 40 gives frmHeight 1000, 16000/9 = 1777, a surplus of 143
        // that becomes 142, and frmWidth 1778.
        viewSizeMap.put("width", frmWidth);
        viewSizeMap.put("height", frmHeight);
        return viewSizeMap;
    }

    /**
     * 縮小を行う画像倍率
     */
    private static final float MINIMUM_SCALE_RATIO = 1.0f;
}
