/*
 * Builds the data for the top screen's web display parts by running one part loader at a time and
 * handing the finished WebContentPartOutPutData to a callback. initialize reads which parts are
 * enabled and their sort indices from AppSettings, sorts them, and processStep walks the list.
 * Each loader either fills its section of output at once or sends a request whose success handler,
 * or non-1003 error handler, moves on to the next index. Account-based parts share the cached
 * branch and account identity and the cached AccountItemInfo, and banners and top part content are
 * also built once per instance. The instance is also the HeaderProvider for its own requests, and
 * resolveUri decides which page the WebView should load.
 */
package jp.co.renriza.appbanking.shinkin.android.state;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.account.request.BankAccountDetailRequest;
import jp.co.renriza.appbanking.shinkin.android.account.request.BankAccountListRequest;
import jp.co.renriza.appbanking.shinkin.android.network.request.GetAdvertisementInfoRequest;
import jp.co.renriza.appbanking.shinkin.android.network.request.GetMaintenanceInfoRequest;
import jp.co.renriza.appbanking.shinkin.android.callbacks.WebContentPartsCallback;
import jp.co.renriza.appbanking.shinkin.android.constants.TopContentType;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.entity.AccountDetail;
import jp.co.renriza.appbanking.shinkin.android.entity.AccountItemInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.AccountList;
import jp.co.renriza.appbanking.shinkin.android.entity.MaintenanceInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.OtherFunctionListInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts.AdvertisementInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts.AdvertisementInfoList;
import jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts.Banner;
import jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts.BannerData;
import jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts.CategoryInfoData;
import jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts.MainAccountBalance;
import jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts.PartRecentStatement;
import jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts.PartRecentStatementData;
import jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts.PartsControlDto;
import jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts.TopPartContent;
import jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts.TopPartContentData;
import jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts.WebContentPartOutPutData;
import jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts.WebContentPartSetting;
import jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts.WebContentPartTopPage;
import jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts.WebContentParts;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.TopActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinrav.request.RetainedAssetsRequest;
import jp.co.renriza.appbanking.shinkinrav.rav.entity.CategoryInfo;
import jp.co.renriza.appbanking.shinkinrav.rav.entity.RetainedInfo;
import jp.co.okashin.appbanking.R;

/**
 * WEB表示パーツロード
 */
public class WebPartsLoader implements HeaderProvider {
    /**
     * Host activity used to run requests and to show dialogs and progress; resolveUri casts it to
     * TopActivity, so that method needs a TopActivity host.
     */
    private BaseAppActivity activity;
    /**
     * Part type of the step being processed now; onPartError uses it to choose which output
     * section to mark as failed, and refreshMainAccountBalance sets it directly.
     */
    private TopContentType currentPartType;

    /** WebContentPartsCallback */
    private WebContentPartsCallback callback;
    /** 表示するパーツ情報リスト */
    private List<PartsControlDto> partsControls;
    /** 表示パーツステップインデックス */
    private int stepIndex = -1;
    /** WEB表示パーツ出力Data */
    private WebContentPartOutPutData output;
    /** 支店番号 */
    private String branchNumber = "";
    /** 口座番号 */
    private String accountNumber = "";
    /** 支店名 */
    private String branchName = "";
    /** 口座詳細情報 */
    private AccountItemInfo accountItemInfo = null;
    /**
     * Cached top part content; once built it is reused, so of the topPartContent1 and
     * topPartContent2 steps only the first builds it, while onPartError replaces it with a failed
     * instance.
     */
    private TopPartContent topPartContent = null;
    /** 広告バナー画像１ */
    private Banner banner1 = null;
    /** 広告バナー画像２ */
    private Banner banner2 = null;
    /** 表示メンテナンス情報 */
    private MaintenanceInfo maintenanceInfo;
    /**
     * First error passed to onPartError; it is kept until the end of the list so that only one
     * dialog is shown when processStep finishes, and the shown code never resets it.
     */
    private CheckResult firstError = null;
    /**
     * WebView into which resolveUri loads the target page or the top page.
     */
    private WebView webView;
    /**
     * Source entries for top part content; setOtherFunctions replaces this list, but content that
     * is already built stays cached.
     */
    private List<OtherFunctionListInfo> otherFunctions = new ArrayList<>();
    /**
     * リクエスト
     */
    private BankAccountDetailRequest accountItemRequest;
    private BankAccountListRequest accountListRequest;
    private RetainedAssetsRequest retainedInfoRequest;
    private GetMaintenanceInfoRequest maintenanceRequest;
    private GetAdvertisementInfoRequest advertisementRequest;

    /**
     * Creates the output holder and every request once; the requests are reused for every later
     * load and refresh. otherFunctions is stored as given, and loadTopPartContent calls size() on
     * it, so it must not be null by then.
     */
    public WebPartsLoader(BaseAppActivity mActivity, WebView webView, List<OtherFunctionListInfo> otherFunctions) {
        activity = mActivity;
        output = new WebContentPartOutPutData();
        this.webView = webView;
        // Each request gets this loader as its HeaderProvider, so getHeaders supplies the headers
        // that depend on the cached account and on the banner settings.
        accountItemRequest = new BankAccountDetailRequest(this);
        accountListRequest = new BankAccountListRequest(this);
        retainedInfoRequest = new RetainedAssetsRequest(this);
        maintenanceRequest = new GetMaintenanceInfoRequest(this);
        advertisementRequest = new GetAdvertisementInfoRequest(this);
        this.otherFunctions = otherFunctions;
    }

