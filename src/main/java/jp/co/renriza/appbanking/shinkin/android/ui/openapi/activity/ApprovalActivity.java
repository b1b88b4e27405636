/*
 * Consent screen for Open API authorization. It shows the terms, authorization limit, partner
 * company, service name and contract held in the shared OpenApiSettings session, which earlier
 * screens fill. Approve runs GetAuthorizationCode, whose headers come from getHeaders, and builds
 * the partner's redirect URL with either the code or the error, plus the state. Cancel builds an
 * access_denied redirect. Both paths hand the URL to TopActivity in the open_api_link_url extra
 * and finish. Back is ignored, so the user must pick one of the two buttons.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.openapi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.entity.GetAuthorizationCodeInfo;
import jp.co.renriza.appbanking.shinkin.android.openapi.auth.GetAuthorizationCode;
import jp.co.renriza.appbanking.shinkin.android.openapi.settings.OpenApiSettings;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.TopActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.okashin.appbanking.R;

/**
 * オープンAPI認可の承諾画面
 */
public class ApprovalActivity extends BaseAppActivity implements HeaderProvider {

    /**
     * 利用規約への同意のお願い項目
     */
    private TextView descriptionView;

    /**
     * 認可期限
     */
    private TextView datePeriodView;

    /**
     * 提携先会社名
     */
    private TextView companyNameView;

    /**
     * サービス名（Fintechサービス名）
     */
    private TextView fintechView;

    /**
     * 契約ID
     */
    private TextView contractView;

    /**
     * 契約ID（ラベル）
     */
    private TextView contractLabelView;

    /**
     * 承諾ボタン
     */
    private Button approvalButton;

    /**
     * 取消ボタン
     */
    private Button cancelButton;

    /**
     * 認可コード取得リクエスト
     */
    private GetAuthorizationCode approvalRequester;

    /**
     * 自分自身
     */
    private ApprovalActivity activity;

    /**
     * 契約ID（表示状態）
     */
    private boolean contractShown;

    /**
     * OpenAPIセッション
     */
    private OpenApiSettings openApiSession = null;

    /**
     * コンストラクタ
     */
    public ApprovalActivity() {
        // contractShown records whether the contract value is visible; the label click toggles it.
        contractShown = false;
    }

    @Override
    public HashMap<String, String> getHeaders(String url) {
        // The url argument is not used, so every request gets the same map: the stored access
        // token plus the client parameters from the session.
        HashMap<String, String> mapParam = new HashMap<>();
        mapParam.put("accessToken", AppSettings.getInstance2().getAccessToken());
        mapParam.put("clientId", openApiSession.getClientId());
        mapParam.put("redirectUri", openApiSession.getRedirectUri());
        mapParam.put("responseType", openApiSession.getResponseType());
        mapParam.put("scope", openApiSession.getScope());
        mapParam.put("approveEachTime", openApiSession.getApproveEachTime());
        return mapParam;
    }

    @Override
    public void initViews() {
        activity = this;
        // initData and getHeaders read openApiSession, so it must be set here first; before that
        // it is null.
        openApiSession = OpenApiSettings.getInstance();
        approvalRequester = new GetAuthorizationCode(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_approval);
        //各レイアウトから該当要素を取得
        descriptionView = (TextView) findViewById(R.id.description);
        datePeriodView = (TextView) findViewById(R.id.date_period);
        companyNameView = (TextView) findViewById(R.id.company_name);
        fintechView = (TextView) findViewById(R.id.fintech);
        contractView = (TextView) findViewById(R.id.contract);
        contractLabelView = (TextView) findViewById(R.id.contract_label);
        approvalButton = (Button) findViewById(R.id.btn_approval);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        // 画面描画処理開始
        String description = openApiSession.getDescription().replace(" ", "\n");
        descriptionView.setText(description);
        datePeriodView.setText(openApiSession.getAuthorizationLimit());
        companyNameView.setText(openApiSession.getCompanyName());
        fintechView.setText(openApiSession.getFintechServiceName());
        contractView.setText(openApiSession.getContract());
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void setupLayout() {
        //承諾ボタン
        approvalButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                showNullMessage();
                // Both callbacks call hideProgress to end the state started by showNullMessage
                // above.
                approvalRequester.execute(activity, new ApiResponseHandler<GetAuthorizationCodeInfo>(activity){
                    @Override
                    public void onError(CheckResult checkResult, String errorCode) {
                        hideProgress();
                        // After an error the dialog is shown and the user stays on this screen and
                        // can try again.
                        AlertDialogHelper.showCheckResult(activity, checkResult);
                    }

                    @Override
                    public void onSuccess(GetAuthorizationCodeInfo info) {
                        hideProgress();
                        StringBuilder redirect_url = new StringBuilder();
                        //認可コードがレスポンスに含まれない場合
                        if (TextUtils.isEmpty(info.getCode())) {
                            redirect_url.append(openApiSession.getRedirectUri());
                            redirect_url.append("?");
                            redirect_url.append("error=");
                            redirect_url.append(info.getError());
                            redirect_url.append("&");
                            redirect_url.append("error_description=");
                            redirect_url.append(info.getErrorDescription());
                            redirect_url.append("&");
                            redirect_url.append("state=");
                            redirect_url.append(openApiSession.getState());
                        } else { //認可コードがレスポンスに含まれる場合
                            redirect_url.append(openApiSession.getRedirectUri());
                            redirect_url.append("?");
                            redirect_url.append("code=");
                            redirect_url.append(info.getCode());
                            redirect_url.append("&");
                            redirect_url.append("state=");
                            redirect_url.append(openApiSession.getState());
                        }
                        Intent intent = new Intent(activity, TopActivity.class);
                        intent.putExtra("open_api_link_url", redirect_url.toString());
                        // CLEAR_TOP with SINGLE_TOP reuses an existing TopActivity and removes the
                        // activities above it. The existing instance gets the URL through
                        // onNewIntent instead of being recreated.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        activity.overridePendingTransition(0, 0);
                        activity.finish();
                    }
                });
            }
        });
        //取消ボタン
        cancelButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                String redirectUri = openApiSession.getRedirectUri();
                String state = openApiSession.getState();
                Intent intent = new Intent(activity, TopActivity.class);
                // Cancelling sends a fixed error=access_denied redirect carrying the session's
                // state, with no server call.
                intent.putExtra("open_api_link_url", redirectUri + "?" + "error=access_denied&error_description=user refused.&" + "state=" + state);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                activity.overridePendingTransition(0, 0);
                activity.finish();
            }
        });
        //契約ID（ラベル）
        contractLabelView.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // Each click toggles the contract's visibility. Showing it also enables the
                // approve button, but hiding it again leaves the button enabled.
                if (contractShown) {
                    contractShown = false;
                    contractView.setVisibility(View.GONE);
                } else {
                    contractShown = true;
                    contractView.setVisibility(View.VISIBLE);
                    //承諾ボタンを活性状態に戻す
                    approvalButton.setEnabled(true);
                    approvalButton.setBackgroundResource(R.drawable.shape_button);
                }
            }
        });
    }

    /**
     * onBackPressed機能を使用しない
     */
    @Override
    public void onBackPressed() {
        //ignore
    }
}
