/*
 * Shows the instruction screen that comes before identity verification and lets the user start the
 * flow or leave it. Start opens an external browser on a service URL built from the apply number
 * and API secret. Those values come straight from the shared VariousApplyMemory when the OCR flag
 * is "1". Otherwise they come from the JSON returned by one of two apply-registration requests,
 * chosen by the apply flag. initViews must run before initData and setupLayout: it sets applyInfo,
 * and initData finds the views that setupLayout wires, so calling them out of order would throw
 * NullPointerException.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.req.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.MultiApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.VariousApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.feature.apply.request.AddTempEkycMultiApplyRequest;
import jp.co.renriza.appbanking.shinkin.android.feature.apply.request.NoAuthAddTempEkycMultiApplyRequest;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.entity.ApplyContentInfo;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.okashin.appbanking.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a HeaderProvider, the screen supplies the header map through getHeaders; both request objects
 * are built with this activity.
 */
public class EkycInstructionActivity extends BaseAppActivity implements HeaderProvider {
    private LinearLayout stepImageLayout;// 画像
    private TextView titleText;// 画面タイトル
    private RelativeLayout closeButton;
    private Button startButton;// 開始ボタン
    private ImageView stepImage;// step image
    /**
     * Created in initViews and used by requestEkycInstruction when the apply flag is "1";
     * ocrService below is used for any other flag value.
     */
    private AddTempEkycMultiApplyRequest ekycService;
    private NoAuthAddTempEkycMultiApplyRequest ocrService;

    /**
     * Holds the VariousApplyMemory singleton, set in initViews; it stays null until then, so any
     * method reading it before initViews would throw.
     */
    private VariousApplyMemory applyInfo;


    /**
     * 申込フラグに応じて申込登録APIを呼び出す。
     */
    private void startEkycFlow() {
        // Writing the literal first makes a null flag fall through to the else branch instead of
        // throwing, so any value but "1", null included, uses the no-auth request.
        if ("1".equals(VariousApplyMemory.getInstance().getApplyFlag())) {
            requestEkycInstruction();
        } else {
            requestOcrInstruction();
        }
    }

    /**
     * ブラウザを起動（OCROnlyの場合）
     */
    private void openServiceUrlInBrowser() {
        // Unlike openServiceUrl, this path reads the apply number and secret from memory and makes
        // no API call, so both must already be stored; if null they are appended as the text
        // "null".
        String applyNumber = applyInfo.getApplyNumber();
        String apiSecret = applyInfo.getApiSecret();
        String serverUrl;
        // Only confirmation flags "2" and "3" choose a base URL. Any other value opens no browser.
        if ("2".equals(applyInfo.getConfirmationFlag())) {
            serverUrl = getResources().getString(R.string.ekyc_ocr_instruction_service_url);
        } else if ("3".equals(applyInfo.getConfirmationFlag())) {
            serverUrl = getResources().getString(R.string.ekyc_ocr_instruction_service_url_improve);
        } else {
            // 上記以外
            return;
        }
        // The separator depends on whether the base URL already has a query. Example: base
        // "svc?x=1" gives "svc?x=1&bankCd=1552&applyNumber=A&apiSecret=S&", and base "svc" gives
        // "svc?bankCd=1552&...".
        StringBuilder urlSb = new StringBuilder(serverUrl);
        if (serverUrl.contains("?")) {
            urlSb.append("&");
        } else {
            urlSb.append("?");
        }
        urlSb.append("bankCd=");
        urlSb.append("1552");
        urlSb.append("&");
        urlSb.append("applyNumber=");
        urlSb.append(applyNumber);
        urlSb.append("&");
        urlSb.append("apiSecret=");
        urlSb.append(apiSecret);
        // The query ends with this '&' and, unlike openServiceUrl, carries no confirmationType
        // parameter.
        urlSb.append("&");

        // ACTION_VIEW lets the system pick an app to view the URL, so the flow leaves this app at
        // this point.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlSb.toString())));
    }