    /**
     * Loads the asset ratio graph section; processStep reaches it only when authSts is "1". On
     * success it copies the totals and percentages into both display data blocks and then moves on
     * to the next step.
     */
    private void loadAssetRatioGraph() {
        retainedInfoRequest.execute(activity, new ApiResponseHandler<RetainedInfo>(activity) {
            @Override
            public void onError(CheckResult errors, final String requestId) {
                // Code 1003 only shows the error dialog and does not advance, so the step chain
                // ends here with no callback; any other error is recorded on the section, with the
                // formatted message id as detail code, and loading continues.
                if (errors.getCode() == 1003) {
                    showError(errors);
                } else {
                    output.getAssetRatioGraph().setResultType("1");
                    output.getAssetRatioGraph().setDetailCode(formatMessageId(errors.getMessage().getMessageId()));
                    output.getAssetRatioGraph().setDisplayDataFlg("0");

                    processStep(stepIndex + 1);
                }
            }

            @Override
            public void onSuccess(final RetainedInfo data) {
                output.getAssetRatioGraph().setResultType("0");
                output.getAssetRatioGraph().setDetailCode("");
                output.getAssetRatioGraph().setDisplayDataFlg("1");
                // Totals arrive as strings and are turned into BigDecimal; a null field leaves
                // that output value as it was, and a non-numeric string would throw
                // NumberFormatException.
                if (null != data.getTotalBalance()) {
                    output.getAssetRatioGraph().getDisplayData().setTotalBalance(new BigDecimal(data.getTotalBalance()));
                }
                // getResponseInfo202303 is dereferenced without a null check here and in the loop
                // below, so the response must always carry that block.
                if (null != data.getResponseInfo202303().getTotalBalance()) {
                    output.getAssetRatioGraph().getDisplayData202303().setTotalBalance(new BigDecimal(data.getResponseInfo202303().getTotalBalance()));
                }
                if (null != data.getDeposit()) {
                    output.getAssetRatioGraph().getDisplayData().getDeposit().setAmountPercent(data.getDeposit().getAmountPercent());
                }
                if (null != data.getBonds()) {
                    output.getAssetRatioGraph().getDisplayData().getBonds().setAmountPercent(data.getBonds().getAmountPercent());
                }
                if (null != data.getInvestmentTrust()) {
                    output.getAssetRatioGraph().getDisplayData().getInvestmentTrust().setAmountPercent(data.getInvestmentTrust().getAmountPercent());
                }

                // Categories with a non-empty insurance list are left out of the graph data; every
                // other category is copied field by field, in response order, into the 202303
                // display list.
                for (CategoryInfo categoryInfo : data.getResponseInfo202303().getCategoryInfo()) {
                    if (null != categoryInfo.getInsuranceList() && categoryInfo.getInsuranceList().size() > 0)
                        continue;
                    CategoryInfoData categoryInfoData = new CategoryInfoData();
                    categoryInfoData.setDataType(categoryInfo.getDataType());
                    categoryInfoData.setCategoryName(categoryInfo.getCategoryName());
                    categoryInfoData.setAmount(categoryInfo.getAmount());
                    categoryInfoData.setAmountPercent(categoryInfo.getAmountPercent());
                    categoryInfoData.setDisplayColor(categoryInfo.getDisplayColor());
                    output.getAssetRatioGraph().getDisplayData202303().getCategoryInfo().add(categoryInfoData);
                }
                // Advances only after all copying is done, so the next part always sees a finished
                // graph section.
                processStep(stepIndex + 1);
            }
        });
    }

    /**
     * Loads both banner sections with one advertisement request, because the banner1 and banner2
     * steps share the result.
     */
    private void loadBanners() {
        // If either banner already exists, whether built by the other banner step, an earlier load
        // or onPartError, no request is made: output already holds both banners, so this step only
        // advances.
        if (null != banner1 || null != banner2) {
            processStep(stepIndex + 1);
        } else {
            advertisementRequest.execute(activity, new ApiResponseHandler<AdvertisementInfoList>(activity) {
                @Override
                public void onError(CheckResult errors, final String requestId) {
                    // As in the other loaders, 1003 stops the chain after the dialog; every other
                    // error still builds both banners so that the sibling banner step skips.
                    if (errors.getCode() == 1003) {
                        showError(errors);
                    } else {
                        banner1 = new Banner();
                        banner2 = new Banner();

                        // A formatted message id equal to E_023001 is treated as a normal result
                        // with nothing to show (resultType "0", empty detail code); any other id
                        // marks both banners as failed with that id.
                        if ("E_023001".equals(formatMessageId(errors.getMessage().getMessageId()))) {
                            banner1.setResultType("0");
                            banner2.setResultType("0");
                            banner1.setDetailCode("");
                            banner2.setDetailCode("");
                        } else {
                            banner1.setResultType("1");
                            banner2.setResultType("1");
                            banner1.setDetailCode(formatMessageId(errors.getMessage().getMessageId()));
                            banner2.setDetailCode(formatMessageId(errors.getMessage().getMessageId()));
                        }
                        banner1.setDisplayDataFlg("0");
                        banner2.setDisplayDataFlg("0");
                        output.setBanner1(banner1);
                        output.setBanner2(banner2);
                        processStep(stepIndex + 1);
                    }
                }

                @Override
                public void onSuccess(final AdvertisementInfoList data) {
                    banner1 = new Banner();
                    banner2 = new Banner();

                    // An empty advertisement list gives two banners with resultType "0" and
                    // display flag "0", so neither is shown but neither counts as failed.
                    if (data.getAdvertisementListInfo().size() == 0) {
                        banner1.setResultType("0");
                        banner1.setDetailCode("");
                        banner1.setDisplayDataFlg("0");
                        output.setBanner1(banner1);
                        banner2.setResultType("0");
                        banner2.setDetailCode("");
                        banner2.setDisplayDataFlg("0");
                        output.setBanner2(banner2);
                    } else {
                        List<BannerData> bannerData1 = new ArrayList<>();
                        List<BannerData> bannerData2 = new ArrayList<>();
                        AdvertisementInfo advertisementInfo = null;
                        // Each entry goes to a banner by its aspect size kbn: "1" to banner1, "2"
                        // to banner2, and any other value is dropped. A banner's status fields are
                        // set only when at least one entry matches it; for example entries with
                        // kbn 1, 1 give banner1 two images and flag "1", while banner2 keeps the
                        // defaults of a new Banner and gets an empty list.
                        for (int i = 0; i < data.getAdvertisementListInfo().size(); i++) {
                            advertisementInfo = data.getAdvertisementListInfo().get(i);
                            if ("1".equals(advertisementInfo.getAspectSizeKbn())) {
                                banner1.setResultType("0");
                                banner1.setDetailCode("");
                                banner1.setDisplayDataFlg("1");
                                BannerData oneBanner = new BannerData();
                                oneBanner.setImagePath(advertisementInfo.getImagePath());
                                oneBanner.setMigrateUrl(advertisementInfo.getMigrateUrl());
                                bannerData1.add(oneBanner);
                            } else if ("2".equals(advertisementInfo.getAspectSizeKbn())) {
                                banner2.setResultType("0");
                                banner2.setDetailCode("");
                                banner2.setDisplayDataFlg("1");
                                BannerData oneBanner = new BannerData();
                                oneBanner.setImagePath(advertisementInfo.getImagePath());
                                oneBanner.setMigrateUrl(advertisementInfo.getMigrateUrl());
                                bannerData2.add(oneBanner);
                            }
                        }
                        // Display lists are set after the loop, so the banners carry every
                        // matching entry in response order.
                        banner1.setDisplayData(bannerData1);
                        banner2.setDisplayData(bannerData2);
                        output.setBanner1(banner1);
                        output.setBanner2(banner2);
                    }
                    processStep(stepIndex + 1);
                }
            });
        }
    }


