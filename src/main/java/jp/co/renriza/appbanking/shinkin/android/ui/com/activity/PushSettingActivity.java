/*
 * Screen for editing push notification settings: a main switch, a shared-account switch shown only
 * in display mode "2", and a choice between notifying on chosen dates or on a chosen weekday.
 * initViews reads intent extras, stored preference flags and the session into fields. initData
 * inflates the layout and decides which sections are visible. setupListeners then applies the
 * stored state to those views, and setupLayout wires the interactions, so each step uses fields
 * set by the ones before it. Dates are edited in PushDataSettingActivity and come back through
 * onActivityResult, while the weekday comes from a list dialog. getHeaders builds settingsMap from
 * the current view state, which saveNotificationSettings writes to preferences after a successful
 * send.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.constants.WeekdayConverter;
import jp.co.renriza.appbanking.shinkin.android.entity.ArrayEntity;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.navigation.TipDialog;
import jp.co.renriza.appbanking.shinkin.android.network.request.SetNotification2Request;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AgreementActivity;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.dialog.listener.OnItemSelectListener;
import jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkintc.ui.helper.MessageDialog;
import jp.co.okashin.appbanking.R;

/**
 * Also serves as the HeaderProvider whose getHeaders turns the screen state into the notification
 * settings map.
 */
public class PushSettingActivity extends BaseAppActivity implements HeaderProvider {
    /**
     * Request code for PushDataSettingActivity; onActivityResult only accepts a result carrying
     * this code together with RESULT_OK.
     */
    private static final int PUSH_DATA = 1;

    private SetNotification2Request settingRequester;

    /**
     * Entry mode from the "pushSettingMigrate" extra. "1" shows the push setting section and,
     * after a successful send, follows the registration-pattern routing. "2" hides that section,
     * preloads the saved schedule from the session and just closes after sending.
     */
    private String pushSettingMigrate;

    private TextView titleText;
    private RelativeLayout closeLayout;
    private LinearLayout pushSettingLayout;
    private Switch notificationSwitch;
    private ImageView dataRadioImage;
    private ImageView sundayRadioImage;
    private RelativeLayout dataPushLayout;
    private RelativeLayout sundayPushLayout;
    private TextView specifyDayText;
    private TextView specifySundayText;
    private Button sendButton;

    /**
     * Saved date entries, left empty unless initViews loads them from the session; they seed
     * dayList in this order.
     */
    private String notificationDate1 = "";
    private String notificationDate2 = "";
    private String notificationDate3 = "";
    private String notificationDate4 = "";
    /**
     * Weekday in the form produced by WeekdayConverter.toDigit, sent as notificationSunday; empty
     * until loaded from the session or picked in the list dialog.
     */
    private String notificationSunday = "";

    /**
     * Holds four entries after initViews (dates 1 to 4) and is replaced by the list returned from
     * PushDataSettingActivity; formatDayList sorts it in place, so getHeaders sends the dates in
     * sorted order.
     */
    private ArrayList<String> dayList;
    private ArrayList<String> sundayList;
    private PushSettingActivity activity;

    private TextView dataPushText;
    private TextView sundayPushText;
    /**
     * Schedule choice: "1" for dates, "2" for weekday, "" for neither; it drives the radio images
     * and the two schedule flags built in getHeaders.
     */
    private String selectedMode;

    /**
     * Preference value "notificationSetFlag" as last saved; "1" turns the main switch on in
     * setupListeners.
     */
    private String savedNotificationFlag;

    /**
     * Session flags read only in the migrate "2" or account-share-menu case; otherwise they stay
     * null, which leaves selectedMode empty.
     */
    private String dateSettingFlag;
    private String sundaySettingFlag;
    /**
     * Parameters built by the latest getHeaders call, kept so saveNotificationSettings stores
     * exactly what was sent.
     */
    private HashMap<String, String> settingsMap;

    private Message dialogMessage;
    /**
     * Session object from the session package, a different class from the preference AppSettings
     * imported above despite the same simple name.
     */
    private jp.co.renriza.appbanking.shinkin.android.session.AppSettings userSession = null;

    private String passbookUnusableFlag = "";
    private String webPassbookFlag = "";

