/*
 * Binds the registered accounts to ListView rows, reusing recycled rows through a view holder kept
 * in each row's tag. Each row shows the customer kana name, the branch name and number, the
 * account number and the account kind, plus icons driven by the web passbook flag and the input
 * availability check. The first row is labelled as the main account and has no delete button,
 * while later rows can be deleted. A delete tap records a tracking event with the key from
 * setSelectedKey and asks for confirmation. On confirm, it hands the row's AccountInfo, as the
 * tapped view's tag, to the listener given to the constructor.
 */
package jp.co.renriza.appbanking.shinkin.android.account.list.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.entity.AccountInfo;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MainActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.okashin.appbanking.R;

/**
 * 口座情報ListViewのAdapter
 */
public class AccountInfoAdapter extends BaseAdapter {

    private MainActivity activity;
    private List<AccountInfo> accounts;
    /**
     * Receives confirmed delete taps; the view passed to it carries the AccountInfo to remove as
     * its tag.
     */
    private ClickGuardListener deleteListener;

    /** 選択口座キー. */
    private String selectedKey;


    public AccountInfoAdapter(MainActivity activity, List<AccountInfo> accounts, ClickGuardListener deleteListener) {
        this.activity = activity;
        this.accounts = accounts;
        this.deleteListener = deleteListener;
    }

    /**
     * The value is only used as the key of the delete tracking event and stays null until this is
     * called.
     */
    public void setSelectedKey(String kueseicd){
        this.selectedKey = kueseicd;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int i) {
        return accounts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountInfoViewHolder holder;
        View result;

        final AccountInfo accountInfo = (AccountInfo) getItem(position);

        // A new row is inflated only when there is no view to recycle; otherwise the holder saved
        // in the tag is reused. For that reason each visibility set below is set in both branches
        // of its check, so no state from another account is left showing.
        if (convertView == null) {
            holder = new AccountInfoViewHolder();
            result = View.inflate(activity, R.layout.item_account, null);

            holder.deleteButton = result.findViewById(R.id.ll_delete);
            holder.mainLabel = result.findViewById(R.id.account_name);
            holder.customerName = result.findViewById(R.id.username);
            holder.bankName = result.findViewById(R.id.bank_name);
            ViewUtils.setAutoSizeText(holder.bankName);
            holder.kindLabel = result.findViewById(R.id.kind);
            holder.branchNumber = result.findViewById(R.id.branch_no);
            holder.accountNumber = result.findViewById(R.id.accountNo);
            holder.inputIcon = result.findViewById(R.id.iv_input);
            holder.passbookIcon = result.findViewById(R.id.iv_web_passbook);
            holder.divider = result.findViewById(R.id.line);

            result.setTag(holder);
        } else {
            result = convertView;
            holder = (AccountInfoViewHolder) convertView.getTag();
        }

        // The kana name is inserted into the account_item_list_name_title format string.
        holder.customerName.setText(String.format(
                activity.getResources().getString(R.string.account_item_list_name_title),
                accountInfo.getCustomerKanaName()));
        holder.bankName.setText(accountInfo.getBranchName());
        holder.branchNumber.setText(accountInfo.getBranchNumber());
        holder.accountNumber.setText(accountInfo.getAccountNumber());

        // The passbook icon shows only when the flag is exactly "1"; any other value, including
        // null, hides it.
        if ("1".equals(accountInfo.getWebPassbookFlag())) {
            holder.passbookIcon.setVisibility(View.VISIBLE);
        } else {
            holder.passbookIcon.setVisibility(View.GONE);
        }

        if (InputValidator.isInputAvailable(accountInfo.getInputWithdraSituation())) {
            holder.inputIcon.setVisibility(View.VISIBLE);
        } else {
            holder.inputIcon.setVisibility(View.GONE);
        }

        // A full-width space is appended after the account kind.
        holder.kindLabel.setText(StringUtils.concat(accountInfo.getAccountName(),"　"));

        // Position 0 is the main account: it is labelled, has a divider and has no delete button.
        // Position 1 carries the sub-account label heading all following rows. From position 2 on,
        // rows drop the label and set the divider to INVISIBLE, which hides it but keeps its
        // space.
        if (position == 0) {
            holder.deleteButton.setVisibility(View.GONE);

            holder.mainLabel.setVisibility(View.VISIBLE);
            holder.mainLabel.setText(R.string.account_list_account_main);
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            if (position == 1) {
                holder.mainLabel.setVisibility(View.VISIBLE);
                holder.mainLabel.setText(R.string.account_list_account_sub);
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.mainLabel.setVisibility(View.GONE);
                holder.divider.setVisibility(View.INVISIBLE);
            }
        }

        // The listener is replaced on every bind, so the captured accountInfo matches the account
        // now shown in this row, even after recycling.
        holder.deleteButton.setOnClickListener(new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {

                    //口座削除操作を記録
                    ScreenNames.trackEvent(activity, selectedKey,
                            ScreenNames.KouzaSelectAction.kouzaSakujyo.name());

                    Message message = new Message();
                    message.setMessageTitle("確認");
                    message.setMessageContent(activity.getString(R.string.I_A05_03_002));

                    // Runs only when the user confirms in the dialog: it closes the dialog first,
                    // then tags the tapped view with the account so deleteListener can read it
                    // with getTag.
                    ClickGuardListener confirmListener = new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View v){
                            AlertDialogHelper.getDialog().dismiss();
                            v.setTag(accountInfo);
                            deleteListener.onDoublePreventClick(v);
                        }
                    };

                    AlertDialogHelper.showMessageWithButtons(activity, message,
                            confirmListener, null, true);
                }
            }
        );

        return result;
    }

    /**
     * Keeps the row's child views so recycled rows skip the findViewById lookups.
     */
    static class AccountInfoViewHolder {

        private TextView mainLabel;
        private TextView customerName;
        private TextView bankName;
        private TextView kindLabel;
        private TextView branchNumber;
        private TextView accountNumber;
        private ImageView inputIcon;
        private ImageView passbookIcon;
        private LinearLayout deleteButton;
        private View divider;
    }
}