    /**
     * メンテナンス情報
     */
    private void loadMaintenanceInfo() {
        // Runs whatever the auth status is. On success the raw response is kept in
        // maintenanceInfo, which goes to the callback together with output when loading ends.
        maintenanceRequest.execute(activity, new ApiResponseHandler<MaintenanceInfo>(activity) {
            @Override
            public void onError(CheckResult errors, final String requestId) {
                // Code 1003 shows the dialog and stops the chain; other errors mark the
                // maintenance section failed and continue.
                if (errors.getCode() == 1003) {
                    showError(errors);
                } else {
                    output.getMaintenanceInfo().setResultType("1");
                    output.getMaintenanceInfo().setDetailCode(formatMessageId(errors.getMessage().getMessageId()));
                    output.getMaintenanceInfo().setDisplayDataFlg("0");
                    processStep(stepIndex + 1);
                }
            }

            @Override
            public void onSuccess(final MaintenanceInfo data) {
                maintenanceInfo = data;

                // An empty maintenance text is a success with nothing to display; otherwise the
                // title and the start of the validity period are copied for display.
                if (TextUtils.isEmpty(data.getMaintenanceInformation())) {
                    output.getMaintenanceInfo().setResultType("0");
                    output.getMaintenanceInfo().setDetailCode("");
                    output.getMaintenanceInfo().setDisplayDataFlg("0");
                } else {
                    output.getMaintenanceInfo().setResultType("0");
                    output.getMaintenanceInfo().setDetailCode("");
                    output.getMaintenanceInfo().setDisplayDataFlg("1");
                    output.getMaintenanceInfo().getDisplayData().setTitle(data.getTitle());
                    output.getMaintenanceInfo().getDisplayData().setValidityPeriodFrom(data.getValidityPeriodFrom());
                }

                processStep(stepIndex + 1);
            }
        });
    }

    /**
     * WEB表示パーツロード開始
     *
     * @param callback WebContentPartsCallback
     */
    private void beginLoading(List<PartsControlDto> parts, WebContentPartsCallback callback) {
        // Stores the callback and part list, then starts at index 0. Both known auth states start
        // the same way because each auth-only part checks authSts itself in processStep; with any
        // other value nothing starts and the callback is never called.
        this.callback = callback;
        this.partsControls = parts;
        //認証ステータス1：ログイン済
        if ("1".equals(output.getAuthSts())) {
            this.processStep(0);
        } else if ("0".equals(output.getAuthSts())) {
            //パーツ表示処理へ行く
            this.processStep(0);
        }
    }

    /**
     * Two-stage load: the main account's branch number, branch name and account number come from
     * the account list unless all three are already cached as non-empty, and then loadAccountItem
     * gets the account details.
     */
    private void loadMainAccountBalance() {
        // 既にキャッシュがある場合
        if (InputValidator.isNotEmpty(branchNumber) && InputValidator.isNotEmpty(accountNumber) && InputValidator.isNotEmpty(branchName)) {
            loadAccountItem();
        } else {
            accountListRequest.execute(activity, new ApiResponseHandler<AccountList>(activity) {
                @Override
                public void onError(CheckResult errors, final String requestId) {
                    // 1003 ends the chain after the dialog; any other error marks the balance
                    // section failed and moves to the next part.
                    if (errors.getCode() == 1003) {
                        showError(errors);
                    } else {
                        output.getMainAccountBalance().setResultType("1");
                        output.getMainAccountBalance().setDetailCode(formatMessageId(errors.getMessage().getMessageId()));
                        output.getMainAccountBalance().setDisplayDataFlg("0");
                        processStep(stepIndex + 1);
                    }
                }

                @Override
                public void onSuccess(final AccountList data) {
                    // These fields live as long as the loader, so the recent statement step and
                    // later refreshes reuse them without another list request.
                    branchNumber = data.getMainAccountListInfo().getBranchNumber();
                    branchName = data.getMainAccountListInfo().getBranchName();
                    accountNumber = data.getMainAccountListInfo().getAccountNumber();
                    loadAccountItem();
                }
            });
        }
    }

    /**
     * Account details are cached in accountItemInfo; if the recent statement step already fetched
     * them, this only fills the balance section and advances, with no request.
     */
    private void loadAccountItem() {
        // 既にキャッシュがある場合
        if (accountItemInfo != null) {
            fillMainAccountBalance();
            processStep(stepIndex + 1);
        } else {
            accountItemRequest.execute(activity, new ApiResponseHandler<AccountItemInfo>(activity) {
                @Override
                public void onError(CheckResult errors, final String requestId) {
                    if (errors.getCode() == 1003) {
                        showError(errors);
                    } else {
                        output.getMainAccountBalance().setResultType("1");
                        output.getMainAccountBalance().setDetailCode(formatMessageId(errors.getMessage().getMessageId()));
                        output.getMainAccountBalance().setDisplayDataFlg("0");
                        processStep(stepIndex + 1);
                    }
                }

                @Override
                public void onSuccess(final AccountItemInfo data) {
                    accountItemInfo = data;
                    fillMainAccountBalance();
                    processStep(stepIndex + 1);
                }
            });
        }
    }

