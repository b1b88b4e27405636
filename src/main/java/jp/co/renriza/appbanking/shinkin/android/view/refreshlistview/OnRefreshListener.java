package jp.co.renriza.appbanking.shinkin.android.view.refreshlistview;

/**
 *
 * 下拉刷新接口
 *
 */
public interface OnRefreshListener {

	/**
	 * 下拉刷新回调
	 */
	public void onRefresh();

	/**
	 * 上拉加载回调
	 */
	public void onLoadMore();
}
