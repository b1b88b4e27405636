/*
 * Carries one customer's profile, contact details, branch data, product flags, balances and
 * account counts as a single Serializable bean. Almost every attribute is a String, including
 * dates, amounts and counts, so the class never parses, checks or converts anything: it stores
 * what a setter receives and returns it unchanged. Two fields hold objects, one MainAccountInfo
 * and a list of SubAccountInfo, and both are kept by reference. With no explicit constructor,
 * every field starts as null, and a producer fills the instance through setters in any order
 * before readers use the getters. No field is derived from another, so related values such as the
 * two birth-date fields or the kanji and kana address lines are never kept in step here.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * 利用申込の初期情報エンティティ
 */
public class ApplyDefaultInfo implements Serializable {
	
	/**
	 * Kept as free text. No set of allowed application types is checked here, so any comparison
	 * with known type codes happens in the code that reads it.
	 */
	private String applyType; // 利用申込区分
	/**
	 * Flags in this class are Strings, not booleans, so each can hold null, an empty string or any
	 * code. A reader testing whether a flag is on must compare against the expected code itself.
	 * Null means the setter was never called or was given null.
	 */
	private String maruyuuShinseiFlg; // 丸優申請フラグ
	/**
	 * Dates throughout the class are plain Strings with no enforced format. Ordering two of them
	 * by string comparison only matches calendar order if the producer used one fixed-width layout
	 * such as yyyyMMdd, where "20230105" sorts before "20231201" just as the dates do.
	 */
	private String maruyuuShinkokushoTeishutsubi; // 丸優申告書提出日
	private String maruyuuHonninkakunin; // 丸優本人確認
	private String maruyuuKaisoShinseibi; // 丸優申請日
	private String maruyuuSaishuuKaiyakubi; // 丸優最終解約日
	/**
	 * Amounts are text too. To add or compare them a caller must parse first, and parsing null or
	 * empty text fails, so readers should decide explicitly whether a missing amount means zero or
	 * unknown.
	 */
	private String yokinMaruyuuShiyougaku; // 預金丸優使用額
	private String yokinMaruyuuShinkokugaku; // 預金丸優申告額
	/**
	 * The limit, the used amount and the declared amount are three independent fields. Nothing
	 * here checks that usage stays within the limit or that the balance agrees with them, so any
	 * such rule belongs to the code that reads these values.
	 */
	private String yokinMaruyuuGendogaku; // 預金丸優限度額
	private String yokinMaruyuuZandaka; // 預金丸優残高
	/**
	 * This deposit-side start date sits beside the general start date and the loan and bond start
	 * dates. Each is set on its own, and none is computed from the others.
	 */
	private String yokinTorihikiKaishibi; // 預金取引開始日
	private String marutokuZandaka; // 丸特残高
	private String marutokuShinkokushoTeishutsubi; // 丸特申告書提出日
	private String marutokuShinkokugaku; // 丸特申告額
	private String marutokuSaishuuKaiyakubi; // 丸特最終解約日
	private String marutokuKaisoShinseibi; // 丸特申請日
	private String maruzaiShinkokugaku; // 丸財申告額
	private String maruzaiZandaka; // 丸財残高
	private String yuushiMasshouFlg; // 融資抹消フラグ
	private String yuushiSaishinJikkoubi; // 融資最新実行日
	private String yuushiTorihikiKaishibi; // 融資取引開始日
	private String teikiSaishinKeiyakubi; // 定期最新契約日
	private String zaikeiNenkinKeiyakubi; // 財形年金契約日
	private String kyuuyoFurikaeFlg; // 給与振替フラグ
	private String kyuuyoFurikaeJigyounushiFlg; // 給与振替事業主フラグ
	private String waribikiTegataFlg; // 割引手形フラグ
	private String waribikiTegataSaishinJikkoubi; // 割引手形最新実行日
	private String cardLoanFlg; // カードローンフラグ
	/**
	 * Counts are Strings, so "0", "" and null are three different stored values. Code that sums
	 * several account counts must turn each into a number first and choose how to treat the empty
	 * and null cases.
	 */
	private String kigyounaiCdKouzaSuu; // 企業内CD口座数
	private String swingFukusuuHyouji; // スウィング複数表示
	private String kariKaiinFlg; // 仮会員フラグ
	/**
	 * Fields labelled 漢字 and カナ hold the same kind of information in separate slots. Each form has
	 * its own setter, and no conversion or cross-check links them.
	 */
	private String kaiinHyoujiJ; // 会員表示（漢字）
	private String kaiinFlg; // 会員フラグ
	/**
	 * Codes held as text keep any leading zeros exactly as supplied, which a numeric type would
	 * drop. Comparisons between codes should therefore use string equality on the stored form.
	 */
	private String bankCd; // 銀行コード
	private String tsuushouDai2Cd; // 第二通称コード
	/**
	 * Store sales messages come as three numbered slots, with 2 and 3 declared further down,
	 * rather than as a list. A caller that shows all of them reads each getter and skips any that
	 * are null.
	 */
	private String tentouSalesMsgJ1; // 店頭セールスメッセージ１
	private String gyakuSwingFlg; // 逆スウィングフラグ
	private String kinkoCd; // 金庫コード
	private String kinkoNiniCd1; // 金庫任意コード１
	private String kinkoNiniCd2; // 金庫任意コード２
	private String kinkoNiniCd3; // 金庫任意コード３
	private String tantoushaCd; // 担当者コード
	private String tenpoTantouchikuCd; // 店舗担当地区コード
	/**
	 * These three attention messages are separate from the attention message flag declared later.
	 * Nothing here keeps that flag consistent with whether any of the messages are filled.
	 */
	private String chuuiMsg1J; // 注意メッセージ１
	private String chuuiMsg2J; // 注意メッセージ２
	private String chuuiMsg3J; // 注意メッセージ３
	private String shuyouHeisaFlg; // 主要閉鎖フラグ
	private String katsuKouza; // 活口座
	/**
	 * Name, birth dates, addresses and phone numbers all live in this one object. Whatever
	 * serializes, logs or passes the instance along carries all of that personal data together.
	 */
	private String kokyakuShimeiJ; // 顧客氏名（漢字）
	private String zokugaraJ; // 続柄
	private String seibetsuCd; // 性別コード
	/**
	 * One of two birth-date fields; the other is seinengappiW. Each has its own setter and nothing
	 * copies one into the other, so a producer that fills only one leaves the other null.
	 */
	private String seinengappiJ; // 生年月日
	private String jinkakuCd; // 人格コード
	private String gyoushuCd; // 業種コード
	/**
	 * Addresses are split across numbered fields, J1 to J4 in kanji and K1 to K4 in kana, declared
	 * in separate places. A full address is built by the reader joining the lines in number order,
	 * skipping any that are null.
	 */
	private String juushoJ1; // 住所（漢字）１
	private String juushoJ2; // 住所（漢字）２
	private String jisshitsuSekimuDaisanshaSuu; // 実質責務第三者数
	private String soudaiFlg; // 総代フラグ
	private String soudaiSenshutsuCd; // 総代選出コード
	/**
	 * The per-product account counts from here down to betsudanKouzaSuu are independent text
	 * values. The class keeps no total, so any overall account count has to be computed by summing
	 * the parsed values.
	 */
	private String teikiKouzaSuu; // 定期口座数
	private String futsuuKouzaSuu; // 普通口座数
	private String touzaKouzaSuu; // 当座口座数
	private String touzaKashikoshiFlg; // 当座貸越フラグ
	private String tsuuchiKouzaSuu; // 通知口座数
	private String nouzeiKouzaSuu; // 納税口座数
	private String tsumitateteikiKouzaSuu; // 積立定期口座数
	private String saikenKouzaSuu; // 債券口座数
	private String shokuinKouzaSuu; // 職員口座数
	private String teikitsumikinKouzaSuu; // 定期積金口座数
	private String kyouseiKaiyakuKouzaSuu; // 強制解約口座数
	private String betsudanKouzaSuu; // 別段口座数
	/**
	 * General transaction start and end dates. An empty or null end date is stored as given, and
	 * the class does not decide whether that means the relationship is still open.
	 */
	private String torihikiKaishibi; // 取引開始日
	private String torihikiShuuryoubi; // 取引終了日
	private String jukanZumiFlg; // 受管済フラグ
	private String ikanZumiFlg; // 移管済フラグ
	private String cdKeiyakuKaishaCd; // CD契約会社コード
	private String zeikinFlg; // 税金フラグ
	private String kyuuryoubi; // 給料日
	/**
	 * Second birth-date field. Any rule about which of the two forms to prefer is up to readers,
	 * because the class treats them as unrelated values.
	 */
	private String seinengappiW; // 生年月日
	private String juushoK1; // 住所（カナ）１
	private String juushoK2; // 住所（カナ）２
	private String nenkinFlg; // 年金フラグ
	private String houmonsakiCd; // 訪問先コード
	private String shoushoTaiyoFlg; // 証書貸与フラグ
	private String swingKensuu; // スウィング件数
	/**
	 * Combined subject-and-account numbers are stored as one string. The class neither splits them
	 * nor pads them to a fixed width.
	 */
	private String aaDaihyouKamokuKouzaNo; // AA代表科目口座番号
	private String shinkinPackKeiyakuFlg; // しんきんパック契約フラグ
	private String shinkinPackClkamokuKouzaNo; // しんきんパックCL科目口座番号
	private String sonotaAzukariFlg; // その他預りフラグ
	private String tegataTaiyoFlg; // 手形貸与フラグ
	/**
	 * Branch number and customer number arrive together in one field. Any split into the two parts
	 * depends on a layout the producer chose and is done by the caller.
	 */
	private String ijukanTenpoNoKokyakuNo; // 移受管店舗番号顧客番号
	private String cmsKeiyakuFlg; // CMS契約フラグ
	private String posKeiyakuFlg; // POS契約フラグ
	private String gengouJ; // 元号
	private String tsuushouCd; // 通称コード
	/**
	 * Year, month and day packed into a single String, in whatever layout the producer supplied.
	 */
	private String ijukanYMD; // 移受管年月日
	private String suidouFlg; // 水道フラグ
	private String jidouFurikaeKinshiFlg; // 自動振替禁止フラグ
	/**
	 * Phone numbers are text, so hyphens, spaces and leading zeros survive exactly as set. Code
	 * that compares or dials them should normalise first.
	 */
	private String keitaiTelNo; // 携帯電話番号
	private String subTenpoNo; // 従店舗番号
	private String gengouJuukyoJ; // 元号（居住）
	private String telKubunJ; // TEL区分
	private String sougouKouzaKamokuKouzaNo; // 総合口座科目口座番号
	/**
	 * Unlike its neighbours this field carries no label. It is a plain String with the same
	 * unchecked getter and setter as the rest.
	 */
	private String goshuusakiKamokuKouzaNo;
	private String ibKeiyakuFlg; // IB契約フラグ
	private String kokyakuNo; // 顧客番号
	private String denkiFlg; // 電気フラグ
	private String anserShoukaiFlg; // アンサー照会フラグ
	private String anserTsuuchiFlg; // アンサー通知フラグ
	/**
	 * Landline, second landline, mobile, IP phone, second IP phone and fax numbers are six
	 * independent fields. A reader choosing a contact number must pick among them, since the class
	 * ranks none.
	 */
	private String telNo; // ＴＥＬ
	private String telNoDai2; // ＴＥＬ第二
	private String telFlg; // 電話フラグ
	private String telRenrakuCd; // 電話連絡コード
	private String suiminKouzaSuu; // 睡眠口座数
	private String juukyoCd; // 住居コード
	private String juushoCd1; // 住所コード１
	private String juushoCd2; // 住所コード２
	private String dai1JuushoCd; // 第１住所コード
	private String dai2JuushoCd; // 第２住所コード
	private String dai2JuushoJ2; // 第２住所（漢字）２
	/**
	 * Held alongside kokyakuNo. The class stores both customer numbers but never compares them, so
	 * the two may be equal or differ.
	 */
	private String mainKokyakuNo; // 主顧客番号
	private String setaiNo; // 世帯番号
	private String zaikeiKigyounushiFlg; // 財形企業主フラグ
	private String jigyounushiCardLoanFlg; // 事業主カードローンフラグ
	private String kojinCardLoanFlg; // 個人カードローンフラグ
	private String yakushokuinCd; // 役職員コード
	private String ipTelNo; // ＩＰ電話番号
	private String ipTelNoDai2; // ＩＰ電話番号第二
	/**
	 * The income and the year it was recorded are separate fields. A reader should check that both
	 * are present before treating the income as current.
	 */
	private String nenshuuSetteinen; // 年収設定年
	private String shinChochikuKouzaSuu; // 新貯蓄口座数
	private String nenshuu; // 年収
	/**
	 * Another field without a label, stored and returned as an unchecked String.
	 */
	private String shikoureiCd;
	private String dai2HojoJuushoJ; // 第２補助住所（漢字）
	private String dai2HojoJuushoK; // 第２補助住所（カナ）
	private String dai2JuushoJ1; // 第２住所（漢字）１
	private String dai2JuushoK1; // 第２住所（カナ）１
	private String dai2JuushoK2; // 第２住所（カナ）２
	/**
	 * The three bonus month-day fields are declared in the order 3, 2, 1 and spread out.
	 * Declaration order affects neither access nor default serialization, which matches fields by
	 * name.
	 */
	private String bonusMD3; // ボーナス月日３
	private String faxNo; // ＦＡＸ番号
	private String mailAzukariFlg; // メール預りフラグ
	private String gasFlg; // ガスフラグ
	private String bonusMD2; // ボーナス月日２
	private String kashikinkoFlg; // 貸金庫フラグ
	/**
	 * Postal codes are text, keeping leading zeros and any separator exactly as supplied.
	 */
	private String yuubinNoDai1; // 郵便番号（第一）
	private String yuubinNoDai2; // 郵便番号（第二）
	private String callHeisoku; // コール閉塞
	private String callKeiyaku; // コール契約
	private String dairiTaiyoFlg; // 代理貸与フラグ
	/**
	 * Branch code and branch name are both stored directly. The class does not look one up from
	 * the other, so they can disagree if a producer sets only one.
	 */
	private String tenpoCd; // 店番
	private String tenpoMei; // 店名
	private String houjinDaihyoushaMeishou; // 法人代表者名称
	private String shinMaruyuuShikakuSoushitsu; // 新丸優資格喪失
	private String fuzokuMeishou1; // 付属名称１
	/**
	 * Only stored and returned. No counting, increment or reset of this value happens inside the
	 * class.
	 */
	private String callDai2AnshouNoNyuuryokuMiss; // コール第２暗証番号入力ミス
	private String fuukanAzukariFlg; // 封緘預りフラグ
	private String hikyojuushaKubun; // 非居住者区分
	private String masshouYoteiFlg; // 抹消予定フラグ
	private String yuushiKihonFlg; // 融資基本フラグ
	private String chuuiMsgFlg; // 注意メッセージフラグ
	private String zengakuShusshiFlg; // 全額出資フラグ
	private String zaikeiKirikaeKouzaSuu; // 財形切替口座数
	private String saimuHoshouFlg; // 債務保証フラグ
	/**
	 * A rate held as text. No rounding or decimal handling happens here, so a caller doing
	 * arithmetic should parse it into a decimal type that keeps the digits as given.
	 */
	private String kokyakuYuuguuRate; // 顧客優遇レート
	private String bonusMD1; // ボーナス月日１
	private String juushoK3; // 住所（カナ）３
	private String juushoJ3; // 住所（漢字）３
	private String juushoJ4; // 住所（漢字）４
	private String yakanKinkoFlg; // 夜間金庫フラグ
	private String zaikeiKouzaFlg; // 財形口座フラグ
	private String nayosegaiFlg; // 名寄外フラグ
	/**
	 * Another combined branch-and-customer-number field. It is independent of
	 * ijukanTenpoNoKokyakuNo and of setaiNo.
	 */
	private String setainushiTenpoNoKokyakuNo; // 世帯主店番／顧客番号
	private String kokyakuR; // 顧客名（略称）
	private String kokyakuShimeiK; // 顧客氏名（カナ）
	private String juushoK4; // 住所（カナ）４
	private String shimeiInjiCd; // 氏名印字コード
	private String juushoInjiCd; // 住所印字コード
	private String juukyoKaishiYM; // 居住開始年月
	private String tentouSalesMsgJ2; // 店頭セールスメッセージ２
	private String tentouSalesMsgJ3; // 店頭セールスメッセージ３
	private String shuyouFlg; // 主要フラグ
	private String tokuteiKihonFlg; // 特定基本フラグ
	private String tokuteiMasshouFlg; // 特定抹消フラグ
	private String ibDaihyouTenpoCd; // ＩＢ代表店舗コード
	private String ibKeiyakushaId; // ＩＢ契約者ＩＤ
	private String ibDaihyouKamokuKouzaNo; // ＩＢ代表科目口座番号
	/**
	 * Unlabelled flag kept as a plain String, like the other flags.
	 */
	private String hnkFlg;
	private String hbKeiyakuFlg; // HB契約フラグ
	private String risokuHokyuukinKeiyaku; // 利息補給金契約
	/**
	 * The only single object-valued field. It stays null until setMainAccountInfo is called, so
	 * readers must check it before dereferencing. Default serialization writes it with this bean,
	 * which throws NotSerializableException at runtime unless the object it refers to is
	 * serializable.
	 */
	private MainAccountInfo mainKouzaInfo; // 主口座情報
	/**
	 * Null until a list is set, which is different from an empty list, so readers should treat
	 * both as meaning no sub accounts. ArrayList is itself serializable, but each element must be
	 * too for the whole bean to serialize.
	 */
	private ArrayList<SubAccountInfo> subKouzaInfo; // サブ口座情報
	private String shusshiKihonFlg; // 出資基本フラグ
	private String tatenShusshiFlg; // 他店出資フラグ
	private String maruyuuAraigaeFlg; // 丸優洗替フラグ
	/**
	 * The bond-side 丸優 start date, balance and declared amount mirror the deposit-side fields
	 * above. Each pair is kept apart, and nothing here adds deposit and bond figures together.
	 */
	private String saikenTorihikiKaishibi; // 債券取引開始日
	private String saikenMaruyuuZandaka; // 債券丸優残高
	private String saikenMaruyuuShinkokugaku; // 債券丸優申告額
	private String koguchiKeiyakuKensuu; // 小口契約件数
	private String ikanJiyuuCd; // 移管事由コード
	private String kazokuSuu; // 家族数
	/**
	 * Adding, removing or retyping a field changes this class's serialized form. With no
	 * serialVersionUID declared, Java computes one from the class shape, so an instance written
	 * before such a change is rejected with InvalidClassException when read back afterwards.
	 */
	private String kazokuTorihikiSuu; // 家族取引数

