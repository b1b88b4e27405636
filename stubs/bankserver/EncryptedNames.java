/*
 * Stand-in bank API server: the names of the parameters and answer fields that travel encrypted. Copied
 * once from the app's list (shinkin/android/entity/ArrayEntity.getCryptoArray(), with the module key
 * lists it adds: shinkintc, shinkinma, shinkinrav, shinkinlt, shinkinmul, shinkinodd).
 */
package bankserver;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

final class EncryptedNames {

    static final Set<String> NAMES = new HashSet<>(Arrays.asList((
            "aaDaihyouKamokuKouzaNo accessToken accountCypherNum accountNumber address anserShoukaiFlg "
            + "anserTsuuchiFlg authPassword authenticationCode authenticationCodeKey betsudanKouzaSuu birth "
            + "birthDate bonusMD1 bonusMD2 bonusMD3 businessContentName businessContentOtherDescribeAnswer "
            + "businessIndustry callDai2AnshouNoNyuuryokuMiss callHeisoku callKeiyaku cardLoanFlg "
            + "cdKeiyakuKaishaCd choiceForeignTransferAmountTransPrsSendNameList "
            + "choiceForeignTransferAmountTransPrsSentNameList choiceTransOriginalCapitalNameList "
            + "choiceTransPrsNameList chuuiMsg1J chuuiMsg2J chuuiMsg3J chuuiMsgFlg cmsKeiyakuFlg confirmationMail "
            + "confirmationPassword confirmationPic confirmationPic1 confirmationPic2 contractAccountNumber "
            + "customerKanaName customerNo customerNumber dai1JuushoCd dai2HojoJuushoJ dai2HojoJuushoK "
            + "dai2JuushoCd dai2JuushoJ1 dai2JuushoJ2 dai2JuushoK1 dai2JuushoK2 dairiTaiyoFlg denkiFlg "
            + "depositNumber deviceToken displayuserId domesticPepsKanaName domesticPepsKanjiName domesticPepsPstn "
            + "domesticPepsRelation domesticPepsRelationship domesticPepsSuitFlg faxNo foreignPepsCountryName "
            + "foreignPepsCountryNameOtherDescribeAnswer foreignPepsName foreignPepsPstn foreignPepsRelation "
            + "foreignPepsRelationship foreignPepsSuitFlg foreignTransferAmountPartnerCountry "
            + "foreignTransferAmountTransAmountName foreignTransferAmountTransFrequencyName "
            + "foreignTransferAmountTransPrsSendOtherDescribeAnswer "
            + "foreignTransferAmountTransPrsSentOtherDescribeAnswer foreignTransferAmountTransScheduledSend "
            + "foreignTransferAmountTransScheduledSent futsuuKouzaSuu fuukanAzukariFlg fuzokuMeishou1 gasFlg "
            + "gengouJ gengouJuukyoJ goshuusakiKamokuKouzaNo gyakuSwingFlg gyoushuCd hbKeiyakuFlg hikyojuushaKubun "
            + "hnkFlg houjinDaihyoushaMeishou houmonsakiCd ibDaihyouKamokuKouzaNo ibDaihyouTenpoCd ibKeiyakuFlg "
            + "ibKeiyakushaId ijukanTenpoNoKokyakuNo ijukanYMD ikanJiyuuCd ikanZumiFlg inationOrganPepsEnglishName "
            + "inationOrganPepsKanaName inationOrganPepsKanjiName inationOrganPepsOrganName inationOrganPepsPstn "
            + "inationOrganPepsRelation inationOrganPepsRelationship inationOrganPepsSuitFlg ipTelNo ipTelNoDai2 "
            + "jidouFurikaeKinshiFlg jigyounushiCardLoanFlg jinkakuCd jisshitsuSekimuDaisanshaSuu jukanZumiFlg "
            + "juukyoCd juukyoKaishiYM juushoCd1 juushoCd2 juushoInjiCd juushoJ1 juushoJ2 juushoJ3 juushoJ4 "
            + "juushoK1 juushoK2 juushoK3 juushoK4 kaiinFlg kaiinHyoujiJ kanaName kanaShimei kanjiName "
            + "kariKaiinFlg kashikinkoFlg katsuKouza kazokuSuu kazokuTorihikiSuu keitaiTelNo kigyounaiCdKouzaSuu "
            + "kinkoCd kinkoNiniCd1 kinkoNiniCd2 kinkoNiniCd3 koguchiKeiyakuKensuu kojinCardLoanFlg kokyakuNo "
            + "kokyakuR kokyakuShimeiJ kokyakuShimeiK kokyakuYuuguuRate kouzaNo kyouseiKaiyakuKouzaSuu kyuuryoubi "
            + "kyuuyoFurikaeFlg kyuuyoFurikaeJigyounushiFlg mail mailAzukariFlg mailOld mainKamokuCd mainKamokuMei "
            + "mainKokyakuNo mainKouzaNo mainShitenMei mainShitenNo marutokuKaisoShinseibi "
            + "marutokuSaishuuKaiyakubi marutokuShinkokugaku marutokuShinkokushoTeishutsubi marutokuZandaka "
            + "maruyuuAraigaeFlg maruyuuHonninkakunin maruyuuKaisoShinseibi maruyuuSaishuuKaiyakubi "
            + "maruyuuShinkokushoTeishutsubi maruyuuShinseiFlg maruzaiShinkokugaku maruzaiZandaka masshouYoteiFlg "
            + "memo monthlyTransAmountName nationality nayosegaiFlg nenkinFlg nenshuu nenshuuSetteinen "
            + "nouzeiKouzaSuu ocptnName ocptnOtherDescribeAnswer ocrApplyNumber ocrBikoran ocrJuusho "
            + "ocrJuushoSonota ocrKofubi ocrKyuMei ocrKyuMeiKana ocrKyuMeiRomaji ocrKyuSei ocrKyuSeiKana "
            + "ocrKyuSeiRomaji ocrMei ocrMeiKana ocrMeiRomaji ocrMenkyoJoken ocrMenkyobango ocrSecurityCode ocrSei "
            + "ocrSeiKana ocrSeiRomaji ocrSeibetsu ocrSeinengappiJ ocrSeinengappiW ocrShikutyoson "
            + "ocrShikutyosonKana ocrShikutyosonTyo ocrShimei ocrTodofuken ocrTodofukenKana ocrTyoiki "
            + "ocrTyoikiKana ocrYubinbango password passwordAfterChange passwordBeforeChange phoneNo "
            + "playOrNotPlayName posKeiyakuFlg postNo pstnName pstnOtherDescribeAnswer refreshToken "
            + "risokuHokyuukinKeiyaku saikenKouzaSuu saikenMaruyuuShinkokugaku saikenMaruyuuZandaka "
            + "saikenTorihikiKaishibi saimuHoshouFlg seibetsuCd seinengappiJ seinengappiW sendMailAddress setaiNo "
            + "setainushiTenpoNoKokyakuNo shareAccountNumber shareCustomerKanaName shareCustomerNumber "
            + "shareUnityCustNo shareUserToken sharedAccountNumber sharedCustomerKanaName sharedCustomerNumber "
            + "sharedUnityCustNo shikoureiCd shimeiInjiCd shinChochikuKouzaSuu shinMaruyuuShikakuSoushitsu "
            + "shinkinPackClkamokuKouzaNo shinkinPackKeiyakuFlg shokuinKouzaSuu shoushoTaiyoFlg shusshiKihonFlg "
            + "shuyouFlg shuyouHeisaFlg sonotaAzukariFlg soudaiFlg soudaiSenshutsuCd sougouKouzaKamokuKouzaNo "
            + "stayCard stayExpirationDate stayQlfctns subKamokuCd subKamokuMei subKouzaNo subShitenMei "
            + "subShitenNo subTenpoNo subkokyakuNo suidouFlg suiminKouzaSuu swingFukusuuHyouji swingKensuu "
            + "tantoushaCd tatenShusshiFlg tegataTaiyoFlg teikiKouzaSuu teikiSaishinKeiyakubi "
            + "teikitsumikinKouzaSuu telFlg telKubunJ telNo telNoDai2 telNum4DigitsDown telNumber telRenrakuCd "
            + "telphoneNo tenpoCd tenpoMei tenpoTantouchikuCd tentouSalesMsgJ1 tentouSalesMsgJ2 tentouSalesMsgJ3 "
            + "tokuteiKihonFlg tokuteiMasshouFlg torihikiKaishibi torihikiShuuryoubi touzaKashikoshiFlg "
            + "touzaKouzaSuu transFrequencyName transOriginalCapitalOtherDescribeAnswer "
            + "transPrsOtherDescribeAnswer tsumitateteikiKouzaSuu tsuuchiKouzaSuu tsuushouCd tsuushouDai2Cd "
            + "twoMillionMoreCashTransScheduled twoMillionMoreTransAmountName twoMillionMoreTransFrequencyName "
            + "twoMillionMoreTransReason unityCustNo userId waribikiTegataFlg waribikiTegataSaishinJikkoubi "
            + "workUnitAddress workUnitName workUnitPhoneNo workUnitPostNo yakanKinkoFlg yakushokuinCd "
            + "yokinMaruyuuGendogaku yokinMaruyuuShinkokugaku yokinMaruyuuShiyougaku yokinMaruyuuZandaka "
            + "yokinTorihikiKaishibi yuubinNoDai1 yuubinNoDai2 yuushiKihonFlg yuushiMasshouFlg "
            + "yuushiSaishinJikkoubi yuushiTorihikiKaishibi zaikeiKigyounushiFlg zaikeiKirikaeKouzaSuu "
            + "zaikeiKouzaFlg zaikeiNenkinKeiyakubi zeikinFlg zengakuShusshiFlg zokugaraJ ").trim().split(" ")));

    static {
        for (int i = 1; i <= 100; i++) {
            NAMES.add("applyContent" + i);
        }
    }

    private EncryptedNames() {
    }
}
