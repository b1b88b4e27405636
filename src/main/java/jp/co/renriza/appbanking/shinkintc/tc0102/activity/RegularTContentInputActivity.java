/*
 * Lets the user pick a deposit period and a maturity handling for the chosen product, then derives
 * rate, period text and maturity date into DepositProductInfo and opens the confirm screen. Both
 * option lists arrive as serializable intent extras. The code treats position 0 of each spinner as
 * a placeholder, so spinner position p maps to list index p - 1. initData looks up the triangle
 * views before building the spinners, and setupLayout attaches listeners to those spinners, so it
 * relies on initData having created them. The next button is enabled only when both spinners are
 * past the placeholder, and leaving asks for confirmation only when a selection differs from its
 * starting position.
 */
package jp.co.renriza.appbanking.shinkintc.tc0102.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.common.entity.DepositPeriod;
import jp.co.renriza.appbanking.shinkintc.common.entity.MaturityHandling;
import jp.co.renriza.appbanking.shinkintc.model.AccountInfo2;
import jp.co.renriza.appbanking.shinkintc.model.CommonInfo;
import jp.co.renriza.appbanking.shinkintc.model.DepositProductInfo;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ViewStyleHelper;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ConfirmDialogs;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;
import jp.co.renriza.appbanking.shinkintc.ui.helper.MessageDialog;
import jp.co.renriza.appbanking.shinkintc.adapter2.DepositPeriodAdapter;

/**
 * 定期預金内容入力画面。
 */
public class RegularTContentInputActivity extends BaseAppActivity {
    /**
     * 満期日の取扱い情報リスト
     */
    private List<MaturityHandling> maturityHandlingList = null;

    /**
     * お預入期間・金利リスト
     */
    private List<DepositPeriod> depositPeriodList = null;

    /**
     * 満期後の処理スピナー
     */
    private Spinner maturityHandlingSpinner = null;

    /**
     * お預入期間スピナー
     */
    private Spinner depositPeriodSpinner = null;

    /**
     * 満期後の処理スピナー選択時位置
     */
    private int initialMaturityHandlingPosition = 0;

    /**
     * お預入期間スピナー選択時位置
     */
    private int initialDepositPeriodPosition = 0;

    /**
     * 次へボタン
     */
    private Button nextButton = null;

    /**
     * 商品ヘルプ内容
     */
    private TextView helpView = null;

    /**
     * お預入期間を選択して下さいの欄に表示する三角記号
     */
    private TextView depositPeriodTriangle = null;

    /**
     * 満期後の処理を選択して下さいの欄に表示する三角記号
     */
    private TextView maturityHandlingTriangle = null;

    /**
     * ＜ボタンから画面遷移時の処理
     */
    private void handleBack() {
        // 入力した内容が初期状態ではない場合
        boolean isChanged = false;
        // Compares against the positions chosen during setup. A single-option spinner starts at 1
        // and is disabled, so it can never count as changed.
        if (depositPeriodSpinner.getSelectedItemPosition() != initialDepositPeriodPosition
                || maturityHandlingSpinner.getSelectedItemPosition() != initialMaturityHandlingPosition) {
            isChanged = true;
        }
        // isChanged is true as soon as either spinner moved, for example when only a period was
        // picked from a two-item list.
        ConfirmDialogs.finishWithOptionalConfirm(this, isChanged);
    }

