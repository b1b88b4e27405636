/*
 * Bridge object that page JavaScript in one WebView calls into. getEnvInfo builds a JSON object of
 * version and device data and hands it back by calling a JavaScript function whose name the page
 * supplies. trackEvent turns a JSON object of key/value pairs into Popinfo event items and sends
 * them under the given event name. Both methods do nothing when the WebView is null, and they drop
 * JSON errors silently.
 */
package jp.co.renriza.appbanking.shinkin.android.popinfo;

import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.quavalor.popinfo.sdk.Popinfo;
import jp.quavalor.popinfo.sdk.data.PopinfoEventItem;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class PopinfoWebInterface {
	
	/**
	 * Reported to the page as webExtVersion. It is independent of the SDK version that
	 * Popinfo.getVersionName returns.
	 */
	private static final String POPINFO_WEBINTERFACE_VERSION = "3.0.0";

    public static final String TAG = "PopinfoWebInterface";
    
    private WebView mWebView = null;

    public PopinfoWebInterface(WebView webView) {
    	mWebView = webView;
    }

    @JavascriptInterface
    public void getEnvInfo(final String jsMethod) {
        if (mWebView == null) {
            return;
        }
        
        try {
        	JSONObject jsonObject = new JSONObject();
        	jsonObject.put("webExtVersion", POPINFO_WEBINTERFACE_VERSION);
        	jsonObject.put("sdkVersion", Popinfo.getVersionName());
        	jsonObject.put("deviceType", "android");
        	jsonObject.put("osVersion", Build.VERSION.RELEASE);
        	
        	// Escapes every double quote so the JSON fits inside the double-quoted argument built
        	// below. For example, {"a":"b"} becomes {\"a\":\"b\"}.
        	final String param = jsonObject.toString().replace("\"", "\\\"");

            // JavascriptInterface calls arrive off the UI thread, so the script load is posted to
            // the WebView's thread.
            mWebView.post(new Runnable() {
        		public void run() {
        			String script = String.format("javascript:%s(\"%s\")", jsMethod, param);
                    PopinfoHelper.loadJavascript(mWebView, script);
        		}
            });
        }
        catch (JSONException e) {}
    }
    
    @JavascriptInterface
    public void trackEvent(String event, String param) {
        if (mWebView == null) {
            return;
        }

        try {
        	List<PopinfoEventItem> popinfoEventItemList = new ArrayList<PopinfoEventItem>();
            
            // param must be a JSON object. Malformed input throws, is caught below, and no event
            // is sent.
            JSONObject jsonObject = new JSONObject(param);
            
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
            	String key = iterator.next();
                popinfoEventItemList.add(new PopinfoEventItem(key, jsonObject.getString(key)));
            }
            
            // An empty object such as {} sends nothing.
            if (popinfoEventItemList.size() > 0) {
            	Popinfo.trackEventUnsafe(mWebView.getContext(), event, popinfoEventItemList);
            }

        }
        catch (JSONException e) {}
    }
    
}
