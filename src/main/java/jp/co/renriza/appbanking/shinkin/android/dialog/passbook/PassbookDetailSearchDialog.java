/*
 * A modal search form that collects a date range, a category, an amount range and two free-text
 * fields. The constructor only splits the '#'-joined condition string into seven text fields.
 * onCreate then calls setUpViews, which inflates the layout, copies those fields into the views
 * and wires every listener. After that the views hold the live state: the pickers and the dropdown
 * write into them, and the search button reads them back. It strips '/' from the dates, maps the
 * category label to a code and hands the seven values to the hosting context when it implements
 * SearchListener. The Date fields and the year/month/day arrays only seed and feed the two date
 * pickers, and the clear button resets them together with the views.
 */
package jp.co.renriza.appbanking.shinkin.android.dialog.passbook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import jp.co.renriza.appbanking.shinkin.android.navigation.PopupHelper;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.view.BottomDatePickerDialog;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.KeyboardUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.dialog.DatePickerDialog.DatePickerListener;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ItemClickGuardListener;
import jp.co.okashin.appbanking.R;

/**
 * The parsed *Text fields below only seed the views once. The search button reads the views, not
 * these fields, so a change made in the form never flows back into them.
 */
public class PassbookDetailSearchDialog extends Dialog {

    /**
     * コンテキスト
     */
    private Context context;
    /**
     * 検索ボタン
     */
    private TextView searchButton;
    /**
     * 開始日ビュー
     */
    private TextView startDateView;
    /**
     * 終了日ビュー
     */
    private TextView endDateView;
    /**
     * カテゴリレイアウト
     */
    private LinearLayout categoryLayout;
    /**
     * カテゴリビュー
     */
    private TextView categoryView;
    /**
     * 最低金額
     */
    private EditText amountMinInput;
    /**
     * 最高金額
     */
    private EditText amountMaxInput;
    /**
     * 摘要
     */
    private EditText abstractInput;
    /**
     * 目印
     */
    private EditText memoInput;
    /**
     * クリアボタン
     */
    private TextView clearButton;
    /**
     * カテゴリ選択リスト
     */
    private ArrayList<String> categoryOptions;
    /**
     * 大元の開始日
     */
    private Date earliestDate;
    /**
     * 基準日付（フォーマット：yyyy-MM-dd HH:mm:ss）
     */
    private String baseDateText = "";
    /**
     * 開始日付（フォーマット：yyyyMMdd）
     */
    private String startDateText = "";

    /**
     * 終了日付（フォーマット：yyyyMMdd）
     */
    private String endDateText = "";

    /**
     * カテゴリコード(入出金区分：0:未設定、1:入金、2:出金)
     */
    private String categoryCode = "";

    /**
     * 金額＿最小
     */
    private String amountMinText = "";

    /**
     * 金額＿最大
     */
    private String amountMaxText = "";

    /**
     * 摘要
     */
    private String abstractText = "";

    /**
     * 目印
     */
    private String memoText = "";

    /**
     * 検索条件のパラメータ #で区切る
     * 開始日#終了日#カテゴリ#金額1#金額2#摘要#目印
     */
    private String searchParams = "";

    /**
     * 基準日付
     */
    private Date baseDate;
    /**
     * 開始日
     */
    private Date startDate;
    /**
     * 終了日
     */
    private Date endDate;
    /**
     * 開始日パラメータ（yyyy,mm,dd）
     */
    private String[] startDateParts;
    /**
     * 終了日パラメータ（yyyy,mm,dd）
     */
    private String[] endDateParts;
    /**
     * 右サイドレイアウト
     */
    private RelativeLayout rightLayout;

    /**
     * Set at the start of setUpViews and passed with every tracked event from the search, close
     * and clear buttons.
     */
    private String screenId;

    //========================================= 検索リスナー定義 ===================================
    /**
     * 検索リスナー定義
     */
    public interface SearchListener {
        /**
         * Arguments arrive in the same order as the '#' string the constructor parses. Dates are
         * yyyyMMdd or empty, the category is "0", "1" or "2", and the amounts and texts are the
         * raw field contents.
         */
        void onSearch(String pStartDate, String pEndDate, String pCategory, String pAmountMin, String pAmountMax,
                      String pAbstract, String pMemo);
    }

