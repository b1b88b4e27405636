/*
 * Stand-in bank API server: the endpoints and pages of applications (the app's ui/req screens and
 * feature/apply requests). The types offered are the bank's applyTypes that have an entry in applyForms:
 * whether the document is read by OCR (ocrFlag), whether the type is a loss report handed to the loss
 * module (lostFlag), how the applicant is identified (confirmationFlag 0 none, 1 photographs, 2 and 3
 * eKYC; confirmationType), whether the form lists all the user's accounts (subAll) and whether the notice
 * address is checked with a mail code (sendMailAuth). Uploaded pictures of the identity document are kept
 * with a temporary application in "ocrUploads"; the bank's reading of a picture stands in for an OCR
 * service and answers from what the bank holds on the applicant. A sent application is stored in
 * "applications" with a new number; when it names a notice address, a receipt mail goes to the bank's
 * "mailbox" (mailResult "1", else "0"). Pages: the terms of each type (native://multiinput, native://lost),
 * the input form (posted jsonData; answers multi://?applyContent1..50&sendMailAddress&sendMailAuth and
 * native://multi_ocr), the UI-manager page of a type (native://multi, multi_noauth, multiinput, multi_ocr, param; due
 * diligence hands it out when the bank uses the UI manager) and the eKYC
 * pages the app opens in the browser, which return to the app through its URL schemes.
 */
package bankserver;

import static bankserver.BankServer.CSRF;
import static bankserver.BankServer.ENC_IN;
import static bankserver.BankServer.ENC_OUT;
import static bankserver.BankServer.TOKEN;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Base64;

final class Applications implements Area {

    /** Refusal codes: unknown type; a picture missing; no such temporary application; identity not checked. */
    static final int UNKNOWN_TYPE = 20301, NO_PICTURE = 20302, UNKNOWN_UPLOAD = 20303, NOT_CHECKED = 20304;

    /** What the input form asks: the multi-application form's items. */
    private static final String[][] FIELDS = Mul.FIELDS;
    /** The eKYC pages (the app's ekyc_*_service_url strings) and the scheme each returns through. */
    private static final String[][] EKYC = {{"instruction", "appban4015b2dbg"}, {"instruction_improve", "appban4015b2dbg"},
            {"ocr_instruction", "appban4015e5dbg"}, {"ocr_instruction_improve", "appban4015e5dbg"}};

