/*
 * Shows the accounts passed in the launching intent as a list and, when one is tapped, copies that
 * account's kana name, branch number, branch name, account name and account number into the shared
 * AccountInfo2 singleton before opening RegularCDetailsChosenActivity. The adapter is built in
 * initViews, attached in initData once the layout is inflated, and the item listener is installed
 * in setupLayout, so the code relies on those three running in that order. The back key asks for
 * exit confirmation, while the close button asks for logout confirmation.
 */
package jp.co.renriza.appbanking.shinkintc.tc0103.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ItemClickGuardListener;
import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.common.entity.TCAccountInfo;
import jp.co.renriza.appbanking.shinkintc.adapter3.ChosenAccountAdapter;
import jp.co.renriza.appbanking.shinkintc.model.AccountInfo2;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ConfirmDialogs;

/**
 * 【ＴＣ０１０３：定期預金】定期預金中途解約／Ｃダイレクトチェック金額変更  口座選択
 */
public class CItemsCompositiveAccountChosenActivity extends BaseAppActivity
{
    private ListView listView;
    private List<TCAccountInfo> accountList;
    private ChosenAccountAdapter adapter; // カスタムアダプター用オブジェクト

    @Override
    public void setupListeners() {

    }
    @Override
    public void initViews()
    {
        isVisible = true;
        // The list is read once from the "intentAccountList" extra and shared with the adapter, so
        // a tapped row's position indexes the same entries the rows were drawn from.
        accountList = (List<TCAccountInfo>) getIntent().getSerializableExtra("intentAccountList");
        adapter = new ChosenAccountAdapter(this, accountList);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout is inflated here rather than in initViews, so the list view only exists from
        // this point on.
        setContentView(R.layout.activity_c_items_compositive_account_chosen);
        final TextView titleTextView = findViewById(R.id.title);
        titleTextView.setText(getString(R.string.c_items_compositive_account_chosen_title));

        listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed()
    {
        // The back key does not simply finish this screen; it goes through the exit confirmation
        // dialog.
        ConfirmDialogs.showExitConfirm(this);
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
                ConfirmDialogs.showLogoutConfirm(CItemsCompositiveAccountChosenActivity.this);
            }
        });

        listView.setOnItemClickListener(new ItemClickGuardListener()
        {
            @Override
            public void onValidItemClick(AdapterView<?> parent, View view, int pos, long id)
            {
                // 次画面へ遷移
                Intent intent = new Intent(CItemsCompositiveAccountChosenActivity.this, RegularCDetailsChosenActivity.class);

                // 受け取った情報をAccountInfo2に保存する
                TCAccountInfo info = accountList.get(pos);
                // The intent carries no extras; the detail list screen reads the branch and
                // account numbers back from this singleton for its request headers and its account
                // display.
                AccountInfo2 accountInfo = AccountInfo2.getInstance();
                accountInfo.setCustomerKanaName(info.getCustomerKanaName());
                accountInfo.setBranchNumber(info.getBranchNumber());
                accountInfo.setBranchName(info.getBranchName());
                accountInfo.setAccountName(info.getAccountName());
                accountInfo.setAccountNumber(info.getAccountNumber());

                startActivity(intent);
                // Passing 0 for both animations removes the transition effect when the next screen
                // opens.
                overridePendingTransition(0, 0);
            }
        });
    }
}
