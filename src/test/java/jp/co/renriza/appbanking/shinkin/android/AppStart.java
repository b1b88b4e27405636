/*
 * Drives the whole app in one JUnit test. start reads step lines, and for each one waits for a
 * user's pace, runs step, lets settle run the app until it is quiet, and prints the result with
 * show. The device's duties are separate methods that settle calls on every pass until 400 ms go
 * by without work. startActivities and finishActivities keep stack and state in the order a device
 * runs lifecycles, orientation recreates the front activity on a rotation request, loadPages feeds
 * WebViews from DeviceWebView's record through Rhino, and surfaces creates and destroys
 * SurfaceView surfaces. Most helpers act on top(), the last controller of stack, and assume launch
 * has put one there.
 */
package jp.co.renriza.appbanking.shinkin.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.text.Html;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import bankserver.Bank;
import bankserver.BankServer;
import jp.co.renriza.appbanking.shinkin.android.services.MyFirebaseMessagingService;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.StartingActivity;

/**
 * The start: the app as a user runs it, hosted by Robolectric (see README). AppTestRunner starts the stand-in
 * bank and points the app at it; this class launches StartingActivity, plays the device's part (starts the
 * activities the app asks for, delivers results, stands in for the web engine: fetches the page a WebView loads
 * or posts to and reports it loaded, the bank's own address www.service.example reaching the stand-in) and runs
 * the steps of the file the property "steps" names ("-" = stdin), at a user's pace:
 * tap ID|TEXT (a finger's touch at the view's centre), type ID TEXT (a date field takes YYYY/MM/DD), scroll [ID|TEXT],
 * back, link TEXT|URL, script NAME.METHOD ARG|ARG..., allow, deny, picture FILE, home, icon, wait MS, open URL,
 * push NAME=VALUE;..., notification [TEXT]. ${bank} in a step is the stand-in bank's address. After each step it prints
 * the foreground activity, its visible texts, the page, the dialog on top, a permission asked, the toasts,
 * notifications and mails of the step, and writes target/start/NN.png.
 */
@RunWith(AppStart.Host.class)
@Config(qualifiers = "w360dp-h740dp") // a phone's screen (Robolectric's own is 320 x 470)
public class AppStart {

    /** Robolectric draws (its native graphics) on x86-64 and on macOS; elsewhere the start runs without screen images. */
    static final boolean DRAWS = System.getProperty("os.arch").matches("amd64|x86_64") || System.getProperty("os.name").startsWith("Mac");

    /** The bank's own web address, which the device reaches at the stand-in. */
    static final String BANK_SITE = "https://www.service.example";

