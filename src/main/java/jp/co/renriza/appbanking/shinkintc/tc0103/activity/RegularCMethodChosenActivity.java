/*
 * Screen for choosing how a time deposit is cancelled. It requests the available cancellation
 * methods, shows the deposit and withdrawal-account details, and lets the user pick maturity,
 * halfway or immediate cancellation before moving on to RegularCContentConfirmActivity. initViews
 * creates the request and takes the DepositProductInfo and AccountInfo2 singletons, initData binds
 * the views, setupListeners runs the request and setupLayout wires the clicks, so the request and
 * views must exist before those last two run. The response decides which radio buttons are visible
 * and builds the help text that shows while the help area is held down.
 */
package jp.co.renriza.appbanking.shinkintc.tc0103.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.request3.ConfirmCancelRequest;
import jp.co.renriza.appbanking.shinkintc.common.entity.CancelMethodInfo;
import jp.co.renriza.appbanking.shinkintc.common.entity.ConfirmCancelInfo;
import jp.co.renriza.appbanking.shinkintc.model.CommonInfo;
import jp.co.renriza.appbanking.shinkintc.model.DepositProductInfo;
import jp.co.renriza.appbanking.shinkintc.model.AccountInfo2;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ViewStyleHelper;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ConfirmDialogs;
import jp.co.renriza.appbanking.shinkintc.ui.helper.MessageDialog;

/**
 * <pre>
 *     定期解約方法選択Activityクラス
 * </pre>
 */

public class RegularCMethodChosenActivity extends BaseAppActivity implements HeaderProvider {
    /*************************** 変数 *******************************/
    /** 定期解約方法選択API */
    private ConfirmCancelRequest cancelMethodApi;
    /**
     * Holds the whole response from a successful request. The next button reads its termination
     * clause for the halfway case, so it is null until onSuccess has run.
     */
    private ConfirmCancelInfo confirmCancelInfo;
    /** 満期解約ラジオボタン */
    private RadioButton maturityCancelButton;
    /** 中途解約ラジオボタン */
    private RadioButton halfwayCancelButton;
    /** 即時解約ラジオボタン */
    private RadioButton immediateCancelButton;
    /** 中途解約約定利率注意コメント */
    private TextView hyphenView;
    /** 次へボタン */
    private Button nextButton;
    /** 解約方法リスト */
    private List<CancelMethodInfo> cancelMethodList = new ArrayList<>();
    /** 解約方法説明リンク */
    private LinearLayout helpLayout;
    /** 満期解約メッセージ */
    private String firstCancelLabel;
    /** 中途解約メッセージ */
    private String secondCancelLabel;
    /** 満期解約 */
    private String maturityCancelText;
    /** 中途解約 */
    private String halfwayCancelText;
    /** 即時解約 */
    private String immediateCancelText;
    /**
     * Shared singleton for the deposit being cancelled. It supplies the displayed contract details
     * and two header values, and it receives the deposit amount from the response and the
     * cancellation method chosen on this screen.
     */
    private DepositProductInfo regularAccountInfo;
    /**
     * Shared singleton for the withdrawal account, read for the customer name, branch and account
     * fields and for the accountNumber header.
     */
    private AccountInfo2 selectedDepositInfo;
    /**
     * Anchor view handed to the help tip toast while the help area is pressed.
     */
    private TextView helpTextView = null;
    /** 渡すメッセージ */
    private String helpMessage;


    /**
     * 選択中ラジオボタンのスタイルを設定する
     *
     * @param radioButton ラジオボタン
     */

