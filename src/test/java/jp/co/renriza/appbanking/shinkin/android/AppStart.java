package jp.co.renriza.appbanking.shinkin.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.text.Html;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import jp.co.renriza.appbanking.shinkin.android.services.MyFirebaseMessagingService;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.StartingActivity;

/**
 * The start: the app as a user runs it, hosted by Robolectric (see README). AppTestRunner starts the stand-in
 * bank and points the app at it; this class launches StartingActivity, plays the device's part (starts the
 * activities the app asks for, delivers results, stands in for the web engine: fetches the page a WebView loads
 * and reports it loaded) and runs the steps of the file the property "steps" names ("-" = stdin):
 * tap ID|TEXT, type ID TEXT, back, link TEXT|URL, wait MS, open URL (a link from outside the app), push NAME=VALUE;...
 * (a push message's data), notification (tap the newest notification). After each step it prints the foreground activity,
 * its visible texts, the page and any dialog, and writes target/start/NN.png.
 */
@RunWith(AppStart.Host.class)
public class AppStart {

    /** Robolectric draws (its native graphics) on x86-64 and on macOS; elsewhere the start runs without screen images. */
    static final boolean DRAWS = System.getProperty("os.arch").matches("amd64|x86_64") || System.getProperty("os.name").startsWith("Mac");

    /** AppTestRunner, with Robolectric's native graphics where it has them. */
    public static class Host extends AppTestRunner {
        static {
            if (DRAWS) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Host(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    private static final Pattern LINK = Pattern.compile("<a[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>", Pattern.DOTALL);

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<WebView, String> pages = new HashMap<>();
    private final Map<WebView, String> scripts = new HashMap<>();
    private final Map<WebView, String> loaded = new HashMap<>();
    private final Map<WebView, ShadowWebView.LoadDataWithBaseURL> contents = new HashMap<>();
    /** Lifecycle state of each activity: 2 resumed, 1 paused, 0 stopped. */
    private final Map<ActivityController<? extends Activity>, Integer> state = new HashMap<>();
    private int shot;

    @Test
    public void start() throws Exception {
        String steps = System.getProperty("steps", "-");
        InputStream in = "-".equals(steps) ? System.in : new java.io.FileInputStream(steps);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), StartingActivity.class.getName());
        File[] old = new File("target/start").listFiles();
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
        System.out.println("\n== launch");
        stack.add(Robolectric.buildActivity(StartingActivity.class, launch).setup());
        settle();
        show();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("\n== " + line);
            try {
                step(line);
            } catch (RuntimeException e) {
                System.out.println("!! " + e);
            }
            settle();
            show();
            if (stack.isEmpty()) {
                break;
            }
        }
    }

