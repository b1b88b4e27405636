/*
 * Lets the user choose up to four push-notification days, starting from a list passed in under the
 * "setDayList" extra. That list is padded to four entries with "" and copied into dayListItems
 * behind a "" row at index 0, so list positions 1 to 4 match the day slots. Tapping a slot opens a
 * list dialog of day options and writes the choice into that slot. The set button rejects
 * duplicate non-empty days; otherwise it removes the leading row and returns the slots as
 * RESULT_OK under the same extra key. Close and back compare against the original through
 * isChanged and ask before discarding edits.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.entity.ArrayEntity;
import jp.co.renriza.appbanking.shinkin.android.state.adapter.PushDataAdapter;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.dialog.listener.OnItemSelectListener;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ItemClickGuardListener;
import jp.co.okashin.appbanking.R;

/**
 * プッシュ通知設定日の設定Activity
 * PushDataSettingActivity
 */
public class PushDataSettingActivity extends BaseAppActivity  {

    private ListView dayListView;
    private Button setButton;
    private TextView titleText;
    private RelativeLayout closeButton;
    private Context context;
    private PushDataAdapter adapter;
    /**
     * The original days padded to four; it is the baseline for isChanged, which sorts it in place.
     */
    private ArrayList<String> selectedDays;
    /**
     * The edited rows shown by the adapter. Index 0 holds a "" placeholder that is not a day slot,
     * so code that removes it has to put it back if the screen stays open.
     */
    private ArrayList<String> dayListItems;
    private ArrayList<String> dayOptions;

    @Override
    public void initViews() {
        context= this;
        // This is null when the extra is absent; G0Items replaces null with an empty list.
        selectedDays = getIntent().getStringArrayListExtra("setDayList");
        dayListItems = new ArrayList<>();
        // The padding has to happen here, before setupListeners copies selectedDays into the
        // displayed list.
        G0Items();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_push_data_setting);

        isVisible = true;

        dayListView = findViewById(R.id.data_list);
        setButton = findViewById(R.id.set_btn);
        titleText = findViewById(com.google.firebase.R.id.title);
        closeButton = findViewById(R.id.close_btn);

        titleText.setText(R.string.push_data_setting_title);

