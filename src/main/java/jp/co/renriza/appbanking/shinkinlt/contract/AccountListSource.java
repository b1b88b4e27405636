package jp.co.renriza.appbanking.shinkinlt.contract;

/**
 * 口座リストの情報を提供するインターフェース
 *
 */
public interface AccountListSource {

    /**
     * 口座数を返す
     * @return 口座数
     */
    int getCount();

    /**
     * 口座種類
     */
    String getAccountKind(int position);

    /**
     * 口座種別
     */
    String getAccountDetail(int position);

    /**
     * ユーザ名
     */
    String getUserName(int position);

    /**
     * 銀行名
     */
    String getBankName(int position);

    /**
     * 支店名/支店番号
     */
    String getBranchNumber(int position);


    /**
     * 口座番号
     */
    String getAccountNumber(int position);

}
