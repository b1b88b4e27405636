/*
 * Wraps Robolectric's WebView shadow so every page load, post and script evaluation is appended to
 * one ordered list. A test can then read the whole sequence of what the app gave the WebView.
 * Posts are also kept separately as the latest one, because the shadow does not otherwise keep
 * them.
 */
package jp.co.renriza.appbanking.shinkin.android;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The device's web engine, as Robolectric's WebView shadow offers it, keeping what the app sends with postUrl
 * (Robolectric's WebView sends nothing) and, in the order the app gives them, each page it loads and each script
 * it evaluates in its page: the start fetches each page from the stand-in bank with its body and runs the scripts
 * in it, and tests read the post here. Registered for every test in robolectric.properties, beside DeviceCamera.
 */
@Implements(WebView.class)
public class DeviceWebView extends ShadowWebView {

    /** A page the app loads: its address, with the body it posts (postUrl) or the page itself (loadDataWithBaseURL). */
    public record Load(String url, byte[] data, String html) {
    }

    /**
     * Replaced on every postUrl call, so it holds only the most recent post. It stays null until
     * the app posts.
     */
    public Load lastPost;

    /** What the app gave the WebView, in order: each page it loads (a Load) and each script it evaluates (a String). */
    public final List<Object> given = new ArrayList<>();

    @Override
    @Implementation
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        // Both data and html are null in this record, which marks a plain URL load as opposed to a
        // post or inline page.
        given.add(new Load(url, null, null));
    }

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        // A null body is stored as an empty array, so readers of data never need a null check. No
        // super call is made, so this shadow is the only record of the post.
        lastPost = new Load(url, postData == null ? new byte[0] : postData, null);
        given.add(lastPost);
    }

    @Override
    @Implementation
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        // The record's address is historyUrl, not baseUrl, and the page text goes in html with
        // data left null.
        given.add(new Load(historyUrl, null, data));
    }

    @Override
    @Implementation
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        // Scripts go into the same list as plain Strings, so a reader tells scripts from page
        // loads by their runtime type.
        given.add(script);
    }
}
