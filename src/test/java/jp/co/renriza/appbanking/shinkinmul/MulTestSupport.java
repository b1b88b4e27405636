/*
 * Gives the application-flow tests a shared reset and the helpers that drive a Robolectric WebView
 * by hand. reset empties the singleton application stores and the client session's tokens. page
 * fetches a page's HTML over a plain URL connection, link picks one href out of that HTML, and
 * answer builds the query URL a form page would produce. follow and finishLoading pass a URL
 * straight to the WebView's registered client and then drain the main looper, so work the client
 * posts has run before the test asserts. Tests usually call reset in setup, then page, link and
 * follow in that order.
 */
package jp.co.renriza.appbanking.shinkinmul;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinmul.apply2.ApplyStore;
import jp.co.renriza.appbanking.shinkinodd.apply.ApplyInfo;

/**
 * The application flows' tests (mul, odd) with the app's SBApplication: a fresh start, and what a
 * WebView page does here: its links, read from the stand-in's page, handed to the page's WebViewClient.
 */
public final class MulTestSupport {

    private MulTestSupport() {
    }

    /**
     * A fresh start against the test's new stand-in bank: the application stores cleared (as the app's
     * InitActivity clears them) and the client session without the tokens of an earlier bank.
     */
    public static void reset() {
        // Both the mul and the odd stores are singletons, so without this a previous test's
        // application data would carry into the next test.
        ApplyStore.getInstance().clear();
        ApplyInfo.getInstance().clearAll();
        SessionState session = SessionState.getInstance();
        // The tokens are set to empty strings, not null, so session code reading them gets an
        // empty value.
        session.setCsrfToken("");
        session.setR1Key("");
        session.setR2Key("");
        session.setAccessToken("");
    }

    /** A page of the stand-in as the WebView gets it. */
    public static String page(String url) throws Exception {
        // Reads the whole body as UTF-8; try-with-resources closes the stream even when the read
        // throws.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The first link of the page whose address starts with prefix. */
    public static String link(String html, String prefix) {
        Matcher m = Pattern.compile("href=\"(" + Pattern.quote(prefix) + "[^\"]*)\"").matcher(html);
        // When no link matches, the test fails with the prefix in the message instead of a bare
        // IllegalStateException from group().
        assertTrue("no link " + prefix, m.find());
        // Turns the HTML-escaped ampersands back into real query separators so the client sees the
        // URL as a browser would send it.
        return m.group(1).replace("&amp;", "&");
    }

    /** The user follows a link of the page the WebView shows. */
    public static void follow(WebView webView, String url) {
        // The Robolectric WebView does not navigate by itself, so the client is called directly;
        // its boolean result is ignored.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        // Runs whatever the client posted to the main thread, such as starting the next activity,
        // before control returns to the test.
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
        // Field names are numbered from 1: name "applyContent", count 3 and values {"a"} give
        // prefix?applyContent1=a&applyContent2=&applyContent3= and nothing more.
        for (int i = 1; i <= count; i++) {
            // Values past count are dropped, and each given value is encoded with Uri.encode; the
            // field names are appended unencoded.
            s.append(i > 1 ? "&" : "").append(name).append(i).append('=')
                    .append(i <= values.length ? Uri.encode(values[i - 1]) : "");
        }
        // extra is read as name/value pairs, so it must hold an even number of entries or extra[i
        // + 1] throws; only the values are encoded.
        for (int i = 0; i < extra.length; i += 2) {
            s.append('&').append(extra[i]).append('=').append(Uri.encode(extra[i + 1]));
        }
        return s.toString();
    }
}
