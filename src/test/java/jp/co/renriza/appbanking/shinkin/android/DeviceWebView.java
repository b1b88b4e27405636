package jp.co.renriza.appbanking.shinkin.android;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The device's web engine, as Robolectric's WebView shadow offers it, keeping what the app sends with postUrl
 * (Robolectric's WebView sends nothing) and each script the app evaluates in its page: the start fetches that page
 * from the stand-in bank with its body and runs the scripts in it, and tests read the post here. Registered for
 * every test in robolectric.properties, beside DeviceCamera.
 */
@Implements(WebView.class)
public class DeviceWebView extends ShadowWebView {

    /** A page the app sent a body to. */
    public record Post(String url, byte[] data) {
    }

    public Post lastPost;

    /** The scripts the app evaluated in the page, in order. */
    public final List<String> scripts = new ArrayList<>();

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        lastPost = new Post(url, postData);
    }

    @Override
    @Implementation
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        scripts.add(script);
    }
}