    /**
     * 出金口座情報の設定
     */
    private void setupAccountInfo() {
        AccountInfo2 bankAccountInfo = AccountInfo2.getInstance();
        DepositProductInfo depositProductInfo = DepositProductInfo.getInstance();

        TextView tvCustomerKanaName = findViewById(R.id.customer_name);
        TextView tvAccountBranch = findViewById(R.id.branch_name);
        TextView tvAccountKind = findViewById(R.id.kind);
        TextView tvAccountBranchNumber = findViewById(R.id.branch_no);
        TextView tvAccountNumber = findViewById(R.id.account_no);
        TextView tvProduct = findViewById(R.id.tv_product_name);
        TextView tvDepositAmount = findViewById(R.id.tv_deposit_amount);

        // The kana name goes through a formatted string resource, and a full-width space is
        // appended to the account type name, matching the confirm screen.
        tvCustomerKanaName.setText(getString(R.string.customer_kana_name_sama, bankAccountInfo.getCustomerKanaName()));
        tvAccountBranch.setText(bankAccountInfo.getBranchName());
        tvAccountKind.setText(StringUtils.concat(bankAccountInfo.getAccountName(), "　"));
        tvAccountBranchNumber.setText(bankAccountInfo.getBranchNumber());
        tvAccountNumber.setText(bankAccountInfo.getAccountNumber());
        tvProduct.setText(depositProductInfo.getProductName());
        // The amount is passed through toPlainNumber before the ",###" grouping, so a stored 50000
        // is shown as 50,000円.
        String strDepositAmount = StringUtils.concat(DateUtils.formatNumber(TextFormatter.toPlainNumber(depositProductInfo.getDepositAmount()), ",###"), "円");
        tvDepositAmount.setText(strDepositAmount);
    }

    /**
     * 「お預入期間」スピナーの設定
     */
    private void setupDepositPeriodSpinner() {
        // お預入期間リストを取得してスピナーにセットする
        depositPeriodList = (List<DepositPeriod>) getIntent().getSerializableExtra("intentDepositPeriodList");
        // 「お預入期間を選択して下さい。」のスピナー
        depositPeriodSpinner = findViewById(R.id.spinner_input_depositPeriod);
        // リストアイテムのレイアウトを定義
        DepositPeriodAdapter adapterDepositPeriod = new DepositPeriodAdapter(this, depositPeriodList);
        // アダプターをセット
        depositPeriodSpinner.setAdapter(adapterDepositPeriod);

        // お預入期間が一つの場合、選択しないようにする。
        if (depositPeriodList.size() == 1) {
            // With exactly one period, position 1 (the only real item after the placeholder) is
            // preselected and the spinner is locked, so the user cannot fall back to the
            // placeholder. An empty list leaves only position 0, and the next button stays
            // disabled.
            initialDepositPeriodPosition = 1;
            depositPeriodSpinner.setEnabled(false);
            // depositPeriodTriangle must already be assigned here; initData looks it up before
            // calling this method.
            depositPeriodTriangle.setVisibility(View.GONE);
        } else {
            initialDepositPeriodPosition = 0;
        }

        // The starting position is stored in initialDepositPeriodPosition first so that handleBack
        // can later detect changes against it.
        depositPeriodSpinner.setSelection(initialDepositPeriodPosition);
    }

    /**
     * 「満期後の処理」スピナーの設定
     */
    private void setupMaturityHandlingSpinner() {
        // 満期時の取扱情報のリスト情報を取得してスピナーにセットする
        maturityHandlingList = (List<MaturityHandling>) getIntent().getSerializableExtra("intentMaturityHandlingList");
        // The placeholder is added first, which shifts every handling name one position above its
        // index in maturityHandlingList.
        List<String> maturityHandlingNames = new ArrayList<String>();
        // リストアイテムを定義(「--選択して下さい--」)
        maturityHandlingNames.add(getString(R.string.regular_t_content_input_maturityHandling_lbl));

        // リストにAPIから取得した情報を追加
        for (MaturityHandling maturityHandling : maturityHandlingList) {
            maturityHandlingNames.add(maturityHandling.getMaturityHandling());
        }
        // ArrayAdapter is given a plain array built from the names in the same order.
        String[] maturityHandlingArray = new String[maturityHandlingNames.size()];
        maturityHandlingNames.toArray(maturityHandlingArray);

        // 「満期後の処理」のスピナー
        maturityHandlingSpinner = findViewById(R.id.spinner_maturityHandling);
        // リストアイテムのレイアウトを定義
        ArrayAdapter<String> adapterMaturityHandling = new ArrayAdapter<>(this, R.layout.spinner_list_item_selected, maturityHandlingArray);
        // The closed spinner and its open dropdown use different item layouts.
        adapterMaturityHandling.setDropDownViewResource(R.layout.spinner_list_item_dropdown);
        // アダプターをセット
        maturityHandlingSpinner.setAdapter(adapterMaturityHandling);

        // 満期後の処理が一つの場合、選択しないようにする。
        if (maturityHandlingList.size() == 1) {
            // This is the same single-option rule as for the period: preselect position 1, disable
            // the spinner and hide its triangle.
            initialMaturityHandlingPosition = 1;
            maturityHandlingSpinner.setEnabled(false);
            maturityHandlingTriangle.setVisibility(View.GONE);
        } else {
            initialMaturityHandlingPosition = 0;
        }

        maturityHandlingSpinner.setSelection(initialMaturityHandlingPosition);
    }

