/*
 * Lets the user pick one account from a list passed in by the starting intent, then hands control
 * to the next step of the transaction flow. initViews reads the list and builds the adapter, and
 * initData inflates the layout and attaches that adapter. setupLayout then wires listeners onto
 * the list view found in initData, so the three must run in that order. Back and close both open
 * confirmation dialogs instead of leaving directly.
 */
package jp.co.renriza.appbanking.shinkintc.tc0101.activity;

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
import jp.co.renriza.appbanking.shinkintc.TransactionFlowState;
import jp.co.renriza.appbanking.shinkintc.adapter.PassbooklessAccountAdapter;
import jp.co.renriza.appbanking.shinkintc.common.entity.TCAccountInfo;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ConfirmDialogs;

public class PassbooklessContractAccountChosenActivity extends BaseAppActivity {

    private ListView accountListView;
    private List<TCAccountInfo> accountList;
    private PassbooklessAccountAdapter adapter;

    @Override
    public void initViews() {
        isVisible = true;
        Intent intent = getIntent();

        // The cast is unchecked: the caller must put a List of TCAccountInfo under
        // "intentAccountList", and this one list object is shared by the adapter and the click
        // handler.
        accountList = (List<TCAccountInfo>) intent.getSerializableExtra("intentAccountList");
        adapter = new PassbooklessAccountAdapter(this, accountList);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_passbookless_contract_account_chosen);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getString(R.string.passbookless_contract_account_chosen_title));
        accountListView = (ListView) findViewById(R.id.data_list);
        accountListView.setAdapter(adapter);
    }

    @Override
    public void setupListeners() {
    }
    @Override
    public void onBackPressed() {
        ConfirmDialogs.showExitConfirm(this);
    }

    @Override
    public void setupLayout() {
        findViewById(R.id.close_btn).setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ConfirmDialogs.showLogoutConfirm(PassbooklessContractAccountChosenActivity.this);
            }
        });

        accountListView.setOnItemClickListener(new ItemClickGuardListener() {
            @Override
            public void onValidItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes accountList directly, which holds because this list view's
                // adapter was built from the same list.
                TCAccountInfo tcAccountInfo = accountList.get(position);
                TransactionFlowState transactionFlowState = TransactionFlowState.getInstance();
                // Reset the selection, then store the chosen account before moving on
                transactionFlowState.getScreen().onDismiss();
                transactionFlowState.getScreen().onFailure("02");
                transactionFlowState.getScreen().onWarning(tcAccountInfo.getAccountNumber());
                transactionFlowState.getScreen().onSuccess(tcAccountInfo.getBranchNumber());
                // onNext runs last, only after the chosen account's number and branch number have
                // been passed to the shared screen object; it receives this activity and the step
                // code as given.
                TransactionFlowState.getInstance().getHandler().onNext(
                        PassbooklessContractAccountChosenActivity.this, "TC_01_01_02");
            }
        });
    }
}
