/*
 * Shows each ProductInfo of the list given to the RegularTProductChosenActivity as one row holding
 * its product name. Rows are inflated from item_regular_t_product_chosen once and then recycled,
 * with a view holder in the tag keeping the name view.
 */
package jp.co.renriza.appbanking.shinkintc.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import jp.co.renriza.appbanking.shinkintc.R;
import jp.co.renriza.appbanking.shinkintc.common.entity.ProductInfo;
import jp.co.renriza.appbanking.shinkintc.tc0102.activity.RegularTProductChosenActivity;

public class ProductAdapter extends BaseAdapter {
	private RegularTProductChosenActivity activity;
	private List<ProductInfo> products;

	public ProductAdapter(RegularTProductChosenActivity activity, List<ProductInfo> products){
		this.activity = activity;
		// Held by reference; a null list yields a count of zero, so no row is ever requested.
		this.products = products;
	}

	@Override
	public int getCount() {
		return (products == null) ? 0 : products.size();
	}

	@Override
	public Object getItem(int position) {
		return (products == null) ? null : products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductInfo productInfo = (ProductInfo) getItem(position);
		ProductViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_regular_t_product_chosen, null);
			viewHolder = new ProductViewHolder();
			viewHolder.productNameView = (TextView) convertView.findViewById(R.id.product);
			convertView.setTag(viewHolder);
		} else {
			// Recycled rows come from the branch above, so the tag is a ProductViewHolder.
			viewHolder = (ProductViewHolder) convertView.getTag();
		}
		// The item is assumed non-null: a null entry in the list would fail here.
		viewHolder.productNameView.setText(productInfo.getProductName());

		return convertView;
	}

	static class ProductViewHolder {
		private TextView productNameView;
	}
}