    /**
     * Same two-stage flow as the main balance, but errors and data go to the recent statement
     * section.
     */
    private void loadPartRecentStatement() {
        // 既にキャッシュがある場合
        if (InputValidator.isNotEmpty(branchNumber) && InputValidator.isNotEmpty(accountNumber) && InputValidator.isNotEmpty(branchName)) {
            loadRecentStatementItems();
        } else {
            accountListRequest.execute(activity, new ApiResponseHandler<AccountList>(activity) {
                @Override
                public void onError(CheckResult errors, final String requestId) {
                    // On 1003 the chain stops after the dialog; other errors are recorded on the
                    // recent statement section with the formatted id.
                    if (errors.getCode() == 1003) {
                        showError(errors);
                    } else {
                        output.getPartRecentStatement().setResultType("1");
                        // 画面用の文字列に変換
                        output.getPartRecentStatement().setDetailCode(formatMessageId(errors.getMessage().getMessageId()));
                        output.getPartRecentStatement().setDisplayDataFlg("0");
                        processStep(stepIndex + 1);
                    }
                }

                @Override
                public void onSuccess(final AccountList data) {
                    // Stores the main account identity that the balance step and getHeaders also
                    // use.
                    branchNumber = data.getMainAccountListInfo().getBranchNumber();
                    branchName = data.getMainAccountListInfo().getBranchName();
                    accountNumber = data.getMainAccountListInfo().getAccountNumber();
                    loadRecentStatementItems();
                }
            });
        }
    }

    /**
     * Uses the cached details if the balance step already loaded them; otherwise requests them and
     * caches the result for any later account step.
     */
    private void loadRecentStatementItems() {
        // 既にキャッシュがある場合
        if (accountItemInfo != null) {
            fillRecentStatementItems();
            processStep(stepIndex + 1);
        } else {
            accountItemRequest.execute(activity, new ApiResponseHandler<AccountItemInfo>(activity) {
                @Override
                public void onError(CheckResult errors, final String requestId) {
                    if (errors.getCode() == 1003) {
                        showError(errors);
                    } else {
                        output.getPartRecentStatement().setResultType("1");
                        // 画面用の文字列に変換
                        output.getPartRecentStatement().setDetailCode(formatMessageId(errors.getMessage().getMessageId()));
                        output.getPartRecentStatement().setDisplayDataFlg("0");
                        processStep(stepIndex + 1);
                    }
                }

                @Override
                public void onSuccess(final AccountItemInfo data) {
                    accountItemInfo = data;
                    fillRecentStatementItems();
                    processStep(stepIndex + 1);
                }
            });
        }
    }

    /**
     * Builds top part content once from otherFunctions; because topPartContent1 and
     * topPartContent2 both land here, the second step finds it cached and only advances. This path
     * has no request, so processStep calls itself again at once.
     */
    private void loadTopPartContent() {
        if (null == topPartContent) {
            topPartContent = new TopPartContent();
            // An empty function list is still a success, with display flag "0" and nothing to
            // show.
            if (otherFunctions.size() == 0) {
                topPartContent.setResultType("0");
                topPartContent.setDetailCode("");
                topPartContent.setDisplayDataFlg("0");
                output.setTopPartContent(topPartContent);
            } else {
                topPartContent.setResultType("0");
                topPartContent.setDetailCode("");
                topPartContent.setDisplayDataFlg("1");
                TopPartContentData topPartContentData;
                // Each function entry becomes one display item with its cooperation type, icon,
                // icon text and link URL, kept in list order.
                for (OtherFunctionListInfo info : otherFunctions) {
                    topPartContentData = new TopPartContentData();
                    topPartContentData.setCooperationType(info.getCooperationType());
                    topPartContentData.setIcon(info.getIcon());
                    topPartContentData.setIconText(info.getIconText());
                    topPartContentData.setLinkUrl(info.getLinkUrl());
                    topPartContent.getDisplayData().add(topPartContentData);
                }
                output.setTopPartContent(topPartContent);
            }
        }
        processStep(stepIndex + 1);
    }

    /**
     * メッセージIDを画面用に変換
     */
    private String formatMessageId(String messageId) {
        // Removes every parenthesis; for example "(AB12)" becomes "AB12". Input that
        // InputValidator treats as empty is returned as is.
        return InputValidator.isNotEmpty(messageId) ? messageId.replace("(", "").replace(")", "") : messageId;
    }

