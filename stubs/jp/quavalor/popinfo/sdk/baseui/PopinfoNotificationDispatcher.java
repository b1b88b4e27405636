// Stand-in for the push SDK's notification tap screen (jp.quavalor.popinfo.sdk, served by no
// registry): hands the tapped message to the app's callback (onInfoTapAction) and closes.
package jp.quavalor.popinfo.sdk.baseui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import jp.quavalor.popinfo.sdk.manager.SdkManager;

public class PopinfoNotificationDispatcher extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent payload = getIntent().getParcelableExtra(SdkManager.EXTRA_PAYLOAD);
        if (payload == null) {
            payload = new Intent();
        }
        SdkManager.getCallback(this).onInfoTapAction(this,
                getIntent().getLongExtra(SdkManager.EXTRA_MESSAGE_ID, 0), payload.getStringExtra("link_url"), payload);
        finish();
    }
}
