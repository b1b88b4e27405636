// Stand-in for the push SDK's message screen (jp.quavalor.popinfo.sdk, served by no registry): one
// message of the local list, which it marks read.
package jp.quavalor.popinfo.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import jp.quavalor.popinfo.sdk.manager.SdkManager;

import org.json.JSONObject;

public class PopinfoMessageView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(SdkManager.getText(this, "popinfo_message_header"));
        long messageId = getIntent().getLongExtra(SdkManager.EXTRA_MESSAGE_ID, 0);
        JSONObject message = SdkManager.readMessage(this, messageId);
        TextView textView = new TextView(this);
        if (message == null) {
            textView.setText(SdkManager.getText(this, "popinfo_message_not_found"));
        } else {
            textView.setText(message.optString("title") + "\n\n" + message.optString("content"));
            PopinfoUiUtils.clearNotification(this, messageId);
        }
        setContentView(textView);
    }
}
