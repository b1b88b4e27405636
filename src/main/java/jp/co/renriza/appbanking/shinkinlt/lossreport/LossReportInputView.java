/*
 * Drives the input screen of the loss-report flow, where the user picks the lost medium, cash card
 * "1" or passbook "2", and enters a phone number. bindViews fills the account details from the
 * shared singletons, shows only the media allowed by the media flags, and preselects the medium
 * when just one is offered. The selection flags and AccountInfo2's selected media are always
 * updated together, and updateNextButton enables Next only for ten or more characters plus a
 * selection. Next validates the number, stores it and opens the confirm screen. init and bindViews
 * must run before the binding methods, because those use the views and state they set.
 */
package jp.co.renriza.appbanking.shinkinlt.lossreport;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinlt.LossReportSession;
import jp.co.renriza.appbanking.shinkinlt.R;
import jp.co.renriza.appbanking.shinkinlt.contract.LossReportView;
import jp.co.renriza.appbanking.shinkinlt.model.AccountInfo2;
import jp.co.renriza.appbanking.shinkinlt.model.LossReportInfo;
import jp.co.renriza.appbanking.shinkinlt.view.LtLossReportConfirmActivity;

/**
 * 紛失届入力画面制御用View
 */
public class LossReportInputView {
    /** Activityインスタンス */
    protected BaseAppActivity activity;
    /** 紛失届情報 */
    protected LossReportInfo lossReportState;
    /** 取引対象アカウント情報 */
    protected AccountInfo2 accountInfo;
    /** 紛失届の画面制御 */
    protected LossReportView customerProfile;

    /** タイトル */
    protected TextView titleView;
    /** 申請名 */
    protected TextView applyNameView;
    /** ユーザ名 */
    protected TextView userNameView;
    /** 支店名 */
    protected TextView branchNameView;
    /** 種類 */
    protected TextView kindView;
    /** 支店番号 */
    protected TextView branchNoView;
    /** 口座番号 */
    protected TextView accountNoView;
    /** 現金カードレイアウト */
    protected RelativeLayout cashCardLayout;
    /** 現金カード画像View */
    protected ImageView cashCardImageView;
    /** 通帳レイアウト */
    protected RelativeLayout bankBookLayout;
    /** 通帳選択不可時のお知らせ表示用レイアウト */
    protected RelativeLayout passbookNoticeLayout;
    /** 申請説明 */
    protected TextView applyExplainView;
    /** 口座情報ヘッダ */
    protected TextView accountInfoTitleView;
    /**　媒体ヘッダ */
    protected TextView accountMediaView;
    /** 通帳画像View */
    protected ImageView bankBookImageView;
    /** 次へボタン */
    protected Button nextButton;
    /** 戻るボタン */
    protected RelativeLayout backLayout;
    /** クローズボタン */
    protected RelativeLayout closeButtonLayout;
    /** フロー画像View */
    protected ImageView nodeFlowImageView;
    /** 電話番号View */
    protected EditText telNumberEdit;
    /** キャッシュカード選択状態 */
    protected boolean cashCardSelected = false;
    /** 通帳選択状態 */
    protected boolean bankBookSelected = false;

    /**
     * 初期化
     */
    public void init(BaseAppActivity activity) {
        this.activity = activity;
        this.lossReportState = LossReportInfo.getInstance();
        accountInfo = AccountInfo2.getInstance();
        // The navigator supplies the screen title in bindViews and is attached again when the
        // cancel dialog closes the screen.
        this.customerProfile = LossReportSession.getInstance().getNavigator();
    }