        // プッシュ通知日データ
        dayOptions = ArrayEntity.getDayList();
    }

    @Override
    public void setupListeners() {
        // 選択済みの日付リストと文字を追加
        dayListItems.addAll(selectedDays);
        // The leading "" row shifts the days to positions 1 and up, which the item-click handler
        // relies on.
        dayListItems.add(0, "");

        // ListViewの引数を作成
        adapter = new PushDataAdapter(PushDataSettingActivity.this, dayListItems);
        // ListViewを表示
        dayListView.setAdapter(adapter);
    }

    /**
     *「戻る」ボタン押下時の処理
     */
    @Override
    public void onBackPressed() {
        // プッシュ通知日データが変更されているか確認
        // 変更されている
        if (isChanged()) {
            // Back with unsaved edits asks for confirmation instead of closing.
            showDiscardConfirmDialog();
        // 変更されていない
        } else {
            super.onBackPressed();
        }
    }

    /**
     * アイテムを作成する
     */
    private void G0Items() {
        // Pads selectedDays to four entries. For example, ["5","20"] gives initNum 2, and the loop
        // adds two "" to make ["5","20","",""]. A null list becomes four "". A list of six or more
        // gets initNum 4, so nothing is added and nothing is trimmed.
        int initNum = 0;
        if (selectedDays == null) {
            // 初期化する
            selectedDays = new ArrayList<>();
        } else {
            // 選択済みのアイテムサイズ
            int size = selectedDays.size();
            // アイテムの個数は4未満の場合
            if (size < 4) {
                initNum = selectedDays.size();
            } else {
                initNum = 4;
            }
        }

        // 4件になるまで空欄を追加する
        for (int i = initNum; i < 4; i++) {
            selectedDays.add("");
        }
    }

    /**
     * 選択済みの日付から変更されているか確認する
     */
    private boolean isChanged() {
        // 日付設定未選択のクリア
        dayListItems.remove(0);
        // 変更されているか確認するフラグ
        boolean flag = false;
        int size = selectedDays.size();
        // アイテムの数量が同じかどうかチェックする
        if (size == dayListItems.size()) {
            // ソートする
            Collections.sort(selectedDays);
            // Both lists are sorted in place, so the comparison ignores order: ["20","5","",""]
            // against ["","","5","20"] counts as unchanged. A side effect is that the shown rows
            // become sorted after Cancel.
            Collections.sort(dayListItems);
            // 文字が同じかどうかチェックする
            for (int i = 0; i < selectedDays.size(); i++) {
                if (!(selectedDays.get(i)).equals(dayListItems.get(i))) {
                    // 表示変更あるフラグを追加する
                    flag = true;
                }
            }
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * The OK button discards the edits by returning RESULT_CANCELED and closing. Cancel keeps the
     * screen open and restores the placeholder row.
     */
    private void showDiscardConfirmDialog() {
        Message message = new Message();
        message.setMessageTitle("確認");
        message.setMessageContent(getString(R.string.I_A05_01_006));
        ClickGuardListener okClickGuard = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // ダイアログ閉じる
                AlertDialogHelper.getDialog().dismiss();
                setResult(RESULT_CANCELED);
                finish();
                overridePendingTransition(0, 0);
            }
        };
        ClickGuardListener cancelClickGuard = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                // 先頭の空欄を戻す
                dayListItems.add(0, "");
            }
        };
        AlertDialogHelper.showMessageWithButtons(context, message, okClickGuard, cancelClickGuard, true);
    }

    @Override
    public void setupLayout() {

        dayListView.setOnItemClickListener(new ItemClickGuardListener() {

            @Override
            public void onValidItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // 日付設定ボタンの場合
                if (position != 0) {
                    // トラッキング
                    ScreenNames.trackEvent(context, screenId, ScreenNames.HizukeAction.hizukeSettei.name());
                    AlertDialogHelper.showListDialog(context,getString(R.string.push_data_setting_day_set), dayOptions, new OnItemSelectListener() {

                        @Override
                        public void onSelected(String selectedVal) {
                            if (!"".equals(selectedVal)) {
                                // The text of the push_setting_description_2 string is removed
                                // from the chosen label before it is stored in the slot.
                                selectedVal = selectedVal.replace(getString(R.string.push_setting_description_2), "");
                            }
                            // The position can be used directly as the index because the
                            // placeholder occupies index 0.
                            dayListItems.set(position, selectedVal);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });

        closeButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // トラッキング
                ScreenNames.trackEvent(context, screenId, ScreenNames.HizukeAction.close.name());
                // プッシュ通知日データが変更されているか確認
                // 変更されている
                if (isChanged()) {
                    showDiscardConfirmDialog();
                // 変更されていない
                } else {
                    // Nothing was edited, so the screen closes with RESULT_CANCELED and no dialog.
                    setResult(RESULT_CANCELED);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        });

        setButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // トラッキング
                ScreenNames.trackEvent(context, screenId, ScreenNames.HizukeAction.settei.name());
                // アイテムの値が重複されているかチェックするフラグ
                boolean flag = false;
                // アイテムループ
                for (int i = 0; i < dayListItems.size(); i++) {
                    // Compares each pair of rows once. Empty slots, including the placeholder, may
                    // repeat, but any repeated non-empty day sets the flag; for example
                    // ["","5","20","5",""] is rejected. The break leaves only the inner loop.
                    int j = i + 1;
                    for(; j < dayListItems.size(); j++) {
                        // アイテムが重複されている場合
                        if ((dayListItems.get(i)).equals(dayListItems.get(j)) && !"".equals(dayListItems.get(i))) {
                            flag = true;
                            break;
                        }
                    }
                }
                // アイテムの値が重複されている場合
                if (flag) {
                    // エラーダイアログ表示する
                    Message message = new Message();
                    message.setMessageContent(getString(R.string.W_A01_03_005));
                    // The screen stays open with the placeholder still in place, so the user can
                    // change the duplicate day.
                    AlertDialogHelper.showMessage(context, message, null);
                } else {
                    // 未入力のクリア
                    dayListItems.remove(0);
                    // 設定結果データのインテントを作成する
                    Intent intent = new Intent();
                    // 設定日データを追加する
                    intent.putExtra("setDayList", dayListItems);
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        });
    }
}
