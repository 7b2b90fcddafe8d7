/*
 * Stand-in for the broker's depository service of buybacks (part of the stand-in server, see
 * BackendServer): the buybacks of the data file (data.json: corpActions, each with its id, type
 * BIDS or TEND, the issuer's instrument key, the end of the offer (date), the price and currency,
 * and for the details the reference, the execution and record dates, the minimum quantity, the
 * participation fee and the text) and the client's bids (buybacks.bids: the buyback, agreement,
 * account, quantity, time and status). Answers are {statusCode, statusDesc, data} as the app's
 * DTOs read them.
 *
 * POST .../corp-actions/bids/id           one buyback by its id: the issuer's instrument, the
 *      dates, each depository account that holds its shares with the shares not yet tendered in an
 *      open bid and its rouble money against the fee, and the client's bids in it; statusCode 1
 *      for an id the data file lacks.
 * POST .../corp-actions/bids/order        keeps a bid (IN_PROGRESS) of a quantity from 1 to the
 *      account's shares not yet tendered, before the offer's end; otherwise status ERROR with
 *      the reason.
 * POST .../corp-actions/bids/cancelorder  marks the client's open bid of this orderId CANCELED;
 *      status ERROR for an unknown or closed bid.
 */
package backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import org.json.JSONArray;
import org.json.JSONObject;

