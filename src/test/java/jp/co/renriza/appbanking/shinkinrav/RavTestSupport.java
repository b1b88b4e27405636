package jp.co.renriza.appbanking.shinkinrav;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinrav.callback.ImageProvider;
import jp.co.renriza.appbanking.shinkinrav.callback.RetainedAssetsListener;
import jp.co.renriza.appbanking.shinkinrav.core.RavSession;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;

/**
 * The retained assets module's hooks as SBApplication.setupRavNavigation sets them. Its logo is the
 * app's navi_logo drawable, not on main yet: a blank bitmap stands for it here.
 */
public final class RavTestSupport {

    private RavTestSupport() {
    }

    public static void hookUp(Context appContext) {
        RavSession.getInstance().setRequestHandler(new ImageProvider() {
            @Override
            public String getTitle() {
                return "#" + TextFormatter.getHexColor(appContext, R.color.theme_color);
            }

            @Override
            public Bitmap getBitmap() {
                return Bitmap.createBitmap(120, 32, Bitmap.Config.ARGB_8888);
            }
        });
        RavSession.getInstance().setFilterData(new RetainedAssetsListener() {
            @Override
            public void handleResult(CheckResult checkResult, Activity activity, boolean z) {
                if (!z) {
                    activity.finish();
                }
            }
        });
    }
}
