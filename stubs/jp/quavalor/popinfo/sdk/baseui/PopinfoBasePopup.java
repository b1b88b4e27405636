// Stand-in for the push SDK's popup base screen (jp.quavalor.popinfo.sdk, served by no registry).
// The SDK opens the app's subclass (string popinfo_class_popup) for a received push, with the
// message and its payload (the push's data as extras).
package jp.quavalor.popinfo.sdk.baseui;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;

import java.util.Collections;

import jp.quavalor.popinfo.sdk.Popinfo;
import jp.quavalor.popinfo.sdk.data.PopinfoEventItem;
import jp.quavalor.popinfo.sdk.manager.SdkManager;

public abstract class PopinfoBasePopup extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyguardManager keyguard = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        onInitialized(keyguard != null && keyguard.isKeyguardLocked(), getMessageId(),
                getIntent().getStringExtra(SdkManager.EXTRA_BODY), getIntent().getStringExtra(SdkManager.EXTRA_ICON_URL));
    }

    protected abstract void onInitialized(boolean isLockScreen, long messageId, String body, String iconUrl);

    protected Intent getPopinfoPayload() {
        Intent payload = getIntent().getParcelableExtra(SdkManager.EXTRA_PAYLOAD);
        return payload == null ? new Intent() : payload;
    }

    /** Records that the user opened the push from the popup. */
    protected void trackEventPushOpen() {
        Popinfo.trackEvent(this, "push.open",
                Collections.singletonList(new PopinfoEventItem("messageId", String.valueOf(getMessageId()))));
    }

    private long getMessageId() {
        return getIntent().getLongExtra(SdkManager.EXTRA_MESSAGE_ID, 0);
    }
}
