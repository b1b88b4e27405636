/*
 * Stand-in bank API server: the endpoints and pages of the start and home screens (version check aside:
 * CoreTokens). Terms, version notice, the home's settings (its web parts and top page), other functions,
 * maintenance notice, the device's push token, the session check, the user's mail address and display id,
 * all read from the bank's state ("termsOfUse", "privacyPolicy", "versionUpInfo", "home", the users and their accounts).
 * Pages: the top page (showing the parts the app hands it) and the push explanation, with the native:// links
 * the app's WebViewClients follow; on the bank's site, the privacy policy and the time deposits.
 */
package bankserver;

import static bankserver.BankServer.CSRF;
import static bankserver.BankServer.ENC_IN;
import static bankserver.BankServer.ENC_OUT;
import static bankserver.BankServer.TOKEN;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StartHome implements Area {

    @Override
    public void register(BankServer s) {
        // 013, 014: the terms and the version notice.
        s.post("/getTermsOfUser", CSRF, c -> Call.obj("contract", Bank.str(c.bank.data, "termsOfUse")));
        s.post("/getVersionUpInfo", CSRF, c -> {
            JsonObject info = c.bank.data.getAsJsonObject("versionUpInfo");
            return Call.obj("versionInformation", Bank.str(info, "versionInformation"),
                    "detailLinkUrl", url(c, Bank.str(info, "detailLinkUrl")));
        });
        // The bank's privacy policy (privacy_policy_url, on the bank's site).
        s.page("/privacy_policy.html", c -> page("Privacy policy", "<p>" + Bank.str(c.bank.data, "privacyPolicy") + "</p>"));
        // The bank's time deposits (the seed's banner links here), from its products.
        s.page("/time-deposits", c -> {
            StringBuilder list = new StringBuilder("<ul>");
            for (JsonElement e : c.bank.data.getAsJsonObject("timeDeposit").getAsJsonArray("products")) {
                list.append("<li>").append(Bank.str(e.getAsJsonObject(), "productName")).append(": ")
                        .append(Bank.str(e.getAsJsonObject(), "productDescription")).append("</li>");
            }
            return page("Time deposits", list.append("</ul>").toString());
        });
        s.page("/web/version", c -> page("Version history", "<p>" + Bank.str(c.bank.data.getAsJsonObject("versionUpInfo"),
                "versionInformation") + "</p>"));
        // 062: the other functions the top page offers.
        s.post("/getOtherFunctionInfo", CSRF, c -> {
            JsonArray functions = home(c).getAsJsonArray("otherFunctions").deepCopy();
            for (JsonElement f : functions) {
                f.getAsJsonObject().addProperty("linkUrl", url(c, Bank.str(f.getAsJsonObject(), "linkUrl")));
            }
            return Call.obj("otherFunctionListInfo", functions);
        });
        // 020: where the home's settings are, and the user's (when the app has one) last login and passbook type.
        s.post("/getContentUrl", CSRF | ENC_IN | ENC_OUT, c -> {
            JsonObject data = Call.obj("contentUrl", c.pageUrl("/web/home/settings"), "telNumRule", Bank.str(home(c), "telNumRule"),
                    "visitReservationUrl", c.pageUrl("/web/visit"));
            if (!c.params().getOrDefault("userId", "").isEmpty()) {
                JsonObject user = c.user();
                JsonObject main = c.bank.first("accounts", "userId", Bank.str(user, "userId"), "mainAccountFlag", "1");
                data.addProperty("branchNumber", Bank.str(main, "branchNumber"));
                data.addProperty("customerNumber", Bank.str(user, "customerNumber"));
                data.addProperty("lastLoginTime", Bank.str(user, "lastLoginTime"));
                data.addProperty("webPassbookFlag", Bank.str(main, "webPassbookFlag"));
            }
            return data;
        });
        // The home's settings (the JSON the contentUrl names): the top page and the web parts in their order.
        s.page("/web/home/settings", c -> {
            JsonObject settings = home(c).getAsJsonObject("webContentParts").deepCopy();
            settings.getAsJsonObject("topPage").addProperty("url", c.pageUrl("/web/top"));
            return settings.toString();
        });
        s.page("/web/top", c -> page("Home", "<p>Welcome to app banking.</p><div id=\"parts\"></div>"
                + "<p><a href=\"native://viewMainAccountBalance\">Show balance</a> <a href=\"native://subKouzaTsuika\">Register an account</a></p>"
                + "<p><a href=\"native://zanndakaShoukai\">Accounts</a> <a href=\"native://apptsucho\">Web passbook</a>"
                + " <a href=\"native://retainAssetsView\">Assets</a>"
                + " <a href=\"native://service?type=timeDeposit&amp;title=Time%20deposits\">Time deposits</a></p>"
                + "<p><a href=\"native://multi\">Applications</a> <a href=\"native://accountShareService\">Account share</a>"
                + " <a href=\"native://coupon\">Coupons</a> <a href=\"native://oshirase\">Notices</a></p>"
                + "<p><a href=\"native://menu\">Menu</a> <a href=\"native://logout\">Log out</a></p>"
                + "<script>function esc(t){return String(t).replace(/&/g,'&amp;').replace(/</g,'&lt;').replace(/\"/g,'&quot;');}"
                // a part's link as the app's page links take it: native://<cooperationType>?url=&title= ('<'+'a': the source holds no half-made link)
                + "function link(type,url,title,inner){return '<'+'a href=\"native://'+type+'?url='+encodeURIComponent(url||'')"
                + "+'&amp;title='+encodeURIComponent(title)+'\">'+inner+'</a> ';}"
                + "function shown(p){return p&&p.displayDataFlg=='1';}"
                + "function showWebContentParts(d){var h='',p=d.mainAccountBalance;"
                + "if(shown(p)){p=p.displayData;h+='<p>'+esc(p.branchName+' '+p.accountName+' '+p.accountNumber+': '+p.depositBalance)+' yen</p>';}p=d.partRecentStatement;"
                + "if(shown(p)){h+='<h2>Recent statement</h2><ul>';p.displayData.forEach(function(r){h+='<li>'+esc(r.tradingDay+' '"
                + "+r.summary+' '+(r.depositCategory=='2'?'-':'')+r.transactionAmount)+' yen</li>';});h+='</ul>';}"
                + "p=d.assetRatioGraph;if(shown(p)){p=p.displayData202303;h+='<h2>Your assets</h2><p>Total '+esc(p.totalBalance)+' yen</p><ul>';"
                + "p.categoryInfo.forEach(function(c){h+='<li>'+esc(c.categoryName+' '+c.amount+' yen ('+c.amountPercent+')')+'</li>';});h+='</ul>';}"
                + "[d.banner1,d.banner2].forEach(function(p){if(shown(p))p.displayData.forEach(function(a){"
                + "h+='<p>'+link('browserRenkei',a.migrateUrl,'Banner','<img src=\"'+esc(a.imagePath)+'\" alt=\"Banner\">')+'</p>';});});"
                + "p=d.topPartContent;if(shown(p)){h+='<p>';p.displayData.forEach(function(t){h+=link(t.cooperationType,t.linkUrl,"
                + "t.iconText,esc(t.iconText));});h+='</p>';}document.getElementById('parts').innerHTML=h;}</script>"));
        // 015: the maintenance notice (empty when there is none).
        s.post("/getMaintenanceInfo", CSRF, c -> home(c).getAsJsonObject("maintenance"));
        // 016: the device's push token, kept with the user.
        s.post("/deviceTokenAccept", CSRF | ENC_IN, c -> {
            c.user().addProperty("deviceToken", c.need("deviceToken"));
            return null;
        });
        // 008: the session check on a return to the app; the user's branch and customer number.
        s.post("/serverConfirm", CSRF | TOKEN | ENC_IN | ENC_OUT, c -> {
            JsonObject main = c.bank.first("accounts", "userId", c.userId(), "mainAccountFlag", "1");
            return Call.obj("branchNumber", Bank.str(main, "branchNumber"), "customerNumber", Bank.str(c.user(), "customerNumber"));
        });
        // 044, 054: the user's mail address and the user id shown in the menu.
        s.post("/getMailAddress", CSRF | ENC_IN | ENC_OUT, c -> Call.obj("mail", Bank.str(c.user(), "mail")));
        s.post("/getAppAccountInfo", CSRF | ENC_IN | ENC_OUT, c -> Call.obj("displayuserId", Bank.str(c.user(), "displayuserId")));
        // The push explanation: native://next goes on to the opt-in.
        s.page("/web/push", c -> page("Notifications", "<p>Turn on notifications to hear about deposits, withdrawals"
                + " and news from the bank.</p><p><a href=\"native://next\">Next</a></p>"));
    }

    private static JsonObject home(Call c) {
        return c.bank.data.getAsJsonObject("home");
    }

    /** A page path of this server as an address; other addresses as they are. */
    static String url(Call c, String path) {
        return path.startsWith("/web/") ? c.pageUrl(path) : path;
    }

    static String page(String title, String body) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }
}
