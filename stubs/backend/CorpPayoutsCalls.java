/*
 * Stand-in for the broker's calendar of payouts and corporate events (part of the stand-in server,
 * see BackendServer): the coming year's payouts of the client's holdings (data.json: holdings), from
 * their instruments' coupons (the terms that InstrumentCalls works the coupons out from) and
 * dividends (an instrument's dividends: date and perShare), each for the quantity held: a payout's
 * sum is the payment a share or bond × the count on the account.
 *
 * POST .../corporate-actions/v1/paymentsAndEvents  the calendar: the agreements as the account
 *      filter (the one the app sent selected), the payouts of that agreement (of all without the
 *      filter) grouped by pay date, or an info banner when there are none.
 * POST .../corporate-actions/v1/distributionCard   one payout's card by its reference (agreement,
 *      instrument and pay date): the security and the payout's fields.
 */
package backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONArray;
import org.json.JSONObject;

public final class CorpPayoutsCalls implements BackendServer.Area {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");

    @Override
    public void register(BackendServer server) {
        State state = server.state;
        server.route("POST", ".*/corporate-actions/v1/paymentsAndEvents", call -> BackendServer.Answer.json(calendar(server, call.json())));
        server.route("POST", ".*/corporate-actions/v1/distributionCard", call -> card(state, call.json()));
    }

    /** A text as the app's parametrized components read it. */
    private static JSONObject text(String value) throws org.json.JSONException {
        return new JSONObject().put("values", value);
    }

    private static String money(BigDecimal amount) {
        java.text.DecimalFormatSymbols symbols = new java.text.DecimalFormatSymbols();
        symbols.setGroupingSeparator(' ');
        symbols.setDecimalSeparator(',');
        return "+" + new java.text.DecimalFormat("#,##0.00", symbols).format(amount) + " ₽";
    }

    /** The agreement number of an account id ("4100001-MS" is of 4100001). */
    private static String agreement(State state, String account) throws org.json.JSONException {
        JSONArray agreements = state.list("agreements");
        for (int i = 0; i < agreements.length(); i++) {
            JSONArray accounts = agreements.getJSONObject(i).getJSONArray("accounts");
            for (int j = 0; j < accounts.length(); j++) {
                if (accounts.getJSONObject(j).getString("id").equals(account)) {
                    return agreements.getJSONObject(i).getString("number");
                }
            }
        }
        return null;
    }

    /** A payout of a holding: its agreement, instrument, type, pay date and the sum for the count held. */
    private static final class Payout {
        String agreement;
        JSONObject instrument;
        JSONObject holding;
        String type;
        LocalDate date;
        BigDecimal perShare;

        String reference() throws org.json.JSONException {
            return agreement + "/" + instrument.getString("key") + "/" + date;
        }

        BigDecimal sum() throws org.json.JSONException {
            return perShare.multiply(new BigDecimal(holding.getString("count")));
        }
    }

    /** The coming year's payouts of the holdings of this agreement (of every agreement for null), by date. */
    private static List<Payout> payouts(State state, String agreement) throws org.json.JSONException {
        List<Payout> out = new ArrayList<>();
        LocalDate today = LocalDate.now();
        JSONArray holdings = state.list("holdings");
        for (int i = 0; i < holdings.length(); i++) {
            JSONObject holding = holdings.getJSONObject(i);
            String of = agreement(state, holding.getString("account"));
            if (agreement != null && !agreement.equals(of)) {
                continue;
            }
            JSONObject instrument = PortfolioCalls.instrument(state, holding.getString("key"));
            List<Object[]> payments = new ArrayList<>();
            JSONArray coupons = InstrumentCalls.coupons(instrument);
            for (int j = 0; j < coupons.length(); j++) {
                payments.add(new Object[]{"Купон", coupons.getJSONObject(j).getString("payDate"), coupons.getJSONObject(j).getString("payPerBond")});
            }
            JSONArray dividends = instrument.optJSONArray("dividends");
            for (int j = 0; dividends != null && j < dividends.length(); j++) {
                payments.add(new Object[]{"Дивиденды", dividends.getJSONObject(j).getString("date"), dividends.getJSONObject(j).getString("perShare")});
            }
            for (Object[] payment : payments) {
                LocalDate date = LocalDate.parse((String) payment[1]);
                if (date.isBefore(today) || date.isAfter(today.plusYears(1))) {
                    continue;
                }
                Payout payout = new Payout();
                payout.agreement = of;
                payout.instrument = instrument;
                payout.holding = holding;
                payout.type = (String) payment[0];
                payout.date = date;
                payout.perShare = new BigDecimal((String) payment[2]);
                out.add(payout);
            }
        }
        out.sort((a, b) -> a.date.compareTo(b.date));
        return out;
    }

