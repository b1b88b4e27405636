/*
 * Lists the accounts that can be chosen for sharing, one row each, and adds a final row holding
 * Back and Next buttons, so the count is always one more than the list size. Tapping a row's icon
 * records that row as selectedPosition, copies its AccountInfo values into public fields of the
 * owning AccountShareRegisterActivity, writes a main/sub flag to ShareAccountCache and redraws the
 * list. Redrawing rebuilds every row, and building the selected row sets hasSelection, which the
 * button row reads to enable Next. Next then copies the activity fields into the cache and opens
 * AccountShareScopeRegisterActivity, so a row must be tapped before Next is used.
 */
package jp.co.renriza.appbanking.shinkin.android.accountshare.menu;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.account.cache.ShareAccountCache;
import jp.co.renriza.appbanking.shinkin.android.entity.AccountInfo;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.navigation.ViewStyler;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountShareRegisterActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountShareScopeRegisterActivity;
import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.okashin.appbanking.R;

public class AccountShareAdapter extends BaseAdapter {
    /**
     * Set to true when the selected row is built and never cleared in this class, so once any row
     * has been drawn as selected, every later button row keeps Next enabled.
     */
    private boolean hasSelection = false;
    /**
     * Index of the tapped account row; it stays -1 until the first tap, which matches no row, so
     * every icon starts with the unselected image.
     */
    private int selectedPosition = -1;

    private AccountShareRegisterActivity activity;
    private List<AccountInfo> accounts;
    private ShareAccountCache dataStore;
    protected String screenId;

    public AccountShareAdapter(AccountShareRegisterActivity activity,
        List<AccountInfo> accounts) {
        this.activity = activity;
        this.accounts = accounts;
        this.dataStore = ShareAccountCache.getInstance();
        // Screen id used as the label for the tracking events sent by the Back and Next buttons.
        this.screenId = AppState.getInstance().getCheckInfo().describe(AccountShareRegisterActivity.class);
    }

    @Override
    public int getCount() {
        // The extra slot is the button row: with 3 accounts the count is 4, positions 0 to 2 are
        // accounts and position 3 gets the buttons.
        return accounts.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        if (position < accounts.size()) {
            return accounts.get(position);
        }
        // The button row has no account, so its item is the Integer 0 rather than an AccountInfo;
        // any caller must check the type before casting.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // convertView is ignored, so each call inflates a fresh layout and no row can show state
        // left over from another position.
        if (position < accounts.size()) {
            view = createItemView(position);
        }
        else {
            view = createButtonsView();
        }
        return view;
    }

