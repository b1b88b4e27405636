/*
 * Supplies one list row per string in items for the screen that sets specific push dates, and
 * reuses row views through a ViewHolder kept as each view's tag. Row 0 is a header row with a bold
 * label and a delete icon. Every other row shows the label with its position appended and, when
 * its item is not empty, the date string followed by a suffix text. Tapping the icon on row 0
 * records an event, blanks every item from index 1 on and redraws the list. The constructor keeps
 * the caller's list reference rather than a copy, so the caller's list holds these changes.
 */
package jp.co.renriza.appbanking.shinkin.android.state.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.PushDataSettingActivity;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.okashin.appbanking.R;

/**
 * 「特定の日時を指定」adapter
 */
public class PushDataAdapter extends BaseAdapter {

    /**
     * Index 0 belongs to the header row and its value is never displayed; from index 1 on, each
     * entry is a date string, and "" means no date is set for that row.
     */
    public ArrayList<String> items;
    private PushDataSettingActivity activity;

    /**
     * コンストラクタ
     *
     * @param activity PUSH受信設定を行う日時指定の設定画面
     * @param items    設定した日付一覧
     */
    public PushDataAdapter(PushDataSettingActivity activity, ArrayList<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id names a row slot rather than a particular date.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final String item = (String) getItem(position);
        ViewHolder holder;
        // A view is inflated only when the list has no recycled view to offer; otherwise the
        // holder stored as its tag saves repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.item_data_setting, null);
            // 日付設定レイアウト
            holder.dataSetLayout = (RelativeLayout) convertView.findViewById(R.id.data_set);
            // 日付設定ラベル
            holder.labelView = (TextView) convertView.findViewById(R.id.label_data);
            // 日付削除アイコン
            holder.migrateIcon = (ImageView) convertView.findViewById(R.id.data_migrate);
            // 設定された特定日付を表示するTextviwe
            holder.specifyDayView = (TextView) convertView.findViewById(R.id.specify_day);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 設定した日時
        // 先頭位置の場合
        if (position == 0) {
            // レイアウトを更新
            holder.dataSetLayout.setBackgroundResource(R.color.white);
            // ラベルを表示と使用アイコンを更新
            holder.labelView.setText(R.string.push_setting_data);
            holder.labelView.getPaint().setFakeBoldText(true);
            holder.migrateIcon.setImageResource(R.drawable.delete_small);
            holder.specifyDayView.setText("");
        }
        // 先頭位置以外の場合
        else {
            // 先頭位置以外の日時設定ラベルを更新
            String nStr = activity.getResources().getString(R.string.push_setting_data);
            // The row number is appended to the label text, so position 2 shows the label followed
            // by "2".
            holder.labelView.setText(nStr + position);
            // An empty string marks an unset date, so the row shows no text instead of the suffix
            // alone.
            if (!"".equals(item)) {
                //日時を表示する
                holder.specifyDayView.setText(item + activity.getResources().getString(R.string.push_setting_description_2));
            } else {
                holder.specifyDayView.setText("");
            }
        }
        // A new listener replaces the previous one on every bind, so the captured position always
        // matches the row the recycled view now shows; only row 0 reacts to the tap.
        holder.migrateIcon.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // 先頭位置の削除アイコンを押下の場合　日時を削除する
                if (position == 0) {
                    //画面名を送信
                    ScreenNames.trackEvent(activity, ScreenNames.screenNameOf(activity
                            .getClass()), ScreenNames.HizukeAction.hizukeDelete.name());
                    // Starts at 1 so the header entry stays; the list keeps its size, so the rows
                    // remain and simply show empty date text.
                    for (int i = 1; i < items.size(); i++) {
                        items.set(i, "");
                    }
                    // Redraws every row so that the blanked dates disappear from the screen.
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * ビューホルダー
     */
    static class ViewHolder {
        /**
         * 日付設定レイアウト
         */
        private RelativeLayout dataSetLayout;
        /**
         * 日付設定ラベル
         */
        private TextView labelView;
        /**
         * 日付削除アイコン
         */
        private ImageView migrateIcon;
        /**
         * 　設定された特定日付を表示するTextviwe
         */
        private TextView specifyDayView;
    }
}
