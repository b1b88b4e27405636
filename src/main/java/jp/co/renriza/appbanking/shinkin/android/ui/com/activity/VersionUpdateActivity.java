/*
 * Shows the version update notice, either at startup or from the menu, chosen by the FromMenuFlg
 * extra. The setup hooks depend on running in order: initViews reads the flag and creates the
 * request, initData finds the views and sets which controls show, setupLayout wires the listeners,
 * and setupListeners sends the version info request. VersionInfoHandler then fills in the message
 * and stores the detail URL, which updateLinkState uses to enable or grey out the link row. On the
 * startup path, OK saves the checkbox choice and moves on; from the menu, only Back, which
 * finishes the screen, is offered.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.entity.VersionUpdate;
import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.network.request.GetVersionUpInfoRequest;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.base.BaseActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.okashin.appbanking.R;

public class VersionUpdateActivity extends BaseAppActivity implements HeaderProvider {
    /**
     * Read from the FromMenuFlg extra in initViews, defaulting to false. True gives the menu
     * layout with only Back; false gives the startup layout with the checkbox and OK. It also
     * selects the error dialog listeners.
     */
    public boolean fromMenu;
    private CheckBox nextCheckBox;
    private RelativeLayout nextCheckboxLayout;
    private Button okButton;
    private TextView titleView;
    private TextView versionTextView;
    private TextView versionLinkText;
    private ImageView versionLinkImage;
    private RelativeLayout linkLayout;
    /**
     * Set to this in initViews and used as the context from the inner listeners and handlers.
     */
    private VersionUpdateActivity thisActivity;
    private RelativeLayout backButton;
    private RelativeLayout downLayout;
    /**
     * Starts empty, so the link row stays disabled until the version info response supplies a URL.
     * The link click opens whatever is stored here at that moment.
     */
    private String detailLinkUrl;
    private GetVersionUpInfoRequest versionRequest;
    /**
     * Mirrors the checkbox after each click. It is written to versionPromptFlag only when OK is
     * pressed on the startup path.
     */
    private boolean promptFlag;

    /**
     * Receives the result of the request sent in setupListeners and fills in the message text and
     * link row.
     */
    class VersionInfoHandler extends ApiResponseHandler<VersionUpdate> {
        VersionInfoHandler(BaseActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        public void onSuccess(VersionUpdate response) {
            VersionUpdateActivity.this.hideProgress();
            // A blank versionInformation falls back to the bundled version_update_message string.
            if (InputValidator.hasText(response.getVersionInformation())) {
                VersionUpdateActivity.this.versionTextView.setText(response.getVersionInformation());
            } else {
                VersionUpdateActivity.this.versionTextView.setText(VersionUpdateActivity.this.getResources().getString(R.string.version_update_message));
            }
            VersionUpdateActivity.this.detailLinkUrl = response.getDetailLinkUrl();
            VersionUpdateActivity.this.updateLinkState(VersionUpdateActivity.this.detailLinkUrl);
        }

        @Override
        public void onError(CheckResult checkResult, String errorCode) {
            VersionUpdateActivity.this.hideProgress();
            // Only the startup path gets a listener, from createCallback with "1"; from the menu
            // the dialog gets no click listener here.
            ClickGuardListener createCallback = !VersionUpdateActivity.this.fromMenu ? VersionUpdateActivity.this.createCallback(VersionUpdateActivity.this.thisActivity, "1") : null;
            AlertDialogHelper.showCheckResultWithListeners(VersionUpdateActivity.this.thisActivity, checkResult, createCallback, null);
        }
    }

    class OkClickListener extends ClickGuardListener {

        class OptinFinishedListener implements PopinfoHelper.OptinListener {
            OptinFinishedListener() {
            }

            @Override
            public void onFinished() {
                Intent intent = new Intent(VersionUpdateActivity.this, TopActivity.class);
                VersionUpdateActivity.this.startActivity(intent);
                VersionUpdateActivity.this.overridePendingTransition(0, 0);
                VersionUpdateActivity.this.finish();
            }
        }

        OkClickListener() {
        }

        @Override
        public void onDoublePreventClick(View view) {
            // Disabling the button first stops a second OK from starting another transition. The
            // button is not re-enabled here, and on the menu path nothing else runs after
            // tracking.
            VersionUpdateActivity.this.okButton.setEnabled(false);
            ScreenNames.trackEvent(VersionUpdateActivity.this.thisActivity, VersionUpdateActivity.this.screenId, ScreenNames.ShousaiAction.ok.name());
            if (!VersionUpdateActivity.this.fromMenu) {
                // Either branch stores a value equal to promptFlag under versionPromptFlag.
                if (VersionUpdateActivity.this.promptFlag) {
                    AppSettings.putBoolean(VersionUpdateActivity.this.thisActivity, "versionPromptFlag", true);
                } else {
                    AppSettings.putBoolean(VersionUpdateActivity.this.thisActivity, "versionPromptFlag", false);
                }
                // When the opt-in dialog is due, the opt-in flow takes over and
                // OptinFinishedListener later moves to TopActivity. Otherwise the screen goes
                // straight to PushExplanationActivity. Either way this activity finishes.
                if (PopinfoHelper.shouldShowOptinDialog(VersionUpdateActivity.this.thisActivity)) {
                    PopinfoHelper.startOptinFlow(VersionUpdateActivity.this.thisActivity, new OptinFinishedListener());
                    return;
                }
                Intent intent = new Intent(VersionUpdateActivity.this, PushExplanationActivity.class);
                VersionUpdateActivity.this.startActivity(intent);
                VersionUpdateActivity.this.overridePendingTransition(0, 0);
                VersionUpdateActivity.this.finish();
            }
        }
    }

    class NextCheckClickListener implements View.OnClickListener {
        NextCheckClickListener() {
        }

        @Override
        public void onClick(View v) {
            ScreenNames.trackEvent(VersionUpdateActivity.this.thisActivity, VersionUpdateActivity.this.screenId, ScreenNames.ShousaiAction.checkBox.name());
            // A CheckBox has already toggled by the time onClick runs, so isChecked gives the new
            // state.
            if (((CheckBox) v).isChecked()) {
                VersionUpdateActivity.this.promptFlag = true;
            } else {
                VersionUpdateActivity.this.promptFlag = false;
            }
        }
    }

    class BackClickListener extends ClickGuardListener {
        BackClickListener() {
        }

        @Override
        public void onDoublePreventClick(View view) {
            ScreenNames.trackEvent(VersionUpdateActivity.this.thisActivity, VersionUpdateActivity.this.screenId, ScreenNames.ShousaiAction.back.name());
            VersionUpdateActivity.this.finish();
        }
    }

    /**
     * Enables the link row only for a non-empty URL. An empty URL gives grey text, a grey arrow
     * and an unclickable row; any other URL gives the link colour, a blue arrow and a clickable
     * row.
     */
    private void updateLinkState(String str) {
        if (str.isEmpty()) {
            this.versionLinkText.setTextColor(getResources().getColor(R.color.text_color_gray));
            this.versionLinkImage.setImageResource(R.drawable.right_arrow);
            this.linkLayout.setClickable(false);
            return;
        }
        this.versionLinkText.setTextColor(getResources().getColor(R.color.link_color));
        this.versionLinkImage.setImageResource(R.drawable.right_arrow_blue);
        this.linkLayout.setClickable(true);
    }

    /**
     * The menu path hides the checkbox, OK and bottom area, leaving only Back.
     */
    private void updateLayoutVisibility() {
        if (this.fromMenu) {
            this.nextCheckboxLayout.setVisibility(View.GONE);
            this.okButton.setVisibility(View.GONE);
            this.backButton.setVisibility(View.VISIBLE);
            this.downLayout.setVisibility(View.GONE);
            return;
        }
        // On the startup path, OK and the bottom area keep the visibility set in the layout file.
        this.nextCheckboxLayout.setVisibility(View.VISIBLE);
        this.backButton.setVisibility(View.GONE);
    }

    @Override
    public void showErrorOnly(CheckResult checkResult) {
        // The error listener is chosen by path: createCallback with "1" on startup and with "2"
        // from the menu.
        AlertDialogHelper.showCheckResultWithListeners(this, checkResult, !this.fromMenu ? createCallback(this.thisActivity, "1") : createCallback(this.thisActivity, "2"), null);
    }

    @Override
    public void initViews() {
        this.thisActivity = this;
        this.detailLinkUrl = "";
        this.promptFlag = false;
        this.versionRequest = new GetVersionUpInfoRequest(this);
        // This relies on initViews running before initData, whose updateLayoutVisibility reads
        // fromMenu.
        this.fromMenu = getIntent().getBooleanExtra("FromMenuFlg", false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_version_update);
        this.nextCheckBox = (CheckBox) findViewById(R.id.next_check_box);
        this.nextCheckboxLayout = (RelativeLayout) findViewById(R.id.next_checkbox_layout);
        this.okButton = (Button) findViewById(R.id.ok_button);
        this.versionTextView = (TextView) findViewById(R.id.version_text_view);
        this.linkLayout = (RelativeLayout) findViewById(R.id.link_layout);
        this.versionLinkText = (TextView) findViewById(R.id.version_link);
        this.versionLinkImage = (ImageView) findViewById(R.id.version_link_img);
        this.backButton = (RelativeLayout) findViewById(R.id.back_btn);
        this.downLayout = (RelativeLayout) findViewById(R.id.down);
        this.titleView = (TextView) findViewById(com.google.firebase.R.id.title);
        this.titleView.setText(getString(R.string.version_update_title));
        // Visibility is applied only after all four views it touches have been found.
        updateLayoutVisibility();
    }

    @Override
    public void setupLayout() {
        // The click sends an ACTION_VIEW intent for detailLinkUrl as it stands at click time, so
        // it picks up the URL stored by onSuccess.
        this.linkLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                ScreenNames.trackEvent(VersionUpdateActivity.this.thisActivity, VersionUpdateActivity.this.screenId, ScreenNames.ShousaiAction.shousai.name());
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(VersionUpdateActivity.this.detailLinkUrl));
                VersionUpdateActivity.this.startActivity(intent);
            }
        });
        // This is called after setOnClickListener because setting a listener makes a view
        // clickable; calling it afterwards turns the row back off while the URL is still empty.
        updateLinkState(this.detailLinkUrl);
        this.nextCheckBox.setOnClickListener(new NextCheckClickListener());
        this.okButton.setOnClickListener(new OkClickListener());
        this.backButton.setOnClickListener(new BackClickListener());
    }

    @Override
    public void setupListeners() {
        // The request goes out only after the views and listeners are in place, so onSuccess can
        // write into versionTextView and the link row.
        showNullMessage();
        this.versionRequest.execute(this.thisActivity, new VersionInfoHandler(this));
    }

    @Override
    public HashMap<String, String> getHeaders(String requestId) {
        return null;
    }
}
