/*
 * Lets the user choose which identity document to photograph. The choice is stored as confirmation
 * select type "1" or "0" in VariousApplyMemory, and then PhotographyExplanationActivity opens with
 * photographySelectViewFlag set to true. The OCR flag decides the step image, whether the back
 * layout shows, and whether back just finishes or asks for exit confirmation.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.req.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.base.BaseWebViewActivity;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.VariousApplyMemory;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.okashin.appbanking.R;

/**
 * 本人確認書類の選択画面
 */
public class PhotographySelectViewActivity extends BaseWebViewActivity {

    /**
     * 画面上のボタンやテキストなど
     */
    private RelativeLayout backLayout;

    /**
     * Shared apply state, fetched in initViews and read by initData, the back handling and the
     * document buttons.
     */
    private VariousApplyMemory applyInfo;

    @Override
    public void onBackPressed() {

        // With OCR flag "1", back returns to the previous screen without animation, matching the
        // visible back layout. Other values show the exit dialog.
        if ("1".equals(applyInfo.getOcrFlag())) {
            finish();
            overridePendingTransition(0, 0);
        } else {
            showExitConfirm();
        }
    }

    private void openExplanation() {
        Intent intent = new Intent(this, PhotographyExplanationActivity.class);
        // Marks the launch as coming from this screen, which makes the explanation screen show its
        // back button instead of its back layout.
        intent.putExtra("photographySelectViewFlag", true);
        startActivity(intent);
    }

    /**
     * Same dialog as on the explanation screen: confirming dismisses it and asks the application
     * to finish activities other than the top one, with no animation.
     */
    private void showExitConfirm() {
        Message msg = new Message();
        msg.setMessageTitle("\u78ba\u8a8d");
        msg.setMessageContent(getString(R.string.I_A08_01_003));
        AlertDialogHelper.showMessageWithButtons(this, msg, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                ((SBApplication) getApplication()).finishActivitiesExceptTop();
                overridePendingTransition(0, 0);
            }
        }, null, true);
    }

    @Override
    public void initViews() {
        applyInfo = VariousApplyMemory.getInstance();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photography_select_view);

        TextView titleText = findViewById(com.google.firebase.R.id.title);
        titleText.setText(R.string.photography_manager_title);

        ImageView nodeFlowImage = findViewById(R.id.node_flow_image);
        // Same step-image rule as the explanation screen: hidden for flag "0", otherwise chosen by
        // the OCR flag.
        if ("0".equals(applyInfo.getStepShowFlag())) {
            nodeFlowImage.setVisibility(View.GONE);
        } else {
            nodeFlowImage.setVisibility(View.VISIBLE);
            if ("1".equals(applyInfo.getOcrFlag())) {
                nodeFlowImage.setImageResource(R.drawable.various_apply_not_photography_step1);
            } else {
                nodeFlowImage.setImageResource(R.drawable.various_apply_step2);
            }
        }
        backLayout = findViewById(R.id.back_layout);
        // The back layout is visible only for OCR flag "1"; otherwise it is GONE, so it takes no
        // space and cannot be tapped.
        if ("1".equals(applyInfo.getOcrFlag())) {
            backLayout.setVisibility(View.VISIBLE);
        } else {
            backLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupLayout() {
        findViewById(R.id.my_number_card).setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                // The type must be stored before openExplanation, because the explanation screen
                // reads it in initData to pick its content and link.
                applyInfo.setConfirmationSelectType("1");
                openExplanation();
            }
        });
        findViewById(R.id.photography_explanation).setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                applyInfo.setConfirmationSelectType("0");
                openExplanation();
            }
        });
        findViewById(R.id.close_btn).setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                showExitConfirm();
            }
        });
        // backLayout is assigned in initData, so this wiring depends on initData having run first.
        backLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * Nothing extra to register; all clicks are wired in setupLayout.
     */
    @Override
    public void setupListeners() {

    }
}
