package jp.co.renriza.appbanking.shinkin.android;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The device's web engine, as Robolectric's WebView shadow offers it, keeping what the app sends with postUrl
 * (Robolectric's WebView sends nothing): the start fetches that page from the stand-in bank with its body, and
 * tests read it here. Registered for every test in robolectric.properties, beside DeviceCamera.
 */
@Implements(WebView.class)
public class DeviceWebView extends ShadowWebView {

    /** A page the app sent a body to. */
    public record Post(String url, byte[] data) {
    }

    public Post lastPost;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        lastPost = new Post(url, postData);
    }
}
