/*
 * Stand-in bank API server: the endpoints and pages of shinkinodd, customer due diligence. The bank keeps
 * each customer's due-diligence information in "oddCustomers" (by unityCustNo) with the date it was last
 * confirmed; the customer must confirm it again when it never was, or odd.intervalMonths have passed.
 * The registration (AS01_01_05 under odd.applyType, handed on by Mul) records the confirmed items in
 * "oddRegistrations", updates the customer's information and its date, and answers how the app goes on:
 * a visit is needed when a PEPs flag is "1"; an address change is needed when the postcode or address
 * changed (the change-of-address type odd.addressApplyType, offered by Mul; when the bank uses the UI
 * manager, its contract URL is Applications' UI-manager page of that type). Pages: the terms (links
 * native://ongoing?url=, native://end) and the input form (posted jsonData; answers
 * native://param?applyContent1..100&changeItemNumber&needOperation).
 */
package bankserver;

import static bankserver.BankServer.CSRF;
import static bankserver.BankServer.ENC_IN;
import static bankserver.BankServer.ENC_OUT;
import static bankserver.BankServer.TOKEN;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

final class Odd implements Area {

    /** Refusal code: the postcode, address or mobile phone is left empty. */
    static final int MISSING_ITEM = 20201;

    /** The items the form asks, as applyContent1..10 (the rest of the 100 are sent empty). */
    private static final String[][] FIELDS = {{"postNo", "Postcode"}, {"address", "Address"}, {"phoneNo", "Mobile phone"},
            {"telphoneNo", "Phone"}, {"ocptnName", "Occupation"}, {"workUnitName", "Employer"}, {"nationality", "Nationality"},
            {"foreignPepsSuitFlg", "Foreign PEP (1: yes)"}, {"domesticPepsSuitFlg", "Domestic PEP (1: yes)"},
            {"inationOrganPepsSuitFlg", "International organisation PEP (1: yes)"}};
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy/MM/dd");

    @Override
    public void register(BankServer s) {
        // OS01_01_01: whether the customer must confirm the information now.
        s.post("/getConfirmCustomerOfOddPkg", CSRF | TOKEN | ENC_IN | ENC_OUT, c -> {
            String unityCustNo = Bank.str(c.user(), "unityCustNo");
            String confirmed = Bank.str(customer(c, unityCustNo), "confirmedDate");
            boolean due = confirmed.isEmpty() || !LocalDate.parse(confirmed, DATE)
                    .plusMonths(Long.parseLong(setting(c, "intervalMonths"))).isAfter(c.bank.now().toLocalDate());
            return Call.obj("customerConfirmFlag", due ? "1" : "0", "contractUrl", c.pageUrl("/web/odd/terms"),
                    "applyType", setting(c, "applyType"), "unityCustNo", unityCustNo);
        });
        // OS01_01_02: the information the bank holds, and the texts the app shows with the result.
        s.post("/getCustomerInfoOfOddPkg", CSRF | TOKEN | ENC_IN | ENC_OUT, c -> {
            JsonObject user = c.user();
            JsonObject data = ownCustomer(c, user).deepCopy();
            data.remove("confirmedDate");
            data.add("kanjiName", user.get("kanjiName"));
            data.add("kanaName", user.get("customerKanaName"));
            data.add("birthDate", user.get("birth"));
            for (String name : new String[]{"addressChangeEnforcement", "tradeUnnecessaryMessage", "tradeRequirementsMessage",
                    "addressChangeMessage"}) {
                data.addProperty(name, setting(c, name));
            }
            return data;
        });

        s.page("/web/odd/terms", c -> Mul.html("Please confirm your customer information", "<p>The bank asks its customers"
                + " to confirm their information from time to time.</p><p><a href=\"native://ongoing?url="
                + Mul.esc(Mul.enc(c.pageUrl("/web/odd/input"))) + "\">Confirm now</a></p><p><a href=\"native://end\">Later</a></p>" + Mul.PARAMS));
        s.page("/web/odd/input", c -> {
            JsonObject known = Mul.posted(c.param("jsonData"));
            StringBuilder form = new StringBuilder("<p>").append(Mul.esc(Bank.str(known, "kanjiName")))
                    .append("</p><form method=\"get\" action=\"native://param\">");
            for (int i = 1; i <= 100; i++) {
                if (i <= FIELDS.length) {
                    form.append("<p><label>").append(FIELDS[i - 1][1]).append(" <input name=\"applyContent").append(i)
                            .append("\" value=\"").append(Mul.esc(Bank.str(known, FIELDS[i - 1][0]))).append("\"></label></p>");
                } else {
                    form.append("<input type=\"hidden\" name=\"applyContent").append(i).append("\" value=\"\">");
                }
            }
            form.append("<input type=\"hidden\" name=\"changeItemNumber\" value=\"\"><input type=\"hidden\" name=\"needOperation\""
                    + " value=\"0\"><p><button>Register</button></p></form><p><a href=\"native://end\">Stop</a></p>").append(Mul.PARAMS);
            return Mul.html("Your customer information", form.toString());
        });
    }