	// ゲッター
	public String getApplyType() {
		// Every getter returns the stored field as it is, with no default substitution. A field
		// that was never set comes back as null, not as an empty string.
		return applyType;
	}

	public String getMaruyuuShinseiFlg() {
		return maruyuuShinseiFlg;
	}

	public String getMaruyuuShinkokushoTeishutsubi() {
		return maruyuuShinkokushoTeishutsubi;
	}

	public String getMaruyuuHonninkakunin() {
		return maruyuuHonninkakunin;
	}

	public String getMaruyuuKaisoShinseibi() {
		return maruyuuKaisoShinseibi;
	}

	public String getMaruyuuSaishuuKaiyakubi() {
		return maruyuuSaishuuKaiyakubi;
	}

	public String getYokinMaruyuuShiyougaku() {
		return yokinMaruyuuShiyougaku;
	}

	public String getYokinMaruyuuShinkokugaku() {
		return yokinMaruyuuShinkokugaku;
	}

	public String getYokinMaruyuuGendogaku() {
		return yokinMaruyuuGendogaku;
	}

	public String getYokinMaruyuuZandaka() {
		return yokinMaruyuuZandaka;
	}

	public String getYokinTorihikiKaishibi() {
		return yokinTorihikiKaishibi;
	}

	public String getMarutokuZandaka() {
		return marutokuZandaka;
	}

