package jp.co.renriza.appbanking.shinkinmul;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinmul.apply.VariousApplySelectPresenter;
import jp.co.renriza.appbanking.shinkinmul.apply2.ApplyStore;
import jp.co.renriza.appbanking.shinkinmul.callback.WebCallback;
import jp.co.renriza.appbanking.shinkinmul.view.MulVariousApplySelectActivity;
import jp.co.renriza.appbanking.shinkinlt.view.LtAccountSelectActivity;
import jp.co.renriza.appbanking.shinkinodd.apply.ApplyInfo;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;

/**
 * The multi-application module's hooks as SBApplication.initMulModule sets them (the app's screens that
 * are not in the build yet are started by class name), and what a WebView page does here: its links,
 * read from the stand-in's page, handed to the page's WebViewClient.
 */
public final class MulTestSupport {

    public static final String APP = "jp.co.renriza.appbanking.shinkin.android.ui.";
    /** What the hooks were asked: "top" (onSetup), "mail" (onFinish), "mail change" (onLeave). */
    public static final List<String> EVENTS = new ArrayList<>();

    private MulTestSupport() {
    }

    public static void hookUp(Context context) {
        EVENTS.clear();
        ApplyStore.getInstance().clear();
        ApplyInfo.getInstance().clearAll();
        final String screenName = "#" + TextFormatter.getHexColor(context, R.color.theme_color);
        SessionManager session = SessionManager.getInstance();
        session.setSessionActive(true);
        final VariousApplySelectPresenter presenter = new VariousApplySelectPresenter();
        session.setServiceData(presenter);
        session.setLoginInfo(new WebCallback() {
            @Override
            public void bindWebView(WebView webView, String url) {
                webView.evaluateJavascript(url, null);
            }

            @Override
            public void onSetup(BaseAppActivity activity) {
                EVENTS.add("top");
            }

            @Override
            public String getScreenName() {
                return screenName;
            }

            @Override
            public void showDialog(BaseAppActivity activity, int requestCode, boolean needPassword) {
                Intent intent = new Intent().setClassName(activity, APP + "aut.activity.ServerAuthActivity");
                intent.putExtra("isPasswordNeedInputFlag", needPassword);
                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            public boolean isValidUrl(String activityId) {
                // The app answers from the activities it tracks; none are tracked here.
                return false;
            }

            @Override
            public void onEnter(BaseAppActivity activity) {
                Intent intent = new Intent(activity, MulVariousApplySelectActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            }

            @Override
            public void onLeave(BaseAppActivity activity) {
                EVENTS.add("mail change");
            }

            @Override
            public void onFinish(BaseAppActivity activity) {
                // The app looks the notice address up (its request 044) before proceedToMailApply.
                EVENTS.add("mail");
            }

            @Override
            public void onResume(BaseAppActivity activity) {
                activity.startActivity(new Intent(activity, LtAccountSelectActivity.class));
            }
        });
    }

    /** A page of the stand-in as the WebView gets it (GET, or POST of a form body). */
    public static String page(String url, String postBody) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        if (postBody != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.getOutputStream().write(postBody.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The first link of the page whose address starts with prefix. */
    public static String link(String html, String prefix) {
        Matcher m = Pattern.compile("href=\"(" + Pattern.quote(prefix) + "[^\"]*)\"").matcher(html);
        assertTrue("no link " + prefix, m.find());
        return m.group(1).replace("&amp;", "&");
    }

    /** The user follows a link of the page the WebView shows. */
    public static void follow(WebView webView, String url) {
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page at url has finished loading in the WebView. */
    public static void finishLoading(WebView webView, String url) {
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A form's answer: prefix?name1=v1&name2=v2 ... for name1..count (values given first, the rest empty), then extra pairs. */
    public static String answer(String prefix, String name, int count, String[] values, String... extra) {
        StringBuilder s = new StringBuilder(prefix).append('?');
        for (int i = 1; i <= count; i++) {
            s.append(i > 1 ? "&" : "").append(name).append(i).append('=')
                    .append(i <= values.length ? Uri.encode(values[i - 1]) : "");
        }
        for (int i = 0; i < extra.length; i += 2) {
            s.append('&').append(extra[i]).append('=').append(Uri.encode(extra[i + 1]));
        }
        return s.toString();
    }
}
