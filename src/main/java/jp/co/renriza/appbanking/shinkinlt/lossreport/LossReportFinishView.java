/*
 * Drives the completion screen of the loss-report flow. init takes the shared LossReportInfo and
 * AccountInfo2 singletons and the navigator from LossReportSession, bindViews inflates the layout
 * and fills it from them, and bindListeners wires the detail link and the close button, so the
 * three must be called in that order. Closing goes through a confirmation dialog whose button
 * calls attach on the navigator and finishes the activity without animation, while clearState
 * empties both shared models and releases the navigator.
 */
package jp.co.renriza.appbanking.shinkinlt.lossreport;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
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

/**
 * 紛失届完了画面制御用View
 */
public class LossReportFinishView {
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
    /** 媒体 */
    protected TextView accountMediaView;
    /** 申請説明 */
    protected TextView applyExplainView;
    /** 口座情報ヘッダ */
    protected TextView accountInfoTitleView;
    /**　媒体ヘッダ */
    protected TextView accountMediaTitleView;
    /**　閉じるボタン */
    protected Button closeButton;
    /**　詳細情報リンクレイアウト */
    protected RelativeLayout detailLinkLayout;
    /**　詳細情報リンクテキスト */
    protected TextView linkTextView;
    /** フロー画像View */
    protected ImageView nodeFlowImageView;
    /** 電話番号View */
    protected TextView telNumberView;

    /**
     * 画面状態をクリアします。
     */
    public void clearState() {
        // Both models are process-wide singletons, so clearing them here also empties what
        // lossReportState and accountInfo point to; nothing on this screen should read them after
        // this call.
        AccountInfo2.getInstance().clear();
        LossReportInfo.getInstance().clear();
        customerProfile.release();
    }

    /**
     * 確認ダイアログの表示を行う
     */
    public void showCloseDialog() {
        // The dialog text comes from the loss-report state, and the listener below is the dialog's
        // only handler.
        Message message = new Message();
        message.setMessageContent(lossReportState.getLossReportMessage());

        ClickGuardListener close = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // The dialog is dismissed before the activity finishes, so it is not left attached
                // to a finishing window.
                AlertDialogHelper.getDialog().dismiss();
                // Calls attach with this activity just before it finishes, the same step the input
                // screen's cancel dialog takes.
                customerProfile.attach(activity);
                // 画面閉じる
                activity.finish();
                // Passing 0 for both animations makes the screen close with no transition.
                activity.overridePendingTransition(0, 0);
            }

        };
        AlertDialogHelper.showMessage(activity, message, close);
    }

    /**
     * 初期化
     */
    public void init(BaseAppActivity activity) {
        this.activity = activity;
        // The navigator is needed by bindViews for the screen title and by the close dialog, so
        // init must run before either.
        this.customerProfile = LossReportSession.getInstance().getNavigator();
        lossReportState = LossReportInfo.getInstance();
        accountInfo = AccountInfo2.getInstance();
    }

    /**
     * 画面項目の設定
     */
    public void bindViews() {
        // The layout must be set before any findViewById call below, or every lookup returns null.
        activity.setContentView(R.layout.lt_activity_loss_report_finish);
        titleView = activity.findViewById(R.id.title);
        applyNameView = activity.findViewById(R.id.apply_name);
        userNameView = activity.findViewById(R.id.user_name);
        branchNameView = activity.findViewById(R.id.branch_name);
        ViewUtils.setAutoSizeText(branchNameView);
        kindView = activity.findViewById(R.id.kind);
        branchNoView = activity.findViewById(R.id.branch_no);
        accountNoView = activity.findViewById(R.id.accountNo);
        accountMediaView = activity.findViewById(R.id.account_media);
        applyExplainView = activity.findViewById(R.id.apply_explain);
        applyExplainView.setText(lossReportState.getLossReportFinishInfo());
        accountInfoTitleView = activity.findViewById(R.id.account_info_title);
        accountInfoTitleView.setText(lossReportState.getLossReportAccountHeader());
        accountMediaTitleView = activity.findViewById(R.id.account_media_title);
        accountMediaTitleView.setText(lossReportState.getLossReportMediaHeader());
        closeButton = activity.findViewById(R.id.close_button);
        detailLinkLayout = activity.findViewById(R.id.detail_link);
        linkTextView = activity.findViewById(R.id.link_text);

        String linkUrl = lossReportState.getLossReportDetailUrl();
        String linkText = lossReportState.getLossReportDetailInfo();
        // TextUtils.isEmpty treats null as empty, so the link is shown only when both text and URL
        // are present. For example, with a URL but no link text the layout is GONE and its click
        // listener can never fire.
        if (TextUtils.isEmpty(linkText) || TextUtils.isEmpty(linkUrl)) {
            detailLinkLayout.setVisibility(View.GONE);
        } else {
            detailLinkLayout.setVisibility(View.VISIBLE);
            linkTextView.setText(linkText);
        }
        // タイトル
        titleView.setText(R.string.loss_report_finish_name);
        // 申請名
        applyNameView.setText(customerProfile.getScreenTitle());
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
        // 媒体
        if ("1".equals(accountInfo.getSelectMedia())) {
            accountMediaView.setText(R.string.finish_cash_card);
        } else if ("2".equals(accountInfo.getSelectMedia())) {
            accountMediaView.setText(R.string.finish_bank_book);
        }
        nodeFlowImageView = activity.findViewById(R.id.node_flow_image);
        nodeFlowImageView.setImageResource(R.drawable.loss_report_step4_4);
        telNumberView = activity.findViewById(R.id.tv_tel_number);
        // Shows the phone number the input screen stored in AccountInfo2 after it passed
        // validation.
        telNumberView.setText(accountInfo.getTelNumber());
    }

    /**
     * イベントの登録
     */
    public void bindListeners() {
        detailLinkLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                // The URL is read again when the link is clicked instead of being kept from
                // bindViews, so it reflects the state at click time.
                Uri uri = Uri.parse(lossReportState.getLossReportDetailUrl());  // 詳細リンクURLをパース
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);  // Actionを設定
                activity.startActivity(intent);  // ブラウザアプリ起動
            }
        });

        closeButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                // The close button only opens the confirmation dialog; the screen closes from the
                // dialog's button.
                showCloseDialog();
            }
        });
    }
}
