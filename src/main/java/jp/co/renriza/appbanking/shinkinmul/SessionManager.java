/*
 * Keeps one process-wide session object. getInstance creates it on first use, and its constructor
 * fills a static list of 310 key names in a fixed order. The object then carries a sessionActive
 * flag and references to callbacks and apply-flow controllers that screens read back through
 * getters. Only loginInfo, transactionInfo, serviceData and the flag can be replaced from outside;
 * the other references have getters only. Nothing here clears the instance, so whatever is stored
 * stays reachable until the process ends.
 */
package jp.co.renriza.appbanking.shinkinmul;

import java.util.ArrayList;

import jp.co.renriza.appbanking.shinkinmul.apply.ApplySendController;
import jp.co.renriza.appbanking.shinkinmul.apply.ApplyInputPresenter;
import jp.co.renriza.appbanking.shinkinmul.apply.PhotographyScreen;
import jp.co.renriza.appbanking.shinkinmul.apply.PhotographyExplanationPresenter;
import jp.co.renriza.appbanking.shinkinmul.apply.PhotographySelectPresenter;
import jp.co.renriza.appbanking.shinkinmul.apply.EulaController;
import jp.co.renriza.appbanking.shinkinmul.apply.VariousApplySelectPresenter;
import jp.co.renriza.appbanking.shinkinmul.callback.ActivityCallback;
import jp.co.renriza.appbanking.shinkinmul.callback.WebCallback;

/**
 * Singleton holder: the private constructor leaves getInstance as the only way to obtain an
 * object.
 */
public class SessionManager {
	
	/**
	 * Static, yet filled by the instance constructor, so it stays null until the first getInstance
	 * call. getKeyNames hands out this very list, so a change made by one caller is seen by every
	 * later one.
	 */
	private static ArrayList<String> keyNames;
	/**
	 * Set once by getInstance and never reset here, so every caller shares the same object and the
	 * references it holds.
	 */
	private static SessionManager instance;
	
	private WebCallback loginInfo = null;
	/**
	 * Private, with no setter or other assignment in this class, so getResultData returns null.
	 * The same holds for menuData, formData, listData, accountData, accountInfoData and
	 * registrationInfo.
	 */
	private PhotographyScreen resultData;
	private VariousApplySelectPresenter serviceData;
	private PhotographySelectPresenter menuData;
	private PhotographyExplanationPresenter formData;
	private EulaController listData;
	private ActivityCallback transactionInfo = null;
	/**
	 * Typed with the full package name rather than an import; getDataStore returns it.
	 */
	private jp.co.renriza.appbanking.shinkinmul.apply.ApplyFinishedController accountData;
	private ApplyInputPresenter accountInfoData;
	private ApplySendController registrationInfo;
	private boolean sessionActive = false;
	