	public String getMarutokuShinkokushoTeishutsubi() {
		return marutokuShinkokushoTeishutsubi;
	}

	public String getMarutokuShinkokugaku() {
		return marutokuShinkokugaku;
	}

	public String getMarutokuSaishuuKaiyakubi() {
		return marutokuSaishuuKaiyakubi;
	}

	public String getMarutokuKaisoShinseibi() {
		return marutokuKaisoShinseibi;
	}

	public String getMaruzaiShinkokugaku() {
		return maruzaiShinkokugaku;
	}

	public String getMaruzaiZandaka() {
		return maruzaiZandaka;
	}

	public String getYuushiMasshouFlg() {
		return yuushiMasshouFlg;
	}

	public String getYuushiSaishinJikkoubi() {
		return yuushiSaishinJikkoubi;
	}

	public String getYuushiTorihikiKaishibi() {
		return yuushiTorihikiKaishibi;
	}

	public String getTeikiSaishinKeiyakubi() {
		return teikiSaishinKeiyakubi;
	}

	public String getZaikeiNenkinKeiyakubi() {
		return zaikeiNenkinKeiyakubi;
	}

	public String getKyuuyoFurikaeFlg() {
		return kyuuyoFurikaeFlg;
	}

	public String getKyuuyoFurikaeJigyounushiFlg() {
		return kyuuyoFurikaeJigyounushiFlg;
	}

	public String getWaribikiTegataFlg() {
		return waribikiTegataFlg;
	}

	public String getWaribikiTegataSaishinJikkoubi() {
		return waribikiTegataSaishinJikkoubi;
	}

	public String getCardLoanFlg() {
		return cardLoanFlg;
	}

	/**
	 * Returns the count exactly as stored. A value such as "02" is not turned into 2, so callers
	 * that compare counts as strings can get different results from callers that parse them.
	 */
	public String getKigyounaiCdKouzaSuu() {
		return kigyounaiCdKouzaSuu;
	}

	public String getSwingFukusuuHyouji() {
		return swingFukusuuHyouji;
	}

	public String getKariKaiinFlg() {
		return kariKaiinFlg;
	}

	public String getKaiinHyoujiJ() {
		return kaiinHyoujiJ;
	}

	public String getKaiinFlg() {
		return kaiinFlg;
	}

	public String getBankCd() {
		return bankCd;
	}

	public String getTsuushouDai2Cd() {
		return tsuushouDai2Cd;
	}

	public String getTentouSalesMsgJ1() {
		return tentouSalesMsgJ1;
	}

	public String getGyakuSwingFlg() {
		return gyakuSwingFlg;
	}

	public String getKinkoCd() {
		return kinkoCd;
	}

	public String getKinkoNiniCd1() {
		return kinkoNiniCd1;
	}

	public String getKinkoNiniCd2() {
		return kinkoNiniCd2;
	}

	public String getKinkoNiniCd3() {
		return kinkoNiniCd3;
	}

	public String getTantoushaCd() {
		return tantoushaCd;
	}

	public String getTenpoTantouchikuCd() {
		return tenpoTantouchikuCd;
	}

	public String getChuuiMsg1J() {
		return chuuiMsg1J;
	}

	public String getChuuiMsg2J() {
		return chuuiMsg2J;
	}

	public String getChuuiMsg3J() {
		return chuuiMsg3J;
	}

	public String getShuyouHeisaFlg() {
		return shuyouHeisaFlg;
	}

	public String getKatsuKouza() {
		return katsuKouza;
	}

	public String getKokyakuShimeiJ() {
		return kokyakuShimeiJ;
	}

	public String getZokugaraJ() {
		return zokugaraJ;
	}

	public String getSeibetsuCd() {
		return seibetsuCd;
	}

	/**
	 * Returns the first birth-date form only. It never falls back to seinengappiW when this one is
	 * null.
	 */
	public String getSeinengappiJ() {
		return seinengappiJ;
	}

	public String getJinkakuCd() {
		return jinkakuCd;
	}

	public String getGyoushuCd() {
		return gyoushuCd;
	}

	public String getJuushoJ1() {
		return juushoJ1;
	}

	public String getJuushoJ2() {
		return juushoJ2;
	}

	public String getJisshitsuSekimuDaisanshaSuu() {
		return jisshitsuSekimuDaisanshaSuu;
	}

	public String getSoudaiFlg() {
		return soudaiFlg;
	}

	public String getSoudaiSenshutsuCd() {
		return soudaiSenshutsuCd;
	}

	public String getTeikiKouzaSuu() {
		return teikiKouzaSuu;
	}

	public String getFutsuuKouzaSuu() {
		return futsuuKouzaSuu;
	}

	public String getTouzaKouzaSuu() {
		return touzaKouzaSuu;
	}

	public String getTouzaKashikoshiFlg() {
		return touzaKashikoshiFlg;
	}

	public String getTsuuchiKouzaSuu() {
		return tsuuchiKouzaSuu;
	}

	public String getNouzeiKouzaSuu() {
		return nouzeiKouzaSuu;
	}

	public String getTsumitateteikiKouzaSuu() {
		return tsumitateteikiKouzaSuu;
	}

	public String getSaikenKouzaSuu() {
		return saikenKouzaSuu;
	}

	public String getShokuinKouzaSuu() {
		return shokuinKouzaSuu;
	}

	public String getTeikitsumikinKouzaSuu() {
		return teikitsumikinKouzaSuu;
	}

	public String getKyouseiKaiyakuKouzaSuu() {
		return kyouseiKaiyakuKouzaSuu;
	}

