// Stand-in for the push SDK's utilities (jp.quavalor.popinfo.sdk, served by no registry): the
// unread count of the local message list, the device's last location, a popup's icon.
package jp.quavalor.popinfo.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import jp.quavalor.popinfo.sdk.common.PLog;
import jp.quavalor.popinfo.sdk.manager.SdkManager;

import org.json.JSONArray;

public class PopinfoUtils {

    public static int getUnreadMessagesCount(Context context) {
        JSONArray messages = SdkManager.getMessages(context);
        int count = 0;
        for (int i = 0; i < messages.length(); i++) {
            if (!messages.optJSONObject(i).optBoolean("read")) {
                count++;
            }
        }
        return count;
    }

    /** The newest last-known location, or null when the user refused location or none is known. */
    public static Location getLatestLocation(Context context) {
        if (!SdkManager.isEnabled(context, "location")) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location latest = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (latest == null || location.getTime() > latest.getTime())) {
                    latest = location;
                }
            }
        } catch (SecurityException e) {
            PLog.e("location: " + e);
        }
        return latest;
    }

    /** The app's icon, replaced by the image at iconUrl once it has loaded. */
    public static void setIcon(Context context, final ImageView imageView, final String iconUrl) {
        imageView.setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        if (TextUtils.isEmpty(iconUrl)) {
            return;
        }
        new Thread(() -> {
            try (InputStream in = new URL(iconUrl).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    imageView.post(() -> imageView.setImageBitmap(bitmap));
                }
            } catch (IOException e) {
                PLog.e("icon: " + e);
            }
        }).start();
    }
}
