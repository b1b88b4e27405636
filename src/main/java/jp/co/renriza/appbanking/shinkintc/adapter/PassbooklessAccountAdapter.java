/*
 * Supplies rows for the passbookless account selection list by binding each TCAccountInfo in a
 * caller-held list into an inflated row layout. The list view calls getCount for the row count,
 * then getView per visible position. getView fetches the entry through getItem and fills five text
 * views. A ViewHolder stored as the row's tag lets recycled rows skip the view lookups.
 */
package jp.co.renriza.appbanking.shinkintc.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.common.entity.TCAccountInfo;
import jp.co.renriza.appbanking.shinkintc.tc0101.activity.PassbooklessContractAccountChosenActivity;

/**
 * パスブックレス実行口座選択画面_口座リストアダプタ.
 */
public class PassbooklessAccountAdapter extends BaseAdapter {

    /** パスブックレス口座選択画面Activity. */
    private PassbooklessContractAccountChosenActivity activity;

    /** パスブックレス口座情報リスト. */
    private List<TCAccountInfo> accountInfoList;

    /**
     * パスブックレス実行口座選択画面_口座リストアダプタ.
     *
     * @param activity  パスブックレス口座選択画面Activity
     * @param accountInfoList 口座情報リスト
     */
    public PassbooklessAccountAdapter(PassbooklessContractAccountChosenActivity activity,
                                      List<TCAccountInfo> accountInfoList) {
        // Keeps the caller's list reference, not a copy, so later changes to that list show only
        // after the list view is told to refresh.
        this.activity = activity;
        this.accountInfoList = accountInfoList;
    }

    /*
     * 項目サイズを設定する
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // A null list counts as empty, which also keeps getView from being called and reaching a
        // null item.
        if (this.accountInfoList == null) {
            return 0;
        }
        return this.accountInfoList.size();
    }

    /*
     * 項目を取得する
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        if (this.accountInfoList == null) {
            return null;
        }
        // A position outside the list makes List.get throw IndexOutOfBoundsException.
        return this.accountInfoList.get(position);
    }

    /*
     * 項目のIDを取得する(Positionと同じ)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // Row IDs equal positions, so they shift when entries are inserted or removed.
        return position;
    }

    /*
     * 項目をViewに設定し、取得する
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View result;

        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // views are looked up once.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            result = View.inflate(activity, R.layout.item_passbookless_contract_account_chosen, null);

            viewHolder.kanaNameView = (TextView) result.findViewById(R.id.customer_kana_name);
            viewHolder.branchNameView = (TextView) result.findViewById(R.id.branch_name);
            viewHolder.accountNameView = (TextView) result.findViewById(R.id.kind);
            viewHolder.branchNoView = (TextView) result.findViewById(R.id.branch_no);
            viewHolder.accountNoView = (TextView) result.findViewById(R.id.account_no);
            result.setTag(viewHolder);
        } else {
            // Reuse assumes every recycled row came from this adapter and carries a ViewHolder
            // tag; any other view here would fail the cast.
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }

        TCAccountInfo item = (TCAccountInfo) this.getItem(position);

        viewHolder.kanaNameView.setText(activity.getString(R.string.customer_kana_name_sama,
                                                           item.getCustomerKanaName()));
        viewHolder.branchNameView.setText(item.getBranchName());
        viewHolder.accountNameView.setText(item.getAccountName());
        viewHolder.branchNoView.setText(item.getBranchNumber());
        viewHolder.accountNoView.setText(item.getAccountNumber());
        // This second setText on the account-type view replaces the plain account name set a few
        // lines above, so the row shows the name joined with a full-width space.
        viewHolder.accountNameView.setText(
                StringUtils.concat(item.getAccountName(), "　"));

        return result;
    }

    /**
     * パスブックレス実行口座選択画面_口座リストViewホルダ.
     */
    static class ViewHolder {
        /** お客様名カナ. */
        private TextView kanaNameView;
        /** 支店名. */
        private TextView branchNameView;
        /** 口座種類名. */
        private TextView accountNameView;
        /** 支店番号. */
        private TextView branchNoView;
        /** 口座番号. */
        private TextView accountNoView;
    }
}
