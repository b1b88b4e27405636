/*
 * Lists the contracted time-deposit products returned by a server request, shows the withdrawal
 * account with its balance, and lets the user open a product's description and choose that
 * product. initViews creates the request object, and setupListeners shows progress and runs it.
 * onSuccess fills the shared products list, attaches the adapter, populates the account fields and
 * stores the operation date in CommonInfo, which later screens use as the deposit date. getHeaders
 * builds header values from the AccountInfo2 and CommonInfo singletons. Choosing a product writes
 * its code and name into DepositProductInfo and opens amount entry.
 */
package jp.co.renriza.appbanking.shinkintc.tc0102.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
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
import jp.co.renriza.appbanking.shinkintc.common.entity.ContractProductList;
import jp.co.renriza.appbanking.shinkintc.common.entity.ProductInfo;
import jp.co.renriza.appbanking.shinkintc.model.AccountInfo2;
import jp.co.renriza.appbanking.shinkintc.model.CommonInfo;
import jp.co.renriza.appbanking.shinkintc.model.DepositProductInfo;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ConfirmDialogs;
import jp.co.renriza.appbanking.shinkintc.ui.helper.MessageDialog;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;
import jp.co.renriza.appbanking.shinkintc.adapter2.ProductAdapter;
import jp.co.renriza.appbanking.shinkintc.request2.ContractProductListRequest;

/**
 * 定期預金商品選択画面
 */
public class RegularTProductChosenActivity extends BaseAppActivity implements HeaderProvider {
    /**
     * 出金口座情報
     */
    private AccountInfo2 accountInfo = null;

    /**
     * 商品情報アダプタ
     */
    private ProductAdapter productAdapter;

    /**
     * 定期預金商品一覧取得リクエスト
     */
    private ContractProductListRequest productListRequest;

    /**
     * 商品情報リスト
     */
    private List<ProductInfo> products = new ArrayList<ProductInfo>();

    /**
     * "-"(ハイフン)
     */
    private TextView hyphenView;

    /**
     * 残高基準表示欄
     */
    private TextView balanceNoView;

    /**
     * 商品一覧ListView
     */
    private ListView productList;

