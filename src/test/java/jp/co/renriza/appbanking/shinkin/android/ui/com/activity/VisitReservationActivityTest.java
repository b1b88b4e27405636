/*
 * Drives the visit-reservation deep link end to end under Robolectric: a registered, logged-in
 * user opens the link, and the activity's WebView is expected to post a form to the test server.
 * The shadowed WebView only records that POST, so the test replays it over real HTTP. It then
 * reads the booking the server stored and checks the customer fields and the two link parameters
 * carried into it. Finally it follows the first link in the returned page through the WebView
 * client and expects the activity to finish.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import jp.co.okashin.appbanking.R;
import jp.co.renriza.appbanking.shinkin.android.AppTestRunner;
import jp.co.renriza.appbanking.shinkin.android.DeviceWebView;
import jp.co.renriza.appbanking.shinkin.android.TestBank;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.Logins;

/** The visit reservation from its link: login state, account list, /getContentUrl, then the POST the reservation page books. */
@RunWith(AppTestRunner.class)
public class VisitReservationActivityTest {

    @Test
    public void theReservationPageReceivesTheCustomerAndBooksTheVisit() throws Exception {
        Logins.registered("U0000002");
        Logins.logIn("Hanako2024");
        // The deep link's param01 and param02 are expected to reach the server unchanged; the
        // assertion on the booked row checks "012" and "1" at its end.
        VisitReservationActivity visit = Robolectric.buildActivity(VisitReservationActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("jp.co.okashin.appbanking://visitReservation?param01=012&param02=1"))).setup().get();
        WebView web = visit.findViewById(R.id.web_view);
        // The shadow is cast to the runner's DeviceWebView, whose lastPost holds the URL and body
        // of the POST the page issued.
        DeviceWebView engine = (DeviceWebView) shadowOf(web);
        // Waits until either a POST was captured or a login dialog shows; if only the dialog
        // appears, the next line has no POST to replay.
        TestBank.await(() -> engine.lastPost != null || Logins.dialogShowing());

        String page = post(engine.lastPost.url(), engine.lastPost.data()); // as the WebView sends it
        assertTrue(page, page.contains("Station Branch"));
        JsonObject booked;
        // The stored booking is read while holding the bank's monitor, the same lock every test
        // here takes before touching the server's data.
        synchronized (TestBank.server().bank) {
            booked = TestBank.server().bank.list("visitReservations").get(0).getAsJsonObject();
        }
        assertEquals("スズキ ハナコ", booked.get("kanaName").getAsString());
        assertEquals("hanako@mail.example", booked.get("mailAddress").getAsString());
        // Joins five fields with spaces so one assertion shows them all on failure: branch 002,
        // account type 02, number 2345678, then the link's 012 and 1.
        assertEquals("002 02 2345678 012 1", booked.get("branchCode").getAsString() + " " + booked.get("accountTypeCode").getAsString()
                + " " + booked.get("accountNumber").getAsString() + " " + booked.get("param01").getAsString() + " " + booked.get("param02").getAsString());

        // Takes the first href in the page; following it through the WebView client is expected to
        // close the reservation screen.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(link.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        assertTrue(visit.isFinishing());
    }

    /**
     * Sends the captured body as a urlencoded form POST and returns the response decoded as UTF-8;
     * an error status makes getInputStream throw, which fails the test.
     */
    private static String post(String url, byte[] body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
