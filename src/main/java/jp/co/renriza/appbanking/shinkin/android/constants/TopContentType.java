package jp.co.renriza.appbanking.shinkin.android.constants;

/**
 * content ID
 */
public enum TopContentType {
	/** アカウント残高 */
	mainAccountBalance,
	/** 入出金明細 */
	partRecentStatement,
	/** 資産比率グラフ */
	assetRatioGraph,
	/** バナー1 */
	banner1,
	/** バナー2 */
	banner2,
	/** トップパーツコンテンツ1 */
	topPartContent1,
	/** トップパーツコンテンツ2 */
	topPartContent2,
	/** メンテナンスお知らせ情報 */
	maintenanceInfo,
	/** 前回ログイン時間 */
	lastLoginTime
}
