/*
 * Backs an ExpandableListView of holdings grouped by kind: each ExtendableInfo is a group row with
 * a name, colour bar, total and chevron, and its extendableChildInfo list supplies the child rows.
 * Both getGroupView and getChildView pick a layout by comparing the group's name field with
 * localized string resources, so a name has to equal one of those strings exactly to be bound as
 * that kind. getChildView binds the branch name, calls bindDepositChild for the nine deposit
 * kinds, and handles bond, investment trust and insurance itself. Rows are recycled through
 * holders stored as view tags, so each child branch sets the visibility of all eight detail fields
 * plus the name-and-number row.
 */
package jp.co.renriza.appbanking.shinkinrav.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinrav.R;
import jp.co.renriza.appbanking.shinkinrav.rav.entity.ExtendableChildInfo;
import jp.co.renriza.appbanking.shinkinrav.rav.entity.ExtendableInfo;
import jp.co.renriza.appbanking.shinkinrav.util.FontUtils;

public class AccountListAdapter extends BaseExpandableListAdapter {

    /**
     * Held by reference, not copied; the count, getter and bind methods all read it directly, so
     * changes to it appear only after notifyDataSetChanged runs.
     */
    private List<ExtendableInfo> infos;
    private Context context;
    /**
     * Bound to the main looper, so notifyDataSetChanged runs on the UI thread whichever thread
     * sends the message; the message's contents are ignored.
     */
    private Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            notifyDataSetChanged();
        }
    };

    public AccountListAdapter(Context context, List<ExtendableInfo> infos) {
        this.context = context;
        this.infos = infos;
    }
    /**
     * Refreshes the list, then expands and collapses every group so that all groups end up collapsed.
     * @param expandableListView the ExpandableListView
     * @param features list whose size gives the number of groups to expand and collapse
     */
    public void expandGroups(ExpandableListView expandableListView,List<ExtendableInfo> features){
        // The message is only queued here; when expandGroups is called on the main thread, the
        // refresh runs after both loops below have finished.
        refreshHandler.sendMessage(new Message());
        // Indexes come from features.size(), not from infos; the expand pass followed by the
        // collapse pass leaves each of those groups collapsed.
        for (int i = 0; i < features.size(); i++) {
            expandableListView.expandGroup(i);
        }
        for (int i = 0; i < features.size(); i++) {
            expandableListView.collapseGroup(i);
        }
    }



    //binds a child row of a deposit group
    protected void bindDepositChild(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent,ChildViewHolder holder,ExtendableChildInfo extendableChildInfo) {
        // Only the nine deposit kinds are handled; for any other group name the holder is left
        // untouched and getChildView's later checks bind it. Each comparison looks the resource
        // string up again on every call.
        if (context.getResources().getString(R.string.rav_list_common_pie).equals(infos.get(groupPosition).name)||
                context.getResources().getString(R.string.rav_list_present_pie).equals(infos.get(groupPosition).name)||
                context.getResources().getString(R.string.rav_list_savings_pie).equals(infos.get(groupPosition).name)||
                context.getResources().getString(R.string.rav_list_card_Loans_pie).equals(infos.get(groupPosition).name)||
                context.getResources().getString(R.string.rav_list_notice_pie).equals(infos.get(groupPosition).name)||
                context.getResources().getString(R.string.rav_list_tax_preparation_pie).equals(infos.get(groupPosition).name)||
                context.getResources().getString(R.string.rav_list_fixed_term_pie).equals(infos.get(groupPosition).name)||
                context.getResources().getString(R.string.rav_list_reserve_term_pie).equals(infos.get(groupPosition).name)||
                context.getResources().getString(R.string.rav_list_periodic_deposits_pie).equals(infos.get(groupPosition).name)){
            holder.accountName.setText(extendableChildInfo.accountName);
            holder.accountNumber.setText(extendableChildInfo.accountNumber);
            // handleAmount is formatted with the ",###" pattern and then inserted into the
            // account_item_list_money format string.
            String money = DateUtils.formatNumber(extendableChildInfo.handleAmount, ",###");
            holder.handleAmount.setText(String.format(context.getString(R.string.account_item_list_money), money));
            // TextUtils.isEmpty treats null as empty, so a null accountName and accountNumber also
            // hide the name and number row.
            if(TextUtils.isEmpty(extendableChildInfo.accountName)&&TextUtils.isEmpty(extendableChildInfo.accountNumber)){
                holder.linearLayout.setVisibility(View.GONE);
            }else{
                holder.linearLayout.setVisibility(View.VISIBLE);
            }
            // All detail fields get an explicit visibility because the holder may come from a
            // recycled row of another kind, for example a bond row whose amount was hidden.
            holder.accountName.setVisibility(View.VISIBLE);
            holder.accountNumber.setVisibility(View. VISIBLE);
            holder.handleAmount.setVisibility(View.VISIBLE);
            holder.tradingName.setVisibility(View.GONE);
            holder.issueDate.setVisibility(View.GONE);
            holder.fundName.setVisibility(View.GONE);
            holder.insuranceCompany.setVisibility(View.GONE);
            holder.possessionType.setVisibility(View.GONE);
        }
    }


    public void setInfos(List<ExtendableInfo> infos) {
        this.infos = infos;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return infos.get(groupPosition).extendableChildInfo.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // Both positions index straight into the lists, so they must be in range for infos and for
        // that group's extendableChildInfo.
        final ExtendableChildInfo extendableChildInfo = infos.get(groupPosition).extendableChildInfo.get(childPosition);

        ChildViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.rav_item_retained_child_list, null);
            holder = new ChildViewHolder();
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout);
            holder.branchName = (TextView) convertView.findViewById(R.id.branch_name);
            holder.accountName = (TextView) convertView.findViewById(R.id.account_name);
            holder.accountNumber = (TextView) convertView.findViewById(R.id.account_num);
            holder.handleAmount = (TextView) convertView.findViewById(R.id.handle_amount);
            holder.tradingName = (TextView) convertView.findViewById(R.id.trading_name);
            holder.issueDate = (TextView) convertView.findViewById(R.id.issue_date);
            holder.fundName = (TextView) convertView.findViewById(R.id.fund_name);
            holder.insuranceCompany = (TextView) convertView.findViewById(R.id.insurance_company);
            holder.possessionType = (TextView) convertView.findViewById(R.id.possession_type);
            holder.lineList = convertView.findViewById(R.id.line_list);
            holder.lineListLast = convertView.findViewById(R.id.line_list_last);
            // Applied once when the row is created, because the same holder and TextView are
            // reused on later binds.
            ViewUtils.autoShrinkText(holder.branchName);
            convertView.setTag(holder);
        }else{
            holder = (ChildViewHolder) convertView.getTag();
        }
        //branch name is always needed
        holder.branchName.setText(extendableChildInfo.branchName);
        //amount number
        FontUtils.applyRegularFont(parent.getContext(), holder.handleAmount);

        // Called for every group; it changes nothing unless the group name is a deposit kind.
        bindDepositChild(groupPosition, childPosition, isLastChild, convertView, parent, holder,extendableChildInfo);
        //bond
        if (context.getResources().getString(R.string.rav_list_bond_pie).equals(infos.get(groupPosition).name)){
            // Appends a full-width space and the deposit number to the branch name set just above.
            holder.branchName.setText(holder.branchName.getText()+"　"+extendableChildInfo.depositNumber);
            holder.tradingName.setText(extendableChildInfo.tradingName);
            // Rewrites issueDate from the yyyyMMdd form into a year, month and day form with
            // Japanese unit characters.
            holder.issueDate.setText(DateUtils.convertDateFormat(extendableChildInfo.issueDate, "yyyyMMdd", "yyyy年MM月dd日"));
            if(TextUtils.isEmpty(extendableChildInfo.accountName)&&TextUtils.isEmpty(extendableChildInfo.accountName)){
                holder.linearLayout.setVisibility(View.GONE);
            }else{
                holder.linearLayout.setVisibility(View.VISIBLE);
            }
            // Bond rows hide the account name, number and amount, and show the trading name and
            // issue date instead.
            holder.accountName.setVisibility(View.GONE);
            holder.accountNumber.setVisibility(View. GONE);
            holder.handleAmount.setVisibility(View.GONE);

            holder.tradingName.setVisibility(View.VISIBLE);
            holder.issueDate.setVisibility(View.VISIBLE);
            holder.fundName.setVisibility(View.GONE);
            holder.insuranceCompany.setVisibility(View.GONE);
            holder.possessionType.setVisibility(View.GONE);
        }

        //Investment trust
        if (context.getResources().getString(R.string.rav_list_investment_trust_pie).equals(infos.get(groupPosition).name)){
            holder.accountName.setText(extendableChildInfo.accountName);
            holder.accountNumber.setText(extendableChildInfo.accountNumber);
            holder.fundName.setText(extendableChildInfo.fundName);
            // Investment trust rows fill the amount field from valuation rather than handleAmount,
            // with the same formatting as deposits.
            String money = DateUtils.formatNumber(extendableChildInfo.valuation, ",###");
            holder.handleAmount.setText(String.format(context.getString(R.string.account_item_list_money), money));
            if(TextUtils.isEmpty(extendableChildInfo.accountName)&&TextUtils.isEmpty(extendableChildInfo.accountNumber)){
                holder.linearLayout.setVisibility(View.GONE);
            }else{
                holder.linearLayout.setVisibility(View.VISIBLE);
            }
            holder.accountName.setVisibility(View.VISIBLE);
            holder.accountNumber.setVisibility(View. VISIBLE);
            holder.handleAmount.setVisibility(View.VISIBLE);

            holder.tradingName.setVisibility(View.GONE);
            holder.issueDate.setVisibility(View.GONE);
            holder.fundName.setVisibility(View.VISIBLE);
            holder.insuranceCompany.setVisibility(View.GONE);
            holder.possessionType.setVisibility(View.GONE);
        }

        //Insurance
        if (context.getResources().getString(R.string.rav_list_insurance).equals(infos.get(groupPosition).name)){
            holder.insuranceCompany.setText(extendableChildInfo.insuranceCompany);
            holder.possessionType.setText(extendableChildInfo.possessionType);

            // Insurance rows always show this row, whatever the account name and number hold.
            holder.linearLayout.setVisibility(View.VISIBLE);

            holder.accountName.setVisibility(View.GONE);
            holder.accountNumber.setVisibility(View. GONE);
            holder.handleAmount.setVisibility(View.GONE);

            holder.tradingName.setVisibility(View.GONE);
            holder.issueDate.setVisibility(View.GONE);
            holder.fundName.setVisibility(View.GONE);
            holder.insuranceCompany.setVisibility(View.VISIBLE);
            holder.possessionType.setVisibility(View.VISIBLE);
        }



        //separator line, a different one for the last child
        if (isLastChild) {
            holder.lineList.setVisibility(View.GONE);
            holder.lineListLast.setVisibility(View.VISIBLE);
        } else {
            holder.lineList.setVisibility(View.VISIBLE);
            holder.lineListLast.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * view holder
     */
    static class ChildViewHolder {
        TextView branchName;    //branch name
        TextView accountName;
        TextView accountNumber;
        TextView handleAmount;  //amount or valuation
        LinearLayout linearLayout; //account name and number row
        TextView tradingName;  //Trading name
        TextView issueDate;  //issue date
        TextView fundName;
        TextView insuranceCompany;
        TextView possessionType;
        View lineList;          //line
        View lineListLast;      //last line
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return infos.get(groupPosition).extendableChildInfo.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return infos.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return infos.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {

            convertView = View.inflate(parent.getContext(), R.layout.rav_item_retained_item_list, null);
            groupViewHolder = new GroupViewHolder();

            groupViewHolder.colorBar = convertView.findViewById(R.id.view);
            groupViewHolder.nameText = (TextView) convertView.findViewById(R.id.name);
            // Font setup happens only at creation, since the holder keeps these views for every
            // later bind.
            FontUtils.enableAutoSize(groupViewHolder.nameText);
            groupViewHolder.amountText = (TextView) convertView.findViewById(R.id.amount);
            groupViewHolder.chevronImage = (ImageView) convertView.findViewById(R.id.img);
            groupViewHolder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            FontUtils.applyFont(parent.getContext(), FontUtils.boldStyle, groupViewHolder.amountText);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        //name
        groupViewHolder.nameText.setText(infos.get(groupPosition).getName());

        //deposits
        if(context.getResources().getString(R.string.rav_list_common_pie).equals(infos.get(groupPosition).name)||
                context.getResources().getString(R.string.rav_list_present_pie).equals(infos.get(groupPosition).name)||
                context.getResources().getString(R.string.rav_list_savings_pie).equals(infos.get(groupPosition).name)||
                context.getResources().getString(R.string.rav_list_card_Loans_pie).equals(infos.get(groupPosition).name)||
                context.getResources().getString(R.string.rav_list_notice_pie).equals(infos.get(groupPosition).name)||
                context.getResources().getString(R.string.rav_list_tax_preparation_pie).equals(infos.get(groupPosition).name)||
                context.getResources().getString(R.string.rav_list_fixed_term_pie).equals(infos.get(groupPosition).name)||
                context.getResources().getString(R.string.rav_list_reserve_term_pie).equals(infos.get(groupPosition).name)||
                context.getResources().getString(R.string.rav_list_periodic_deposits_pie).equals(infos.get(groupPosition).name)){

            groupViewHolder.colorBar.setBackgroundColor(infos.get(groupPosition).color);
            groupViewHolder.contentText.setVisibility(View.VISIBLE);
            groupViewHolder.contentText.setText(R.string.rav_list_deposit_text);
            // Both branches below overwrite the visibility set just above, so when collapsed the
            // deposit text stays hidden.
            if (isExpanded) {
                groupViewHolder.chevronImage.setImageResource(R.mipmap.up_chevron);
                // Only these four category ids keep the text shown when expanded, formatted with
                // the group name; any other expanded deposit group hides it.
                String categoryId = infos.get(groupPosition).getCategoryId();
                if ("CD_RS01_C1".equals(categoryId)||"CD_RS01_C2".equals(categoryId)
                        ||"CD_RS01_C3".equals(categoryId)||"CD_RS01_C4".equals(categoryId)) {
                    groupViewHolder.contentText.setVisibility(View.VISIBLE);
                    groupViewHolder.contentText.setText(String.format(context.getString(R.string.rav_list_deposit_text), infos.get(groupPosition).name));
                }else{
                    groupViewHolder.contentText.setVisibility(View.GONE);
                }
            } else {
                groupViewHolder.chevronImage.setImageResource(R.mipmap.down_chevron);
                groupViewHolder.contentText.setVisibility(View.GONE);
            }
        }
        //bond
        if(context.getResources().getString(R.string.rav_list_bond_pie).equals(infos.get(groupPosition).name)){
            groupViewHolder.colorBar.setBackgroundColor(infos.get(groupPosition).color);
            if (isExpanded) {
                groupViewHolder.chevronImage.setImageResource(R.mipmap.up_chevron);
                groupViewHolder.contentText.setVisibility(View.VISIBLE);
                groupViewHolder.contentText.setText(R.string.rav_list_bond_pie_text);
            } else {
                groupViewHolder.chevronImage.setImageResource(R.mipmap.down_chevron);
                groupViewHolder.contentText.setVisibility(View.GONE);
            }
        }

        //Investment trust
        if(context.getResources().getString(R.string.rav_list_investment_trust_pie).equals(infos.get(groupPosition).name)){
            groupViewHolder.colorBar.setBackgroundColor(infos.get(groupPosition).color);
            if (isExpanded) {
                groupViewHolder.chevronImage.setImageResource(R.mipmap.up_chevron);
                groupViewHolder.contentText.setVisibility(View.VISIBLE);
                groupViewHolder.contentText.setText(R.string.rav_list_investment_trust_pie_text);
            } else {
                groupViewHolder.chevronImage.setImageResource(R.mipmap.down_chevron);
                groupViewHolder.contentText.setVisibility(View.GONE);
            }
        }

        //insurance
        if(context.getResources().getString(R.string.rav_list_insurance).equals(infos.get(groupPosition).name)){
            // INVISIBLE hides the total but keeps its space in the row. The content text stays
            // shown in both states, switching between the summary and the detail string.
            groupViewHolder.amountText.setVisibility(View.INVISIBLE);
            groupViewHolder.colorBar.setBackgroundColor(infos.get(groupPosition).color);
            groupViewHolder.contentText.setVisibility(View.VISIBLE);
            groupViewHolder.contentText.setText(R.string.rav_list_insurance_text);

            if (isExpanded) {
                groupViewHolder.chevronImage.setImageResource(R.mipmap.up_chevron);
                groupViewHolder.contentText.setText(R.string.rav_list_insurance_detail_text);
            } else {
                groupViewHolder.chevronImage.setImageResource(R.mipmap.down_chevron);
                groupViewHolder.contentText.setText(R.string.rav_list_insurance_text);
            }
        }else {
            // Every non-insurance group, including one whose name matches no kind, shows the
            // formatted total; setting VISIBLE undoes INVISIBLE left on a recycled insurance row.
            String money = DateUtils.formatNumber(infos.get(groupPosition).getAmount(), ",###");
            groupViewHolder.amountText.setText(String.format(context.getString(R.string.account_item_list_money), money));
            groupViewHolder.amountText.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    static class GroupViewHolder {
        View colorBar;      //color
        TextView nameText;  //classification
        TextView amountText;//total
        ImageView chevronImage; //chevron
        TextView contentText;   //content
    }

    /**
     * Ids are just positions, so an item moved to another index in infos gets a different id.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
