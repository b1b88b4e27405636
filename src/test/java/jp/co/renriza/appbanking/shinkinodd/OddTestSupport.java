package jp.co.renriza.appbanking.shinkinodd;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import java.util.HashMap;

import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.VariousApplyMemory;
import jp.co.renriza.appbanking.shinkinabk.base.BaseActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinmul.apply2.ApplyStore;
import jp.co.renriza.appbanking.shinkinmul.request.AddMultiApplyInfoRequest;
import jp.co.renriza.appbanking.shinkinmul.view.MulVariousApplyEulaActivity;
import jp.co.renriza.appbanking.shinkinodd.apply.ApplyInfo;
import jp.co.renriza.appbanking.shinkinodd.d.OddRegisterNavigator;
import jp.co.renriza.appbanking.shinkinodd.entity.MultiRegisterODDResult;
import jp.co.renriza.appbanking.shinkinodd.entity.ODDMultiRegisterParams;
import jp.co.renriza.appbanking.shinkinodd.inputconfirm.CusInputConfirmPresenter;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;

/**
 * The due-diligence module's hooks as SBApplication.initOddModule sets them. The app's screens that are
 * not in the build yet are started by class name; the presenter's two result methods are called by the
 * names the module has (SBApplication names them showRequestError and handleMultiRegisterResult).
 */
public final class OddTestSupport {

    public static final String APP = "jp.co.renriza.appbanking.shinkin.android.ui.";

    private OddTestSupport() {
    }

    public static void hookUp(Context context) {
        ApplicationSession session = ApplicationSession.getInstance();
        session.setReady(true);
        final CusInputConfirmPresenter presenter = new CusInputConfirmPresenter();
        session.setCustomer(presenter);
        final String title = "#" + TextFormatter.getHexColor(context, R.color.theme_color);
        session.setApplyContent(new OddRegisterNavigator() {
            @Override
            public void loadWebPage(WebView webView, String url) {
                webView.evaluateJavascript(url, null);
            }

            @Override
            public void goToScreen(BaseActivity activity, String screenId) {
                Intent intent = new Intent().setClassName(activity, APP + "req.activity.UIManagerActivity");
                intent.putExtra("uiManagerUrl", screenId);
                activity.startActivity(intent);
            }

            @Override
            public String getTitle() {
                return title;
            }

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
                Intent intent = new Intent().setClassName(activity, APP + "com.activity.TopActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            }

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
                final HashMap<String, String> headers = new HashMap<>();
                headers.put("applyType", params.getApplyType());
                headers.put("needOperation", params.getNeedOperation());
                headers.put("unityCustNo", params.getUnityCustNo());
                headers.put("jinkakuCd", params.getJinkakuCd());
                headers.put("changeItemNumber", params.getChangeItemNumber());
                try {
                    for (int i = 1; i <= 100; i++) {
                        headers.put("applyContent" + i, (String) params.getOddApplyContents().getClass()
                                .getMethod("getApplyContent" + i).invoke(params.getOddApplyContents()));
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                ((BaseAppActivity) activity).showNullMessage();
                new AddMultiApplyInfoRequest(id -> headers, null).execute(activity,
                        new ApiResponseHandler<MultiRegisterODDResult>(activity) {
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
                        });
            }

            @Override
            public void showCompleteScreen(BaseActivity activity) {
                ApplyInfo.getInstance().clearAll();
                // With the flag "1" the app first looks the notice address up (its request 044, which the
                // stand-in doesn't serve yet) and confirms it in shinkinma's MailAddressDialog.
                if (!"1".equals(ApplyStore.getInstance().getMailAddressReceiverConfirmFlag())) {
                    activity.startActivity(new Intent(activity, MulVariousApplyEulaActivity.class));
                }
            }

            @Override
            public void showRegisterError(BaseActivity activity) {
                activity.startActivity(new Intent().setClassName(activity, APP + "req.activity.VariousApplyEulaActivity"));
            }
        });
    }
}