    /**
     * サービスURLをブラウザで開く
     *
     * @param resultJson serviceApiの結果のjson
     */
    private void openServiceUrl(String resultJson) {
        try {
            // The response must hold string fields applyNumber and apiSecret; if either is
            // missing, getString throws JSONException, the catch below takes over, and no browser
            // opens.
            JSONObject jsonObject = new JSONObject(resultJson);
            String applyNumber = jsonObject.getString("applyNumber");
            String apiSecret = jsonObject.getString("apiSecret");
            // No browser opens when the confirmation flag is neither "2" nor "3", the same as in
            // openServiceUrlInBrowser.
            String serverUrl = "";
            // Same flag rule as the OCR-only path, but with different string resources, so the two
            // paths can lead to different services.
            if ("2".equals(applyInfo.getConfirmationFlag())) {
                serverUrl = getResources().getString(R.string.ekyc_instruction_service_url);
            } else if ("3".equals(applyInfo.getConfirmationFlag())) {
                serverUrl = getResources().getString(R.string.ekyc_instruction_service_url_improve);
            } else {
                return;
            }
            StringBuilder urlSb = new StringBuilder(serverUrl);
            if (serverUrl.contains("?")) {
                urlSb.append("&");
            } else {
                urlSb.append("?");
            }
            urlSb.append("bankCd=");
            urlSb.append("1552");
            urlSb.append("&");
            urlSb.append("applyNumber=");
            urlSb.append(applyNumber);
            urlSb.append("&");
            urlSb.append("apiSecret=");
            urlSb.append(apiSecret);
            urlSb.append("&");
            urlSb.append("confirmationType=");
            // When the stored confirmation type is null or empty, "1" is sent. Example: an empty
            // value yields "...&confirmationType=1", while "2" yields "...&confirmationType=2".
            String confirmationType = VariousApplyMemory.getInstance().getConfirmationType();
            if (TextUtils.isEmpty(confirmationType)) {
                urlSb.append("1");
            } else {
                urlSb.append(confirmationType);
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlSb.toString())));

        } catch (JSONException e) {
            // The failure is only printed; progress was already hidden by the caller, so the user
            // stays on this screen with no message.
            e.printStackTrace();
        }
    }

    /**
     * 申込登録APIを呼び出し、結果のURLを開く
     */
    private void requestEkycInstruction() {
        // Both callbacks call hideProgress before anything else, so whatever is shown here is
        // cleared whether the request succeeds or fails.
        showNullMessage();
        ekycService.execute(this, new ApiResponseHandler<String>(this) {
            @Override
            public void onSuccess(String resultJson) {
                hideProgress();
                // On success the raw response string goes to openServiceUrl, which parses it and
                // opens the browser.
                openServiceUrl(resultJson);
            }

            @Override
            public void onError(CheckResult errors, String message) {
                hideProgress();
                // Validation errors are shown in a dialog and the user stays on this screen, free
                // to press start again.
                AlertDialogHelper.showCheckResult(EkycInstructionActivity.this, errors);
            }
        });
    }

    /**
     * 認証なしの申込登録APIを呼び出し、結果のURLを開く
     */
    private void requestOcrInstruction() {
        showNullMessage();
        // Same handling as requestEkycInstruction, but through the no-auth request; both paths end
        // in openServiceUrl.
        ocrService.execute(this, new ApiResponseHandler<String>(this) {
            @Override
            public void onSuccess(String resultJson) {
                hideProgress();
                openServiceUrl(resultJson);
            }

            @Override
            public void onError(CheckResult errors, String message) {
                hideProgress();
                AlertDialogHelper.showCheckResult(EkycInstructionActivity.this, errors);
            }
        });
    }

    /** 終了確認ダイアログを表示する */
    private void showExitConfirm() {
        // Shared by the back key and the close button, so both exits ask the same question before
        // leaving.
        Message msgObj = new Message();
        msgObj.setMessageTitle("確認");
        msgObj.setMessageContent(getString(R.string.I_A08_01_003));
        AlertDialogHelper.showMessageWithButtons(this, msgObj,
                new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        // The dialog is dismissed first, then the application's
                        // finishActivitiesExceptTop is called. overridePendingTransition(0, 0)
                        // turns off the transition animation.
                        AlertDialogHelper.getDialog().dismiss();
                        SBApplication app = (SBApplication) getApplication();
                        app.finishActivitiesExceptTop();
                        overridePendingTransition(0, 0);
                    }
                }, null, true);
    }

    /**
     * APIリクエスト用のキーと値のマップを取得する。
     *
     * @param action アクション
     * @return キーと値のマップ
     */
    @Override
    public HashMap<String, String> getHeaders(String action) {
        // A new map is built on each call. applyType and sendMailAddress are always put, even when
        // their values are null, which HashMap allows.
        HashMap<String, String> map = new HashMap<>();
        map.put("applyType", VariousApplyMemory.getInstance().getApplyKey());
        ApplyContentInfo applyContentInfo = MultiApplyMemory.getInstance().getApplyContentInfo();
        map.put("sendMailAddress", VariousApplyMemory.getInstance().getSendMailAddress());
        // Keys applyContent1 to applyContent50 are added only when MultiApplyMemory holds content
        // info; otherwise the map has only the two keys above.
        if (applyContentInfo != null) {
            map.put("applyContent1", applyContentInfo.getApplyContent1());
            map.put("applyContent2", applyContentInfo.getApplyContent2());
            map.put("applyContent3", applyContentInfo.getApplyContent3());
            map.put("applyContent4", applyContentInfo.getApplyContent4());
            map.put("applyContent5", applyContentInfo.getApplyContent5());
            map.put("applyContent6", applyContentInfo.getApplyContent6());
            map.put("applyContent7", applyContentInfo.getApplyContent7());
            map.put("applyContent8", applyContentInfo.getApplyContent8());
            map.put("applyContent9", applyContentInfo.getApplyContent9());
            map.put("applyContent10", applyContentInfo.getApplyContent10());
            map.put("applyContent11", applyContentInfo.getApplyContent11());
            map.put("applyContent12", applyContentInfo.getApplyContent12());
            map.put("applyContent13", applyContentInfo.getApplyContent13());
            map.put("applyContent14", applyContentInfo.getApplyContent14());
            map.put("applyContent15", applyContentInfo.getApplyContent15());
            map.put("applyContent16", applyContentInfo.getApplyContent16());
            map.put("applyContent17", applyContentInfo.getApplyContent17());
            map.put("applyContent18", applyContentInfo.getApplyContent18());
            map.put("applyContent19", applyContentInfo.getApplyContent19());
            map.put("applyContent20", applyContentInfo.getApplyContent20());
            map.put("applyContent21", applyContentInfo.getApplyContent21());
            map.put("applyContent22", applyContentInfo.getApplyContent22());
            map.put("applyContent23", applyContentInfo.getApplyContent23());
            map.put("applyContent24", applyContentInfo.getApplyContent24());
            map.put("applyContent25", applyContentInfo.getApplyContent25());
            map.put("applyContent26", applyContentInfo.getApplyContent26());
            map.put("applyContent27", applyContentInfo.getApplyContent27());
            map.put("applyContent28", applyContentInfo.getApplyContent28());
            map.put("applyContent29", applyContentInfo.getApplyContent29());
            map.put("applyContent30", applyContentInfo.getApplyContent30());
            map.put("applyContent31", applyContentInfo.getApplyContent31());
            map.put("applyContent32", applyContentInfo.getApplyContent32());
            map.put("applyContent33", applyContentInfo.getApplyContent33());
            map.put("applyContent34", applyContentInfo.getApplyContent34());
            map.put("applyContent35", applyContentInfo.getApplyContent35());
            map.put("applyContent36", applyContentInfo.getApplyContent36());
            map.put("applyContent37", applyContentInfo.getApplyContent37());
            map.put("applyContent38", applyContentInfo.getApplyContent38());
            map.put("applyContent39", applyContentInfo.getApplyContent39());
            map.put("applyContent40", applyContentInfo.getApplyContent40());
            map.put("applyContent41", applyContentInfo.getApplyContent41());
            map.put("applyContent42", applyContentInfo.getApplyContent42());
            map.put("applyContent43", applyContentInfo.getApplyContent43());
            map.put("applyContent44", applyContentInfo.getApplyContent44());
            map.put("applyContent45", applyContentInfo.getApplyContent45());
            map.put("applyContent46", applyContentInfo.getApplyContent46());
            map.put("applyContent47", applyContentInfo.getApplyContent47());
            map.put("applyContent48", applyContentInfo.getApplyContent48());
            map.put("applyContent49", applyContentInfo.getApplyContent49());
            map.put("applyContent50", applyContentInfo.getApplyContent50());
        }
        return map;
    }

    @Override
    public void initViews() {
        // Both request objects are created up front, so either branch of startEkycFlow can run
        // later without further setup.
        ekycService = new AddTempEkycMultiApplyRequest(this);
        ocrService = new NoAuthAddTempEkycMultiApplyRequest(this);
        applyInfo = VariousApplyMemory.getInstance();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.activity_ekyc_instruction);

        // The title view is looked up with an id from the Firebase library's R class, not the
        // app's own R.
        titleText = (TextView) findViewById(com.google.firebase.R.id.title);
        closeButton = (RelativeLayout) findViewById(R.id.close_btn);
        stepImage = (ImageView) findViewById(R.id.step_image);
        startButton = (Button) findViewById(R.id.btn_user_confirm_start);

        // The on-screen back area is hidden, so leaving goes through the back key or the close
        // button, both of which confirm first.
        findViewById(R.id.back_layout).setVisibility(View.GONE);
        stepImageLayout = (LinearLayout) findViewById(R.id.ll_step_image);
        titleText.setText(getResources().getString(R.string.ekyc_instruction_title));

        // step-imageの有効Flagをみて、画像の表示・非表示を決める
        if ("0".equals(applyInfo.getStepShowFlag())) {
            stepImageLayout.setVisibility(View.GONE);
            stepImage.setVisibility(View.GONE);
        } else {
            stepImageLayout.setVisibility(View.VISIBLE);
            stepImage.setVisibility(View.VISIBLE);
            // step画像の切り替え
            if ("1".equals(VariousApplyMemory.getInstance().getOcrFlag())) {
                stepImage.setImageResource(R.drawable.various_apply_not_photography_step1);
            } else {
                stepImage.setImageResource(R.drawable.various_apply_not_photography_step2);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The back key never finishes the screen directly; it only opens the exit confirmation.
        showExitConfirm();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupLayout() {

        startButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // The "next" action is tracked before branching, so it is logged whether or not
                // the later request succeeds.
                ScreenNames.trackEvent(EkycInstructionActivity.this, screenId, ScreenNames.NextCloseAction.next.name());
                // With OCR flag "1" the browser opens at once from stored values; with any other
                // value an API request runs first and the browser opens only if it succeeds.
                if ("1".equals(applyInfo.getOcrFlag())) {
                    //OCRのみする場合はブラウザを起動
                    openServiceUrlInBrowser();
                } else {
                    //SPW＆OCR
                    startEkycFlow();
                }
            }
        });

        closeButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                // The close action is tracked, then the same confirmation as the back key is
                // shown; nothing closes until the user confirms.
                ScreenNames.trackEvent(EkycInstructionActivity.this, screenId, ScreenNames.NextCloseAction.close.name());
                showExitConfirm();
            }
        });
    }

    @Override
    public void setupListeners() {

    }

}
