/*
 * Bootstraps the app process: onCreate wires each feature module's singleton session (AppState,
 * TransactionFlowState, SessionManager, RavSession, the mul SessionManager, ApplicationSession,
 * LossReportSession) with anonymous callbacks that open this app's screens. It then sets a
 * StrictMode VM policy, loads AppSettings and starts Popinfo push. A lifecycle callback keeps the
 * static activityStack in creation order and counts started activities, and from both it decides
 * when to restart at StartingActivity or jump to the top screen. The public helpers search or
 * finish entries of that same stack. The registered callbacks read appContext and session only
 * when invoked, and onCreate assigns both after the init calls.
 */
package jp.co.renriza.appbanking.shinkin.android.application;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.entity.ArrayEntity;
import jp.co.renriza.appbanking.shinkin.android.entity.Mail;
import jp.co.renriza.appbanking.shinkin.android.popinfo.SBPopinfoPopup;
import jp.co.renriza.appbanking.shinkin.android.ui.abk.activity.APIOcclusionActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.ServerAuthActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.InitActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MainActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MigrateActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.PushSettingActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.StartingActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.TopActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.cou.activity.CouponActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.not.activity.InOutPushPopupActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AgreementActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AgreementConfirmActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.MailAddressRegistActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.UIManagerActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.VariousApplyEulaActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.wpb.activity.PassbookItemListActivity;
import jp.co.renriza.appbanking.shinkin.android.session.AccountInfo2;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.session.MailAuthPresenter;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.VariousApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.request.GetMailAddressRequest;
import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.base.BaseActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseFragment;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.common.constant.SystemModel;
import jp.co.renriza.appbanking.shinkinabk.common.context.AppContextHolder;
import jp.co.renriza.appbanking.shinkinabk.common.navigation.Navigator;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.report.Reporter;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinlt.LossReportSession;
import jp.co.renriza.appbanking.shinkinlt.contract.AccountListSource;
import jp.co.renriza.appbanking.shinkinlt.lossreport.AccountSelectScreen;
import jp.co.renriza.appbanking.shinkinlt.view.LtAccountSelectActivity;
import jp.co.renriza.appbanking.shinkinma.SessionManager;
import jp.co.renriza.appbanking.shinkinma.listener.ActivityListener;
import jp.co.renriza.appbanking.shinkinma.listener.ResendPolicy;
import jp.co.renriza.appbanking.shinkinma.mail.dialog.MailAddressDialog;
import jp.co.renriza.appbanking.shinkinmul.apply.VariousApplySelectPresenter;
import jp.co.renriza.appbanking.shinkinmul.apply2.ApplyStore;
import jp.co.renriza.appbanking.shinkinmul.callback.WebCallback;
import jp.co.renriza.appbanking.shinkinmul.request.AddMultiApplyInfoRequest;
import jp.co.renriza.appbanking.shinkinmul.view.MulVariousApplyEulaActivity;
import jp.co.renriza.appbanking.shinkinmul.view.MulVariousApplySelectActivity;
import jp.co.renriza.appbanking.shinkinodd.ApplicationSession;
import jp.co.renriza.appbanking.shinkinodd.apply.ApplyInfo;
import jp.co.renriza.appbanking.shinkinodd.callback.OddRegisterNavigator;
import jp.co.renriza.appbanking.shinkinodd.entity.MultiRegisterODDResult;
import jp.co.renriza.appbanking.shinkinodd.entity.ODDMultiRegisterParams;
import jp.co.renriza.appbanking.shinkinodd.inputconfirm.CusInputConfirmPresenter;
import jp.co.renriza.appbanking.shinkinrav.callback.ImageProvider;
import jp.co.renriza.appbanking.shinkinrav.callback.RetainedAssetsListener;
import jp.co.renriza.appbanking.shinkinrav.core.RavSession;
import jp.co.renriza.appbanking.shinkintc.TransactionFlowState;
import jp.co.renriza.appbanking.shinkintc.listener.ActivityCallback;
import jp.co.renriza.appbanking.shinkintc.listener.MessageCallback;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;
import jp.co.okashin.appbanking.R;
import jp.quavalor.popinfo.sdk.Popinfo;
import jp.quavalor.popinfo.sdk.PopinfoApplication;
import jp.quavalor.popinfo.sdk.PopinfoList;
import jp.quavalor.popinfo.sdk.PopinfoMessageView;
import jp.quavalor.popinfo.sdk.PopinfoSettings;
import jp.quavalor.popinfo.sdk.baseui.PopinfoNotificationDispatcher;

public class SBApplication extends PopinfoApplication {
    /**
     * Every activity created and not yet destroyed, in creation order, so the last entry is the
     * newest. It stays null until the first onActivityCreated, and helpers that copy or iterate it
     * without a null check need that call to have happened. Being static, it is shared across the
     * whole process.
     */
    private static ArrayList<Activity> activityStack;

    /**
     * Counts onActivityStarted calls minus onActivityStopped calls, leaving out SBPopinfoPopup.
     * Zero means no counted activity is started, which the lifecycle callbacks treat as the app
     * being in the background.
     */
    private static int startedActivityCount = 0;
    /**
     * Set when a PopinfoMessageView is created while nothing is started, or while
     * popinfoPopupShown is up. onActivityStarted consumes it when it opens the top screen and then
     * resets it.
     */
    private boolean popinfoPending = false;
    /**
     * True from an SBPopinfoPopup start until the next stop of any activity; that stop clears the
     * flag instead of decrementing startedActivityCount.
     */
    private boolean popinfoPopupShown = false;

    /**
     * Assigned in onCreate from getApplicationContext. The module callbacks read it only when
     * called, so they rely on onCreate having run.
     */
    public static Context appContext;

    /**
     * Holds the AppSettings instance assigned in onCreate after the init methods run; the
     * callbacks they register read it lazily.
     */
    private AppSettings session = null;