    //========================================= 初期処理 ===========================================
    /**
     * コンストラクタ
     *
     * @param context       コンテキスト
     * @param searchParamsx 検索条件のパラメータ（#区切り）
     * @param baseDate      基準日付（yyyy-MM-dd HH:mm:ss）
     */
    public PassbookDetailSearchDialog(Context context, String searchParamsx, String baseDate) {
        // Views are not created here, because setContentView runs only in setUpViews from
        // onCreate. Any field holding a view stays null until the dialog is first shown.
        super(context, R.style.style_dialog);
        this.context = context;
        // A non-empty string must hold at least seven '#'-separated fields, read by index 0 to 6
        // and trimmed. searchParams keeps the raw string and later serves as the flag for whether
        // setUpViews pre-fills the views.
        if (!TextUtils.isEmpty(searchParamsx)) {
            searchParams = searchParamsx;
            String[] paramArray = searchParams.split("#");
            // 開始日
            startDateText = paramArray[0].trim();
            // 終了日
            endDateText = paramArray[1].trim();
            // 入出金区分
            categoryCode = paramArray[2].trim();
            // 最小金額
            amountMinText = paramArray[3].trim();
            // 最大金額
            amountMaxText = paramArray[4].trim();
            // 摘要
            abstractText = paramArray[5].trim();
            // 目印
            memoText = paramArray[6].trim();
        }

        // 基準日付（フォーマット：yyyy-MM-dd HH:mm:ss）
        this.baseDateText = baseDate;
    }

