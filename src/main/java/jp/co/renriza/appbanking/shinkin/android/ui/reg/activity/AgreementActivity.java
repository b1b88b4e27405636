/*
 * Shows terms text fetched through GetContractRequest and keeps the next step locked until they
 * are read. The checkbox is enabled only when the scroll view reports reaching the bottom; until
 * then, taps on its row show a toast. Checking it enables the next button, which opens
 * AgreementConfirmActivity for result with request code 321. A result of RESULT_OK finishes this
 * screen, and a result of 1 opens ApplyCompleteActivity and then finishes. Close and back show a
 * leave confirmation that returns to MainActivity if the application lists one, and otherwise to
 * TopActivity.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.reg.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.entity.DepositBookLessContract;
import jp.co.renriza.appbanking.shinkin.android.request.GetContractRequest;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MainActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.TopActivity;
import jp.co.renriza.appbanking.shinkin.android.view.PBScrollView;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.okashin.appbanking.R;

/**
 * 約款確認画面
 */
public class AgreementActivity extends BaseAppActivity implements HeaderProvider {

    /** {@link GetContractRequest} */
    private GetContractRequest agreementService;

    /** checkBox */
    private CheckBox checkBox = null;
    /** nextButton */
    private Button nextButton = null;
    /** 閉じる画面ボタン */
    private RelativeLayout closeButton = null;
    /** 概要内容 */
    private TextView noticeDetailText = null;

    /**
     * Scroll view whose bottom listener is the only place the checkbox gets enabled.
     */
    private PBScrollView scrollView;
    /**
     * Hint text that turns black once the bottom is reached.
     */
    private TextView checkboxTipsText;
    /**
     * Row around the checkbox whose touch handler toggles it or shows the read-first toast.
     */
    private View checkboxLayout;

    /**
     * Supplies the contract code the terms request sends; a new map is built on each call.
     */
    @Override
    public HashMap<String, String> getHeaders(String s) {
        HashMap<String, String> params = new HashMap<>();
        params.put("contractCode", "CD_A03_02_001");
        return params;
    }

    /**
     * 初期化
     */
    @Override
    public void initViews() {
        isVisible = true;
        // Created with this activity, which also implements HeaderProvider for the contract-code
        // header.
        agreementService = new GetContractRequest(this);
    }