	/**
	 * Creates a fresh ArrayList and assigns it to the static field before adding keys. Because
	 * getInstance calls this only while instance is null, the list is built once per process.
	 */
	private SessionManager() {
		// キーの配列作成
	    keyNames = new ArrayList<String>();
		// Entries keep insertion order, so accessToken has index 0, mainKokyakuNo index 1, and
		// each later add takes the next index.
		keyNames.add("accessToken");
		keyNames.add("mainKokyakuNo");
		keyNames.add("mainShitenNo");
		keyNames.add("mainShitenMei");
		keyNames.add("mainKamokuCd");
		keyNames.add("mainKamokuMei");
		keyNames.add("mainKouzaNo");
		keyNames.add("subShitenNo");
		keyNames.add("subShitenMei");
		keyNames.add("subKamokuCd");
		keyNames.add("subKamokuMei");
		keyNames.add("subKouzaNo");
		keyNames.add("kinkoCd");
		keyNames.add("tenpoCd");
		keyNames.add("tenpoMei");
		keyNames.add("kokyakuNo");
		keyNames.add("subTenpoNo");
		keyNames.add("kokyakuShimeiJ");
		keyNames.add("kokyakuShimeiK");
		keyNames.add("dai1JuushoCd");
		keyNames.add("tsuushouCd");
		keyNames.add("yuubinNoDai1");
		keyNames.add("juushoJ1");
		keyNames.add("juushoJ2");
		keyNames.add("juushoJ3");
		keyNames.add("juushoJ4");
		keyNames.add("juushoK1");
		keyNames.add("juushoK2");
		keyNames.add("juushoK3");
		keyNames.add("juushoK4");
		// jinkakuCd first enters here, thirty adds after accessToken, so its index is 30.
		keyNames.add("jinkakuCd");
		keyNames.add("seibetsuCd");
		keyNames.add("telKubunJ");
		keyNames.add("telNo");
		keyNames.add("kaiinHyoujiJ");
		keyNames.add("kokyakuR");
		keyNames.add("houjinDaihyoushaMeishou");
		keyNames.add("fuzokuMeishou1");
		keyNames.add("dai2JuushoCd");
		keyNames.add("tsuushouDai2Cd");
		keyNames.add("yuubinNoDai2");
		keyNames.add("dai2JuushoJ1");
		keyNames.add("dai2JuushoJ2");
		keyNames.add("dai2JuushoK1");
		keyNames.add("dai2JuushoK2");
		keyNames.add("telNoDai2");
		keyNames.add("faxNo");
		keyNames.add("dai2HojoJuushoJ");
		keyNames.add("juushoCd1");
		keyNames.add("juushoCd2");
		keyNames.add("dai2HojoJuushoK");
		keyNames.add("gengouJ");
		keyNames.add("seinengappiJ");
		keyNames.add("seinengappiW");
		keyNames.add("tantoushaCd");
		keyNames.add("tenpoTantouchikuCd");
		keyNames.add("zokugaraJ");
		keyNames.add("setainushiTenpoNoKokyakuNo");
		keyNames.add("setaiNo");
		keyNames.add("kazokuSuu");
		keyNames.add("kazokuTorihikiSuu");
		keyNames.add("ijukanTenpoNoKokyakuNo");
		keyNames.add("ikanJiyuuCd");
		keyNames.add("jisshitsuSekimuDaisanshaSuu");
		keyNames.add("torihikiKaishibi");
		keyNames.add("yokinTorihikiKaishibi");
		keyNames.add("saikenTorihikiKaishibi");
		keyNames.add("yuushiTorihikiKaishibi");
		keyNames.add("teikiSaishinKeiyakubi");
		keyNames.add("waribikiTegataSaishinJikkoubi");
		keyNames.add("yuushiSaishinJikkoubi");
		keyNames.add("zaikeiNenkinKeiyakubi");
		keyNames.add("torihikiShuuryoubi");
		keyNames.add("ijukanYMD");
		keyNames.add("touzaKouzaSuu");
		keyNames.add("futsuuKouzaSuu");
		keyNames.add("teikiKouzaSuu");
		keyNames.add("tsuuchiKouzaSuu");
		keyNames.add("teikitsumikinKouzaSuu");
		keyNames.add("tsumitateteikiKouzaSuu");
		keyNames.add("betsudanKouzaSuu");
		keyNames.add("saikenKouzaSuu");
		keyNames.add("nouzeiKouzaSuu");
		keyNames.add("shokuinKouzaSuu");
		keyNames.add("zaikeiKirikaeKouzaSuu");
		keyNames.add("sougouKouzaKamokuKouzaNo");
		keyNames.add("yokinMaruyuuShinkokugaku");
		keyNames.add("yokinMaruyuuGendogaku");
		keyNames.add("yokinMaruyuuZandaka");
		keyNames.add("yokinMaruyuuShiyougaku");
		keyNames.add("saikenMaruyuuShinkokugaku");
		keyNames.add("saikenMaruyuuZandaka");
		keyNames.add("maruyuuShinkokushoTeishutsubi");
		keyNames.add("maruyuuSaishuuKaiyakubi");
		keyNames.add("maruyuuHonninkakunin");
		keyNames.add("maruzaiShinkokugaku");
		keyNames.add("maruzaiZandaka");
		keyNames.add("marutokuShinkokugaku");
		keyNames.add("marutokuZandaka");
		keyNames.add("maruyuuAraigaeFlg");
		keyNames.add("maruyuuShinseiFlg");
		keyNames.add("shimeiInjiCd");
		keyNames.add("juushoInjiCd");
		keyNames.add("houmonsakiCd");
		keyNames.add("yakushokuinCd");
		keyNames.add("soudaiSenshutsuCd");
		keyNames.add("telRenrakuCd");
		keyNames.add("juukyoCd");
		keyNames.add("gengouJuukyoJ");
		keyNames.add("juukyoKaishiYM");
		keyNames.add("kaiinFlg");
		keyNames.add("kariKaiinFlg");
		keyNames.add("soudaiFlg");
		keyNames.add("ikanZumiFlg");
		keyNames.add("jukanZumiFlg");
		keyNames.add("katsuKouza");
		keyNames.add("cmsKeiyakuFlg");
		keyNames.add("masshouYoteiFlg");
		keyNames.add("nayosegaiFlg");
		keyNames.add("yuushiKihonFlg");
		keyNames.add("yuushiMasshouFlg");
		keyNames.add("shusshiKihonFlg");
		keyNames.add("tokuteiKihonFlg");
		keyNames.add("tokuteiMasshouFlg");
		keyNames.add("shuyouFlg");
		keyNames.add("shuyouHeisaFlg");
		keyNames.add("telFlg");
		keyNames.add("denkiFlg");
		keyNames.add("gasFlg");
		keyNames.add("hnkFlg");
		keyNames.add("suidouFlg");
		keyNames.add("gyakuSwingFlg");
		keyNames.add("anserShoukaiFlg");
		keyNames.add("anserTsuuchiFlg");
		keyNames.add("kyuuyoFurikaeFlg");
		keyNames.add("nenkinFlg");
		keyNames.add("zeikinFlg");
		keyNames.add("kashikinkoFlg");
		keyNames.add("yakanKinkoFlg");
		keyNames.add("kyuuyoFurikaeJigyounushiFlg");
		keyNames.add("zaikeiKigyounushiFlg");
		keyNames.add("zaikeiKouzaFlg");
		keyNames.add("kojinCardLoanFlg");
		keyNames.add("cardLoanFlg");
		keyNames.add("hbKeiyakuFlg");
		keyNames.add("zengakuShusshiFlg");
		keyNames.add("jigyounushiCardLoanFlg");
		keyNames.add("waribikiTegataFlg");
		keyNames.add("tegataTaiyoFlg");
		keyNames.add("shoushoTaiyoFlg");
		keyNames.add("dairiTaiyoFlg");
		keyNames.add("saimuHoshouFlg");
		keyNames.add("touzaKashikoshiFlg");
		keyNames.add("tatenShusshiFlg");
		keyNames.add("fuukanAzukariFlg");
		keyNames.add("mailAzukariFlg");
		keyNames.add("sonotaAzukariFlg");
		keyNames.add("jidouFurikaeKinshiFlg");
		keyNames.add("chuuiMsg1J");
		keyNames.add("chuuiMsg2J");
		keyNames.add("chuuiMsg3J");
		keyNames.add("chuuiMsgFlg");
		keyNames.add("kyuuryoubi");
		keyNames.add("bonusMD1");
		keyNames.add("bonusMD2");
		keyNames.add("bonusMD3");
		keyNames.add("nenshuuSetteinen");
		keyNames.add("nenshuu");
		keyNames.add("kinkoNiniCd1");
		keyNames.add("kinkoNiniCd2");
		keyNames.add("kinkoNiniCd3");
		keyNames.add("tentouSalesMsgJ1");
		keyNames.add("tentouSalesMsgJ2");
		keyNames.add("tentouSalesMsgJ3");
		keyNames.add("suiminKouzaSuu");
		keyNames.add("shinMaruyuuShikakuSoushitsu");
		keyNames.add("shinkinPackClkamokuKouzaNo");
		keyNames.add("shinkinPackKeiyakuFlg");
		keyNames.add("shinChochikuKouzaSuu");
		keyNames.add("cdKeiyakuKaishaCd");
		keyNames.add("kigyounaiCdKouzaSuu");
		keyNames.add("kokyakuYuuguuRate");
		keyNames.add("goshuusakiKamokuKouzaNo");
		keyNames.add("swingFukusuuHyouji");
		keyNames.add("swingKensuu");
		keyNames.add("koguchiKeiyakuKensuu");
		keyNames.add("risokuHokyuukinKeiyaku");
		keyNames.add("callKeiyaku");
		keyNames.add("callHeisoku");
		keyNames.add("callDai2AnshouNoNyuuryokuMiss");
		keyNames.add("keitaiTelNo");
		keyNames.add("ibDaihyouKamokuKouzaNo");
		keyNames.add("ibKeiyakushaId");
		keyNames.add("ibKeiyakuFlg");
		keyNames.add("maruyuuKaisoShinseibi");
		keyNames.add("marutokuKaisoShinseibi");
		keyNames.add("ibDaihyouTenpoCd");
		keyNames.add("gyoushuCd");
		keyNames.add("marutokuShinkokushoTeishutsubi");
		keyNames.add("marutokuSaishuuKaiyakubi");
		keyNames.add("hikyojuushaKubun");
		keyNames.add("kyouseiKaiyakuKouzaSuu");
		keyNames.add("ipTelNo");
		keyNames.add("ipTelNoDai2");
		keyNames.add("shikoureiCd");
		// sendMailAddress lands at index 205, directly before the numbered applyContent block.
		keyNames.add("sendMailAddress");
		// applyContent1 through applyContent100 fill indices 206 to 305, so applyContentN sits at
		// 205 + N; applyContent50, for example, is at 255.
		keyNames.add("applyContent1");
		keyNames.add("applyContent2");
		keyNames.add("applyContent3");
		keyNames.add("applyContent4");
		keyNames.add("applyContent5");
		keyNames.add("applyContent6");
		keyNames.add("applyContent7");
		keyNames.add("applyContent8");
		keyNames.add("applyContent9");
		keyNames.add("applyContent10");
		
		// The blank lines between blocks of ten are layout only: applyContent11 follows
		// applyContent10 at index 216 with no gap.
		keyNames.add("applyContent11");
		keyNames.add("applyContent12");
		keyNames.add("applyContent13");
		keyNames.add("applyContent14");
		keyNames.add("applyContent15");
		keyNames.add("applyContent16");
		keyNames.add("applyContent17");
		keyNames.add("applyContent18");
		keyNames.add("applyContent19");
		keyNames.add("applyContent20");
		
		keyNames.add("applyContent21");
		keyNames.add("applyContent22");
		keyNames.add("applyContent23");
		keyNames.add("applyContent24");
		keyNames.add("applyContent25");
		keyNames.add("applyContent26");
		keyNames.add("applyContent27");
		keyNames.add("applyContent28");
		keyNames.add("applyContent29");
		keyNames.add("applyContent30");
						
		keyNames.add("applyContent31");
		keyNames.add("applyContent32");
		keyNames.add("applyContent33");
		keyNames.add("applyContent34");
		keyNames.add("applyContent35");
		keyNames.add("applyContent36");
		keyNames.add("applyContent37");
		keyNames.add("applyContent38");
		keyNames.add("applyContent39");
		keyNames.add("applyContent40");
		
		keyNames.add("applyContent41");
		keyNames.add("applyContent42");
		keyNames.add("applyContent43");
		keyNames.add("applyContent44");
		keyNames.add("applyContent45");
		keyNames.add("applyContent46");
		keyNames.add("applyContent47");
		keyNames.add("applyContent48");
		keyNames.add("applyContent49");
		keyNames.add("applyContent50");
		
		keyNames.add("applyContent51");
		keyNames.add("applyContent52");
		keyNames.add("applyContent53");
		keyNames.add("applyContent54");
		keyNames.add("applyContent55");
		keyNames.add("applyContent56");
		keyNames.add("applyContent57");
		keyNames.add("applyContent58");
		keyNames.add("applyContent59");
		keyNames.add("applyContent60");
						
		keyNames.add("applyContent61");
		keyNames.add("applyContent62");
		keyNames.add("applyContent63");
		keyNames.add("applyContent64");
		keyNames.add("applyContent65");
		keyNames.add("applyContent66");
		keyNames.add("applyContent67");
		keyNames.add("applyContent68");
		keyNames.add("applyContent69");
		keyNames.add("applyContent70");
		
		keyNames.add("applyContent71");
		keyNames.add("applyContent72");
		keyNames.add("applyContent73");
		keyNames.add("applyContent74");
		keyNames.add("applyContent75");
		keyNames.add("applyContent76");
		keyNames.add("applyContent77");
		keyNames.add("applyContent78");
		keyNames.add("applyContent79");
		keyNames.add("applyContent80");
		
		keyNames.add("applyContent81");
		keyNames.add("applyContent82");
		keyNames.add("applyContent83");
		keyNames.add("applyContent84");
		keyNames.add("applyContent85");
		keyNames.add("applyContent86");
		keyNames.add("applyContent87");
		keyNames.add("applyContent88");
		keyNames.add("applyContent89");
		keyNames.add("applyContent90");
		
		keyNames.add("applyContent91");
		keyNames.add("applyContent92");
		keyNames.add("applyContent93");
		keyNames.add("applyContent94");
		keyNames.add("applyContent95");
		keyNames.add("applyContent96");
		keyNames.add("applyContent97");
		keyNames.add("applyContent98");
		keyNames.add("applyContent99");
		keyNames.add("applyContent100");
		
		// confirmationPic1, confirmationPic2 and unityCustNo follow at indices 306, 307 and 308.
		keyNames.add("confirmationPic1");
		keyNames.add("confirmationPic2");
		keyNames.add("unityCustNo");
		// jinkakuCd is added a second time as the last entry, at index 309, so the list has 310
		// entries with that name at both 30 and 309. A loop over getKeyNames visits it twice,
		// while indexOf returns 30.
		keyNames.add("jinkakuCd");
	}
	