public final class BuybackCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        State state = server.state;
        server.route("POST", ".*/corp-actions/bids/id", call -> details(state, call.json().getJSONObject("rq").getInt("id")));
        server.route("POST", ".*/corp-actions/bids/order", call -> bid(server, call.json().getJSONObject("rq").getJSONObject("melteNorBidsOrder")));
        server.route("POST", ".*/corp-actions/bids/cancelorder",
                call -> cancel(server, call.json().getJSONObject("rq").getJSONObject("cancellationMelteNorBidsOrder")));
    }

    private static BackendServer.Answer answer(int code, String desc, Object data) throws org.json.JSONException {
        return BackendServer.Answer.json(new JSONObject().put("statusCode", code).put("statusDesc", desc).put("data", data));
    }

    private static BackendServer.Answer status(String status, String message) throws org.json.JSONException {
        return answer(0, null, new JSONObject().put("status", status).put("message", message));
    }

    private static JSONObject buyback(State state, int id) throws org.json.JSONException {
        JSONArray actions = state.list("corpActions");
        for (int i = 0; i < actions.length(); i++) {
            if (actions.getJSONObject(i).getInt("id") == id) {
                return actions.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONArray bids(State state) throws org.json.JSONException {
        JSONObject buybacks = state.object("buybacks");
        if (!buybacks.has("bids")) {
            buybacks.put("bids", new JSONArray());
        }
        return buybacks.getJSONArray("bids");
    }

    /** The agreement that holds this depository account. */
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
        throw new IllegalStateException("no agreement holds " + account);
    }

    private static boolean open(JSONObject bid) throws org.json.JSONException {
        return "IN_PROGRESS".equals(bid.getString("status")) || "ACCEPTED".equals(bid.getString("status"));
    }

    /** The account's shares of the buyback's instrument less those in its open bids. */
    private static long free(State state, JSONObject buyback, String account) throws org.json.JSONException {
        JSONObject holding = TradeCalls.holding(state, account, buyback.getString("instrument"));
        long count = holding == null ? 0 : new BigDecimal(holding.getString("count")).longValue();
        JSONArray kept = bids(state);
        for (int i = 0; i < kept.length(); i++) {
            JSONObject bid = kept.getJSONObject(i);
            if (bid.getInt("buyback") == buyback.getInt("id") && bid.getString("account").equals(account) && open(bid)) {
                count -= bid.getLong("quantity");
            }
        }
        return count;
    }

    private static JSONObject price(String value, String currency) throws org.json.JSONException {
        return new JSONObject().put("price", new BigDecimal(value)).put("currencyCode", currency);
    }

    private static BackendServer.Answer details(State state, int id) throws org.json.JSONException {
        synchronized (state) {
            JSONObject buyback = buyback(state, id);
            if (buyback == null) {
                return answer(1, "buyback " + id + " not found", null);
            }
            JSONObject instrument = PortfolioCalls.instrument(state, buyback.getString("instrument"));
            BigDecimal fee = new BigDecimal(buyback.optString("fee", "0"));
            JSONArray accounts = new JSONArray();
            JSONArray holdings = state.list("holdings");
            for (int i = 0; i < holdings.length(); i++) {
                JSONObject holding = holdings.getJSONObject(i);
                if (!holding.getString("key").equals(buyback.getString("instrument"))) {
                    continue;
                }
                String account = holding.getString("account");
                JSONObject cash = TradeCalls.cash(state, account, "RUB");
                BigDecimal funds = cash == null ? BigDecimal.ZERO : new BigDecimal(cash.getString("value"));
                long free = free(state, buyback, account);
                accounts.put(new JSONObject()
                        .put("number", account)
                        .put("agreementNumber", agreement(state, account))
                        .put("balance", free)
                        .put("sufficiency", free > 0)
                        // 0: the money covers the fee
                        .put("availableFunds", funds.compareTo(fee) >= 0 ? 0 : 1)
                        .put("funds", funds));
            }
            JSONArray orders = new JSONArray();
            JSONArray kept = bids(state);
            for (int i = 0; i < kept.length(); i++) {
                JSONObject bid = kept.getJSONObject(i);
                if (bid.getInt("buyback") == id) {
                    orders.put(new JSONObject()
                            .put("orderId", bid.getInt("id"))
                            .put("melteNorId", id)
                            .put("accId", bid.getString("account"))
                            .put("agreementNumber", bid.getString("agreement"))
                            .put("caDate", buyback.getString("executionDate"))
                            .put("orderQuantity", bid.getLong("quantity"))
                            .put("ca", price(buyback.getString("price"), buyback.getString("currency")))
                            .put("cancellation", price(buyback.optString("fee", "0"), "RUB"))
                            .put("time_happened", bid.getLong("time"))
                            .put("general_status", bid.getString("status")));
                }
            }
            return answer(0, null, new JSONObject()
                    .put("id", id)
                    .put("type", buyback.getString("type"))
                    .put("reference", buyback.getString("reference"))
                    .put("executionDate", buyback.getString("executionDate"))
                    .put("depoDate", buyback.getString("date"))
                    .put("fixingDate", buyback.optString("recordDate", null))
                    .put("minQuantity", buyback.optLong("minQuantity", 1))
                    .put("instrument", new JSONObject()
                            .put("isin", instrument.getString("isin"))
                            .put("name", instrument.getString("name"))
                            .put("classCode", instrument.getString("classCode"))
                            .put("id", instrument.getString("key"))
                            .put("logoUrlSmall", "logo/" + instrument.getString("key") + ".png")
                            .put("lotSize", String.valueOf(instrument.optInt("lotSize", 1)))
                            .put("companyName", instrument.getString("name")))
                    .put("issuerName", instrument.getString("name"))
                    .put("price", price(buyback.getString("price"), buyback.getString("currency")))
                    .put("participationPrice", price(buyback.optString("fee", "0"), "RUB"))
                    .put("accountDetails", accounts)
                    .put("text", buyback.optString("text", ""))
                    .put("orders", orders));
        }
    }

    private static BackendServer.Answer bid(BackendServer server, JSONObject sent) throws org.json.JSONException {
        State state = server.state;
        synchronized (state) {
            int id = sent.getInt("melteNorId");
            JSONObject buyback = buyback(state, id);
            if (buyback == null) {
                return status("ERROR", "Выкуп не найден");
            }
            if (LocalDate.parse(buyback.getString("date")).isBefore(LocalDate.now())) {
                return status("ERROR", "Приём заявок на выкуп закончен");
            }
            String account = sent.getString("accountNumber");
            long quantity = sent.getLong("quantity");
            long free = free(state, buyback, account);
            if (quantity < Math.max(1, buyback.optLong("minQuantity", 1)) || quantity > free) {
                server.log("buyback " + id + " bid of " + quantity + " from " + account + " refused (" + free + " free)");
                return status("ERROR", "На счёте " + free + " акций для выкупа");
            }
            JSONArray kept = bids(state);
            JSONObject bid = new JSONObject()
                    .put("id", 8101 + kept.length())
                    .put("buyback", id)
                    .put("agreement", agreement(state, account))
                    .put("account", account)
                    .put("quantity", quantity)
                    .put("time", OffsetDateTime.now().toEpochSecond())
                    .put("status", "IN_PROGRESS");
            kept.put(bid);
            server.log("buyback " + id + " bid " + bid.getInt("id") + ": " + quantity + " from " + account);
            return status("OK", null);
        }
    }

    private static BackendServer.Answer cancel(BackendServer server, JSONObject sent) throws org.json.JSONException {
        State state = server.state;
        synchronized (state) {
            JSONArray kept = bids(state);
            for (int i = 0; i < kept.length(); i++) {
                JSONObject bid = kept.getJSONObject(i);
                if (bid.getInt("id") == sent.getInt("orderId") && open(bid)) {
                    bid.put("status", "CANCELED");
                    server.log("buyback " + bid.getInt("buyback") + " bid " + bid.getInt("id") + " canceled");
                    return status("OK", null);
                }
            }
            return status("ERROR", "Заявка не найдена или уже закрыта");
        }
    }
}