    private TextView notificationText;
    private RelativeLayout sharedAccountLayout;
    private Switch sharedAccountSwitch;
    private LinearLayout notificationHelpLayout;
    private TextView notificationHelpText;
    private LinearLayout timingLayout;
    private TextView timingHelpText;
    /**
     * Either "1" (plain layout) or "2" (shared-account switch, help and timing sections shown),
     * computed at the end of initViews.
     */
    private String displayMode;
    /**
     * Value of the "accountShareServiceFromLastActivity" extra; "fromMain" and
     * "fromAccountShareServiceMenu" decide whether the success dialog's OK button closes the
     * screen.
     */
    private String fromLastActivity;
    /**
     * Starts as the stored "accountShareServiceNotificationSetFlag" preference and is overwritten
     * by getHeaders with the switch state, "1" or "0".
     */
    private String sharedAccountFlag;

    /**
     * Creates a fresh settingsMap from the views on each call, so the values reflect what the
     * screen shows at that moment.
     */
    @Override
    public HashMap<String, String> getHeaders(String pageId) {
        //SETTING PARAMETER
        settingsMap = new HashMap<>();
        if (notificationSwitch.isChecked()) {
            settingsMap.put("notificationSetFlag", "1");
        } else {
            settingsMap.put("notificationSetFlag", "0");
        }

        // Also updates sharedAccountFlag, because saveNotificationSettings persists the
        // shared-account flag from that field rather than from the map.
        if (sharedAccountSwitch.isChecked()) {
            settingsMap.put("accountShareServiceNotificationSetFlag", "1");
            sharedAccountFlag = "1";
        } else {
            settingsMap.put("accountShareServiceNotificationSetFlag", "0");
            sharedAccountFlag = "0";
        }

        // At most one schedule flag is "1". For example, selectedMode "2" gives
        // notificationDateFlag "0" and notificationSundayFlag "1", and an empty mode sends both as
        // "0". initViews sets selectedMode to "", so it is non-null here.
        switch (selectedMode) {
            case "1":
                settingsMap.put("notificationDateFlag", "1");
                settingsMap.put("notificationSundayFlag", "0");
                break;
            case "2":
                settingsMap.put("notificationDateFlag", "0");
                settingsMap.put("notificationSundayFlag", "1");
                break;
            default:
                settingsMap.put("notificationDateFlag", "0");
                settingsMap.put("notificationSundayFlag", "0");
                break;
        }

        // Dates and weekday are sent whatever the mode, so an unselected schedule still carries
        // its last values. dayList needs at least four entries, or get throws
        // IndexOutOfBoundsException.
        settingsMap.put("notificationDate1", dayList.get(0));
        settingsMap.put("notificationDate2", dayList.get(1));
        settingsMap.put("notificationDate3", dayList.get(2));
        settingsMap.put("notificationDate4", dayList.get(3));
        settingsMap.put("notificationSunday", notificationSunday);

        // Uses the logged-in user id when InputValidator.isNotEmpty accepts it, and the adding
        // user id otherwise.
        if (InputValidator.isNotEmpty(userSession.getUserId())) {
            settingsMap.put("userId", userSession.getUserId());
        } else {
            settingsMap.put("userId", userSession.getAddingUserId());
        }

        return settingsMap;
    }