	public String getBetsudanKouzaSuu() {
		return betsudanKouzaSuu;
	}

	public String getTorihikiKaishibi() {
		return torihikiKaishibi;
	}

	public String getTorihikiShuuryoubi() {
		return torihikiShuuryoubi;
	}

	public String getJukanZumiFlg() {
		return jukanZumiFlg;
	}

	public String getIkanZumiFlg() {
		return ikanZumiFlg;
	}

	public String getCdKeiyakuKaishaCd() {
		return cdKeiyakuKaishaCd;
	}

	public String getZeikinFlg() {
		return zeikinFlg;
	}

	public String getKyuuryoubi() {
		return kyuuryoubi;
	}

	public String getSeinengappiW() {
		return seinengappiW;
	}

	/**
	 * Returns only the first kana address line. The other kana lines come from separate getters
	 * declared further down, and no joined address is available here.
	 */
	public String getJuushoK1() {
		return juushoK1;
	}

	public String getJuushoK2() {
		return juushoK2;
	}

	public String getNenkinFlg() {
		return nenkinFlg;
	}

	public String getHoumonsakiCd() {
		return houmonsakiCd;
	}

	public String getShoushoTaiyoFlg() {
		return shoushoTaiyoFlg;
	}

	public String getSwingKensuu() {
		return swingKensuu;
	}

	public String getAaDaihyouKamokuKouzaNo() {
		return aaDaihyouKamokuKouzaNo;
	}

	public String getShinkinPackKeiyakuFlg() {
		return shinkinPackKeiyakuFlg;
	}

	public String getShinkinPackClkamokuKouzaNo() {
		return shinkinPackClkamokuKouzaNo;
	}

	public String getSonotaAzukariFlg() {
		return sonotaAzukariFlg;
	}

	public String getTegataTaiyoFlg() {
		return tegataTaiyoFlg;
	}

	public String getIjukanTenpoNoKokyakuNo() {
		return ijukanTenpoNoKokyakuNo;
	}

	public String getCmsKeiyakuFlg() {
		return cmsKeiyakuFlg;
	}

	public String getPosKeiyakuFlg() {
		return posKeiyakuFlg;
	}

	public String getGengouJ() {
		return gengouJ;
	}

	public String getTsuushouCd() {
		return tsuushouCd;
	}

	public String getIjukanYMD() {
		return ijukanYMD;
	}

	public String getSuidouFlg() {
		return suidouFlg;
	}

	public String getJidouFurikaeKinshiFlg() {
		return jidouFurikaeKinshiFlg;
	}

	public String getKeitaiTelNo() {
		return keitaiTelNo;
	}

	public String getSubTenpoNo() {
		return subTenpoNo;
	}

	public String getGengouJuukyoJ() {
		return gengouJuukyoJ;
	}

	public String getTelKubunJ() {
		return telKubunJ;
	}

	public String getSougouKouzaKamokuKouzaNo() {
		return sougouKouzaKamokuKouzaNo;
	}

	public String getGoshuusakiKamokuKouzaNo() {
		return goshuusakiKamokuKouzaNo;
	}

	public String getIbKeiyakuFlg() {
		return ibKeiyakuFlg;
	}

	/**
	 * Returns the customer number as text. Equality checks against another number must use the
	 * same formatting, including leading zeros, or they will fail.
	 */
	public String getKokyakuNo() {
		return kokyakuNo;
	}

	public String getDenkiFlg() {
		return denkiFlg;
	}

	public String getAnserShoukaiFlg() {
		return anserShoukaiFlg;
	}

	public String getAnserTsuuchiFlg() {
		return anserTsuuchiFlg;
	}

	public String getTelNo() {
		return telNo;
	}

	public String getTelNoDai2() {
		return telNoDai2;
	}

	public String getTelFlg() {
		return telFlg;
	}

	public String getTelRenrakuCd() {
		return telRenrakuCd;
	}

	public String getSuiminKouzaSuu() {
		return suiminKouzaSuu;
	}

	public String getJuukyoCd() {
		return juukyoCd;
	}

	public String getJuushoCd1() {
		return juushoCd1;
	}

	public String getJuushoCd2() {
		return juushoCd2;
	}

	public String getDai1JuushoCd() {
		return dai1JuushoCd;
	}

	public String getDai2JuushoCd() {
		return dai2JuushoCd;
	}

	public String getDai2JuushoJ2() {
		return dai2JuushoJ2;
	}

	public String getMainKokyakuNo() {
		return mainKokyakuNo;
	}

	public String getSetaiNo() {
		return setaiNo;
	}

	public String getZaikeiKigyounushiFlg() {
		return zaikeiKigyounushiFlg;
	}

	public String getJigyounushiCardLoanFlg() {
		return jigyounushiCardLoanFlg;
	}

	public String getKojinCardLoanFlg() {
		return kojinCardLoanFlg;
	}

	public String getYakushokuinCd() {
		return yakushokuinCd;
	}

	public String getIpTelNo() {
		return ipTelNo;
	}

	public String getIpTelNoDai2() {
		return ipTelNoDai2;
	}

	public String getNenshuuSetteinen() {
		return nenshuuSetteinen;
	}

	public String getShinChochikuKouzaSuu() {
		return shinChochikuKouzaSuu;
	}

	public String getNenshuu() {
		return nenshuu;
	}

	public String getShikoureiCd() {
		return shikoureiCd;
	}

	public String getDai2HojoJuushoJ() {
		return dai2HojoJuushoJ;
	}

	public String getDai2HojoJuushoK() {
		return dai2HojoJuushoK;
	}

	public String getDai2JuushoJ1() {
		return dai2JuushoJ1;
	}

	public String getDai2JuushoK1() {
		return dai2JuushoK1;
	}

	public String getDai2JuushoK2() {
		return dai2JuushoK2;
	}

	public String getBonusMD3() {
		return bonusMD3;
	}

	public String getFaxNo() {
		return faxNo;
	}

	public String getMailAzukariFlg() {
		return mailAzukariFlg;
	}

	public String getGasFlg() {
		return gasFlg;
	}

	public String getBonusMD2() {
		return bonusMD2;
	}

	public String getKashikinkoFlg() {
		return kashikinkoFlg;
	}

	public String getYuubinNoDai1() {
		return yuubinNoDai1;
	}

	public String getYuubinNoDai2() {
		return yuubinNoDai2;
	}

	public String getCallHeisoku() {
		return callHeisoku;
	}

	public String getCallKeiyaku() {
		return callKeiyaku;
	}

	public String getDairiTaiyoFlg() {
		return dairiTaiyoFlg;
	}

	public String getTenpoCd() {
		return tenpoCd;
	}

	public String getTenpoMei() {
		return tenpoMei;
	}

	public String getHoujinDaihyoushaMeishou() {
		return houjinDaihyoushaMeishou;
	}

	public String getShinMaruyuuShikakuSoushitsu() {
		return shinMaruyuuShikakuSoushitsu;
	}

	public String getFuzokuMeishou1() {
		return fuzokuMeishou1;
	}

	public String getCallDai2AnshouNoNyuuryokuMiss() {
		return callDai2AnshouNoNyuuryokuMiss;
	}

	public String getFuukanAzukariFlg() {
		return fuukanAzukariFlg;
	}

	public String getHikyojuushaKubun() {
		return hikyojuushaKubun;
	}

	public String getMasshouYoteiFlg() {
		return masshouYoteiFlg;
	}

	public String getYuushiKihonFlg() {
		return yuushiKihonFlg;
	}

	/**
	 * Returns the flag independently of the three attention messages. A true-looking flag with
	 * null messages, or the reverse, is possible because nothing links them.
	 */
	public String getChuuiMsgFlg() {
		return chuuiMsgFlg;
	}

	public String getZengakuShusshiFlg() {
		return zengakuShusshiFlg;
	}

	public String getZaikeiKirikaeKouzaSuu() {
		return zaikeiKirikaeKouzaSuu;
	}

	public String getSaimuHoshouFlg() {
		return saimuHoshouFlg;
	}

	public String getKokyakuYuuguuRate() {
		return kokyakuYuuguuRate;
	}

	public String getBonusMD1() {
		return bonusMD1;
	}

	public String getJuushoK3() {
		return juushoK3;
	}

	public String getJuushoJ3() {
		return juushoJ3;
	}

	public String getJuushoJ4() {
		return juushoJ4;
	}

	public String getYakanKinkoFlg() {
		return yakanKinkoFlg;
	}

	public String getZaikeiKouzaFlg() {
		return zaikeiKouzaFlg;
	}

	public String getNayosegaiFlg() {
		return nayosegaiFlg;
	}