    private void setRadioButtonStyle(RadioButton radioButton) {
        // The selector is drawn as a 22dp square left compound drawable. setBounds is required
        // because setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws with the
        // bounds already set. The transparent button drawable hides the default circle so only the
        // selector shows.
        Drawable selectorDrawable = ContextCompat.getDrawable(this, R.drawable.regular_c_method_chosen_register_selector);
        selectorDrawable.setBounds(0, 0, DateUtils.dpToPx(this, 22.0F), DateUtils.dpToPx(this, 22.0F));
        radioButton.setCompoundDrawables(selectorDrawable, null, null, null);
        radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 戻るチェック
     */
    private void checkBack() {
        // finishWithOptionalConfirm is told whether any cancellation method is selected: false when none of the
        // three radios is checked, true otherwise.
        if (!maturityCancelButton.isChecked() && !halfwayCancelButton.isChecked() &&
                !immediateCancelButton.isChecked()) {
            ConfirmDialogs.finishWithOptionalConfirm(this, false);
        } else {
            ConfirmDialogs.finishWithOptionalConfirm(this, true);
        }
    }


    /**
     * <pre>
     *     注意文言表示
     * </pre>
     *
     * @param comment コメント
     */
    private void showAttentionNote(String comment) {
        // The caller has already stored the halfway method before this runs. The confirmation
        // screen is opened only from the positive button's listener, after the dialog is
        // dismissed, and null is passed as the last listener argument.
        Message message = new Message();
        message.setMessageTitle(getString(R.string.halfway_c_attention_note_confirm_title));
        message.setMessageContent(comment);
        MessageDialog.showConfirmMessage(this, message, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                MessageDialog.getDialog().dismiss();
                startActivity(new Intent(RegularCMethodChosenActivity.this, RegularCContentConfirmActivity.class));
                // Passing 0 and 0 turns off the enter and exit animations for this transition, and
                // the same pair follows each startActivity on this screen.
                overridePendingTransition(0, 0);
            }
        }, null);

    }

    /*************************** override *****************************/

    /*
     * このクラスで必要な変数を初期化する。
     */
    @Override
    public void initViews() {
        //Activity内プロセス再生成時に必ずセットすること
        isVisible = true;
        // 定期解約方法選択API
        cancelMethodApi = new ConfirmCancelRequest(this);
        //定期口座情報インスタンス取得
        regularAccountInfo = DepositProductInfo.getInstance();
        //選択された預金インスタンス取得
        selectedDepositInfo = AccountInfo2.getInstance();
    }

    /**
     * Inflates the layout and caches the views and the three method labels that are later compared
     * with the response. The three radios get the selector style here, and the rate notice stays
     * hidden until a response arrives.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regular_c_method_chosen);
        // タイトル
        TextView titleText = findViewById(R.id.title);
        titleText.setText(getString(R.string.regular_c_method_chosen_title));
        // 満期解約
        maturityCancelButton = findViewById(R.id.maturity_cancel);
        // 中途解約
        halfwayCancelButton = findViewById(R.id.halfway_cancel);
        // 即時解約
        immediateCancelButton = findViewById(R.id.immediate_cancel);
        // 中途解約約定利率注意コメント
        hyphenView = findViewById(R.id.hyphen);
        hyphenView.setVisibility(View.GONE);
        // 次へ
        nextButton = findViewById(R.id.button_next);
        // ヘルプボタン
        helpTextView = findViewById(R.id.tv_help);
        // ヘルプアイコン
        helpLayout = findViewById(R.id.ll_help);
        // 満期解約メッセージ
        maturityCancelText = getString(R.string.regular_c_method_chosen_maturity_cancel);
        // 中途解約メッセージ
        halfwayCancelText = getString(R.string.regular_c_method_chosen_halfway_cancel);
        // 即時解約メッセージ
        immediateCancelText = getString(R.string.regular_c_method_chosen_immediate_cancel);
        //デフォルトラジオボタンスタイル設定
        //デフォルトラジオボタンスタイルを設定する
        setRadioButtonStyle(maturityCancelButton);
        setRadioButtonStyle(halfwayCancelButton);
        setRadioButtonStyle(immediateCancelButton);
    }

    /**
     * Runs the cancellation-method request, and both outcomes call hideProgress first. An error
     * shows a result dialog whose positive button closes the screen, while success fills in the
     * screen. This relies on cancelMethodApi from initViews and on the views bound in initData.
     */
    @Override
    public void setupListeners() {
        showNullMessage();
        cancelMethodApi.execute(this, new ApiResponseHandler<ConfirmCancelInfo>(this) {
            @Override
            public void onError(CheckResult result, String httpResponseString) {
                hideProgress();
                //ダイアログを閉じて画面を終了する
                ClickGuardListener positiveRunnable = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        // Ends this screen after closing the dialog, so the user cannot pick a
                        // method when the list could not be loaded.
                        AlertDialogHelper.getDialog().dismiss();
                        finish();
                    }
                };
                AlertDialogHelper.showCheckResultWithListeners(
                        RegularCMethodChosenActivity.this,
                        result,
                        positiveRunnable,
                        null
                );
            }

            @Override
            public void onSuccess(ConfirmCancelInfo res) {
                hideProgress();
                // The rate notice, hidden in initData, and the help area are made visible here,
                // after a successful response.
                hyphenView.setVisibility(View.VISIBLE);
                helpLayout.setVisibility(View.VISIBLE);
                // Kept for the termination clause shown when halfway cancellation is chosen. The
                // method list below is appended to, not replaced, and the size checks read its
                // total length.
                confirmCancelInfo = res;
                // 定期解約方法リスト
                cancelMethodList.addAll(res.getCancelMethodInfo());
                // 営業日
                CommonInfo.getInstance().setOperationDate(res.getOperationDate());
                // 預入金額
                regularAccountInfo.setDepositAmount(res.getDepositAmount());
                //お客様カナ氏名
                TextView customerKanaName = findViewById(R.id.customer_kana_name);
                // The kana name is formatted into the customer_kana_name_sama string resource as
                // its single argument.
                customerKanaName.setText(getString(R.string.customer_kana_name_sama, selectedDepositInfo.getCustomerKanaName()));
                //出金口座情報
                // 店名
                TextView branchName = findViewById(R.id.branch_name);
                branchName.setText(selectedDepositInfo.getBranchName());
                // 店番
                TextView branchNo = findViewById(R.id.branch_no);
                branchNo.setText(selectedDepositInfo.getBranchNumber());
                // 口座番号
                TextView accountNo = findViewById(R.id.account_no);
                accountNo.setText(selectedDepositInfo.getAccountNumber());
                // 種類
                TextView kind = findViewById(R.id.kind);
                // A full-width space is appended after the account name.
                kind.setText(StringUtils.concat(selectedDepositInfo.getAccountName(), "　"));
                //定期預金口座番号
                TextView depositNumber = findViewById(R.id.tv_regular_account_number);
                depositNumber.setText(regularAccountInfo.getContractAccountNumber());
                //商品名
                TextView productName = findViewById(R.id.tv_product_name);
                productName.setText(regularAccountInfo.getProductName());
                //設定したフォントスタイルを設定
                ViewUtils.setAutoSizeText(productName);
                //定期預金金額
                TextView depositSum = findViewById(R.id.tv_deposit_amount);
                // The amount is formatted with the grouping pattern ",###" and suffixed with 円.
                // The rate below uses the pattern "#0.000".
                depositSum.setText(DateUtils.formatNumber(regularAccountInfo.getDepositAmount(), ",###") + "円");
                //定期預金利率
                TextView depositRate = findViewById(R.id.tv_rate);
                depositRate.setText(DateUtils.formatNumber(regularAccountInfo.getInterestRate(), "#0.000"));
                //定期預金期間
                TextView depositPeriod = findViewById(R.id.tv_deposit_period);
                depositPeriod.setText(regularAccountInfo.getDepositPeriod());
                //預入日
                TextView depositDueDate = findViewById(R.id.tv_deposit_date);
                // Both dates arrive as yyyyMMdd and are shown as yyyy年MM月dd日, with false as the
                // last argument in each call.
                depositDueDate.setText(DateUtils.convertDateString(regularAccountInfo.getDepositDate(), "yyyyMMdd", "yyyy年MM月dd日", false));
                //満期日
                TextView depositDate = findViewById(R.id.tv_due_date);
                depositDate.setText(DateUtils.convertDateString(regularAccountInfo.getMaturityDate(), "yyyyMMdd", "yyyy年MM月dd日", false));

                //満期時の取扱い
                TextView treatment = findViewById(R.id.tv_handling_at_maturity);
                treatment.setText(regularAccountInfo.getMaturityHandling());

                // The number of methods returned picks the layout. Two shows maturity and halfway
                // and hides immediate, and one shows only the button matching that method. Any
                // other count changes no visibility and leaves helpMessage unset.
                if (cancelMethodList.size() == 2) {
                    //定期解約方法新規
                    maturityCancelButton.setVisibility(View.VISIBLE);
                    halfwayCancelButton.setVisibility(View.VISIBLE);
                    immediateCancelButton.setVisibility(View.GONE);
                    // m collects the maturity explanation and ma the halfway one, whichever list
                    // position they hold. For example, with the list in halfway-then-maturity
                    // order, ma comes from index 0 and m from index 1, and the help text still
                    // puts m first.
                    String m = "";
                    String ma = "";
                    if (maturityCancelText.equals(cancelMethodList.get(0).getCancelMethod())) {
                        firstCancelLabel = StringUtils.concat(maturityCancelText, "：");
                        m = cancelMethodList.get(0).getCancelMethodExplanation();
                    } else if (halfwayCancelText.equals(cancelMethodList.get(0).getCancelMethod())) {
                        firstCancelLabel = StringUtils.concat(maturityCancelText, "：");
                        ma = cancelMethodList.get(0).getCancelMethodExplanation();
                    }
                    // The second entry is handled the same way. helpMessage then joins the first
                    // label and m, a blank line, and the second label and ma.
                    if (maturityCancelText.equals(cancelMethodList.get(1).getCancelMethod())) {
                        secondCancelLabel = StringUtils.concat(halfwayCancelText, "：");
                        m = cancelMethodList.get(1).getCancelMethodExplanation();
                    } else if (halfwayCancelText.equals(cancelMethodList.get(1).getCancelMethod())) {
                        secondCancelLabel = StringUtils.concat(halfwayCancelText, "：");
                        ma = cancelMethodList.get(1).getCancelMethodExplanation();
                    }

                    //事例１
                    helpMessage = StringUtils.concat(firstCancelLabel, m, "\n","\n",secondCancelLabel, ma);

                } else if (cancelMethodList.size() == 1) {
                    //定期解約方法新規
                    //事例１
                    if (maturityCancelText.equals(cancelMethodList.get(0).getCancelMethod())) {
                        // With one method, only maturity or immediate is recognised. For any other
                        // method no button visibility changes, and firstCancelLabel keeps whatever
                        // value it had, which is null if never set.
                        maturityCancelButton.setVisibility(View.VISIBLE);
                        halfwayCancelButton.setVisibility(View.GONE);
                        immediateCancelButton.setVisibility(View.GONE);
                        firstCancelLabel = StringUtils.concat(maturityCancelText, "：");
                    } else if (immediateCancelText.equals(cancelMethodList.get(0).getCancelMethod())) {
                        maturityCancelButton.setVisibility(View.GONE);
                        halfwayCancelButton.setVisibility(View.GONE);
                        immediateCancelButton.setVisibility(View.VISIBLE);
                        // In this case helpMessage is the label followed directly by the single
                        // method's explanation, with no blank line.
                        firstCancelLabel = StringUtils.concat(immediateCancelText, "：");
                    }
                    //事例１
                    helpMessage = StringUtils.concat(firstCancelLabel, cancelMethodList.get(0).getCancelMethodExplanation());
                }
            }
        });
    }

    /**
     * <pre>
     *
     * リスナをセットする
     *
     * </pre>
     */
    @Override
    public void setupLayout() {
        // Close goes through showLogoutConfirm, which is separate from the back handling in checkBack.
        View backBtn = findViewById(R.id.close_btn);
        backBtn.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ConfirmDialogs.showLogoutConfirm(RegularCMethodChosenActivity.this);
            }
        });
        //戻るタイトリアウト
        View backLayout = findViewById(R.id.back_layout);
        // The back area uses the same path as the system back key, so both pass the selection
        // state to finishWithOptionalConfirm.
        backLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                checkBack();
            }
        });
        View helpText = findViewById(R.id.ll_help);
        // Returning true consumes every touch, so the help tip shows on press and is dismissed on
        // release. Other actions, such as a cancelled gesture, do nothing here.
        helpText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // ヘルプ表示
                    MessageDialog.showTipToast(RegularCMethodChosenActivity.this, helpTextView, helpMessage);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    MessageDialog.getDialog().dismiss();
                }
                return true;
            }
        });
        View scrollView = findViewById(R.id.sl_content);
        // setOnScrollChangeListener exists only from API 23, so on older versions scrolling leaves
        // an open help dialog in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // ヘルプダイアログ
                    if (null != MessageDialog.getDialog()
                            && MessageDialog.getDialog().isShowing()) {
                        // The null and isShowing checks let scrolling run safely when no help
                        // dialog has been created or it is already closed.
                        MessageDialog.getDialog().dismiss();
                    }
                }
            });
        }

        // 次へ
        nextButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // Checks run in the order maturity, immediate, halfway, and the first checked one
                // wins. Maturity and immediate store their label and go straight to the
                // confirmation screen, halfway stores its label and first shows the termination
                // clause, and no selection shows an input error dialog.
                if (maturityCancelButton.isChecked()) {
                    //満期解約
                    regularAccountInfo.setCancelMethod(maturityCancelText);
                    startActivity(new Intent(RegularCMethodChosenActivity.this, RegularCContentConfirmActivity.class));
                    overridePendingTransition(0, 0);
                } else if (immediateCancelButton.isChecked()) {
                    //即時解約メッセージ
                    regularAccountInfo.setCancelMethod(immediateCancelText);
                    startActivity(new Intent(RegularCMethodChosenActivity.this, RegularCContentConfirmActivity.class));
                    overridePendingTransition(0, 0);

                } else if (halfwayCancelButton.isChecked()) {
                    //中途解約メッセージ
                    regularAccountInfo.setCancelMethod(halfwayCancelText);
                    // For halfway, navigation happens inside showAttentionNote after the user
                    // accepts the clause.
                    showAttentionNote(confirmCancelInfo.getTerminationClause());
                } else {
                    // The error body comes from W_TC01_03_04_001, while the title is fixed text
                    // and no listener is passed.
                    Message message = new Message();
                    message.setMessageTitle("入力エラー");
                    message.setMessageContent(getString(R.string.W_TC01_03_04_001));
                    AlertDialogHelper.showMessage(RegularCMethodChosenActivity.this, message, null);
                }
            }
        });
        // 満期解約ラジオボタン
        maturityCancelButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Only a check enables next, and nothing here disables it again, so once any
                // method is picked the button stays enabled.
                if (isChecked) {
                    //ボタン活性
                    ViewStyleHelper.enableButton(nextButton);
                }
            }
        });
        // 即時解約ラジオボタン
        immediateCancelButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    //ボタン活性
                    ViewStyleHelper.enableButton(nextButton);
                }
            }
        });
        // 中途解約ラジオボタン
        halfwayCancelButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    //ボタン活性
                    ViewStyleHelper.enableButton(nextButton);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key goes through checkBack instead of finishing directly, so the selection
        // state decides how leaving is confirmed.
        checkBack();
    }

    @Override
    public HashMap<String, String> getHeaders(String btnId) {

        // Builds header values by name from the two singletons. btnId is not read, so every call
        // returns the same three entries for the current deposit and account.
        HashMap<String, String> mapData = new HashMap<>();
        //契約支店番号
        mapData.put("contractBranchNumber", regularAccountInfo.getContractBranchNumber());
        //契約口座番号
        mapData.put("contractAccountNumber", regularAccountInfo.getContractAccountNumber());
        //出金口座番号
        mapData.put("accountNumber", selectedDepositInfo.getAccountNumber());
        return mapData;
    }

    /**
     * Only identifier TS01_03_03 gets a positive listener, built by createCallback with argument
     * "2". Any other result is shown with null for both listeners.
     */
    @Override
    public void showErrorOnly(CheckResult result) {
        //業務共通エラーコードと処理結果を内包したエラーダイアログを生成する
        AlertDialogHelper.showCheckResultWithListeners(this,
                result,
                "TS01_03_03".equals(result.getIdentifier()) ?
                        createCallback(this, "2") : null,
                null);
    }
}