    private static JSONObject calendar(BackendServer server, JSONObject request) throws org.json.JSONException {
        State state = server.state;
        synchronized (state) {
            // The account filter that the app sent: its content is the agreement's number.
            String agreement = null;
            JSONArray filters = request.optJSONArray("filtersList");
            for (int i = 0; filters != null && i < filters.length(); i++) {
                JSONObject filter = filters.getJSONObject(i);
                JSONArray values = filter.getJSONObject("filtersContent").getJSONArray("values");
                if (filter.getString("filterId").equals("filter.account") && values.length() > 0) {
                    agreement = values.getJSONObject(0).getString("content");
                }
            }
            JSONArray accountValues = new JSONArray();
            String selected = "Все счета";
            JSONArray agreements = state.list("agreements");
            for (int i = 0; i < agreements.length(); i++) {
                JSONObject item = agreements.getJSONObject(i);
                String front = item.getString("name") + " " + item.getString("number");
                accountValues.put(new JSONObject().put("content", item.getString("number")).put("frontValue", front));
                if (item.getString("number").equals(agreement)) {
                    selected = front;
                }
            }
            JSONObject accountFilter = new JSONObject().put("filterId", "filter.account").put("value", selected)
                    .put("selected", agreement != null)
                    .put("filtersContent", new JSONObject().put("title", "Счёт").put("values", accountValues));

            Map<LocalDate, JSONArray> byDate = new TreeMap<>();
            for (Payout payout : payouts(state, agreement)) {
                byDate.computeIfAbsent(payout.date, d -> new JSONArray()).put(new JSONObject()
                        .put("corporateActionType", payout.type)
                        .put("couponId", payout.date.toString())
                        .put("logoUrlSmall", "logo/" + payout.instrument.getString("key") + ".png")
                        .put("paymentField", text(money(payout.sum())))
                        .put("reference", payout.reference())
                        .put("securityName", payout.instrument.getString("name"))
                        .put("isin", payout.instrument.getString("isin"))
                        .put("totalSecuritiesQuantity", text(payout.holding.getString("count") + " шт.")));
            }
            JSONArray events = new JSONArray();
            for (Map.Entry<LocalDate, JSONArray> entry : byDate.entrySet()) {
                events.put(new JSONObject().put("date", entry.getKey().format(DATE)).put("melteNorCards", entry.getValue()));
            }
            server.log("payouts calendar " + (agreement == null ? "all" : agreement) + ": " + events.length() + " dates");
            JSONObject answer = new JSONObject()
                    .put("banners", new JSONArray())
                    .put("filtersList", new JSONObject().put("filters", new JSONArray().put(accountFilter)))
                    .put("page", new JSONObject().put("page", 1).put("totalPages", 1))
                    .put("title", new JSONObject().put("title", "Выплаты и события"));
            if (events.length() > 0) {
                answer.put("eventsSection", new JSONObject().put("title", "Ближайшие выплаты").put("events", events));
            } else {
                answer.put("infoBanner", new JSONObject().put("header", "Выплат нет").put("desc", "В ближайший год по вашим бумагам выплат нет"));
            }
            return answer;
        }
    }

    private static JSONObject field(String name, String value) throws org.json.JSONException {
        return new JSONObject().put("type", "field").put("nameValue", new JSONObject().put("name", text(name)).put("value", text(value)));
    }

    private static BackendServer.Answer card(State state, JSONObject request) throws org.json.JSONException {
        synchronized (state) {
            for (Payout payout : payouts(state, request.optString("agreement", null))) {
                if (!payout.reference().equals(request.optString("reference"))) {
                    continue;
                }
                JSONArray fields = new JSONArray()
                        .put(field("Дата выплаты", payout.date.format(DATE)))
                        .put(field("Выплата на бумагу", money(payout.perShare).substring(1)))
                        .put(field("Количество", payout.holding.getString("count") + " шт."))
                        .put(field("Сумма", money(payout.sum())))
                        .put(field("Счёт", payout.agreement));
                return BackendServer.Answer.json(new JSONObject()
                        .put("id", payout.reference())
                        .put("title", payout.type)
                        .put("security", new JSONObject()
                                .put("securityName", payout.instrument.getString("name"))
                                .put("logoUrlSmall", "logo/" + payout.instrument.getString("key") + ".png")
                                .put("ticker", payout.instrument.getString("key"))
                                .put("isin", payout.instrument.getString("isin")))
                        .put("sections", new JSONArray().put(new JSONObject()
                                .put("title", new JSONObject().put("title", "Выплата"))
                                .put("fields", fields))));
            }
            return BackendServer.Answer.json(404, new JSONObject().put("message", "no payout " + request.optString("reference")));
        }
    }
}