    private View createButtonsView() {
        View view = View.inflate(activity,
            R.layout.account_share_registration_buttons_layout, null);

        final Button backButton = (Button) view.findViewById(R.id.share_button_back);
        ViewStyler.showDefaultTip(backButton, null);

        final Button nextButton = (Button) view.findViewById(R.id.share_button_next);
        // Next always gets the off background first and is enabled and restyled only when
        // hasSelection is set, that is, after a selected row has been built in this pass or an
        // earlier one.
        nextButton.setBackgroundResource(R.drawable.text_view_off_style);
        if (hasSelection) {
            nextButton.setEnabled(true);
            ViewStyler.showDefaultTip(nextButton, null);
        }

        backButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.NavCloseNextAction.back.name());
                // Back only closes the activity; nothing is written to the cache.
                activity.finish();
            }
        });
        // set button next onClick
        nextButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                // The seven activity fields set by the last icon tap are copied into
                // ShareAccountCache before the next screen starts; the setters pair with fields by
                // their order in the tap handler rather than by matching names, so keep both lists
                // in step when editing either.
                ScreenNames.trackEvent(activity, screenId, ScreenNames.NavCloseNextAction.next.name());
                //画面に保持したデータをキャッシュにも保持する
                dataStore.setAccountCd(activity.sharedAccountNumber);
                dataStore.setCustomerKanaName(activity.sharedBranchCode);
                dataStore.setBranchName(activity.sharedProductCode);
                dataStore.setAccountName(activity.sharedCustomerName);

                dataStore.setBranchNumber(activity.sharedBranchNumber);
                dataStore.setAccountNumber(activity.sharedScopeCode);
                dataStore.setCustomerNumber(activity.sharedStatus);

                // The intent is kept on the activity in lastIntent as well as being started.
                activity.lastIntent = new Intent(activity, AccountShareScopeRegisterActivity.class);
                activity.startActivity(activity.lastIntent);
            }
        });
        return view;
    }
    /**
     * Holds the row's child views; it is stored as the row's tag, but each row is still built
     * fresh.
     */
    static class AccountItemViewHolder {
        private RelativeLayout relTitle;
        private TextView titleName;
        private TextView customerName;
        private TextView branchName;
        private TextView branchNumber;
        private ImageView chosenIcon;
        private TextView accountNumber;
        private TextView accountName;
        private LinearLayout noticeLayout;
    }

    private View createItemView(final int position) {
        // The cast holds because createItemView is called only for positions below
        // accounts.size().
        final AccountInfo accountInfo = (AccountInfo) getItem(position);
        AccountItemViewHolder holder = new AccountItemViewHolder();
        View view = View.inflate(activity, R.layout.item_share_account,
            null);

        holder.relTitle = (RelativeLayout) view.findViewById(R.id.rel_title);
        holder.titleName = (TextView) view.findViewById(R.id.title_name);
        holder.chosenIcon = (ImageView) view.findViewById(R.id.chosen_icon);

        holder.customerName = (TextView) view.findViewById(R.id.customer_name);
        holder.branchName = (TextView) view.findViewById(R.id.branch_name);
        holder.accountNumber = (TextView) view.findViewById(R.id.account_number);
        holder.branchNumber = (TextView) view.findViewById(R.id.branch_number);
        holder.accountName = (TextView) view.findViewById(R.id.account_name);

        holder.noticeLayout = view.findViewById(R.id.ll_notice_text);

        view.setTag(holder);

        ViewUtils.setAutoSizeText(holder.customerName);
        ViewUtils.setAutoSizeText(holder.branchName);
        ViewUtils.setAutoSizeText(holder.accountNumber);
        ViewUtils.setAutoSizeText(holder.branchNumber);
        ViewUtils.setAutoSizeText(holder.accountName);

        // The kana name is inserted into the account_item_list_name_title format string.
        holder.customerName.setText(String.format(
            activity.getResources().getString(R.string.account_item_list_name_title),
            accountInfo.getCustomerKanaName()));

        holder.branchName.setText(accountInfo.getBranchName());
        holder.branchNumber.setText(accountInfo.getBranchNumber());
        holder.accountNumber.setText(accountInfo.getAccountNumber());
        holder.accountName.setText(accountInfo.getAccountName());

        // Position 0 carries the notice and the main-account header, position 1 carries the
        // sub-account header, and later rows have no header, so each header appears once.
        if (position == 0) {
            holder.noticeLayout.setVisibility(View.VISIBLE);
            holder.relTitle.setVisibility(View.VISIBLE);
            holder.titleName.setText(R.string.account_list_account_main);
        }
        else {
            holder.noticeLayout.setVisibility(View.GONE);
            if (position == 1) {
                holder.relTitle.setVisibility(View.VISIBLE);
                holder.titleName.setText(R.string.account_list_account_sub);
            } else {
                holder.relTitle.setVisibility(View.GONE);
            }
        }

        //画像の状態
        if (selectedPosition == position) {
            // Only the row at selectedPosition gets the round2 image, and building that row is
            // what sets hasSelection for the button row.
            holder.chosenIcon.setImageResource(R.drawable.share_account_round2);
            hasSelection = true;
        }
        else {
            holder.chosenIcon.setImageResource(R.drawable.share_account_round);
        }

        holder.chosenIcon.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                // Storing the position and calling notifyDataSetChanged makes the list rebuild
                // every row, which moves the selected image and recreates the button row with Next
                // enabled.
                selectedPosition = position;
                AccountShareAdapter.this.notifyDataSetChanged();

                // Position 0 stores "1" in sharedAccountNumber and any other position stores "2",
                // matching the flag written to the cache below.
                if (position == 0) {
                    activity.sharedAccountNumber = "1";
                } else {
                    activity.sharedAccountNumber = "2";
                }
                // Each tap overwrites all six remaining activity fields from this row's
                // AccountInfo, so only the last tapped row's values survive.
                activity.sharedBranchCode = accountInfo.getCustomerKanaName();
                activity.sharedProductCode = accountInfo.getBranchName();
                activity.sharedCustomerName = accountInfo.getAccountName();
                activity.sharedBranchNumber = accountInfo.getBranchNumber();
                activity.sharedScopeCode = accountInfo.getAccountNumber();
                activity.sharedStatus = accountInfo.getCustomerNumber();

                // キャッシュに主口座の区分を保存
                if (position == 0) {
                    // 主口座
                    ShareAccountCache.getInstance().setMainAccountFlag("1");
                } else {
                    // 従口座
                    ShareAccountCache.getInstance().setMainAccountFlag("2");
                }
            }
        });
        return view;
    }
}
