/*
 * Shows a passbook entry's memo in an editable field and passes a changed memo back to the hosting
 * Activity. The constructor stores the context, the item and the list position. onCreate calls
 * setupViews, which tracks the screen, loads the memo, blocks the Enter key and wires the OK and
 * cancel buttons. OK turns newlines into spaces and compares the result with the loaded memo. An
 * unchanged memo closes the dialog; a changed one is passed with the position to
 * ResultCallback.onResult when the context is an Activity implementing ResultCallback.
 */
package jp.co.renriza.appbanking.shinkin.android.dialog.passbook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkin.android.entity.PassbookDetailItem;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.passbook.callback.ResultCallback;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.okashin.appbanking.R;

/**
 * 通帳メモ閲覧ダイアログ.<br>
 * <br>
 */
public class PassbookMemoDialog extends Dialog {

    /**
     * コンテキスト.
     */
    private Context context;

    /**
     * Assigned in setupViews and read by both button listeners when they track events.
     */
    private String screenId;

    /**
     * アイテム.
     */
    private PassbookDetailItem detailItem;

    /**
     * リスト位置.
     */
    private int position;

    /**
     * メモ編集の欄
     */
    private EditText memoEdit;

    /**
     * 前画面から渡ってきたmemoのテキスト
     */
    private String originalMemo;

    /**
     * コンストラクタ.
     *
     * @param context  コンテキスト情報
     * @param detailItem 明細詳細画面表示情報
     * @param position  リスト位置
     */
    public PassbookMemoDialog(Context context, PassbookDetailItem detailItem, int position) {
        super(context, R.style.style_dialog);
        this.context = context;
        this.detailItem = detailItem;
        this.position = position;
        // detailItem.toString() is called here, so a null item throws when the dialog is
        // constructed.
        AppLogger.info(PassbookMemoDialog.class.toString(), "通帳メモ閲覧画面item内容:" + detailItem.toString());
    }

    /**
     * 画面初期化.<br>
     */
    private void setupViews() {
        // screenId is set before any listener is attached, and both listeners read it when
        // tracking.
        screenId = ScreenNames.screenNameOf(PassbookMemoDialog.class);
        ScreenNames.trackScreenLoad(context, screenId);

        // ダイアログ上でソフトキーボードを表示できるようにする
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // 画面をセット
        setContentView(R.layout.dialog_passbook_memo_browse);

        // 画面のダイアログ以外の領域をタッチしたらクローズしない
        setCanceledOnTouchOutside(false);
        // 戻るキーを無効にする
        setCancelable(false);
        memoEdit = (EditText) findViewById(R.id.et_memo_content);
        ViewUtils.hideCursors(memoEdit);
        // メモテキストを保存
        originalMemo = detailItem.getMemo() == null ? "" : detailItem.getMemo();
        // originalMemo, with null mapped to empty, is the baseline the OK button compares against,
        // so that comparison never involves null.
        memoEdit.setText(originalMemo);
        // Returning true for an Enter key event consumes it. Editor actions that arrive with a
        // null event are not consumed.
        memoEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // ダイアログの EnterKeyは無効にする
                return (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
            }
        });

        TextView btnOk = (TextView) findViewById(R.id.confirm);
        TextView btnNg = (TextView) findViewById(R.id.cancel);

        btnOk.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                ScreenNames.trackEvent(context, screenId, ScreenNames.CancelOkAction.ok.name());
                // 入力内容の改行を空白に置き換える
                String currentMemo = memoEdit.getText().toString().replace("\n", " ");
                // Newlines become spaces before the comparison. For example, an original "a b" and
                // a typed "a\nb" both read "a b", so the dialog just closes with no callback. When
                // the memo has changed, this listener does not dismiss the dialog, and nothing
                // happens unless the context is an Activity implementing ResultCallback.
                if (originalMemo.equals(currentMemo)) {
                    // メモの内容について画面表示前後で変更がない場合
                    AppLogger.info(getClass().toString(), "メモの内容について画面表示前後で変更がない場合");
                    // ダイアログクローズ
                    dismiss();
                } else {
                    // インタフェースを実装しているActivityのみonResultメソッドを実行
                    if ((context instanceof Activity) && (context instanceof ResultCallback)) {
                        ((ResultCallback) context).onResult(currentMemo, PassbookMemoDialog.this.position);
                    }

                }

            }

        });
        btnNg.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                ScreenNames.trackEvent(context, screenId, ScreenNames.CancelOkAction.cancel.name());
                // Cancel discards any edit and closes without calling the callback.
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // setupViews comes after super.onCreate, so setContentView runs during creation.
        setupViews();
    }

}
