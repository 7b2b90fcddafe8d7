/*
 * Stand-in for the broker's profile api of the brokerage agreements (part of the stand-in server,
 * see BackendServer): the accounts settings' pages, one an agreement of the client (data.json:
 * agreements) with its name, number, total in roubles (its positions' values, PortfolioCalls) and
 * opening date, the one asked for (else the first) current, and that page's screen; each page's
 * screen (profile/api/public/v1/screens/{brokerage|iia}) tells the agreement's number, opening
 * date and tariff (data.json: tariffs) and links to its trading venues; the venues' screen
 * (screens/agreementDetails, details=marketplaces) lists the agreement's accounts, each with its
 * market and currencies. An agreement the client lacks, or other details, answer 404.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONObject;

public final class AgreementCalls implements BackendServer.Area {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy").withZone(ZoneOffset.UTC);

    @Override
    public void register(BackendServer server) {
        server.route("GET", ".*/profile/api/public/v1/screens/initial", call -> initial(server.state, call.query.get("accountNumber")));
        server.route("GET", ".*/profile/api/public/v1/screens/agreementDetails", call -> details(server.state,
                call.query.get("number"), call.query.get("details")));
        server.route("GET", ".*/profile/api/public/v1/screens/(brokerage|iia)", call -> {
            JSONObject agreement = agreement(server.state, call.query.get("accountNumber"));
            return agreement == null ? missing(call.query.get("accountNumber")) : BackendServer.Answer.json(screen(server.state, agreement));
        });
    }

    /** The pages (the asked agreement, else the first, current) and the current page's screen. */
    static BackendServer.Answer initial(State state, String current) throws org.json.JSONException {
        JSONArray pages = new JSONArray();
        JSONObject shown = null;
        synchronized (state) {
            JSONArray agreements = state.list("agreements");
            JSONArray totals = PortfolioCalls.accountsWithValues(state);
            boolean known = agreement(state, current) != null;
            for (int i = 0; i < agreements.length(); i++) {
                JSONObject agreement = agreements.getJSONObject(i);
                boolean isCurrent = known ? agreement.getString("number").equals(current) : i == 0;
                BigDecimal total = (BigDecimal) totals.getJSONObject(i).getJSONArray("totalValue").getJSONObject(0).get("value");
                String opened = "Открыт " + DATE.format(Instant.ofEpochSecond(agreement.getLong("opened")));
                pages.put(new JSONObject().put("type", type(agreement)).put("name", agreement.getString("name"))
                        .put("agreementDisplayedName", agreement.getString("name")).put("current", isCurrent)
                        .put("agreementNumber", agreement.getString("number"))
                        .put("figures", total.setScale(2, RoundingMode.HALF_UP).toPlainString() + " ₽")
                        .put("status", new JSONObject().put("name", "Действует").put("style", "success").put("description", opened))
                        .put("editableName", true));
                if (isCurrent) {
                    shown = agreement;
                }
            }
            JSONObject screen = shown == null ? new JSONObject().put("screenData", new JSONObject().put("type", "profile.agreement"))
                    .put("sections", new JSONArray()) : screen(state, shown);
            return BackendServer.Answer.json(new JSONObject().put("pages", pages).put("errorTexts", new JSONArray()).put("initialScreen", screen));
        }
    }

    /** An agreement's page: its number, opening date and tariff, and the link to its trading venues. */
    static JSONObject screen(State state, JSONObject agreement) throws org.json.JSONException {
        String number = agreement.getString("number");
        String tariff = agreement.optString("tariff");
        JSONArray tariffs = state.list("tariffs");
        for (int i = 0; i < tariffs.length(); i++) {
            if (tariffs.getJSONObject(i).getString("code").equals(tariff)) {
                tariff = tariffs.getJSONObject(i).getString("name");
            }
        }
        StringBuilder markets = new StringBuilder();
        JSONArray accounts = agreement.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            markets.append(i == 0 ? "" : ", ").append(market(accounts.getJSONObject(i).getString("market")));
        }
        String link = "brokerapp://agreement/agreementDetails?type=" + type(agreement).toLowerCase() + "&details=marketplaces&number=" + number;
        JSONArray fields = new JSONArray()
                .put(field("Номер договора", number, "ds_ic_36_case", null))
                .put(field("Дата открытия", DATE.format(Instant.ofEpochSecond(agreement.getLong("opened"))), "ds_ic_36_calendar", null))
                .put(field("Тариф", tariff, "ds_ic_36_calculator", null))
                .put(field("Торговые площадки", markets.toString(), "ds_ic_36_banknote", link));
        return new JSONObject().put("screenData", new JSONObject().put("type", "profile.agreement").put("data", new JSONObject()))
                .put("sections", new JSONArray().put(section(1, fields)));
    }

    /** The agreement's trading venues: one row an account, with its market and currencies. */
    static BackendServer.Answer details(State state, String number, String details) throws org.json.JSONException {
        JSONObject agreement = agreement(state, number);
        if (agreement == null || !"marketplaces".equals(details)) {
            return missing(number + " " + details);
        }
        JSONArray fields = new JSONArray();
        JSONArray accounts = agreement.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            JSONArray currencies = account.getJSONArray("currencies");
            fields.put(field(market(account.getString("market")), "Счёт " + account.getString("id") + " · " + currencies.join(", ").replace("\"", ""),
                    "ds_ic_36_banknote", null));
        }
        return BackendServer.Answer.json(new JSONObject().put("screenData", new JSONObject().put("type", "profile.agreementDetails")
                .put("data", new JSONObject().put("toolbarTitle", "Торговые площадки"))).put("sections", new JSONArray().put(section(1, fields))));
    }

    private static JSONObject agreement(State state, String number) throws org.json.JSONException {
        JSONArray agreements = state.list("agreements");
        for (int i = 0; i < agreements.length(); i++) {
            if (agreements.getJSONObject(i).getString("number").equals(number)) {
                return agreements.getJSONObject(i);
            }
        }
        return null;
    }

    /** The page type of an agreement: an IIS is IIA. */
    private static String type(JSONObject agreement) throws org.json.JSONException {
        return "IIS".equals(agreement.getString("type")) ? "IIA" : "BROKERAGE";
    }

    private static String market(String code) {
        switch (code) {
            case "FOND": return "Фондовый рынок";
            case "FX": return "Валютный рынок";
            case "FORTS": return "Срочный рынок";
            default: return code;
        }
    }

    private static JSONObject section(int id, JSONArray fields) throws org.json.JSONException {
        return new JSONObject().put("id", id).put("type", "agreement.simpleSection")
                .put("container", new JSONObject().put("type", "plain")).put("content", new JSONObject().put("simpleFields", fields));
    }

    private static JSONObject field(String title, String subtitle, String icon, String link) throws org.json.JSONException {
        return new JSONObject().put("title", title).put("subtitle", subtitle).put("image", new JSONObject().put("value", icon))
                .put("link", link == null ? JSONObject.NULL : link).put("isChevronVisible", link != null);
    }

    private static BackendServer.Answer missing(String what) throws org.json.JSONException {
        return BackendServer.Answer.json(404, new JSONObject().put("error", "no agreement " + what));
    }
}
