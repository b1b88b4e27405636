/*
 * Builds, once per class load, four fixed string lists that the rest of the app reads through
 * static getters: field names to encrypt, weekday labels, day-of-month choices and fifty
 * applyContent names. The encryption list merges names written here with key lists taken from
 * several other modules' singletons, then drops duplicates through a HashSet. Every list is filled
 * in a static block when ArrayEntity is first touched, so those other modules are reached at that
 * moment even if the caller only wants the day list. The getters hand out the live lists, so all
 * four are shared, mutable state.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import jp.co.renriza.appbanking.shinkinlt.LossReportSession;
import jp.co.renriza.appbanking.shinkinma.SessionManager;
import jp.co.renriza.appbanking.shinkinodd.ApplicationSession;
import jp.co.renriza.appbanking.shinkinrav.core.RavSession;
import jp.co.renriza.appbanking.shinkintc.TransactionFlowState;

/**
 * ArrayEntity
 * 暗号化対象項目名一覧を保持するクラス
 */
public class ArrayEntity {
	//暗号化対象
	private static ArrayList<String> mCryptoArray = new ArrayList<>();
	static {
        // Each entry is a field name, not a value, so the list holds no customer data itself; Java
        // strings are case-sensitive, so a name spelled or cased differently is simply another
        // entry.
        mCryptoArray.add("mail"); //メールアドレス
        mCryptoArray.add("confirmationMail"); //メールアドレス（確認用）

        mCryptoArray.add("sendMailAddress");         //送信先メールアドレス

 		mCryptoArray.add("memo");         //メモ

 		//customer_name_kana
 		mCryptoArray.add("customerKanaName");

 		//birth
 		mCryptoArray.add("birth");

 		//tel_num_4_digits_down
 		mCryptoArray.add("telNum4DigitsDown");

 		// accountNumber here and mainKouzaNo or subKouzaNo below are separate strings even where
 		// the inline notes describe the same kind of item, so each spelling needs its own entry.
 		mCryptoArray.add("accountNumber");         //口座番号
        mCryptoArray.add("accountCypherNum");           //暗証番号

 		mCryptoArray.add("password");        //パスワード
 		mCryptoArray.add("customerNumber");       //お客様番号
 		mCryptoArray.add("userId");          //ユーザーID

        // Spelled with a lowercase u, the same as the field in DisplayUserId; a camel-cased
        // displayUserId would be a different string and would not be covered by this entry.
        mCryptoArray.add("displayuserId"); //表示用ユーザーID
        mCryptoArray.add("refreshToken");
	    mCryptoArray.add("accessToken");

 		mCryptoArray.add("deviceToken");         //端末トークン

	    //パスワード関連
        mCryptoArray.add("passwordBeforeChange");
        mCryptoArray.add("passwordAfterChange");
        mCryptoArray.add("confirmationPassword");

 		// The main and sub groups repeat the same kinds of item, branch number and name, subject
 		// code and name, account number, once for a main and once for a sub account. subkokyakuNo
 		// keeps its lowercase k, so it stays a separate entry from kokyakuNo further down.
 		mCryptoArray.add("mainKokyakuNo");        //顧客番号
 		mCryptoArray.add("mainShitenNo");         //支店番号
 		mCryptoArray.add("mainShitenMei");
 		mCryptoArray.add("mainKamokuCd");         //科目コード
 		mCryptoArray.add("mainKamokuMei"); 	  //科目名称
 		mCryptoArray.add("mainKouzaNo");          //口座番号
 		mCryptoArray.add("subShitenNo");          //支店番号
 		mCryptoArray.add("subShitenMei");           //支店名称
 		mCryptoArray.add("subKamokuCd");          //科目コード
 		mCryptoArray.add("subKamokuMei");           //科目名称
 		mCryptoArray.add("subKouzaNo");           //口座番号
 		mCryptoArray.add("subkokyakuNo");         //顧客番号
 		mCryptoArray.add("kinkoCd");
 		mCryptoArray.add("tenpoCd");
 		mCryptoArray.add("tenpoMei");
 		mCryptoArray.add("kokyakuNo");            //顧客番号

 		mCryptoArray.add("subTenpoNo");
 		mCryptoArray.add("kokyakuShimeiJ");
 		mCryptoArray.add("kokyakuShimeiK");

        // Address, name and contact items of the customer record follow, with kanji and kana
        // variants of each address line listed as separate names.
        mCryptoArray.add("dai1JuushoCd");//1次住所コード
        mCryptoArray.add("tsuushouCd");//通称コード
        mCryptoArray.add("yuubinNoDai1");//1次郵便番号
        mCryptoArray.add("juushoJ1");//住所漢字１行目
        mCryptoArray.add("juushoJ2");//住所漢字２行目
        mCryptoArray.add("juushoJ3");//住所漢字３行目
        mCryptoArray.add("juushoJ4");//住所漢字４行目
        mCryptoArray.add("juushoK1");//住所カナ１行目
        mCryptoArray.add("juushoK2");//住所カナ２行目
        mCryptoArray.add("juushoK3");//住所カナ３行目
        mCryptoArray.add("juushoK4");//住所カナ４行目
        mCryptoArray.add("jinkakuCd");//人格コード
        mCryptoArray.add("seibetsuCd");//性別コード
        mCryptoArray.add("telKubunJ");//電話区分漢字
        mCryptoArray.add("telNo");//電話番号
        mCryptoArray.add("kaiinHyoujiJ");//会員表示漢字名
        mCryptoArray.add("kokyakuR");//ロ－マ字氏名
        mCryptoArray.add("houjinDaihyoushaMeishou");//法人代表者名称

        mCryptoArray.add("fuzokuMeishou1");//付属名称1
        mCryptoArray.add("dai2JuushoCd");//2次住所コード
        mCryptoArray.add("tsuushouDai2Cd");//通称2次コード
        mCryptoArray.add("yuubinNoDai2");//2次郵便番号
        mCryptoArray.add("dai2JuushoJ1");//2次住所漢字１行目
        mCryptoArray.add("dai2JuushoJ2");//2次住所漢字２行目
        mCryptoArray.add("dai2JuushoK1");//2次住所カナ１行目
        mCryptoArray.add("dai2JuushoK2");//2次住所カナ２行目
        mCryptoArray.add("telNoDai2");//2次電話番号
        mCryptoArray.add("faxNo");//ＦＡＸ番号
        mCryptoArray.add("dai2HojoJuushoJ");//2次補助住所漢字
        mCryptoArray.add("juushoCd1");//住所コード１
        mCryptoArray.add("juushoCd2");//住所コード２
        mCryptoArray.add("dai2HojoJuushoK");//2次補助住所カナ
        // Birth date items come in kanji and Japanese-era forms, and each form is its own name.
        mCryptoArray.add("gengouJ");//元号漢字
        mCryptoArray.add("seinengappiJ");//生年月日漢字
        mCryptoArray.add("seinengappiW");//生年月日和暦
        mCryptoArray.add("tantoushaCd");//担当者コード

        mCryptoArray.add("tenpoTantouchikuCd");//店舗担当地区コード
        mCryptoArray.add("zokugaraJ");//続柄漢字
        mCryptoArray.add("setainushiTenpoNoKokyakuNo");//世帯主店舗番号顧客番号
        mCryptoArray.add("setaiNo");//世帯No
        mCryptoArray.add("kazokuSuu");//家族数
        mCryptoArray.add("kazokuTorihikiSuu");//家族取引数
        mCryptoArray.add("ijukanTenpoNoKokyakuNo");
        mCryptoArray.add("ikanJiyuuCd");
        mCryptoArray.add("jisshitsuSekimuDaisanshaSuu");//実質責務第三者数

        // 取引
        mCryptoArray.add("torihikiKaishibi");//取引開始日
        // Start and latest-event dates for each kind of dealing; only the names are listed, so the
        // format of the stored dates plays no part in this class.
        mCryptoArray.add("yokinTorihikiKaishibi");//預金取引開始日
        mCryptoArray.add("saikenTorihikiKaishibi");//債券取引開始日
        mCryptoArray.add("yuushiTorihikiKaishibi");//融資取引開始日

        mCryptoArray.add("teikiSaishinKeiyakubi");//定期最新契約日
        mCryptoArray.add("waribikiTegataSaishinJikkoubi");//割引手形最新実行日
        mCryptoArray.add("yuushiSaishinJikkoubi");//融資最新実行日
        mCryptoArray.add("zaikeiNenkinKeiyakubi");//財形年金契約日
        mCryptoArray.add("torihikiShuuryoubi");//取引終了日
        mCryptoArray.add("ijukanYMD");

        // 口座情報数
        mCryptoArray.add("touzaKouzaSuu");//当座口座数
        // Counts of accounts held per deposit type, listed by name like every other entry.
        mCryptoArray.add("futsuuKouzaSuu");//普通口座数
        mCryptoArray.add("teikiKouzaSuu");//定期口座数
        mCryptoArray.add("tsuuchiKouzaSuu");//通知口座数
        mCryptoArray.add("teikitsumikinKouzaSuu");//定期積金口座数
        mCryptoArray.add("tsumitateteikiKouzaSuu");//積立定期口座数
        mCryptoArray.add("betsudanKouzaSuu");//別段口座数
        mCryptoArray.add("saikenKouzaSuu");//債券口座数
        mCryptoArray.add("nouzeiKouzaSuu");//納税準備口座数
        mCryptoArray.add("shokuinKouzaSuu");//職員口座数
        mCryptoArray.add("zaikeiKirikaeKouzaSuu");//財形切替口座数
        mCryptoArray.add("sougouKouzaKamokuKouzaNo");//総合口座科目口座ＮＯ

        //マル優情報
        mCryptoArray.add("yokinMaruyuuShinkokugaku");//預金マル優申告額
        // Amounts, limits and dates of the tax-exempt savings schemes, grouped per scheme as the
        // inline notes show.
        mCryptoArray.add("yokinMaruyuuGendogaku");//預金マル優限度額
        mCryptoArray.add("yokinMaruyuuZandaka");//預金マル優残高
        mCryptoArray.add("yokinMaruyuuShiyougaku");//預金マル優使用額
        mCryptoArray.add("saikenMaruyuuShinkokugaku");//債券マル優申告額
        mCryptoArray.add("saikenMaruyuuZandaka");//債券マル優残高
        mCryptoArray.add("maruyuuShinkokushoTeishutsubi");//マル優申告書提出日
        mCryptoArray.add("maruyuuSaishuuKaiyakubi");//マル優最終解約日
        mCryptoArray.add("maruyuuHonninkakunin");//マル優本人確認

        //マル財情報
        mCryptoArray.add("maruzaiShinkokugaku");//マル財申告額
        mCryptoArray.add("maruzaiZandaka");//マル財残高

        //マル特情報
        mCryptoArray.add("marutokuShinkokugaku");//マル特申告額
        mCryptoArray.add("marutokuZandaka");//マル特残高

        mCryptoArray.add("maruyuuAraigaeFlg");      //マル優洗替フラグ
        mCryptoArray.add("maruyuuShinseiFlg");      //マル優申請フラグ

        mCryptoArray.add("shimeiInjiCd");//氏名印字コード
        mCryptoArray.add("juushoInjiCd");//住所印字コード
        mCryptoArray.add("houmonsakiCd");//訪問先コード
        mCryptoArray.add("yakushokuinCd");//役職員コード
        mCryptoArray.add("soudaiSenshutsuCd");//総代選出コード
        mCryptoArray.add("telRenrakuCd");//電話連絡コード
        mCryptoArray.add("juukyoCd");//住居コード
        mCryptoArray.add("gengouJuukyoJ");//元号住居漢字
        mCryptoArray.add("juukyoKaishiYM");//住居開始年月
        mCryptoArray.add("kaiinFlg");//会員フラグ
        mCryptoArray.add("kariKaiinFlg");//仮会員フラグ
        mCryptoArray.add("soudaiFlg");//総代フラグ
        mCryptoArray.add("ikanZumiFlg");
        mCryptoArray.add("jukanZumiFlg");//受管済フラグ
        mCryptoArray.add("katsuKouza");//活口座
        mCryptoArray.add("cmsKeiyakuFlg");//CMS契約フラグ

        mCryptoArray.add("posKeiyakuFlg");//POS契約フラグ
        mCryptoArray.add("masshouYoteiFlg");
        mCryptoArray.add("nayosegaiFlg");//名寄せ外フラグ
        mCryptoArray.add("yuushiKihonFlg");//融資基本フラグ
        mCryptoArray.add("yuushiMasshouFlg");
        mCryptoArray.add("shusshiKihonFlg");//出資基本フラグ
        mCryptoArray.add("tokuteiKihonFlg");//特定基本フラグ
        mCryptoArray.add("tokuteiMasshouFlg");
        mCryptoArray.add("shuyouFlg");
        mCryptoArray.add("shuyouHeisaFlg");

        //公共料金関係
        mCryptoArray.add("telFlg");//電話料フラグ
        // Flag names for utility payments and other services; each entry is a name only and says
        // nothing about the values the flag may take.
        mCryptoArray.add("denkiFlg");//電気料フラグ
        mCryptoArray.add("gasFlg");//ガス料フラグ
        mCryptoArray.add("hnkFlg");//ＮＨＫフラグ
        mCryptoArray.add("suidouFlg");//水道フラグ

        mCryptoArray.add("gyakuSwingFlg");//逆スイングフラグ
        mCryptoArray.add("anserShoukaiFlg");//アンサー照会フラグ
        mCryptoArray.add("anserTsuuchiFlg");//アンサー通知フラグ

        mCryptoArray.add("kyuuyoFurikaeFlg");//給与振替フラグ
        mCryptoArray.add("nenkinFlg");//年金フラグ
        mCryptoArray.add("zeikinFlg");//税金フラグ
        mCryptoArray.add("kashikinkoFlg");//貸金庫フラグ
        mCryptoArray.add("yakanKinkoFlg");//夜間金庫フラグ

        mCryptoArray.add("kyuuyoFurikaeJigyounushiFlg");//給与振替事業主フラグ
        mCryptoArray.add("zaikeiKigyounushiFlg");//財形企業主フラグ
        mCryptoArray.add("zaikeiKouzaFlg");//財形口座フラグ

        mCryptoArray.add("kojinCardLoanFlg");//個人カードローンフラグ
        mCryptoArray.add("cardLoanFlg");//カードローンフラグ
        mCryptoArray.add("hbKeiyakuFlg");//ＨＢ契約フラグ
        mCryptoArray.add("zengakuShusshiFlg");//全額出資フラグ
        mCryptoArray.add("jigyounushiCardLoanFlg");//事業主カードローンフラグ
        mCryptoArray.add("waribikiTegataFlg");//割引手形フラグ
        mCryptoArray.add("tegataTaiyoFlg");//手形貸付フラグ
        mCryptoArray.add("shoushoTaiyoFlg");//証書貸付フラグ
        mCryptoArray.add("dairiTaiyoFlg");//代理貸付フラグ
        mCryptoArray.add("saimuHoshouFlg");//債務保証フラグ
        mCryptoArray.add("touzaKashikoshiFlg");//当座貸越フラグ
        mCryptoArray.add("tatenShusshiFlg");//他店出資フラグ
        mCryptoArray.add("fuukanAzukariFlg");//封函お預かりフラグ
        mCryptoArray.add("mailAzukariFlg");//メールお預かりフラグ
        mCryptoArray.add("sonotaAzukariFlg");//その他お預かりフラグ
        mCryptoArray.add("jidouFurikaeKinshiFlg");//自動振替禁止フラグ

        // 注意事項
        mCryptoArray.add("chuuiMsg1J");//注意事項1漢字
        mCryptoArray.add("chuuiMsg2J");//注意事項2漢字
        mCryptoArray.add("chuuiMsg3J");//注意事項3漢字
        mCryptoArray.add("chuuiMsgFlg");//注意事項フラグ

        //セールスデータ
        mCryptoArray.add("kyuuryoubi");//給料日
        mCryptoArray.add("bonusMD1");//ボーナスMD1
        mCryptoArray.add("bonusMD2");//ボーナスMD2
        mCryptoArray.add("bonusMD3");//ボーナスMD3
        mCryptoArray.add("nenshuuSetteinen");//年収設定年
        mCryptoArray.add("nenshuu");//年収
        mCryptoArray.add("kinkoNiniCd1");
        mCryptoArray.add("kinkoNiniCd2");
        mCryptoArray.add("kinkoNiniCd3");
        mCryptoArray.add("tentouSalesMsgJ1");
        mCryptoArray.add("tentouSalesMsgJ2");
        mCryptoArray.add("tentouSalesMsgJ3");

        mCryptoArray.add("suiminKouzaSuu");

        mCryptoArray.add("shinMaruyuuShikakuSoushitsu");

        mCryptoArray.add("shinkinPackClkamokuKouzaNo");//科目口座No
        mCryptoArray.add("shinkinPackKeiyakuFlg");

        mCryptoArray.add("shinChochikuKouzaSuu");

        mCryptoArray.add("cdKeiyakuKaishaCd");//契約会社コード
        mCryptoArray.add("kigyounaiCdKouzaSuu");//企業内ＣＤ口座数

        mCryptoArray.add("kokyakuYuuguuRate");//優遇金利

        mCryptoArray.add("goshuusakiKamokuKouzaNo");

        //swing
        mCryptoArray.add("swingFukusuuHyouji");//Swing複数表示
        mCryptoArray.add("swingKensuu");//Swing件数

        mCryptoArray.add("koguchiKeiyakuKensuu");//小口契約件数
        mCryptoArray.add("risokuHokyuukinKeiyaku");//利息補給金契約
        mCryptoArray.add("callKeiyaku");//コール契約
        mCryptoArray.add("callHeisoku");
        mCryptoArray.add("callDai2AnshouNoNyuuryokuMiss");
        mCryptoArray.add("keitaiTelNo"); // 携帯電話番号
        mCryptoArray.add("ibDaihyouKamokuKouzaNo"); // 代表科目口座番号
        mCryptoArray.add("ibKeiyakushaId");
        mCryptoArray.add("ibKeiyakuFlg");
        mCryptoArray.add("maruyuuKaisoShinseibi")   ;
        mCryptoArray.add("marutokuKaisoShinseibi")  ;
        mCryptoArray.add("aaDaihyouKamokuKouzaNo");
        mCryptoArray.add("ibDaihyouTenpoCd");  // 代表店舗コード
        mCryptoArray.add("gyoushuCd");  // 業種コード
        mCryptoArray.add("marutokuShinkokushoTeishutsubi");  // マル特申告書提出日
        mCryptoArray.add("marutokuSaishuuKaiyakubi"); // マル特最終解約日
        mCryptoArray.add("hikyojuushaKubun"); // 非居住者区分
        mCryptoArray.add("kyouseiKaiyakuKouzaSuu");
        mCryptoArray.add("ipTelNo");                         //ＩＰ電話番号
        mCryptoArray.add("ipTelNoDai2");                         //ＩＰ第二電話番号
        mCryptoArray.add("shikoureiCd"); // 施行令コード
        // applyContent1 to applyContent50 are listed one by one here and generated again by the
        // loop that fills mApplyParams; if the count changes, both places need the same new range
        // or the two lists will disagree.
        mCryptoArray.add("applyContent1");
        mCryptoArray.add("applyContent2");
        mCryptoArray.add("applyContent3");
        mCryptoArray.add("applyContent4");
        mCryptoArray.add("applyContent5");
        mCryptoArray.add("applyContent6");
        mCryptoArray.add("applyContent7");
        mCryptoArray.add("applyContent8");
        mCryptoArray.add("applyContent9");
        mCryptoArray.add("applyContent10");
        mCryptoArray.add("applyContent11");
        mCryptoArray.add("applyContent12");
        mCryptoArray.add("applyContent13");
        mCryptoArray.add("applyContent14");
        mCryptoArray.add("applyContent15");
        mCryptoArray.add("applyContent16");
        mCryptoArray.add("applyContent17");
        mCryptoArray.add("applyContent18");
        mCryptoArray.add("applyContent19");
        mCryptoArray.add("applyContent20");
        mCryptoArray.add("applyContent21");
        mCryptoArray.add("applyContent22");
        mCryptoArray.add("applyContent23");
        mCryptoArray.add("applyContent24");
        mCryptoArray.add("applyContent25");
        mCryptoArray.add("applyContent26");
        mCryptoArray.add("applyContent27");
        mCryptoArray.add("applyContent28");
        mCryptoArray.add("applyContent29");
        mCryptoArray.add("applyContent30");
        mCryptoArray.add("applyContent31");
        mCryptoArray.add("applyContent32");
        mCryptoArray.add("applyContent33");
        mCryptoArray.add("applyContent34");
        mCryptoArray.add("applyContent35");
        mCryptoArray.add("applyContent36");
        mCryptoArray.add("applyContent37");
        mCryptoArray.add("applyContent38");
        mCryptoArray.add("applyContent39");
        mCryptoArray.add("applyContent40");
        mCryptoArray.add("applyContent41");
        mCryptoArray.add("applyContent42");
        mCryptoArray.add("applyContent43");
        mCryptoArray.add("applyContent44");
        mCryptoArray.add("applyContent45");
        mCryptoArray.add("applyContent46");
        mCryptoArray.add("applyContent47");
        mCryptoArray.add("applyContent48");
        mCryptoArray.add("applyContent49");
        mCryptoArray.add("applyContent50");


        //ＯＣＲ

        mCryptoArray.add("confirmationPic1");                //身分証明書画像1
        // Items read from an identity document by OCR, from the document images to each name,
        // address and licence field.
        mCryptoArray.add("confirmationPic2");                //身分証明書画像2
        mCryptoArray.add("confirmationPic");
        mCryptoArray.add("ocrShimei");           //氏名(OCR)
        mCryptoArray.add("ocrJuusho");           //住所(OCR)
        mCryptoArray.add("ocrSeinengappiJ");             //生年月日漢字(OCR)
        mCryptoArray.add("ocrSeinengappiW");              //生年月日和暦(OCR)
        mCryptoArray.add("ocrSeibetsu");            //性別(OCR)
        mCryptoArray.add("ocrShikutyosonTyo");             //市区町村丁目
        mCryptoArray.add("ocrSei");           //姓(OCR)
        mCryptoArray.add("ocrMei");           //名(OCR)
        mCryptoArray.add("ocrTodofuken");              //都道府県
        mCryptoArray.add("ocrShikutyoson");             //市区町村
        mCryptoArray.add("ocrTyoiki");              //町域
        mCryptoArray.add("ocrJuushoSonota");               //番地号その他
        mCryptoArray.add("ocrYubinbango");              //郵便番号
        mCryptoArray.add("ocrTodofukenKana");              //都道府県カナ
        mCryptoArray.add("ocrShikutyosonKana");             //市区町村カナ
        mCryptoArray.add("ocrTyoikiKana"); //町域カナ
        mCryptoArray.add("ocrSeiKana");              //姓カナ
        mCryptoArray.add("ocrMeiKana");              //名カナ
        mCryptoArray.add("ocrSeiRomaji");             //姓ローマ字
        mCryptoArray.add("ocrMeiRomaji");              //名ローマ字
        mCryptoArray.add("ocrSecurityCode");             //セキュリティコード
        mCryptoArray.add("ocrMenkyoJoken");              //免許証情報・条件
        mCryptoArray.add("ocrKyuSei");          //旧姓
        mCryptoArray.add("ocrKyuSeiKana");          //旧姓カナ
        mCryptoArray.add("ocrKyuSeiRomaji");          //旧姓ローマ字
        mCryptoArray.add("ocrKyuMei");           //旧名
        mCryptoArray.add("ocrKyuMeiKana");           //旧名カナ
        mCryptoArray.add("ocrKyuMeiRomaji");           //旧名ローマ字
        mCryptoArray.add("ocrBikoran");           //備考欄
        mCryptoArray.add("ocrKofubi");             //交付日
        mCryptoArray.add("ocrMenkyobango");             //免許証番号
        mCryptoArray.add("ocrApplyNumber");              //申請番号


        //セッション情報
        mCryptoArray.add("authenticationCode");
        // Session items; near-twins such as shareAccountNumber and sharedAccountNumber are
        // distinct strings, so both survive the de-duplication at the end of this block.
        mCryptoArray.add("customerNo");
        mCryptoArray.add("kouzaNo");
        mCryptoArray.add("kanaShimei");
        mCryptoArray.add("shareUnityCustNo");
        mCryptoArray.add("shareAccountNumber");
        mCryptoArray.add("sharedUnityCustNo");
        mCryptoArray.add("sharedCustomerNumber");
        mCryptoArray.add("sharedAccountNumber");
        mCryptoArray.add("shareCustomerNumber");
        mCryptoArray.add("shareCustomerKanaName");
        mCryptoArray.add("sharedCustomerKanaName");
        mCryptoArray.add("shareUserToken");

        // 他モジュールの暗号化対象項目
        mCryptoArray.addAll(TransactionFlowState.getInstance().getKeyNames());

        // From here the list takes key names from other modules. Each getInstance call runs during
        // ArrayEntity's class initialisation; if one throws, the JVM marks ArrayEntity as failed
        // and every later use of any of its getters throws too. ArrayList.addAll also throws when
        // handed a null collection.
        mCryptoArray.addAll(SessionManager.getInstance().getSessionKeys());

        mCryptoArray.addAll(RavSession.getInstance().getFieldNames());

        mCryptoArray.addAll(LossReportSession.getInstance().getMaskedKeys());

        // Fully qualified because another SessionManager, from a different package, is already
        // imported; they are separate classes and both contribute key names.
        mCryptoArray.addAll(jp.co.renriza.appbanking.shinkinmul.SessionManager.getInstance().getKeyNames());

        mCryptoArray.addAll(ApplicationSession.getInstance().getKeyNames());

        // mail and authenticationCode were already added earlier in this block; adding them again
        // does no harm because the de-duplication that follows keeps one copy of each.
        mCryptoArray.add("authenticationCodeKey");
        mCryptoArray.add("mail");
        mCryptoArray.add("authenticationCode");

        //重複排除
        Set<String> set = new HashSet<String>(mCryptoArray);
        // The set built on the line above holds each distinct name once, so clearing the list and
        // refilling it from the set removes repeats: mail, added twice, ends up once. The new
        // order follows HashSet iteration, not the order of the add calls, so no code should rely
        // on an entry's position. This step must stay last in the block, or names added after it
        // could repeat.
        mCryptoArray.clear();
        mCryptoArray.addAll(set);
    }