    /**
     * Only gathers inputs and touches no views; it must run before initData, which reads
     * displayMode and pushSettingMigrate.
     */
    @Override
    public void initViews() {
        this.activity = this;
        dayList = new ArrayList<>();
        selectedMode = "";
        // Stored preferences give the initial switch states that setupListeners applies later.
        sharedAccountFlag = AppSettings.getString2(activity, "accountShareServiceNotificationSetFlag");
        savedNotificationFlag = AppSettings.getString2(activity, "notificationSetFlag");

        Intent intent = getIntent();
        pushSettingMigrate = intent.getStringExtra("pushSettingMigrate");
        fromLastActivity = intent.getStringExtra("accountShareServiceFromLastActivity");
        // Blanks the extra on this activity's intent after reading it, so a later getIntent lookup
        // sees "" while the field keeps the original origin.
        intent.putExtra("accountShareServiceFromLastActivity", "");

        passbookUnusableFlag = getIntent().getStringExtra("passbookUnusableFlg");
        webPassbookFlag = getIntent().getStringExtra("webPassbookFlag");

        sundayList = ArrayEntity.getSundayList();

        settingRequester = new SetNotification2Request(this);
        //将UserSession初始化
        userSession = jp.co.renriza.appbanking.shinkin.android.session.AppSettings.getInstance2();
        // The saved schedule is preloaded only in migrate mode "2" or when opened from the account
        // share service menu; otherwise the dates stay "" and the flags stay null.
        if ("2".equals(pushSettingMigrate) || "fromAccountShareServiceMenu".equals(fromLastActivity)) {
            dateSettingFlag = userSession.getNotificationDateFlag();
            notificationDate1 = userSession.getNotificationDate1();
            notificationDate2 = userSession.getNotificationDate2();
            notificationDate3 = userSession.getNotificationDate3();
            notificationDate4 = userSession.getNotificationDate4();
            sundaySettingFlag = userSession.getNotificationSundayFlag();
            notificationSunday = userSession.getNotificationSunday();
        }
        // Always four entries, in the order date1 to date4, whichever branch ran above.
        dayList.add(notificationDate1);
        dayList.add(notificationDate2);
        dayList.add(notificationDate3);
        dayList.add(notificationDate4);

        // Display mode "2" needs the stored show flag to be "1" and an entry from the account
        // share menu or migrate mode "2". For example, show flag "1" with fromLastActivity
        // "fromMain" still gives mode "1".
        if ("1".equals(AppSettings.getString2(activity, "accountShareServiceNotificationSetShowFlag"))
                && ("fromAccountShareServiceMenu".equals(fromLastActivity) || "2".equals(pushSettingMigrate))) {
            displayMode = "2";
        } else {
            displayMode = "1";
        }
    }

