/*
 * Lists the accounts handed over in the "intentAccountList" extra. When one is tapped, it copies
 * that account's details into the shared AccountInfo2 and opens
 * CompositiveAccountOpenConfirmActivity. The list is read in initViews, bound in initData and read
 * again by position in the click handler, so one list object backs both the adapter and the
 * lookup.
 */
package jp.co.renriza.appbanking.shinkintc.tc0102.activity;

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
import jp.co.renriza.appbanking.shinkintc.adapter2.TCAccountInfoAdapter;
import jp.co.renriza.appbanking.shinkintc.common.entity.TCAccountInfo;
import jp.co.renriza.appbanking.shinkintc.model.AccountInfo2;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ConfirmDialogs;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;

/**
 * 総合口座開設　口座選択画面
 */

public class CompositiveAccountOpenItemsChosenActivity extends BaseAppActivity {

    private TCAccountInfoAdapter adapter;
    private ListView listView;
    private List<TCAccountInfo> accountList;

    @Override
    public void initViews() {
        isVisible = true;
        // The Serializable extra is cast unchecked to List<TCAccountInfo>, and the caller's list
        // is used directly without building a new one.
        accountList = (List<TCAccountInfo>) getIntent().getSerializableExtra("intentAccountList");
        adapter = new TCAccountInfoAdapter(this, accountList);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_compositive_account_open_items_chosen);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.compositive_account_open_items_chosen_title));
        listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(adapter);

    }

    /**
     * Nothing is requested here, because all data arrives in the intent.
     */
    @Override
    public void setupListeners() {

    }

    @Override
    public void setupLayout() {
        findViewById(R.id.close_btn).setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ConfirmDialogs.showLogoutConfirm(CompositiveAccountOpenItemsChosenActivity.this);
            }
        });

        listView.setOnItemClickListener(new ItemClickGuardListener() {
            @Override
            public void onValidItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CompositiveAccountOpenItemsChosenActivity.this, CompositiveAccountOpenConfirmActivity.class);
                // position indexes accountList directly, which matches the rows because the
                // adapter was built on this same list.
                TCAccountInfo account = accountList.get(position);
                // The chosen account is copied into the shared AccountInfo2 before the next
                // screen starts. The confirm and amount screens read their account data only from
                // there.
                AccountInfo2 account_new = AccountInfo2.getInstance();

                account_new.setCustomerKanaName(account.getCustomerKanaName());
                account_new.setBranchNumber(account.getBranchNumber());
                account_new.setBranchName(account.getBranchName());
                account_new.setAccountName(account.getAccountName());
                account_new.setAccountNumber(account.getAccountNumber());
                // The balance is stored after toPlainNumber. RegularTAmountInputActivity runs it
                // through toPlainNumber again before grouping it with ",###" for display.
                account_new.setLedgerBalance(TextFormatter.toPlainNumber(account.getLedgerBalance()));

                // This activity stays on the stack, so backing out of the confirm screen returns
                // to the list. Passing 0, 0 turns off the transition animation.
                startActivity(intent);
                overridePendingTransition(0, 0);

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key goes through ConfirmDialogs.showExitConfirm rather than a plain finish.
        ConfirmDialogs.showExitConfirm(this);
    }
}
