/*
 * Fills one shared layout with one of two text and image sets, chosen by the confirmation select
 * type in ApplyStore. "0" shows two titled sample images, while any other value shows a single
 * image with extra text and hides the second title and image. The back button appears only when
 * the starting intent carried photographySelectViewFlag as true, which PhotographySelectPresenter
 * sets and ApplyInputPresenter.startPhotography does not. init must run before initView, and
 * initView before bindListeners, because each uses fields the previous one fills.
 */
package jp.co.renriza.appbanking.shinkinmul.apply;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinmul.R;
import jp.co.renriza.appbanking.shinkinmul.SessionManager;
import jp.co.renriza.appbanking.shinkinmul.apply2.ApplyStore;
import jp.co.renriza.appbanking.shinkinmul.callback.WebCallback;
import jp.co.renriza.appbanking.shinkinmul.view.MulPhotographyActivity;

public class PhotographyExplanationPresenter {

    protected RelativeLayout closeLayout;

    protected TextView titleView;

    protected Button photoButton;

    protected Button backButton;

    protected TextView nameView;

    protected TextView inputRuleView;

    protected TextView facadeTitleView;
    protected ImageView facadeImage;
    protected TextView facadeTextView;

    protected TextView backTitleView;
    protected ImageView backImage;

    protected TextView requirementsView;

    protected TextView organDonationView;

    /** アクティビティ */
    protected BaseAppActivity activity;

    /**
     * Taken from the session's login info in init. The cancel dialog's OK listener uses it to
     * leave the flow.
     */
    protected WebCallback screenStack;

    /**
     * The initial true is always overwritten in init, where an intent without the extra yields
     * false.
     */
    protected boolean selectViewFlag = true;

    /**
     * キャンセルダイアログを表示します。
     */
    public void onBack() {
        // The back key shows the same confirmation as the close button and does not simply finish
        // the screen.
        showCancelDialog();
    }

    /**
     * 初期処理を行います。
     *
     * @param activity BaseAppActivity
     */
    public void init(BaseAppActivity activity) {

        this.activity = activity;

        this.screenStack = SessionManager.getInstance().getLoginInfo();

        // Only the select screen puts this extra; an explanation opened directly from the input
        // screen reads false.
        selectViewFlag = this.activity.getIntent().getBooleanExtra("photographySelectViewFlag", false);
    }

    /**
     * 画面初期化を行います。
     */
    public void initView() {

        activity.setContentView(R.layout.mul_activity_photography_explanation);
        // タイトル
        titleView = activity.findViewById(R.id.title);

        closeLayout = activity.findViewById(R.id.close_btn);

        photoButton = activity.findViewById(R.id.photo);

        backButton = activity.findViewById(R.id.back);

        nameView = activity.findViewById(R.id.name);

        inputRuleView = activity.findViewById(R.id.input_rule);

        facadeTitleView = activity.findViewById(R.id.title_facade);

        facadeImage = activity.findViewById(R.id.img_facade);

        backTitleView = activity.findViewById(R.id.title_back);

        backImage = activity.findViewById(R.id.img_back);

        requirementsView = activity.findViewById(R.id.requirements);

        facadeTextView = activity.findViewById(R.id.title_facade_text);

        organDonationView = activity.findViewById(R.id.organ_donation);

        titleView.setText(R.string.photography_explanation_title);

        // Exactly "0" selects the first set. Any other value, including null, selects the second
        // set, so the screen never stays partly filled.
        if ("0".equals(ApplyStore.getInstance().getConfirmationSelectType())) {
            nameView.setText(R.string.photography_explanation_name);

            inputRuleView.setText(R.string.photography_explanation_input_rule);

            facadeTitleView.setText(R.string.photography_explanation_title_facade);

            backTitleView.setVisibility(View.VISIBLE);
            backImage.setVisibility(View.VISIBLE);
            // Visibility is set explicitly in both branches, so each state of the layout is fully
            // determined by the select type.
            facadeTextView.setVisibility(View.GONE);

            facadeImage.setImageResource(R.drawable.sample_image1);

            backImage.setImageResource(R.drawable.sample_image2);

            backTitleView.setText(R.string.photography_explanation_title_back);

            requirementsView.setText(R.string.photography_explanation_requirements);

            organDonationView.setText(R.string.photography_explanation_organ_donation);

        }
        else {
            nameView.setText(R.string.my_number_card_name);

            inputRuleView.setText(R.string.my_number_card_input_rule);

            facadeTitleView.setText(R.string.my_number_card_title_facade);

            // The second set shows text under the front title in place of the back image, which is
            // hidden together with its title.
            facadeTextView.setVisibility(View.VISIBLE);
            facadeImage.setImageResource(R.drawable.photography_select);

            backTitleView.setVisibility(View.GONE);
            backImage.setVisibility(View.GONE);

            requirementsView.setText(R.string.my_number_card_requirements);

            organDonationView.setText(R.string.my_number_organ_donation);
        }

        // Runs after init has read the intent flag, so the button matches how this screen was
        // opened.
        updateBackVisibility();

    }

    protected void updateBackVisibility() {

        // true shows the back button, which returns to the select screen. false removes it from
        // the layout.
        if (selectViewFlag) {
            backButton.setVisibility(View.VISIBLE);
        }
        else {
            backButton.setVisibility(View.GONE);
        }
    }

    /**
     * ボタンリスナーを設定します。
     */
    public void bindListeners() {

        photoButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // Opens the photography activity on top of this one. This screen stays in the back
                // stack.
                Intent intent = new Intent(activity, MulPhotographyActivity.class);
                activity.startActivity(intent);
            }
        });

        backButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // Finishing this screen reveals the activity below it, which is the select screen
                // when this button is visible.
                activity.finish();
            }
        });

        // 閉じるボタン
        closeLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                showCancelDialog();
            }
        });

    }

    /**
     * The OK listener dismisses the shared dialog and hands control to screenStack.onSetup without
     * finishing this activity itself.
     */
    protected void showCancelDialog() {
        Message message = new Message();
        message.setMessageTitle("確認");
        message.setMessageContent(activity.getString(R.string.I_AC01_01_00_001));

        // OKボタンリスナー
        ClickGuardListener guardListener = new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View view) {
                AlertDialogHelper.getDialog().dismiss();

                screenStack.onSetup(activity);

                activity.overridePendingTransition(0, 0);
            }
        };

        AlertDialogHelper.showMessageWithButtons(activity, message, guardListener, null, true);
    }
}