    /** AppTestRunner, with Robolectric's native graphics where it has them. */
    public static class Host extends AppTestRunner {
        static {
            // A static initialiser runs when Host is loaded, before its constructor hands the
            // class to AppTestRunner, so the graphics mode is set before Robolectric is set up.
            if (DRAWS) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Host(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    /**
     * Group 1 is the href and group 2 the link's inner markup. DOTALL lets a link span lines, and
     * the lazy .*? ends each link at its own </a>.
     */
    private static final Pattern LINK = Pattern.compile("<a[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>", Pattern.DOTALL);
    /**
     * Group 1 is the action, and group 2 is the form's inner markup up to the first </form>.
     */
    private static final Pattern FORM = Pattern.compile("<form[^>]*action=\"([^\"]*)\"[^>]*>(.*?)</form>", Pattern.DOTALL);
    /**
     * Only a <script> tag with no attributes matches, so a script loaded with src is never run.
     */
    private static final Pattern SCRIPT = Pattern.compile("<script>(.*?)</script>", Pattern.DOTALL);
    /**
     * Group 1 is the label text right before an input, or null; group 2 holds the input's
     * attributes. '<label>Name<input name="n">' gives "Name" and ' name="n"'.
     */
    private static final Pattern FIELD = Pattern.compile("(?:<label>([^<]*))?<input([^>]*)>");

    /**
     * The app's task, bottom first; its last element is the foreground activity that top()
     * returns.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * The current HTML of each WebView, replaced by page and edited in place by Page.set.
     */
    private final Map<WebView, String> pages = new HashMap<>();
    /**
     * What show prints as the page's address: the URL, "" for HTML handed over directly, or the
     * URL followed by "(posted)".
     */
    private final Map<WebView, String> addresses = new HashMap<>();
    /** The web engine's script scope of each WebView's page, and how much of what the app gave the WebView it has done. */
    private final Map<WebView, Scriptable> engines = new HashMap<>();
    /**
     * No entry means loadPages has not seen the WebView yet, which is when it hooks up the load
     * callbacks.
     */
    private final Map<WebView, Integer> ran = new HashMap<>();
    /** What the user typed into the fields of the page a WebView shows. */
    private final Map<WebView, Map<String, String>> typed = new HashMap<>();
    /** Lifecycle state of each activity: 2 resumed, 1 paused, 0 stopped. */
    private final Map<ActivityController<? extends Activity>, Integer> state = new HashMap<>();
    /**
     * getLastRequestedPermission keeps returning the last request after it has been answered, so
     * answered requests are kept here to hide them.
     */
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
    /**
     * SurfaceViews that have been sent surfaceCreated but not yet surfaceDestroyed.
     */
    private final Set<SurfaceView> surfaces = new HashSet<>();
    /**
     * TestBank's base URL without BankServer.BASE_PATH; it replaces ${bank} in steps and the
     * bank's site address in download.
     */
    private String bank;
    /**
     * The number of the next screen image.
     */
    private int shot;
    /**
     * This and the two fields after it count the mails, notifications and toasts that show has
     * already printed, so each one is printed only once.
     */
    private int mails;
    private final Set<Notification> notified = new HashSet<>();
    private int toasts;
    /** When (real clock) the last tap was. */
    private long tapped;

    @Test
    public void start() throws Exception {
        // The default "-" reads the steps from standard input.
        String steps = System.getProperty("steps", "-");
        InputStream in = "-".equals(steps) ? System.in : new java.io.FileInputStream(steps);
        // Images from an earlier run are removed so that numbering from 00 leaves no stale files;
        // listFiles gives null when the folder is missing.
        File[] old = new File("target/start").listFiles();
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
        bank = TestBank.server().baseUrl().replace(BankServer.BASE_PATH, "");
        System.out.println("\n== launch (the stand-in bank: " + bank + ", ${bank} in a step)");
        launch();
        settle();
        show();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            line = line.trim().replace("${bank}", bank);
            // Blank lines and lines starting with # are skipped.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("\n== " + line);
            // a user's pace: a second of the app's clock between steps, and on the real clock, which the app's
            // double-tap guards read (ClickGuardListener: up to 1.5 s), more than they keep since the last tap
            Thread.sleep(Math.max(0, tapped + 1600 - System.currentTimeMillis()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A failing step or settle is printed and the run goes on: show still reports the
            // screen, and the next line runs.
            try {
                step(line);
                settle();
            } catch (Exception e) {
                System.out.println("!! " + e);
            }
            show();
        }
    }

    /** The app's icon on a device without its activities: StartingActivity, as the launcher starts it. */
    private void launch() {
        // the device: a phone with a back camera
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // setup() creates, starts, resumes and shows the activity at once, so it enters stack as
        // resumed (2).
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), StartingActivity.class.getName());
        System.out.println("-> StartingActivity");
        ActivityController<? extends Activity> c = Robolectric.buildActivity(StartingActivity.class, launch).setup();
        stack.add(c);
        state.put(c, 2);
    }

    private void step(String line) throws Exception {
        // For example, "type amount 1 000" splits into "type" and "amount 1 000", and type then
        // splits that into the field "amount" and the value "1 000".
        String[] w = line.split("\\s+", 2);
        String arg = w.length > 1 ? w[1] : "";
        // Only a stopped top blocks these steps; a paused one still takes them.
        if (Set.of("tap", "type", "scroll", "back", "link", "script").contains(w[0])
                && (stack.isEmpty() || state.get(stack.get(stack.size() - 1)) == 0)) {
            // the screen is another app's (the launcher's, the browser's)
            throw new IllegalStateException(stack.isEmpty() ? "the app has closed" : "the app is in the background");
        }
        switch (w[0]) {
            case "tap":
                // A view of the app that matches the key wins. Without one, submit tries a page
                // button with that text; only if that also fails does locate run, and it then
                // throws "no such view".
                if (find(root(), arg) != null || !submit(arg)) {
                    tap(locate(arg));
                }
                break;
            case "type":
                String[] f = arg.split("\\s+", 2);
                String value = f.length > 1 ? f[1] : "";
                WebView page = webView(top().getWindow().getDecorView());
                // The page's field is used only when no view of the app has that id name or text.
                if (find(root(), f[0]) == null && page != null && form(page, f[0], false) != null) {
                    // a field of the page
                    typed.computeIfAbsent(page, k -> new HashMap<>()).put(f[0], value);
                    break;
                }
                View field = locate(f[0]);
                if (field instanceof AdapterView) {
                    // a choice field (Spinner): the item whose text is the value
                    AdapterView<?> choices = (AdapterView<?>) field;
                    // Every item whose text contains the value is selected in turn, so the last
                    // matching item stays selected.
                    for (int k = 0; k < choices.getAdapter().getCount(); k++) {
                        if (allText(choices.getAdapter().getView(k, null, choices)).contains(value)) {
                            choices.setSelection(k);
                        }
                    }
                } else if (field instanceof DatePicker) {
                    // The step's month is 1-based and DatePicker's is 0-based, hence the minus
                    // one; a value without two slashes throws.
                    String[] ymd = value.split("/");
                    ((DatePicker) field).updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
                } else {
                    tap(field); // the finger puts the cursor in the field, then types
                    ((EditText) field).setText(value);
                }
                break;
            case "scroll":
                // the finger swipes the list (or the screen's first scrolling view) up until it ends, and once more there
                View list = arg.isEmpty() ? first(root(), true, v -> v instanceof AbsListView || v instanceof ScrollView) : locate(arg);
                // At most 30 swipes: the first always runs, and the rest only while the view can
                // still scroll down.
                for (int k = 0; k < 30 && (k == 0 || list.canScrollVertically(1)); k++) {
                    Rect r = new Rect();
                    list.getGlobalVisibleRect(r);
                    float[] ys = new float[10];
                    // Nine points from 20 % to 80 % of the height above the bottom: a 500 px view
                    // with its bottom at 600 gives 500 down to 200, in steps of 37.5.
                    for (int i = 0; i < 9; i++) {
                        ys[i] = r.bottom - r.height() * (0.2f + 0.6f * i / 8);
                    }
                    // The last point repeats the ninth, so the finger stops before it lifts and
                    // the UP adds no movement.
                    ys[9] = ys[8];
                    finger(r.exactCenterX(), ys, 40);
                }
                break;
            case "back":
                // A dialog on top takes back first, as on a device.
                Dialog dialog = dialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "link":
                WebView web = screenPage();
                if (dialog() != null) {
                    throw new IllegalStateException("the page is under the dialog");
                }
                // The argument itself is used as the address when no link's text or decoded href
                // equals it.
                String url = arg;
                Matcher m = LINK.matcher(pages.getOrDefault(web, ""));
                while (m.find()) {
                    if (plain(m.group(2)).equals(arg) || m.group(1).replace("&amp;", "&").equals(arg)) {
                        url = m.group(1).replace("&amp;", "&");
                        break;
                    }
                }
                follow(web, url);
                break;
            case "script":
                // the page's script calls an interface the app gave its WebView: NAME.METHOD ARG|ARG...
                String[] call = arg.split("\\s+", 2);
                Object bridge = shadowOf(screenPage()).getJavascriptInterface(call[0].split("\\.")[0]);
                // The -1 limit keeps empty arguments, so "a||" gives three: "a", "" and "". Every
                // public method with that name and argument count is invoked, always with Strings.
                Object[] args = call.length > 1 ? call[1].split("\\|", -1) : new Object[0];
                for (Method method : bridge.getClass().getMethods()) {
                    if (method.getName().equals(call[0].split("\\.")[1]) && method.getParameterCount() == args.length) {
                        method.setAccessible(true);
                        method.invoke(bridge, args);
                    }
                }
                break;
            case "allow":
            case "deny":
                // the user answers the permission request the screen shows
                ShadowActivity.PermissionsRequest asked = asked();
                // With no pending request, asked is null and this line throws, which start prints.
                answered.add(asked);
                int[] results = new int[asked.requestedPermissions.length];
                Arrays.fill(results, "allow".equals(w[0]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                if ("allow".equals(w[0])) {
                    // The grant is recorded before the callback, so permission checks made inside
                    // the callback already see it.
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                }
                top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                break;
            case "picture":
                // what the camera sees: the picture (a JPEG file) it takes from now on
                DeviceCamera.picture = Files.readAllBytes(Path.of(arg));
                break;
            case "home":
                // the Home button: the app goes to the background
                background();
                break;
            case "icon":
                // the app's icon: its task comes back to the front, or the app starts when none of its activities runs
                if (stack.isEmpty()) {
                    launch();
                } else {
                    // front restarts the top activity if it is stopped and resumes it; no result
                    // is passed.
                    front(stack.get(stack.size() - 1), null);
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
                // Each pair splits at its first =, so "a=1;b;u=x=y" gives a = "1", b = "" and u =
                // "x=y".
                for (String pair : arg.split(";")) {
                    data.put(pair.split("=", 2)[0], pair.contains("=") ? pair.split("=", 2)[1] : "");
                }
                // setupService creates the service through its lifecycle before the message is
                // handed to it.
                Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data, null));
                break;
            case "notification":
                // the user taps the newest notification, or the one whose title or text holds the argument; an auto-cancel one goes
                NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
                StatusBarNotification chosen = null;
                for (StatusBarNotification n : manager.getActiveNotifications()) {
                    // Without an argument the newest post time wins, with a tie going to the later
                    // one listed; with an argument, the last notification whose "title / text"
                    // contains it is chosen.
                    if (arg.isEmpty() ? chosen == null || n.getPostTime() >= chosen.getPostTime() : text(n.getNotification()).contains(arg)) {
                        chosen = n;
                    }
                }
                if (chosen == null) {
                    throw new IllegalArgumentException("no such notification: " + arg);
                }
                // Sending the content intent starts whatever it holds, and settle then handles any
                // activity it started.
                chosen.getNotification().contentIntent.send();
                if ((chosen.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    manager.cancel(chosen.getTag(), chosen.getId());
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    /** A finger's tap at the view's centre, the view first scrolled into sight as a user would. */
    private void tap(View v) {
        // The parents scroll the whole view into sight, and idling lets the scroll take effect
        // before the visible rectangle is measured.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect r = new Rect();
        // A view that is still off screen after scrolling, or that has no visible area, fails the
        // step.
        if (!v.getGlobalVisibleRect(r)) {
            throw new IllegalStateException("not on the screen: " + name(v, false) + " " + allText(v).trim());
        }
        // Down and up at the same point, 100 ms apart.
        finger(r.exactCenterX(), new float[]{r.exactCenterY(), r.exactCenterY()}, 100);
        // Real time, which start reads to space out the next step.
        tapped = System.currentTimeMillis();
    }

    /** The page follows a link: the app's WebViewClient first, else the WebView loads it. */
    private static void follow(WebView web, String url) {
        // true from the app's client means the app handled the address itself, and the WebView
        // loads nothing.
        if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) {
            web.loadUrl(url);
        }
    }

    /** The page's form with this field (or, button, this button's text): its action and its fields' names and values. */
    private Map.Entry<String, Map<String, String>> form(WebView web, String key, boolean button) {
        Matcher form = FORM.matcher(pages.getOrDefault(web, ""));
        while (form.find()) {
            // Fields keep page order; an input without a name goes under "", and each value is
            // what value() gives, with typed text first.
            Map<String, String> fields = new java.util.LinkedHashMap<>();
            Matcher field = FIELD.matcher(form.group(2));
            while (field.find()) {
                fields.put(attribute(field.group(2), "name"), value(web, field.group(2)));
            }
            // A button matches when its text, trimmed of whitespace, equals key exactly; a field
            // matches by name. The first matching form wins, and no match gives null.
            if (button ? form.group(2).matches("(?s).*<button[^>]*>\\s*" + Pattern.quote(key) + "\\s*</button>.*") : fields.containsKey(key)) {
                return Map.entry(form.group(1), fields);
            }
        }
        return null;
    }

    /** The page's button of this text sends its form, as a GET to the form's action. */
    private boolean submit(String text) {
        // Only the first shown WebView of the front activity is searched; with none, submit
        // returns false.
        WebView web = webView(top().getWindow().getDecorView());
        Map.Entry<String, Map<String, String>> form = web == null ? null : form(web, text, true);
        if (form == null) {
            return false;
        }
        // For example, action "/pay" with fields a = "1" and b = "x y" gives "/pay?a=1&b=x%20y".
        // Hidden inputs are sent too, and a form without fields gives "/pay?".
        StringJoiner query = new StringJoiner("&", form.getKey() + "?", "");
        form.getValue().forEach((name, value) -> query.add(name + "=" + Uri.encode(value)));
        follow(web, query.toString());
        return true;
    }

    /** A page's field's value: as the user typed it, else as the page gives it. */
    private String value(WebView web, String attributes) {
        // A field that was never typed into and has no value attribute gives "".
        return typed.getOrDefault(web, Map.of()).getOrDefault(attribute(attributes, "name"), attribute(attributes, "value"));
    }

    private static String attribute(String attributes, String name) {
        // The first name="..." is taken and unescaped, so in ' value="a&amp;b"' the value reads
        // "a&b"; a missing attribute gives "".
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(attributes);
        return m.find() ? unescape(m.group(1)) : "";
    }

    /** A finger on the window on top: down at the first height, through the others, up at the last, ms apart. */
    private void finger(float x, float[] ys, long ms) {
        Dialog dialog = dialog();
        // All events share this down time. The event times grow because each idleFor advances the
        // clock that SystemClock reports under Robolectric.
        long down = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            // The first point is DOWN, the last is UP and every point between is MOVE, so a
            // two-point array makes a plain tap.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, ys[i], 0);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            // Touches go to the dialog when one is on top, since it covers the activity.
            if (dialog != null) {
                dialog.dispatchTouchEvent(event);
            } else {
                top().dispatchTouchEvent(event);
            }
            event.recycle();
            // Each event is followed by ms of looper time, so the app's handlers run between
            // events.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        }
    }

    /** The shown view whose id name or text is key; a list's row that is not laid out yet is scrolled to first. */
    private View locate(String key) {
        View v = find(root(), key);
        // Only a list row that is not laid out yet can be missing. After scrollTo, idling lays the
        // row out so the second find can see it.
        if (v == null && scrollTo(root(), key)) {
            shadowOf(Looper.getMainLooper()).idle();
            v = find(root(), key);
        }
        if (v == null) {
            throw new IllegalArgumentException("no such view: " + key);
        }
        return v;
    }

    /** Scrolls a shown list to its row that holds the text key. */
    private static boolean scrollTo(View v, String key) {
        // Only a shown AbsListView that has a row holding the text is taken, and setSelection
        // brings that row into the laid-out range.
        View list = first(v, true, l -> l instanceof AbsListView && row((AbsListView) l, key) >= 0);
        if (list != null) {
            ((AbsListView) list).setSelection(row((AbsListView) list, key));
        }
        return list != null;
    }

    private static int row(AbsListView list, String key) {
        // Each row view is built fresh from the adapter and searched whether shown or not, since
        // it is not attached; the result is -1 when there is no adapter or no match.
        for (int k = 0; list.getAdapter() != null && k < list.getAdapter().getCount(); k++) {
            if (first(list.getAdapter().getView(k, null, list), false, t -> reads(t, key)) != null) {
                return k;
            }
        }
        return -1;
    }

    /** The first view of the tree, depth first, that the test accepts; with shown, hidden views and theirs are passed over. */
    private static View first(View v, boolean shown, Predicate<View> test) {
        // Pre-order: a parent is tested before its children. With shown, a hidden view ends the
        // search of its whole subtree.
        if (shown && !v.isShown()) {
            return null;
        }
        if (test.test(v)) {
            return v;
        }
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            View found = first(((ViewGroup) v).getChildAt(k), shown, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the app until it is quiet: the main looper idle for 400 ms, started activities created, pages loaded. */
    private void settle() throws Exception {
        // Each pass idles 20 ms of looper time and sleeps 20 ms of real time. Any work resets the
        // quiet mark, so the loop ends after about 20 quiet passes in a row.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 400) {
            // Pending messages count as work even when idleFor then runs them all.
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The single | makes every duty run on every pass; with ||, an earlier duty that did
            // work would skip the rest.
            busy |= startActivities() | finishActivities() | orientation() | loadPages() | surfaces();
            if (busy) {
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
    }

    /** The screen turns as the activity in front asks (landscape, else portrait); that activity is made anew under it, as none handles the change. */
    private boolean orientation() {
        // Only a resumed front activity turns the screen.
        if (stack.isEmpty() || state.get(stack.get(stack.size() - 1)) != 2) {
            return false;
        }
        int asked = top().getRequestedOrientation();
        // Only these landscape modes count; every other request, unspecified included, counts as
        // portrait.
        boolean landscape = asked == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || asked == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                || asked == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || asked == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
        // Nothing turns when the configuration already matches, so this returns false once the
        // turn is done.
        if (landscape == (RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            return false;
        }
        System.out.println("   (the screen turns to " + (landscape ? "landscape" : "portrait") + ")");
        // For example, a request for SENSOR_LANDSCAPE while in portrait switches the qualifiers to
        // w740dp-h360dp-land, and the true returned keeps settle looping.
        RuntimeEnvironment.setQualifiers(landscape ? "w740dp-h360dp-land" : "w360dp-h740dp-port");
        Activity before = top();
        stack.get(stack.size() - 1).configurationChange();
        // When the activity was made anew, top() returns the new instance, which still has to be
        // made visible.
        if (top() != before) {
            stack.get(stack.size() - 1).visible();
        }
        return true;
    }

    /** The device's part: activities the app started are created (or handed the intent), in the order a device runs their lifecycles. */
    private boolean startActivities() throws Exception {
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Each intent goes to the front of the list, reversing the order in which
            // getNextStartedActivity hands them out.
            started.add(0, i);
        }
        for (Intent intent : started) {
            ActivityInfo info = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                continue; // the system's question, which the start prints and the steps allow and deny answer
            }
            if (info == null || !info.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                outside(intent);
                continue;
            }
            int flags = intent.getFlags();
            int found = -1;
            // A later match overwrites an earlier one, so found is the topmost instance of that
            // class.
            for (int k = 0; k < stack.size(); k++) {
                if (stack.get(k).get().getClass().getName().equals(info.name)) {
                    found = k;
                }
            }
            ActivityController<? extends Activity> visible = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (visible != null) {
                // The activity in front pauses before the new one starts, as on a device.
                pause(visible);
            }
            // Any launch mode other than standard counts as single top here, so singleTask and
            // singleInstance activities are reused too.
            boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE;
            List<ActivityController<? extends Activity>> gone = new ArrayList<>();
            // CLEAR_TASK drops every activity and always makes a new one.
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                found = -1;
                gone.addAll(stack);
                stack.clear();
            } else if (found >= 0 && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE)) {
                // For example, with stack A, B, C and B started with CLEAR_TOP, C goes. A standard
                // B goes too and is made anew, giving A, B'; with SINGLE_TOP, B stays and gets the
                // intent.
                while (stack.size() > found + 1) {
                    gone.add(stack.remove(stack.size() - 1));
                }
                if (!singleTop) {
                    // a standard activity is finished and made anew
                    gone.add(stack.remove(found));
                    found = -1;
                }
            }
            // A reused instance must be the top after clearing; a match lower in the stack, with
            // no clearing flags, gets a new instance above it.
            if (found >= 0 && found == stack.size() - 1 && singleTop) {
                System.out.println("-> " + stack.get(found).get().getClass().getSimpleName() + " (again)");
                // newIntent delivers the intent to the paused activity before front resumes it.
                stack.get(found).newIntent(intent);
                front(stack.get(found), null);
            } else {
                Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
                System.out.println("-> " + type.getSimpleName());
                ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
                stack.add(c);
                // A new activity is recorded as resumed, since setup() runs through resume.
                state.put(c, 2);
                orientation(); // the screen turns as the new activity asks while the one it covers still shows
            }
            // Everything under the top stops; stop does nothing for an activity that is already
            // stopped.
            for (int k = 0; k < stack.size() - 1; k++) {
                stop(stack.get(k));
            }
            // Removed activities are stopped and destroyed only after the new top is up, in the
            // order a device reports them.
            for (ActivityController<? extends Activity> c : gone) {
                System.out.println("<- " + c.get().getClass().getSimpleName());
                stop(c);
                c.destroy();
            }
        }
        // Any intent counts as work for settle, even a permission request or one meant for another
        // app.
        return !started.isEmpty();
    }

    /** An intent for another app: its whole address; a web page, as the browser shows it (text and links), the browser in front. */
    private void outside(Intent intent) throws Exception {
        System.out.println("-> outside the app: " + intent.getAction() + " " + (intent.getData() != null ? intent.getData() : "")
                + (intent.getType() != null ? " " + intent.getType() : "") + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
        // Only http and https data open a page; any other intent is only printed, and the app
        // stays in front.
        if (intent.getData() != null && intent.getDataString().startsWith("http")) {
            String html = fetch(intent.getDataString(), null);
            // The app's activities stop as the browser takes the screen.
            background();
            System.out.println("   browser: " + plain(body(html)));
            links(html);
        }
    }

    private boolean finishActivities() {
        boolean any = false;
        // Walking from the top down keeps the indices of unchecked activities stable while
        // finished ones are removed.
        for (int k = stack.size() - 1; k >= 0; k--) {
            Activity a = stack.get(k).get();
            if (a.isFinishing()) {
                any = true;
                System.out.println("<- " + a.getClass().getSimpleName());
                ActivityController<? extends Activity> c = stack.remove(k);
                // Unknown controllers count as resumed; a stopped one, such as one in the
                // background, brings nothing to the front.
                boolean inFront = state.getOrDefault(c, 2) != 0;
                pause(c);
                // The one beneath comes to the front, and receives the result, only when the
                // removed activity was the top (k now equals the size), had one beneath it and was
                // in front. It resumes before the finishing one stops and is destroyed.
                if (k > 0 && k == stack.size() && inFront) {
                    front(stack.get(k - 1), a);
                }
                stop(c);
                c.destroy();
            }
        }
        return any;
    }

    /** Another app (the launcher, the browser) comes to the front: each of the app's activities stops. */
    private void background() {
        for (ActivityController<? extends Activity> c : stack) {
            stop(c);
        }
    }

    private void pause(ActivityController<? extends Activity> c) {
        // States move only from 2 to 1 to 0: pause acts on a resumed activity, and stop acts after
        // pausing. A controller missing from state counts as resumed.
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
        // A stopped activity is restarted first, so that it is started again before it takes a
        // result and resumes.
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
        // resume is skipped for an activity that is already resumed.
        if (state.getOrDefault(c, 2) != 2) {
            c.resume();
        }
        state.put(c, 2);
    }

    /**
     * The web engine's part, for each WebView of the app's activities, in front or not: what the app gave it, in
     * order: a page loaded or posted is got (from the stand-in) and reported loaded, a script runs in the page it has then.
     */
    private boolean loadPages() throws Exception {
        List<WebView> webs = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            // WebViews of every activity in the stack, hidden or not, so that pages given to a
            // WebView behind another screen are still loaded.
            webs.addAll(all(c.get().getWindow().getDecorView(), WebView.class, false));
        }
        boolean changed = false;
        for (WebView web : webs) {
            if (!ran.containsKey(web)) {
                // from now on each load of this WebView reports itself finished; the one before the start saw it, here
                shadowOf(web).performSuccessfulPageLoadClientCallbacks();
                if (shadowOf(web).getLastLoadedUrl() != null) {
                    shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
                }
            }
            List<Object> given = ((DeviceWebView) shadowOf(web)).given;
            // given is the WebView's record of loads and scripts in call order, and ran holds how
            // many of them are done. ran is advanced before each entry is handled, so no entry is
            // handled twice.
            for (int k = ran.getOrDefault(web, 0); k < given.size(); k++) {
                ran.put(web, k + 1);
                changed = true;
                if (given.get(k) instanceof String script) {
                    // A "javascript:" address runs as a script, with its prefix removed.
                    run(web, script.replaceFirst("^javascript:", ""));
                    continue;
                }
                DeviceWebView.Load load = (DeviceWebView.Load) given.get(k);
                // HTML given directly: there is no fetch, the address is empty, and onPageFinished
                // gets the given URL or about:blank.
                if (load.html() != null) {
                    page(web, load.html());
                    addresses.put(web, "");
                    shadowOf(web).getWebViewClient().onPageFinished(web, load.url() == null ? "about:blank" : load.url());
                } else if (load.data() != null) {
                    page(web, fetch(load.url(), load.data()));
                    addresses.put(web, load.url() + " (posted)");
                    shadowOf(web).getWebViewClient().onPageStarted(web, load.url(), null);
                    shadowOf(web).getWebViewClient().onPageFinished(web, load.url());
                } else {
                    // A plain load: only http and https addresses are fetched and any other gives
                    // an empty page. The finish callback comes from the hook set when the WebView
                    // was first seen.
                    page(web, load.url().startsWith("http") ? fetch(load.url(), null) : "");
                    addresses.put(web, load.url());
                }
            }
            // A WebView that has been given nothing yet is still marked as seen, so the callback
            // hook is set only once.
            ran.putIfAbsent(web, 0);
        }
        return changed;
    }

    /** A WebView shows a new page: the web engine runs its scripts, which reach its elements through document.getElementById. */
    private void page(WebView web, String html) {
        pages.put(web, html);
        // A new page drops whatever the user typed into the old one.
        typed.remove(web);
        // Each page gets a fresh Rhino scope with the standard objects, so one page's globals do
        // not carry into the next.
        Scriptable scope = org.mozilla.javascript.Context.enter().initStandardObjects();
        // The Page object is reachable from scripts as the global page.
        ScriptableObject.putProperty(scope, "page", org.mozilla.javascript.Context.javaToJS(new Page(web), scope));
        org.mozilla.javascript.Context.exit();
        engines.put(web, scope);
        // getElementById gives null for an unknown id, and otherwise an object whose innerHTML,
        // textContent and value setters write through page.set. There are no getters, so reading
        // those properties gives undefined.
        run(web, "var document = {getElementById: function(id) { if (!page.has(id)) return null; var e = {};"
                + " ['innerHTML', 'textContent', 'value'].forEach(function(p) {"
                + " Object.defineProperty(e, p, {set: function(v) { page.set(id, p, String(v)); }}); }); return e; }};");
        Matcher script = SCRIPT.matcher(html);
        // Inline scripts run in the order they appear, after the document object exists.
        while (script.find()) {
            run(web, script.group(1));
        }
    }

    /** A script runs in the page (the page's own, or one the app evaluates; none before a page); its error is printed as a page's console shows it. */
    private void run(WebView web, String script) {
        // Without a page there is no scope, so a script given before any page is dropped.
        if (!engines.containsKey(web)) {
            return;
        }
        org.mozilla.javascript.Context js = org.mozilla.javascript.Context.enter();
        try {
            // Optimisation level -1 is Rhino's interpreter mode, which needs no generated Java
            // classes.
            js.setOptimizationLevel(-1);
            js.evaluateString(engines.get(web), script, "page", 1, null);
        } catch (RhinoException e) {
            System.out.println("  page script error: " + e.getMessage());
        } finally {
            org.mozilla.javascript.Context.exit();
        }
    }

    /** The page's elements, as its scripts reach them: an element's content, or a field's value, set in the page. */
    public class Page {
        private final WebView web;

        Page(WebView web) {
            this.web = web;
        }

        public boolean has(String id) {
            // A plain text search of the current HTML for id="...", not a parse of it.
            return pages.get(web).contains("id=\"" + id + "\"");
        }

        public void set(String id, String property, String value) {
            String html = pages.get(web);
            // Finds the first start tag carrying this id; group 1 is the tag name.
            Matcher element = Pattern.compile("<(\\w+)[^>]*\\bid=\"" + Pattern.quote(id) + "\"[^>]*>").matcher(html);
            element.find();
            if ("value".equals(property)) {
                // Setting a value replaces the user's input: the typed entry for the field's name
                // is dropped, so value() reads the new attribute.
                typed.computeIfAbsent(web, k -> new HashMap<>()).remove(attribute(element.group(), "name")); // what the user typed is replaced
            }
            String escaped = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
            // For value, the old value attribute is removed and the new one is put before the
            // tag's >, so '<input id="a" value="x">' set to "1&2" becomes '<input id="a"
            // value="1&amp;2">'. For content, everything up to the first closing tag of that name
            // is replaced: textContent "a<b" in '<p id="m">old</p>' gives '<p id="m">a&lt;b</p>',
            // while innerHTML goes in as markup.
            pages.put(web, "value".equals(property)
                    ? html.substring(0, element.start()) + element.group().replaceAll("\\s+value=\"[^\"]*\"", "")
                            .replaceFirst(">$", Matcher.quoteReplacement(" value=\"" + escaped + "\">")) + html.substring(element.end())
                    : html.substring(0, element.end()) + ("textContent".equals(property) ? escaped : value)
                            + html.substring(html.indexOf("</" + element.group(1) + ">", element.end())));
        }
    }

    /** The device's part for a SurfaceView: its surface is made while it shows on the screen in front, and goes when it no longer does. */
    private boolean surfaces() {
        // Only the shown SurfaceViews of a resumed front activity count, so pausing, stopping or
        // closing the app destroys every surface.
        List<SurfaceView> shown = !stack.isEmpty() && state.get(stack.get(stack.size() - 1)) == 2
                ? all(top().getWindow().getDecorView(), SurfaceView.class, true) : List.of();
        boolean changed = false;
        // Surfaces that are gone are destroyed before new ones are created; the set is copied
        // because it shrinks inside the loop.
        for (SurfaceView v : new ArrayList<>(surfaces)) {
            if (!shown.contains(v)) {
                surfaces.remove(v);
                for (SurfaceHolder.Callback callback : shadowOf(v).getFakeSurfaceHolder().getCallbacks()) {
                    callback.surfaceDestroyed(v.getHolder());
                }
                changed = true;
            }
        }
        for (SurfaceView v : shown) {
            if (surfaces.add(v)) {
                for (SurfaceHolder.Callback callback : shadowOf(v).getFakeSurfaceHolder().getCallbacks()) {
                    callback.surfaceCreated(v.getHolder());
                    // surfaceChanged follows at once with the view's current size and format 0, as
                    // a device follows creation with a change.
                    callback.surfaceChanged(v.getHolder(), 0, v.getWidth(), v.getHeight());
                }
                changed = true;
            }
        }
        return changed;
    }

    /** The views of this type in the tree; with shown, those that show only. */
    private static <T extends View> List<T> all(View v, Class<T> type, boolean shown) {
        // Pre-order like first, but it collects every match instead of stopping at one.
        List<T> found = new ArrayList<>();
        if (type.isInstance(v) && (!shown || v.isShown())) {
            found.add(type.cast(v));
        }
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            found.addAll(all(((ViewGroup) v).getChildAt(k), type, shown));
        }
        return found;
    }

    /** A page as the device's network gets it. */
    private String fetch(String url, byte[] body) {
        try {
            return new String(download(url, body), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // A failed load becomes the page text "(not loaded: ...)", so the run goes on and show
            // prints the reason.
            return "(not loaded: " + e + ")";
        }
    }

    /** What the device's network gets at an address (GET, or POST with a form body); the bank's own site is the stand-in's. */
    private byte[] download(String url, byte[] body) throws java.io.IOException {
        // For example, BANK_SITE + "/info/a.html" goes to bank + "/info/a.html"; BANK_SITE alone,
        // without a path, is not rewritten.
        HttpURLConnection connection = (HttpURLConnection) new URL(url.startsWith(BANK_SITE + "/")
                ? bank + url.substring(BANK_SITE.length()) : url).openConnection();
        if (body != null) {
            // Writing a body turns the request into a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        // An error status makes getInputStream throw IOException, which fetch turns into page
        // text.
        try (InputStream page = connection.getInputStream()) {
            return page.readAllBytes();
        }
    }

    private void show() throws Exception {
        // The mailbox is read while holding the bank object's lock, so it is not read while
        // another holder of that lock changes it.
        synchronized (TestBank.server().bank) {
            JsonArray mailbox = TestBank.server().bank.list("mailbox");
            // mails counts the entries already printed, so only newer ones are printed.
            for (; mails < mailbox.size(); mails++) {
                JsonObject mail = mailbox.get(mails).getAsJsonObject();
                System.out.println("  mail to " + Bank.str(mail, "to") + " from " + Bank.str(mail, "from") + ": "
                        + Bank.str(mail, "subject") + " / " + Bank.str(mail, "body"));
            }
        }
        for (Notification n : shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // add returns false for a notification that was printed before.
            if (notified.add(n)) {
                System.out.println("  notification: " + text(n));
            }
        }
        List<Toast> shownToasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shownToasts.size(); toasts++) {
            System.out.println("  toast: " + allText(shownToasts.get(toasts).getView()).trim());
        }
        // With the app closed or in the background, nothing more is printed and no image is
        // written.
        if (stack.isEmpty()) {
            System.out.println("(the app has closed)");
            return;
        }
        Activity a = top();
        if (state.get(stack.get(stack.size() - 1)) == 0) {
            System.out.println("(the app is in the background: " + a.getClass().getSimpleName() + ")");
            return;
        }
        System.out.println("[" + a.getClass().getSimpleName() + "]");
        texts(a.getWindow().getDecorView(), "  ");
        WebView web = webView(a.getWindow().getDecorView());
        if (web != null && pages.containsKey(web)) {
            String html = pages.get(web);
            System.out.println("  page " + addresses.get(web) + ": "
                    + plain(body(html)));
            links(html);
            Matcher form = FORM.matcher(html);
            while (form.find()) {
                Matcher field = FIELD.matcher(form.group(2));
                while (field.find()) {
                    String name = attribute(field.group(2), "name");
                    // Hidden fields are not printed, though submit still sends them.
                    if (!attribute(field.group(2), "type").equals("hidden")) {
                        System.out.println("    field " + name + (field.group(1) == null ? "" : " [" + field.group(1).trim() + "]") + ": > "
                                + value(web, field.group(2)));
                    }
                }
            }
            List<Object> given = ((DeviceWebView) shadowOf(web)).given;
            // Only the newest script the app gave is printed.
            for (int k = given.size() - 1; k >= 0; k--) {
                if (given.get(k) instanceof String script) {
                    System.out.println("  page script: " + script);
                    break;
                }
            }
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("  dialog:");
            texts(dialog.getWindow().getDecorView(), "    ");
        }
        ShadowActivity.PermissionsRequest asked = asked();
        if (asked != null) {
            System.out.println("  asks for permission: " + String.join(", ", asked.requestedPermissions) + " (allow / deny)");
        }
        if (!DRAWS) {
            return;
        }
        File dir = new File("target/start");
        dir.mkdirs();
        View root = a.getWindow().getDecorView();
        // At least 1 x 1, since createBitmap rejects a zero width or height.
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
            // 8 px of padding on each side; the layout width below takes 16 off for both sides.
            canvas.translate(8, 8);
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            // 14 scaled by the density, so the text size looks the same across screens.
            paint.setTextSize(14 * a.getResources().getDisplayMetrics().density);
            paint.linkColor = Color.BLUE;
            // Images are fetched through download, so the bank's own pictures come from TestBank's
            // server; any failure leaves the picture out.
            CharSequence text = Html.fromHtml(body(pages.get(web)), Html.FROM_HTML_MODE_COMPACT, src -> {
                // a picture as the device's network gets it (the stand-in serves the bank's)
                try {
                    byte[] png = download(src, null);
                    Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
                    Drawable drawable = new BitmapDrawable(a.getResources(), picture);
                    drawable.setBounds(0, 0, picture.getWidth(), picture.getHeight());
                    return drawable;
                } catch (java.io.IOException | RuntimeException notServed) {
                    return null;
                }
            }, null);
            // The text wraps at the area's width less the padding, with at least 1 px of width.
            StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(area.getWidth() - 16, 1)).build().draw(canvas);
            canvas.restore();
        }
        // The screen is dimmed, and the dialog's window is drawn centred over it.
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - d.getWidth()) / 2f, (bitmap.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        // Names run 00.png, 01.png and so on; shot grows even if writing the file fails.
        File png = new File(dir, String.format("%02d.png", shot++));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen: " + png.getPath());
    }

    /** A page's text as it reads, an image as its alt text. */
    private static String plain(String html) {
        // An image becomes its alt text, every tag a space and every run of whitespace one space,
        // and then entities are unescaped. '<a href="x"><img alt="Pay"> now</a>' gives "Pay now".
        return unescape(html.replaceAll("<img[^>]*\\balt=\"([^\"]*)\"[^>]*>", "$1").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
    }

    private static String unescape(String text) {
        // &amp; goes last, so "&amp;lt;" becomes "&lt;" and not "<".
        return text.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    /** The page's links: text and address. */
    private static void links(String html) {
        Matcher m = LINK.matcher(html);
        while (m.find()) {
            System.out.println("    link [" + plain(m.group(2)) + "] " + m.group(1).replace("&amp;", "&"));
        }
    }

    /** A page without its head and scripts. */
    private static String body(String html) {
        // The back reference ends each element at its own closing tag, and (?s) lets it span
        // lines.
        return html.replaceAll("(?s)<(head|script|style).*?</\\1>", "");
    }

    private Activity top() {
        // Throws IndexOutOfBoundsException on an empty stack.
        return stack.get(stack.size() - 1).get();
    }

    /** The window on top: the dialog on top, else the foreground activity's. */
    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The dialog on top: the one shown last of those still showing in the foreground activity's window. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searched from the last shown dialog down, stopping at the first one that qualifies.
        for (int k = shown.size() - 1; k >= 0 && !stack.isEmpty(); k--) {
            Context owner = shown.get(k).getContext();
            // A dialog's context may be a wrapper, such as a theme wrapper; it is unwrapped down
            // to the activity beneath.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // A dialog counts only while it is showing and owned by the front activity, so dialogs
            // of activities further down are ignored.
            if (shown.get(k).isShowing() && owner == top()) {
                return shown.get(k);
            }
        }
        return null;
    }

    /** The permission request the foreground activity made and the user has not answered. */
    private ShadowActivity.PermissionsRequest asked() {
        ShadowActivity.PermissionsRequest asked = stack.isEmpty() ? null : shadowOf(top()).getLastRequestedPermission();
        return asked == null || answered.contains(asked) ? null : asked;
    }

    private static void texts(View v, String indent) {
        // A hidden view hides its whole subtree, since nothing under it is printed.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof AbsSpinner && ((AbsSpinner) v).getAdapter() != null) {
            List<String> items = new ArrayList<>();
            for (int k = 0; k < ((AbsSpinner) v).getAdapter().getCount(); k++) {
                items.add(allText(((AbsSpinner) v).getAdapter().getView(k, null, (AbsSpinner) v)).trim());
            }
            System.out.println(indent + name(v, true) + ": choices " + String.join(" | ", items));
        }
        if (v instanceof DatePicker) {
            DatePicker date = (DatePicker) v;
            System.out.println(indent + name(v, true) + ": date " + String.format("%d/%02d/%02d", date.getYear(), date.getMonth() + 1,
                    date.getDayOfMonth()));
        }
        // A TextView is printed when it has text, is editable or checkable, or can be clicked, so
        // empty fields and buttons still show.
        if (v instanceof TextView && (((TextView) v).getText().length() > 0 || v instanceof EditText || v instanceof CompoundButton
                || v.isClickable())) {
            String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId()) + ": ";
            String mark = v instanceof CompoundButton ? (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ")
                    : v instanceof EditText ? "> " : "";
            // An empty field shows its hint in parentheses instead.
            String text = ((TextView) v).getText().length() > 0 || ((TextView) v).getHint() == null ? ((TextView) v).getText().toString()
                    : "(" + ((TextView) v).getHint() + ")";
            System.out.println(indent + id + mark + text.replace('\n', ' ') + (v.isEnabled() ? "" : " (disabled)"));
        }
        // A clickable view that is not a TextView is printed by id and class only when it has an
        // app id and no text of its own or in its children.
        if (!(v instanceof TextView) && v.isClickable() && !name(v, false).isEmpty() && allText(v).isBlank()) {
            System.out.println(indent + name(v, false) + ": (" + v.getClass().getSimpleName() + ")" + (v.isEnabled() ? "" : " (disabled)"));
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                texts(((ViewGroup) v).getChildAt(k), indent);
            }
        }
    }

    private static String text(Notification n) {
        // A missing title or text prints as "null".
        return n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    private static String allText(View v) {
        // The text of the view and all its descendants, in pre-order, joined by spaces.
        StringBuilder text = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() : "");
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            text.append(' ').append(allText(((ViewGroup) v).getChildAt(k)));
        }
        return text.toString();
    }

    /** The shown view whose id name (the app's, else Android's) or text is key. */
    private static View find(View v, String key) {
        // App ids are tried first, and only then Android's own ids, such as those of a platform
        // dialog's buttons, so an app view wins a shared name.
        View found = find(v, key, false);
        return found != null ? found : find(v, key, true);
    }

    private static View find(View v, String key, boolean android) {
        return first(v, true, f -> key.equals(name(f, android)) || reads(f, key));
    }

    /** A text view whose text is key. */
    private static boolean reads(View v, String key) {
        // The text is trimmed and must equal key exactly.
        return v instanceof TextView && key.equals(((TextView) v).getText().toString().trim());
    }

    private static String name(View v, boolean android) {
        try {
            // View.NO_ID is -1, so ids of 0 or below have no name.
            if (v.getId() <= 0) {
                return "";
            }
            return !android && "android".equals(v.getResources().getResourcePackageName(v.getId())) ? ""
                    : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The page of the screen in front. */
    private WebView screenPage() {
        WebView web = webView(top().getWindow().getDecorView());
        if (web == null) {
            throw new IllegalStateException("this screen has no page");
        }
        return web;
    }

    private static WebView webView(View v) {
        // The first shown WebView in pre-order; hidden ones are passed over.
        return (WebView) first(v, true, w -> w instanceof WebView);
    }
}
