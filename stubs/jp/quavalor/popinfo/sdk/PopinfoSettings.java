// Stand-in for the push SDK's settings screen (jp.quavalor.popinfo.sdk, served by no registry).
// The app only tells it apart from its own screens; nothing opens it.
package jp.quavalor.popinfo.sdk;

import android.app.Activity;

public class PopinfoSettings extends Activity {
}
