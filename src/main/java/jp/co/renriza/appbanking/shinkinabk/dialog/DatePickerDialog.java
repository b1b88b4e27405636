/*
 * Shows a date picker in a themed, frameless Dialog and reports either the picked date or a
 * cancel-button press to a DatePickerListener. The constructor builds the Dialog once. Each show
 * call inflates a fresh layout into it, fills in the title, start date and optional range, and
 * wires the two buttons, which call the listener and then dismiss. Dates come in as year, 1-based
 * month and day strings but go out with the DatePicker's 0-based month.
 */
package jp.co.renriza.appbanking.shinkinabk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Date;

import jp.co.renriza.appbanking.shinkinabk.R;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;

/**
 * DatePickerDialog
 */
public class DatePickerDialog {

    /**
     * コンテキスト
     */
    private Context context = null;

    /**
     * ダイアログ
     */
    private Dialog dialog = null;

    /**
     * リスナー
     */
    private DatePickerListener listener = null;

    /**
     * 日付入力ダイアログの日付選択部
     */
    private DatePicker datePicker = null;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     * @param listener リスナー
     */
    public DatePickerDialog(Context context, DatePickerListener listener) {
        this.context = context;
        this.listener = listener;
        this.dialog = new Dialog(context, R.style.style_dialog);
        // The back key and a touch outside both cancel the dialog. Those paths dismiss it without
        // calling onCancel, which only the cancel button triggers.
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setCancelable(true);
        // The transparent window background leaves only the inflated layout visible.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * show
     *
     * @param titleText タイトル
     * @param sendYyyyMmDd 初期表示日（年、月、日）
     * @param minDate 最小日
     * @param maxDate 最大日
     */
    public void show(String titleText, String[] sendYyyyMmDd, Date minDate, Date maxDate) {
        // コンテントレイアウト作成
        View contentLayout = LayoutInflater.from(this.context)
                .inflate(R.layout.dialog_datepicker, null);
        // ダイアログに追加
        this.dialog.setContentView(contentLayout);

        // ダイアログのタイトル設定
        if (!TextUtils.isEmpty(titleText)) {
            // An empty or null title leaves the layout's own title text in place.
            TextView title = (TextView) contentLayout
                    .findViewById(R.id.date_picker_title);
            title.setText(titleText);
        }

        // DatePickerの初期化
        datePicker = (DatePicker) contentLayout.findViewById(R.id.date_picker_calendar);
        // sendYyyyMmDd needs at least three numeric strings, or the index or parseInt throws. The
        // month is 1-based here, so "3" becomes picker month 2.
        int year = Integer.parseInt(sendYyyyMmDd[0]);
        int month = Integer.parseInt(sendYyyyMmDd[1]) - 1;
        int day = Integer.parseInt(sendYyyyMmDd[2]);
        datePicker.updateDate(year, month, day);
        // 最小日
        if (minDate != null) {
            // minDate and maxDate go to the picker as epoch milliseconds from getTime; a null
            // leaves that side open.
            datePicker.setMinDate(minDate.getTime());
        }
        // 最大日
        if (maxDate != null) {
            datePicker.setMaxDate(maxDate.getTime());
        }

        // キャンセルボタン
        Button cancelButton = (Button) contentLayout.findViewById(R.id.date_picker_cancel);
        cancelButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // The listener is told before dismiss; with no listener the dialog still closes.
                if (listener != null) {
                    listener.onCancel();
                }
                dialog.dismiss();
            }
        });

        // 設定ボタン
        Button setButton = (Button) contentLayout.findViewById(R.id.date_picker_set);
        setButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                if (listener != null) {
                    // getMonth is 0-based, so the month passed to onDateSet is one less than the
                    // month show received.
                    listener.onDateSet(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                }
                dialog.dismiss();
            }
        });

        // ダイアログ表示
        this.dialog.show();
    }

    /**
     * リスナー
     */
    public interface DatePickerListener {

        /**
         * セットイベントハンドラ
         *
         * @param year int
         * @param month int
         * @param dayOfMonth int
         */
        void onDateSet(int year, int month, int dayOfMonth);

        /**
         * Called only from the cancel button, before the dialog is dismissed.
         */
        void onCancel();
    }

}