    /**
     * Each setting is a numeric string: a value of 1 or more adds the part with that value as its
     * sort index, and 0 or less leaves it out. Account parts are marked as needing auth ("1") and
     * the rest as "0". A non-numeric setting throws NumberFormatException.
     */
    private void addEnabledParts(List<PartsControlDto> parts) {
        // WEB表示パーツ設定取得
        WebContentPartSetting setting = AppSettings.getInstance().getWebContentPartSetting();
        String partSortIndex = setting.getUseWebContentParts()
                .getUseMainAccountBalance();
        int partSortIndexInt = Integer.parseInt(partSortIndex);
        if (1 <= partSortIndexInt) {
            PartsControlDto partsControl = new PartsControlDto();
            partsControl.setPartType(TopContentType.mainAccountBalance);
            partsControl.setIsNeedAuth("1");
            partsControl.setPartSortIndex(partSortIndex);
            parts.add(partsControl);
        }

        partSortIndex = setting.getUseWebContentParts()
                .getUsePartRecentStatement();
        partSortIndexInt = Integer.parseInt(partSortIndex);
        if (1 <= partSortIndexInt) {
            PartsControlDto partsControl = new PartsControlDto();
            partsControl.setPartType(TopContentType.partRecentStatement);
            partsControl.setIsNeedAuth("1");
            partsControl.setPartSortIndex(partSortIndex);
            parts.add(partsControl);
        }

        partSortIndex = setting.getUseWebContentParts()
                .getUseAssetRatioGraph();
        partSortIndexInt = Integer.parseInt(partSortIndex);
        if (1 <= partSortIndexInt) {
            PartsControlDto partsControl = new PartsControlDto();
            partsControl.setPartType(TopContentType.assetRatioGraph);
            partsControl.setIsNeedAuth("1");
            partsControl.setPartSortIndex(partSortIndex);
            parts.add(partsControl);
        }

        partSortIndex = setting.getUseWebContentParts()
                .getUseBanner1();
        partSortIndexInt = Integer.parseInt(partSortIndex);
        if (1 <= partSortIndexInt) {
            PartsControlDto partsControl = new PartsControlDto();
            partsControl.setPartType(TopContentType.banner1);
            partsControl.setIsNeedAuth("0");
            partsControl.setPartSortIndex(partSortIndex);
            parts.add(partsControl);
        }

        partSortIndex = setting.getUseWebContentParts()
                .getUseBanner2();
        partSortIndexInt = Integer.parseInt(partSortIndex);
        if (1 <= partSortIndexInt) {
            PartsControlDto partsControl = new PartsControlDto();
            partsControl.setPartType(TopContentType.banner2);
            partsControl.setIsNeedAuth("0");
            partsControl.setPartSortIndex(partSortIndex);
            parts.add(partsControl);
        }

        // Both top part content entries are added whatever their setting value, unlike the other
        // parts, so sortParts must still be able to parse their indices.
        partSortIndex = setting.getUseWebContentParts().getUseTopPartContent1();
        PartsControlDto partsControl = new PartsControlDto();
        partsControl.setPartType(TopContentType.topPartContent1);
        partsControl.setIsNeedAuth("0");
        partsControl.setPartSortIndex(partSortIndex);
        parts.add(partsControl);
        partSortIndex = setting.getUseWebContentParts().getUseTopPartContent2();
        partsControl = new PartsControlDto();
        partsControl.setPartType(TopContentType.topPartContent2);
        partsControl.setIsNeedAuth("0");
        partsControl.setPartSortIndex(partSortIndex);
        parts.add(partsControl);

        partSortIndex = setting.getUseWebContentParts()
                .getUseMaintenanceInfo();
        partSortIndexInt = Integer.parseInt(partSortIndex);
        if (1 <= partSortIndexInt) {
            partsControl = new PartsControlDto();
            partsControl.setPartType(TopContentType.maintenanceInfo);
            partsControl.setIsNeedAuth("0");
            partsControl.setPartSortIndex(partSortIndex);
            parts.add(partsControl);
        }

        partSortIndex = setting.getUseWebContentParts()
                .getUseLastLoginTime();
        partSortIndexInt = Integer.parseInt(partSortIndex);
        if (1 <= partSortIndexInt) {
            partsControl = new PartsControlDto();
            partsControl.setPartType(TopContentType.lastLoginTime);
            partsControl.setIsNeedAuth("0");
            partsControl.setPartSortIndex(partSortIndex);
            parts.add(partsControl);
        }
    }

    /**
     * Returns true when more than 500 ms have passed since the last recorded click or when the
     * view id differs; for example the same view tapped again 300 ms later gives false, and 600 ms
     * later gives true. Every call records the time and view in SessionState even when it returns
     * false. It is synchronized on the class so the read and the update of the shared state are
     * not interleaved.
     */
    public static synchronized boolean isThrottled(final int viewId) {
        final SessionState state = SessionState.getInstance();
        final long nowTime = Calendar.getInstance().getTimeInMillis();
        boolean ret = (nowTime - state.getLastClickTime() > 500L) || viewId != state
                .getLastClickViewId();
        state.setLastClickTime(nowTime);
        state.setLastClickViewId(viewId);
        return ret;
    }

    /**
     * True when any of the three account-based sections has a resultType set at all; the value
     * itself, "0" or "1", is not looked at.
     */
    public static boolean hasAnyError(WebContentPartOutPutData output) {
        return InputValidator.isNotEmpty(output.getMainAccountBalance().getResultType()) ||
                InputValidator.isNotEmpty(output.getAssetRatioGraph().getResultType()) ||
                InputValidator.isNotEmpty(output.getPartRecentStatement().getResultType());
    }

    /**
     * Membership test against a fixed set of request codes; "039", "023" and "RAV01_01_01" are
     * also the codes for which getHeaders adds headers.
     */
    public static boolean isNoAuthPartCode(String code) {
        return "038".equals(code) ||
                "039".equals(code) ||
                "RAV01_01_01".equals(code) ||
                "062".equals(code) ||
                "023".equals(code) ||
                "015".equals(code);
    }

    /**
     * True only when none of these seven sections has a resultType, meaning nothing was recorded
     * for them; the last login time section is not part of the check.
     */
    public static boolean isAllEmpty(WebContentPartOutPutData output) {
        return TextUtils.isEmpty(output.getMainAccountBalance().getResultType()) &&
                TextUtils.isEmpty(output.getPartRecentStatement().getResultType()) &&
                TextUtils.isEmpty(output.getAssetRatioGraph().getResultType()) &&
                TextUtils.isEmpty(output.getTopPartContent().getResultType()) &&
                TextUtils.isEmpty(output.getBanner1().getResultType()) &&
                TextUtils.isEmpty(output.getBanner2().getResultType()) &&
                TextUtils.isEmpty(output.getMaintenanceInfo().getResultType());
    }

    /**
     * メイン口座残高
     */
    private void fillMainAccountBalance() {
        // Needs accountItemInfo and the cached branch and account numbers to be set; every caller
        // assigns or checks accountItemInfo first.
        MainAccountBalance mainAccountBalance = output.getMainAccountBalance();
        mainAccountBalance.setResultType("0");
        mainAccountBalance.setDetailCode("");
        mainAccountBalance.setDisplayDataFlg("1");

        //口座金額の表示フラグ
        AppSettings.getInstance().removeSetting(activity, "WebPartsBalanceShowFlag");
        mainAccountBalance.setBalanceView(AppSettings.getInstance().getWebPartsBalanceShow());
        mainAccountBalance.getDisplayData().setBranchName(accountItemInfo.getAccountBalanceInfo()
                .getBranchName());
        mainAccountBalance.getDisplayData().setAccountName(accountItemInfo.getAccountBalanceInfo()
                .getAccountName());
        mainAccountBalance.getDisplayData().setBranchNumber(branchNumber);
        mainAccountBalance.getDisplayData().setAccountNumber(accountNumber);
        // The deposit balance arrives as a string and must be numeric, or BigDecimal throws
        // NumberFormatException and the chain does not advance.
        mainAccountBalance.getDisplayData().setDepositBalance(new BigDecimal(accountItemInfo.getAccountBalanceInfo()
                .getDepositBalance()));
        mainAccountBalance.getDisplayData().setDataGetTime(accountItemInfo.getDataGetTime());

    }

