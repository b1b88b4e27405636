/*
 * Stand-in bank API server: the endpoints and pages of shinkinmul, multi-application. The types offered
 * are the bank's applyTypes that have an entry in mulApplyTypes (whether the notice address is confirmed,
 * whether and which identity document is photographed). A user may have one application of a type in
 * process at a time. A sent application is stored in "applications" with a new number; when it names a
 * notice address, a receipt mail goes to the bank's "mailbox" (mailResult "1", else "0"). The
 * due-diligence registration reaches /addMultiApplyInfoOfMulPkg under Odd's apply type and goes to Odd.
 * Pages: the terms of a type (links native://multiinput, native://lost), the input form (posted
 * jsonData, the app's encoding of the default info; answers multi://?applyContent1..50&url=), the send
 * page (native://multi_achive?url=, native://end) and the finished page (native://end).
 */
package bankserver;

import static bankserver.BankServer.CSRF;
import static bankserver.BankServer.ENC_IN;
import static bankserver.BankServer.ENC_OUT;
import static bankserver.BankServer.TOKEN;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class Mul implements Area {

    /** Refusal codes: unknown type; an application of the type in process; a photograph missing. */
    static final int UNKNOWN_TYPE = 20101, IN_PROCESS = 20102, NO_PICTURE = 20103;

    /** What the input form asks, as applyContent1..7 (the rest of the 50 are sent empty). */
    static final String[][] FIELDS = {{"kanjiName", "Name"}, {"customerKanaName", "Name (kana)"},
            {"birth", "Date of birth"}, {"telNumber", "Phone number"}, {"postNo", "Postcode"}, {"address", "Address"},
            {"", "Details of your application"}};

    @Override
    public void register(BankServer s) {
        // AS01_01_01: the types offered.
        s.post("/getApplyListOfMulPkg", CSRF, c -> {
            JsonArray list = new JsonArray();
            for (var e : c.bank.list("mulApplyTypes")) {
                list.add(type(c, Bank.str(e.getAsJsonObject(), "applyType")));
            }
            return Call.obj("applyType", list);
        });
        // AS01_01_02: whether the user may apply for this type now.
        s.post("/checkApplyInfoOfMulPkg", CSRF | TOKEN | ENC_IN, c -> {
            String type = c.need("applyType");
            // Odd's type, and a loss report type whose terms the app hands to the module (its form's lostFlag), pass.
            JsonObject form = c.bank.first("applyForms", "applyType", type);
            if (!type.equals(Odd.setting(c, "applyType")) && (form == null || !"1".equals(Bank.str(form, "lostFlag")))) {
                type(c, type);
                if (!c.bank.where("applications", "userId", c.userId(), "applyType", type, "status", "received").isEmpty()) {
                    throw c.refuse(IN_PROCESS, "An application of this type is already being processed.");
                }
            }
            return null;
        });
        // AS01_01_03: what the bank holds for the form (the page gets it as posted jsonData).
        s.post("/getApplyDefaultInfoOfMulPkg", CSRF | TOKEN | ENC_IN | ENC_OUT, c -> {
            JsonObject type = type(c, c.need("applyType"));
            JsonObject user = c.user();
            JsonObject customer = Odd.customer(c, Bank.str(user, "unityCustNo"));
            JsonObject data = Call.obj("applyType", type.get("applyType"), "applyName", type.get("applyName"));
            for (String[] f : FIELDS) {
                if (!f[0].isEmpty()) {
                    data.addProperty(f[0], Bank.str(user.has(f[0]) ? user : customer, f[0]));
                }
            }
            return data;
        });
        // AS01_01_05: the application is stored and numbered (Odd's type: the due-diligence registration).
        s.post("/addMultiApplyInfoOfMulPkg", CSRF | TOKEN | ENC_IN, c -> {
            String typeCode = c.need("applyType");
            if (typeCode.equals(Odd.setting(c, "applyType"))) {
                return Odd.register(c);
            }
            JsonObject type = type(c, typeCode);
            if ("1".equals(Bank.str(type, "confirmationFlag")) && (c.file("confirmationPic1") == null
                    || "0".equals(c.param("confirmationtype")) && c.file("confirmationPic2") == null)) {
                throw c.refuse(NO_PICTURE, "Please photograph your identity document.");
            }
            JsonObject contents = new JsonObject();
            for (int i = 1; i <= 50; i++) {
                String v = c.param("applyContent" + i);
                if (v != null && !v.isEmpty()) {
                    contents.addProperty("applyContent" + i, v);
                }
            }
            String number = String.format("%08d", 10000001 + c.bank.list("applications").size());
            String mail = c.param("sendMailAddress") == null ? "" : c.param("sendMailAddress");
            c.bank.list("applications").add(Call.obj("applyNumber", number, "userId", c.userId(), "applyType", typeCode,
                    "date", c.bank.now().toLocalDate().toString(), "status", "received", "sendMailAddress", mail,
                    "confirmationtype", c.param("confirmationtype"), "contents", contents,
                    "pictures", (c.file("confirmationPic1") == null ? 0 : 1) + (c.file("confirmationPic2") == null ? 0 : 1)));
            if (!mail.isEmpty()) {
                c.bank.list("mailbox").add(Call.obj("to", mail, "from", Bank.str(c.bank.data.getAsJsonObject("appInfo"),
                        "senderMail"), "subject", "Your application " + number, "body", "We have received your application "
                        + number + " (" + Bank.str(type, "applyName") + ")."));
            }
            return Call.obj("applyNumber", number, "mailResult", mail.isEmpty() ? "0" : "1");
        });

        s.page("/web/mul/terms", c -> {
            JsonObject type = type(c, c.need("applyType"));
            String input = "native://multiinput?url=" + enc(c.pageUrl("/web/mul/input")) + "&confirmationflag="
                    + Bank.str(type, "confirmationFlag") + "&confirmationtype=" + Bank.str(type, "confirmationType");
            return html("Terms: " + Bank.str(type, "applyName"), "<p>By applying you agree that the bank uses the"
                    + " information you give for this application only.</p><p><a href=\"" + esc(input) + "\">Agree and"
                    + " continue</a></p><p>Lost your card or passbook? <a href=\"native://lost\">Report it first</a>.</p>" + PARAMS);
        });
        s.page("/web/mul/input", c -> {
            JsonObject known = posted(c.param("jsonData"));
            StringBuilder form = new StringBuilder("<form method=\"get\" action=\"multi://\">");
            for (int i = 1; i <= 50; i++) {
                if (i <= FIELDS.length) {
                    String[] f = FIELDS[i - 1];
                    form.append("<p><label>").append(f[1]).append(" <input name=\"applyContent").append(i)
                            .append("\" value=\"").append(esc(f[0].isEmpty() ? "" : Bank.str(known, f[0])))
                            .append("\" required></label></p>");
                } else {
                    form.append("<input type=\"hidden\" name=\"applyContent").append(i).append("\" value=\"\">");
                }
            }
            form.append("<input type=\"hidden\" name=\"url\" value=\"").append(esc(c.pageUrl("/web/mul/send")))
                    .append("\"><p><button>Next</button></p></form>").append(PARAMS);
            return html(Bank.str(known, "applyName"), form.toString());
        });
        s.page("/web/mul/send", c -> html("Send your application", "<p id=\"name\"></p>"
                + "<script>function setApplyName(n){document.getElementById('name').textContent=n;}</script>"
                + "<p><a href=\"native://multi_achive?url=" + esc(enc(c.pageUrl("/web/mul/finished"))) + "\">Send</a></p>"
                + "<p><a href=\"native://end\">Stop</a></p>"));
        s.page("/web/mul/finished", c -> html("Application sent", "<p id=\"text\"></p><script>function setExplanation(m,n,a)"
                + "{document.getElementById('text').textContent='Your application number is '+n+'.'+(m=='1'?' A receipt"
                + " was mailed to '+a+'.':'');}</script><p><a href=\"native://end\">Close</a></p>"));
    }

    /** A type offered here, as the list answers it; refused when the bank does not offer it. */
    static JsonObject type(Call c, String applyType) throws Call.Refusal {
        JsonObject mul = c.bank.first("mulApplyTypes", "applyType", applyType);
        JsonObject type = c.bank.first("applyTypes", "applyType", applyType);
        if (mul == null || type == null) {
            throw c.refuse(UNKNOWN_TYPE, "This application is not offered.");
        }
        JsonObject t = mul.deepCopy();
        t.add("applyName", type.get("applyName"));
        t.addProperty("contractUrl", c.pageUrl("/web/mul/terms") + "?applyType=" + applyType);
        return t;
    }

    /** The JSON the app posted to a page as jsonData: Base64, reversed, its last 10 characters moved to the front. */
    static JsonObject posted(String jsonData) {
        if (jsonData == null || jsonData.length() < 10) {
            return new JsonObject();
        }
        String turned = jsonData.substring(10) + jsonData.substring(0, 10);
        String json = new String(Base64.getDecoder().decode(new StringBuilder(turned).reverse().toString()),
                StandardCharsets.UTF_8);
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /** The function the app calls with its parameters on a terms or input page, which these pages need none of. */
    static final String PARAMS = "<script>function initLoadParam(){}</script>";

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