    private void step(String line) throws Exception {
        String[] w = line.split("\\s+", 2);
        String arg = w.length > 1 ? w[1] : "";
        Dialog dialog = dialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        switch (w[0]) {
            case "tap":
                click(find(root, arg));
                break;
            case "type":
                String[] f = arg.split("\\s+", 2);
                String value = f.length > 1 ? f[1] : "";
                View field = find(root, f[0]);
                if (field instanceof AdapterView) {
                    // a choice field (Spinner): the item whose text is the value
                    AdapterView<?> choices = (AdapterView<?>) field;
                    for (int k = 0; k < choices.getAdapter().getCount(); k++) {
                        if (allText(choices.getAdapter().getView(k, null, choices)).contains(value)) {
                            choices.setSelection(k);
                        }
                    }
                } else {
                    ((EditText) field).setText(value);
                }
                break;
            case "back":
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "link":
                WebView web = webView(top().getWindow().getDecorView());
                String url = arg;
                Matcher m = LINK.matcher(pages.getOrDefault(web, ""));
                while (m.find()) {
                    if (m.group(2).replaceAll("<[^>]*>", "").trim().equals(arg) || m.group(1).equals(arg)) {
                        url = m.group(1).replace("&amp;", "&");
                        break;
                    }
                }
                if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) {
                    web.loadUrl(url);
                }
                break;
            case "wait":
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
                break;
            case "open":
                // a link from outside the app (a browser, another app), as the system hands it over
                RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(arg))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case "push":
                // the push host hands a message (data name=value;...) to the app's messaging service
                Map<String, String> data = new HashMap<>();
                for (String pair : arg.split(";")) {
                    data.put(pair.split("=", 2)[0], pair.contains("=") ? pair.split("=", 2)[1] : "");
                }
                Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data, null));
                break;
            case "notification":
                // the user taps the newest notification
                List<Notification> shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                        .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
                shown.get(shown.size() - 1).contentIntent.send();
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    /** Runs the app until it is quiet: the main looper idle for 400 ms, started activities created, pages loaded. */
    private void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 400) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            busy |= startActivities() | finishActivities() | loadPages();
            if (busy) {
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
    }

    /** The device's part: activities the app started are created (or handed the intent), in the order a device runs their lifecycles. */
    private boolean startActivities() {
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(0, i);
        }
        for (Intent intent : started) {
            ActivityInfo info = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
            if (info == null || !info.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                System.out.println("-> outside the app: " + intent);
                continue;
            }
            int flags = intent.getFlags();
            int found = -1;
            for (int k = 0; k < stack.size(); k++) {
                if (stack.get(k).get().getClass().getName().equals(info.name)) {
                    found = k;
                }
            }
            ActivityController<? extends Activity> visible = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (visible != null) {
                pause(visible);
            }
            List<ActivityController<? extends Activity>> gone = new ArrayList<>();
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                found = -1;
                gone.addAll(stack);
                stack.clear();
            } else if (found >= 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                while (stack.size() > found + 1) {
                    gone.add(stack.remove(stack.size() - 1));
                }
            }
            boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE;
            if (found >= 0 && found == stack.size() - 1 && (singleTop || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
                System.out.println("-> " + stack.get(found).get().getClass().getSimpleName() + " (again)");
                stack.get(found).newIntent(intent);
                front(stack.get(found), null);
            } else {
                try {
                    Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
                    System.out.println("-> " + type.getSimpleName());
                    ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
                    stack.add(c);
                    state.put(c, 2);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            for (int k = 0; k < stack.size() - 1; k++) {
                stop(stack.get(k));
            }
            for (ActivityController<? extends Activity> c : gone) {
                System.out.println("<- " + c.get().getClass().getSimpleName());
                stop(c);
                c.destroy();
            }
        }
        return !started.isEmpty();
    }

    private boolean finishActivities() {
        boolean any = false;
        for (int k = stack.size() - 1; k >= 0; k--) {
            Activity a = stack.get(k).get();
            if (a.isFinishing()) {
                any = true;
                System.out.println("<- " + a.getClass().getSimpleName());
                ActivityController<? extends Activity> c = stack.remove(k);
                pause(c);
                if (k > 0 && k == stack.size()) {
                    front(stack.get(k - 1), a);
                }
                stop(c);
                c.destroy();
            }
        }
        return any;
    }

    private void pause(ActivityController<? extends Activity> c) {
        if (state.getOrDefault(c, 2) == 2) {
            c.pause();
            state.put(c, 1);
        }
    }

    private void stop(ActivityController<? extends Activity> c) {
        pause(c);
        if (state.get(c) == 1) {
            c.stop();
            state.put(c, 0);
        }
    }

    /** Back in front; with the result of the activity it had started, when it was started for one. */
    private void front(ActivityController<? extends Activity> c, Activity returning) {
        if (state.getOrDefault(c, 2) == 0) {
            c.restart();
        }
        if (returning != null) {
            try {
                shadowOf(c.get()).receiveResult(returning.getIntent(), shadowOf(returning).getResultCode(),
                        shadowOf(returning).getResultIntent());
            } catch (RuntimeException notForResult) {
                // started without a request code
            }
        }
        if (state.getOrDefault(c, 2) != 2) {
            c.resume();
        }
        state.put(c, 2);
    }

    /** The web engine's part: a WebView given a new URL gets the page (from the stand-in) and is told it loaded. */
    private boolean loadPages() throws Exception {
        if (stack.isEmpty()) {
            return false;
        }
        WebView web = webView(top().getWindow().getDecorView());
        if (web == null) {
            return false;
        }
        boolean changed = false;
        String script = shadowOf(web).getLastEvaluatedJavascript();
        if (script != null && !script.equals(scripts.get(web))) {
            scripts.put(web, script);
            changed = true;
        }
        String url = shadowOf(web).getLastLoadedUrl();
        if (!loaded.containsKey(web)) {
            // from now on each load of this WebView reports itself finished; the one before the host saw it, here
            shadowOf(web).performSuccessfulPageLoadClientCallbacks();
            loaded.put(web, null);
            if (url != null) {
                shadowOf(web).getWebViewClient().onPageFinished(web, url);
            }
        }
        if (url != null && !url.equals(loaded.get(web))) {
            loaded.put(web, url);
            String html = "";
            if (url.startsWith("http")) {
                try (InputStream page = new URL(url).openStream()) {
                    html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
                } catch (java.io.IOException e) {
                    html = "(not loaded: " + e + ")";
                }
            }
            pages.put(web, html);
            changed = true;
        }
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(web).getLastLoadDataWithBaseURL();
        if (data != null && data != contents.get(web)) {
            contents.put(web, data);
            pages.put(web, data.data);
            shadowOf(web).getWebViewClient().onPageFinished(web, data.historyUrl == null ? "about:blank" : data.historyUrl);
            changed = true;
        }
        return changed;
    }

    private void show() throws Exception {
        if (stack.isEmpty()) {
            System.out.println("(the app has closed)");
            return;
        }
        Activity a = top();
        System.out.println("[" + a.getClass().getSimpleName() + "]");
        texts(a.getWindow().getDecorView(), "  ");
        WebView web = webView(a.getWindow().getDecorView());
        if (web != null && pages.containsKey(web)) {
            String html = pages.get(web);
            System.out.println("  page " + (contents.containsKey(web) ? "" : shadowOf(web).getLastLoadedUrl()) + ": "
                    + body(html).replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
            Matcher m = LINK.matcher(html);
            while (m.find()) {
                System.out.println("    link [" + m.group(2).replaceAll("<[^>]*>", "").trim() + "] " + m.group(1));
            }
            if (scripts.containsKey(web)) {
                String s = scripts.get(web);
                System.out.println("  page script: " + (s.length() > 600 ? s.substring(0, 600) + "..." : s));
            }
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("  dialog:");
            texts(dialog.getWindow().getDecorView(), "    ");
        }
        if (!DRAWS) {
            return;
        }
        File dir = new File("target/start");
        dir.mkdirs();
        View root = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (web != null && pages.containsKey(web)) {
            // the web engine's part: the page's text and links, plainly (where Robolectric leaves the WebView 0x0: its parent's area)
            View area = web.getWidth() > 0 ? web : (View) web.getParent();
            int[] at = new int[2];
            area.getLocationInWindow(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            canvas.clipRect(0, 0, area.getWidth(), area.getHeight());
            canvas.drawColor(Color.WHITE);
            canvas.translate(8, 8);
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(14 * a.getResources().getDisplayMetrics().density);
            paint.linkColor = Color.BLUE;
            CharSequence text = Html.fromHtml(body(pages.get(web)), Html.FROM_HTML_MODE_COMPACT);
            StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(area.getWidth() - 16, 1)).build().draw(canvas);
            canvas.restore();
        }
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - d.getWidth()) / 2f, (bitmap.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        File png = new File(dir, String.format("%02d.png", shot++));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen: " + png.getPath());
    }

    /** A page without its head and scripts. */
    private static String body(String html) {
        return html.replaceAll("(?s)<(head|script|style).*?</\\1>", "");
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static void texts(View v, String indent) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId()) + ": ";
            String mark = v instanceof CompoundButton ? (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ")
                    : v instanceof EditText ? "> " : "";
            System.out.println(indent + id + mark + ((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                texts(((ViewGroup) v).getChildAt(k), indent);
            }
        }
    }

    private static String allText(View v) {
        StringBuilder text = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() : "");
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            text.append(' ').append(allText(((ViewGroup) v).getChildAt(k)));
        }
        return text.toString();
    }

    /** The shown view whose id name or text is key. */
    private static View find(View v, String key) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() != View.NO_ID && v.getId() > 0 && key.equals(name(v))
                || v instanceof TextView && key.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View found = find(((ViewGroup) v).getChildAt(k), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String name(View v) {
        try {
            return "android".equals(v.getResources().getResourcePackageName(v.getId())) ? ""
                    : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A tap: the view or its nearest clickable parent, or the row of a list. */
    private static void click(View v) {
        if (v == null) {
            throw new IllegalArgumentException("no such view");
        }
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                return;
            }
            if (c.isClickable()) {
                c.performClick();
                return;
            }
        }
        v.performClick();
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return v.isShown() ? (WebView) v : null;
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                WebView w = webView(((ViewGroup) v).getChildAt(k));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