	public String getSetainushiTenpoNoKokyakuNo() {
		return setainushiTenpoNoKokyakuNo;
	}

	public String getKokyakuR() {
		return kokyakuR;
	}

	public String getKokyakuShimeiK() {
		return kokyakuShimeiK;
	}

	public String getJuushoK4() {
		return juushoK4;
	}

	public String getShimeiInjiCd() {
		return shimeiInjiCd;
	}

	public String getJuushoInjiCd() {
		return juushoInjiCd;
	}

	public String getJuukyoKaishiYM() {
		return juukyoKaishiYM;
	}

	public String getTentouSalesMsgJ2() {
		return tentouSalesMsgJ2;
	}

	public String getTentouSalesMsgJ3() {
		return tentouSalesMsgJ3;
	}

	public String getShuyouFlg() {
		return shuyouFlg;
	}

	public String getTokuteiKihonFlg() {
		return tokuteiKihonFlg;
	}

	public String getTokuteiMasshouFlg() {
		return tokuteiMasshouFlg;
	}

	public String getIbDaihyouTenpoCd() {
		return ibDaihyouTenpoCd;
	}

	public String getIbKeiyakushaId() {
		return ibKeiyakushaId;
	}

	public String getIbDaihyouKamokuKouzaNo() {
		return ibDaihyouKamokuKouzaNo;
	}

	public String getHnkFlg() {
		return hnkFlg;
	}

	public String getHbKeiyakuFlg() {
		return hbKeiyakuFlg;
	}

	public String getRisokuHokyuukinKeiyaku() {
		return risokuHokyuukinKeiyaku;
	}

