/*
 * Fetches the cancellable time-deposit details for the account held in AccountInfo2 and lets the
 * user open one of them. setupListeners starts a CancelDetailRequest, and this activity, acting as
 * HeaderProvider, supplies the branch and account numbers as request headers. On success it shows
 * the account fields, fills the list and, when the over-limit flag is "1", shows a notice; on
 * failure it shows a dialog whose button closes the screen. Tapping a row either shows one of two
 * notices or copies the deposit into the DepositProductInfo singleton and opens
 * RegularCDetailDialog. cancelDetails stays null until a successful response, and onSuccess and
 * the item listener both use views found in initData.
 */
package jp.co.renriza.appbanking.shinkintc.tc0103.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ItemClickGuardListener;
import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.common.entity.RegularCDetail;
import jp.co.renriza.appbanking.shinkintc.common.entity.RegularCDetailList;
import jp.co.renriza.appbanking.shinkintc.adapter3.RegularCDetailAdapter;
import jp.co.renriza.appbanking.shinkintc.request3.CancelDetailRequest;
import jp.co.renriza.appbanking.shinkintc.dialog.RegularCDetailDialog;
import jp.co.renriza.appbanking.shinkintc.model.AccountInfo2;
import jp.co.renriza.appbanking.shinkintc.model.CommonInfo;
import jp.co.renriza.appbanking.shinkintc.model.DepositProductInfo;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ConfirmDialogs;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;

/**
 * 【ＴＣ０１０３：定期預金】定期預金中途解約／Ｃダイレクトチェック金額変更　解約明細一覧
 */
public class RegularCDetailsChosenActivity extends BaseAppActivity implements HeaderProvider
{
    /**
     * The views start as null and are looked up in initData; everything that touches them runs
     * after that.
     */
    private ListView detailListView                 = null;
    private TextView customerNameView               = null;
    private TextView branchNameView                 = null;
    private TextView kindView                       = null;
    private TextView branchNoView                   = null;
    private TextView accountNoView                  = null;
    /**
     * This is null until the request succeeds and afterwards holds the list whose positions the
     * row taps index.
     */
    private List<RegularCDetail> cancelDetails      = null;
    /**
     * The activity itself is kept here so that the anonymous handlers below can hand it to the
     * dialog helpers.
     */
    private Context context                         = null;

    @Override
    public HashMap<String, String> getHeaders(final String apiCode)
    {
        // A new map is built on every call, and its values are read from the singleton at that
        // moment, so they follow the account most recently chosen on the account list screen.
        final HashMap<String, String> headers = new HashMap<>();

        // 選択された口座番号・支店番号を取得
        final AccountInfo2 accountInfo = AccountInfo2.getInstance();
        headers.put("branchNumber", accountInfo.getBranchNumber());
        headers.put("accountNumber", accountInfo.getAccountNumber());

        return headers;
    }
    /**
     * エラー情報を表示する（識別子がTS01_03_02の場合、コールバック関数を指定）
     *
     * @param checkResult エラー情報
     */
    @Override
    public void showErrorOnly(final CheckResult checkResult) {

        ClickGuardListener callback = null;
        // Only the TS01_03_02 identifier gets a callback; every other error reaches the dialog
        // helper with a null listener.
        if ("TS01_03_02".equals(checkResult.getIdentifier())) {
            // TS01_03_02の場合、コールバック関数作成
            callback = createCallback(this, "2");
        }
        AlertDialogHelper.showCheckResultWithListeners(this, checkResult, callback, null);
    }

    @Override
    public void initViews()
    {
        isVisible = true;
        context = this;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regular_c_details_chosen);
        final TextView titleTextView = findViewById(R.id.title);
        titleTextView.setText(getString(R.string.regular_c_details_chosen_title));

        detailListView = (ListView) findViewById(R.id.lv_regular_details_list);
        // The list background comes from the bank colour string; a value that Color.parseColor
        // cannot read makes it throw IllegalArgumentException here.
        detailListView.setBackgroundColor(Color.parseColor(CommonInfo.getInstance().getBankColor()));