    /**
     * Inflates the layout, binds the views and sets section visibility from pushSettingMigrate and
     * displayMode, so initViews must already have run.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_push_setting);
        isVisible = true;

        notificationSwitch = (Switch) findViewById(R.id.switch_notification);
        // Both switches start unchecked here; setupListeners later sets them from the stored
        // flags.
        notificationSwitch.setChecked(false);

        dataPushLayout = (RelativeLayout) findViewById(R.id.data_push);
        sundayPushLayout = (RelativeLayout) findViewById(R.id.sunday_push);
        dataRadioImage = (ImageView) findViewById(R.id.radio_data_set);
        sundayRadioImage = (ImageView) findViewById(R.id.radio_sunday_set);
        sendButton = (Button) findViewById(R.id.send_btn);
        closeLayout = (RelativeLayout) findViewById(R.id.close_btn);
        titleText = (TextView) findViewById(com.google.firebase.R.id.title);
        specifyDayText = (TextView) findViewById(R.id.specify_day);
        specifySundayText = (TextView) findViewById(R.id.specify_sunday);
        pushSettingLayout = (LinearLayout) findViewById(R.id.push_setting);
        dataPushText = (TextView) findViewById(R.id.data_push_text);
        sundayPushText = (TextView) findViewById(R.id.sunday_push_text);
        notificationText = (TextView) findViewById(R.id.notification);
        sharedAccountLayout = (RelativeLayout) findViewById(R.id.rel_notification_shared_account);
        TextView sharedAccountText = (TextView) findViewById(R.id.notification_shared_account);
        sharedAccountSwitch = (Switch) findViewById(R.id.switch_notification_shared_account);
        sharedAccountSwitch.setChecked(false);
        timingLayout = (LinearLayout) findViewById(R.id.ll_timing);
        notificationHelpLayout = (LinearLayout) findViewById(R.id.ll_notification_help);
        notificationHelpText = (TextView) findViewById(R.id.notification_help);
        LinearLayout timingHelpLayout = (LinearLayout) findViewById(R.id.ll_timing_help);
        timingHelpText = (TextView) findViewById(R.id.timing_help);

        titleText.setText(R.string.push_setting_notification_set);

        // Migrate "1" forces the setting section visible and "2" hides it. Without a migrate
        // value, the section is hidden only in display mode "2"; otherwise the layout's own
        // visibility stands.
        if ("1".equals(pushSettingMigrate)) {
            pushSettingLayout.setVisibility(View.VISIBLE);
        } else if ("2".equals(pushSettingMigrate)) {
            pushSettingLayout.setVisibility(View.GONE);
        } else if ("2".equals(displayMode)) {
            pushSettingLayout.setVisibility(View.GONE);
        }

        // Mode "1" hides the shared-account row, so its switch does not count towards enabling the
        // schedule rows in the visibility checks of setupListeners and the main switch listener.
        if ("1".equals(displayMode)) {
            notificationHelpLayout.setVisibility(View.GONE);
            notificationText.setText(R.string.push_setting_notification);
            sharedAccountLayout.setVisibility(View.GONE);
            timingLayout.setVisibility(View.GONE);
        } else {
            notificationHelpLayout.setVisibility(View.VISIBLE);
            notificationText.setText(R.string.push_setting_notification_self_account);
            sharedAccountLayout.setVisibility(View.VISIBLE);
            timingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the loaded state to the views, which needs initViews' fields and initData's views;
     * it registers no listeners, as setupLayout does that.
     */
    @Override
    public void setupListeners() {
        if ("1".equals(dateSettingFlag))
            selectedMode = "1";    //DATE
        // Checked after the date flag, so if both session flags are "1" the weekday mode wins.
        if ("1".equals(sundaySettingFlag))
            selectedMode = "2";    // SUNDAY


        if ("1".equals(savedNotificationFlag)) {
            notificationSwitch.setChecked(true);
        } else {
            notificationSwitch.setChecked(false);
        }

        if ("1".equals(sharedAccountFlag)) {
            sharedAccountSwitch.setChecked(true);
        } else {
            sharedAccountSwitch.setChecked(false);
        }

        // The schedule rows are enabled when the main switch is on, or when the shared-account
        // switch is on and its row is shown; a checked but hidden shared-account switch does not
        // count.
        if ((sharedAccountSwitch.isChecked() && sharedAccountLayout.getVisibility() == View.VISIBLE)
                || notificationSwitch.isChecked()) {
            setSettingsEnabled(true);
        } else {
            setSettingsEnabled(false);
        }

        // formatDayList sorts dayList in place while building the summary text.
        specifyDayText.setText(formatDayList(dayList));
        specifySundayText.setText(WeekdayConverter.toWeekdayName(notificationSunday));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful return from PushDataSettingActivity replaces the dates; any other
        // result keeps the current list and text.
        if (requestCode == PUSH_DATA && RESULT_OK == resultCode) {
            //clear previous list
            dayList.clear();
            // The old list is emptied, then the field is pointed at the returned list, which
            // formatDayList sorts and renders.
            dayList = intent.getStringArrayListExtra("setDayList");
            specifyDayText.setText(formatDayList(dayList));
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Back asks for confirmation instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        showCloseConfirm();
    }

    @Override
    public void setupLayout() {
        // Turning the main switch off keeps the rows enabled while the visible shared-account
        // switch is on, the same rule setupListeners applies.
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                ScreenNames.trackEvent(activity, screenId, ScreenNames.SetteiAction.nyusyukkinSettei.name());
                if (isChecked) {
                    setSettingsEnabled(true);
                } else {
                    if (sharedAccountSwitch.isChecked() && sharedAccountLayout.getVisibility() == View.VISIBLE) {
                        setSettingsEnabled(true);
                    } else {
                        setSettingsEnabled(false);
                    }
                }
            }
        });

        // Mirrors the main switch listener: turning this switch off keeps the rows enabled while
        // the main switch is on. Unlike that listener, it does not check its own row's visibility.
        sharedAccountSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                ScreenNames.trackEvent(activity, screenId, ScreenNames.SetteiAction.nyusyukkinSetteiAS.name());
                if (isChecked) {
                    setSettingsEnabled(true);
                } else {
                    if (notificationSwitch.isChecked()) {
                        setSettingsEnabled(true);
                    } else {
                        setSettingsEnabled(false);
                    }
                }
            }
        });

        // Marks date mode first, then opens PushDataSettingActivity with the current dayList; the
        // chosen dates come back in onActivityResult under request code PUSH_DATA.
        dataPushLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.SetteiAction.hizukeShitei.name());
                selectDateMode();

                Intent intent = new Intent(activity, PushDataSettingActivity.class);
                intent.putExtra("setDayList", dayList);
                PushSettingActivity.this.startActivityForResult(intent, PUSH_DATA);
            }
        });

        // Marks weekday mode at once, even if the list is closed without a pick. A pick shows the
        // chosen name and stores its digit form in notificationSunday.
        sundayPushLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {

                ScreenNames.trackEvent(activity, screenId, ScreenNames.SetteiAction.youbiShitei.name());

                selectSundayMode();
                AlertDialogHelper.showListDialog(activity, getString(R.string.push_setting_sunday_set), sundayList,
                        new OnItemSelectListener() {
                            @Override
                            public void onSelected(String text) {
                                ScreenNames.trackEvent(activity, screenId, ScreenNames.SetteiAction.youbiMeisaiSettei.name());
                                specifySundayText.setText(text);
                                notificationSunday = WeekdayConverter.toDigit(text);
                            }
                        });
            }
        });

        // Close uses the same confirmation dialog as the back key.
        closeLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.SetteiAction.close.name());
                showCloseConfirm();
            }
        });

        // Sends the current settings through settingRequester; hideProgress runs on both success
        // and error.
        sendButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.SetteiAction.settei.name());

                showNullMessage();
                settingRequester.execute(activity, new ApiResponseHandler<String>(PushSettingActivity.this) {
                    @Override
                    public void onSuccess(String response) {
                        hideProgress();
                        // Saves before the dialog appears, so the stored preferences match the
                        // sent values even if the user leaves without pressing OK.
                        saveNotificationSettings();

                        Message dialogMessage = new Message();
                        dialogMessage.setMessageTitle("お知らせ");
                        dialogMessage.setMessageContent(getString(R.string.I_A01_03_003));

                        ClickGuardListener okListener = new ClickGuardListener() {
                            @Override
                            public void onDoublePreventClick(View v) {
                                AlertDialogHelper.getDialog().dismiss();

                                if ("1".equals(pushSettingMigrate)) {
                                    // Registration pattern "1" skips the passbook-unusable check
                                    // and goes straight to the web passbook check. "0" checks
                                    // passbook unusability first. "2" just closes.
                                    if ("1".equals(userSession.getRegistrationPattern())) {
                                        checkWebPassbook();
                                    } else if ("0".equals(userSession.getRegistrationPattern())) {
                                        checkPassbookUnusable();
                                    } else if ("2".equals(userSession.getRegistrationPattern())) {
                                        finish();
                                        overridePendingTransition(0, 0);
                                    }
                                } else if ("2".equals(pushSettingMigrate)) {
                                    finish();
                                    overridePendingTransition(0, 0);
                                } else if ("fromMain".equals(fromLastActivity)) {
                                    finish();
                                    overridePendingTransition(0, 0);
                                } else if ("fromAccountShareServiceMenu".equals(fromLastActivity)) {
                                    finish();
                                    overridePendingTransition(0, 0);
                                }
                            }
                        };
                        AlertDialogHelper.showMessage(activity, dialogMessage, okListener);
                    }

                    @Override
                    public void onError(CheckResult result, String body) {
                        hideProgress();
                        // On error nothing is saved and the screen stays open, so the send can be
                        // repeated.
                        AlertDialogHelper.showCheckResult(activity, result); //API返回错误
                    }
                });
            }
        });

        // Consumes the touch by returning true and shows the help tip anchored to this text.
        notificationHelpText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.SetteiAction.helpTsuuchi.name());

                TipDialog.showTip(activity, notificationHelpText,
                        getString(R.string.notification_help_text));
                return true;
            }
        });

        // Same pattern as the notification help, but shows the tip through
        // MessageDialog.showTipToast.
        timingHelpText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.SetteiAction.helpTiming.name());

                MessageDialog.showTipToast(activity, timingHelpText,
                        getString(R.string.timing_help_text));
                return true;
            }
        });

    }

    /**
     * "1" closes the screen, and "0" continues to checkWebPassbook. Any other value does nothing,
     * leaving this screen open.
     */
    private void checkPassbookUnusable() {
        if ("1".equals(passbookUnusableFlag)) {
            // 当前利用停止
            finish();
            overridePendingTransition(0, 0);
        } else if ("0".equals(passbookUnusableFlag)) {
            checkWebPassbook();
        }
    }

    /**
     * Web passbook "1" just closes. "0" either opens AgreementActivity (pattern "1") or asks
     * first (pattern "0"). Other values do nothing.
     */
    private void checkWebPassbook() {
        if ("1".equals(webPassbookFlag)) {
            finish();
            overridePendingTransition(0, 0);
        } else if ("0".equals(webPassbookFlag)) {
            if ("1".equals(userSession.getRegistrationPattern())) {
                // Finishing right after starting the agreement screen removes this activity from
                // the back stack.
                startActivity(new Intent(activity, AgreementActivity.class));
                finish();
            } else if ("0".equals(userSession.getRegistrationPattern())) {
                String content = getString(R.string.I_A03_01_001);
                String highLight = getString(R.string.I_A03_01_001_high_light);
                Message dialogMessage = new Message();
                dialogMessage.setMessageTitle("確認");
                dialogMessage.setMessageContent(content);
                dialogMessage.setIsHighLight(true);
                // The highlight range is found by searching the content. For content "abcXYZ" and
                // highlight "XYZ", start is 3 and end is 6. If the highlight text is absent,
                // indexOf gives -1 as the start.
                dialogMessage.setHighLightStart(content.indexOf(highLight));
                dialogMessage.setHighLightEnd(content.indexOf(highLight) + highLight.length());
                dialogMessage.setConfirmText(getString(R.string.confirm_passbook_less_apply_gotop));
                dialogMessage.setCancelText(getString(R.string.cancel_passbook_less_apply));

                // Confirm closes the screen without the agreement flow; cancel, below, opens
                // AgreementActivity and finishes this screen.
                ClickGuardListener confirmListener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                        finish();
                        overridePendingTransition(0, 0);
                    }
                };

                ClickGuardListener cancelListener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();

                        Intent intent = new Intent(activity, AgreementActivity.class);
                        startActivity(intent);
                        finish();
                    }
                };
                AlertDialogHelper.showMessageWithButtons(activity, dialogMessage,
                        confirmListener, cancelListener, true);
            }
        }
    }

    /**
     * Shows date mode as selected using the round/round2 drawables of the enabled state,
     * regardless of the switches.
     */
    private void selectDateMode() {
        sundayRadioImage.setImageResource(R.drawable.round);
        dataRadioImage.setImageResource(R.drawable.round2);
        selectedMode = "1";
    }

    private void selectSundayMode() {
        dataRadioImage.setImageResource(R.drawable.round);
        sundayRadioImage.setImageResource(R.drawable.round2);
        selectedMode = "2";
    }

    /**
     * Reads the map from the last getHeaders call, so it must follow that call. The shared-account
     * flag comes from the field that getHeaders set.
     */
    private void saveNotificationSettings() {
        // keep the sent settings
        AppSettings.putString(activity, "accountShareServiceNotificationSetFlag", sharedAccountFlag);
        AppSettings.putString(activity, "notificationSetFlag", settingsMap.get("notificationSetFlag"));
        AppSettings.putString(activity, "notificationDateFlag", settingsMap.get("notificationDateFlag"));
        AppSettings.putString(activity, "notificationDate1", settingsMap.get("notificationDate1"));
        AppSettings.putString(activity, "notificationDate2", settingsMap.get("notificationDate2"));
        AppSettings.putString(activity, "notificationDate3", settingsMap.get("notificationDate3"));
        AppSettings.putString(activity, "notificationDate4", settingsMap.get("notificationDate4"));
        AppSettings.putString(activity, "notificationSundayFlag", settingsMap.get("notificationSundayFlag"));
        AppSettings.putString(activity, "notificationSunday", settingsMap.get("notificationSunday"));
    }

    /**
     * round2 marks the selected mode and round the other. When the rows are disabled, the _enabled
     * variants follow the same pattern and the texts turn gray. With selectedMode "", both radios
     * show unselected.
     */
    private void setSettingsEnabled(boolean isEnabled) {
        dataPushLayout.setEnabled(isEnabled);
        sundayPushLayout.setEnabled(isEnabled);
        dataRadioImage.setEnabled(isEnabled);
        sundayRadioImage.setEnabled(isEnabled);
        if (isEnabled) {
            dataPushText.setTextColor(activity.getResources().getColor(R.color.black));
            sundayPushText.setTextColor(activity.getResources().getColor(R.color.black));
            specifyDayText.setTextColor(activity.getResources().getColor(R.color.black));
            specifySundayText.setTextColor(activity.getResources().getColor(R.color.black));
            if ("1".equals(selectedMode)) {
                dataRadioImage.setImageResource(R.drawable.round2);
                sundayRadioImage.setImageResource(R.drawable.round);
            } else if ("2".equals(selectedMode)) {
                dataRadioImage.setImageResource(R.drawable.round);
                sundayRadioImage.setImageResource(R.drawable.round2);
            } else {
                dataRadioImage.setImageResource(R.drawable.round);
                sundayRadioImage.setImageResource(R.drawable.round);
            }
        } else {
            dataPushText.setTextColor(activity.getResources().getColor(R.color.text_color_gray));
            sundayPushText.setTextColor(activity.getResources().getColor(R.color.text_color_gray));
            specifyDayText.setTextColor(activity.getResources().getColor(R.color.text_color_gray));
            specifySundayText.setTextColor(activity.getResources().getColor(R.color.text_color_gray));
            if ("1".equals(selectedMode)) {
                dataRadioImage.setImageResource(R.drawable.round2_enabled);
                sundayRadioImage.setImageResource(R.drawable.round_enabled);
            } else if ("2".equals(selectedMode)) {
                dataRadioImage.setImageResource(R.drawable.round_enabled);
                sundayRadioImage.setImageResource(R.drawable.round2_enabled);
            } else {
                dataRadioImage.setImageResource(R.drawable.round_enabled);
                sundayRadioImage.setImageResource(R.drawable.round_enabled);
            }
        }
    }

    /**
     * Builds a new dialog on each call and keeps it in the dialogMessage field; only the OK
     * listener finishes the screen.
     */
    private void showCloseConfirm() {
        dialogMessage = new Message();
        dialogMessage.setMessageTitle("確認");
        dialogMessage.setMessageContent(getString(R.string.I_A05_01_006));
        ClickGuardListener okListener2 = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                finish();
                overridePendingTransition(0, 0);
            }
        };
        AlertDialogHelper.showMessageWithButtons(activity, dialogMessage, okListener2, null, true);
    }

    /**
     * Sorts the given list in place with a pairwise swap sort ordered by InputValidator.isGreater,
     * then joins the non-empty entries. The first entry is wrapped in description_1 and
     * description_2; each later one gets "、" and description_2. If the sorted list is
     * ["3","15","",""], the result is description_1 + "3" + description_2 + "、15" + description_2.
     */
    private String formatDayList(ArrayList<String> dayList) {
        //sort the data list
        for (int i = 0; i < dayList.size(); i++) {
            for (int j = i + 1; j < dayList.size(); j++) {
                if (InputValidator.isGreater(dayList.get(i), dayList.get(j))) {
                    String temp = dayList.get(i);
                    dayList.set(i, dayList.get(j));
                    dayList.set(j, temp);
                }
            }
        }

        StringBuffer buffer = new StringBuffer();
        // Reads index 0 without a size check, so the list needs at least one entry.
        if (!"".equals(dayList.get(0))) {
            buffer.append(getString(R.string.push_setting_description_1));
            buffer.append(dayList.get(0));
            buffer.append(getString(R.string.push_setting_description_2));
        }
        for (int i = 1; i < dayList.size(); i++) {
            if (!"".equals(dayList.get(i))) {
                buffer.append("、");
                buffer.append(dayList.get(i));
                buffer.append(getString(R.string.push_setting_description_2));
            }
        }

        return buffer.toString();
    }
}