    /**
     * 最近の明細
     */
    private void fillRecentStatementItems() {
        // Display flag is "1" only when there is at least one statement item; each item is
        // converted and appended to the section's display list in response order.
        PartRecentStatement partRecentStatement = output.getPartRecentStatement();
        partRecentStatement.setResultType("0");
        partRecentStatement.setDetailCode("");
        if (accountItemInfo.getAccountItemListInfo().size() > 0) {
            partRecentStatement.setDisplayDataFlg("1");
        } else {
            partRecentStatement.setDisplayDataFlg("0");
        }
        for (AccountDetail item : accountItemInfo.getAccountItemListInfo()) {
            PartRecentStatementData partRecentStatementData = new PartRecentStatementData();
            partRecentStatementData.setSummary(item.getSummary());
            // A non-empty handling date is converted by DateUtils between the yyyy/MM/dd and
            // yyyy-MM-dd patterns; an empty date leaves tradingDay unset.
            if (InputValidator.isNotEmpty(item.getHandlingDate())) {
                partRecentStatementData.setTradingDay(DateUtils.convertDateFormat(item.getHandlingDate(),
                        "yyyy/MM/dd", "yyyy-MM-dd"));
            }
            partRecentStatementData.setDepositCategory(item.getDepositCategory());
            // The transaction amount string goes straight into BigDecimal, so it must be numeric.
            partRecentStatementData.setTransactionAmount(new BigDecimal(item.getTransactionAmount()));
            output.getPartRecentStatement().getDisplayData().add(partRecentStatementData);
        }
    }

    /**
     * 次のパーツを表示
     *
     * @return 0=終了,1=次へ
     */
    private int processStep(int index) {
        // Central step driver: sets stepIndex, reports completion once the index passes the end,
        // and otherwise dispatches on the part type. Parts handled in place call
        // processStep(stepIndex + 1) at once, while request-based loaders advance from their
        // handlers, so the return value 1 only means a step was dispatched, not that it finished.
        this.stepIndex = index;
        // At the end of the list, if onPartError recorded an error the callback fires only after
        // that dialog's button is tapped; otherwise it fires at once. stepIndex now equals the
        // size, so isRunning returns false.
        if (this.partsControls.size() <= this.stepIndex) {
            // 全てのパーツ表示終了
            // ロード完了通知
            if (null != this.firstError) {
                AlertDialogHelper.showCheckResultWithListeners(activity, this.firstError, new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                        callback.onPartsLoaded(output, maintenanceInfo);
                    }
                }, null);
            } else {
                callback.onPartsLoaded(output, maintenanceInfo);
            }