    /**
     * 画面項目の設定
     */
    public void bindViews() {
        // The layout is set first so the findViewById lookups that follow can resolve.
        activity.setContentView(R.layout.lt_activity_loss_report_input);
        activity.isVisible = true;
        nodeFlowImageView = activity.findViewById(R.id.node_flow_image);
        titleView = activity.findViewById(R.id.title);
        applyNameView = activity.findViewById(R.id.apply_name);
        applyNameView.setText(customerProfile.getScreenTitle());
        userNameView = activity.findViewById(R.id.user_name);
        branchNameView = activity.findViewById(R.id.branch_name);
        ViewUtils.setAutoSizeText(branchNameView);
        kindView = activity.findViewById(R.id.kind);
        branchNoView = activity.findViewById(R.id.branch_no);
        accountNoView = activity.findViewById(R.id.accountNo);
        cashCardLayout = activity.findViewById(R.id.cash_card);
        cashCardImageView = activity.findViewById(R.id.cash_card_image);
        bankBookLayout = activity.findViewById(R.id.bank_book);
        passbookNoticeLayout = activity.findViewById(R.id.rl_passbook_less_notice);
        applyExplainView = activity.findViewById(R.id.apply_explain);
        applyExplainView.setText(lossReportState.getLossReportInputInfo());
        accountInfoTitleView = activity.findViewById(R.id.account_info_title);
        accountInfoTitleView.setText(lossReportState.getLossReportAccountHeader());
        accountMediaView = activity.findViewById(R.id.account_media);
        accountMediaView.setText(lossReportState.getLossReportMediaHeader());
        ViewUtils.setAutoSizeText(accountMediaView);
        bankBookImageView = activity.findViewById(R.id.bank_book_image);
        nextButton = activity.findViewById(R.id.next_layout);
        backLayout = activity.findViewById(R.id.back_layout);
        closeButtonLayout = activity.findViewById(R.id.close_btn);

        // タイトル
        titleView.setText(R.string.loss_report_input_name);
        // ユーザ名
        userNameView.setText(String.format(activity.getString(R.string.account_item_list_name_title), accountInfo.getCustomerName()));
        // 支店名
        branchNameView.setText(accountInfo.getBranchName());
        // 種類
        kindView.setText(StringUtils.concat(accountInfo.getAccountName(), "　"));
        // 支店番号
        branchNoView.setText(accountInfo.getBranchNumber());
        // 口座番号
        accountNoView.setText(accountInfo.getAccountNumber());
        nodeFlowImageView.setImageResource(R.drawable.loss_report_step4_2);
        // Media layouts are only ever made visible here, never hidden, so a medium not listed in
        // the flags keeps its visibility from the layout. The GONE checks further down depend on
        // that.
        if (lossReportState.getMediaFlags().contains("1")) {
            cashCardLayout.setVisibility(View.VISIBLE);
        }
        if (lossReportState.getMediaFlags().contains("2")) {
            bankBookLayout.setVisibility(View.VISIBLE);
        }
        // When both media are offered and the web passbook flag is "1", the passbook option is
        // disabled and grayed out and a notice is shown. A disabled view does not deliver clicks,
        // so the passbook cannot be chosen.
        if (bankBookLayout.getVisibility() == View.VISIBLE &&
                cashCardLayout.getVisibility() == View.VISIBLE &&
                "1".equals(accountInfo.getWebPassbookUseFlg())) {
            // フラグが立っている場合は通帳を選択不可にし、お知らせを表示
            bankBookLayout.setEnabled(false);
            bankBookImageView.setImageResource(R.drawable.lt_round_disabled);
            // Context.getColor(int) exists only from API 23, so on older devices the passbook
            // label keeps its normal color.
            if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
                TextView bankBook = activity.findViewById(R.id.bank_book_text);
                bankBook.setTextColor(activity.getColor(R.color.text_color_gray));
            }
            passbookNoticeLayout.setVisibility(View.VISIBLE);
        }
        // telNumberEdit must be bound before the preselection blocks below, because they call
        // updateNextButton, which reads its text.
        telNumberEdit = activity.findViewById(R.id.et_tel_number);

        // With only the cash card offered, it is selected automatically. With both offered neither
        // is preselected, and with neither offered nothing is selected.
        if(cashCardLayout.getVisibility() == View.VISIBLE
                && bankBookLayout.getVisibility() == View.GONE) {
            cashCardImageView.setImageResource(R.drawable.lt_round2);
            accountInfo.setSelectMedia("1");
            cashCardSelected = true;
            bankBookSelected = false;
            updateNextButton();
        }

