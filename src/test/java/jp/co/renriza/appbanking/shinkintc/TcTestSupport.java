package jp.co.renriza.appbanking.shinkintc;

import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.await;
import static jp.co.renriza.appbanking.shinkinma.MaTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import bankserver.BankServer;
import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.session.AccountInfo2;
import jp.co.renriza.appbanking.shinkinabk.common.context.AppContextHolder;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinma.MaTestSupport;
import jp.co.renriza.appbanking.shinkintc.listener.ActivityCallback;
import jp.co.renriza.appbanking.shinkintc.listener.MessageCallback;
import jp.co.renriza.appbanking.shinkintc.tc0101.activity.RegularTransactionChosenActivity;
import jp.co.renriza.appbanking.shinkintc.ui.helper.MessageDialog;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;

/**
 * The time-deposit tests: the stand-in bank on a fixed business day (2026-12-14) with a user logged
 * in, the module hooked up as SBApplication.initTcAndMail does it, the menu started as
 * MailRegistNavigator starts it, and the screens each tap starts.
 */
public final class TcTestSupport {

    /** The screens the app's hooks start (not in the build yet, so named here). */
    public static final String AGREEMENT = "jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AgreementActivity";
    public static final String TOP = "jp.co.renriza.appbanking.shinkin.android.ui.com.activity.TopActivity";
    public static final String PASSBOOK = "jp.co.renriza.appbanking.shinkin.android.ui.wpb.activity.PassbookItemListActivity";

    private TcTestSupport() {
    }

    public static BankServer start(String userId, String password) throws Exception {
        BankServer server = MaTestSupport.start();
        server.bank.clock = Clock.fixed(LocalDateTime.of(2026, 12, 14, 10, 0).atZone(ZoneId.systemDefault()).toInstant(),
                ZoneId.systemDefault());
        MaTestSupport.logIn(userId, password);
        AppContextHolder.setContext(RuntimeEnvironment.getApplication()); // as SBApplication.onCreate does
        hookUp(RuntimeEnvironment.getApplication());
        return server;
    }

    /** SBApplication.initTcAndMail's settings of TransactionFlowState, with SBApplication's activity stack. */
    static void hookUp(Application app) {
        List<Activity> activityStack = new ArrayList<>();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { activityStack.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { activityStack.remove(a); }
        });
        TransactionFlowState transactionFlowState = TransactionFlowState.getInstance();
        transactionFlowState.setRawCode(StringUtils.concat("#", TextFormatter.getHexColor(app, R.color.theme_color)));
        transactionFlowState.setHandler(new ActivityCallback() {
            @Override
            public void onNext(Activity activity, String activityName) {
                activity.startActivity(new Intent().setClassName(activity, AGREEMENT));
            }

            @Override
            public void onBack(Activity activity) {
                // PopinfoHelper.openTopActivity
                activity.startActivity(new Intent().setClassName(activity, TOP)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }

            @Override
            public void onCancel() {
                List<String> tcAcitivityNames = TransactionFlowState.getInstance().getActivityNames();
                for (Activity activity : new ArrayList<>(activityStack)) {
                    if (tcAcitivityNames.contains(activity.getClass().getSimpleName())) {
                        activityStack.remove(activity);
                        activity.finish();
                    }
                }
            }

            @Override
            public void onError(Activity activity, String activityName) {
                Intent intent = new Intent().setClassName(activity, PASSBOOK);
                intent.putExtra("FromActivityId", activityName);
                activity.startActivity(intent);
            }
        });
        transactionFlowState.setScreen(new MessageCallback() {
            @Override
            public void onSuccess(String currentMessage) {
                AccountInfo2.getInstance().setBranchNumber(currentMessage);
            }

            @Override
            public void onWarning(String currentMessage) {
                AccountInfo2.getInstance().setAccountNumber(currentMessage);
            }

            @Override
            public void onDismiss() {
                AccountInfo2.getInstance().clear();
            }

            @Override
            public void onFailure(String currentMessage) {
                AccountInfo2.getInstance().setAccountCode(currentMessage);
            }
        });
    }

    /** The menu as MailRegistNavigator.onEnter starts it (the user's address), once its availability check is answered. */
    public static RegularTransactionChosenActivity openMenu(String mailAddress) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegularTransactionChosenActivity.class);
        intent.putExtra("MailAuthMailAddress", mailAddress);
        RegularTransactionChosenActivity menu = Robolectric.buildActivity(RegularTransactionChosenActivity.class, intent).setup().get();
        await(() -> menu.findViewById(R.id.rl_t_box).getVisibility() == android.view.View.VISIBLE);
        return menu;
    }

    /** The intent of the next screen started (taken from the list of started screens). */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the bank's answer: a screen started or a message shown. */
    public static void awaitAnswer() {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || MaTestSupport.dialogText() != null
                || MessageDialog.getDialog() != null && MessageDialog.getDialog().isShowing());
    }

    /** Opens the screen that was started last, which must be of this type. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the module's own message dialog (MessageDialog), header, address and footer joined. */
    public static String tcDialogText() {
        StringBuilder text = new StringBuilder();
        for (int id : new int[]{R.id.message_content, R.id.message_content_header, R.id.message_content_mail, R.id.message_content_bottom}) {
            TextView view = MessageDialog.getDialog().findViewById(id);
            if (view != null) {
                text.append(view.getText());
            }
        }
        return text.toString();
    }

    public static void tapTcDialogOk() {
        tap(MessageDialog.getDialog().findViewById(R.id.confirm));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A user's tap on a list row. */
    public static void tapRow(Activity activity, int listId, int position) {
        SessionState.getInstance().setLastClickTime(0);
        shadowOf((ListView) activity.findViewById(listId)).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