	/**
	 * Seven weekday labels, index 0 Sunday through index 6 Saturday, so a zero-based weekday
	 * number picks its label directly; the list holds the whole week, not only Sunday.
	 */
	private static ArrayList<String> mSundayList = new ArrayList<>();
	static {
		mSundayList.add("日曜日");
		mSundayList.add("月曜日");
		mSundayList.add("火曜日");
		mSundayList.add("水曜日");
		mSundayList.add("木曜日");
		mSundayList.add("金曜日");
		mSundayList.add("土曜日");
	}

	/**
	 * Thirty-two entries: index 0 is the not-set choice and index n holds the label for day n, so
	 * index 31 gives the 31st and the index equals the day number for days 1 to 31.
	 */
	private static ArrayList<String> mDayList = new ArrayList<>();
	static {
		mDayList.add("設定しない");
		mDayList.add("1日");
		mDayList.add("2日");
		mDayList.add("3日");
		mDayList.add("4日");
		mDayList.add("5日");
		mDayList.add("6日");
		mDayList.add("7日");
		mDayList.add("8日");
		mDayList.add("9日");
		mDayList.add("10日");
		mDayList.add("11日");
		mDayList.add("12日");
		mDayList.add("13日");
		mDayList.add("14日");
		mDayList.add("15日");
		mDayList.add("16日");
		mDayList.add("17日");
		mDayList.add("18日");
		mDayList.add("19日");
		mDayList.add("20日");
		mDayList.add("21日");
		mDayList.add("22日");
		mDayList.add("23日");
		mDayList.add("24日");
		mDayList.add("25日");
		mDayList.add("26日");
		mDayList.add("27日");
		mDayList.add("28日");
		mDayList.add("29日");
		mDayList.add("30日");
		mDayList.add("31日");
	}

