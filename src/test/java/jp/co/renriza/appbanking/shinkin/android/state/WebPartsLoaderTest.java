/*
 * Logs a user in at a fixed bank time, opens TopActivity, lets its WebView finish, and then reads
 * the parts object the app hands the page through evaluated JavaScript. It checks the balance, the
 * newest statement row, the asset graph categories and the banner part. The parts come as the
 * single JSON argument of a JavaScript call, so the text between the first '(' and the last ')' is
 * cut out and parsed.
 */
package jp.co.renriza.appbanking.shinkin.android.state;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.AccountsTestSupport;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.TopActivity;

/** The home page's parts, as WebPartsLoader hands them to the top page of a logged-in user. */
@RunWith(AppTestRunner.class)
public class WebPartsLoaderTest {

    @Test
    public void topPageGetsBalanceRecentStatementAssetsAndBanners() throws Exception {
        // A fixed bank clock means the statement rows and parts are computed from a known day, so
        // the expected values stay stable.
        AccountsTestSupport.bankTime("2026-12-14T10:00:00");
        AccountsTestSupport.logIn("U0000001", "Passw0rd1");
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        WebView web = top.findViewById(R.id.top_web_view);
        TestBank.await(() -> !top.isPreparing && shadowOf(web).getLastLoadedUrl() != null);
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand with the last
        // loaded URL; only after this does the test wait for the parts script.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        TestBank.await(() -> shadowOf(web).getLastEvaluatedJavascript() != null);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // For a script shaped name({...}), indexOf('(')+1 up to lastIndexOf(')') leaves {...};
        // taking the last ')' keeps any parentheses inside the JSON.
        JsonObject parts = JsonParser.parseString(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).getAsJsonObject();
        assertEquals("523400", parts.getAsJsonObject("mainAccountBalance").getAsJsonObject("displayData").get("depositBalance").getAsString());
        JsonObject recent = parts.getAsJsonObject("partRecentStatement").getAsJsonArray("displayData").get(0).getAsJsonObject();
        // Four fields of the first displayData row are joined with spaces, so one assertion checks
        // the whole row.
        assertEquals("2026-12-10 Electricity 12600 2", recent.get("tradingDay").getAsString() + " " + recent.get("summary").getAsString()
                + " " + recent.get("transactionAmount").getAsString() + " " + recent.get("depositCategory").getAsString());
        // displayData202303 must hold exactly four categoryInfo entries.
        assertEquals(4, parts.getAsJsonObject("assetRatioGraph").getAsJsonObject("displayData202303").getAsJsonArray("categoryInfo").size());
        // The bank's one banner (size 1): the part is answered, with it.
        assertEquals("0 1", parts.getAsJsonObject("banner1").get("resultType").getAsString() + " "
                + parts.getAsJsonObject("banner1").get("displayDataFlg").getAsString());
    }
}
