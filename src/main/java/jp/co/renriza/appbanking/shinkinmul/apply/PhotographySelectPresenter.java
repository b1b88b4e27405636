/*
 * Lets the user pick one of two options before the explanation screen. Each option button writes a
 * confirmation select type into the shared ApplyStore, "0" or "1", and then opens the explanation
 * screen with photographySelectViewFlag set to true, so that screen shows its back button. The
 * close button and the back key both show a confirmation dialog whose OK hands control to the
 * screen stack. init must run before initView, and initView before bindListeners.
 */
package jp.co.renriza.appbanking.shinkinmul.apply;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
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
import jp.co.renriza.appbanking.shinkinmul.view.MulPhotographyExplanationActivity;

public class PhotographySelectPresenter {

    protected RelativeLayout closeLayout;

    protected TextView titleView;

    protected Button photographyButton;
    protected Button myNumberCardButton;

    /** アクティビティ */
    protected BaseAppActivity activity;

    /**
     * Taken from the session's login info in init. Only the cancel dialog's OK listener uses it.
     */
    protected WebCallback screenStack;

    /**
     * The shared store, written by the buttons below and read by the explanation screen in its
     * initView.
     */
    protected ApplyStore applyStore;

    /**
     * キャンセルダイアログを表示します。
     */
    public void onBack() {
        // The back key shows the cancel confirmation instead of returning to the previous screen.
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

        applyStore = ApplyStore.getInstance();
    }

    /**
     * 画面初期化を行います。
     */
    public void initView() {

        activity.setContentView(R.layout.mul_activity_photography_select_view);
        // タイトル
        titleView = activity.findViewById(R.id.title);

        closeLayout = activity.findViewById(R.id.close_btn);

        photographyButton = activity.findViewById(R.id.photography_explanation);

        myNumberCardButton = activity.findViewById(R.id.my_number_card);

        titleView.setText(R.string.photography_manager_title);
    }

    /**
     * ボタンリスナーを設定します。
     */
    public void bindListeners() {

        photographyButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // The store is written before the explanation screen starts, because that screen
                // reads the value once in initView to pick its texts and images.
                applyStore.setConfirmationSelectType("0");
                openExplanation();
            }
        });

        myNumberCardButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // Any value other than "0" makes the explanation screen use its second set, and
                // "1" is the value written here.
                applyStore.setConfirmationSelectType("1");
                openExplanation();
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

    protected void openExplanation() {
        Intent intent = new Intent(activity, MulPhotographyExplanationActivity.class);
        // This extra tells the explanation screen to show a back button. Its finish returns the
        // user to this select screen.
        intent.putExtra("photographySelectViewFlag", true);
        activity.startActivity(intent);
    }

    /**
     * The OK listener dismisses the shared dialog, calls screenStack.onSetup and turns off the
     * transition animation. It does not finish this activity.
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