        // With only the passbook offered, it is selected automatically. The Next button stays
        // disabled until ten characters are typed, because the field starts empty.
        if(cashCardLayout.getVisibility() == View.GONE
                && bankBookLayout.getVisibility() == View.VISIBLE) {
            bankBookImageView.setImageResource(R.drawable.lt_round2);
            accountInfo.setSelectMedia("2");
            cashCardSelected = false;
            bankBookSelected = true;
            updateNextButton();
        }
    }

    /**
     * 次へボタンの活性制御を行う
     */
    public void updateNextButton() {
        // Counts characters, not digits; non-digit input is caught only when Next is tapped. For
        // example, "0312345678" (10 characters) with a medium selected enables the button, while 9
        // characters or no selection disables it and swaps in the off background.
        if (10 <= telNumberEdit.getText().length() && (cashCardSelected || bankBookSelected)) {
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.shape_button);
        } else {
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.text_view_off_style);
        }
    }

    /**
     * ボタンイベントの登録
     */
    public void bindButtonClicks() {
        nextButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                Message message = null;

                // The checks run in order and the first failure wins: non-numeric, then fewer than
                // 10 characters, then more than 11. For example, "090123456789" is numeric with 12
                // characters, so it gets the maximum-length message.
                if (!InputValidator.isNumeric(telNumberEdit.getText().toString())) {
                    // 数字以外が入力されている場合
                    message = new Message();
                    message.setMessageContent(activity.getString(R.string.notice_text_just_number, activity.getString(R.string.telephone_number)));
                } else if (10 > telNumberEdit.getText().length()) {
                    // 最小桁数に満たない場合
                    message = new Message();
                    message.setMessageContent(activity.getString(R.string.notice_text_min_length, activity.getString(R.string.telephone_number), activity.getString(R.string.min_length)));
                } else if (11 < telNumberEdit.getText().length()) {
                    // 最大の桁数を超える場合
                    message = new Message();
                    message.setMessageContent(activity.getString(R.string.notice_text_max_length, activity.getString(R.string.telephone_number), activity.getString(R.string.max_length)));
                }
                // A null message means every check passed.
                if (message != null) {
                    // アラートタイトル設定
                    message.setMessageTitle("入力エラー");
                    // アラートダイアログ作成
                    AlertDialogHelper.showMessage(activity, message, null);
                } else {
                    // エラーメッセージが表示されなかった場合は電話番号を保持
                    accountInfo.setTelNumber(telNumberEdit.getText().toString());
                    // 紛失届確認画面
                    Intent intent = new Intent(activity, LtLossReportConfirmActivity.class);
                    // The number is stored before the confirm screen starts, so the screens after
                    // it can read it from AccountInfo2. This activity is not finished, so going
                    // back returns here.
                    activity.startActivity(intent);
                }
            }
        });

        backLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // Back only finishes this screen; the shared state and selection are kept.
                activity.finish();
            }
        });
        closeButtonLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                showCancelDialog();
            }
        });
    }

    /**
     * 現金カード、通帳選択のイベント設定
     */
    public void bindCardSelection() {
        // 現金カード選択
        cashCardLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                // When the passbook is disabled, its gray image is kept instead of being reset to
                // the unselected ring.
                if (bankBookLayout.isEnabled()) {
                    bankBookImageView.setImageResource(R.drawable.lt_round);
                }
                cashCardImageView.setImageResource(R.drawable.lt_round2);
                accountInfo.setSelectMedia("1");
                cashCardSelected = true;
                bankBookSelected = false;
                updateNextButton();
            }
        });

        // 通帳選択
        bankBookLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                // This handler does not check whether the passbook is enabled, because a disabled
                // layout does not receive the click.
                bankBookImageView.setImageResource(R.drawable.lt_round2);
                cashCardImageView.setImageResource(R.drawable.lt_round);
                accountInfo.setSelectMedia("2");
                cashCardSelected = false;
                bankBookSelected = true;
                updateNextButton();
            }
        });
    }

    /**
     * 電話番号入力のTextWatcher登録
     */
    public void addTelTextWatcher() {
        // onTextChanged runs on every edit, so the Next button tracks the current length as the
        // user types; the other two callbacks do nothing.
        telNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 入力桁数による次へボタンの活性制御
                updateNextButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * キャンセルダイアログの表示
     */
    public void showCancelDialog() {
        final Message message = new Message();
        message.setMessageTitle("確認");
        // The confirmation text comes from a string resource, and the title is set on the line
        // above.
        message.setMessageContent(activity.getString(R.string.I_LC01_01_00_001));
        ClickGuardListener cancel = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                // Mirrors the completion screen's close: dismiss the dialog, call attach on the
                // navigator with this activity, then finish without animation.
                customerProfile.attach(activity);
                // 画面閉じる
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        };
        // The cancel listener is passed as the handler for the dialog's confirming button.
        AlertDialogHelper.showMessageWithButtons(activity, message, cancel, null, true);
    }
}
