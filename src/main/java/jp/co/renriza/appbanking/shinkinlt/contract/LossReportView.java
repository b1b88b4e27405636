package jp.co.renriza.appbanking.shinkinlt.contract;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;

/**
 * 喪失届画面のView層が持つべきインターフェース
 *
 */
public interface LossReportView {


    /**
     * アクティビティをアタッチする。
     *
     * @param context アタッチ対象のアクティビティ
     */
    public void attach(BaseAppActivity context);

    /**
     * アタッチしているアクティビティをデタッチする。
     *
     * @param context デタッチ対象のアクティビティ
     */
    public void detach(BaseAppActivity context);

    /**
     * リリースする。
     */
    public void release();


    /**
     * 画面タイトルを取得する
     * @return 画面タイトル
     */
    String getScreenTitle();

    /**
     * ボタンラベルを取得する
     * @return ボタンラベル
     */
    String getButtonLabel();

}
