/*
 * Supplies deposit-period choices to a spinner on RegularTContentInputActivity, with a prompt
 * entry placed ahead of the real periods. The constructor builds a private list whose index 0 is
 * null, so any spinner position p above 0 maps to periods.get(p - 1) of the caller's list. Both
 * view methods treat position 0 as the prompt. getView draws the one line of the closed spinner,
 * while getDropDownView draws each row of the open list and switches between a prompt layout and a
 * period-plus-rate layout through view visibility.
 */
package jp.co.renriza.appbanking.shinkintc.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.common.entity.DepositPeriod;
import jp.co.renriza.appbanking.shinkintc.tc0102.activity.RegularTContentInputActivity;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;

public class DepositPeriodAdapter extends BaseAdapter {
	private RegularTContentInputActivity activity;
	private List<DepositPeriod> periods;

	/**
	 * The first entry is a null placeholder shown as the prompt label.
	 */
	public DepositPeriodAdapter(RegularTContentInputActivity activity, List<DepositPeriod> periods){
		this.activity = activity;
		// A new list is built so the null placeholder can lead without changing the caller's list,
		// and later edits to that list are not seen. ArrayList.addAll throws NullPointerException
		// if periods is null. Example: three periods give a count of four, and position 2 shows
		// the caller's second period.
		this.periods = new ArrayList<DepositPeriod>();
		this.periods.add(null);
		this.periods.addAll(periods);
	}

	@Override
	public int getCount() {
		return (this.periods == null) ? 0 : this.periods.size();
	}

	@Override
	public Object getItem(int position) {
		return (periods == null) ? null : periods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// At position 0 this is the null placeholder, so it is only dereferenced in the else
		// branch.
		DepositPeriod period = (DepositPeriod) this.getItem(position);

		// Each call inflates a fresh view and ignores convertView, so nothing from an earlier
		// position can carry over.
		convertView = View.inflate(activity, R.layout.spinner_list_item_selected, null);
		TextView textViewSpinner = (TextView) convertView.findViewById(R.id.text_view_spinner);

		if (position == 0) {
			textViewSpinner.setText(activity.getString(R.string.regular_t_content_input_depositPeriod_lbl));
		} else {
			// Joins the formatted month count, a full-width colon and the formatted interest rate
			// into the single line of the closed spinner.
			textViewSpinner.setText(StringUtils.concat(
					TextFormatter.formatMonthCount(period.getDepositPeriod()), "：", TextFormatter.formatPercent(period.getInterestRate(), "#0.000")));
		}
		return convertView;

	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		DepositPeriod period = (DepositPeriod) getItem(position);
		DepositPeriodViewHolder viewHolder;
		// Drop-down rows are recycled across positions, so one view may show the prompt and later
		// a period, or the other way round.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.spinner_list_item_dropdown_2, null);
			viewHolder = new DepositPeriodViewHolder();
			viewHolder.depositPeriodView = (TextView) convertView.findViewById(R.id.tv_deposit_period);
			viewHolder.interestRateView = (TextView) convertView.findViewById(R.id.tv_interest_rate);
			viewHolder.colonView = (TextView) convertView.findViewById(R.id.tv_colon);
			viewHolder.defaultPeriodView = (TextView) convertView.findViewById(R.id.tv_deposit_period_default);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DepositPeriodViewHolder) convertView.getTag();
		}
		// Each branch sets the visibility of all four text views, because a recycled row keeps
		// whatever its previous position left visible or hidden.
		if (position == 0) {
			viewHolder.defaultPeriodView.setText(activity.getString(R.string.regular_t_content_input_depositPeriod_lbl));
			viewHolder.interestRateView.setVisibility(View.GONE);
			viewHolder.colonView.setVisibility(View.GONE);
			viewHolder.depositPeriodView.setVisibility(View.GONE);
			viewHolder.defaultPeriodView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.defaultPeriodView.setVisibility(View.GONE);
			viewHolder.interestRateView.setVisibility(View.VISIBLE);
			viewHolder.colonView.setVisibility(View.VISIBLE);
			viewHolder.depositPeriodView.setVisibility(View.VISIBLE);
			// Here the period and rate go into separate views, with the colon as its own view
			// between them, unlike the single joined string in getView.
			viewHolder.depositPeriodView.setText(TextFormatter.formatMonthCount(period.getDepositPeriod()));
			viewHolder.interestRateView.setText(TextFormatter.formatPercent(period.getInterestRate(), "#0.000"));
		}


		return convertView;
	}

	static class DepositPeriodViewHolder {
		private TextView defaultPeriodView;
		private TextView depositPeriodView;
		private TextView colonView;
		private TextView interestRateView;
	}
}
