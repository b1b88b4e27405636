/*
 * Shows the guide for photographing an identity document. It lays out either the layout's default
 * content or the my-number-card content, chosen by the confirmation select type held in
 * VariousApplyMemory. initViews reads the shared singletons and the launch extra, initData fills
 * the views, and setupLayout wires the clicks. The photo button opens OcrPhotographyActivity or
 * PhotographyActivity depending on the OCR flag. The link row opens its configured URL with
 * ACTION_VIEW. Close, or a back press when the back layout is hidden, asks for confirmation before
 * calling finishActivitiesExceptTop on the application.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.req.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.session.AppPassSettings;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.VariousApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.MultiApplyMemory;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.okashin.appbanking.R;

/**
 * 本人確認書類の説明画面
 */
public class PhotographyExplanationActivity extends BaseAppActivity {

    /**
     * 画面上のボタンやテキストなど
     */
    private TextView titleText;

    private RelativeLayout closeButtonLayout;

    private Button photoButton;

    private RelativeLayout linkLayout;

    private Button backButton;

    private RelativeLayout backLayout;

    private TextView nameText;

    private TextView inputRuleText;

    private TextView facadeTitleText;

    private ImageView facadeImage;

    private TextView backTitleText;

    private ImageView backImage;

    private TextView requirementsText;

    private TextView versionLinkText;

    private TextView facadeTitleSubText;

    private ImageView nodeFlowImage;

    /**
     * Singleton holding the link texts and URLs; assigned in initViews.
     */
    private AppPassSettings requestInfo;

    /**
     * Shared apply state: the OCR, step-show and confirmation-select-type flags read throughout
     * this screen.
     */
    private VariousApplyMemory applyInfo;

    /**
     * Link target for select type "0", copied once in initViews; the link click uses this copy
     * rather than reading AppPassSettings again.
     */
    private String explanationUrl = null;

    /**
     * The initializer value is always replaced in initViews, where a missing extra gives false;
     * only a launch from the selection screen sets it to true.
     */
    private boolean photographySelectViewFlag = true;

    /**
     * Link target for any select type other than "0", copied once from the my-number link URL in
     * initViews.
     */
    private String facadeUrl = null;

