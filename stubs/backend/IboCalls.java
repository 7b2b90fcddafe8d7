/*
 * Stand-in for the broker's bond placement service (part of the stand-in server, see BackendServer):
 * the bonds at initial placement of the data file (data.json: ibo.bonds, each with its issuer's logo
 * (logoUrl, a logo that InstrumentCalls serves), issuer, name,
 * series, circulation period, registration end and placement start, yield and coupon ranges, coupon
 * period and type, price in percent of its face value, face value and currency, commission in
 * percent, minimum quantity and amount, whether an unqualified investor may buy it, and texts) and
 * the client's orders (ibo.orders, kept as the app sends them). Answers are wrapped in "resp", the
 * data in its "body", a refusal in its "error", as the app's api client reads them.
 *
 * POST .../v1.0/api/dcm/bonds_ibo/bonds         the bonds whose registration is still open (dates, here
 *      and in a bond's terms, as the screens show them: the app shows them as sent).
 * POST .../v1.0/api/dcm/bonds_ibo/bond          one bond by its id with its terms; an error for an
 *      id the data file lacks.
 * GraphQL commissionAltInitialBonds             the commission of an order of that many bonds at the
 *      price asked (the bond's percent, or that of the tender offer for it, IpoCalls) and the total
 *      with it.
 * POST .../v1.0/api/dcm/bonds_ibo/create_order  keeps a signed order of the bonds for the agreement
 *      and reserves its total (the bonds at their price and the commission) from the money of the
 *      agreement's stock market account in the bond's currency; refused, with the reason, while
 *      the registration is closed or above that money.
 * POST .../v1.0/api/dcm/bonds_ibo/get_history_details  one of the client's orders by its id: its bond,
 *      account, bonds, commission and total, dates and status (IN_PROGRESS, or CANCELLED), and
 *      whether it may still be cancelled (in progress while the registration is open); an error
 *      for an id the client has no order under.
 * POST .../v1.0/api/dcm/bonds_ibo/order_cancellation  marks a signed order of the agreement
 *      cancelled with the time, gives its reserved total back to the money it was taken from and
 *      answers the order as get_history_details does; refused, with the reason, for an order that
 *      may no longer be cancelled.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.OffsetDateTime;
import org.json.JSONArray;
import org.json.JSONObject;

public final class IboCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        State state = server.state;
        server.route("POST", ".*/v1\\.0/api/dcm/bonds_ibo/bonds", call -> body(bonds(state)));
        server.route("POST", ".*/v1\\.0/api/dcm/bonds_ibo/bond", call -> details(state, call.json().getString("id")));
        server.operation("commissionAltInitialBonds", (variables, call) -> commissionAlt(state, variables.getJSONObject("arg")));
        server.route("POST", ".*/v1\\.0/api/dcm/bonds_ibo/create_order", call -> create(server, call.json()));
        server.route("POST", ".*/v1\\.0/api/dcm/bonds_ibo/get_history_details", call -> order(state, call.json().getString("orderId")));
        server.route("POST", ".*/v1\\.0/api/dcm/bonds_ibo/order_cancellation", call -> cancel(server, call.json()));
    }

    private static BackendServer.Answer body(Object body) throws org.json.JSONException {
        return BackendServer.Answer.json(new JSONObject().put("resp", new JSONObject().put("body", body)));
    }

    private static BackendServer.Answer error(String code, String title, String message) throws org.json.JSONException {
        return BackendServer.Answer.json(new JSONObject().put("resp", new JSONObject().put("error",
                new JSONObject().put("code", code).put("title", title).put("message", message))));
    }

    private static boolean open(JSONObject bond) throws org.json.JSONException {
        return OffsetDateTime.parse(bond.getString("registrationEnd")).isAfter(OffsetDateTime.now());
    }

    private static BigDecimal number(JSONObject object, String key) throws org.json.JSONException {
        return object.has(key) ? new BigDecimal(object.getString(key)) : null;
    }

    /** A bond's price in money: its face value at its price in percent. */
    private static BigDecimal price(JSONObject bond) throws org.json.JSONException {
        return number(bond, "nominal").multiply(number(bond, "priceInPercent")).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    private static JSONObject bond(State state, String id) throws org.json.JSONException {
        JSONArray bonds = state.object("ibo").getJSONArray("bonds");
        for (int i = 0; i < bonds.length(); i++) {
            if (bonds.getJSONObject(i).getString("id").equals(id)) {
                return bonds.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject bonds(State state) throws org.json.JSONException {
        JSONArray out = new JSONArray();
        synchronized (state) {
            JSONArray bonds = state.object("ibo").getJSONArray("bonds");
            for (int i = 0; i < bonds.length(); i++) {
                JSONObject bond = bonds.getJSONObject(i);
                if (!open(bond)) {
                    continue;
                }
                out.put(new JSONObject()
                        .put("id", bond.getString("id"))
                        .put("logoUrlSmall", bond.getString("logoUrl"))
                        .put("issuerShortName", bond.getString("issuer"))
                        .put("bondShortName", bond.getString("name"))
                        .put("circulationPeriodText", bond.getString("circulation"))
                        .put("isAvailableForUnqualifiedUser", bond.getBoolean("unqualified"))
                        .put("revenueLowerBound", number(bond, "revenueLower"))
                        .put("revenueUpperBound", number(bond, "revenueUpper"))
                        .put("offeringCouponLowerBound", number(bond, "couponLower"))
                        .put("offeringCouponUpperBound", number(bond, "couponUpper"))
                        .put("offeringPriceInCash", price(bond))
                        .put("offeringPriceCurrencyCode", bond.getString("currency"))
                        .put("orderRegistrationEndDate", day(bond.getString("registrationEnd"))));
            }
        }
        return new JSONObject().put("bonds", out);
    }

    private static BackendServer.Answer details(State state, String id) throws org.json.JSONException {
        synchronized (state) {
            JSONObject bond = bond(state, id);
            if (bond == null) {
                return error("404", "Облигация не найдена", "Нет размещения " + id);
            }
            return body(new JSONObject()
                    .put("id", id)
                    .put("issuerShortName", bond.getString("issuer"))
                    .put("bondSeries", bond.getString("series"))
                    .put("orderRegistrationEndDateTime", shown(bond.getString("registrationEnd")))
                    .put("orderPlacementStartDate", day(bond.getString("placementStart")))
                    .put("revenueLowerBound", number(bond, "revenueLower"))
                    .put("revenueUpperBound", number(bond, "revenueUpper"))
                    .put("offeringPriceCurrencyCode", bond.getString("currency"))
                    .put("offeringCouponLowerBound", number(bond, "couponLower"))
                    .put("offeringCouponUpperBound", number(bond, "couponUpper"))
                    .put("offeringPriceInPercent", number(bond, "priceInPercent"))
                    .put("offeringPriceInPercentMin", JSONObject.NULL)
                    .put("nominalValue", number(bond, "nominal"))
                    .put("nominalCurrencyCode", bond.getString("currency"))
                    .put("paymentValue", price(bond))
                    .put("paymentCurrencyCode", bond.getString("currency"))
                    .put("circulationPeriodText", bond.getString("circulation"))
                    .put("offeringCouponPeriod", bond.getString("couponPeriod"))
                    .put("offeringCouponType", bond.getString("couponType"))
                    .put("commissionDefault", number(bond, "commission"))
                    .put("issuerAbout", bond.getString("about"))
                    .put("analyticLink", bond.getString("analyticLink"))
                    .put("limitationOfLiability", bond.optString("liability", ""))
                    .put("exchangeClassCode", bond.getString("classCode"))
                    .put("classCode", bond.getString("classCode"))
                    .put("isin", bond.getString("isin"))
                    .put("isAvailableForUnqualifiedUser", bond.getBoolean("unqualified"))
                    .put("minBondQty", bond.getInt("minQty"))
                    .put("minPlacementAmount", number(bond, "minAmount")));
        }
    }

    private static JSONObject byIsin(State state, String isin) throws org.json.JSONException {
        JSONArray bonds = state.object("ibo").getJSONArray("bonds");
        for (int i = 0; i < bonds.length(); i++) {
            if (bonds.getJSONObject(i).getString("isin").equals(isin)) {
                return bonds.getJSONObject(i);
            }
        }
        return null;
    }

    private static BigDecimal commission(JSONObject bond, BigDecimal sum) throws org.json.JSONException {
        return sum.multiply(number(bond, "commission")).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    private static JSONObject commissionAlt(State state, JSONObject arg) throws org.json.JSONException {
        synchronized (state) {
            JSONObject bond = byIsin(state, arg.getString("ticker"));
            if (bond == null) {
                bond = IpoCalls.ofertaFor(state, arg.getString("ticker"));
            }
            if (bond == null) {
                return new JSONObject().put("commissionAlt", JSONObject.NULL);
            }
            BigDecimal sum = new BigDecimal(arg.get("valueByInstrumentItem").toString()).multiply(new BigDecimal(arg.get("lotCount").toString()));
            BigDecimal commission = commission(bond, sum);
            return new JSONObject().put("commissionAlt", new JSONObject()
                    .put("commissionBigDecimal", commission.toPlainString())
                    .put("totalSumBigDecimal", sum.add(commission).toPlainString()));
        }
    }

    /** The money of the agreement's stock market account in the currency, or null. */
    private static JSONObject money(State state, String agreement, String currency) throws org.json.JSONException {
        JSONArray agreements = state.list("agreements");
        for (int i = 0; i < agreements.length(); i++) {
            JSONArray accounts = agreements.getJSONObject(i).getJSONArray("accounts");
            for (int j = 0; agreements.getJSONObject(i).getString("number").equals(agreement) && j < accounts.length(); j++) {
                if ("FOND".equals(accounts.getJSONObject(j).getString("market"))) {
                    return TradeCalls.cash(state, accounts.getJSONObject(j).getString("id"), currency);
                }
            }
        }
        return null;
    }

    private static BackendServer.Answer create(BackendServer server, JSONObject request) throws org.json.JSONException {
        State state = server.state;
        synchronized (state) {
            JSONObject bond = bond(state, request.getString("id"));
            String currency = request.getString("investmentValueCurrencyCode");
            JSONObject cash = money(state, request.getString("clientAccount"), currency);
            if (bond == null || cash == null || request.getString("simpleSignature").split("\\.").length != 3) {
                return error("400", "Заявка не принята", "Нет размещения, счёта или подписи");
            }
            if (!open(bond)) {
                return error("422", "Заявка не принята", "Приём заявок завершён");
            }
            long quantity = request.getLong("desiredQuantity");
            if (quantity < bond.getInt("minQty")) {
                return error("422", "Заявка не принята", "Меньше минимального количества облигаций");
            }
            BigDecimal sum = price(bond).multiply(BigDecimal.valueOf(quantity));
            BigDecimal total = sum.add(commission(bond, sum));
            BigDecimal available = new BigDecimal(cash.getString("value"));
            if (total.compareTo(available) > 0) {
                return error("422", "Заявка не принята", "Недостаточно средств");
            }
            cash.put("value", available.subtract(total).setScale(2, RoundingMode.HALF_UP).toPlainString());
            JSONObject ibo = state.object("ibo");
            if (ibo.optJSONArray("orders") == null) {
                ibo.put("orders", new JSONArray());
            }
            JSONObject order = new JSONObject()
                    .put("id", java.util.UUID.randomUUID().toString())
                    .put("bond", bond.getString("id"))
                    .put("agreement", request.getString("clientAccount"))
                    .put("quantity", quantity)
                    .put("couponRate", request.get("couponRate").toString())
                    .put("total", total.toPlainString())
                    .put("currency", currency)
                    .put("created", now())
                    .put("status", "IN_PROGRESS");
            ibo.getJSONArray("orders").put(order);
            server.log("Bond order " + order.getString("id") + ": " + quantity + " x " + bond.getString("id") + " for "
                    + request.getString("clientAccount") + ", " + total.toPlainString() + " " + currency + " reserved");
            return body(new JSONObject().put("message", "Заявка на " + quantity + " облигаций принята"));
        }
    }

    private static String now() {
        return OffsetDateTime.now(java.time.ZoneOffset.ofHours(3)).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"));
    }

    /** A day (of a time or a date) as the placement screens show it: the app shows the text as sent. */
    private static String day(String time) {
        return java.time.LocalDate.parse(time.substring(0, 10)).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"));
    }

    /** A kept time as the order's screen shows it. */
    private static String shown(String time) {
        return OffsetDateTime.parse(time).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"));
    }

    private static JSONObject kept(State state, String id) throws org.json.JSONException {
        JSONArray orders = state.object("ibo").optJSONArray("orders");
        for (int i = 0; orders != null && i < orders.length(); i++) {
            if (orders.getJSONObject(i).getString("id").equals(id)) {
                return orders.getJSONObject(i);
            }
        }
        return null;
    }

    /** The order in the shape of the order details, or an error for an id without an order. */
    private static BackendServer.Answer orderDetails(State state, JSONObject order) throws org.json.JSONException {
        if (order == null) {
            return error("404", "Заявка не найдена", "Нет такой заявки");
        }
        JSONObject bond = bond(state, order.getString("bond"));
        String currency = order.getString("currency");
        long quantity = order.getLong("quantity");
        BigDecimal total = new BigDecimal(order.getString("total"));
        String coupon = order.optString("couponRate", "null");
        boolean inProgress = "IN_PROGRESS".equals(order.getString("status"));
        return body(new JSONObject().put("bond", new JSONObject()
                .put("orderStatus", order.getString("status"))
                .put("orderId", order.getString("id"))
                .put("bondSeries", bond.getString("series"))
                .put("issuerShortName", bond.getString("issuer"))
                .put("investmentValue", total)
                .put("investmentValueCurrencyCode", currency)
                .put("nominalValue", number(bond, "nominal"))
                .put("nominalCurrencyCode", bond.getString("currency"))
                .put("paymentValue", price(bond))
                .put("paymentCurrencyCode", bond.getString("currency"))
                .put("commissionAmount", total.subtract(price(bond).multiply(BigDecimal.valueOf(quantity))))
                .put("commissionCurrencyCode", currency)
                .put("offeringPriceInPercent", number(bond, "priceInPercent"))
                .put("desiredQuantity", quantity)
                .put("couponRate", "null".equals(coupon) ? JSONObject.NULL : new BigDecimal(coupon))
                .put("clientAccount", order.getString("agreement"))
                .put("isin", bond.getString("isin"))
                .put("creationDate", shown(order.getString("created")))
                .put("cancellationDate", order.has("cancelled") ? shown(order.getString("cancelled")) : JSONObject.NULL)
                .put("orderType", "Покупка при размещении")
                .put("isPossibleToCancel", inProgress && open(bond))));
    }

    private static BackendServer.Answer order(State state, String id) throws org.json.JSONException {
        synchronized (state) {
            return orderDetails(state, kept(state, id));
        }
    }

    private static BackendServer.Answer cancel(BackendServer server, JSONObject request) throws org.json.JSONException {
        State state = server.state;
        synchronized (state) {
            JSONObject order = kept(state, request.getString("orderId"));
            if (order == null || !order.getString("agreement").equals(request.getString("clientAccount"))
                    || request.optString("simpleSignature").split("\\.").length != 3) {
                return error("400", "Заявка не отменена", "Нет заявки, счёта или подписи");
            }
            if (!"IN_PROGRESS".equals(order.getString("status")) || !open(bond(state, order.getString("bond")))) {
                return error("422", "Заявка не отменена", "Заявку уже нельзя отменить");
            }
            JSONObject cash = money(state, order.getString("agreement"), order.getString("currency"));
            cash.put("value", new BigDecimal(cash.getString("value")).add(new BigDecimal(order.getString("total")))
                    .setScale(2, RoundingMode.HALF_UP).toPlainString());
            order.put("status", "CANCELLED").put("cancelled", now());
            server.log("Bond order " + order.getString("id") + " cancelled, " + order.getString("total") + " "
                    + order.getString("currency") + " back to " + order.getString("agreement"));
            return orderDetails(state, order);
        }
    }
}