    /**
     * 次画面に選択期間内容とお預け入れ日及び満期日の計算結果を引き継ぐ画面へ遷移
     * 満期時の取扱情報と預入商品の取扱情報Flg設定
     */
    private void goToConfirm() {
        // Both lists are read at spinner position minus 1 to skip the placeholder; for example,
        // period position 2 reads depositPeriodList.get(1). The next handler calls this only when
        // both positions are non-zero, so the index is never -1.
        DepositProductInfo depositProductInfo = DepositProductInfo.getInstance();
        // The operation date, which the product selection screen stores from its API response,
        // becomes the deposit date and the base of the maturity date. The period string is parsed
        // with Integer.parseInt, which throws NumberFormatException if it is not numeric, and is
        // passed to addToDate with unit argument 2; the result is formatted back to yyyyMMdd.
        CommonInfo commonInfo = CommonInfo.getInstance();

        // 選択されたお預入期間
        DepositPeriod currDepositPeriod = depositPeriodList.get(depositPeriodSpinner.getSelectedItemPosition() - 1);
        // 選択された満期日の取り扱い
        MaturityHandling currMaturityHandling = maturityHandlingList.get(maturityHandlingSpinner.getSelectedItemPosition() - 1);

        // お預入期間
        depositProductInfo.setDepositPeriod(TextFormatter.formatMonthCount(currDepositPeriod.getDepositPeriod()));
        // 利率
        depositProductInfo.setInterestRate(TextFormatter.toPlainNumber(currDepositPeriod.getInterestRate()));
        // 満期時の取扱情報
        depositProductInfo.setMaturityHandling(currMaturityHandling.getMaturityHandling());
        // お預け入れ日
        depositProductInfo.setDepositDate(commonInfo.getOperationDate());
        // 満期日
        depositProductInfo.setMaturityDate(TextFormatter.formatDate(
                TextFormatter.addToDate(commonInfo.getOperationDate(), "yyyyMMdd",
                        Integer.parseInt(currDepositPeriod.getDepositPeriod()), 2), "yyyyMMdd"));

        // The confirm screen reads the values just stored. This screen stays on the stack, so
        // going back returns here with the selections intact.
        Intent intent = new Intent(RegularTContentInputActivity.this, RegularTContentConfirmActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);

    }

    /**
     * 入力内容チェック
     */
    private void updateNextButton() {
        // 満期後の処理とお預入期間がともに選択された
        if (maturityHandlingSpinner.getSelectedItemPosition() != 0 && depositPeriodSpinner.getSelectedItemPosition() != 0) {
            // Both positions must be non-zero; a disabled single-option spinner already sits at 1,
            // so it never blocks the button.
            ViewStyleHelper.enableButton(nextButton);
        }
        // 初期状態の「---選択して下さい---」が選択された
        else {
            ViewStyleHelper.disableButton(nextButton);
        }
    }