    /**
     * initViews
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        setContentView(R.layout.activity_agreement);
        TextView titleView = (TextView) findViewById(com.google.firebase.R.id.title);
        titleView.setText(R.string.agreement_info_title);

        //check
        checkBox = (CheckBox) findViewById(R.id.next_check_box);

        //次ボタン
        nextButton = (Button) findViewById(R.id.button_next);

        //閉じるボタン
        closeButton = (RelativeLayout) findViewById(R.id.close_btn);

        noticeDetailText = (TextView) findViewById(R.id.tv_notice_detail);
        scrollView = (PBScrollView) findViewById(R.id.pb_scroll_view);
        // Bottom margin is 10dp converted to pixels plus 6 pixels; on a screen with density 3.0
        // that is 30 + 6 = 36 px.
        scrollView.setScrollBottomMargin(DateUtils.dpToPx(this, 10.0F) + 6);
        checkboxTipsText = (TextView) findViewById(R.id.tv_checkbox_tips);
        checkboxLayout = findViewById(R.id.next_checkbox_layout);
    }

    /**
     * ロードする
     */
    @Override
    public void setupListeners() {
        // Fetches the terms; hideProgress runs first in both callbacks.
        showNullMessage();
        agreementService.execute(this, new ApiResponseHandler<DepositBookLessContract>(this) {

            @Override
            public void onSuccess(DepositBookLessContract result) {
                hideProgress();
                //概要テキスト
                noticeDetailText.setText(result.getContractText());
                // Requested after the text changes, because the content height that the bottom
                // check depends on changes with it.
                scrollView.scheduleBottomCheck();

            }

            @Override
            public void onError(CheckResult result, String localNetworkError) {
                //レスポンスエラーの場合
                hideProgress();
                ClickGuardListener listener = new ClickGuardListener() {

                    @Override
                    public void onDoublePreventClick(View view) {
                        // On error the dialog is dismissed and the screen closes, since there is
                        // no text to agree to.
                        AlertDialogHelper.getDialog().dismiss();
                        finish();
                    }
                };
                AlertDialogHelper.showCheckResultWithListeners(AgreementActivity.this, result, listener, null);

            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 321 is the code used when opening the confirmation screen. RESULT_OK finishes this
        // screen, while result 1 goes on to ApplyCompleteActivity first; other codes and results
        // are ignored.
        if (requestCode == 321 && resultCode == Activity.RESULT_OK) {
            finish();
        } else if (requestCode == 321 && resultCode == 1) {
                Intent intent4 = new Intent(AgreementActivity.this, ApplyCompleteActivity.class);
                startActivity(intent4);
                finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back takes the same leave-confirmation path as the close button.
        showLeaveConfirm();
    }

    /**
     * bindListeners
     */
    @Override
    public void setupLayout() {

        //CheckBoxボタン監視
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Logged on every change, unchecking included.
                ScreenNames.trackEvent(AgreementActivity.this, screenId, ScreenNames.DouiChuijiAction.chuijikou.name());

                // The button's enabled state and background follow the checkbox on every change,
                // including changes made through the row's touch handler.
                if (isChecked) {
                    //次画面へボタンを活性化にする。
                    nextButton.setEnabled(true);
                    //アクティブ色
                    nextButton.setBackgroundResource(R.drawable.shape_button);
                } else {
                    //次画面へボタンを無効にする。
                    nextButton.setEnabled(false);
                    //非アクティブ色
                    nextButton.setBackgroundResource(R.drawable.text_view_off_style);

                }
            }
        });

        //確認画面へボタン監視
        nextButton.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View v) {

                ScreenNames.trackEvent(AgreementActivity.this, screenId, ScreenNames.DouiChuijiAction.doui.name());

                Intent intent = new Intent(AgreementActivity.this, AgreementConfirmActivity.class);
                // Request code 321 must match the check in onActivityResult.
                startActivityForResult(intent, 321);
            }
        });

        closeButton.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View v) {

                ScreenNames.trackEvent(AgreementActivity.this, screenId, ScreenNames.DouiChuijiAction.close.name());

                showLeaveConfirm();
            }
        });

        // Reacts only to ACTION_DOWN. An enabled checkbox is flipped with setChecked, which fires
        // the change listener above; a disabled one triggers the toast. Returning true consumes
        // every event of the gesture.
        checkboxLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!checkBox.isEnabled()) {
                        showCheckRequiredToast();
                    } else {
                        checkBox.setChecked(!checkBox.isChecked());
                    }
                }
                return true;
            }
        });

        // Consumes all touches on the hint so tapping it does nothing.
        checkboxTipsText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Reaching the bottom unlocks the checkbox and darkens the hint; nothing here disables it
        // again.
        scrollView.setScrollToBottomListener(new PBScrollView.ScrollToBottomListener() {
            @Override
            public void onScrollToBottom() {
                checkBox.setEnabled(true);
                checkboxTipsText.setTextColor(getResources().getColor(R.color.black));
            }
        });
    }

    /**
     * Shared by the close button and back. The positive button returns to MainActivity with
     * clear-top if the application reports it by simple class name, otherwise to TopActivity, and
     * finishes this screen in both cases.
     */
    private void showLeaveConfirm() {
        Message message = new Message();
        message.setMessageTitle("確認");
        message.setMessageContent(getString(R.string.I_A05_01_006));
        AlertDialogHelper.showMessageWithButtons(this, message, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
            SBApplication app = (SBApplication) getApplication();
            if (app.hasActivityNamed(MainActivity.class.getSimpleName())) {
                Intent intent1 = new Intent(AgreementActivity.this, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses the existing instance and removes the
                // activities above it.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1);
            } else {
                Intent intent2 = new Intent(AgreementActivity.this, TopActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent2);
            }
            finish();
            }
        }, null, true);
    }

    /**
     * The toast is offset upward from the bottom by the height of the checkbox row's parent; if
     * that parent is 200 px tall, the toast sits 200 px above the bottom edge.
     */
    private void showCheckRequiredToast() {
        Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.I_A03_02_002),
                Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, ((ViewGroup) checkboxLayout.getParent()).getHeight());
        toast.show();
    }

    @Override
    public void showErrorOnly(CheckResult result) {
        // The dialog's button action comes from the base class's createCallback, called with "2".
        AlertDialogHelper.showCheckResultWithListeners(this, result, createCallback(this, "2"), null);
    }
}