        // 口座情報表示箇所を定義
        customerNameView = (TextView) findViewById(R.id.customer_kana_name);
        branchNameView = (TextView) findViewById(R.id.branch_name);
        kindView = (TextView) findViewById(R.id.kind);
        branchNoView = (TextView) findViewById(R.id.branch_no);
        accountNoView = (TextView) findViewById(R.id.account_no);
    }
    /**
     * 選択された口座情報を表示する
     */
    private void bindAccountInfo() {

        // 保存されている口座情報を取得
        AccountInfo2 accountInfo = AccountInfo2.getInstance();
        // 口座情報をそれぞれ画面に設定
        customerNameView.setText(getString(R.string.customer_kana_name_sama, accountInfo.getCustomerKanaName()));
        branchNameView.setText(accountInfo.getBranchName());
        // A full-width space is appended after the account type name, matching the layout of the
        // confirmation screen.
        kindView.setText(accountInfo.getAccountName()
                + "　");
        branchNoView.setText(accountInfo.getBranchNumber());
        accountNoView.setText(accountInfo.getAccountNumber());
        // The hyphen between branch and account number is made visible only after the numbers are
        // filled in.
        findViewById(R.id.hyphen).setVisibility(View.VISIBLE);
    }
    @Override
    public void setupListeners()
    {
        this.showNullMessage();

        // 定期預金中途解約／Ｃダイレクトチェック金額変更　解約明細一覧取得  通信開始
        final CancelDetailRequest request = new CancelDetailRequest(this);
        request.execute(this, new ApiResponseHandler<RegularCDetailList>(this)
        {
            /**
             * エラー時のUI制御
             */
            @Override
            public void onError(final CheckResult checkResult, final String identifier)
            {
                // The progress indicator is hidden before the dialog appears, in both the error
                // and the success path.
                RegularCDetailsChosenActivity.this.hideProgress();
                //エラーDialog 表示
                ClickGuardListener callbackEvent = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        // The dialog is dismissed and then the screen finishes, because nothing
                        // can be chosen here without the list.
                        AlertDialogHelper.getDialog().dismiss();
                        RegularCDetailsChosenActivity.this.finish();
                    }
                };
                AlertDialogHelper.showCheckResultWithListeners(RegularCDetailsChosenActivity.this.context, checkResult,callbackEvent,null);
            }
            /**
             * 取得結果を保持、アダプター設定、リストをビューに設定する
             */
            @Override
            public void onSuccess(final RegularCDetailList regularCDetailList)
            {
                RegularCDetailsChosenActivity.this.hideProgress();
                // 解約明細一覧を保持
                cancelDetails = regularCDetailList.getCancelDetailList();

                // カスタムアダプターを生成
                bindAccountInfo();
                final RegularCDetailAdapter adapter = new RegularCDetailAdapter(RegularCDetailsChosenActivity.this.context, regularCDetailList.getCancelDetailList());
                detailListView.setAdapter(adapter);

                // 明細件数の上限超過フラグを判別
                if("1".equals(regularCDetailList.getLastDetailOverFlg()))
                {
                    Message message = new Message();
                    message.setMessageTitle("お知らせ");
                    message.setMessageContent(RegularCDetailsChosenActivity.this.getString(R.string.I_TC01_03_02_003));
                    ClickGuardListener checkListener = new ClickGuardListener()
                    {
                        public void onDoublePreventClick(View v)
                        {
                            AlertDialogHelper.getDialog().dismiss();
                        }
                    };
                    AlertDialogHelper.showMessageWithButtons(RegularCDetailsChosenActivity.this.context,message,  checkListener,null,false);
                }
            }
        });
    }
    @Override
    public void setupLayout()
    {
        // 閉じるボタンを設定
        View closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new ClickGuardListener()
        {
            @Override
            public void onDoublePreventClick(View v)
            {
                ConfirmDialogs.showLogoutConfirm(RegularCDetailsChosenActivity.this);
            }
        });

        // 戻るボタン押下時
        View view = findViewById(R.id.back_layout);
        view.setOnClickListener(new ClickGuardListener()
        {
            @Override
            public void onDoublePreventClick(View v)
            {
                ConfirmDialogs.closeActivity(RegularCDetailsChosenActivity.this);
            }
        });

        // 解約明細一覧でリストタップ時
        detailListView.setOnItemClickListener(new ItemClickGuardListener() {

            @Override
            public void onValidItemClick(final AdapterView<?> adapter, final View v, final int position, final long id) {

                // リストから選択したデータを取得
                RegularCDetail cancelDetail = cancelDetails.get(position);

                // 満期時の扱いと預入金額の桁数で表示を切り替える
                if ("自動解約".equals(cancelDetail.getMaturityHandling())) {
                    // 自動解約の告知ダイアログを表示
                    showAutoCancelNotice();
                } else if (TextFormatter.toPlainNumber(cancelDetail.getDepositAmount()).length() > 10) {
                    // The length test is made on the digits returned by toPlainNumber: eleven
                    // digits, such as 12345678901, show this limit notice, while ten digits or
                    // fewer go on to open the detail.
                    showLimitNotice();
                } else {
                    // 表示項目の設定を行う
                    openCancelDetail(cancelDetail);
                }
            }
        });

    }
    /**
     * 自動解約の告知ダイアログを表示する
     */
    private void showAutoCancelNotice() {
        Message message = new Message();
        message.setMessageTitle("ご注意");
        message.setMessageContent(getString(R.string.I_TC01_03_02_001));

        ClickGuardListener checkListener = new ClickGuardListener()
        {
            public void onDoublePreventClick(View v)
            {
                AlertDialogHelper.getDialog().dismiss();
            }
        };

        AlertDialogHelper.showMessageWithButtons(context, message, checkListener, null, false);
    }
    /**
     * 金額上限の告知ダイアログを表示する
     */
    private void showLimitNotice() {
        Message message = new Message();
        message.setMessageTitle("ご注意");
        message.setMessageContent(getString(R.string.I_TC01_03_02_002));

        ClickGuardListener checkListener = new ClickGuardListener()
        {
            public void onDoublePreventClick(View v)
            {
                AlertDialogHelper.getDialog().dismiss();
            }
        };

        AlertDialogHelper.showMessageWithButtons(context, message, checkListener, null, false);
    }
    /**
     * 解約明細を開く
     */
    private void openCancelDetail(RegularCDetail cancelDetail) {
        // 選択された定期預金の表示項目を設定する
        DepositProductInfo productInfo = DepositProductInfo.getInstance();
        // The singleton is cleared before it is filled, so a field this method does not set cannot
        // keep a value from a deposit opened earlier.
        productInfo.clear();

        // 預入年数は先頭の０を省略して表示
        String termYearNum = DateUtils.trimLeadingZeros(cancelDetail.getTermYearNum());
        // With the zeros trimmed, a year count of "03" reads 3年; only a result of exactly "0" uses
        // the month count instead.
        if (!"0".equals(termYearNum)){
            productInfo.setDepositPeriod(StringUtils.concat(termYearNum ,"年"));
        } else {
            // 年数が０の場合は月数で表示
              productInfo.setDepositPeriod(TextFormatter.formatMonthCount(cancelDetail.getTermMonthNum()));
        }
        productInfo.setProductName(cancelDetail.getContractProductName());
        productInfo.setMaturityHandling(cancelDetail.getMaturityHandling());
        productInfo.setDepositDate(cancelDetail.getDepositDate());
        productInfo.setMaturityDate(cancelDetail.getMaturityDate());
        // The amount and the rate are stored as plain numbers here; the confirmation screen adds
        // the digit grouping and the percent format again when it shows them.
        productInfo.setDepositAmount(TextFormatter.toPlainNumber(cancelDetail.getDepositAmount()));
        productInfo.setContractBranchNumber(cancelDetail.getContractBranchNumber());
        productInfo.setContractAccountNumber(cancelDetail.getContractAccountNumber());
        productInfo.setInterestRate(TextFormatter.toPlainNumber(cancelDetail.getInterestRate()));

        // 選択された定期預金の情報ダイアログを表示する
        RegularCDetailDialog ndialog = new RegularCDetailDialog(this);
        // The dialog reads the singleton filled just above, so the copying has to finish before
        // show is called.
        ndialog.show();
    }
}