    /**
     * 戻るボタンの表示制御
     */
    private void updateBackViews() {
        // Opened from the selection screen: the plain back button shows, and backLayout is
        // INVISIBLE rather than GONE, so it still keeps its space in the layout.
        if (photographySelectViewFlag) {
            backButton.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.INVISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
            // Otherwise the back layout shows only for OCR flag "1". Because onBackPressed tests
            // this visibility, it also decides what hardware back does. Example: no extra and OCR
            // flag "0" gives backButton GONE and backLayout INVISIBLE, so back shows the dialog.
            if ("1".equals(applyInfo.getOcrFlag())) {
                backLayout.setVisibility(View.VISIBLE);
            } else {
                backLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * バージョン情報（リンクの表示設定）
     */
    private void bindVersionLink() {
        // The text and the URL must both be non-empty; if either is empty, the whole link row is
        // GONE.
        if (InputValidator.isNotEmpty(requestInfo.getDrivingPhotoLinkText())
                && InputValidator.isNotEmpty(requestInfo.getDrivingPhotoLinkUrl())) {

            linkLayout.setVisibility(View.VISIBLE);
            versionLinkText.setText(requestInfo.getDrivingPhotoLinkText());

        } else {
            linkLayout.setVisibility(View.GONE);
        }

    }

    /**
     * マイナンバーカードの説明リンクの表示設定
     */
    private void bindRequirementLink() {
        // Same rule as bindVersionLink, but uses the my-number text and URL. It fills the same
        // linkLayout and versionLinkText, and initData calls exactly one of the two.
        if (InputValidator.isNotEmpty(requestInfo.getMyNumberPhotoLinkText())
                && InputValidator.isNotEmpty(requestInfo.getMyNumberPhotoLinkUrl())) {

            linkLayout.setVisibility(View.VISIBLE);
            versionLinkText.setText(requestInfo.getMyNumberPhotoLinkText());

        } else {
            linkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 確認ダイアログを表示する
     */
    private void showExitConfirm() {
        // The title comes from a fixed escaped string and the body from a string resource.
        // Confirming dismisses the dialog, asks the application to finish activities other than
        // the top one, and suppresses the transition animation.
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
        // The URLs are read only here, so a later change in AppPassSettings does not reach the
        // link click while this screen lives.
        requestInfo = AppPassSettings.getInstance();
        explanationUrl = requestInfo.getDrivingPhotoLinkUrl();
        facadeUrl = requestInfo.getMyNumberPhotoLinkUrl();
        applyInfo = VariousApplyMemory.getInstance();
        photographySelectViewFlag = getIntent().getBooleanExtra("photographySelectViewFlag", false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photography_explanation);

        titleText = findViewById(com.google.firebase.R.id.title);

        closeButtonLayout = findViewById(R.id.close_btn);

        photoButton = findViewById(R.id.photo);

        linkLayout = findViewById(R.id.link_layout);

        backButton = findViewById(R.id.back);

        backLayout = findViewById(R.id.back_layout);

        nameText = findViewById(R.id.name);
        inputRuleText = findViewById(R.id.input_rule);
        facadeTitleText = findViewById(R.id.title_facade);
        facadeImage = findViewById(R.id.img_facade);
        backTitleText = findViewById(R.id.title_back);
        backImage = findViewById(R.id.img_back);
        requirementsText = findViewById(R.id.requirements);
        versionLinkText = findViewById(R.id.version_link);
        facadeTitleSubText = findViewById(R.id.title_facade_text);

        nodeFlowImage = findViewById(R.id.node_flow_image);
        // Step image: GONE for step-show flag "0". Otherwise OCR flag "1" picks the
        // not-photography step 1 image, and any other value picks step 2. This reads applyInfo, so
        // initViews must have run before it.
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
        //画面表示
        titleText.setText(getString(R.string.photography_explanation_title));
        //書類種別によって表示内容を切り替える
        if ("0".equals(applyInfo.getConfirmationSelectType())) {
            // Type "0" keeps the layout's own texts and images and only binds the link. Any other
            // value, including null, switches everything to the my-number content.
            bindVersionLink();
        } else {
            nameText.setText(getString(R.string.my_number_card_name));
            inputRuleText.setText(getString(R.string.my_number_card_input_rule));
            facadeTitleText.setText(getString(R.string.my_number_card_title_facade));
            facadeTitleSubText.setVisibility(View.VISIBLE);
            facadeImage.setImageResource(R.drawable.photography_select);
            // The my-number content uses a single image, so the back-side title and image are
            // removed.
            backTitleText.setVisibility(View.GONE);
            backImage.setVisibility(View.GONE);
            requirementsText.setText(getString(R.string.my_number_card_requirements));
            bindRequirementLink();
        }
        //戻るボタンの表示を切り替える
        updateBackViews();
    }

    @Override
    public void onBackPressed() {
        // Back finishes only this screen when backLayout is visible, which means OCR flag "1" and
        // not opened from the selection screen. In every other case it shows the exit confirmation
        // instead, even when the back button is visible.
        if (backLayout.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            showExitConfirm();
        }
    }

    @Override
    public void setupLayout() {
        closeButtonLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                // Each handler first logs its SatsueiJouzuniAction value through
                // ScreenNames.trackEvent with this screen's screenId, then acts.
                ScreenNames.trackEvent(PhotographyExplanationActivity.this, screenId, ScreenNames.SatsueiJouzuniAction.close.name());
                showExitConfirm();
            }
        });

        photoButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                ScreenNames.trackEvent(PhotographyExplanationActivity.this, screenId, ScreenNames.SatsueiJouzuniAction.satsuei.name());
                // With OCR flag "1", both stored confirmation pictures in MultiApplyMemory are
                // cleared before the OCR capture screen opens, so it starts with no earlier
                // images. Any other value opens PhotographyActivity with the default transition.
                if ("1".equals(applyInfo.getOcrFlag())) {
                    MultiApplyMemory.getInstance().setConfirmationPic1(null);
                    MultiApplyMemory.getInstance().setConfirmationPic2(null);
                    Intent intent = new Intent(PhotographyExplanationActivity.this, OcrPhotographyActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else {
                    Intent intent = new Intent(PhotographyExplanationActivity.this, PhotographyActivity.class);
                    startActivity(intent);
                }
            }
        });

        linkLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                ScreenNames.trackEvent(PhotographyExplanationActivity.this, screenId, ScreenNames.SatsueiJouzuniAction.jouzuni.name());

                Intent paymentIntent = new Intent();
                paymentIntent.setAction(Intent.ACTION_VIEW);
                // The URL is chosen by the same type test as in initData, so it matches the label
                // that bindVersionLink or bindRequirementLink set.
                if ("0".equals(applyInfo.getConfirmationSelectType())) {
                    paymentIntent.setData(Uri.parse(explanationUrl));
                } else {
                    paymentIntent.setData(Uri.parse(facadeUrl));
                }
                startActivity(paymentIntent);
            }
        });

        // Both back controls log the same back action and finish only this activity, returning to
        // the screen below it.
        backButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                ScreenNames.trackEvent(PhotographyExplanationActivity.this, screenId, ScreenNames.SatsueiJouzuniAction.back.name());
                finish();
            }
        });
        backLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                ScreenNames.trackEvent(PhotographyExplanationActivity.this, screenId, ScreenNames.SatsueiJouzuniAction.back.name());
                finish();
            }
        });
    }

    /**
     * No extra listeners are needed; all click handling is attached in setupLayout.
     */
    @Override
    public void setupListeners() {

    }
}