    //========================================= 内部処理 ===========================================
    /**
     * 初期設定
     */
    private void setUpViews() {
        // 画面ＩＤを取得
        this.screenId = ScreenNames.screenNameOf(PassbookDetailSearchDialog.class);
        // 画面表示を記録
        ScreenNames.trackScreenLoad(this.context, this.screenId);

        // ダイアログ幅指定
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Fixes the dialog width at 420dp, converted to pixels by DateUtils.dpToPx. setAttributes
        // must follow so the window picks up the changed params.
        lp.width = DateUtils.dpToPx(this.context, 420);
        getWindow().setAttributes(lp);
        // 入力欄でキーボードを使えるようにする
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // 画面の表示
        setContentView(R.layout.dialog_passbook_detail_search);
        // タッチで消せないようにする
        this.setCanceledOnTouchOutside(false);
        // ボタンで消せないようにする
        this.setCancelable(false);

        // With back-key and outside-touch cancelling disabled above, the listeners on this layout
        // and on the search button are this class's only calls to dismiss.
        this.rightLayout = this.findViewById(R.id.layout_right);

        this.searchButton = this.findViewById(R.id.tv_search);
        this.startDateView = this.findViewById(R.id.tv_date_start);
        this.endDateView = this.findViewById(R.id.tv_date_end);
        this.categoryLayout = this.findViewById(R.id.ll_category);
        this.categoryView = this.findViewById(R.id.tv_category);
        this.amountMinInput = this.findViewById(R.id.et_money1);
        this.amountMaxInput = this.findViewById(R.id.et_money2);
        this.abstractInput = this.findViewById(R.id.et_abstract);
        this.memoInput = this.findViewById(R.id.et_memo);
        this.clearButton = this.findViewById(R.id.tv_clear);

        ViewUtils.hideCursors(this.amountMinInput, this.amountMaxInput, this.abstractInput, this.memoInput);

        // キーボード完了ボタン設定
        this.setUpKeyboardDone(this.amountMinInput, this.amountMaxInput, this.abstractInput, this.memoInput);

        // カテゴリ選択リストのセット
        this.categoryOptions = new ArrayList<>();
        // List positions line up with the codes: position 0 is the empty label, which
        // toCategoryCode turns into "0", and positions 1 and 2 turn into "1" and "2".
        this.categoryOptions.add("");
        this.categoryOptions.add("入金");
        this.categoryOptions.add("出金");

        // 検索条件がある場合に、TextViewにセットする
        if (!TextUtils.isEmpty(searchParams)) {
            // Stored yyyyMMdd texts are shown as yyyy/MM/dd. Every later reader strips "/" again
            // to get back the compact form.
            this.startDateView.setText(DateUtils.convertDateString(this.startDateText, "yyyyMMdd", "yyyy/MM/dd", false));
            this.endDateView.setText(DateUtils.convertDateString(this.endDateText, "yyyyMMdd", "yyyy/MM/dd", false));
            // An unknown code, like "0", shows as an empty label. A search without touching the
            // dropdown therefore sends "0".
            this.categoryView.setText(toCategoryLabel(this.categoryCode));
            this.amountMinInput.setText(this.amountMinText);
            this.amountMaxInput.setText(this.amountMaxText);
            this.abstractInput.setText(this.abstractText);
            this.memoInput.setText(this.memoText);
        }

        // 10年前の日付
        this.earliestDate = DateUtils.parseDateString(DateUtils.addYears(baseDateText, -10));
        // 基準日付
        this.baseDate = DateUtils.parseDate(baseDateText, "yyyy-MM-dd HH:mm:ss");

        // 開始日コンポーネント
        final String strTemp1 = DateUtils.removeMatches(startDateView.getText().toString(), "/");
        // The start picker's initial year/month/day come from the displayed start date if there is
        // one, otherwise from baseDate.
        if (!TextUtils.isEmpty(strTemp1)) {
            // 入力済みの開始日 (yyyyMMdd)
            this.startDateParts = DateUtils.splitDateString(strTemp1);
        } else {
            // 未入力の場合は基準日付
            this.startDateParts = DateUtils.splitDate(this.baseDate);
        }
        // Each tap opens a new picker that starts at the current startDateParts. Every time it is
        // handed the same earliestDate/baseDate pair.
        this.startDateView.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // 日付選択のダイアログを作る
                new BottomDatePickerDialog(context, new DatePickerListener() {
                    // month is zero-based, so it gets +1 and two digits: year Y, month 0 and day 7
                    // give Y + "01" + "07". endDateTemp is built the same way and holds the same
                    // yyyyMMdd text.
                    @Override
                    public void onDateSet(int year, int month, int day) {
                        // yyyyMMdd
                        String startDate = (year + StringUtils.toTwoDigits(month + 1) + StringUtils.toTwoDigits(day));
                        // yyyyMMdd
                        String endDateTemp = (year + StringUtils.toTwoDigits(month + 1) + StringUtils.toTwoDigits(day));
                        // yyyy/MM/dd
                        String strTemp = DateUtils.convertDateString(startDate, "yyyyMMdd", "yyyy/MM/dd", false);
                        startDateView.setText(strTemp);

                        // 終了日が入力されている場合
                        final String strTemp2 = endDateView.getText().toString();
                        // Both sides are fixed-width yyyyMMdd digits, so String.compareTo orders
                        // them as dates. A start later than the current end pulls the end view to
                        // the new start; an empty end view is left empty.
                        if (!TextUtils.isEmpty(strTemp2)) {
                            // 開始日 > 終了日の場合
                            if (endDateTemp.compareTo(DateUtils.removeMatches(strTemp2, "/")) > 0) {
                                // 終了日を開始日と同じに設定する
                                endDateView.setText(strTemp);
                            }
                            // 開始日と開始日パラメータを更新する
                            PassbookDetailSearchDialog.this.startDate = DateUtils.parseDateString(startDate);
                            // Updating startDate matters beyond this picker: the end-date picker
                            // receives it as its second argument when next opened.
                            startDateParts = DateUtils.splitDateString(startDate);
                        } else {
                            // 終了日がない場合
                            // 開始日と開始日パラメータを更新する
                            PassbookDetailSearchDialog.this.startDate = DateUtils.parseDateString(startDate);
                            startDateParts = DateUtils.splitDateString(startDate);
                        }
                    }
                    @Override
                    public void onCancel() {
                    }
                }).showDatePicker(startDateParts, earliestDate, baseDate);
            }
        });

        // 開始日がない場合、大元の開始日になる
        final String strTemp2 = startDateView.getText().toString();
        // startDate falls back to earliestDate when no start date is shown. endDate is always
        // baseDate, and it never changes afterwards in this class.
        if (TextUtils.isEmpty(strTemp2)) {
            this.startDate = this.earliestDate;
            this.endDateParts = DateUtils.splitDate(this.endDate = this.baseDate);
        } else {
            this.startDate = DateUtils.parseDateString(DateUtils.removeMatches(strTemp2, "/"));
            this.endDateParts = DateUtils.splitDate(this.endDate = this.baseDate);
        }

        // 終了日
        String strTemp3 = DateUtils.removeMatches(endDateView.getText().toString(), "/");
        // A displayed end date replaces the baseDate parts just set above as the end picker's
        // starting position.
        if (!TextUtils.isEmpty(strTemp3)) {
            this.endDateParts = DateUtils.splitDateString(strTemp3);
        }
        // 終了日コンポーネント
        endDateView.setOnClickListener(new ClickGuardListener() {
            // startDate is read when the tap happens, so the end picker receives the latest start
            // choice, or earliestDate after a clear. endDate stays baseDate.
            @Override
            public void onDoublePreventClick(View v) {
                // 日付選択のダイアログを作る
                new BottomDatePickerDialog(context, new DatePickerListener() {
                    // Only the end text and endDateParts change here. Unlike the start picker, no
                    // comparison with the other date is made.
                    @Override
                    public void onDateSet(int year, int month, int day) {
                        // 終了日設定するため
                        String endDate = (year + StringUtils.toTwoDigits(month + 1) + StringUtils.toTwoDigits(day));
                        String strTemp = DateUtils.convertDateString(endDate, "yyyyMMdd", "yyyy/MM/dd", false);
                        endDateView.setText(strTemp);
                        endDateParts = DateUtils.splitDateString(endDate);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).showDatePicker(endDateParts, startDate, endDate);
            }
        });

        // カテゴリコンポーネント
        categoryLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // Checking isPopupShowing first keeps a second tap from opening another dropdown
                // over one already shown.
                if (!PopupHelper.isPopupShowing()) {
                    // context must be an Activity here or the cast throws. The dropdown is 125dp
                    // wide and anchored to categoryView.
                    PopupHelper.showDropDown((Activity) context, DateUtils.dpToPx(context, 125), ViewGroup.LayoutParams.WRAP_CONTENT,
                            categoryOptions, categoryView, new ItemClickGuardListener() {
                                @Override
                                public void onValidItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The popup is closed before the label is written. The chosen
                                    // label text is all that is kept; the code is derived from it
                                    // only at search time.
                                    PopupHelper.dismissPopup(true);
                                    categoryView.setText(categoryOptions.get(position));
                                }
                            });
                }
            }
        });

        // 検索ボタン
        this.searchButton.setOnClickListener(new ClickGuardListener() {
            // The event is tracked before validation, so it is recorded even when the amount check
            // fails. When it fails, the dialog stays open with the error shown.
            @Override
            public void onDoublePreventClick(View v) {
                // 操作イベントを記録
                ScreenNames.trackEvent(context, screenId, ScreenNames.KensakuAction.kensaku.name());
                // 入力値チェック
                if (isAmountValid()) {
                    // The dialog is dismissed before any callback runs. If the context does not
                    // implement SearchListener, the form simply closes and the input is lost.
                    dismiss();
                    if (context instanceof SearchListener) {
                        SearchListener listener = (SearchListener) context;
                        // yyyyMMdd
                        String startDate = DateUtils.removeMatches(startDateView.getText().toString(), "/");
                        // yyyyMMdd
                        String endDate = DateUtils.removeMatches(endDateView.getText().toString(), "/");
                        // Labels other than the two category names map to "0", so an empty
                        // dropdown value sends "0".
                        String category = toCategoryCode(categoryView.getText().toString());
                        String amountMin = amountMinInput.getText().toString();
                        String amountMax = amountMaxInput.getText().toString();
                        String cor = abstractInput.getText().toString();
                        String memo = memoInput.getText().toString();
                        listener.onSearch(startDate, endDate, category, amountMin, amountMax, cor, memo);
                    }
                }
            }
        });

        // 絞込み検索フォーム閉じる
        this.rightLayout.setOnClickListener(new ClickGuardListener() {
            // Closes without validation or callback; any values entered are discarded.
            @Override
            public void onDoublePreventClick(View v) {
                // 操作イベントを記録
                ScreenNames.trackEvent(context, screenId, ScreenNames.KensakuAction.close.name());
                dismiss();
            }
        });

        // クリアボタン
        this.clearButton.setOnClickListener(new ClickGuardListener() {
            // Empties every view and resets the picker state. Both date pickers then start at
            // baseDate, and the end picker again gets earliestDate as its second argument. endDate
            // is not touched because it is still baseDate. Clearing searchParams does not reset
            // the stored *Text fields, but only setUpViews reads them.
            @Override
            public void onDoublePreventClick(View v) {
                // 操作イベントを記録
                ScreenNames.trackEvent(context, screenId, ScreenNames.KensakuAction.clear.name());
                // 検索条件をクリアする
                searchParams = "";
                // 文字位置を左寄せにする
                alignTextViews(startDateView, endDateView);
                startDateView.setText("");
                endDateView.setText("");
                amountMinInput.setText("");
                amountMaxInput.setText("");
                abstractInput.setText("");
                memoInput.setText("");
                categoryView.setText("");
                // 基準日付で日付パラメータを戻す
                // 開始日
                startDateParts = DateUtils.splitDate(baseDate);
                // 終了日
                endDateParts = DateUtils.splitDate(baseDate);
                startDate = earliestDate;
            }
        });
    }

    /**
     * キーボードの完了ボタン設定
     * 完了ボタン押下時にキーボードを閉じる
     *
     * @param inputs 入力コンポーネント
     */
    private void setUpKeyboardDone(final EditText... inputs) {
        // Each field gets its own listener so the right input is passed when the keyboard is
        // hidden.
        for (final EditText input : inputs) {
            input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        KeyboardUtils.hideKeyboard(context, input);
                    }
                    // Returning false leaves the action unconsumed, so the default IME handling
                    // still runs after the keyboard is hidden.
                    return false;
                }
            });
        }
    }

    /**
     * 文字位置を左寄せにする
     *
     * @param views 対象のビュー
     */
    private void alignTextViews(final TextView... views) {
        // Used only by the clear button, on the two date views, before their text is emptied.
        for (TextView v : views) {
            v.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            v.setPadding(DateUtils.dpToPx(context, 5), 0, 0, 0);
        }
    }

    /**
     * 入力エラーメッセージ
     */
    private void showInputError(final String message) {
        // The message is shown in the Context this dialog was built with. The button only
        // dismisses AlertDialogHelper's current dialog, leaving this search form open.
        final Message m = new Message();
        m.setMessageTitle("入力エラー");
        m.setMessageContent(message);
        ClickGuardListener dismissListener = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
            }
        };
        AlertDialogHelper.showMessage(context, m, dismissListener);
    }

    /**
     * 金額の入力チェック（最小金額 <= 最大金額）
     *
     * @return 入力が正しい場合true
     */
    private boolean isAmountValid() {
        // The check applies only when both fields are filled; if either is empty the input passes.
        String amountMinValue = amountMinInput.getText().toString();
        String amountMaxValue = amountMaxInput.getText().toString();
        if (!TextUtils.isEmpty(amountMinValue) && !TextUtils.isEmpty(amountMaxValue)) {
            // Equal amounts pass. For example, min 5000 and max 3000 fail with E_A11_02_001, while
            // 3000 and 3000 pass.
            if (Long.parseLong(amountMinValue) > Long.parseLong(amountMaxValue)) {
                showInputError(context.getString(R.string.E_A11_02_001));
                return false;
            }
        }
        return true;
    }

    /**
     * カテゴリコード（0:全て、1：入金、2：出金）に変換
     *
     * @param label カテゴリラベル
     * @return カテゴリコード
     */
    private String toCategoryCode(final String label) {
        // Exact label match only. Any other text, including the empty label and null, gives "0".
        String category = "0";
        if ("入金".equals(label)) {
            category = "1";
        } else if ("出金".equals(label)) {
            category = "2";
        }
        return category;
    }

    /**
     * カテゴリコードから、ラベルに変換する
     *
     * @param categoryCode カテゴリコード
     * @return カテゴリラベル
     */
    private String toCategoryLabel(final String categoryCode) {
        // Codes "0", unknown codes and null all give the empty label, so a round trip through
        // toCategoryCode turns them into "0".
        String category = "";
        if ("0".equals(categoryCode)) {
            category = "";
        } else if ("1".equals(categoryCode)) {
            category = "入金";
        } else if ("2".equals(categoryCode)) {
            category = "出金";
        }
        return category;
    }
    //========================================= ライフサイクル ====================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate. setUpViews sets the content view, and every later
        // findViewById depends on it.
        setUpViews();
    }

}