    @Override
    public void register(BankServer s) {
        // 025: the types offered.
        s.post("/getApplyList", CSRF, c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : c.bank.list("applyForms")) {
                list.add(type(c, Bank.str(e.getAsJsonObject(), "applyType")));
            }
            return Call.obj("applyType", list);
        });
        // 026 / 033: how the type is applied for.
        BankServer.Endpoint check = c -> {
            JsonObject form = form(c, c.need("applyType"));
            return Call.obj("ocrFlag", Bank.str(form, "ocrFlag"),
                    "lostFlag", "1".equals(c.param("lostPkgBuiltInFlag")) && "1".equals(Bank.str(form, "lostFlag")) ? "1" : "0");
        };
        s.post("/checkApplyInfo", CSRF | TOKEN | ENC_IN, check);
        s.post("/noauth/checkApplyInfo", CSRF | ENC_IN, check);
        // 043 / 057: what the bank holds on the applicant (the app posts it to the input page as jsonData).
        s.post("/getApplyDefaultInfo2", CSRF | TOKEN | ENC_IN | ENC_OUT, c -> applicant(c, c.user()));
        s.post("/getAllCustomerNumberApplyDefaultInfo", CSRF | TOKEN | ENC_IN | ENC_OUT, c -> {
            JsonObject data = applicant(c, c.user());
            JsonArray accounts = new JsonArray();
            for (JsonObject a : c.bank.where("accounts", "userId", c.userId())) {
                accounts.add(Call.obj("branchNumber", a.get("branchNumber"), "accountName", a.get("accountName"),
                        "accountNumber", a.get("accountNumber")));
            }
            data.add("accounts", accounts);
            return data;
        });
        // 066 / 067: a picture of the identity document, kept with its temporary application.
        s.post("/addTempOCRMultiApplyInfo", CSRF | TOKEN | ENC_IN | ENC_OUT, c -> upload(c, c.user()));
        s.post("/noauth/addTempOCRMultiApplyInfo", CSRF | ENC_IN | ENC_OUT, c -> upload(c, null));
        // 058 / 059: an application waiting for the eKYC identity check.
        s.post("/addTempEKYCMultiApplyInfo", CSRF | TOKEN | ENC_IN, c -> store(c, c.userId(), "identityPending", null));
        s.post("/noauth/addTempEKYCMultiApplyInfo", CSRF | ENC_IN, c -> store(c, "", "identityPending", null));
        // 028 / 034: an application with its photographs; 068 / 069: one whose pictures were uploaded before.
        s.post("/addMultiApplyInfo", CSRF | TOKEN | ENC_IN, c -> send(c, c.userId()));
        s.post("/noauth/addMultiApplyInfo", CSRF | ENC_IN, c -> send(c, ""));
        s.post("/addOCRMultiApplyInfo", CSRF | TOKEN | ENC_IN, c -> sendOcr(c, c.userId()));
        s.post("/noauth/addOCRMultiApplyInfo", CSRF | ENC_IN, c -> sendOcr(c, ""));

        for (JsonElement e : s.bank.list("applyTypes")) {
            String path = Bank.str(e.getAsJsonObject(), "contractUrl");
            String applyType = Bank.str(e.getAsJsonObject(), "applyType");
            s.page(path, c -> terms(c, applyType));
        }
        s.page("/web/apply/input", Applications::input);
        s.page("/web/apply/ui", Applications::uiManager);
        for (String[] ekyc : EKYC) {
            s.page("/web/ekyc/" + ekyc[0], c -> {
                JsonObject record = ekycRecord(c, ekyc[0]);
                String done = c.pageUrl("/web/ekyc/" + ekyc[0]) + "?applyNumber=" + Mul.enc(c.need("applyNumber"))
                        + "&apiSecret=" + Mul.enc(c.need("apiSecret")) + "&done=1";
                if (!"1".equals(c.param("done"))) {
                    return Mul.html("Identity check", "<p>Application " + Mul.esc(c.need("applyNumber")) + " (" + Mul.esc(Bank.str(
                            type(c, Bank.str(record, "applyType")), "applyName")) + ")</p><p>Photograph your identity document"
                            + " and your face.</p><p><a href=\"" + Mul.esc(done) + "\">Check my identity</a></p>");
                }
                record.addProperty(record.has("ocrApplyNumber") ? "identityChecked" : "status", record.has("ocrApplyNumber")
                        ? "1" : "received");
                return Mul.html("Identity checked", "<p><a href=\"" + ekyc[1] + "://ekyc?applyNumber="
                        + Mul.enc(c.need("applyNumber")) + "\">Back to the app</a></p>");
            });
        }
    }

    /** A type offered here, as the list answers it; refused when the bank does not offer it. */
    static JsonObject type(Call c, String applyType) throws Call.Refusal {
        JsonObject type = c.bank.first("applyTypes", "applyType", applyType);
        if (type == null || c.bank.first("applyForms", "applyType", applyType) == null) {
            throw c.refuse(UNKNOWN_TYPE, "This application is not offered.");
        }
        return Call.obj("applyType", applyType, "applyName", type.get("applyName"),
                "contractUrl", c.pageUrl(Bank.str(type, "contractUrl")));
    }

    private static JsonObject form(Call c, String applyType) throws Call.Refusal {
        type(c, applyType);
        return c.bank.first("applyForms", "applyType", applyType);
    }

    /** What the bank holds on the applicant. */
    private static JsonObject applicant(Call c, JsonObject user) {
        JsonObject customer = Odd.customer(c, Bank.str(user, "unityCustNo"));
        JsonObject data = new JsonObject();
        for (String[] f : FIELDS) {
            if (!f[0].isEmpty()) {
                data.addProperty(f[0], Bank.str(user.has(f[0]) ? user : customer, f[0]));
            }
        }
        data.add("mail", user.get("mail"));
        return data;
    }

    /** 066 / 067: keeps the picture and answers the bank's reading of it (the applicant's data on file). */
    private static Object upload(Call c, JsonObject user) throws Call.Refusal {
        String applyType = form(c, c.need("applyType")).get("applyType").getAsString();
        byte[] picture = c.file("confirmationPic");
        if (picture == null || picture.length == 0) {
            throw c.refuse(NO_PICTURE, "Please photograph your identity document.");
        }
        String userId = user == null ? "" : Bank.str(user, "userId");
        String number = c.param("ocrApplyNumber");
        JsonObject temp = number == null || number.isEmpty() ? null : c.bank.first("ocrUploads", "ocrApplyNumber", number);
        if (temp == null) {
            number = String.format("%08d", 50000001 + c.bank.list("ocrUploads").size());
            temp = Call.obj("ocrApplyNumber", number, "apiSecret", Bank.randomText(32), "userId", userId, "applyType", applyType,
                    "confirmationType", c.param("confirmationType"), "ekycFlag", c.param("ekycFlag"));
            c.bank.list("ocrUploads").add(temp);
        } else if (!userId.equals(Bank.str(temp, "userId"))) {
            throw c.refuse(UNKNOWN_UPLOAD, "This application can't be found.");
        }
        boolean front = !"1".equals(c.param("imageSurface"));
        temp.addProperty(front ? "front" : "back", Base64.getEncoder().encodeToString(picture));
        temp.addProperty(front ? "frontMethod" : "backMethod", c.param("getPicMethod"));
        JsonObject read = Call.obj("imageSurface", front ? "0" : "1");
        if (user != null && front) {
            JsonObject data = applicant(c, user);
            read.add("ocrShimei", data.get("kanjiName"));
            read.add("ocrSeinengappiW", data.get("birth"));
            read.add("ocrYubinbango", data.get("postNo"));
            read.add("ocrJuusho", data.get("address"));
        }
        return Call.obj("ocrApplyNumber", number, "apiSecret", temp.get("apiSecret"), "ocrInfoList", read);
    }

    /** 028 / 034: the photographs come with the application. */
    private static Object send(Call c, String userId) throws Call.Refusal {
        JsonObject form = form(c, c.need("applyType"));
        int pictures = (c.file("confirmationPic1") == null ? 0 : 1) + (c.file("confirmationPic2") == null ? 0 : 1);
        if ("1".equals(Bank.str(form, "confirmationFlag"))
                && (pictures == 0 || "0".equals(c.param("confirmationtype")) && pictures < 2)) {
            throw c.refuse(NO_PICTURE, "Please photograph your identity document.");
        }
        return store(c, userId, "received", Call.obj("confirmationtype", c.param("confirmationtype"), "pictures", pictures));
    }

    /** 068 / 069: the pictures (or the eKYC check) of the temporary application ocrApplyNumber. */
    private static Object sendOcr(Call c, String userId) throws Call.Refusal {
        form(c, c.need("applyType"));
        JsonObject temp = c.bank.first("ocrUploads", "ocrApplyNumber", c.need("ocrApplyNumber"));
        if (temp == null || !userId.equals(Bank.str(temp, "userId"))) {
            throw c.refuse(UNKNOWN_UPLOAD, "This application can't be found.");
        }
        String photographType = c.param("photographType");
        if ("0".equals(photographType) && (!temp.has("front") || "0".equals(Bank.str(temp, "confirmationType")) && !temp.has("back"))) {
            throw c.refuse(NO_PICTURE, "Please photograph your identity document.");
        }
        if (!"0".equals(photographType) && !"1".equals(Bank.str(temp, "identityChecked"))) {
            throw c.refuse(NOT_CHECKED, "Please finish the identity check first.");
        }
        return store(c, userId, "received", Call.obj("ocrApplyNumber", temp.get("ocrApplyNumber"),
                "photographType", photographType, "pictures", (temp.has("front") ? 1 : 0) + (temp.has("back") ? 1 : 0)));
    }

    /** Stores the application with a new number; a receipt goes to its notice address (mailResult "1"). */
    private static JsonObject store(Call c, String userId, String status, JsonObject extra) throws Call.Refusal {
        JsonObject type = type(c, c.need("applyType"));
        JsonObject contents = new JsonObject();
        for (int i = 1; i <= 50; i++) {
            String v = c.param("applyContent" + i);
            if (v != null && !v.isEmpty()) {
                contents.addProperty("applyContent" + i, v);
            }
        }
        String number = String.format("%08d", 10000001 + c.bank.list("applications").size());
        String mail = c.param("sendMailAddress") == null ? "" : c.param("sendMailAddress");
        String secret = Bank.randomText(32);
        JsonObject application = Call.obj("applyNumber", number, "userId", userId, "applyType", type.get("applyType"),
                "date", c.bank.now().toLocalDate().toString(), "status", status, "sendMailAddress", mail, "apiSecret", secret,
                "contents", contents);
        if (extra != null) {
            extra.entrySet().forEach(e -> application.add(e.getKey(), e.getValue()));
        }
        c.bank.list("applications").add(application);
        if (!mail.isEmpty()) {
            c.bank.list("mailbox").add(Call.obj("to", mail, "from", Bank.str(c.bank.data.getAsJsonObject("appInfo"),
                    "senderMail"), "subject", "Your application " + number, "body", "We have received your application "
                    + number + " (" + Bank.str(type, "applyName") + ")."));
        }
        JsonObject answer = Call.obj("applyNumber", number, "mailResult", mail.isEmpty() ? "0" : "1");
        if (extra == null) {
            answer.addProperty("apiSecret", secret);
        }
        return answer;
    }

    /** The terms of a type: agreeing leads to the input form, a loss report to the loss module. */
    private static String terms(Call c, String applyType) throws Call.Refusal {
        JsonObject type = type(c, applyType);
        JsonObject form = form(c, applyType);
        if ("1".equals(Bank.str(form, "lostFlag"))) {
            return Mul.html("Terms: " + Bank.str(type, "applyName"), "<p>A lost card or passbook is stopped at once.</p>"
                    + "<p><a href=\"native://lost\">Report it</a></p>" + Mul.PARAMS);
        }
        String input = "native://multiinput?url=" + Mul.enc(c.pageUrl("/web/apply/input")) + "&confirmationflag="
                + Bank.str(form, "confirmationFlag") + "&confirmationtype=" + Bank.str(form, "confirmationType")
                + "&stepflag=1&suball=" + Bank.str(form, "subAll") + "&ocrflag=" + Bank.str(form, "ocrFlag");
        return Mul.html("Terms: " + Bank.str(type, "applyName"), "<p>By applying you agree that the bank uses the"
                + " information you give for this application only.</p><p><a href=\"" + Mul.esc(input) + "\">Agree and continue</a></p>" + Mul.PARAMS);
    }

    /** The input form, filled from the posted jsonData; its answer is the multi:// link. */
    private static String input(Call c) throws Call.Refusal {
        JsonObject form = form(c, c.need("applyType"));
        String posted = c.param("jsonData");
        JsonObject known = posted == null || posted.isEmpty() ? new JsonObject() : JsonParser.parseString(posted).getAsJsonObject();
        // the date the user picks for a field (SBSDK.callbackDateDialog) goes into it; the device's data and the app's parameters are not needed
        StringBuilder page = fields("multi://", known, form, "").append("<script>var SBSDK={callbackDateDialog:function(id,date)"
                + "{var e=document.getElementById(id);if(e)e.value=date;}};function initLoadZipParam(){}</script>").append(Mul.PARAMS);
        if ("1".equals(Bank.str(form, "ocrFlag"))) {
            page.append("<p><a href=\"native://multi_ocr\">Read my identity document</a></p><script>function loadOcrInfo(l)"
                    + "{var f=l[0]||{};if(f.ocrShimei)document.getElementById('kanjiName').value=f.ocrShimei;"
                    + "if(f.ocrJuusho)document.getElementById('address').value=f.ocrJuusho;}</script>");
        }
        return Mul.html(Bank.str(type(c, Bank.str(form, "applyType")), "applyName"), page.toString());
    }

    /** The UI-manager page of a type: login, the applicant's data (transKokyakuInfo), the form answered as native://param. */
    private static String uiManager(Call c) throws Call.Refusal {
        JsonObject form = form(c, c.need("applyType"));
        String applyType = Bank.str(form, "applyType");
        String flag = Bank.str(form, "confirmationFlag");
        String query = "?apply_type=" + applyType + "&apply_name=" + Mul.enc(Bank.str(type(c, applyType), "applyName"));
        StringBuilder page = new StringBuilder("<p><a href=\"native://getGetMethodCommonParam\">Start</a></p><p><a href=\""
                + Mul.esc("native://multi" + query) + "\">Log in and apply</a></p><p><a href=\"" + Mul.esc("native://multi_noauth" + query)
                + "\">Apply without logging in</a></p><p><a href=\"native://multiinput?ocrflag=" + Bank.str(form, "ocrFlag") + "\">Enter</a></p>");
        page.append(fields("native://param", new JsonObject(), form, "<input type=\"hidden\" name=\"confirmationflag\" value=\"" + flag
                + "\"><input type=\"hidden\" name=\"confirmationtype\" value=\"" + Bank.str(form, "confirmationType") + "\">"));
        if ("1".equals(Bank.str(form, "ocrFlag"))) {
            page.append("<p><a href=\"").append(Mul.esc("native://multi_ocr?confirmationtype=" + Bank.str(form, "confirmationType")
                    + "&eKYCflag=" + ("2".equals(flag) ? "1" : "3".equals(flag) ? "2" : "0"))).append("\">Read my identity document</a></p>");
        }
        return Mul.html("Applications", page.append("<p><a href=\"native://lost\">Report a loss</a></p><script>var appbank={ui:{"
                + "notifyAuthCompleted:function(){},loadOcrInfo:function(l){},setGetMethodCommonParam:function(){},"
                + "transKokyakuInfo:function(j){for(var k in j){var e=document.getElementById(k);if(e)e.value=j[k];}}}};</script>").toString());
    }

    /** The form of the items (applyContent1..50), the notice address and the mail code flag, answered to action. */
    private static StringBuilder fields(String action, JsonObject known, JsonObject form, String hidden) {
        StringBuilder page = new StringBuilder("<form method=\"get\" action=\"").append(action).append("\">").append(hidden);
        for (int i = 1; i <= 50; i++) {
            if (i <= FIELDS.length) {
                String[] f = FIELDS[i - 1];
                page.append("<p><label>").append(f[1]).append(" <input id=\"").append(f[0]).append("\" name=\"applyContent").append(i)
                        .append("\" value=\"").append(Mul.esc(f[0].isEmpty() ? "" : Bank.str(known, f[0]))).append("\" required></label></p>");
            } else {
                page.append("<input type=\"hidden\" name=\"applyContent").append(i).append("\" value=\"\">");
            }
        }
        return page.append("<p><label>Mail for notices <input id=\"mail\" name=\"sendMailAddress\" value=\"")
                .append(Mul.esc(Bank.str(known, "mail"))).append("\"></label></p><input type=\"hidden\" name=\"sendMailAuth\" value=\"")
                .append(Bank.str(form, "sendMailAuth")).append("\"><p><button>Next</button></p></form>");
    }

    /** The application (or temporary OCR application) an eKYC page is opened for. */
    private static JsonObject ekycRecord(Call c, String page) throws Call.Refusal {
        String number = c.need("applyNumber");
        JsonObject record = page.startsWith("ocr") ? c.bank.first("ocrUploads", "ocrApplyNumber", number)
                : c.bank.first("applications", "applyNumber", number);
        if (record == null || !c.need("apiSecret").equals(Bank.str(record, "apiSecret"))) {
            throw c.status(404);
        }
        return record;
    }
}
