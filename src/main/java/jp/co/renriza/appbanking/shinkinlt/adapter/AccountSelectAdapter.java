/*
 * Feeds the account selection list: the row count and each row's contents come from the
 * AccountListSource held by the LossReportSession singleton, fetched again on every getCount and
 * getView call. getView inflates a row layout once, caches its child views in a ViewHolder stored
 * as the row's tag, and reuses that holder when the list hands back a recycled row. Rows at
 * positions 0 and 1 show a title bar and divider labelled as main and sub account, and every later
 * row hides both.
 */
package jp.co.renriza.appbanking.shinkinlt.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinlt.R;
import jp.co.renriza.appbanking.shinkinlt.LossReportSession;
import jp.co.renriza.appbanking.shinkinlt.contract.AccountListSource;
import jp.co.renriza.appbanking.shinkinlt.view.LtAccountSelectActivity;

/**
 * 口座選択画面の表示アダプタ
 */
public class AccountSelectAdapter extends BaseAdapter {

    /**
     * Used as the Context for inflating rows and for reading string resources in getView.
     */
    private LtAccountSelectActivity activity;
    private LossReportSession session;

    /**
     * リスト表示セル情報ホルダ
     */
    static class ViewHolder {
        /** タイトルレイアウト（主口座、従口座） */
        private RelativeLayout titleLayout;

        /** 口座タイトル（主口座、従口座） */
        private TextView accountNameText;

        /** 名前表示欄 */
        private TextView userNameText;

        /** 銀行名 */
        private TextView bankNameText;

        /** 口座種類 */
        private TextView kindText;

        /** 支店名/支店番号 */
        private TextView branchNoText;

        /** 口座番号 */
        private TextView accountNoText;

        /** 区切り線 */
        private View dividerLine;
    }

    /**
     * コンストラクタ
     * @param activity アクティビティ
     */
    public AccountSelectAdapter(LtAccountSelectActivity activity) {
        this.activity = activity;
        // The session is captured once, but its account list is fetched on each call, so whatever
        // list the session holds at that moment is what gets counted and drawn.
        this.session = LossReportSession.getInstance();
    }

    /**
     * The row count equals the size reported by the session's account list, so an empty list
     * yields zero rows.
     */
    @Override
    public int getCount() {
        // リスト表示件数を返す
        return session.getAccountList().getCount();
    }

    /**
     * Returns a new plain Object on every call, carrying no account data; rows are bound by
     * position in getView instead.
     */
    @Override
    public Object getItem(int arg0) {
        return new Object();
    }

    /**
     * The position doubles as the row id, so ids only stay the same for an account while the list
     * order stays the same.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        /*
         * 口座情報取得
         */
        AccountListSource accountList = session.getAccountList();

        ViewHolder holder;
        View view;

        /*
         * セル構築・初期化
         */
        if (null == convertView) {
            // キャッシュなければ新規作成
            holder = new ViewHolder();

            view = View.inflate(activity, R.layout.lt_item_account_select, null);

            // タイトルレイアウト
            holder.titleLayout = (RelativeLayout) view.findViewById(R.id.title);
            // タイトル（主口座、従口座）
            holder.accountNameText = (TextView) view.findViewById(R.id.account_name);

            // 名前
            holder.userNameText = (TextView) view.findViewById(R.id.username);
            // 銀行名
            holder.bankNameText = (TextView) view.findViewById(R.id.bank_name);
            // The same call is made on the reuse path below, so new and recycled rows both pass
            // through it before their bank name text is replaced.
            ViewUtils.setAutoSizeText(holder.bankNameText);

            // 口座種類
            holder.kindText = (TextView) view.findViewById(R.id.kind);
            // 支店名/支店番号
            holder.branchNoText = (TextView) view.findViewById(R.id.branch_no);
            // 口座番号
            holder.accountNoText = (TextView) view.findViewById(R.id.accountNo);

            // 区切り線
            holder.dividerLine = view.findViewById(R.id.line);

            // Stores the holder on the row so the reuse branch can recover it with getTag; a
            // reused row without this tag would leave holder null and fail on its first use.
            view.setTag(holder);
        } else {
            // キャッシュあり
            holder = (ViewHolder) convertView.getTag();
            ViewUtils.setAutoSizeText(holder.bankNameText);
            view = convertView;
        }

        /*
         * 表示内容設定
         */
        // 名前
        String userName = accountList.getUserName(position);
        // The resource string is a format template and the user name is its single argument, so
        // the template needs one %s-style slot or the name will not appear.
        String accName = activity.getResources().getString(R.string.account_item_list_name_title);
        holder.userNameText.setText(String.format(accName, userName));
        // 銀行名
        holder.bankNameText.setText(accountList.getBankName(position));
        // 支店名/支店番号
        holder.branchNoText.setText(accountList.getBranchNumber(position));
        // 口座番号
        holder.accountNoText.setText(accountList.getAccountNumber(position));
        // 口座種類
        holder.kindText.setText(StringUtils.concat(accountList.getAccountKind(position), "　"));

        /*
         * タイトル表示制御（主口座、従口座）
         */
        if (0 == position) {
            // １行目を主口座とする
            holder.titleLayout.setVisibility(View.VISIBLE);
            // Position alone decides the label: the first row is always titled as the main
            // account, whatever data it holds.
            holder.dividerLine.setVisibility(View.VISIBLE);
            holder.accountNameText.setText(R.string.account_list_account_main);
        } else if (1 == position) {
            // ２行目を従口座とする
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.dividerLine.setVisibility(View.VISIBLE);
            holder.accountNameText.setText(R.string.account_list_account_sub);
        } else {
            // Rows are recycled, so a row first drawn at position 0 or 1 can come back for
            // position 5; hiding the title and divider here keeps them from showing on later rows,
            // and the stale title text does not matter because it is hidden.
            holder.titleLayout.setVisibility(View.GONE);
            holder.dividerLine.setVisibility(View.GONE);
        }

        // Returns either the newly inflated row or the recycled convertView, now rebound to this
        // position.
        return view;
    }

}