	/**
	 * The accessor name gives the property mainAccountInfo, while the field is named
	 * mainKouzaInfo. Tools that map bean properties by accessor see mainAccountInfo, whereas
	 * default Java serialization records the field name mainKouzaInfo.
	 */
	public MainAccountInfo getMainAccountInfo() {
		return mainKouzaInfo;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries through the result
	 * changes this object's state. A caller that needs a stable snapshot must copy it.
	 */
	public ArrayList<SubAccountInfo> getSubAccountInfo() {
		return subKouzaInfo;
	}

	public String getShusshiKihonFlg() {
		return shusshiKihonFlg;
	}

	public String getTatenShusshiFlg() {
		return tatenShusshiFlg;
	}

	public String getMaruyuuAraigaeFlg() {
		return maruyuuAraigaeFlg;
	}

	public String getSaikenTorihikiKaishibi() {
		return saikenTorihikiKaishibi;
	}

	public String getSaikenMaruyuuZandaka() {
		return saikenMaruyuuZandaka;
	}

	public String getSaikenMaruyuuShinkokugaku() {
		return saikenMaruyuuShinkokugaku;
	}

	public String getKoguchiKeiyakuKensuu() {
		return koguchiKeiyakuKensuu;
	}

	public String getIkanJiyuuCd() {
		return ikanJiyuuCd;
	}

	public String getKazokuSuu() {
		return kazokuSuu;
	}

	/**
	 * Like every other getter, this returns the raw text, so the family member counts have to be
	 * parsed before any comparison between them.
	 */
	public String getKazokuTorihikiSuu() {
		return kazokuTorihikiSuu;
	}

	// セッター
	public void setApplyType(String applyType) {
		// Setters assign without checks, trimming or conversion. Null is accepted and clears the
		// field, and calling a setter again simply overwrites the earlier value, so the last call
		// wins.
		this.applyType = applyType;
	}

	/**
	 * Fields are not volatile and the accessors are not synchronized. If one thread fills the bean
	 * and another reads it, the handoff needs its own synchronization or another safe-publication
	 * step.
	 */
	public void setMaruyuuShinseiFlg(String maruyuuShinseiFlg) {
		this.maruyuuShinseiFlg = maruyuuShinseiFlg;
	}

	public void setMaruyuuShinkokushoTeishutsubi(
			String maruyuuShinkokushoTeishutsubi) {
		this.maruyuuShinkokushoTeishutsubi = maruyuuShinkokushoTeishutsubi;
	}

	public void setMaruyuuHonninkakunin(String maruyuuHonninkakunin) {
		this.maruyuuHonninkakunin = maruyuuHonninkakunin;
	}

	public void setMaruyuuKaisoShinseibi(String maruyuuKaisoShinseibi) {
		this.maruyuuKaisoShinseibi = maruyuuKaisoShinseibi;
	}

	public void setMaruyuuSaishuuKaiyakubi(String maruyuuSaishuuKaiyakubi) {
		this.maruyuuSaishuuKaiyakubi = maruyuuSaishuuKaiyakubi;
	}

	public void setYokinMaruyuuShiyougaku(String yokinMaruyuuShiyougaku) {
		this.yokinMaruyuuShiyougaku = yokinMaruyuuShiyougaku;
	}

	public void setYokinMaruyuuShinkokugaku(String yokinMaruyuuShinkokugaku) {
		this.yokinMaruyuuShinkokugaku = yokinMaruyuuShinkokugaku;
	}

	public void setYokinMaruyuuGendogaku(String yokinMaruyuuGendogaku) {
		this.yokinMaruyuuGendogaku = yokinMaruyuuGendogaku;
	}

	public void setYokinMaruyuuZandaka(String yokinMaruyuuZandaka) {
		this.yokinMaruyuuZandaka = yokinMaruyuuZandaka;
	}

	public void setYokinTorihikiKaishibi(String yokinTorihikiKaishibi) {
		this.yokinTorihikiKaishibi = yokinTorihikiKaishibi;
	}

	public void setMarutokuZandaka(String marutokuZandaka) {
		this.marutokuZandaka = marutokuZandaka;
	}

	public void setMarutokuShinkokushoTeishutsubi(
			String marutokuShinkokushoTeishutsubi) {
		this.marutokuShinkokushoTeishutsubi = marutokuShinkokushoTeishutsubi;
	}

	public void setMarutokuShinkokugaku(String marutokuShinkokugaku) {
		this.marutokuShinkokugaku = marutokuShinkokugaku;
	}

	public void setMarutokuSaishuuKaiyakubi(String marutokuSaishuuKaiyakubi) {
		this.marutokuSaishuuKaiyakubi = marutokuSaishuuKaiyakubi;
	}

	public void setMarutokuKaisoShinseibi(String marutokuKaisoShinseibi) {
		this.marutokuKaisoShinseibi = marutokuKaisoShinseibi;
	}

	public void setMaruzaiShinkokugaku(String maruzaiShinkokugaku) {
		this.maruzaiShinkokugaku = maruzaiShinkokugaku;
	}

	public void setMaruzaiZandaka(String maruzaiZandaka) {
		this.maruzaiZandaka = maruzaiZandaka;
	}

	public void setYuushiMasshouFlg(String yuushiMasshouFlg) {
		this.yuushiMasshouFlg = yuushiMasshouFlg;
	}

	public void setYuushiSaishinJikkoubi(String yuushiSaishinJikkoubi) {
		this.yuushiSaishinJikkoubi = yuushiSaishinJikkoubi;
	}

	public void setYuushiTorihikiKaishibi(String yuushiTorihikiKaishibi) {
		this.yuushiTorihikiKaishibi = yuushiTorihikiKaishibi;
	}

	public void setTeikiSaishinKeiyakubi(String teikiSaishinKeiyakubi) {
		this.teikiSaishinKeiyakubi = teikiSaishinKeiyakubi;
	}

	public void setZaikeiNenkinKeiyakubi(String zaikeiNenkinKeiyakubi) {
		this.zaikeiNenkinKeiyakubi = zaikeiNenkinKeiyakubi;
	}

	public void setKyuuyoFurikaeFlg(String kyuuyoFurikaeFlg) {
		this.kyuuyoFurikaeFlg = kyuuyoFurikaeFlg;
	}

	public void setKyuuyoFurikaeJigyounushiFlg(
			String kyuuyoFurikaeJigyounushiFlg) {
		this.kyuuyoFurikaeJigyounushiFlg = kyuuyoFurikaeJigyounushiFlg;
	}

	public void setWaribikiTegataFlg(String waribikiTegataFlg) {
		this.waribikiTegataFlg = waribikiTegataFlg;
	}

	public void setWaribikiTegataSaishinJikkoubi(
			String waribikiTegataSaishinJikkoubi) {
		this.waribikiTegataSaishinJikkoubi = waribikiTegataSaishinJikkoubi;
	}

	public void setCardLoanFlg(String cardLoanFlg) {
		this.cardLoanFlg = cardLoanFlg;
	}

	/**
	 * Accepts any text, including non-numeric values. A count that cannot be parsed is only
	 * discovered by the code that later tries to use it as a number.
	 */
	public void setKigyounaiCdKouzaSuu(String kigyounaiCdKouzaSuu) {
		this.kigyounaiCdKouzaSuu = kigyounaiCdKouzaSuu;
	}

	public void setSwingFukusuuHyouji(String swingFukusuuHyouji) {
		this.swingFukusuuHyouji = swingFukusuuHyouji;
	}

	public void setKariKaiinFlg(String kariKaiinFlg) {
		this.kariKaiinFlg = kariKaiinFlg;
	}

	public void setKaiinHyoujiJ(String kaiinHyoujiJ) {
		this.kaiinHyoujiJ = kaiinHyoujiJ;
	}

	public void setKaiinFlg(String kaiinFlg) {
		this.kaiinFlg = kaiinFlg;
	}

	public void setBankCd(String bankCd) {
		this.bankCd = bankCd;
	}

	public void setTsuushouDai2Cd(String tsuushouDai2Cd) {
		this.tsuushouDai2Cd = tsuushouDai2Cd;
	}

	public void setTentouSalesMsgJ1(String tentouSalesMsgJ1) {
		this.tentouSalesMsgJ1 = tentouSalesMsgJ1;
	}

	public void setGyakuSwingFlg(String gyakuSwingFlg) {
		this.gyakuSwingFlg = gyakuSwingFlg;
	}

	public void setKinkoCd(String kinkoCd) {
		this.kinkoCd = kinkoCd;
	}

	public void setKinkoNiniCd1(String kinkoNiniCd1) {
		this.kinkoNiniCd1 = kinkoNiniCd1;
	}

	public void setKinkoNiniCd2(String kinkoNiniCd2) {
		this.kinkoNiniCd2 = kinkoNiniCd2;
	}

	public void setKinkoNiniCd3(String kinkoNiniCd3) {
		this.kinkoNiniCd3 = kinkoNiniCd3;
	}

	public void setTantoushaCd(String tantoushaCd) {
		this.tantoushaCd = tantoushaCd;
	}

	public void setTenpoTantouchikuCd(String tenpoTantouchikuCd) {
		this.tenpoTantouchikuCd = tenpoTantouchikuCd;
	}

	public void setChuuiMsg1J(String chuuiMsg1J) {
		this.chuuiMsg1J = chuuiMsg1J;
	}

	public void setChuuiMsg2J(String chuuiMsg2J) {
		this.chuuiMsg2J = chuuiMsg2J;
	}

	public void setChuuiMsg3J(String chuuiMsg3J) {
		this.chuuiMsg3J = chuuiMsg3J;
	}

	public void setShuyouHeisaFlg(String shuyouHeisaFlg) {
		this.shuyouHeisaFlg = shuyouHeisaFlg;
	}

	public void setKatsuKouza(String katsuKouza) {
		this.katsuKouza = katsuKouza;
	}

	public void setKokyakuShimeiJ(String kokyakuShimeiJ) {
		this.kokyakuShimeiJ = kokyakuShimeiJ;
	}

	public void setZokugaraJ(String zokugaraJ) {
		this.zokugaraJ = zokugaraJ;
	}

	public void setSeibetsuCd(String seibetsuCd) {
		this.seibetsuCd = seibetsuCd;
	}

	/**
	 * Sets only this birth-date field and leaves seinengappiW untouched, so a producer holding
	 * both forms must call both setters.
	 */
	public void setSeinengappiJ(String seinengappiJ) {
		this.seinengappiJ = seinengappiJ;
	}

	public void setJinkakuCd(String jinkakuCd) {
		this.jinkakuCd = jinkakuCd;
	}

	public void setGyoushuCd(String gyoushuCd) {
		this.gyoushuCd = gyoushuCd;
	}

	public void setJuushoJ1(String juushoJ1) {
		this.juushoJ1 = juushoJ1;
	}

	public void setJuushoJ2(String juushoJ2) {
		this.juushoJ2 = juushoJ2;
	}

	public void setJisshitsuSekimuDaisanshaSuu(
			String jisshitsuSekimuDaisanshaSuu) {
		this.jisshitsuSekimuDaisanshaSuu = jisshitsuSekimuDaisanshaSuu;
	}

	public void setSoudaiFlg(String soudaiFlg) {
		this.soudaiFlg = soudaiFlg;
	}

	public void setSoudaiSenshutsuCd(String soudaiSenshutsuCd) {
		this.soudaiSenshutsuCd = soudaiSenshutsuCd;
	}

	public void setTeikiKouzaSuu(String teikiKouzaSuu) {
		this.teikiKouzaSuu = teikiKouzaSuu;
	}

	public void setFutsuuKouzaSuu(String futsuuKouzaSuu) {
		this.futsuuKouzaSuu = futsuuKouzaSuu;
	}

	public void setTouzaKouzaSuu(String touzaKouzaSuu) {
		this.touzaKouzaSuu = touzaKouzaSuu;
	}

	public void setTouzaKashikoshiFlg(String touzaKashikoshiFlg) {
		this.touzaKashikoshiFlg = touzaKashikoshiFlg;
	}

	public void setTsuuchiKouzaSuu(String tsuuchiKouzaSuu) {
		this.tsuuchiKouzaSuu = tsuuchiKouzaSuu;
	}

	public void setNouzeiKouzaSuu(String nouzeiKouzaSuu) {
		this.nouzeiKouzaSuu = nouzeiKouzaSuu;
	}

	public void setTsumitateteikiKouzaSuu(String tsumitateteikiKouzaSuu) {
		this.tsumitateteikiKouzaSuu = tsumitateteikiKouzaSuu;
	}

	public void setSaikenKouzaSuu(String saikenKouzaSuu) {
		this.saikenKouzaSuu = saikenKouzaSuu;
	}

	public void setShokuinKouzaSuu(String shokuinKouzaSuu) {
		this.shokuinKouzaSuu = shokuinKouzaSuu;
	}

	public void setTeikitsumikinKouzaSuu(String teikitsumikinKouzaSuu) {
		this.teikitsumikinKouzaSuu = teikitsumikinKouzaSuu;
	}

	public void setKyouseiKaiyakuKouzaSuu(String kyouseiKaiyakuKouzaSuu) {
		this.kyouseiKaiyakuKouzaSuu = kyouseiKaiyakuKouzaSuu;
	}

	public void setBetsudanKouzaSuu(String betsudanKouzaSuu) {
		this.betsudanKouzaSuu = betsudanKouzaSuu;
	}

	public void setTorihikiKaishibi(String torihikiKaishibi) {
		this.torihikiKaishibi = torihikiKaishibi;
	}

	public void setTorihikiShuuryoubi(String torihikiShuuryoubi) {
		this.torihikiShuuryoubi = torihikiShuuryoubi;
	}

	public void setJukanZumiFlg(String jukanZumiFlg) {
		this.jukanZumiFlg = jukanZumiFlg;
	}

	public void setIkanZumiFlg(String ikanZumiFlg) {
		this.ikanZumiFlg = ikanZumiFlg;
	}

	public void setCdKeiyakuKaishaCd(String cdKeiyakuKaishaCd) {
		this.cdKeiyakuKaishaCd = cdKeiyakuKaishaCd;
	}

	public void setZeikinFlg(String zeikinFlg) {
		this.zeikinFlg = zeikinFlg;
	}

	public void setKyuuryoubi(String kyuuryoubi) {
		this.kyuuryoubi = kyuuryoubi;
	}

	/**
	 * Counterpart of setSeinengappiJ. Setting one form does not clear or update the other.
	 */
	public void setSeinengappiW(String seinengappiW) {
		this.seinengappiW = seinengappiW;
	}

	public void setJuushoK1(String juushoK1) {
		this.juushoK1 = juushoK1;
	}

	public void setJuushoK2(String juushoK2) {
		this.juushoK2 = juushoK2;
	}

	public void setNenkinFlg(String nenkinFlg) {
		this.nenkinFlg = nenkinFlg;
	}

	public void setHoumonsakiCd(String houmonsakiCd) {
		this.houmonsakiCd = houmonsakiCd;
	}

	public void setShoushoTaiyoFlg(String shoushoTaiyoFlg) {
		this.shoushoTaiyoFlg = shoushoTaiyoFlg;
	}

	public void setSwingKensuu(String swingKensuu) {
		this.swingKensuu = swingKensuu;
	}

	public void setAaDaihyouKamokuKouzaNo(String aaDaihyouKamokuKouzaNo) {
		this.aaDaihyouKamokuKouzaNo = aaDaihyouKamokuKouzaNo;
	}

	public void setShinkinPackKeiyakuFlg(String shinkinPackKeiyakuFlg) {
		this.shinkinPackKeiyakuFlg = shinkinPackKeiyakuFlg;
	}

	public void setShinkinPackClkamokuKouzaNo(String shinkinPackClkamokuKouzaNo) {
		this.shinkinPackClkamokuKouzaNo = shinkinPackClkamokuKouzaNo;
	}

	public void setSonotaAzukariFlg(String sonotaAzukariFlg) {
		this.sonotaAzukariFlg = sonotaAzukariFlg;
	}

	public void setTegataTaiyoFlg(String tegataTaiyoFlg) {
		this.tegataTaiyoFlg = tegataTaiyoFlg;
	}

	public void setIjukanTenpoNoKokyakuNo(String ijukanTenpoNoKokyakuNo) {
		this.ijukanTenpoNoKokyakuNo = ijukanTenpoNoKokyakuNo;
	}

	public void setCmsKeiyakuFlg(String cmsKeiyakuFlg) {
		this.cmsKeiyakuFlg = cmsKeiyakuFlg;
	}

	public void setPosKeiyakuFlg(String posKeiyakuFlg) {
		this.posKeiyakuFlg = posKeiyakuFlg;
	}

	public void setGengouJ(String gengouJ) {
		this.gengouJ = gengouJ;
	}

	public void setTsuushouCd(String tsuushouCd) {
		this.tsuushouCd = tsuushouCd;
	}

	/**
	 * Stores the packed date as given. No check is made that it uses the same layout as the other
	 * date fields.
	 */
	public void setIjukanYMD(String ijukanYMD) {
		this.ijukanYMD = ijukanYMD;
	}

	public void setSuidouFlg(String suidouFlg) {
		this.suidouFlg = suidouFlg;
	}

	public void setJidouFurikaeKinshiFlg(String jidouFurikaeKinshiFlg) {
		this.jidouFurikaeKinshiFlg = jidouFurikaeKinshiFlg;
	}

	public void setKeitaiTelNo(String keitaiTelNo) {
		this.keitaiTelNo = keitaiTelNo;
	}

	public void setSubTenpoNo(String subTenpoNo) {
		this.subTenpoNo = subTenpoNo;
	}

	public void setGengouJuukyoJ(String gengouJuukyoJ) {
		this.gengouJuukyoJ = gengouJuukyoJ;
	}

	public void setTelKubunJ(String telKubunJ) {
		this.telKubunJ = telKubunJ;
	}

	public void setSougouKouzaKamokuKouzaNo(String sougouKouzaKamokuKouzaNo) {
		this.sougouKouzaKamokuKouzaNo = sougouKouzaKamokuKouzaNo;
	}

	public void setGoshuusakiKamokuKouzaNo(String goshuusakiKamokuKouzaNo) {
		this.goshuusakiKamokuKouzaNo = goshuusakiKamokuKouzaNo;
	}

	public void setIbKeiyakuFlg(String ibKeiyakuFlg) {
		this.ibKeiyakuFlg = ibKeiyakuFlg;
	}

	/**
	 * Overwrites only kokyakuNo. mainKokyakuNo and the combined branch-and-customer fields are
	 * left as they were.
	 */
	public void setKokyakuNo(String kokyakuNo) {
		this.kokyakuNo = kokyakuNo;
	}

	public void setDenkiFlg(String denkiFlg) {
		this.denkiFlg = denkiFlg;
	}

	public void setAnserShoukaiFlg(String anserShoukaiFlg) {
		this.anserShoukaiFlg = anserShoukaiFlg;
	}

	public void setAnserTsuuchiFlg(String anserTsuuchiFlg) {
		this.anserTsuuchiFlg = anserTsuuchiFlg;
	}

	public void setTelNo(String telNo) {
		this.telNo = telNo;
	}

	public void setTelNoDai2(String telNoDai2) {
		this.telNoDai2 = telNoDai2;
	}

	public void setTelFlg(String telFlg) {
		this.telFlg = telFlg;
	}

	public void setTelRenrakuCd(String telRenrakuCd) {
		this.telRenrakuCd = telRenrakuCd;
	}

	public void setSuiminKouzaSuu(String suiminKouzaSuu) {
		this.suiminKouzaSuu = suiminKouzaSuu;
	}

	public void setJuukyoCd(String juukyoCd) {
		this.juukyoCd = juukyoCd;
	}

	public void setJuushoCd1(String juushoCd1) {
		this.juushoCd1 = juushoCd1;
	}

	public void setJuushoCd2(String juushoCd2) {
		this.juushoCd2 = juushoCd2;
	}

	public void setDai1JuushoCd(String dai1JuushoCd) {
		this.dai1JuushoCd = dai1JuushoCd;
	}

	public void setDai2JuushoCd(String dai2JuushoCd) {
		this.dai2JuushoCd = dai2JuushoCd;
	}

	public void setDai2JuushoJ2(String dai2JuushoJ2) {
		this.dai2JuushoJ2 = dai2JuushoJ2;
	}

	public void setMainKokyakuNo(String mainKokyakuNo) {
		this.mainKokyakuNo = mainKokyakuNo;
	}

	public void setSetaiNo(String setaiNo) {
		this.setaiNo = setaiNo;
	}

	public void setZaikeiKigyounushiFlg(String zaikeiKigyounushiFlg) {
		this.zaikeiKigyounushiFlg = zaikeiKigyounushiFlg;
	}

	public void setJigyounushiCardLoanFlg(String jigyounushiCardLoanFlg) {
		this.jigyounushiCardLoanFlg = jigyounushiCardLoanFlg;
	}

	public void setKojinCardLoanFlg(String kojinCardLoanFlg) {
		this.kojinCardLoanFlg = kojinCardLoanFlg;
	}

	public void setYakushokuinCd(String yakushokuinCd) {
		this.yakushokuinCd = yakushokuinCd;
	}

	public void setIpTelNo(String ipTelNo) {
		this.ipTelNo = ipTelNo;
	}

	public void setIpTelNoDai2(String ipTelNoDai2) {
		this.ipTelNoDai2 = ipTelNoDai2;
	}

	public void setNenshuuSetteinen(String nenshuuSetteinen) {
		this.nenshuuSetteinen = nenshuuSetteinen;
	}

	public void setShinChochikuKouzaSuu(String shinChochikuKouzaSuu) {
		this.shinChochikuKouzaSuu = shinChochikuKouzaSuu;
	}

	/**
	 * The income is stored as text, separately from its year. Updating one without the other can
	 * leave a stale pairing.
	 */
	public void setNenshuu(String nenshuu) {
		this.nenshuu = nenshuu;
	}

	public void setShikoureiCd(String shikoureiCd) {
		this.shikoureiCd = shikoureiCd;
	}

	public void setDai2HojoJuushoJ(String dai2HojoJuushoJ) {
		this.dai2HojoJuushoJ = dai2HojoJuushoJ;
	}

	public void setDai2HojoJuushoK(String dai2HojoJuushoK) {
		this.dai2HojoJuushoK = dai2HojoJuushoK;
	}

	public void setDai2JuushoJ1(String dai2JuushoJ1) {
		this.dai2JuushoJ1 = dai2JuushoJ1;
	}

	public void setDai2JuushoK1(String dai2JuushoK1) {
		this.dai2JuushoK1 = dai2JuushoK1;
	}

	public void setDai2JuushoK2(String dai2JuushoK2) {
		this.dai2JuushoK2 = dai2JuushoK2;
	}

	public void setBonusMD3(String bonusMD3) {
		this.bonusMD3 = bonusMD3;
	}

	public void setFaxNo(String faxNo) {
		this.faxNo = faxNo;
	}

	public void setMailAzukariFlg(String mailAzukariFlg) {
		this.mailAzukariFlg = mailAzukariFlg;
	}

	public void setGasFlg(String gasFlg) {
		this.gasFlg = gasFlg;
	}

	public void setBonusMD2(String bonusMD2) {
		this.bonusMD2 = bonusMD2;
	}

	public void setKashikinkoFlg(String kashikinkoFlg) {
		this.kashikinkoFlg = kashikinkoFlg;
	}

	public void setYuubinNoDai1(String yuubinNoDai1) {
		this.yuubinNoDai1 = yuubinNoDai1;
	}

	public void setYuubinNoDai2(String yuubinNoDai2) {
		this.yuubinNoDai2 = yuubinNoDai2;
	}

	public void setCallHeisoku(String callHeisoku) {
		this.callHeisoku = callHeisoku;
	}

	public void setCallKeiyaku(String callKeiyaku) {
		this.callKeiyaku = callKeiyaku;
	}

	public void setDairiTaiyoFlg(String dairiTaiyoFlg) {
		this.dairiTaiyoFlg = dairiTaiyoFlg;
	}

	/**
	 * Changing the branch code does not change tenpoMei, so both setters should be called together
	 * when the branch changes.
	 */
	public void setTenpoCd(String tenpoCd) {
		this.tenpoCd = tenpoCd;
	}

	public void setTenpoMei(String tenpoMei) {
		this.tenpoMei = tenpoMei;
	}

	public void setHoujinDaihyoushaMeishou(String houjinDaihyoushaMeishou) {
		this.houjinDaihyoushaMeishou = houjinDaihyoushaMeishou;
	}

	public void setShinMaruyuuShikakuSoushitsu(
			String shinMaruyuuShikakuSoushitsu) {
		this.shinMaruyuuShikakuSoushitsu = shinMaruyuuShikakuSoushitsu;
	}

	public void setFuzokuMeishou1(String fuzokuMeishou1) {
		this.fuzokuMeishou1 = fuzokuMeishou1;
	}

	public void setCallDai2AnshouNoNyuuryokuMiss(
			String callDai2AnshouNoNyuuryokuMiss) {
		this.callDai2AnshouNoNyuuryokuMiss = callDai2AnshouNoNyuuryokuMiss;
	}

	public void setFuukanAzukariFlg(String fuukanAzukariFlg) {
		this.fuukanAzukariFlg = fuukanAzukariFlg;
	}

	public void setHikyojuushaKubun(String hikyojuushaKubun) {
		this.hikyojuushaKubun = hikyojuushaKubun;
	}

	public void setMasshouYoteiFlg(String masshouYoteiFlg) {
		this.masshouYoteiFlg = masshouYoteiFlg;
	}

	public void setYuushiKihonFlg(String yuushiKihonFlg) {
		this.yuushiKihonFlg = yuushiKihonFlg;
	}

	public void setChuuiMsgFlg(String chuuiMsgFlg) {
		this.chuuiMsgFlg = chuuiMsgFlg;
	}

	public void setZengakuShusshiFlg(String zengakuShusshiFlg) {
		this.zengakuShusshiFlg = zengakuShusshiFlg;
	}

	public void setZaikeiKirikaeKouzaSuu(String zaikeiKirikaeKouzaSuu) {
		this.zaikeiKirikaeKouzaSuu = zaikeiKirikaeKouzaSuu;
	}

	public void setSaimuHoshouFlg(String saimuHoshouFlg) {
		this.saimuHoshouFlg = saimuHoshouFlg;
	}

	public void setKokyakuYuuguuRate(String kokyakuYuuguuRate) {
		this.kokyakuYuuguuRate = kokyakuYuuguuRate;
	}

	public void setBonusMD1(String bonusMD1) {
		this.bonusMD1 = bonusMD1;
	}

	public void setJuushoK3(String juushoK3) {
		this.juushoK3 = juushoK3;
	}

	public void setJuushoJ3(String juushoJ3) {
		this.juushoJ3 = juushoJ3;
	}

	public void setJuushoJ4(String juushoJ4) {
		this.juushoJ4 = juushoJ4;
	}

	public void setYakanKinkoFlg(String yakanKinkoFlg) {
		this.yakanKinkoFlg = yakanKinkoFlg;
	}

	public void setZaikeiKouzaFlg(String zaikeiKouzaFlg) {
		this.zaikeiKouzaFlg = zaikeiKouzaFlg;
	}

	public void setNayosegaiFlg(String nayosegaiFlg) {
		this.nayosegaiFlg = nayosegaiFlg;
	}

	public void setSetainushiTenpoNoKokyakuNo(String setainushiTenpoNoKokyakuNo) {
		this.setainushiTenpoNoKokyakuNo = setainushiTenpoNoKokyakuNo;
	}

	public void setKokyakuR(String kokyakuR) {
		this.kokyakuR = kokyakuR;
	}

	public void setKokyakuShimeiK(String kokyakuShimeiK) {
		this.kokyakuShimeiK = kokyakuShimeiK;
	}

	public void setJuushoK4(String juushoK4) {
		this.juushoK4 = juushoK4;
	}

	public void setShimeiInjiCd(String shimeiInjiCd) {
		this.shimeiInjiCd = shimeiInjiCd;
	}

	public void setJuushoInjiCd(String juushoInjiCd) {
		this.juushoInjiCd = juushoInjiCd;
	}

	public void setJuukyoKaishiYM(String juukyoKaishiYM) {
		this.juukyoKaishiYM = juukyoKaishiYM;
	}

	public void setTentouSalesMsgJ2(String tentouSalesMsgJ2) {
		this.tentouSalesMsgJ2 = tentouSalesMsgJ2;
	}

	public void setTentouSalesMsgJ3(String tentouSalesMsgJ3) {
		this.tentouSalesMsgJ3 = tentouSalesMsgJ3;
	}

	public void setShuyouFlg(String shuyouFlg) {
		this.shuyouFlg = shuyouFlg;
	}

	public void setTokuteiKihonFlg(String tokuteiKihonFlg) {
		this.tokuteiKihonFlg = tokuteiKihonFlg;
	}

	public void setTokuteiMasshouFlg(String tokuteiMasshouFlg) {
		this.tokuteiMasshouFlg = tokuteiMasshouFlg;
	}

	public void setIbDaihyouTenpoCd(String ibDaihyouTenpoCd) {
		this.ibDaihyouTenpoCd = ibDaihyouTenpoCd;
	}

	public void setIbKeiyakushaId(String ibKeiyakushaId) {
		this.ibKeiyakushaId = ibKeiyakushaId;
	}

	public void setIbDaihyouKamokuKouzaNo(String ibDaihyouKamokuKouzaNo) {
		this.ibDaihyouKamokuKouzaNo = ibDaihyouKamokuKouzaNo;
	}

	public void setHnkFlg(String hnkFlg) {
		this.hnkFlg = hnkFlg;
	}

	public void setHbKeiyakuFlg(String hbKeiyakuFlg) {
		this.hbKeiyakuFlg = hbKeiyakuFlg;
	}

	public void setRisokuHokyuukinKeiyaku(String risokuHokyuukinKeiyaku) {
		this.risokuHokyuukinKeiyaku = risokuHokyuukinKeiyaku;
	}

	/**
	 * Stores the reference rather than a copy. Later changes the caller makes to that
	 * MainAccountInfo object are seen through this instance, and the same object may be shared
	 * with other holders.
	 */
	public void setMainAccountInfo(MainAccountInfo mainKouzaInfo) {
		this.mainKouzaInfo = mainKouzaInfo;
	}

	/**
	 * Keeps the caller's list instead of copying it, so the caller and this bean share one
	 * ArrayList. Changing that list after the call changes what getSubAccountInfo returns, and
	 * passing null brings back the no-list state.
	 */
	public void setSubAccountInfo(ArrayList<SubAccountInfo> subKouzaInfo) {
		this.subKouzaInfo = subKouzaInfo;
	}

	public void setShusshiKihonFlg(String shusshiKihonFlg) {
		this.shusshiKihonFlg = shusshiKihonFlg;
	}

	public void setTatenShusshiFlg(String tatenShusshiFlg) {
		this.tatenShusshiFlg = tatenShusshiFlg;
	}

	public void setMaruyuuAraigaeFlg(String maruyuuAraigaeFlg) {
		this.maruyuuAraigaeFlg = maruyuuAraigaeFlg;
	}

	public void setSaikenTorihikiKaishibi(String saikenTorihikiKaishibi) {
		this.saikenTorihikiKaishibi = saikenTorihikiKaishibi;
	}

	public void setSaikenMaruyuuZandaka(String saikenMaruyuuZandaka) {
		this.saikenMaruyuuZandaka = saikenMaruyuuZandaka;
	}

	public void setSaikenMaruyuuShinkokugaku(String saikenMaruyuuShinkokugaku) {
		this.saikenMaruyuuShinkokugaku = saikenMaruyuuShinkokugaku;
	}

	public void setKoguchiKeiyakuKensuu(String koguchiKeiyakuKensuu) {
		this.koguchiKeiyakuKensuu = koguchiKeiyakuKensuu;
	}

	public void setIkanJiyuuCd(String ikanJiyuuCd) {
		this.ikanJiyuuCd = ikanJiyuuCd;
	}

	public void setKazokuSuu(String kazokuSuu) {
		this.kazokuSuu = kazokuSuu;
	}

	/**
	 * Last setter. Like the others it accepts any text, so a family transaction count larger than
	 * the family count is stored without complaint.
	 */
	public void setKazokuTorihikiSuu(String kazokuTorihikiSuu) {
		this.kazokuTorihikiSuu = kazokuTorihikiSuu;
	}

}