    /**
     * The dialog's confirm button is what selects the product; merely tapping a list row only
     * shows its description.
     */
    private void showProductExplain(final ProductInfo product) {
        // 商品説明ダイアログを表示する
        Message message = new Message();
        // The dialog title is a label from string resources, a full-width space and the product
        // name.
        message.setMessageTitle(
                StringUtils.concat(getString(R.string.regular_t_product_explain_product_name),
                        "　", product.getProductName()));
        message.setMessageContent(product.getProductDescription());
        message.setConfirmText(getString(R.string.regular_t_product_explain_confirm));
        MessageDialog.showConfirmMessage(this, message, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                //預入商品の取扱情報Flg設定
                DepositProductInfo depositProductInfo = DepositProductInfo.getInstance();
                // clear() runs before the code and name are set, so the two values written
                // afterwards are not reset by it.
                depositProductInfo.clear();

                // 「この商品を選択する」ボタン押下時

                // 商品コードの設定
                depositProductInfo.setProductCode(product.getProductCd());
                //商品名の設定
                depositProductInfo.setProductName(product.getProductName());

                // The dialog is dismissed before the next screen starts, and this screen stays on
                // the stack underneath it.
                MessageDialog.getDialog().dismiss();
                Intent intent = new Intent(RegularTProductChosenActivity.this, RegularTAmountInputActivity.class);
                startActivity(intent);
                RegularTProductChosenActivity.this.overridePendingTransition(0, 0);
            }
        }, null);
    }

    @Override
    public HashMap<String, String> getHeaders(String url) {
        // A new map is built on each call from the current singleton values, so a later change to
        // the account is picked up on the next request.
        HashMap<String, String> headers = new HashMap<>();
        AccountInfo2 bankAccountInfo = AccountInfo2.getInstance();
        headers.put("branchNumber", bankAccountInfo.getBranchNumber());
        headers.put("accountNumber", bankAccountInfo.getAccountNumber());
        headers.put("compositeAccountUpgradeFlg", CommonInfo.getInstance().getCompositeAccountUpgradeFlg());
        return headers;
    }

    @Override
    public void showErrorOnly(CheckResult checkResult) {
        // Only the error identifier TS01_02_02 gets the callback from createCallback(this, "2");
        // every other check result is shown with no listener.
        AlertDialogHelper.showCheckResultWithListeners(this, checkResult, "TS01_02_02".equals(checkResult.getIdentifier()) ? createCallback(this, "2") : null, null);
    }

    @Override
    public void initViews() {
        isVisible = true;
        // setupListeners executes productListRequest, so it depends on the request having been
        // created here first.
        productListRequest = new ContractProductListRequest(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regular_t_product_chosen);

        TextView title = findViewById(R.id.title);
        title.setText(getString(R.string.regular_t_product_chosen_title));
        hyphenView = findViewById(R.id.hyphen);
        // The hyphen and the balance label start hidden and are shown only in onSuccess, so after
        // a failed request they stay hidden.
        hyphenView.setVisibility(View.GONE);

        balanceNoView = findViewById(R.id.balance_no);
        balanceNoView.setVisibility(View.GONE);

        productList = (ListView) findViewById(R.id.product_data_list);

    }

    @Override
    public void setupListeners() {
        // ProgressDialog作成
        showNullMessage();
        // 定期預金商品一覧を問い合わせ
        productListRequest.execute(this, new ApiResponseHandler<ContractProductList>(this) {
            // On failure, progress is hidden and a message is shown whose button both dismisses it
            // and finishes this screen, so the user is never left on an empty list.
            @Override
            public void onError(CheckResult checkResult, String msgNo) {
                // ProgressDialog削除
                RegularTProductChosenActivity.this.hideProgress();
                ClickGuardListener confirmListener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {

                        MessageDialog.getDialog().dismiss();
                        RegularTProductChosenActivity.this.finish();
                    }
                };

                // エラーダイアログを表示
                MessageDialog.showSimpleMessage(RegularTProductChosenActivity.this, checkResult.getMessage(), confirmListener);
            }

            // products is the same list that the item click handler indexes, so the adapter and
            // the click handler always see the same items.
            @Override
            public void onSuccess(ContractProductList contractProductList) {
                // ProgressDialog削除
                RegularTProductChosenActivity.this.hideProgress();
                // 商品の詳細情報を取得
                products.addAll(contractProductList.getProductList());
                // アダプター作成
                productAdapter = new ProductAdapter(RegularTProductChosenActivity.this, products);
                // 商品一覧にアダプターを設定する。
                productList.setAdapter(productAdapter);

                // 出金口座情報を取得
                accountInfo = AccountInfo2.getInstance();

                // 顧客名
                TextView customerKanaName = (TextView) findViewById(R.id.customer_kana_name);
                customerKanaName.setText(getString(R.string.customer_kana_name_sama, accountInfo.getCustomerKanaName()));
                // 支店名
                TextView branchName = (TextView) findViewById(R.id.branch_name);
                branchName.setText(accountInfo.getBranchName());
                // 支店番号
                TextView branchNo = (TextView) findViewById(R.id.branch_no);
                branchNo.setText(accountInfo.getBranchNumber());
                // 口座番号
                TextView accountNo = (TextView) findViewById(R.id.account_no);
                accountNo.setText(accountInfo.getAccountNumber());
                // 預金種別
                TextView kind = (TextView) findViewById(R.id.kind);
                kind.setText(StringUtils.concat(accountInfo.getAccountName(), "　"));
                // 利用可能残高
                TextView balance = (TextView) findViewById(R.id.balance_money);
                // The ledger balance is normalised by toPlainNumber and then grouped with ",###"
                // plus 円, the same formatting used for the deposit amount on the next screens.
                balance.setText(DateUtils.formatNumber(TextFormatter.toPlainNumber(accountInfo.getLedgerBalance()), ",###") + "円");

                // 取得した基準日を共通情報レジスタに設定する。
                CommonInfo.getInstance().setOperationDate(contractProductList.getOperationDate());

                // 取得完了後、“-”と残高基準を表示する。
                balanceNoView.setVisibility(View.VISIBLE);
                // The separator and the balance label appear together only after the account
                // fields are filled.
                hyphenView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Passes true unconditionally, so the back key always goes through the confirmation path.
        ConfirmDialogs.finishWithOptionalConfirm(this, true);
    }

    @Override
    public void setupLayout() {
        // 「×」ボタン押下時
        findViewById(R.id.close_btn).setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ConfirmDialogs.showLogoutConfirm(RegularTProductChosenActivity.this);

            }
        });

        // 「商品詳細」ボタン押下時
        productList.setOnItemClickListener(new ItemClickGuardListener() {
            @Override
            public void onValidItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ListView position is used directly as the index into products, since no
                // header rows are added to this list here.
                showProductExplain(products.get(position));
            }
        });
    }
}
