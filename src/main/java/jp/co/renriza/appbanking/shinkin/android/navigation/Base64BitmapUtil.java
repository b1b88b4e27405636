/*
 * Turns a Base64 string into a Bitmap, returning null instead of throwing when there is nothing to
 * decode or decoding fails.
 */
package jp.co.renriza.appbanking.shinkin.android.navigation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.FileUtils;

/**
 * Base64To Bitmap 工具类
 */
public class Base64BitmapUtil extends FileUtils {


    public static Bitmap decodeBitmap(String base64String) {

        // Null and "" both return null before any decoding is attempted.
        if (TextUtils.isEmpty(base64String)){
            return null;
        }
        Bitmap bitmap = null;
        try {
            // Malformed Base64 makes Base64.decode throw, which is logged and ends in null; bytes
            // that are not an image make decodeByteArray return null without throwing.
            byte[] bitmapArray = Base64.decode(base64String, Base64.NO_WRAP);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            AppLogger.error("convertString2BitmapError:", e.getMessage());
        }
        return bitmap;
    }

}
