/*
 * Contract for a source that supplies a title string and a Bitmap on request.
 */
package jp.co.renriza.appbanking.shinkinrav.callback;

import android.graphics.Bitmap;

public interface ImageProvider {

    String getTitle();
    Bitmap getBitmap();
}