	// セッションなければ立ち上げ
	public static synchronized SessionManager getInstance(){
		// getInstance is synchronized on the class, so two threads making the first call together
		// cannot both see null and build two objects. Every later call returns the stored one.
		if (instance == null) {
			instance = new SessionManager();
		}
		return instance;
	}
	
	/**
	 * getDataStore reads the accountData field rather than a field named after itself, and returns
	 * null since nothing here assigns accountData.
	 */
	public jp.co.renriza.appbanking.shinkinmul.apply.ApplyFinishedController getDataStore() {
		return accountData;
	}


	/**
	 * getRequestData returns registrationInfo, which is also never assigned here, so the result is
	 * null.
	 */
	public ApplySendController getRequestData() {
		return registrationInfo;
	}


	/**
	 * Returns resultData, which is null for the reason given at the field.
	 */
	public PhotographyScreen getResultData() {
		return resultData;
	}


	/**
	 * Returns the static list itself, not a copy, holding 310 entries once the constructor has
	 * run.
	 */
	public ArrayList<String> getKeyNames() {
		return keyNames;
	}
	
	/**
	 * Returns whatever setLoginInfo last stored, or null if it was never called.
	 */
	public WebCallback getLoginInfo() {
		return loginInfo;
	}


	/**
	 * getListData returns listData, typed as EulaController; it stays null here.
	 */
	public EulaController getListData() {
		return listData;
	}


