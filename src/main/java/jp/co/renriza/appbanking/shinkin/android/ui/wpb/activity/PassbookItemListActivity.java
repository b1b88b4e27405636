/*
 * Shows a bank passbook's transactions in two tabs: a paged list of ordinary deposit/withdrawal
 * details, and a list of fixed-deposit details with a total balance. setupListeners starts the
 * first load. requestPassbook may first fetch a handle time through HandleDateRequest, then calls
 * fetchPassbookDetail; the activity acts as the HeaderProvider, so getHeaders turns the current
 * condition fields into request parameters. Server batches of up to 100 rows pile up in details,
 * and getNormalPageItems slices them into 20-row pages for screenDetail and the adapter. Pulling
 * the list shows the next page and asks for another batch every fifth page. The activity also
 * exports the fetched rows as CSV, saves memos through onResult, and follows sensor orientation
 * while the normal tab is visible.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.wpb.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.entity.HandleTime;
import jp.co.renriza.appbanking.shinkin.android.entity.PassbookDetail;
import jp.co.renriza.appbanking.shinkin.android.entity.PassbookDetailItem;
import jp.co.renriza.appbanking.shinkin.android.entity.PassbookFixedDetail;
import jp.co.renriza.appbanking.shinkin.android.entity.PassbookFixedDetailItem;
import jp.co.renriza.appbanking.shinkin.android.ui.passbook.adapter.PassbookDetailAdapter;
import jp.co.renriza.appbanking.shinkin.android.ui.passbook.adapter.PassbookRegularAdapter;
import jp.co.renriza.appbanking.shinkin.android.passbook.callback.ResultCallback;
import jp.co.renriza.appbanking.shinkin.android.dialog.passbook.PassbookDetailSearchDialog;
import jp.co.renriza.appbanking.shinkin.android.dialog.passbook.PassbookFixedDetailDialog;
import jp.co.renriza.appbanking.shinkin.android.dialog.passbook.PassbookMemoDialog;
import jp.co.renriza.appbanking.shinkin.android.passbook.request.AddPassbookMemoRequest;
import jp.co.renriza.appbanking.shinkin.android.passbook.request.HandleDateRequest;
import jp.co.renriza.appbanking.shinkin.android.passbook.request.PassbookDetailRequest;
import jp.co.renriza.appbanking.shinkin.android.passbook.request.RegularPassbookDetailRequest;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.session.AccountInfo2;
import jp.co.renriza.appbanking.shinkin.android.session.AppPassSettings;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MainActivity;
import jp.co.renriza.appbanking.shinkin.android.view.BottomDatePickerDialog;
import jp.co.renriza.appbanking.shinkin.android.view.refreshlistview.RefreshListView;
import jp.co.renriza.appbanking.shinkin.android.view.refreshlistview.OnRefreshListener;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.FileUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.dialog.listener.OnDialogShownListener;
import jp.co.renriza.appbanking.shinkinabk.dialog.DatePickerDialog.DatePickerListener;
import jp.co.renriza.appbanking.shinkinabk.sensor.SensorRegistry;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ItemClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;
import jp.co.okashin.appbanking.R;

public class PassbookItemListActivity extends BaseAppActivity implements HeaderProvider,
        PassbookDetailSearchDialog.SearchListener, ResultCallback, SensorRegistry.OrientationCallback {

    /**
     * Tab index passed to MainActivity by returnToMain when the user leaves with the back button
     * or the back layout.
     */
    private static int mainTabIndexOnBack = 4;
    /**
     * Tab index passed to MainActivity when a portrait reading makes a restored or login-launched
     * screen exit in onOrientationChanged.
     */
    private static int mainTabIndexOnLogout = 3;
    /**
     * Month picked in the picker, formatted "yyyy/MM" by setupMonthSelector. loadPassbookByType(3)
     * slices it with substring(0,4) and substring(5,7), so it must keep that shape. It is cleared
     * when another period is chosen or a month query fails.
     */
    private String selectedMonth;
    private String regularScreenId;
    private TextView monthText;
    /**
     * Status of the last fetchPassbookDetail call, using requestPassbook's codes 0 to 5.
     * getHeaders, getNormalPageItems, renderResults and the error handlers branch on it; 2
     * (search) turns off server paging.
     */
    private int queryType;
    /**
     * Path of the CSV written by the download button; sendCsvByMail reads it right after it is
     * set.
     */
    private String csvFilePath;
    private TextView titleText2;
    private RefreshListView regularListView;
    private TextView refreshTimeText;
    private PassbookDetailAdapter adapter;
    private TextView searchButtonText;
    private PassbookRegularAdapter regularAdapter;
    private TextView conditionDateFromText;
    private TextView conditionDateToText;
    private PassbookMemoDialog memoDialog;
    private TextView resultDateFromText;
    private Dialog itemDetailDialog;
    private TextView resultDateToText;
    private PassbookFixedDetailDialog regularDetailDialog;
    private TextView resultFromLabel;
    private PassbookDetailSearchDialog searchConditionDialog;
    private TextView resultToLabel;
    private AddPassbookMemoRequest memoUpdateRequest;
    private TextView resultWavyLine;
    private LinearLayout dateSortLayout;
    /**
     * Last batch returned by the server, or an empty list when the response had none.
     */
    private List<PassbookDetailItem> detailList;
    private AccountInfo2 accountInfo;
    /**
     * Every detail row fetched so far, in server order; cleared on success only while resetPaging
     * is true, otherwise new batches are appended.
     */
    private List<PassbookDetailItem> details;
    private PassbookDetailRequest detailRequest;
    /**
     * Rows currently shown in the normal list; item clicks, memo saving and the 051 headers all
     * index into this list.
     */
    private List<PassbookDetailItem> screenDetail;
    private RegularPassbookDetailRequest fixedRequest;
    /**
     * Staging buffer for the next 20-row page before it is added to screenDetail after a short
     * delay.
     */
    private List<PassbookDetailItem> mData;
    private AppSettings userSession;
    /**
     * All fixed-deposit rows from the last regular fetch; regularList holds the part shown so far.
     */
    private List<PassbookFixedDetailItem> fixedDetails;
    private List<PassbookFixedDetailItem> regularList;
    /**
     * Staging buffer for the next regular page, filled by loadMoreRegular and appended by the
     * regular list's load-more listener.
     */
    private List<PassbookFixedDetailItem> mRegularData;
    private TextView clearConditionsText;
    private TextView downloadText;
    private LinearLayout backLayout;
    private TextView latestText;
    private TextView thisMonthText;
    private TextView lastMonthText;
    private LinearLayout conditionLayout;
    private LinearLayout searchResultLayout;
    private LinearLayout updateLayout;
    private TextView updateText;
    private ImageView sortArrow;
    private TextView tabCommon;
    private int themeColor;
    private TextView tabRegular;
    private LinearLayout normalParent;
    private HandleDateRequest handleTimeRequest;
    private LinearLayout regularParent;
    private RefreshListView normalListView;
    private TextView noneJapaneseText;
    private TextView noneJapenseText;
    private Date maxDate;
    private TextView regularTotalBalanceText;
    private Date minDate;
    private LinearLayout contentLayout;
    /**
     * Year and month pieces handed to the month picker as its starting selection.
     */
    private String[] dateParts;
    /**
     * Mirrors the month shown in monthText; empty means no month query is active, and setupLayout
     * only builds the month selector while it is empty.
     */
    private String localLastDate;
    /**
     * Orientation constant passed to setRequestedOrientation. It comes from the intent, and the
     * default 0 equals ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; onOrientationChanged flips it
     * between landscape and reverse landscape.
     */
    private int screenOrientation = 0;
    private boolean fromSummaryScreen = false;
    private boolean fromSearchScreen = false;
    private boolean fromLoginScreen = false;
    /**
     * Index of the last 20-row page taken from details; page n covers rows n*20 to n*20+19.
     */
    private int currentPage = 0;
    /**
     * previousPage and previousPageNo keep the counters from before a fetch so that error handlers
     * can roll back to them.
     */
    private int previousPage = 0;
    /**
     * When true, the next fetch starts at server batch 0 and display page 0 and replaces details;
     * it is set false after every success and every ordinary error.
     */
    private boolean resetPaging = true;
    private int regularPage = 0;
    /**
     * Goes false once the last row of details has been paged in and no further server batch is
     * expected; both pull gestures are then turned off.
     */
    private boolean hasNextPage = true;
    // サーバ側にまだ明細が残っているか（1回の取得件数が100件の場合）
    private boolean hasMoreRecords = false;
    /**
     * Copy of the last 049 header map built by getHeaders; loadMoreNormal reuses it so the next
     * 100 rows are fetched with the same conditions.
     */
    private HashMap<String, String> requestParams = new HashMap<>();
    /**
     * Goes false once getRegularPageItems reaches the end of fixedDetails.
     */
    private boolean regularHasMore = true;
    /**
     * True while the normal tab is selected; onOrientationChanged only acts in that state.
     */
    private boolean isCommonChecked = true;
    /**
     * Stays true until the first normal fetch succeeds; while true, error dialogs get an OK action
     * that leaves this screen.
     */
    private boolean isFirstLoad = true;
    /**
     * Lets the regular data load only once: set false after the first success, after which
     * requestRegularPassbook does nothing and the existing list stays.
     */
    private boolean regularScreenLoad = true;
    /**
     * False only when the screen opens straight onto the regular tab; switching to the normal tab
     * then triggers its first fetch. Set true after each normal success.
     */
    private boolean currentRefreshFlag = true;
    /**
     * True after a regular fetch succeeds; a first-load error on the normal tab then returns to
     * the regular tab instead of finishing.
     */
    private boolean regularLoadFlag = false;
    /**
     * True from the start of the regular handle-time request until success or a handled error;
     * showErrorOnly uses it to route 053 errors to the regular-tab OK action.
     */
    private boolean regularLoading = false;
    /**
     * Period mode from loadPassbookByType (0 latest, 1 this month, 2 last month, 3 chosen month);
     * renderResults uses it to choose which period button looks selected.
     */
    private int searchType = 0;
    /**
     * memoContent and listIndex are set by onResult just before the memo request, and getHeaders
     * reads them for product 051.
     */
    private String memoContent = "";
    private int listIndex = -1;
    /**
     * "1" only while an update-button fetch is pending; error paths then reset the session's
     * online inquiry flag to "0".
     */
    private String updateFlag = "";
    /**
     * "1" for condition searches from onSearch, "0" for period and update fetches.
     */
    private String selectFlag = "";
    private String lastDetailOverFlag = "";
    private String shokaiTorokuDate = "";
    /**
     * dateFrom and dateTo are "yyyyMMdd"-style bounds sent as selectTermFrom and selectTermTo; the
     * fields below them are the search dialog's other conditions.
     */
    private String dateFrom = "";
    private String dateTo = "";
    /**
     * "0" shows details in server order with the down arrow; "1" reverses them with the up arrow
     * and swaps which pull gesture loads more.
     */
    private String sortOrder = "0";
    private String torihikiKind = "";
    private String kingakuFrom = "";
    private String kingakuTo = "";
    private String torihikiTekiyo = "";
    private String memoSearch = "";
    /**
     * Server batch index: getHeaders asks for rows pageNo*100+1 to (pageNo+1)*100, so pageNo 2
     * requests 201 to 300.
     */
    private int pageNo = 0;
    private int previousPageNo = 0;
    /**
     * Set on the first portrait reading so that the exit in onOrientationChanged runs only once.
     */
    private boolean backFlg = false;
    /**
     * Latest handle time from HandleDateRequest. Wherever it is empty, the code falls back to the
     * session's stored last handle time.
     */
    private String handleTime = "";
    /**
     * Handle time shown on the regular tab, as "yyyy/MM/dd HH:mm".
     */
    private String refreshTime = "";
    /**
     * True when initData received a saved state; the back handlers and the orientation exit then
     * go to MainActivity instead of returning a result.
     */
    private boolean restoredFromState = false;

    /**【機能】 カラーコードをチェックする.
     */
    private boolean validateAccountColor(boolean firstVisit) {
        // アプリパスカラーの取得チェック
        if (TextUtils.isEmpty(AppPassSettings.getInstance().getAppPassColor())) {
            // OKボタン押下時の処理を作成
            ClickGuardListener okListener = new ClickGuardListener() {

                @Override
                public void onDoublePreventClick(View v) {
                    AlertDialogHelper.getDialog().dismiss();
                    // 元画面に戻す
                    PassbookItemListActivity.this.finish();
                    PassbookItemListActivity.this.overridePendingTransition(0, 0);
                }
            };
            Message msg = new Message();
            msg.setMessageTitle("ご注意");
            if (firstVisit) {
                msg.setMessageContent(getString(R.string.E_A11_01_009));
            } else {
                msg.setMessageContent(getString(R.string.E_A11_03_004));
            }
            AlertDialogHelper.showMessage(this, msg, okListener);
            return false;
        }
        themeColor = Color.parseColor(AppPassSettings.getInstance().getAppPassColor());
        return true;
    }

    /**【機能】 期間の種類（0:最新 1:当月 2:前月 3:月指定）で明細を取得する
     */
    private void loadPassbookByType(int mode) {

        searchType = mode;

        switch (mode) {
            case 0:
                // Latest: from 29 days before the base day through the base day, so a base day D
                // gives D-29 to D, 30 days counting both ends.
                dateFrom = DateUtils.getDateByIntervalFromDate(TextUtils
                        .isEmpty(handleTime) ? userSession.getPassbookDetailLastHandleTime() : handleTime, "yyyy-MM-dd HH:mm:ss", -29);
                dateTo = DateUtils.toDateOnly(TextUtils.isEmpty(handleTime) ? userSession.getPassbookDetailLastHandleTime() : handleTime);
                break;
            case 1:
                dateFrom = DateUtils.firstDayOfThisMonth(TextUtils.isEmpty(handleTime) ? userSession.getPassbookDetailLastHandleTime() : handleTime);
                dateTo = DateUtils.toDateOnly(TextUtils.isEmpty(handleTime) ? userSession.getPassbookDetailLastHandleTime() : handleTime);
                break;
            case 2:
                dateFrom = DateUtils.firstDayOfPreviousMonth(TextUtils.isEmpty(handleTime) ? userSession.getPassbookDetailLastHandleTime() : handleTime);
                dateTo = DateUtils.lastDayOfPreviousMonth(TextUtils.isEmpty(handleTime) ? userSession.getPassbookDetailLastHandleTime() : handleTime);
                break;
            case 3:
                dateFrom = DateUtils.addYears(TextUtils.isEmpty(handleTime) ? userSession.getPassbookDetailLastHandleTime()
                                : handleTime, -10);
                String[] minDateArray = DateUtils.splitDate(minDate);

                // minDate as "yyyy/MM", the same shape as selectedMonth, so the earliest
                // selectable month can be spotted. That month begins before minDate, so the range
                // then starts exactly ten years before the base time instead of on the 1st.
                String minDateStr = minDateArray[0] + "/" + TextFormatter.padLeftWithZeros(minDateArray[1], 2);
                // 選択月が選択可能な最小月の場合は10年前の日付から取得する
                if (minDateStr.equals(selectedMonth)) {
                    dateFrom = DateUtils.addYears(TextUtils.isEmpty(handleTime) ? userSession.getPassbookDetailLastHandleTime()
                            : handleTime, -10);
                } else {
                    dateFrom = DateUtils.firstDayOfMonth(selectedMonth.substring(0, 4), selectedMonth.substring(5, 7));
                }

                // The range always ends on the last day of the chosen month; characters 0 to 3 are
                // the year and 5 to 6 the month of "yyyy/MM".
                dateTo = DateUtils.lastDayOfMonth(selectedMonth.substring(0, 4), selectedMonth.substring(5, 7));
                break;
            default:
                break;
        }

        // Period fetches are not searches, so search and amount filters are cleared and
        // torihikiKind goes back to "0"; otherwise a previous search would still narrow the period
        // list.
        selectFlag = "0";
        updateFlag = "0";
        torihikiKind = "0";
        kingakuFrom = "";
        kingakuTo = "";
        torihikiTekiyo = "";
        memoSearch = "";

        // Replaces the shown rows instead of appending, and requests with status 3 so that
        // renderResults updates the period buttons.
        resetPaging = true;
        requestPassbook(3, null);
    }

    /**
     * Switches between the normal and regular tabs. It returns early when isHighlightTab already
     * equals isCommonChecked, then updates the title, the visible parent layouts and the header
     * controls, and loads data when needed.
     */
    private void switchTab(View view, boolean isHighlightTab) {
        // 既に選択中のタブの場合は何もしない
        if ((view.equals(tabCommon) && isHighlightTab == isCommonChecked)
                || (view.equals(tabRegular) && isHighlightTab == isCommonChecked)) {
            return;
        }

        this.isCommonChecked = isHighlightTab;
        if (view.equals(tabCommon)) {
            highlightTab(true);

            titleText2.setText(R.string.in_out_money_detail);

            normalParent.setVisibility(View.VISIBLE);

            regularParent.setVisibility(View.GONE);

            searchButtonText.setVisibility(View.VISIBLE);
            updateLayout.setVisibility(View.VISIBLE);

            refreshTimeText.setText(DateUtils.convertDateTime(
                    TextUtils.isEmpty(handleTime) ? userSession.getPassbookDetailLastHandleTime() : handleTime,
                    "yyyy/MM/dd HH:mm"));

            // Only true when the screen opened on the regular tab and the normal list has never
            // loaded; the first visit then fetches it with status 0.
            if (!currentRefreshFlag) {
                requestPassbook(0, null);
            }
        } else if (view.equals(tabRegular)) {
            highlightTab(false);
            titleText2.setText(R.string.regular_detail_title);

            searchButtonText.setVisibility(View.INVISIBLE);
            updateLayout.setVisibility(View.INVISIBLE);

            regularParent.setVisibility(View.VISIBLE);
            normalParent.setVisibility(View.GONE);

            // The regular list only loads more by pulling up; pull-down is off because its
            // onRefresh does nothing.
            regularListView.setPullUp(true);
            regularListView.setPullDown(false);

            refreshTimeText.setText(refreshTime);

            // After the first successful regular load, regularScreenLoad is false and this call
            // does nothing, so the earlier list stays on screen.
            requestRegularPassbook();
        }
    }

    /** 【機能】 ダイアログ詳細をバインドする.
     */
    private void bindItemDetailDialog(Context context, Dialog dialog, PassbookDetailItem detail) {

        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_passbook_item_detail);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DateUtils.dpToPx(context, 450.0F);

        window.setAttributes(layoutParams);

        TextView layoutHandleAfter = (TextView) dialog.getWindow().findViewById(R.id.tv_handle_after_close);
        TextView layoutRegularTime = (TextView) dialog.getWindow().findViewById(R.id.tv_agent_card);
        TextView layoutRegularTimeOne = (TextView) dialog.getWindow().findViewById(R.id.tv_transaction_date);
        TextView moneyTitleTextInner = (TextView) dialog.getWindow().findViewById(R.id.tv_category);
        TextView money = (TextView) dialog.getWindow().findViewById(R.id.tv_transaction_money);
        TextView balance = (TextView) dialog.getWindow().findViewById(R.id.tv_balance);

        TextView remarks = (TextView) dialog.getWindow().findViewById(R.id.tv_summary);
        TextView regularRemarks = (TextView) dialog.getWindow().findViewById(R.id.tv_detail);
        TextView layoutRegularElectronId = (TextView) dialog.getWindow().findViewById(R.id.tv_electronic_num);
        TextView memo = (TextView) dialog.getWindow().findViewById(R.id.tv_memo);

        RelativeLayout relative = (RelativeLayout) dialog.getWindow().findViewById(R.id.layout_right);

        if (detail != null) {
            AppLogger.info("「通帳明細詳細画面」対象情報:", detail.toString());
            // Each marker view is visible only for the flag value "1" and is otherwise INVISIBLE,
            // so the row keeps its space.
            if ("1".equals(detail.getZenzituKisanHyozi())) {
                layoutHandleAfter.setVisibility(View.VISIBLE);
            } else {
                layoutHandleAfter.setVisibility(View.INVISIBLE);
            }

            if ("1".equals(detail.getDairininCardTorihikiHyozi())) {
                layoutRegularTime.setVisibility(View.VISIBLE);
            } else {
                layoutRegularTime.setVisibility(View.INVISIBLE);
            }

            // Flag "0" shows the transaction date; any other value shows the reckoning date
            // instead.
            if ("0".equals(detail.getZenzituKisanHyozi())) {
                layoutRegularTimeOne.setText(DateUtils.formatJapaneseDate(detail.getTorihikiDate()));
            } else {
                layoutRegularTimeOne.setText(DateUtils.formatJapaneseDate(detail.getKisanDate()));
            }

            // The amount has its leading zeros stripped before grouping. Kubun "1" shows it with
            // "+" and the input color, "2" with "-" and the output color; any other kubun leaves
            // the label and amount as laid out.
            String numTitle = DateUtils.trimLeadingZeros(detail.getTorihikiKingaku());
            // 入出金区分が「1」の場合の表示処理
            if ("1".equals(detail.getNyusyukkinKubun())) {
                moneyTitleTextInner.setTextColor(context.getResources().getColor(R.color.input_money_color));
                money.setTextColor(context.getResources().getColor(R.color.input_money_color));
                moneyTitleTextInner.setText(context.getString(R.string.input_money_label));
                money.setText("+" + DateUtils.formatNumber(numTitle, ",###") + "円");
                // 入出金区分が「2」の場合の表示処理
            } else if ("2".equals(detail.getNyusyukkinKubun())) {
                moneyTitleTextInner.setText(context.getString(R.string.output_money_label));
                moneyTitleTextInner.setTextColor(context.getResources().getColor(R.color.output_money_color));
                money.setTextColor(context.getResources().getColor(R.color.output_money_color));
                money.setText("-" + DateUtils.formatNumber(numTitle, ",###") + "円");
            }

            String itemBalance = DateUtils.formatNumber(detail.getTorihikiGoZandaka(), ",###") + "円";
            // Balance symbol "*" masks the value with 20 stars, "-" prefixes a minus in the output
            // color, and any other symbol shows the plain balance in black.
            if ("*".equals(detail.getTorihikiGoZandakaHugo())) {
                balance.setText(StringUtils.repeatStars(20));
                balance.setTextColor(context.getResources().getColor(R.color.black));
            } else if ("-".equals(detail.getTorihikiGoZandakaHugo())) {
                balance.setText("-" + itemBalance);
                balance.setTextColor(context.getResources().getColor(R.color.output_money_color));
            } else {
                balance.setText(itemBalance);
                balance.setTextColor(context.getResources().getColor(R.color.black));
            }

            // 振替摘要
            String tranferTekiyo = detail.getHurikaeTekiyo();
            // The transfer summary, when present, is put before the ordinary summary with a space
            // between them.
            if (!TextUtils.isEmpty(tranferTekiyo)) {
                remarks.setText(tranferTekiyo + " " + detail.getNyusyukkinTekiyo());
            } else {
                remarks.setText(detail.getNyusyukkinTekiyo());
            }

            // 漢字補助情報
            regularRemarks.setText(detail.getKanjiHukaJoho());

            // 電子債権番号
            String electronId = detail.getDensiSaikenBango();
            // Without an electronic claim number, its row and divider are removed (GONE) rather
            // than left empty.
            if (!TextUtils.isEmpty(electronId)) {
                layoutRegularElectronId.setText(electronId);
            } else {
                dialog.getWindow().findViewById(R.id.layout_electronic_num).setVisibility(View.GONE);
                dialog.getWindow().findViewById(R.id.view_electronic_num_divider).setVisibility(View.GONE);
            }

            memo.setText(detail.getMemo());
        }

        relative.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /** 【機能】 ダイアログを全て閉じる
     * @param dialogs 閉じるダイアログを複数指定することが出来る。
     */
    private void closeAllDialogs(Dialog... dialogs) {
        for (Dialog dialog : dialogs) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /** 【機能】 「#」区切りの文字を作る（空文字は半角スペースにする）
     */
    private String toSearchParams(String... params) {
        StringBuilder searchTag = new StringBuilder();
        for (int i = 0; i < params.length; i++) {
            String toSearchTag;
            if (params[i].equals("")) {
                toSearchTag = " ";
            } else {
                toSearchTag = params[i];
            }
            if (i == params.length - 1) {
                searchTag.append(toSearchTag);
            } else {
                searchTag.append(toSearchTag);
                searchTag.append("#");
            }
        }
        return searchTag.toString();
    }

    /** CSV文字列作成.
     */
    private String createCSVStr() {

        // Works on a copy, so reversing it does not disturb details, which the paging code
        // indexes.
        List<PassbookDetailItem> before = new ArrayList<>();
        before.addAll(details);
        Collections.reverse(before);

        StringBuilder strBuilder = new StringBuilder();
        // タイトル追加
        strBuilder.append(getString(R.string.csv_title));
        // 改行コードは”\r\n”
        strBuilder.append("\r\n");

        for (PassbookDetailItem i : before) {

            String memoStr = "";
            String dateStr;
            String beforeFlag;
            // 前日扱い表示フラグが「1」の場合
            if ("1".equals(i.getZenzituKisanHyozi())) {
                // Rows flagged "1" use the reckoning date and a marker character in the second
                // column; other rows use the transaction date and leave it blank. A null date
                // becomes empty.
                dateStr = (i.getKisanDate() == null) ? "" : i.getKisanDate();
                beforeFlag = "ﾒ";
            } else {
                dateStr = (i.getTorihikiDate() == null) ? "" : i.getTorihikiDate();
                beforeFlag = "";
            }

            // 代理人カード取引フラグ
            String dairininCardFlag = "1".equals(i.getDairininCardTorihikiHyozi()) ? "*" : "";

            // 振替摘要
            String hurikaeStr = (i.getHurikaeTekiyo() == null) ? "" : i.getHurikaeTekiyo();
            // 摘要
            String normalStr = (i.getNyusyukkinTekiyo() == null) ? "" : i.getNyusyukkinTekiyo();

            // The transfer summary is only put first when something other than half-width or
            // full-width spaces is left after stripping them.
            if (!TextUtils.isEmpty(hurikaeStr.replaceAll(" ", "").replaceAll("　", ""))) {
                normalStr = hurikaeStr + " " + normalStr;
            }

            // Doubling each double quote escapes it inside a quoted CSV field, so a summary
            // containing a quote stays one field.
            String tekiyoStr = normalStr.replaceAll("\"", "\"\"");
            // お支払金額
            String shiharaiKingakuStr;
            // Kubun "2" fills only the payment column and "1" only the deposit column; a row
            // always leaves at least one of the two empty.
            if ("2".equals(i.getNyusyukkinKubun())) {
                shiharaiKingakuStr = DateUtils.formatNumber(DateUtils.trimLeadingZeros(i.getTorihikiKingaku()), ",###") + "円";
            } else {
                shiharaiKingakuStr = "";
            }
            // お預り金額
            String azukariKingakuStr = "1".equals(i.getNyusyukkinKubun())
                    ? DateUtils.formatNumber(DateUtils.trimLeadingZeros(i.getTorihikiKingaku()), ",###") + "円" : "";
            // 残高
            String zandakaStr = "*".equals(i.getTorihikiGoZandakaHugo()) ? StringUtils.repeatStars(20)
                    : "-".equals(i.getTorihikiGoZandakaHugo())
                    ? "-" + DateUtils.formatNumber(DateUtils.trimLeadingZeros(i.getTorihikiGoZandaka()), ",###") + "円"
                    : DateUtils.formatNumber(DateUtils.trimLeadingZeros(i.getTorihikiGoZandaka()), ",###") + "円";
            // 記番号情報
            String kibanStr = (i.getKanjiHukaJoho() == null) ? "" : i.getKanjiHukaJoho().replaceAll("\"", "\"\"");
            // 電子債権情報
            String dencainfoStr = (i.getDensiSaikenBango() == null) ? "" : i.getDensiSaikenBango().replaceAll("\"", "\"\"");
            if (i.getMemo() != null) {
                memoStr = i.getMemo().replaceAll("\"", "\"\"");
            }

            // 1行につき、1レコードのデータを出力
            strBuilder.append("\"");
            strBuilder.append(dateStr);
            strBuilder.append("\",\"");
            strBuilder.append(beforeFlag);
            strBuilder.append("\",\"");
            strBuilder.append(dairininCardFlag);
            strBuilder.append("\",\"");
            strBuilder.append(tekiyoStr);
            strBuilder.append("\",\"");
            strBuilder.append(shiharaiKingakuStr);
            strBuilder.append("\",\"");
            strBuilder.append(azukariKingakuStr);
            strBuilder.append("\",\"");
            strBuilder.append(zandakaStr);
            strBuilder.append("\",\"");
            strBuilder.append(kibanStr);
            strBuilder.append("\",\"");
            strBuilder.append(dencainfoStr);
            strBuilder.append("\",\"");
            strBuilder.append(memoStr);
            strBuilder.append("\"");
            strBuilder.append("\r\n");
        }
        return strBuilder.toString();
    }

    /** 通常明細の表示ページ分（20件）を取得する
     */
    private List<PassbookDetailItem> getNormalPageItems() {
        List<PassbookDetailItem> list = new ArrayList<>();
        List<PassbookDetailItem> allDetails = details;
        if (allDetails != null && allDetails.size() > 0) {
            if ("0".equals(this.sortOrder)) {
                int page = this.currentPage;
                // Forward slice [page*20, min((page+1)*20, size)): with 45 rows, page 2 copies
                // indexes 40 to 44, ends at the size and triggers the end check.
                int firstPos = page * 20;
                int lastPos = (page + 1) * 20;
                if (lastPos > details.size()) {
                    lastPos = details.size();
                }
                for (; firstPos < lastPos; firstPos++) {
                    list.add(details.get(firstPos));
                }
                if (lastPos == details.size()) {
                    if (queryType == 2) {
                        hasNextPage = false;
                    } else if (!hasMoreRecords) {
                        hasNextPage = false;
                    }
                }
            } else {
                int page = this.currentPage;
                // Same index range walked backwards: with 45 rows, page 0 runs from 19 down to 0
                // and page 2 from 44 down to 40, since the loop stops above firstPos.
                int firstPos = page * 20 - 1;
                int lastPos = (page + 1) * 20 - 1;
                if (lastPos > details.size() - 1) {
                    lastPos = details.size() - 1;
                }
                for (int i = lastPos; i > firstPos; i--) {
                    list.add(details.get(i));
                }
                if (lastPos == details.size() - 1) {
                    if (queryType == 2) {
                        hasNextPage = false;
                    } else if (!hasMoreRecords) {
                        hasNextPage = false;
                    }
                }
            }
        } else {
            hasNextPage = false;
        }
        return list;
    }

    /** 【機能】 通常明細の次ページを表示する
     * @param isDraged true:下方向に追加 false:上方向に追加
     */
    private void loadMoreNormal(boolean isDraged) {
        if (queryType != 2 && hasMoreRecords) {
            int page = currentPage + 1;
            // 5ページごとに次の100件をサーバから取得する
            if (page % 5 == 0) {
                // Example: currentPage 4 with pageNo 0 makes page 5, so rows 101 to 200 are
                // requested with the saved conditions and onlineInquiryFlg "0". Because
                // resetPaging is false, they are appended to details.
                requestPassbook(isDraged ? 4 : 5, new HeaderProvider() {
                    @Override
                    public HashMap<String, String> getHeaders(String productId) {
                        HashMap<String, String> map = new HashMap<>();
                        map.putAll(requestParams);
                        map.put("onlineInquiryFlg", "0");
                        map.put("startNum", "" + ((pageNo + 1) * 100 + 1));
                        map.put("endNum", "" + (pageNo + 2) * 100);
                        return map;
                    }
                });
                return;
            }
        }

        // Local path: the next 20 rows are taken only while rows remain past the current page.
        // Otherwise mData stays empty and nothing is added.
        mData.clear();
        if ((currentPage + 1) * 20 < details.size()) {
            currentPage++;
            mData.addAll(getNormalPageItems());
        }

        if (!hasNextPage) {
            normalListView.setPullDown(false);
            normalListView.setPullUp(false);
        }

        // The rows are added 100 ms later on the main-thread Handler. The matching finishLoadMore
        // or finishRefresh call is only made when the page had rows.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mData.size() > 0) {
                    if (isDraged) {
                        screenDetail.addAll(mData);
                        adapter.notifyDataSetChanged();
                        normalListView.finishLoadMore();
                    } else {
                        screenDetail.addAll(0, mData);
                        adapter.notifyDataSetChanged();
                        normalListView.finishRefresh();
                    }
                }
            }
        }, 100L);
    }

    /** 定期明細の次ページを準備する
     */
    private void loadMoreRegular() {
        mRegularData.clear();
        if ((regularPage + 1) * 20 < fixedDetails.size()) {
            regularPage++;
            mRegularData.addAll(getRegularPageItems());
        }

        if (!regularHasMore) {
            regularListView.setPullDown(false);
            regularListView.setPullUp(false);
        }
    }

    /**
     * Ends the pull animation that matches the gesture: load-more for pull-up, refresh for
     * pull-down.
     */
    private void completeNormalRefresh(boolean isPullUp) {
        if (isPullUp) {
            normalListView.finishLoadMore();
        } else {
            normalListView.finishRefresh();
        }
    }

    /**
     * Restores the default "latest 30 days" conditions with no filters and batch 0. initViews and
     * status-0 requests call it; it leaves currentPage and resetPaging alone.
     */
    private void resetRePassbook() {
        selectFlag = "0";
        updateFlag = "0";
        dateFrom = DateUtils.getDateByIntervalFromDate(TextUtils.isEmpty(handleTime) ? userSession.getPassbookDetailLastHandleTime() : handleTime, "yyyy-MM-dd HH:mm:ss",
                -29);
        dateTo = DateUtils.toDateOnly(TextUtils.isEmpty(handleTime) ? userSession.getPassbookDetailLastHandleTime() : handleTime);
        torihikiKind = "0";
        kingakuFrom = "";
        kingakuTo = "";
        torihikiTekiyo = "";
        memoSearch = "";
        pageNo = 0;
    }

    /**
     * Sets the picker bounds to ten years before the base time and the base time itself, then
     * attaches the month click handler. requestPassbook calls it again after each handle-time
     * fetch, so the bounds follow the latest time.
     */
    private void setupMonthSelector() {
        minDate = DateUtils.parseDateString(DateUtils.addYears(
                TextUtils.isEmpty(handleTime) ? userSession.getPassbookDetailLastHandleTime() : handleTime, -10));
        maxDate = DateUtils.parseDate(
                TextUtils.isEmpty(handleTime) ? userSession.getPassbookDetailLastHandleTime() : handleTime,
                "yyyy-MM-dd HH:mm:ss");

        monthText.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(PassbookItemListActivity.this, screenId,
                        ScreenNames.TsuchouMenuAction.tsukiShitei.name());
                // The picker starts at the month shown in monthText with its slashes removed, or
                // at maxDate when no month is shown.
                String terminateDate = DateUtils.removeMatches(monthText.getText().toString(), "/");

                if (!TextUtils.isEmpty(terminateDate)) {
                    dateParts = DateUtils.splitDateString(terminateDate);
                } else {
                    dateParts = DateUtils.splitDate(maxDate);
                }
                new BottomDatePickerDialog(PassbookItemListActivity.this, new DatePickerListener() {
                    @Override
                    public void onDateSet(int year, int month, int dayOfMonth) {
                        // The picker's month is zero-based, so 1 is added before padding to two
                        // digits; month 0 becomes "01".
                        selectedMonth = year + "/" + StringUtils.toTwoDigits(month + 1);
                        if (!TextUtils.isEmpty(selectedMonth)) {
                            loadPassbookByType(3);
                        }
                    }

                    @Override
                    public void onCancel() {}
                }).showDatePickerHidingDay(dateParts, minDate, maxDate);
            }
        });
    }

    /**
     * True when at least one of the given dialogs is non-null and showing; nulls are skipped.
     */
    private boolean tempIsShowing(Dialog... dialogs) {
        boolean showing = false;
        for (Dialog dialog : dialogs) {
            if (dialog != null && dialog.isShowing()) {
                showing = true;
            }
        }
        return showing;
    }

    /** ListViewの最終行まで表示されているか判定します。
     */
    private boolean isListAtBottom() {
        if (null == adapter || adapter.isEmpty()) {
            return true;
        }
        int count = adapter.getCount() - 1;
        int lastVisibleItemPosition = normalListView.getLastVisiblePosition();
        if (lastVisibleItemPosition >= count - 1) {
            int childIndex = Math.min(lastVisibleItemPosition - normalListView.getFirstVisiblePosition(),
                    normalListView.getChildCount() - 1);
            View lastVisibleChild = normalListView.getChildAt(childIndex);
            if (lastVisibleChild != null) {
                return lastVisibleChild.getBottom() <= normalListView.getBottom();
            }
        }
        return false;
    }

    /** 通常明細取得
     * @param status   0:初回 1:更新 2:検索 3:期間指定 4:次ページ（下） 5:次ページ（上）
     * @param provider 自動処理時パラメタ指定する
     */
    private void requestPassbook(final int status, HeaderProvider provider) {
        if (!"1".equals(userSession.getOnlineInquiryFlg()) && status != 1) {
            // A direct initial load with flag "0" resets the conditions here, because the
            // handle-time path that would otherwise do it is skipped.
            if ("0".equals(userSession.getOnlineInquiryFlg()) && status == 0) {
                resetRePassbook();
            }
            showNullMessage();
            fetchPassbookDetail(status, provider);
        } else {
            showNullMessage();
            handleTimeRequest = new HandleDateRequest(this);
            // 通帳更新日時時刻情報取得
            handleTimeRequest.execute(this, new ApiResponseHandler<HandleTime>(this) {
                @Override
                public void onError(CheckResult result, String errorDetail) {
                    hideProgress();
                    // A failed update clears the online inquiry flag, so later fetches go straight
                    // to the detail request.
                    if ("1".equals(updateFlag)) {
                        userSession.setOnlineInquiryFlg("0");
                    }
                    // Only before the first success does OK leave the screen: back to the search
                    // screen with result 103, to the regular tab if it already loaded, or by
                    // finishing. Later errors just show the dialog.
                    ClickGuardListener okListener = isFirstLoad ? new ClickGuardListener() {

                        @Override
                        public void onDoublePreventClick(View v) {
                            AlertDialogHelper.getDialog().dismiss();
                            if (fromSearchScreen) {
                                setResult(103);
                                finish();
                            } else if (regularLoadFlag) {
                                switchTab(tabRegular, false);
                            } else {
                                finish();
                            }
                        }
                    } : null;
                    AlertDialogHelper.showCheckResultWithListeners(PassbookItemListActivity.this, result, okListener, null);
                }

                @Override
                public void onSuccess(HandleTime responseData) {
                    handleTime = responseData.getHandleTime();
                    // A handle time that does not match "yyyy-MM-dd HH:mm:ss" is not stored; the
                    // current time is stored in the session instead, while the field keeps the
                    // server value.
                    if (DateUtils.isValidDate(handleTime, "yyyy-MM-dd HH:mm:ss")) {
                        userSession.setPassbookDetailLastHandleTime(handleTime);
                    } else {
                        userSession.setPassbookDetailLastHandleTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
                    }
                    setupMonthSelector();
                    if (status == 0) {
                        resetRePassbook();
                    }
                    fetchPassbookDetail(status, provider);
                }
            });
        }
    }

    /**
     * Loads the regular tab only once: it fetches the handle time for the header, then the
     * fixed-deposit list. After the first success regularScreenLoad is false and the call does
     * nothing.
     */
    private void requestRegularPassbook() {
        if (regularScreenLoad) {
            regularLoading = true;
            showNullMessage();
            new HandleDateRequest(this).execute(this, new ApiResponseHandler<HandleTime>(this) {
                @Override
                public void onError(CheckResult result, String errorDetail) {
                    hideProgress();
                    ClickGuardListener okListener = new ClickGuardListener() {

                        @Override
                        public void onDoublePreventClick(View v) {
                            // From the login screen with the normal list never loaded, OK closes
                            // all activities but the top; otherwise it falls back to the normal
                            // tab.
                            AlertDialogHelper.getDialog().dismiss();
                            if (fromLoginScreen && !currentRefreshFlag) {
                                ((SBApplication) getApplication()).finishActivitiesExceptTop();
                            } else {
                                switchTab(tabCommon, true);
                            }
                        }
                    };
                    AlertDialogHelper.showCheckResultWithListeners(PassbookItemListActivity.this, result, okListener, null);
                }

                @Override
                public void onSuccess(HandleTime responseData) {
                    regularLoading = false;
                    String time = responseData.getHandleTime();
                    // The regular tab's time is reformatted to "yyyy/MM/dd HH:mm", or it falls
                    // back to the current time when the server value is not valid.
                    if (DateUtils.isValidDate(time, "yyyy-MM-dd HH:mm:ss")) {
                        refreshTime = DateUtils.convertDateString(time, "yyyy-MM-dd HH:mm:ss",
                                "yyyy/MM/dd HH:mm", true);
                    } else {
                        refreshTime = DateUtils.formatNow("yyyy/MM/dd HH:mm");
                    }
                    fetchFixedPassbook();
                }
            });
        }
    }

    /** 検索条件の表示を初期状態に戻す
     */
    private void resetSearchCondition() {
        searchResultLayout.setVisibility(View.GONE);
        conditionLayout.setVisibility(View.VISIBLE);
        regularParent.setVisibility(View.GONE);
        normalParent.setVisibility(View.VISIBLE);
        updateDateBtn(0);
        latestText.setEnabled(false);
        thisMonthText.setEnabled(true);
        lastMonthText.setEnabled(true);
        monthText.setText("");
        localLastDate = "";
        normalListView.setPullUp(true);
        normalListView.setPullDown(false);
    }

    /**
     * Shares the CSV through a chooser with a FileProvider content URI. The prohibit-migration
     * flag is set to 1 before the chooser opens; the failure path and onResume set it back to 0.
     * Failures are logged and shown as a notice.
     */
    private void sendCsvByMail() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            File file = new File(csvFilePath);
            intent.setType("application/octet-stream");
            intent.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(this, "jp.co.okashin.appbanking.provider", file));
            userSession.setProhibitMigrationFlag(1);
            startActivity(Intent.createChooser(intent, ""));
        } catch (Exception e) {
            AppLogger.error(getClass().toString(), "sendCsvByMail: " + e.toString());
            userSession.setProhibitMigrationFlag(0);
            Message msg = new Message();
            msg.setMessageTitle("ご注意");
            msg.setMessageContent(getString(R.string.I_A11_01_007));
            AlertDialogHelper.showMessage(this, msg, null);
        }
    }

    /**
     * Runs the detail request for the given status. It saves the paging counters for rollback and
     * zeroes them when resetPaging is true. The request takes its headers from provider when one
     * is given, otherwise from this activity's getHeaders.
     */
    private void fetchPassbookDetail(final int type, HeaderProvider provider) {
        queryType = type;
        // Each fetch marks the normal tab active and assumes more rows exist until
        // getNormalPageItems shows otherwise.
        isCommonChecked = true;
        hasNextPage = true;
        if (provider == null) {
            detailRequest = new PassbookDetailRequest(this);
        } else {
            detailRequest = new PassbookDetailRequest(provider);
        }
        previousPage = currentPage;
        previousPageNo = pageNo;
        if (resetPaging) {
            pageNo = 0;
            currentPage = 0;
        }
        detailRequest.execute(this, new ApiResponseHandler<PassbookDetail>(this) {
            @Override
            public void onError(CheckResult result, String errorDetail) {
                // For all codes except 14904 and 14905 the paging counters roll back, so a failed
                // load-more can be retried from the same place. A failed month query also forgets
                // the month, and pending pull animations are ended.
                if (14904 != result.getCode() && 14905 != result.getCode()) {
                    resetPaging = false;
                    currentPage = previousPage;
                    pageNo = previousPageNo;
                    hideProgress();
                    if (queryType == 3 && searchType == 3) {
                        selectedMonth = "";
                    }
                    if ("1".equals(updateFlag)) {
                        userSession.setOnlineInquiryFlg("0");
                    }
                    if ("049".equals(result.getIdentifier())) {
                        if (queryType == 4) {
                            completeNormalRefresh(true);
                        } else if (queryType == 5) {
                            completeNormalRefresh(false);
                        }
                    }
                    // 初回起動の場合
                    ClickGuardListener listener = isFirstLoad ? new ClickGuardListener() {

                        @Override
                        public void onDoublePreventClick(View v) {
                            AlertDialogHelper.getDialog().dismiss();
                            if (fromSearchScreen) {
                                setResult(103);
                                finish();
                            } else if (regularLoadFlag) {
                                switchTab(tabRegular, false);
                            } else {
                                finish();
                            }
                        }
                    } : null;
                    AlertDialogHelper.showCheckResultWithListeners(PassbookItemListActivity.this, result, listener, null);
                    return;
                }
                // Codes 14904 and 14905 show the server message, and OK closes every activity
                // except the top one.
                ClickGuardListener okListener = new ClickGuardListener() {

                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                        ((SBApplication) getApplication()).finishActivitiesExceptTop();
                        overridePendingTransition(0, 0);
                    }
                };
                AlertDialogHelper.showMessage(PassbookItemListActivity.this, result.getMessage(), okListener);
            }

            @Override
            public void onSuccess(PassbookDetail responseData) {
                hideProgress();
                isFirstLoad = false;

                // Only a reset fetch replaces details; load-more batches are appended to what is
                // already there.
                if (resetPaging) {
                    details.clear();
                }

                // Any success sets the online inquiry flag to "0", so the next non-update fetch
                // skips the handle-time request.
                userSession.setOnlineInquiryFlg("0");

                detailList = responseData.getPassbookDetail() == null ? new ArrayList<>()
                        : responseData.getPassbookDetail();
                details.addAll(detailList);
                // A batch of exactly 100 rows, the size of one startNum to endNum window, means
                // more may remain; 37 rows means the server is done.
                hasMoreRecords = detailList.size() == 100;

                // 口座情報更新
                String fixedFlg = responseData.getFixedFlg();
                // A non-empty fixedFlg updates the shared account info, which renderResults reads
                // to decide which tabs to show.
                if (!TextUtils.isEmpty(fixedFlg)) {
                    accountInfo.setFixedFlag(fixedFlg);
                }

                // 最終明細超過フラグ
                lastDetailOverFlag = responseData.getLastDetailOverFlg();
                // 照会登録日
                shokaiTorokuDate = responseData.getShokaiTorokuDate();

                if ("1".equals(lastDetailOverFlag)) {
                    showLastDetailNotice();
                }

                // The month field shows selectedMonth; renderResults clears it again for non-month
                // queries.
                localLastDate = selectedMonth;
                monthText.setText(localLastDate);
                // Must run while resetPaging still holds this fetch's value, because
                // renderNormalList uses it to choose between replacing and appending the adapter
                // rows.
                renderResults(queryType);
                resetPaging = false;
                currentRefreshFlag = true;
            }
        });
    }

    /**
     * Fetches the fixed-deposit rows for the regular tab. Codes 15003 and 15004 show the server
     * message and close every activity except the top one. Other errors offer OK to go back as in
     * requestRegularPassbook.
     */
    private void fetchFixedPassbook() {
        regularHasMore = true;
        ScreenNames.trackScreenLoad(this, regularScreenId);
        fixedRequest = new RegularPassbookDetailRequest(this);
        fixedRequest.execute(this, new ApiResponseHandler<PassbookFixedDetail>(this) {
            @Override
            public void onError(CheckResult result, String errorDetail) {
                regularLoading = false;
                if (15003 != result.getCode() && 15004 != result.getCode()) {
                    hideProgress();
                    ClickGuardListener okListener = new ClickGuardListener() {

                        @Override
                        public void onDoublePreventClick(View v) {
                            AlertDialogHelper.getDialog().dismiss();
                            if (fromLoginScreen && !currentRefreshFlag) {
                                ((SBApplication) getApplication()).finishActivitiesExceptTop();
                            } else {
                                switchTab(tabCommon, true);
                            }
                        }
                    };
                    AlertDialogHelper.showCheckResultWithListeners(PassbookItemListActivity.this, result, okListener, null);
                    return;
                }
                ClickGuardListener okListener = new ClickGuardListener() {

                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                        ((SBApplication) getApplication()).finishActivitiesExceptTop();
                        overridePendingTransition(0, 0);
                    }
                };
                AlertDialogHelper.showMessage(PassbookItemListActivity.this, result.getMessage(), okListener);
            }

            @Override
            public void onSuccess(PassbookFixedDetail responseData) {
                // Success marks the regular data as loaded (no further fetches) and lets
                // normal-tab first-load errors fall back to this tab.
                regularScreenLoad = false;
                regularLoading = false;
                regularLoadFlag = true;
                hideProgress();

                // 最終明細超過フラグ
                if ("1".equals(responseData.getLastDetailOverFlg())) {
                    showFixedLastNotice();
                }
                // A missing list becomes empty, so renderRegularList shows the no-item text
                // instead of failing.
                fixedDetails = responseData.getPassbookFixedDetail() == null ? new ArrayList<>()
                        : responseData.getPassbookFixedDetail();

                regularTotalBalanceText.setText(DateUtils.formatNumber(DateUtils
                        .trimLeadingZeros(responseData.getDepositsBalanceTotal()), ",###") + "円");
                renderRegularList();
            }
        });
    }

    /**
     * Gives one of latest (0), this month (1) or last month (2) the selected background; 3, used
     * for a chosen month, deselects all three. The theme border is then applied again to each
     * button.
     */
    private void updateDateBtn(int redBgId) {
        switch (redBgId) {
            case 0:
                latestText.setBackgroundResource(R.drawable.text_date_is_selector);
                thisMonthText.setBackgroundResource(R.drawable.text_date_no_selector);
                lastMonthText.setBackgroundResource(R.drawable.text_date_no_selector);
                applyDateTabStyle(latestText, thisMonthText, lastMonthText);
                break;
            case 1:
                latestText.setBackgroundResource(R.drawable.text_date_no_selector);
                thisMonthText.setBackgroundResource(R.drawable.text_date_is_selector);
                lastMonthText.setBackgroundResource(R.drawable.text_date_no_selector);
                applyDateTabStyle(latestText, thisMonthText, lastMonthText);
                break;
            case 2:
                latestText.setBackgroundResource(R.drawable.text_date_no_selector);
                thisMonthText.setBackgroundResource(R.drawable.text_date_no_selector);
                lastMonthText.setBackgroundResource(R.drawable.text_date_is_selector);
                applyDateTabStyle(latestText, thisMonthText, lastMonthText);
                break;
            case 3:
                latestText.setBackgroundResource(R.drawable.text_date_no_selector);
                thisMonthText.setBackgroundResource(R.drawable.text_date_no_selector);
                lastMonthText.setBackgroundResource(R.drawable.text_date_no_selector);
                applyDateTabStyle(latestText, thisMonthText, lastMonthText);
                break;
            default:
                break;
        }
    }

    /**
     * Enabled download uses the unselected background, disabled uses the selected one. In both
     * cases the button keeps a transparent fill with a themeColor border.
     */
    private void setDownloadEnabled(boolean enabled) {
        if (enabled) {
            downloadText.setEnabled(true);
            downloadText.setBackgroundResource(R.drawable.text_date_no_selector);
            ViewUtils.setBackgroundStyle(downloadText, Color.TRANSPARENT, themeColor, 1);
        } else {
            downloadText.setEnabled(false);
            downloadText.setBackgroundResource(R.drawable.text_date_is_selector);
            ViewUtils.setBackgroundStyle(downloadText, Color.TRANSPARENT, themeColor, 1);
        }
    }

    /** 更新ボタン押下時の検索条件を設定する
     */
    private void resetUpdateCondition() {
        selectFlag = "0";
        updateFlag = "1";
        dateFrom = DateUtils.getDateByIntervalFromDate(TextUtils.isEmpty(handleTime) ? userSession.getPassbookDetailLastHandleTime() : handleTime, "yyyy-MM-dd HH:mm:ss",
                -29);
        dateTo = DateUtils.toDateOnly(TextUtils.isEmpty(handleTime) ? userSession.getPassbookDetailLastHandleTime() : handleTime);
        torihikiKind = "0";
        kingakuFrom = "";
        kingakuTo = "";
        torihikiTekiyo = "";
        memoSearch = "";
    }

    /**
     * Fills the selected tab with themeColor and white text; the other tab gets a transparent fill
     * with a themeColor border and text.
     */
    private void highlightTab(boolean normalSelected) {
        if (normalSelected) {
            // 通常明細タブを選択状態にする
            tabCommon.setBackgroundResource(R.drawable.title_is_normal);
            tabRegular.setBackgroundResource(R.drawable.title_no_regular);
            ViewUtils.setBackgroundStyle(tabCommon, themeColor, themeColor, 1);
            ViewUtils.setBackgroundStyle(tabRegular, Color.TRANSPARENT, themeColor, 1);
            tabCommon.setTextColor(getResources().getColor(R.color.white));
            tabRegular.setTextColor(themeColor);
        } else {
            // 定期明細タブを選択状態にする
            tabCommon.setBackgroundResource(R.drawable.title_no_normal);
            tabRegular.setBackgroundResource(R.drawable.title_is_regular);
            ViewUtils.setBackgroundStyle(tabCommon, Color.TRANSPARENT, themeColor, 1);
            ViewUtils.setBackgroundStyle(tabRegular, themeColor, themeColor, 1);
            tabCommon.setTextColor(themeColor);
            tabRegular.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void applyDateTabStyle(TextView... tabs) {
        for (TextView tab : tabs) {
            ViewUtils.setBackgroundStyle(tab, Color.TRANSPARENT, themeColor, 1);
        }
    }

    /**
     * Disabled shows the divider-color background; the text keeps themeColor in both states.
     */
    private void setUpdateEnabled(boolean enabled) {
        if (enabled) {
            updateLayout.setEnabled(true);
            updateText.setTextColor(themeColor);
            updateLayout.setBackgroundResource(R.color.white);
        } else {
            updateLayout.setEnabled(false);
            updateText.setTextColor(themeColor);
            updateLayout.setBackgroundResource(R.color.divider_line_color);
        }
    }

    /**
     * Tells the user that not every detail is available. The message takes three dates: the
     * inquiry registration date, the base date, and two days after the base time.
     */
    private void showLastDetailNotice() {
        Message msg = new Message();
        msg.setMessageTitle("ご注意");
        msg.setMessageContent(getString(R.string.I_A11_01_008,
                DateUtils.formatJapaneseDate(shokaiTorokuDate),
                DateUtils.formatJapaneseDate(DateUtils.toDateOnly(
                        TextUtils.isEmpty(handleTime) ? userSession.getPassbookDetailLastHandleTime() : handleTime)),
                DateUtils.formatJapaneseDate(DateUtils.getDateByIntervalFromDate(
                        TextUtils.isEmpty(handleTime) ? userSession.getPassbookDetailLastHandleTime() : handleTime,
                        "yyyy-MM-dd HH:mm:ss", 2))));
        AlertDialogHelper.showMessage(this, msg, null);
    }

    /** 取得結果を取得種別に応じて画面に反映する
     */
    private void renderResults(int type) {
        refreshTimeText.setText(DateUtils.convertDateTime(
                TextUtils.isEmpty(handleTime) ? userSession.getPassbookDetailLastHandleTime() : handleTime,
                "yyyy/MM/dd HH:mm"));
        switch (type) {
            case 0:
            // Initial and update loads return to server order and the default latest view; the
            // condition bar is recomputed from the base time rather than read from dateFrom and
            // dateTo.
            case 1: {
                sortArrow.setImageResource(R.drawable.down);
                sortOrder = "0";
                normalListView.setPullUp(true);
                normalListView.setPullDown(false);
                renderNormalList();
                String latestFrom = DateUtils.getDateByIntervalFromDate(
                        TextUtils.isEmpty(handleTime) ? userSession.getPassbookDetailLastHandleTime() : handleTime,
                        "yyyy-MM-dd HH:mm:ss", -29);
                String latestTo = DateUtils.toDateOnly(
                        TextUtils.isEmpty(handleTime) ? userSession.getPassbookDetailLastHandleTime() : handleTime);
                conditionDateFromText.setText(DateUtils.convertDateString(latestFrom, "yyyyMMdd", "yyyy/MM/dd", false));
                conditionDateToText.setText(DateUtils.convertDateString(latestTo, "yyyyMMdd", "yyyy/MM/dd", false));
                latestText.setEnabled(false);
                thisMonthText.setEnabled(true);
                lastMonthText.setEnabled(true);
                monthText.setText("");
                localLastDate = "";
                conditionLayout.setVisibility(View.VISIBLE);
                searchResultLayout.setVisibility(View.GONE);
                break;
            }
            case 2:
                // Searches keep the current sort order, so the pull gesture that loads more
                // follows it: up for "0", down for "1".
                if ("0".equals(sortOrder)) {
                    normalListView.setPullUp(true);
                    normalListView.setPullDown(false);
                } else {
                    normalListView.setPullUp(false);
                    normalListView.setPullDown(true);
                }
                renderNormalList();
                searchResultLayout.setVisibility(View.VISIBLE);
                conditionLayout.setVisibility(View.GONE);
                // Download is offered only when the first search page has rows.
                if (screenDetail.size() == 0) {
                    setDownloadEnabled(false);
                } else {
                    setDownloadEnabled(true);
                }
                resultDateFromText.setText(DateUtils.convertDateString(dateFrom, "yyyyMMdd", "yyyy/MM/dd", false));
                resultDateToText.setText(DateUtils.convertDateString(dateTo, "yyyyMMdd", "yyyy/MM/dd", false));
                // With both dates empty, only a "no period" label is shown. With one empty, the
                // range is kept and the missing end shows a placeholder.
                if (TextUtils.isEmpty(dateFrom) && TextUtils.isEmpty(dateTo)) {
                    resultDateFromText.setVisibility(View.INVISIBLE);
                    resultWavyLine.setVisibility(View.INVISIBLE);
                    resultDateToText.setVisibility(View.INVISIBLE);
                    resultToLabel.setVisibility(View.INVISIBLE);
                    resultFromLabel.setText(R.string.date_period_null);
                } else {
                    resultDateFromText.setVisibility(View.VISIBLE);
                    resultWavyLine.setVisibility(View.VISIBLE);
                    resultDateToText.setVisibility(View.VISIBLE);
                    resultToLabel.setVisibility(View.VISIBLE);
                    resultFromLabel.setText(R.string.from_label);
                    if (TextUtils.isEmpty(dateFrom)) {
                        resultDateFromText.setText(R.string.date_null);
                    }
                    if (TextUtils.isEmpty(dateTo)) {
                        resultDateToText.setText(R.string.date_null);
                    }
                }
                break;
            case 3:
                if ("0".equals(sortOrder)) {
                    normalListView.setPullUp(true);
                    normalListView.setPullDown(false);
                } else {
                    normalListView.setPullUp(false);
                    normalListView.setPullDown(true);
                }
                renderNormalList();
                conditionDateFromText.setText(DateUtils.convertDateString(dateFrom, "yyyyMMdd", "yyyy/MM/dd", false));
                conditionDateToText.setText(DateUtils.convertDateString(dateTo, "yyyyMMdd", "yyyy/MM/dd", false));
                conditionLayout.setVisibility(View.VISIBLE);
                searchResultLayout.setVisibility(View.GONE);
                // Highlights the period button that produced this fetch and disables it so it
                // cannot be clicked again. Only a chosen month (3) keeps the month text and
                // selectedMonth.
                switch (searchType) {
                    case 0:
                        updateDateBtn(0);
                        latestText.setEnabled(false);
                        thisMonthText.setEnabled(true);
                        lastMonthText.setEnabled(true);
                        monthText.setText("");
                        localLastDate = "";
                        selectedMonth = "";
                        break;
                    case 1:
                        updateDateBtn(1);
                        latestText.setEnabled(true);
                        thisMonthText.setEnabled(false);
                        lastMonthText.setEnabled(true);
                        monthText.setText("");
                        localLastDate = "";
                        selectedMonth = "";
                        break;
                    case 2:
                        updateDateBtn(2);
                        latestText.setEnabled(true);
                        thisMonthText.setEnabled(true);
                        lastMonthText.setEnabled(false);
                        monthText.setText("");
                        localLastDate = "";
                        selectedMonth = "";
                        break;
                    case 3:
                        updateDateBtn(3);
                        latestText.setEnabled(true);
                        thisMonthText.setEnabled(true);
                        lastMonthText.setEnabled(true);
                        break;
                    default:
                        break;
                }
                break;
            case 4:
            case 5:
                // A new server batch was just appended, so pageNo advances. The next 20 rows are
                // paged in when they exist: currentPage 4 with 200 rows gives 100 < 200, which
                // moves to page 5 (rows 100 to 119).
                pageNo++;
                mData.clear();
                if ((currentPage + 1) * 20 < details.size()) {
                    currentPage++;
                    mData.addAll(getNormalPageItems());
                } else {
                    hasNextPage = false;
                }
                if (!hasNextPage) {
                    normalListView.setPullDown(false);
                    normalListView.setPullUp(false);
                }
                // After 100 ms, status 4 appends the page at the bottom and status 5 inserts it at
                // the top. The pull animation is ended even when no rows were added.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (queryType == 4) {
                            if (mData.size() > 0) {
                                screenDetail.addAll(mData);
                                adapter.notifyDataSetChanged();
                            }
                            normalListView.finishLoadMore();
                        } else {
                            if (mData.size() > 0) {
                                screenDetail.addAll(0, mData);
                                adapter.notifyDataSetChanged();
                            }
                            normalListView.finishRefresh();
                        }
                    }
                }, 100L);
                break;
            default:
                break;
        }
        if (details.size() == 0) {
            normalListView.setVisibility(View.GONE);
            noneJapaneseText.setVisibility(View.VISIBLE);
        } else {
            normalListView.setVisibility(View.VISIBLE);
            noneJapaneseText.setVisibility(View.GONE);
        }
        // Fixed flag "1" shows both tabs; "0" widens the normal tab to 80 dp and hides the regular
        // tab; any other value leaves the tabs unchanged.
        if ("1".equals(accountInfo.getFixedFlag())) {
            showCommonTabOnly();
        } else if ("0".equals(accountInfo.getFixedFlag())) {
            // 定期なしの場合は通常明細タブのみ表示する
            ViewGroup.LayoutParams params = tabCommon.getLayoutParams();
            params.width = DateUtils.dpToPx(this, 80.0F);
            tabCommon.setLayoutParams(params);
            tabCommon.setBackgroundResource(R.drawable.title_only_normal);
            ViewUtils.setBackgroundStyle(tabCommon, themeColor, themeColor, 1);
            tabCommon.setVisibility(View.VISIBLE);
            tabRegular.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the current page into screenDetail. Searches and reset fetches replace the adapter's
     * rows; other fetches add the page to the adapter's current list, at the end in server order
     * or at the front when reversed. The list then scrolls to the top or the bottom to match the
     * order.
     */
    private void renderNormalList() {
        List<PassbookDetailItem> list = getNormalPageItems();
        screenDetail = list;
        if (queryType == 2) {
            adapter.setDetails(list);
        } else if (resetPaging) {
            adapter.setDetails(list);
        } else {
            List<PassbookDetailItem> current = adapter.getDetails();
            if ("0".equals(sortOrder)) {
                current.addAll(screenDetail);
            } else {
                current.addAll(0, screenDetail);
            }
        }
        adapter.notifyDataSetChanged();
        if (!hasNextPage) {
            normalListView.setPullDown(false);
            normalListView.setPullUp(false);
        }
        if (screenDetail.size() > 0) {
            normalListView.setAdapter(adapter);
            if ("0".equals(sortOrder)) {
                normalListView.setSelection(0);
            } else {
                normalListView.setSelection(adapter.getCount());
            }
        }
    }

    /**
     * The returned dialog is kept in itemDetailDialog so onDestroy and the orientation check can
     * see it; its views are filled once the dialog reports it is shown.
     */
    private Dialog showItemDetail(PassbookDetailItem item) {
        return AlertDialogHelper.showDialogAndGet(this, new OnDialogShownListener() {
            @Override
            public void onShown(Context context, Dialog dialog) {
                bindItemDetailDialog(context, dialog, item);
            }
        });
    }

    /**
     * Starts the regular list again from page 0 and updates the header time, showing the no-item
     * text when nothing came back.
     */
    private void renderRegularList() {
        refreshTimeText.setText(refreshTime);
        regularPage = 0;
        if (fixedDetails.size() == 0) {
            regularListView.setVisibility(View.GONE);
            noneJapenseText.setVisibility(View.VISIBLE);
        } else {
            regularListView.setVisibility(View.VISIBLE);
            noneJapenseText.setVisibility(View.GONE);
            renderRegularPage();
        }
    }

    /**
     * Replaces the regular adapter's rows with the current page and turns off pulling once the end
     * is reached.
     */
    private void renderRegularPage() {
        regularList = getRegularPageItems();
        regularAdapter.setDetails(regularList);
        regularAdapter.notifyDataSetChanged();
        if (!regularHasMore) {
            regularListView.setPullDown(false);
            regularListView.setPullUp(false);
        }
    }

    private void showFixedLastNotice() {
        Message msg = new Message();
        msg.setMessageTitle("ご注意");
        msg.setMessageContent(getString(R.string.I_A11_03_003));
        AlertDialogHelper.showMessage(this, msg, null);
    }

    /**
     * Shows both tabs, with the normal tab at 40 dp and styled as selected and the regular tab
     * unselected.
     */
    private void showCommonTabOnly() {
        tabCommon.getLayoutParams().width = DateUtils.dpToPx(this, 40.0F);
        tabCommon.setBackgroundResource(R.drawable.title_is_normal);
        ViewUtils.setBackgroundStyle(tabCommon, themeColor, themeColor, 1);
        tabRegular.setBackgroundResource(R.drawable.title_no_regular);
        tabCommon.setVisibility(View.VISIBLE);
        tabRegular.setVisibility(View.VISIBLE);
    }

    /**
     * Closes every activity through the application, then opens MainActivity on the given tab
     * index and finishes this one.
     */
    private void returnToMain(int mainIndex) {
        ((SBApplication) getApplication()).finishAllActivities();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("mainIndex", mainIndex);
        startActivity(intent);
        finish();
    }

    /** 定期明細の表示ページ分（20件）を取得する
     */
    public List<PassbookFixedDetailItem> getRegularPageItems() {
        List<PassbookFixedDetailItem> list = new ArrayList<>();
        List<PassbookFixedDetailItem> allFixedDetails = fixedDetails;
        if (allFixedDetails != null && allFixedDetails.size() > 0) {
            int page = regularPage;
            int firstPos = page * 20;
            int lastPos = (page + 1) * 20;
            if (lastPos > fixedDetails.size()) {
                lastPos = fixedDetails.size();
            }
            for (; firstPos < lastPos; firstPos++) {
                list.add(fixedDetails.get(firstPos));
            }
            if (lastPos == fixedDetails.size()) {
                regularHasMore = false;
            }
        } else {
            regularHasMore = false;
        }
        return list;
    }

    /**
     * Records a memo event and keeps the memo dialog so onResult can dismiss it after a save, and
     * onDestroy and the orientation check can see it.
     */
    public void setMemoDialog(PassbookMemoDialog dialog) {
        ScreenNames.trackEvent(this, screenId,
                ScreenNames.TsuchouMenuAction.memo.name());
        memoDialog = dialog;
    }

    @Override
    public HashMap<String, String> getHeaders(String productId) {
        HashMap<String, String> map = new HashMap<>();
        if ("049".equals(productId)) {
            // An update (queryType 1) always sends online inquiry "1"; other fetches send the
            // session's current flag.
            map.put("onlineInquiryFlg", queryType == 1 ? "1" : userSession.getOnlineInquiryFlg());
            map.put("selectFlg", selectFlag);
            map.put("updateFlg", updateFlag);
            map.put("branchNumber", accountInfo.getBranchNumber());
            map.put("accountCd", accountInfo.getAccountCode());
            map.put("accountNumber", accountInfo.getAccountNumber());
            map.put("selectTermTo", dateTo);
            map.put("selectTermFrom", dateFrom);
            map.put("torihikiKind", torihikiKind);
            map.put("amountFrom", kingakuFrom);
            map.put("amountTo", kingakuTo);
            map.put("summaryDetails", torihikiTekiyo);
            map.put("memo", memoSearch);
            // Batch window from pageNo: pageNo 1 gives startNum 101 and endNum 200.
            map.put("startNum", "" + (this.pageNo * 100 + 1));
            map.put("endNum", "" + (this.pageNo + 1) * 100);
            // 次の100件取得用に条件を保持する
            requestParams.clear();
            requestParams.putAll(map);
        } else if ("051".equals(productId)) {
            // listIndex and memoContent must be set first, as onResult does; listIndex is a
            // position in screenDetail.
            PassbookDetailItem itemData = screenDetail.get(listIndex);
            map.put("branchNumber", accountInfo.getBranchNumber());
            map.put("accountCd", accountInfo.getAccountCode());
            map.put("accountNumber", accountInfo.getAccountNumber());
            map.put("transactionDate", itemData.getTorihikiDate());
            map.put("transactionTime", itemData.getTorihikiTime());
            map.put("transactionSymbol", itemData.getTorihikiGoZandakaHugo());
            map.put("transactionBalance", itemData.getTorihikiGoZandaka());
            map.put("memo", memoContent);
            map.put("nyusyukkinKubun", itemData.getNyusyukkinKubun());
            map.put("torihikiKingaku", itemData.getTorihikiKingaku());
        } else if ("050".equals(productId)) {
            map.put("branchNumber", accountInfo.getBranchNumber());
            map.put("accountCd", accountInfo.getAccountCode());
            map.put("accountNumber", accountInfo.getAccountNumber());
        }
        return map;
    }

    @Override
    public void showErrorOnly(CheckResult result) {
        if ("053".equals(result.getIdentifier()) && "1".equals(updateFlag)) {
            userSession.setOnlineInquiryFlg("0");
        }

        // A failed 049 load rolls back the paging counters, ends any pull animation, and forgets a
        // failed month choice, as fetchPassbookDetail's onError does.
        if ("049".equals(result.getIdentifier())) {
            if ("1".equals(updateFlag)) {
                userSession.setOnlineInquiryFlg("0");
            }
            resetPaging = false;
            currentPage = previousPage;
            pageNo = previousPageNo;
            if (queryType == 4) {
                completeNormalRefresh(true);
            } else if (queryType == 5) {
                completeNormalRefresh(false);
            }
            if (queryType == 3 && searchType == 3) {
                selectedMonth = "";
            }
        }

        ClickGuardListener okListener = null;
        if (("053".equals(result.getIdentifier()) || "049".equals(result.getIdentifier())) && isFirstLoad) {
            okListener = new ClickGuardListener() {

                @Override
                public void onDoublePreventClick(View v) {
                    AlertDialogHelper.getDialog().dismiss();
                    if (fromSearchScreen) {
                        setResult(103);
                        finish();
                    } else if (regularLoadFlag) {
                        switchTab(tabRegular, false);
                    } else {
                        finish();
                    }
                }
            };
        }
        // 定期明細取得中のエラーの場合
        if ((regularLoading && "053".equals(result.getIdentifier()))
                || "050".equals(result.getIdentifier())) {
            okListener = new ClickGuardListener() {

                @Override
                public void onDoublePreventClick(View v) {
                    AlertDialogHelper.getDialog().dismiss();
                    regularLoading = false;
                    if (fromLoginScreen && !currentRefreshFlag) {
                        ((SBApplication) getApplication()).finishActivitiesExceptTop();
                    } else {
                        switchTab(tabCommon, true);
                    }
                }
            };
        }
        AlertDialogHelper.showCheckResultWithListeners(this, result, okListener, null);
    }

    /**
     * 通帳明細情報取得APIリクエストで複数条件で検索する
     * @param fromDate          検索期間FROM
     * @param whetherToDate     検索期間TO
     * @param taskForce         区分
     * @param kingakuFrom       金額FROM
     * @param kingakuTo         金額TO
     * @param torihikiTekiyo    摘要・詳細
     * @param memoKeywordSearch メモ検索
     */
    @Override
    public void onSearch(String fromDate, String whetherToDate, String taskForce, String kingakuFrom,
                       String kingakuTo, String torihikiTekiyo, String memoKeywordSearch) {
        this.dateFrom = fromDate;
        this.dateTo = whetherToDate;
        this.torihikiKind = taskForce;
        this.kingakuFrom = kingakuFrom;
        this.kingakuTo = kingakuTo;
        this.torihikiTekiyo = torihikiTekiyo;
        this.memoSearch = memoKeywordSearch;

        selectFlag = "1";
        updateFlag = "0";

        AppLogger.info("「通帳検索条件画面」検索条件: ",
                "「検索期間FROM:" + this.dateFrom + "」「検索期間TO:" + this.dateTo
                        + "」「区分:" + this.torihikiKind + "」「金額FROM:" + this.kingakuFrom
                        + "」「金額TO:" + this.kingakuTo + "」「摘要・詳細:" + this.torihikiTekiyo
                        + "」「メモ:" + this.memoSearch + "」「検索フラグ:" + selectFlag
                        + "」「更新フラグ:" + updateFlag + "」");

        resetPaging = true;
        requestPassbook(2, null);
    }

    @Override
    public void initViews() {
        userSession = AppSettings.getInstance2();
        accountInfo = AccountInfo2.getInstance();

        detailList = new ArrayList<>();
        details = new ArrayList<>();
        screenDetail = new ArrayList<>();
        mData = new ArrayList<>();
        mRegularData = new ArrayList<>();

        if (InputValidator.isValidColor(AppPassSettings.getInstance().getAppPassColor())) {
            themeColor = Color.parseColor(AppPassSettings.getInstance().getAppPassColor());
        }
        isVisible = true;

        Intent intent = getIntent();
        if (intent != null) {
            String fromActivityId = intent.getStringExtra("FromActivityId");
            // 口座サマリ画面から遷移したかを判定
            fromSummaryScreen = "SC_A04_01_02".equals(intent.getStringExtra("FromActivityId"));
            // 口座検索画面から遷移したかを判定
            fromSearchScreen = "SC_A05_01_01".equals(intent.getStringExtra("FromActivityId"));
            // Both of these origin ids count as the login route, which changes how the back, error
            // and orientation exits behave.
            if ("TC01_03_08".equals(fromActivityId) || "TC01_02_10".equals(fromActivityId)) {
                fromLoginScreen = true;
            }
            // 通帳の画面の向き
            screenOrientation = intent.getIntExtra("passbookScreenOrientation", 0);
        }

        // Applied before any sensor reading, so the screen starts in the orientation the caller
        // asked for.
        setRequestedOrientation(screenOrientation);

        // The orientation sensor runs unless the web-view balance flag is "1"; without it
        // onOrientationChanged is never called.
        if (!"1".equals(userSession.getWebViewBalanceFlag())) {
            SensorRegistry.start(this);
        }

        regularScreenId = ScreenNames.screenNameOf(RegularPassbookDetailRequest.class);
        resetRePassbook();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_passbook_item_list);
        if (savedInstanceState != null) {
            restoredFromState = true;
        }

        // タイトル
        titleText2 = (TextView) findViewById(R.id.tv_detail_title);
        // 更新時刻
        refreshTimeText = (TextView) findViewById(R.id.tv_refresh_time);
        // 検索ボタン
        searchButtonText = (TextView) findViewById(R.id.tv_search);
        // 検索開始年月日
        conditionDateFromText = (TextView) findViewById(R.id.tv_condition_date_from);
        // 検索終了年月日
        conditionDateToText = (TextView) findViewById(R.id.tv_condition_date_to);
        // 検索結果開始年月日
        resultDateFromText = (TextView) findViewById(R.id.tv_result_date_from);
        // 検索結果終了年月日
        resultDateToText = (TextView) findViewById(R.id.tv_result_date_to);
        // 「から」ラベル
        resultFromLabel = (TextView) findViewById(R.id.tv_result_from_label);
        // 「まで」ラベル
        resultToLabel = (TextView) findViewById(R.id.tv_result_to_label);
        // 波線
        resultWavyLine = (TextView) findViewById(R.id.tv_result_wavy_line);
        contentLayout = (LinearLayout) findViewById(R.id.view);
        // 月指定
        monthText = (TextView) findViewById(R.id.text_month);
        // 「戻る」ボタン
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        // 並び順
        dateSortLayout = (LinearLayout) findViewById(R.id.ll_date_sort);
        // 最新
        latestText = (TextView) findViewById(R.id.tv_latest);
        // 当月
        thisMonthText = (TextView) findViewById(R.id.tv_this_month);
        // 前月
        lastMonthText = (TextView) findViewById(R.id.tv_last_month);
        // 検索条件クリア
        clearConditionsText = (TextView) findViewById(R.id.tv_clear_conditions);
        // DLボタン
        downloadText = (TextView) findViewById(R.id.tv_dl);
        // 更新ボタン
        updateLayout = (LinearLayout) findViewById(R.id.ll_update);
        updateText = (TextView) findViewById(R.id.tv_update);
        // 検索結果レイアウト
        searchResultLayout = (LinearLayout) findViewById(R.id.ll_search_result);
        // 検索条件レイアウト
        conditionLayout = (LinearLayout) findViewById(R.id.ll_condition);
        // 矢印
        sortArrow = (ImageView) findViewById(R.id.iv_arrow);
        tabCommon = (TextView) findViewById(R.id.tv_common);
        tabRegular = (TextView) findViewById(R.id.tv_regular);
        normalParent = (LinearLayout) findViewById(R.id.ll_normal_parent);
        regularParent = (LinearLayout) findViewById(R.id.ll_regular_parent);
        // 定期明細リスト
        regularListView = (RefreshListView) findViewById(R.id.lv_regular);
        // 通常明細リスト
        normalListView = (RefreshListView) findViewById(R.id.lv_normal);
        // 定期合計残高
        regularTotalBalanceText = (TextView) findViewById(R.id.tv_regular_total_balance);

        // The month box is bordered with the raw stored color string rather than the parsed
        // themeColor.
        ViewUtils.setBackgroundStyleHex((LinearLayout) findViewById(R.id.ll_month_specified), null,
                AppPassSettings.getInstance().getAppPassColor(), 1);
        monthText.setTextColor(themeColor);
        titleText2.setTextColor(themeColor);
        ((TextView) findViewById(R.id.tv_refresh_time_title)).setTextColor(themeColor);
        refreshTimeText.setTextColor(themeColor);
        highlightTab(true);
        searchButtonText.setTextColor(themeColor);
        ViewUtils.setBackgroundStyle(searchButtonText, Color.TRANSPARENT, themeColor, 1);
        searchResultLayout.setBackgroundColor(themeColor);
        conditionLayout.setBackgroundColor(themeColor);
        ((TextView) findViewById(R.id.tv_select_period)).setTextColor(themeColor);
        ViewUtils.setBackgroundStyle(clearConditionsText, Color.TRANSPARENT, themeColor, 1);
        clearConditionsText.setTextColor(themeColor);
        ViewUtils.setBackgroundStyle(downloadText, Color.TRANSPARENT, themeColor, 1);
        downloadText.setTextColor(themeColor);
        ((LinearLayout) findViewById(R.id.ll_normal_header)).setBackgroundColor(themeColor);
        ((LinearLayout) findViewById(R.id.ll_regular_sub_title)).setBackgroundColor(themeColor);
        ((LinearLayout) findViewById(R.id.ll_regular_header)).setBackgroundColor(themeColor);
        setUpdateEnabled(true);
        latestText.setTextColor(themeColor);
        thisMonthText.setTextColor(themeColor);
        lastMonthText.setTextColor(themeColor);

        // 最初は「最新」を選択状態にする
        updateDateBtn(0);

        // データなし表示メッセージ
        noneJapaneseText = (TextView) findViewById(R.id.tv_normal_no_item);
        noneJapenseText = (TextView) findViewById(R.id.tv_regular_no_item);

        // Both adapters start empty; fetch results are added later by renderNormalList and
        // renderRegularPage.
        adapter = new PassbookDetailAdapter(this);
        regularAdapter = new PassbookRegularAdapter(this);

        // 初期値　検索結果非表示・検索条件表示
        searchResultLayout.setVisibility(View.GONE);
        conditionLayout.setVisibility(View.VISIBLE);

        // 初期値　通常明細タブ
        regularParent.setVisibility(View.GONE);
        normalParent.setVisibility(View.VISIBLE);

        normalListView.setPullUp(true);
        normalListView.setPullDown(false);
        normalListView.setAdapter(adapter);

        regularListView.setPullUp(true);
        regularListView.setPullDown(false);
        regularListView.setAdapter(regularAdapter);
    }

    @Override
    public void setupListeners() {
        // 定期明細タブを表示する遷移の場合
        if ("TC01_02_10".equals(getIntent().getStringExtra("FromActivityId"))) {
            if (!validateAccountColor(false)) {
                contentLayout.setVisibility(View.GONE);
                return;
            }
            contentLayout.setVisibility(View.VISIBLE);
            currentRefreshFlag = false;
            accountInfo.setFixedFlag("1");
            showCommonTabOnly();
            switchTab(tabRegular, false);
        } else {
            if (!validateAccountColor(true)) {
                contentLayout.setVisibility(View.GONE);
                return;
            }
            contentLayout.setVisibility(View.VISIBLE);
            requestPassbook(0, null);
        }
    }

    @Override
    public void onBackPressed() {
        if (!restoredFromState && !fromLoginScreen) {
            if (fromSummaryScreen) {
                setResult(101);
            } else if (fromSearchScreen) {
                setResult(104);
            }
            super.onBackPressed();
            return;
        }
        returnToMain(mainTabIndexOnBack);
    }

    @Override
    protected void onDestroy() {
        closeAllDialogs(searchConditionDialog, memoDialog, itemDetailDialog, regularDetailDialog);
        AppSettings userSession = this.userSession;
        if (userSession != null) {
            userSession.setProhibitMigrationFlag(0);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        userSession.setProhibitMigrationFlag(0);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (!isFinishing() && searchResultLayout.getVisibility() != View.VISIBLE && isCommonChecked
                && !tempIsShowing(AlertDialogHelper.getDialog(), progressDialog, itemDetailDialog, memoDialog,
                searchConditionDialog)) {
            if (!backFlg && orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                backFlg = true;
                if (restoredFromState || fromLoginScreen) {
                    returnToMain(mainTabIndexOnLogout);
                    return;
                }
                setResult(102);
                finish();
            } else {
                // Otherwise only landscape and reverse landscape are switched between. Other
                // readings are ignored.
                int current = screenOrientation;
                if (current == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (current == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE && orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        }
    }

    @Override
    public void setupLayout() {
        backLayout.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View v) {
                if (isCommonChecked) {
                    ScreenNames.trackEvent(PassbookItemListActivity.this, screenId,
                            ScreenNames.TsuchouMenuAction.back.name());
                } else {
                    ScreenNames.trackEvent(PassbookItemListActivity.this, regularScreenId,
                            ScreenNames.TeikiKirikaeAction.back.name());
                }
                // A restored screen has no caller waiting for a result, so it goes to
                // MainActivity. From login, returnToMain runs and then finish runs as well.
                if (restoredFromState) {
                    returnToMain(mainTabIndexOnBack);
                    return;
                }
                // 遷移元に応じてresultコードを設定
                if (fromSummaryScreen) {
                    setResult(101);
                } else if (fromSearchScreen) {
                    setResult(104);
                } else if (fromLoginScreen) {
                    returnToMain(mainTabIndexOnBack);
                }
                finish();
            }
        });

        tabCommon.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(PassbookItemListActivity.this, screenId,
                        ScreenNames.TsuchouMenuAction.kirikae.name());
                switchTab(v, true);
            }
        });

        tabRegular.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(PassbookItemListActivity.this, regularScreenId,
                        ScreenNames.TeikiKirikaeAction.kirikae.name());
                switchTab(v, false);
            }
        });

        updateLayout.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View v) {
                // The update button stays disabled for 60 seconds, so repeated presses cannot
                // stack online inquiries.
                setUpdateEnabled(false);
                ScreenNames.trackEvent(PassbookItemListActivity.this, screenId,
                        ScreenNames.TsuchouMenuAction.koushin.name());

                // 60秒後に更新ボタンを再度有効にする
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        setUpdateEnabled(true);
                    }

                }, 60000L);

                // 更新ボタンを押下した場合、検索条件をクリアする
                resetSearchCondition();
                // Update conditions plus a reset of paging; status 1 always goes through the
                // handle-time request, and getHeaders sends online inquiry "1".
                resetUpdateCondition();
                resetPaging = true;
                requestPassbook(1, null);
            }
        });

        latestText.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(PassbookItemListActivity.this, screenId,
                        ScreenNames.TsuchouMenuAction.saishin.name());
                loadPassbookByType(0);
            }
        });

        thisMonthText.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(PassbookItemListActivity.this, screenId,
                        ScreenNames.TsuchouMenuAction.konngetsu.name());
                loadPassbookByType(1);
            }
        });

        lastMonthText.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(PassbookItemListActivity.this, screenId,
                        ScreenNames.TsuchouMenuAction.zengetsu.name());
                loadPassbookByType(2);
            }
        });

        // The month selector is built here only when no month is set yet; later it is rebuilt
        // after each handle-time fetch.
        if (TextUtils.isEmpty(localLastDate)) {
            setupMonthSelector();
        }

        // 明細詳細
        normalListView.setOnItemClickListener(new ItemClickGuardListener() {

            @Override
            public void onValidItemClick(AdapterView<?> parent, View v, int idx, long itemId) {
                ScreenNames.trackEvent(PassbookItemListActivity.this, screenId,
                        ScreenNames.TsuchouMenuAction.meisai.name());
                // Row positions are one higher than screenDetail indexes, so position 1 opens the
                // first shown row.
                itemDetailDialog = showItemDetail(screenDetail.get(idx - 1));
            }
        });

        // 定期明細詳細
        regularListView.setOnItemClickListener(new ItemClickGuardListener() {

            @Override
            public void onValidItemClick(AdapterView<?> parent, View v, int itemIdx, long itemId) {
                ScreenNames.trackEvent(PassbookItemListActivity.this, regularScreenId,
                        ScreenNames.TeikiKirikaeAction.teiki.name());
                // Same offset as the normal list: position 1 opens regularList's first row.
                regularDetailDialog = new PassbookFixedDetailDialog(PassbookItemListActivity.this,
                        regularList.get(itemIdx - 1));
                regularDetailDialog.show();
            }
        });

        searchButtonText.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(PassbookItemListActivity.this, screenId,
                        ScreenNames.TsuchouMenuAction.kensaku.name());
                String searchParams;
                // 検索結果表示中の場合は現在の検索条件を引き継ぐ
                if (queryType == 2) {
                    searchParams = toSearchParams(dateFrom, dateTo, torihikiKind, kingakuFrom, kingakuTo, torihikiTekiyo,
                            memoSearch);
                } else {
                    searchParams = "";
                }

                searchConditionDialog = new PassbookDetailSearchDialog(PassbookItemListActivity.this, searchParams,
                        TextUtils.isEmpty(handleTime) ? userSession.getPassbookDetailLastHandleTime() : handleTime);
                searchConditionDialog.show();
            }
        });

        dateSortLayout.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View v) {
                // Flips the display order of the shown rows and keeps roughly the same rows in
                // view. With 40 rows and last visible position 30, the new selection is 11 when at
                // the bottom and 12 otherwise.
                int lastVisiblePosition = normalListView.getLastVisiblePosition();
                // 並び替え後も同じ明細が表示されるように位置を計算する
                int selection = isListAtBottom()
                        ? screenDetail.size() - lastVisiblePosition + 1
                        : screenDetail.size() - lastVisiblePosition + 2;

                if ("0".equals(sortOrder)) {
                    sortOrder = "1";
                    // The pull direction only changes while more rows remain; once paging has
                    // ended both gestures stay off.
                    if (hasNextPage) {
                        normalListView.setPullDown(true);
                        normalListView.setPullUp(false);
                    }
                    sortArrow.setImageResource(R.drawable.up);
                } else if ("1".equals(sortOrder)) {
                    sortOrder = "0";
                    if (hasNextPage) {
                        normalListView.setPullUp(true);
                        normalListView.setPullDown(false);
                    }
                    sortArrow.setImageResource(R.drawable.down);
                }

                // Reverses only the rows already shown. details keeps server order, and
                // getNormalPageItems reverses later pages by reading sortOrder.
                Collections.reverse(screenDetail);
                adapter.notifyDataSetChanged();
                normalListView.setAdapter(adapter);
                normalListView.setSelection(selection);
            }
        });

        // 「検索条件をクリア」ボタンを押下
        clearConditionsText.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(PassbookItemListActivity.this, screenId,
                        ScreenNames.TsuchouMenuAction.kaijo.name());
                resetSearchCondition();
                loadPassbookByType(0);
            }
        });

        downloadText.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(PassbookItemListActivity.this, screenId,
                        ScreenNames.TsuchouMenuAction.dl.name());
                // Writes every fetched row, not just the shown page, as CSV in UTF-8. The file
                // name is a fixed prefix, then the branch, account code, account number and a
                // yyyyMMddHHmmss timestamp, then a label, joined by underscores; the file is then
                // shared.
                String str = createCSVStr();
                // 支店コード
                String branchNumber = accountInfo.getBranchNumber();
                // 科目コード
                String accountCd = accountInfo.getAccountCode();
                // 口座番号
                String accountNumber = accountInfo.getAccountNumber();
                String bookName = new StringBuilder().append("1552").append("_").append(branchNumber).append("_")
                        .append(accountCd).append("_").append(accountNumber).append("_")
                        .append(DateUtils.convertDateTime(TextUtils.isEmpty(handleTime)
                                ? userSession.getPassbookDetailLastHandleTime() : handleTime, "yyyyMMddHHmmss"))
                        .append("_").append("取引明細").append(".csv").toString();
                AppLogger.info(getClass().toString(), "「CSVファイルを作成した、書類名：" + bookName + "」");

                csvFilePath = FileUtils.getImageDir() + File.separator + bookName;
                FileUtils.writeFile(csvFilePath, str, "UTF-8", true);

                sendCsvByMail();
            }
        });

        // Pull-down inserts the next page at the top (for reversed order) and pull-up appends it
        // at the bottom.
        normalListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMoreNormal(false);
            }

            @Override
            public void onLoadMore() {
                loadMoreNormal(true);
            }
        });

        // Regular load-more stages the next page at once, then after 100 ms adds it to regularList
        // and always ends the animation. Pull-down does nothing here.
        regularListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadMoreRegular();
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (mRegularData.size() > 0) {
                            regularList.addAll(mRegularData);
                            regularAdapter.notifyDataSetChanged();
                        }
                        regularListView.finishLoadMore();
                    }

                }, 100L);
            }

            @Override
            public void onRefresh() {}
        });
    }

    @Override
    public void onResult(String memo, int position) {
        AppLogger.info(getClass().toString(), "「通帳メモ閲覧画面」クリック「OK」メモ内容: " + memo);

        memoContent = memo;
        listIndex = position;

        showNullMessage();
        memoUpdateRequest = new AddPassbookMemoRequest(this);
        memoUpdateRequest.execute(this, new ApiResponseHandler<Object>(this) {
            @Override
            public void onError(CheckResult result, String errorDetail) {
                hideProgress();
                AlertDialogHelper.showCheckResult(PassbookItemListActivity.this, result);
            }

            @Override
            public void onSuccess(Object responseData) {
                hideProgress();
                memoDialog.dismiss();
                screenDetail.get(position).setMemo(memoContent);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
