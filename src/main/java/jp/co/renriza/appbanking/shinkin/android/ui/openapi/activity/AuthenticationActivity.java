/*
 * Authentication screen for an Open API request. On setup it fetches the screen info with the
 * session's client ID as header, shows a requirement text naming the partner company, and saves
 * the company, contract and fintech method into OpenApiSettings for ApprovalActivity. Authenticate
 * sends users with no registered account to registration. Otherwise it starts ServerAuthActivity
 * for a result, and a RESULT_OK reply moves on to ApprovalActivity. Cancel returns an
 * access_denied redirect to TopActivity, and a fetch error shows a dialog that finishes the
 * screen.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.openapi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.entity.AuthApproveInfo;
import jp.co.renriza.appbanking.shinkin.android.openapi.auth.GetAuthScreensInfo;
import jp.co.renriza.appbanking.shinkin.android.openapi.settings.OpenApiSettings;
import jp.co.renriza.appbanking.shinkin.android.session.AccountInfo2;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.ServerAuthActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.TopActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountInfoRegistActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.okashin.appbanking.R;

/**
 * オープンAPI認証画面
 */
public class AuthenticationActivity extends BaseAppActivity implements HeaderProvider {

    /**
     * 説明項目
     */
    private TextView requirementView;

    /**
     * 認証するボタン
     */
    private Button authButton;

    /**
     * 取消ボタン
     */
    private Button cancelButton;

    /**
     * リクエスト
     */
    private GetAuthScreensInfo authRequester;

    /**
     * 自分自身
     */
    private AuthenticationActivity activity;

    /**
     * OpenAPIセッション
     */
    private OpenApiSettings openApiSession = null;

    @Override
    public HashMap<String, String> getHeaders(String url) {
        // Only the client ID is sent, whatever the url.
        HashMap<String, String> mapParam = new HashMap<>();
        mapParam.put("clientId", openApiSession.getClientId());
        return mapParam;
    }

    @Override
    public void initViews() {
        activity = this;
        // openApiSession is null until this line, so getHeaders and the callbacks depend on
        // initViews running first.
        openApiSession = OpenApiSettings.getInstance();
        authRequester = new GetAuthScreensInfo(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_authentication);
        //各項目を取得
        requirementView = (TextView) findViewById(R.id.requirement);
        authButton = (Button) findViewById(R.id.btn_authentication);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

    }

    @Override
    public void setupListeners() {
        showNullMessage();
        // The fetch starts as soon as listeners are set up, so it runs on every creation of the
        // screen.
        authRequester.execute(activity, new ApiResponseHandler<AuthApproveInfo>(this) {

            @Override
            public void onError(CheckResult checkResult, String errorCode) {
                hideProgress();
                 // Uses the override below, so an error ends this screen once the user presses OK.
                 showErrorOnly(checkResult);
            }

            @Override
            public void onSuccess(AuthApproveInfo info) {
                hideProgress();
                requirementView.setText(activity.getResources().getString(R.string.authentication_requirement, info.getCompanyName()));
                // These values are kept in the shared session because ApprovalActivity reads them
                // from there rather than from extras.
                openApiSession.setCompanyName(info.getCompanyName());
                openApiSession.setContract(info.getContract());
                openApiSession.setFintechMethod(info.getFintechMethod());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the startActivityForResult call for ServerAuthActivity. Any other
        // result, such as a cancelled login, leaves the user on this screen. super is called in
        // every case.
        if (requestCode == 1
                && resultCode == RESULT_OK) {
            //遷移先へインテントを作成
            Intent intent = new Intent(this, ApprovalActivity.class);
            //遷移
            startActivity(intent);
            //遷移アニメーション
            overridePendingTransition(0, 0);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showErrorOnly(CheckResult checkResult) {
        // Replaces the base error display so that OK dismisses the shared dialog and finishes this
        // activity.
        ClickGuardListener  clickGuardListener = new ClickGuardListener(){
            @Override
            public void onDoublePreventClick(View view) {
                AlertDialogHelper.getDialog().dismiss();
                finish();
            }
        };
        AlertDialogHelper.showCheckResultWithListeners(activity, checkResult, clickGuardListener, null);

    }

    @Override
    public void setupLayout() {
        //認証するボタン
        authButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                //まだ登録されていない場合
                if (AppSettings.getInstance2().getAccountCount() == 0) {
                    Intent intent = new Intent(activity, AccountInfoRegistActivity.class);
                    //メイン口座フラグを立てる
                    AccountInfo2.getInstance().setMainAccountFlag("1");
                    startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                    activity.finish();
                } else {
                    Intent intent = new Intent(AuthenticationActivity.this, ServerAuthActivity.class);
                    // The result returns to onActivityResult with request code 1.
                    startActivityForResult(intent, 1);
                }
            }
        });

        //取消ボタン
        cancelButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                String redirectUri = openApiSession.getRedirectUri();
                String state = openApiSession.getState();
                Intent intent = new Intent(activity, TopActivity.class);
                // Same fixed access_denied redirect as on the approval screen, built from the
                // session's redirect URI and state.
                intent.putExtra("open_api_link_url", redirectUri + "?" + "error=access_denied&error_description=user refused.&" + "state=" + state);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                activity.overridePendingTransition(0, 0);
                activity.finish();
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