	/**
	 * getFormData returns formData; no setter exists, so the value is null.
	 */
	public PhotographyExplanationPresenter getFormData() {
		return formData;
	}


	/**
	 * getMenuData returns menuData, which is likewise null.
	 */
	public PhotographySelectPresenter getMenuData() {
		return menuData;
	}


	/**
	 * Returns the value from the latest setTransactionInfo call, or null if there has been none.
	 */
	public ActivityCallback getTransactionInfo() {
		return transactionInfo;
	}


	/**
	 * Returns accountInfoData, which has no setter in this class.
	 */
	public ApplyInputPresenter getAccountInfoData() {
		return accountInfoData;
	}
	
	/**
	 * Returns the value from the latest setServiceData call; before any call it is null.
	 */
	public VariousApplySelectPresenter getServiceData() {
		return serviceData;
	}


	/**
	 * Reports the value last written by setSessionActive, or false on a new instance.
	 */
	public boolean isSessionActive() {
		return sessionActive;
	}


	/**
	 * Overwrites the flag unconditionally; calling it twice with the same value changes nothing.
	 */
	public void setSessionActive(boolean active) {
		this.sessionActive = active;
	}


	/**
	 * Stores the reference as given; passing null clears it, so getLoginInfo returns null again.
	 */
	public void setLoginInfo(WebCallback loginInfo) {
		this.loginInfo = loginInfo;
	}
	
	/**
	 * Replaces the stored callback; null is accepted and read back as null.
	 */
	public void setTransactionInfo(ActivityCallback transactionInfo) {
		this.transactionInfo = transactionInfo;
	}

	/**
	 * Replaces the stored presenter; the previous one is no longer held by this object.
	 */
	public void setServiceData(VariousApplySelectPresenter serviceData) {
		this.serviceData = serviceData;
	}

}
