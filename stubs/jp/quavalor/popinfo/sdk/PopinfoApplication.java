// Stand-in for the push SDK's Application base class (jp.quavalor.popinfo.sdk, served by no
// registry). The app starts the SDK itself (Popinfo.setToken, Popinfo.start).
package jp.quavalor.popinfo.sdk;

import android.app.Application;

public class PopinfoApplication extends Application {
}