	/**
	 * Holds the fifty applyContent names in numeric order, unlike the encryption list, whose order
	 * is reshuffled by its de-duplication.
	 */
	private static ArrayList<String> mApplyParams = new ArrayList<>();
	static{
		// The bound is inclusive, so i runs 1 to 50 and yields applyContent1 through
		// applyContent50, fifty names with no applyContent0.
		for(int i = 1; i <= 50; i++){
			mApplyParams.add("applyContent" + i);
		}
	}

	/**
	 * 暗号化対象 変数名一覧を返す
	 */
    public static ArrayList<String> getCryptoArray() {
        // Returns the shared static list itself, not a copy, so adding or removing an entry
        // through the result changes what every later caller sees; its order is the HashSet order
        // fixed at class load.
        return mCryptoArray;
    }

	 /**
	  * The returned list is the one built at class load; a caller that modifies it changes the
	  * labels for every other caller.
	  */
	 public static ArrayList<String> getSundayList() {
			return mSundayList;
	 }

	 /**
	  * Callers can treat the index of a selection as the day number, with 0 meaning that no day is
	  * chosen.
	  */
	 public static ArrayList<String> getDayList() {
			return mDayList;
	 }

    /**
     * Returns the generated list of fifty names, again the shared instance rather than a copy.
     */
    public static ArrayList<String> getApplyParams() {
        return mApplyParams;
    }

}