    /** AS01_01_05 under the due-diligence type: records the confirmed information and answers how to go on. */
    static JsonObject register(Call c) throws Call.Refusal {
        JsonObject customer = ownCustomer(c, c.user());
        JsonObject items = new JsonObject();
        boolean addressChanged = false;
        for (int i = 0; i < 3; i++) {
            String value = c.param("applyContent" + (i + 1));
            if (value == null || value.isEmpty()) {
                throw c.refuse(MISSING_ITEM, "Please enter your postcode, address and mobile phone number.");
            }
        }
        for (int i = 0; i < FIELDS.length; i++) {
            String value = c.param("applyContent" + (i + 1));
            if (value != null) {
                addressChanged |= i < 2 && !value.equals(Bank.str(customer, FIELDS[i][0]));
                items.addProperty(FIELDS[i][0], value);
                customer.addProperty(FIELDS[i][0], value);
            }
        }
        boolean visit = "1".equals(Bank.str(customer, "foreignPepsSuitFlg")) || "1".equals(Bank.str(customer, "domesticPepsSuitFlg"))
                || "1".equals(Bank.str(customer, "inationOrganPepsSuitFlg"));
        String today = c.bank.now().toLocalDate().format(DATE);
        customer.addProperty("confirmedDate", today);
        c.bank.list("oddRegistrations").add(Call.obj("unityCustNo", Bank.str(customer, "unityCustNo"), "date", today,
                "jinkakuCd", c.param("jinkakuCd"), "changeItemNumber", c.param("changeItemNumber"),
                "needOperation", c.param("needOperation"), "items", items));
        JsonObject address = Mul.type(c, setting(c, "addressApplyType"));
        return Call.obj("visitNecessity", visit ? "1" : "0", "addressNecessity", addressChanged ? "1" : "0",
                "addressApplyType", address.get("applyType"), "addressApplyName", address.get("applyName"),
                "addressContractURL", "0".equals(setting(c, "uimanagerAvailability")) ? address.get("contractUrl")
                        : c.pageUrl("/web/apply/ui") + "?applyType=" + Bank.str(address, "applyType"),
                "addressSendMailFlag", address.get("mailAddressSendFlag"),
                "uimanagerAvailability", setting(c, "uimanagerAvailability"),
                "multiPkgAvailability", setting(c, "multiPkgAvailability"));
    }

    /** The customer's due-diligence record (a new, never confirmed one when the bank has none). */
    static JsonObject customer(Call c, String unityCustNo) {
        JsonObject customer = c.bank.first("oddCustomers", "unityCustNo", unityCustNo);
        if (customer == null) {
            customer = Call.obj("unityCustNo", unityCustNo, "confirmedDate", "");
            c.bank.list("oddCustomers").add(customer);
        }
        return customer;
    }

    /** The record named by the unityCustNo parameter, which must be the user's own. */
    private static JsonObject ownCustomer(Call c, JsonObject user) throws Call.Refusal {
        if (!c.need("unityCustNo").equals(Bank.str(user, "unityCustNo"))) {
            throw c.refuse(Call.BAD_PARAMETER, "This customer number is not yours.");
        }
        return customer(c, Bank.str(user, "unityCustNo"));
    }

    static String setting(Call c, String name) {
        return Bank.str(c.bank.data.getAsJsonObject("odd"), name);
    }
}
