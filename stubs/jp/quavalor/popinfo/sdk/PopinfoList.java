// Stand-in for the push SDK's message list screen (jp.quavalor.popinfo.sdk, served by no
// registry): the local messages, newest first, unread ones marked; a tap opens the message.
package jp.quavalor.popinfo.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quavalor.popinfo.sdk.manager.SdkManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class PopinfoList extends Activity {

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(SdkManager.getText(this, "popinfo_list_header"));
        listView = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText(SdkManager.getText(this, "popinfo_list_no_messages"));
        listView.setEmptyView(empty);
        setContentView(listView);
        addContentView(empty, new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT,
                ListView.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onResume() {
        super.onResume();
        JSONArray messages = SdkManager.getMessages(this);
        final List<Long> ids = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        for (int i = messages.length() - 1; i >= 0; i--) {
            JSONObject message = messages.optJSONObject(i);
            ids.add(message.optLong("id"));
            lines.add((message.optBoolean("read") ? "" : "● ") + message.optString("title"));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        listView.setOnItemClickListener((parent, view, position, id) ->
                PopinfoUiUtils.showMessageView(this, ids.get(position)));
    }
}