            return 0;
        }
        PartsControlDto parts = this.partsControls.get(this.stepIndex);

        currentPartType = parts.getPartType();

        switch (currentPartType) {
            case mainAccountBalance:
                // Account parts are skipped when not logged in, leaving their resultType empty,
                // which isAllEmpty and hasAnyError then read as not loaded.
                if ("1".equals(output.getAuthSts())) {
                    loadMainAccountBalance();
                } else {
                    processStep(stepIndex + 1);
                }
                break;
            case partRecentStatement:
                if ("1".equals(output.getAuthSts())) {
                    loadPartRecentStatement();
                } else {
                    processStep(stepIndex + 1);
                }
                break;
            case assetRatioGraph:
                if ("1".equals(output.getAuthSts())) {
                    loadAssetRatioGraph();
                } else {
                    processStep(stepIndex + 1);
                }
                break;
            case topPartContent1:
            case topPartContent2:
                // Both content slots share one loader, which builds the content on the first call
                // only.
                loadTopPartContent();
                break;
            case maintenanceInfo:
                loadMaintenanceInfo();
                break;

            case banner1:
            case banner2:
                // Both banner slots share one loader and one request; the second slot finds the
                // banners already built.
                loadBanners();
                break;
            case lastLoginTime:
                // Last login time is read from settings at once with no request; resultType is
                // always "0", the flag is "1" only for a non-empty value, and the value is stored
                // either way.
                String lastLoginTime = AppSettings.getInstance().getLastLoginTime();
                output.getLastLoginTime().setResultType("0");
                output.getLastLoginTime().setDetailCode("");
                if (TextUtils.isEmpty(lastLoginTime)) {
                    output.getLastLoginTime().setDisplayDataFlg("0");
                } else {
                    output.getLastLoginTime().setDisplayDataFlg("1");
                }
                output.getLastLoginTime().getDisplayData().setLastLoginTime(lastLoginTime);
                processStep(stepIndex + 1);
                break;
            // A part type with no branch neither advances nor calls the callback.
            default:
                break;
        }
        return 1;
    }

    /**
     * Serialises output with a default Gson instance, so the entity classes' field names become
     * the JSON keys.
     */
    public static String toJson2(WebContentPartOutPutData resultData) {
        Gson gson = new Gson();
        return gson.toJson(resultData);
    }

    /**
     * Hides the progress indicator and shows the error dialog, whose button only closes it; it
     * never advances the step or calls the callback.
     */
    private void showError(final CheckResult errors) {
        activity.hideProgress();
        AlertDialogHelper.showCheckResultWithListeners(activity, errors, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
            }
        }, null);
    }

    /**
     * Sorts ascending by numeric sort index; for example indices "3", "1", "2" give the order 1,
     * 2, 3. Collections.sort is stable, so parts with equal indices keep the order in which
     * addEnabledParts added them.
     */
    private void sortParts(List<PartsControlDto> parts) {
        Collections.sort(parts, new Comparator<PartsControlDto>() {

            @Override
            public int compare(PartsControlDto lhs, PartsControlDto rhs) {
                return Integer.parseInt(lhs.getPartSortIndex()) - Integer.parseInt(rhs
                        .getPartSortIndex());
            }

        });
    }

    /**
     * True when any account-based part has a positive setting; a non-numeric value throws
     * NumberFormatException.
     */
    public static boolean isAnyAccountPartUsed() {
        WebContentParts settings = AppSettings.getInstance().getWebContentPartSetting().getUseWebContentParts();
        return Integer.parseInt(settings.getUseMainAccountBalance()) > 0 ||
                Integer.parseInt(settings.getUsePartRecentStatement()) > 0 ||
                Integer.parseInt(settings.getUseAssetRatioGraph()) > 0;
    }

    /*
     * WEB表示パーツロード中か(コールバックを返していないか)どうかを返す
     */
    public boolean isRunning() {
        // stepIndex starts at -1, so this is false before any load, and processStep sets it to the
        // list size when done. partsControls is set only by beginLoading, so it must not be called
        // before initialize.
        return -1 < stepIndex && stepIndex < partsControls.size();
    }

    /*
     * WEB表示パーツロードの初期化を行う
     */
    public void initialize(WebContentPartsCallback callback) {
        // Starts a full load: copies the part settings and init character into output, decides the
        // auth state, builds and sorts the part list, then begins stepping.
        WebContentPartSetting setting = AppSettings.getInstance().getWebContentPartSetting();
        output.setUseWebContentParts(setting.getUseWebContentParts());
        output.setInitCharacter(setting.getInitCharacter());
        this.callback = callback;

        // Auth is "1" only when both the user id and the access token are non-empty; otherwise
        // "0", which makes processStep skip the account parts.
        if (TextUtils.isEmpty(AppSettings.getInstance().getUserId())) {
            output.setAuthSts("0");
        } else if (TextUtils.isEmpty(AppSettings.getInstance().getAccessToken())) {
            output.setAuthSts("0");
        } else {
            output.setAuthSts("1");
        }

        // A fresh list is built on every call, so the parts and their order always follow the
        // current settings.
        ArrayList<PartsControlDto> parts = new ArrayList<>();
        addEnabledParts(parts);
        sortParts(parts);

        beginLoading(parts, callback);
    }

    /**
     * Reloads only the main account balance outside the step chain and reports straight to the
     * given callback. authSts is forced to "1" and currentPartType is set so that onPartError
     * targets the balance section.
     */
    public void refreshMainAccountBalance(final WebContentPartsCallback callback) {
        currentPartType = TopContentType.mainAccountBalance;
        output.setAuthSts("1");
        // 口座情報があるかないかをチェックする
        // 既にキャッシュがある場合
        if (InputValidator.isNotEmpty(branchNumber) && InputValidator.isNotEmpty(accountNumber) && InputValidator.isNotEmpty(branchName)) {
            loadAccountItemBalance(callback);
        } else {
            // 口座リスト取得
            accountListRequest.execute(activity, new ApiResponseHandler<AccountList>(activity) {
                @Override
                public void onError(CheckResult errors, final String requestId) {
                    // 1003 shows the dialog only; other errors mark the balance failed and report
                    // to this callback instead of advancing a step.
                    if (errors.getCode() == 1003) {
                        showError(errors);
                    } else {
                        output.getMainAccountBalance().setResultType("1");
                        output.getMainAccountBalance().setDetailCode(formatMessageId(errors.getMessage().getMessageId()));
                        output.getMainAccountBalance().setDisplayDataFlg("0");
                        callback.onPartsLoaded(output, maintenanceInfo);
                    }
                }

                @Override
                public void onSuccess(final AccountList data) {
                    branchNumber = data.getMainAccountListInfo().getBranchNumber();
                    branchName = data.getMainAccountListInfo().getBranchName();
                    accountNumber = data.getMainAccountListInfo().getAccountNumber();
                    loadAccountItemBalance(callback);
                }
            });
        }

    }

    /**
     * Always requests fresh details without checking the cache; success replaces accountItemInfo,
     * refills the balance section and calls the callback directly instead of processStep.
     */
    public void loadAccountItemBalance(final WebContentPartsCallback callback) {
        // 口座詳細情報
        accountItemRequest.execute(activity, new ApiResponseHandler<AccountItemInfo>(activity) {
            @Override
            public void onError(CheckResult errors, final String requestId) {
                if (errors.getCode() == 1003) {
                    showError(errors);
                } else {
                    output.getMainAccountBalance().setResultType("1");
                    output.getMainAccountBalance().setDetailCode(formatMessageId(errors.getMessage().getMessageId()));
                    output.getMainAccountBalance().setDisplayDataFlg("0");
                    callback.onPartsLoaded(output, maintenanceInfo);
                }
            }

            @Override
            public void onSuccess(final AccountItemInfo data) {
                accountItemInfo = data;
                fillMainAccountBalance();
                callback.onPartsLoaded(output, maintenanceInfo);
            }
        });
    }

    /**
     * Replaces the list read by loadTopPartContent; it changes the result only while
     * topPartContent has not been built yet.
     */
    public void setOtherFunctions(List<OtherFunctionListInfo> functions) {
        this.otherFunctions = functions;
    }

    /**
     * Supplies request-specific headers keyed by request code; any other code gets an empty map.
     * The "039" branch uses the cached branch and account numbers, so it gives empty values until
     * the account list has filled them.
     */
    @Override
    public HashMap<String, String> getHeaders(final String code) {
        WebContentPartSetting setting = AppSettings.getInstance().getWebContentPartSetting();
        final HashMap<String, String> headers = new HashMap<String, String>();
        if ("039".equals(code)) {
            headers.put("branchNumber", branchNumber);
            headers.put("accountNumber", accountNumber);
            headers.put("accountCd", "02");
            headers.put("accountUpdateFlag", "");
        } else if ("023".equals(code)) {
            // Picks which banner sizes to ask for: both enabled gives "0", only banner1 gives "1",
            // only banner2 gives "2", and neither leaves it empty. For example settings 2 and 0
            // give "1".
            int bannerNumber_1 = Integer.parseInt(setting.getUseWebContentParts().getUseBanner1());
            int bannerNumber_2 = Integer.parseInt(setting.getUseWebContentParts().getUseBanner2());
            String aspectSizeKbn = "";
            if (1 <= bannerNumber_1 && 1 <= bannerNumber_2) {
                aspectSizeKbn = "0";
            } else if (1 <= bannerNumber_1) {
                aspectSizeKbn = "1";
            } else if (1 <= bannerNumber_2) {
                aspectSizeKbn = "2";
            }
            headers.put("aspectSizeKbn", aspectSizeKbn);
        } else if ("RAV01_01_01".equals(code)) {
            // The value comes from an app string resource, so it is fixed for the build.
            headers.put("appRlsVersionFlg", activity.getString(R.string.rav_app_rls_version_flg));
        }
        return headers;
    }

    /**
     * エラー
     */
    public void onPartError(final CheckResult errors) {
        // Called from outside with an error for the current part: it marks that part's section
        // failed with an empty detail code, keeps only the first error for the end-of-load dialog,
        // then moves on to the next step. Banners and top part content are replaced with new
        // failed objects, which also makes the sibling banner or content step skip.
        switch (currentPartType) {
            case mainAccountBalance:
                output.getMainAccountBalance().setResultType("1");
                output.getMainAccountBalance().setDetailCode("");
                output.getMainAccountBalance().setDisplayDataFlg("0");
                break;
            case partRecentStatement:
                output.getPartRecentStatement().setResultType("1");
                output.getPartRecentStatement().setDetailCode("");
                output.getPartRecentStatement().setDisplayDataFlg("0");
                break;
            case assetRatioGraph:
                output.getAssetRatioGraph().setResultType("1");
                output.getAssetRatioGraph().setDetailCode("");
                output.getAssetRatioGraph().setDisplayDataFlg("0");
                break;
            case topPartContent1:
            case topPartContent2:
                topPartContent = new TopPartContent();
                topPartContent.setResultType("1");
                topPartContent.setDetailCode("");
                topPartContent.setDisplayDataFlg("0");
                output.setTopPartContent(topPartContent);
                break;
            case maintenanceInfo:
                output.getMaintenanceInfo().setResultType("1");
                output.getMaintenanceInfo().setDetailCode("");
                output.getMaintenanceInfo().setDisplayDataFlg("0");
                break;
            case banner1:
            case banner2:
                banner1 = new Banner();
                banner2 = new Banner();
                banner1.setResultType("1");
                banner1.setDetailCode("");
                banner1.setDisplayDataFlg("0");
                banner2.setResultType("1");
                banner2.setDetailCode("");
                banner2.setDisplayDataFlg("0");
                output.setBanner1(banner1);
                output.setBanner2(banner2);
                break;
            default:
                break;
        }
        // Later errors are dropped, so the end-of-load dialog always shows the first failure.
        if (this.firstError == null) {
            this.firstError = errors;
        }
        processStep(stepIndex + 1);
    }

    /**
     * Decides what the WebView shows for a part link: returns 0 when nothing needs loading and 1
     * when a load was posted to the UI thread. A url query parameter takes priority; without one
     * the configured top page is used.
     */
    public int resolveUri(Uri uri) {
        final String targetUrl = uri.getQueryParameter("url");
        final String headerDisplay = uri.getQueryParameter("headerDisplay");
        final String activityUrl = ((TopActivity) activity).currentUrl;

        if (InputValidator.isNotEmpty(targetUrl)) {
            // Containment, not equality: if the current activity URL already includes the target,
            // nothing is loaded.
            if (activityUrl.contains(targetUrl)) {
                return 0;
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A progress message is shown only when the progress dialog is not already
                        // visible.
                        if (!activity.progressDialog.isShowing()){
                            activity.showNullMessage();
                        }
                        ((TopActivity) activity).partLinkUrl = targetUrl;
                        // The headerDisplay parameter is joined with "&" when the target already
                        // has a query and "?" otherwise; for example target a?b=1 with
                        // headerDisplay 0 gives a?b=1&headerDisplay=0. A missing headerDisplay in
                        // the uri is appended as the text null.
                        StringBuilder builder = new StringBuilder();
                        builder = builder.append(targetUrl);
                        if (targetUrl.contains("?")) {
                            builder.append("&");
                        } else {
                            builder.append("?");
                        }
                        builder =
                                builder.append("headerDisplay").append("=").append(headerDisplay);
                        webView.loadUrl(builder.toString());
                    }
                });
                return 1;
            }
        } else {
            final WebContentPartTopPage topPage = AppSettings.getInstance().getWebContentPartSetting().getTopPage();
            final String url = topPage.getUrl();
            if (InputValidator.isNotEmpty(url)) {
                // The top page is skipped only when no part link is pending and the current URL
                // already contains it; a pending partLinkUrl forces a reload even while on the top
                // page.
                if (TextUtils.isEmpty(((TopActivity) activity).partLinkUrl) && activityUrl.contains(url)) {
                    return 0;
                } else {
                    // The load is posted to the UI thread, while partLinkUrl is cleared right
                    // after posting on the calling thread, so a later call sees no pending link.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!activity.progressDialog.isShowing()){
                                activity.showNullMessage();
                            }
                            StringBuilder builder = new StringBuilder();
                            builder = builder.append(url);
                            // The same "?" or "&" rule as for a target url applies, using the top
                            // page's own headerDisplay setting.
                            if (url.contains("?")) {
                                builder.append("&");
                            } else {
                                builder.append("?");
                            }
                            builder = builder.append("headerDisplay")
                                    .append("=").append(topPage.getHeaderDisplay());
                            webView.loadUrl(builder.toString());
                        }
                    });
                    ((TopActivity) activity).partLinkUrl = "";
                    return 1;
                }
            }
        }
        // Reached when there is no target url and no configured top page url, or the target is
        // already showing; nothing is loaded.
        return 0;
    }
}