    @Override
    public void initViews() {
        isVisible = true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 定期預金内容入力画面
        setContentView(R.layout.activity_regular_tcontent_input);

        TextView title = findViewById(R.id.title);
        title.setText(R.string.regular_t_content_input_title);
        // 次へボタン
        nextButton = findViewById(R.id.button_next);
        ViewStyleHelper.applyDefaultBackground(nextButton);
        //　商品ヘルプ内容
        helpView = findViewById(R.id.tv_help);
        // Both triangles are looked up before the spinner setup methods run, because those methods
        // may hide them.
        depositPeriodTriangle = findViewById(R.id.tv_deposit_period_triangle);
        maturityHandlingTriangle = findViewById(R.id.tv_maturityHandling_triangle);

        // The order matters: the account view lookups come first, then both spinners, and
        // updateNextButton last, because it reads both spinner positions. When both lists have a
        // single item, both spinners start at 1 and the button is enabled at once.
        this.setupAccountInfo();
        this.setupMaturityHandlingSpinner();
        this.setupDepositPeriodSpinner();
        this.updateNextButton();
    }


    @Override
    public void setupListeners() {

    }

    /**
     * The hardware back key shares handleBack with the "＜" button, so both apply the same change
     * check.
     */
    @Override
    public void onBackPressed() {
        // 端末の戻るボタン押下時
        handleBack();
    }


    @Override
    public void setupLayout() {
        // 「＜」ボタン押下時
        findViewById(R.id.back_layout).setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                handleBack();
            }
        });

        // 「×」ボタン押下時
        findViewById(R.id.close_btn).setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ConfirmDialogs.showLogoutConfirm(RegularTContentInputActivity.this);
            }
        });

        // お預入期間スピナー選択時
        depositPeriodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Any selection, including a return to the placeholder, re-evaluates the next
                // button.
                updateNextButton();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // 満期後処理スピナー選択時
        maturityHandlingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                updateNextButton();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // 「次へ」ボタン押下時
        nextButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                Message message = new Message();
                // The period is checked before the handling, so when both are unset only the
                // period message appears. goToConfirm is reached only when both are non-zero.
                if (depositPeriodSpinner.getSelectedItemPosition() == 0) {
                    message.setMessageTitle("入力エラー");
                    message.setMessageContent(RegularTContentInputActivity.this.getString(R.string.W_TC01_02_07_001));
                    AlertDialogHelper.showMessage(RegularTContentInputActivity.this, message, null);
                } else if (maturityHandlingSpinner.getSelectedItemPosition() == 0) {
                    message.setMessageTitle("入力エラー");
                    message.setMessageContent(RegularTContentInputActivity.this.getString(R.string.W_TC01_02_07_002));
                    AlertDialogHelper.showMessage(RegularTContentInputActivity.this, message, null);
                } else {
                    goToConfirm();
                }

            }
        });

        // セルの商品のヘルプのアイコン押下時のイベント
        View llHelp = findViewById(R.id.ll_help);
        // The help text is shown only while the finger is down: ACTION_DOWN builds it and shows
        // the tip, and ACTION_UP dismisses it. Returning true claims the gesture, which Android
        // requires before the later ACTION_UP is delivered here.
        llHelp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    String content = "";
                    for (int i = 0; i < maturityHandlingList.size(); i++) {
                        MaturityHandling maturityHandling = maturityHandlingList.get(i);
                        // Each entry is "name：explanation", with a blank line added only between
                        // entries; two entries give "A：x\n\nB：y", with no trailing newlines.
                        content = StringUtils.concat(content, maturityHandling.getMaturityHandling(), "：", maturityHandling.getMaturityHandlingExplanation());
                        if (i < maturityHandlingList.size() - 1) {
                            content = StringUtils.concat(content, "\n", "\n");
                        }
                    }
                    MessageDialog.showTipToast(RegularTContentInputActivity.this, helpView, content);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    MessageDialog.getDialog().dismiss();
                }
                return true;
            }
        });

        // スクロール変更リスナーは API 23 以降でのみ設定できる
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Scrolling closes a help tip that is still showing. The null check covers scrolling
            // before any tip has ever been created.
            findViewById(R.id.sl_content).setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (MessageDialog.getDialog() != null) {
                        if (MessageDialog.getDialog().isShowing()) {
                            MessageDialog.getDialog().dismiss();
                        }

                    }
                }
            });
        }


    }
}