    /**
     * Registers the RAV module's callbacks: an ImageProvider supplying the colour string and
     * navigation logo, and a RetainedAssetsListener that decides whether the reporting activity
     * stays open.
     */
    private void setupRavNavigation() {
        RavSession.getInstance().setRequestHandler(new ImageProvider() {

            @Override
            public String getTitle() {
                // TextFormatter gives the theme colour as hex and "#" is prefixed. The same string
                // is built again in initTcAndMail, initMulModule and initOddModule.
                String themeColor = TextFormatter.getHexColor(getApplicationContext(), R.color.theme_color);
                return StringUtils.concat("#", themeColor);
            }

            @Override
            public Bitmap getBitmap() {
                // The logo is decoded from appContext's resources on each call and no bitmap is
                // cached, so this needs onCreate to have set appContext.
                return BitmapFactory.decodeResource(appContext.getResources(), R.drawable.navi_logo);
            }
        });
        RavSession.getInstance().setFilterData(new RetainedAssetsListener() {
            @Override
            public void handleResult(CheckResult checkResult, Activity activity, boolean z) {
                // A false flag finishes the activity passed in; true leaves it open.
                if (!z) {
                    activity.finish();
                }
            }

        });
    }

    /**
     * Configures the transaction module's TransactionFlowState with a colour code, a navigation
     * handler and a message handler. It then gives the mail module's SessionManager a ResendPolicy
     * and a MailAuthPresenter.
     */
    private void initTcAndMail() {
        TransactionFlowState transactionFlowState = TransactionFlowState.getInstance();
        // Computed once here and captured by the ResendPolicy below, whose getUserId returns this
        // same string.
        final String rawCode = StringUtils.concat("#", TextFormatter.getHexColor(getApplicationContext(), R.color.theme_color));
        transactionFlowState.setRawCode(rawCode);
        transactionFlowState.setHandler(new ActivityCallback() {
            @Override
            public void onNext(Activity activity, String activityName) {
                Intent intent = new Intent(activity, AgreementActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onBack(Activity activity) {
                // Several callbacks route back to the top screen through
                // PopinfoHelper.openTopActivity: this onBack, the mul onSetup, the ODD
                // showConfirmScreen and LtAccountCallback.attach.
                PopinfoHelper.openTopActivity(activity);
            }

            @Override
            public void onCancel() {
                // Activities whose simple class name appears in TransactionFlowState's list are
                // removed from activityStack at once and finished. Iterating a copy keeps those
                // removals from breaking the loop with ConcurrentModificationException, and the
                // later onActivityDestroyed removal finds nothing left to remove.
                List<String> tcAcitivityNames = TransactionFlowState.getInstance().getActivityNames();
                ArrayList<Activity> copyList = new ArrayList<>();
                copyList.addAll(activityStack);
                for (Activity activity : copyList) {
                    if (tcAcitivityNames.contains(activity.getClass().getSimpleName())) {
                        activityStack.remove(activity);
                        activity.finish();
                    }
                }
            }

            @Override
            public void onError(Activity activity, String activityName) {
                Intent intent = new Intent(activity, PassbookItemListActivity.class);
                // The calling screen's name travels to PassbookItemListActivity as the
                // FromActivityId extra.
                intent.putExtra("FromActivityId", activityName);
                activity.startActivity(intent);
            }
        });
        transactionFlowState.setScreen(new MessageCallback() {
            @Override
            public void onSuccess(String currentMessage) {
                // Each message callback writes one field of the AccountInfo2 singleton: success
                // sets the branch number, warning the account number and failure the account code,
                // while dismiss clears it.
                AccountInfo2 accountInfo = AccountInfo2.getInstance();
                accountInfo.setBranchNumber(currentMessage);
            }

            @Override
            public void onWarning(String currentMessage) {
                AccountInfo2 accountInfo = AccountInfo2.getInstance();
                accountInfo.setAccountNumber(currentMessage);
            }

            @Override
            public void onDismiss() {
                AccountInfo2 accountInfo = AccountInfo2.getInstance();
                accountInfo.clear();
            }

            @Override
            public void onFailure(String currentMessage) {
                AccountInfo2 accountInfo = AccountInfo2.getInstance();
                accountInfo.setAccountCode(currentMessage);
            }
        });

        // The mail module reads its resend rules through this ResendPolicy: user id, sender
        // address, maximum resend count and resend interval in seconds.
        SessionManager.getInstance().setSettingsData(new ResendPolicy() {
            @Override
            public String getUserId() {
                return rawCode;
            }

            @Override
            public String getMailAddress() {
                // Read from the session field at call time, so this works only after onCreate has
                // assigned session.
                return session.getSenderMailAddress();
            }

            @Override
            public int getMaxResendCount() {
                // Both limits come from integer resources read on every call rather than cached
                // values.
                return appContext.getResources().getInteger(R.integer.mail_auth_code_send_limit_count);
            }

            @Override
            public int getResendIntervalSeconds() {
                return appContext.getResources().getInteger(R.integer.mail_auth_code_send_limit_seconds);
            }
        });
        SessionManager.getInstance().setSummaryData(new MailAuthPresenter());
    }

    /**
     * Fills the base module's AppState singleton. AppSettings serves as both card info and session
     * store, and fixed values and resources fill the remaining settings. A Navigator and a
     * Reporter send base-module events to this app's screens and to screen tracking.
     */
    private void initAbk() {
        AppState appState = AppState.getInstance();
        appState.setCardInfo(AppSettings.getInstance2());
        appState.setSessionStore(AppSettings.getInstance2());
        // The API base URL is a setting (system property bank.api.base), so that runs and tests can
        // point it at a stand-in server on this machine.
        appState.setTitle(System.getProperty("bank.api.base", "https://www.service.example/api_base/api"));
        appState.setLoggedIn(false);
        appState.setLoginId("www.service.example");
        appState.setLocked(true);
        appState.setBranchInfo(SystemModel.systemModel_1st);
        appState.setRequestId("1.4.3");
        appState.setSessionId("1552");
        appState.setResultCode(R.drawable.app_logo);
        // The app id comes from the user_agent_prefix string resource.
        appState.setAppId(getApplicationContext().getString(R.string.user_agent_prefix));
        // The two menu list getters read string array resources on every call. startScreen and
        // clear hand off to finishActivitiesExceptTop and finishAllActivities further down.
        appState.setServiceInfo(new Navigator() {
            @Override
            public List<String> getMenuTitles() {
                return Arrays.asList(appContext.getResources()
                        .getStringArray(R.array.need_init_btn_message_code_list));
            }

            @Override
            public Intent createIntent(Context context) {
                return new Intent(context, ServerAuthActivity.class);
            }

            @Override
            public void startScreen(Context context) {
                // Closes every tracked screen except TopActivity, whose open popup dialog is
                // dismissed instead.
                finishActivitiesExceptTop();
            }

            @Override
            public List<String> getSubTitles() {
                return Arrays.asList(appContext.getResources()
                        .getStringArray(R.array.need_init_btn_detail_code_list));
            }

            @Override
            public void showDialog(BaseActivity activity, boolean b) {
                // The boolean passes through unchanged to InitActivity as
                // isFromInitBtnErrorDialog.
                Intent intent = new Intent(activity, InitActivity.class);
                intent.putExtra("isFromInitBtnErrorDialog", b);
                activity.startActivity(intent);
            }

            @Override
            public void clear() {
                finishAllActivities();
            }

            @Override
            public void handleResult(BaseActivity activity, CheckResult checkResult) {
                // The occlusion screen receives the CheckResult's message text, code and
                // identifier as extras. REORDER_TO_FRONT brings an existing APIOcclusionActivity
                // in the task forward instead of stacking a new one, and NO_ANIMATION suppresses
                // the transition.
                Intent intent = new Intent(activity, APIOcclusionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("occlusionErrorMessage", checkResult.getMessage().getMessageContent());
                intent.putExtra("occlusionErrorCode", checkResult.getCode());
                intent.putExtra("occlusionSourceApiId", checkResult.getIdentifier());
                // occlusionSourcePage is added only when the caller is a TopActivity; every other
                // caller sends no such extra.
                if (activity instanceof TopActivity) {
                    intent.putExtra("occlusionSourcePage", "topActivity");
                }
                activity.startActivity(intent);
            }

            @Override
            public List<String> getDescriptions() {
                return ArrayEntity.getCryptoArray();
            }

            @Override
            public Intent createSettingsIntent(Context context) {
                return new Intent(context, StartingActivity.class);
            }

            @Override
            public void bindFragment(BaseFragment baseFragment) {
                // No-op
            }

            @Override
            public void handleLogin(BaseActivity activity) {
                // No-op
            }
        });

        // Screen reporting is delegated to ScreenNames: report records a screen load and describe
        // maps a class to its screen name.
        appState.setCheckInfo(new Reporter() {
            @Override
            public void report(Context context, String screenName) {
                ScreenNames.trackScreenLoad(context, screenName);
            }

            @Override
            public String describe(Class clazz) {
                return ScreenNames.screenNameOf(clazz);
            }
        });
    }


    /**
     * Reports whether any tracked activity is something other than a popup, a Popinfo internal
     * screen or MigrateActivity. It copies the stack, removes those kinds from the copy while
     * iterating the original, and tests what remains. Example: [PopinfoMessageView, TopActivity]
     * leaves [TopActivity] and returns true. [SBPopinfoPopup] alone, an empty stack or a null
     * stack each return false.
     */
    public static boolean hasNonPopupActivity() {
        if (activityStack != null) {
            List<Activity> nonPopupActivityStack = new ArrayList<>();
            nonPopupActivityStack.addAll(activityStack);
            for (Activity activity : activityStack) {
                if (activity instanceof SBPopinfoPopup || activity instanceof InOutPushPopupActivity  //ポップアップ
                        || activity instanceof PopinfoList || activity instanceof PopinfoMessageView || activity instanceof PopinfoNotificationDispatcher //Popinfo内部アクティティ
                        || activity instanceof MigrateActivity) {
                    nonPopupActivityStack.remove(activity);
                }
            }
            return nonPopupActivityStack.size() > 0;
        }
        return false;
    }

    /**
     * Scans a copy of the stack and tolerates a null stack. It returns true when at least one
     * MainActivity, or subclass, is tracked; later matches do not change the result.
     */
    private boolean hasMainActivity() {
        ArrayList<Activity> currentStack = new ArrayList<>();
        if (activityStack != null) currentStack.addAll(activityStack);
        boolean hasMainActivity = false;
        for (Activity activity : currentStack) {
            if (activity instanceof MainActivity) {
                hasMainActivity = true;
            }
        }
        return hasMainActivity;
    }

    /**
     * Wires the loss report module. One AccountSelectScreen instance is shared by
     * LossReportSession and LtAccountCallback, so the account list fetched in
     * LtAccountCallback.detach refreshes the same screen that is registered with the session.
     */
    private void initLtAccount() {
        final AccountSelectScreen accountSelectScreen = new AccountSelectScreen();
        LossReportSession session = LossReportSession.getInstance();
        session.setAccountSelectScreen(accountSelectScreen);

        session.setNavigator(new LtAccountCallback(this, accountSelectScreen));

        // Every getter reads AppSettings' account info list at call time; AccountListCallback
        // fills that list with the main account first. Only getCount checks for a null list and
        // returns 0 then. The index getters need 0 <= index < getCount(), or List.get throws.
        session.setAccountList(new AccountListSource() {
            @Override
            public String getBranchNumber(int index) {
                return AppSettings.getInstance2().getAccountInfoList().get(index).getBranchNumber();
            }

            @Override
            public String getAccountKind(int index) {
                // Fields map as follows: getAccountKind returns the entry's account name,
                // getBankName its branch name, getAccountDetail its account code and getUserName
                // its customer kana name.
                return AppSettings.getInstance2().getAccountInfoList().get(index).getAccountName();
            }

            @Override
            public String getBankName(int index) {
                return AppSettings.getInstance2().getAccountInfoList().get(index).getBranchName();
            }

            @Override
            public String getAccountDetail(int index) {
                return AppSettings.getInstance2().getAccountInfoList().get(index).getAccountCd();
            }

            @Override
            public String getUserName(int index) {
                return AppSettings.getInstance2().getAccountInfoList().get(index).getCustomerKanaName();
            }

            @Override
            public int getCount() {
                int count = 0;
                if (AppSettings.getInstance2().getAccountInfoList() != null) {
                    count = AppSettings.getInstance2().getAccountInfoList().size();
                }
                return count;
            }

            @Override
            public String getAccountNumber(int index) {
                return AppSettings.getInstance2().getAccountInfoList().get(index).getAccountNumber();
            }
        });
    }


    /**
     * Wires the mul module's SessionManager: it marks the session active and installs one
     * VariousApplySelectPresenter. It also registers a WebCallback whose methods open app screens,
     * check the activity stack and fetch the mail address for that presenter.
     */
    private void initMulModule() {
        jp.co.renriza.appbanking.shinkinmul.SessionManager session = jp.co.renriza.appbanking.shinkinmul.SessionManager.getInstance();
        session.setSessionActive(true);
        final VariousApplySelectPresenter presenter = new VariousApplySelectPresenter();
        session.setServiceData(presenter);
        session.setLoginInfo(new WebCallback() {
            @Override
            public void bindWebView(final WebView webView, final String url) {
                PopinfoHelper.loadJavascript(webView, url);
            }

            @Override
            public void onSetup(BaseAppActivity activity) {
                PopinfoHelper.openTopActivity(activity);
            }

            @Override
            public String getScreenName() {
                return StringUtils.concat("#", TextFormatter.getHexColor(getApplicationContext(), R.color.theme_color));
            }

            @Override
            public void showDialog(BaseAppActivity activity, int requestCode, boolean needPassword) {
                // needPassword travels as the isPasswordNeedInputFlag extra, and
                // startActivityForResult returns ServerAuthActivity's result to the caller under
                // requestCode.
                Intent intent = new Intent(activity, ServerAuthActivity.class);
                intent.putExtra("isPasswordNeedInputFlag", needPassword);
                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            public boolean isValidUrl(String actvityId) {
                // The id is compared with the simple class names of tracked activities through
                // hasActivityNamed. It is true only while an activity of that name is still alive.
                return hasActivityNamed(actvityId);
            }

            @Override
            public void onEnter(BaseAppActivity activity) {
                Intent intent = new Intent(activity, MulVariousApplySelectActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing MulVariousApplySelectActivity and
                // finishes the screens above it, instead of starting another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            }

            @Override
            public void onLeave(BaseAppActivity activity) {
                Intent intent = new Intent(activity, MailAddressRegistActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onFinish(final BaseAppActivity activity) {
                // The mail address request sends only a userId header, read from the session field
                // when the request builds its headers.
                HeaderProvider headerProvider = new HeaderProvider() {
                    @Override
                    public HashMap<String, String> getHeaders(String requestId) {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("userId", SBApplication.this.session.getUserId());
                        return headers;
                    }
                };
                RequestExecutor getMailAddressRequest = new GetMailAddressRequest(headerProvider);
                // On success the address is stored in ApplyStore before the presenter's confirm
                // dialog opens. An error goes to the same presenter that was registered as service
                // data.
                ApiResponseHandler<Mail> getMailResponseHandler = new ApiResponseHandler<Mail>(activity) {
                    @Override
                    public void onError(CheckResult result, String identifier) {
                        presenter.showErrorDialog(result);
                    }

                    @Override
                    public void onSuccess(Mail response) {
                        ApplyStore.getInstance().setSendMailAddress(response.getMail());
                        presenter.showConfirmDialog();
                    }
                };
                getMailAddressRequest.execute(activity, getMailResponseHandler);
            }

            @Override
            public void onResume(BaseAppActivity activity) {
                // onResume starts LtAccountSelectActivity; it does nothing to the caller itself.
                Intent intent = new Intent(activity, LtAccountSelectActivity.class);
                activity.startActivity(intent);
            }

        });
    }

    /**
     * Wires the ODD module's ApplicationSession with one CusInputConfirmPresenter and an
     * OddRegisterNavigator. The navigator stores apply data, sends the multi-register request and
     * picks the completion path.
     */
    private void initOddModule() {
        ApplicationSession session = ApplicationSession.getInstance();
        session.setReady(true);
        final CusInputConfirmPresenter presenter = new CusInputConfirmPresenter();
        session.setCustomer(presenter);
        session.setApplyContent(new OddRegisterNavigator() {
            @Override
            public void loadWebPage(WebView webView, String url) {
                PopinfoHelper.loadJavascript(webView, url);
            }

            @Override
            public void goToScreen(BaseActivity activity, String screenId) {
                // The screen id travels to UIManagerActivity as the uiManagerUrl extra.
                Intent intent = new Intent(activity, UIManagerActivity.class);
                intent.putExtra("uiManagerUrl", screenId);
                activity.startActivity(intent);
            }

            @Override
            public String getTitle() {
                return StringUtils.concat("#", TextFormatter.getHexColor(getApplicationContext(), R.color.theme_color));
            }

            // These ApplyStore values are read back elsewhere. Apply type and name feed
            // LtAccountCallback's button label and title, and the confirm flag decides whether
            // showCompleteScreen checks the mail address.
            @Override
            public void saveAddressInfo(String type, String name, String eulaUrl, String flag) {
                ApplyStore store = ApplyStore.getInstance();
                store.setApplyType(type);
                store.setApplyName(name);
                store.setEulaUrl(eulaUrl);
                store.setMailAddressReceiverConfirmFlag(flag);
            }

            @Override
            public void showConfirmScreen(BaseActivity activity) {
                PopinfoHelper.openTopActivity(activity);
            }

            // The third argument is stored as the customer number, and the apply flag is always
            // set to "1". Apply key and code are the fallbacks LtAccountCallback uses when
            // ApplyStore's values are empty.
            @Override
            public void saveCustomerInfo(String applyKey, String applyCode, String flag) {
                VariousApplyMemory memory = VariousApplyMemory.getInstance();
                memory.setApplyKey(applyKey);
                memory.setApplyCode(applyCode);
                memory.setCustomerNumber(flag);
                memory.setApplyFlag("1");
            }

            @Override
            public void startMultiRegister(final BaseActivity activity, final ODDMultiRegisterParams params) {
                // Builds 105 headers: five from the params themselves, plus applyContent1 to
                // applyContent100 from getOddApplyContents. HashMap accepts null values, so a null
                // field is stored as a null header value.
                HeaderProvider headerProvider = new HeaderProvider() {
                    @Override
                    public HashMap<String, String> getHeaders(String identifier) {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("applyType", params.getApplyType());
                        headers.put("needOperation", params.getNeedOperation());
                        headers.put("unityCustNo", params.getUnityCustNo());
                        headers.put("jinkakuCd", params.getJinkakuCd());
                        headers.put("changeItemNumber", params.getChangeItemNumber());
                        headers.put("applyContent1", params.getOddApplyContents().getApplyContent1());
                        headers.put("applyContent2", params.getOddApplyContents().getApplyContent2());
                        headers.put("applyContent3", params.getOddApplyContents().getApplyContent3());
                        headers.put("applyContent4", params.getOddApplyContents().getApplyContent4());
                        headers.put("applyContent5", params.getOddApplyContents().getApplyContent5());
                        headers.put("applyContent6", params.getOddApplyContents().getApplyContent6());
                        headers.put("applyContent7", params.getOddApplyContents().getApplyContent7());
                        headers.put("applyContent8", params.getOddApplyContents().getApplyContent8());
                        headers.put("applyContent9", params.getOddApplyContents().getApplyContent9());
                        headers.put("applyContent10", params.getOddApplyContents().getApplyContent10());
                        headers.put("applyContent11", params.getOddApplyContents().getApplyContent11());
                        headers.put("applyContent12", params.getOddApplyContents().getApplyContent12());
                        headers.put("applyContent13", params.getOddApplyContents().getApplyContent13());
                        headers.put("applyContent14", params.getOddApplyContents().getApplyContent14());
                        headers.put("applyContent15", params.getOddApplyContents().getApplyContent15());
                        headers.put("applyContent16", params.getOddApplyContents().getApplyContent16());
                        headers.put("applyContent17", params.getOddApplyContents().getApplyContent17());
                        headers.put("applyContent18", params.getOddApplyContents().getApplyContent18());
                        headers.put("applyContent19", params.getOddApplyContents().getApplyContent19());
                        headers.put("applyContent20", params.getOddApplyContents().getApplyContent20());
                        headers.put("applyContent21", params.getOddApplyContents().getApplyContent21());
                        headers.put("applyContent22", params.getOddApplyContents().getApplyContent22());
                        headers.put("applyContent23", params.getOddApplyContents().getApplyContent23());
                        headers.put("applyContent24", params.getOddApplyContents().getApplyContent24());
                        headers.put("applyContent25", params.getOddApplyContents().getApplyContent25());
                        headers.put("applyContent26", params.getOddApplyContents().getApplyContent26());
                        headers.put("applyContent27", params.getOddApplyContents().getApplyContent27());
                        headers.put("applyContent28", params.getOddApplyContents().getApplyContent28());
                        headers.put("applyContent29", params.getOddApplyContents().getApplyContent29());
                        headers.put("applyContent30", params.getOddApplyContents().getApplyContent30());
                        headers.put("applyContent31", params.getOddApplyContents().getApplyContent31());
                        headers.put("applyContent32", params.getOddApplyContents().getApplyContent32());
                        headers.put("applyContent33", params.getOddApplyContents().getApplyContent33());
                        headers.put("applyContent34", params.getOddApplyContents().getApplyContent34());
                        headers.put("applyContent35", params.getOddApplyContents().getApplyContent35());
                        headers.put("applyContent36", params.getOddApplyContents().getApplyContent36());
                        headers.put("applyContent37", params.getOddApplyContents().getApplyContent37());
                        headers.put("applyContent38", params.getOddApplyContents().getApplyContent38());
                        headers.put("applyContent39", params.getOddApplyContents().getApplyContent39());
                        headers.put("applyContent40", params.getOddApplyContents().getApplyContent40());
                        headers.put("applyContent41", params.getOddApplyContents().getApplyContent41());
                        headers.put("applyContent42", params.getOddApplyContents().getApplyContent42());
                        headers.put("applyContent43", params.getOddApplyContents().getApplyContent43());
                        headers.put("applyContent44", params.getOddApplyContents().getApplyContent44());
                        headers.put("applyContent45", params.getOddApplyContents().getApplyContent45());
                        headers.put("applyContent46", params.getOddApplyContents().getApplyContent46());
                        headers.put("applyContent47", params.getOddApplyContents().getApplyContent47());
                        headers.put("applyContent48", params.getOddApplyContents().getApplyContent48());
                        headers.put("applyContent49", params.getOddApplyContents().getApplyContent49());
                        headers.put("applyContent50", params.getOddApplyContents().getApplyContent50());
                        headers.put("applyContent51", params.getOddApplyContents().getApplyContent51());
                        headers.put("applyContent52", params.getOddApplyContents().getApplyContent52());
                        headers.put("applyContent53", params.getOddApplyContents().getApplyContent53());
                        headers.put("applyContent54", params.getOddApplyContents().getApplyContent54());
                        headers.put("applyContent55", params.getOddApplyContents().getApplyContent55());
                        headers.put("applyContent56", params.getOddApplyContents().getApplyContent56());
                        headers.put("applyContent57", params.getOddApplyContents().getApplyContent57());
                        headers.put("applyContent58", params.getOddApplyContents().getApplyContent58());
                        headers.put("applyContent59", params.getOddApplyContents().getApplyContent59());
                        headers.put("applyContent60", params.getOddApplyContents().getApplyContent60());
                        headers.put("applyContent61", params.getOddApplyContents().getApplyContent61());
                        headers.put("applyContent62", params.getOddApplyContents().getApplyContent62());
                        headers.put("applyContent63", params.getOddApplyContents().getApplyContent63());
                        headers.put("applyContent64", params.getOddApplyContents().getApplyContent64());
                        headers.put("applyContent65", params.getOddApplyContents().getApplyContent65());
                        headers.put("applyContent66", params.getOddApplyContents().getApplyContent66());
                        headers.put("applyContent67", params.getOddApplyContents().getApplyContent67());
                        headers.put("applyContent68", params.getOddApplyContents().getApplyContent68());
                        headers.put("applyContent69", params.getOddApplyContents().getApplyContent69());
                        headers.put("applyContent70", params.getOddApplyContents().getApplyContent70());
                        headers.put("applyContent71", params.getOddApplyContents().getApplyContent71());
                        headers.put("applyContent72", params.getOddApplyContents().getApplyContent72());
                        headers.put("applyContent73", params.getOddApplyContents().getApplyContent73());
                        headers.put("applyContent74", params.getOddApplyContents().getApplyContent74());
                        headers.put("applyContent75", params.getOddApplyContents().getApplyContent75());
                        headers.put("applyContent76", params.getOddApplyContents().getApplyContent76());
                        headers.put("applyContent77", params.getOddApplyContents().getApplyContent77());
                        headers.put("applyContent78", params.getOddApplyContents().getApplyContent78());
                        headers.put("applyContent79", params.getOddApplyContents().getApplyContent79());
                        headers.put("applyContent80", params.getOddApplyContents().getApplyContent80());
                        headers.put("applyContent81", params.getOddApplyContents().getApplyContent81());
                        headers.put("applyContent82", params.getOddApplyContents().getApplyContent82());
                        headers.put("applyContent83", params.getOddApplyContents().getApplyContent83());
                        headers.put("applyContent84", params.getOddApplyContents().getApplyContent84());
                        headers.put("applyContent85", params.getOddApplyContents().getApplyContent85());
                        headers.put("applyContent86", params.getOddApplyContents().getApplyContent86());
                        headers.put("applyContent87", params.getOddApplyContents().getApplyContent87());
                        headers.put("applyContent88", params.getOddApplyContents().getApplyContent88());
                        headers.put("applyContent89", params.getOddApplyContents().getApplyContent89());
                        headers.put("applyContent90", params.getOddApplyContents().getApplyContent90());
                        headers.put("applyContent91", params.getOddApplyContents().getApplyContent91());
                        headers.put("applyContent92", params.getOddApplyContents().getApplyContent92());
                        headers.put("applyContent93", params.getOddApplyContents().getApplyContent93());
                        headers.put("applyContent94", params.getOddApplyContents().getApplyContent94());
                        headers.put("applyContent95", params.getOddApplyContents().getApplyContent95());
                        headers.put("applyContent96", params.getOddApplyContents().getApplyContent96());
                        headers.put("applyContent97", params.getOddApplyContents().getApplyContent97());
                        headers.put("applyContent98", params.getOddApplyContents().getApplyContent98());
                        headers.put("applyContent99", params.getOddApplyContents().getApplyContent99());
                        headers.put("applyContent100", params.getOddApplyContents().getApplyContent100());
                        return headers;
                    }
                };
                // The activity must be a BaseAppActivity for the casts here. showNullMessage is
                // called before the request, and each handler calls hideProgress before passing
                // the outcome to the presenter installed as customer.
                RequestExecutor multiRegisterRequest = new AddMultiApplyInfoRequest(headerProvider, null);
                ((BaseAppActivity) activity).showNullMessage();
                ApiResponseHandler<MultiRegisterODDResult> multiRegisterResponseHandler = new ApiResponseHandler<MultiRegisterODDResult>(activity) {
                    @Override
                    public void onError(CheckResult result, String identifier) {
                        ((BaseAppActivity) activity).hideProgress();
                        presenter.showCheckResult(result, identifier);
                    }

                    @Override
                    public void onSuccess(MultiRegisterODDResult response) {
                        ((BaseAppActivity) activity).hideProgress();
                        presenter.handleRegisterResult(response);
                    }
                };
                multiRegisterRequest.execute(activity, multiRegisterResponseHandler);
            }

            @Override
            public void showCompleteScreen(final BaseActivity activity) {//登録完了画面を表示
                // ApplyInfo is cleared before either branch runs, so neither path below can read
                // the entered apply data.
                ApplyInfo.getInstance().clearAll();
                // Only the exact string "1" triggers the mail lookup. Any other value, including
                // null, opens MulVariousApplyEulaActivity directly.
                if ("1".equals(ApplyStore.getInstance().getMailAddressReceiverConfirmFlag())) {
                    HeaderProvider headerProvider = new HeaderProvider() {
                        @Override
                        public HashMap<String, String> getHeaders(String requestId) {
                            HashMap<String, String> headers = new HashMap<>();
                            headers.put("userId", SBApplication.this.session.getUserId());
                            return headers;
                        }
                    };
                    RequestExecutor getMailAddressRequest = new GetMailAddressRequest(headerProvider);
                    ((BaseAppActivity) activity).showNullMessage();
                    ApiResponseHandler<Mail> getMailResponseHandler = new ApiResponseHandler<Mail>(activity) {
                        @Override
                        public void onError(CheckResult result, String identifier) {
                            ((BaseAppActivity) activity).hideProgress();
                            // On error, the result dialog's button sends the user back to the top
                            // screen.
                            ClickGuardListener entranceDialogButton = new ClickGuardListener() {
                                @Override
                                public void onDoublePreventClick(View view) {
                                    PopinfoHelper.openTopActivity(activity);

                                }
                            };
                            AlertDialogHelper.showCheckResultWithListeners(activity, result, entranceDialogButton, null);
                        }

                        @Override
                        public void onSuccess(Mail response) {
                            ((BaseAppActivity) activity).hideProgress();
                            final String mail = response.getMail();
                            // An empty or null address shows a caution dialog. Confirm opens
                            // MailAddressRegistActivity with intentFromODDInputConfirmPage and no
                            // transition animation, and cancel returns to the top screen. Both
                            // first dismiss the shared AlertDialogHelper dialog.
                            if (TextUtils.isEmpty(mail)) {
                                //通知受信アドレス未登録の場合はエラーダイアログを表示。
                                Message messageBean = new Message();
                                messageBean.setMessageTitle("ご注意");
                                messageBean.setMessageContent(SBApplication.this.getString(R.string.E_A01_01_024));
                                ClickGuardListener confirm_button = new ClickGuardListener() {
                                    @Override
                                    public void onDoublePreventClick(View view) {
                                        AlertDialogHelper.getDialog().dismiss();
                                        Intent intent = new Intent(activity, MailAddressRegistActivity.class);
                                        intent.putExtra("intentFromODDInputConfirmPage", true);
                                        activity.startActivity(intent);
                                        activity.overridePendingTransition(0, 0);
                                    }
                                };
                                ClickGuardListener cancel_button = new ClickGuardListener() {
                                    @Override
                                    public void onDoublePreventClick(View view) {
                                        AlertDialogHelper.getDialog().dismiss();
                                        PopinfoHelper.openTopActivity(activity);
                                    }
                                };
                                AlertDialogHelper.showMessageWithButtons(activity, messageBean, confirm_button, cancel_button, true);
                            } else {
                                // 通知受信アドレス登録済みの場合は、アドレス変更確認ダイアログを表示。
                                MailAddressDialog dialog = new MailAddressDialog(activity, mail);
                                // The ActivityListener is registered on the mail SessionManager
                                // before the dialog is shown. Its onEnter stores the address in
                                // ApplyStore and opens the EULA screen, and its onExit opens
                                // address registration.
                                SessionManager mailSession = SessionManager.getInstance();
                                mailSession.setAccountData(new ActivityListener() {
                                    @Override
                                    public void onEnter(Activity activity) {
                                        ApplyStore.getInstance().setSendMailAddress(mail);
                                        Intent intent = new Intent(activity, MulVariousApplyEulaActivity.class);
                                        activity.startActivity(intent);
                                    }

                                    @Override
                                    public void onExit(Activity activity) {
                                        Intent intent = new Intent(activity, MailAddressRegistActivity.class);
                                        activity.startActivity(intent);
                                    }
                                });
                                dialog.show();
                            }
                        }
                    };
                    getMailAddressRequest.execute(activity, getMailResponseHandler);
                } else {
                    Intent intent = new Intent(activity, MulVariousApplyEulaActivity.class);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void showRegisterError(BaseActivity activity) {
                // A register error sends the user to VariousApplyEulaActivity rather than the mul
                // EULA screen used on completion.
                Intent multiRegisterIntent = new Intent(activity, VariousApplyEulaActivity.class);
                activity.startActivity(multiRegisterIntent);
            }
        });
    }

    /**
     * Finishes every tracked activity except TopActivity instances, whose popup dialog is
     * dismissed if showing; null entries are skipped. Entries stay in activityStack until
     * onActivityDestroyed removes them. Iterating a copy shields the loop from changes to the
     * stack, and a null stack makes addAll throw.
     */
    public void finishActivitiesExceptTop() {
        ArrayList<Activity> copyList = new ArrayList<>();
        copyList.addAll(activityStack);
        for (Activity activity : copyList) {
            if (activity == null) {
                continue;
            } else if (activity instanceof TopActivity) {
                TopActivity topActivity = (TopActivity) activity;
                Dialog dialog = topActivity.popupDialog;
                if (dialog != null && dialog.isShowing()) {
                    topActivity.popupDialog.dismiss();
                }
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Returns the position of the first activity whose simple class name matches. No match and a
     * null stack both give 0, the same value as a match at the bottom, so 0 alone does not show
     * that the screen exists.
     */
    public int indexOfActivity(String activityName) {
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                if (activityName.equals(activity.getClass().getSimpleName())) {
                    return activityStack.indexOf(activity);
                }
            }
        }
        return 0;
    }

    /**
     * Returns the newest tracked activity. It needs at least one live activity: an empty stack
     * makes get(-1) throw, and a null stack throws as well.
     */
    public Activity getCurrentActivity() {
        return activityStack.get(activityStack.size() - 1);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The module init calls only register callbacks. Those callbacks read appContext and
        // session later, and both are assigned further down this method.
        initAbk();// ABK初期化
        //tc,mail wrapperの設定
        initTcAndMail();
        //RAVの設定
        setupRavNavigation();
        //Mulの初期化
        initMulModule();
        //Oddの初期化
        initOddModule();
        //ltの初期化
        initLtAccount();

        // アプリ起動時のVMポリシー
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        builder.detectFileUriExposure();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // android 12以上の場合はビルダーに対してdetectUnsafeIntentLaunchを適用させる。
            builder.detectUnsafeIntentLaunch();
        }
        StrictMode.setVmPolicy(builder.build());
        //AppContextHolderにアプリケーションを渡す
        AppContextHolder.setContext(this);
        // The assignment inside the call sets the static appContext and passes the same context to
        // AppLogger in one step. The lifecycle callbacks below log through it.
        AppLogger.init(appContext = getApplicationContext());

        // AppSettings の初期化
        session = AppSettings.getInstance2();
        // initMemory has to run before Popinfo.setToken, which reads the device token from
        // AppSettings. The token is then handed to Popinfo before start is called.
        session.initMemory(appContext);

        // プッシュ通信開始
        Popinfo.setToken(this, session.getDeviceToken());
        Popinfo.start(appContext, true);

        //=====================以降、アプリ全体でActivityのライフサイクルをバインドするためのフラグ別ロジックを記述==================

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // Adds each created activity to activityStack and creates the list on first use,
            // unless the restart branch below returns first.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                //状態復元で生成され、セッションが無い場合は起動画面からやり直す
                if (savedInstanceState != null &&
                        !(activity instanceof StartingActivity) &&
                        TextUtils.isEmpty(AppSettings.getInstance2().getCsrfToken())) {
                    // NEW_TASK is needed because the start comes from the application context, and
                    // CLEAR_TASK empties the task so StartingActivity is alone. finishAffinity
                    // closes the restored screen, and the early return keeps it out of
                    // activityStack.
                    Intent intent = new Intent(appContext, StartingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    activity.finishAffinity();
                    return;
                }
                if (activityStack == null) {
                    activityStack = new ArrayList<>();
                }
                activityStack.add(activity);
                //ポップアップ起動時ステータスを保持する
                if ((activity instanceof PopinfoMessageView && startedActivityCount == 0) || popinfoPopupShown) {
                    popinfoPending = true;
                }

                AppLogger.info(appContext.getClass().toString(), "onActivityCreated " + activity + "----------onCreate----------");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The session flag is cleared on every start and set again only when the
                // top-screen intent is sent below.
                session.setSessionFlag(false);
                // バックグラウンドからの復帰時、またはPopinfo画面から起動されたときはトップ画面用のIntentで遷移する
                if (activity instanceof BaseActivity && ((BaseAppActivity) activity).isVisible
                        && startedActivityCount == 0 && AppSettings.getInstance2().getProhibitMigrationFlag() == 0
                        || popinfoPending && activity instanceof PopinfoList && startedActivityCount == 0
                        || popinfoPending && activity instanceof PopinfoMessageView && startedActivityCount == 0) {
                    // Because && binds before ||, three cases reach here, each needing
                    // startedActivityCount 0. They are a visible BaseActivity while the prohibit
                    // migration flag is 0, a PopinfoList while popinfoPending, or a
                    // PopinfoMessageView while popinfoPending. The cast assumes each such
                    // BaseActivity is also a BaseAppActivity.
                    session.setSessionFlag(true);
                    Intent intent = PopinfoHelper.createTopIntent(SBApplication.appContext);
                    SBApplication.this.startActivity(intent);
                    // Only the two Popinfo cases discard the in-app message, set the Popinfo flag
                    // and finish the Popinfo screen. A BaseActivity returning from the background
                    // is not finished here.
                    if (popinfoPending &&
                            (activity instanceof PopinfoList && startedActivityCount == 0
                                    || activity instanceof PopinfoMessageView && startedActivityCount == 0)) {
                        AppSettings.getInstance2().clearPopInfoInAppMsg();     // Popinfo受信情報破棄
                        session.setPopinfoFlag(true);
                        activity.finish();
                    }
                    // popinfoPending is reset whenever this branch runs, so another
                    // onActivityCreated must set it before a later Popinfo start takes this path
                    // again.
                    popinfoPending = false;
                }
                // Popinfoを開いたタイミングで既にメインアプリに戻っている状況の場合
                else if (hasMainActivity() && (activity instanceof PopinfoList || activity instanceof PopinfoMessageView || activity instanceof PopinfoSettings || activity instanceof CouponActivity) && startedActivityCount == 0) {
                    // Taken when a MainActivity is tracked and a Popinfo list, message, settings
                    // or coupon screen starts while nothing else is started. TopActivity is
                    // brought up with CLEAR_TOP and SINGLE_TOP, plus NEW_TASK because the start
                    // comes from the application context.
                    Intent checkMainIntent = new Intent(appContext, TopActivity.class);
                    checkMainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    checkMainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    checkMainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    SBApplication.this.startActivity(checkMainIntent);
                }

                //ポップインポップアップ起動時はカウンタを上げない（ON/OFFフラグを立てるのみ）
                if (activity instanceof SBPopinfoPopup) {
                    // Example: with one screen started (count 1), a popup's start only sets
                    // popinfoPopupShown. The next stop clears the flag without decrementing,
                    // leaving the count at 1.
                    popinfoPopupShown = true;
                } else {
                    startedActivityCount += 1;
                    // InOutPushPopupActivity is counted but does not set the app alive flag.
                    if (!(activity instanceof InOutPushPopupActivity)) {
                        session.setAppAliveFlg(true);
                    }
                }
                AppLogger.info(appContext.getClass().toString(), "onActivityStarted " + activity + "----------onStart----------");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AppLogger.info(appContext.getClass().toString(), "onActivityResumed " + activity + "----------onResumed----------");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                AppLogger.info(appContext.getClass().toString(), "onActivityPaused " + activity + "----------onPaused----------");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                //ポップインポップアップ停止時はカウンタを減らさない（ON/OFFフラグを立てるのみ）
                if (popinfoPopupShown) {
                    popinfoPopupShown = false;
                } else {
                    // A stop while popinfoPopupShown is set consumes the flag instead of
                    // decrementing, whichever activity stopped.
                    startedActivityCount -= 1;
                }
                // At 0 no counted activity is started, so the app alive flag is cleared. The next
                // start at 0 is the return-from-background case handled in onActivityStarted.
                if (startedActivityCount == 0) {
                    AppSettings.getInstance2().setAppAliveFlg(false);
                }
                AppLogger.info(appContext.getClass().toString(), "onActivityStopped " + activity + "----------onStopped----------");
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                AppLogger.info(appContext.getClass().toString(), "onActivitySaveInstanceState " + activity + "----------onSaveInstanceState----------");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activityStack != null) {
                    // Removing an activity that a finish helper already removed leaves the list
                    // unchanged.
                    activityStack.remove(activity);
                }
                AppLogger.info(appContext.getClass().toString(), "onActivityDestroyed " + activity + "----------onActivityDestroyed----------");
            }

        });
    }

    /**
     * ポップアップアクティビティを除く一番上のアクティビティを取得する.
     */
    public Activity getTopNonPopupActivity() {
        // Filters out SBPopinfoPopup, InOutPushPopupActivity and MigrateActivity. That is a
        // shorter list than hasNonPopupActivity uses, since that method also skips Popinfo's own
        // screens. Example: [TopActivity, MainActivity, SBPopinfoPopup] returns MainActivity. If
        // nothing remains get(-1) throws, and a null stack throws at addAll.
        List<Activity> nonPopupActivityStack = new ArrayList<>();
        nonPopupActivityStack.addAll(activityStack);
        for (Activity activity : activityStack) {
            if (activity instanceof SBPopinfoPopup || activity instanceof InOutPushPopupActivity || activity instanceof MigrateActivity) {
                nonPopupActivityStack.remove(activity);
            }
        }
        return nonPopupActivityStack.get(nonPopupActivityStack.size() - 1);
    }

    /**
     * Compares simple class names only, so any live instance of a class with that name matches;
     * the stack must not be null.
     */
    public boolean hasActivityNamed(String activityName) {
        for (Activity activity : activityStack) {
            if (activity.getClass().getSimpleName().equals(activityName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the context's simple class name with the newest activity left after filtering.
     * ServerAuthActivity is always skipped, and the five special classes are skipped only when the
     * context is a TopActivity. Example: stack [TopActivity, MainActivity, ServerAuthActivity]
     * with a TopActivity context filters to [TopActivity] and returns true. If the filter leaves
     * nothing, get(-1) throws.
     */
    public boolean isContextTopActivity(Context context) {
        String currentActivityClassName = context.getClass().getSimpleName();
        String topActivityClassName = "";
        ArrayList<Activity> currentActivityStack = new ArrayList<>();
        for (Activity activity : activityStack) {
            String tmpTopActivityClassName = activity.getClass().getSimpleName();
            if (ServerAuthActivity.class.getSimpleName().equals(tmpTopActivityClassName)) {
                //トップActivityを判定する時はServerAuthActivityは考慮しない
            } else if (currentActivityClassName.equals(TopActivity.class.getSimpleName()) &&
                    (PushSettingActivity.class.getSimpleName().equals(tmpTopActivityClassName) ||
                            MainActivity.class.getSimpleName().equals(tmpTopActivityClassName) ||
                            AgreementActivity.class.getSimpleName().equals(tmpTopActivityClassName) ||
                            AgreementConfirmActivity.class.getSimpleName().equals(tmpTopActivityClassName) ||
                            APIOcclusionActivity.class.getSimpleName().equals(tmpTopActivityClassName))) {//特殊ケースを考慮するとして（PushSettingActivity,MainActivity,AgreementActivity,AgreementConfirmActivity,APIOcclusionActivity）
            } else {
                //真のトップActivity
                currentActivityStack.add(activity);
            }
        }
        // Matching is by simple name, so a different instance of the same class still counts as
        // the top.
        topActivityClassName = currentActivityStack.get(currentActivityStack.size() - 1).getClass().getSimpleName();
        if (context.getClass().getSimpleName().equals(topActivityClassName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Selects activities whose package name contains the transaction module's package, so
     * subpackages match too. Each match is removed from activityStack at once and finished. Unlike
     * onCancel in initTcAndMail, which matches names from TransactionFlowState, this covers every
     * activity class in that package.
     */
    public void finishTcActivities() {
        ArrayList<Activity> copyList = new ArrayList<>();
        copyList.addAll(activityStack);
        for (Activity activity : copyList) {
            if (activity.getClass().getPackage().getName().contains("jp.co.renriza.appbanking.shinkintc")) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Removes every MainActivity, subclasses included, from activityStack before finishing it, so
     * hasMainActivity returns false straight afterwards.
     */
    public void finishMainActivities() {
        ArrayList<Activity> copyList = new ArrayList<>();
        copyList.addAll(activityStack);
        for (Activity activity : copyList) {
            if (activity instanceof MainActivity) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Finishes every non-null tracked activity but leaves each in activityStack until
     * onActivityDestroyed removes it. The Navigator's clear callback calls this.
     */
    public void finishAllActivities() {
        ArrayList<Activity> copyList = new ArrayList<>();
        copyList.addAll(activityStack);
        for (Activity activity : copyList) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

}
