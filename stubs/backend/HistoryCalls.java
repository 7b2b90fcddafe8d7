/*
 * The operations history of the stand-in server (see BackendServer): the socket's history request
 * (SocketCalls, events portfolio/operation/get_all and its v2) answered from the data file's
 * operations (each on an account of the client: a buy or sell of an instrument of the data file, a
 * deposit or a withdrawal of money), filtered by what the descriptor asks: the accounts, the
 * operation types, the statuses, the instruments and the period, newest first, up to its limit.
 * An active order (in progress) of the client is cancelled in two calls: cancel/otp gives the
 * order's cancel id, and the signed cancel for that id ends the order (canceled), so the history
 * lists it among the done ones.
 */
package backend;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public final class HistoryCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        State state = server.state;
        server.route("POST", ".*/api/portfolio/operation/order/cancel/otp", call -> {
            JSONObject request = call.json();
            synchronized (state) {
                JSONObject operation = active(state, "id", request.optString("orderId"));
                if (operation == null || !operation.getString("account").equals(request.optString("accountId"))) {
                    return BackendServer.Answer.json(404, JSONObject.quote("no active order " + request.optString("orderId")));
                }
                String cancelId = "C-" + operation.getString("id");
                operation.put("cancelOrderId", cancelId);
                return BackendServer.Answer.json(new JSONObject().put("resp", new JSONObject().put("orderId", cancelId)));
            }
        });
        server.route("POST", ".*/api/portfolio/operation/order/cancel", call -> {
            String cancelId = call.json().optString("cancelOrderId");
            synchronized (state) {
                JSONObject operation = active(state, "cancelOrderId", cancelId);
                if (operation == null) {
                    return BackendServer.Answer.json(404, JSONObject.quote("no order to cancel " + cancelId));
                }
                operation.put("status", "canceled").put("closed", OffsetDateTime.now().toString());
                server.log("order " + operation.getString("id") + " canceled");
                return BackendServer.Answer.json(new JSONObject().put("resp", new JSONObject()));
            }
        });
    }

    /** The client's trade whose key holds this value, while it is in progress; else null. */
    private static JSONObject active(State state, String key, String value) throws org.json.JSONException {
        JSONArray operations = state.list("operations");
        for (int i = 0; i < operations.length(); i++) {
            JSONObject operation = operations.getJSONObject(i);
            if (value.equals(operation.optString(key)) && operation.has("key")
                    && List.of("accepted", "in_progress").contains(operation.getString("status"))) {
                return operation;
            }
        }
        return null;
    }

    /** The answer to a history request: one result a descriptor, as the socket's data event. */
    static JSONObject history(State state, JSONObject request) throws org.json.JSONException {
        JSONArray results = new JSONArray();
        JSONArray descriptors = request.optJSONArray("descriptors");
        for (int i = 0; descriptors != null && i < descriptors.length(); i++) {
            results.put(new JSONObject().put("operations", operations(state, descriptors.getJSONObject(i))));
        }
        return new JSONObject().put("clientRequestId", request.optString("clientRequestId"))
                .put("responseCode", 200).put("responseTime", Instant.now().toString())
                .put("bcDataComplete", true).put("resp", results);
    }

    /** The operations that a descriptor asks for, newest first, at most its limit. */
    private static JSONArray operations(State state, JSONObject descriptor) throws org.json.JSONException {
        double from = descriptor.isNull("startTime") ? Double.NEGATIVE_INFINITY : descriptor.getDouble("startTime");
        double to = descriptor.isNull("endTime") ? Double.POSITIVE_INFINITY : descriptor.getDouble("endTime");
        List<JSONObject> found = new ArrayList<>();
        synchronized (state) {
            JSONArray operations = state.list("operations");
            for (int i = 0; i < operations.length(); i++) {
                JSONObject operation = item(state, operations.getJSONObject(i));
                long time = operation.getLong("time_happened");
                if (in(descriptor, "accountIds", operation.getString("portfolio_account_id"))
                        && in(descriptor, "operationTypes", operation.getString("type"))
                        && in(descriptor, "statuses", operation.getString("general_status"))
                        && (empty(descriptor, "instrumentIds") || in(descriptor, "instrumentIds", operation.getString("instrument_id")))
                        && time >= from && time <= to) {
                    found.add(operation);
                }
            }
        }
        found.sort((a, b) -> Long.compare(b.optLong("time_happened"), a.optLong("time_happened")));
        return new JSONArray(found.subList(0, Math.min(found.size(), descriptor.optInt("limit", found.size()))));
    }

    private static boolean in(JSONObject descriptor, String key, String value) throws org.json.JSONException {
        JSONArray values = descriptor.optJSONArray(key);
        for (int i = 0; values != null && i < values.length(); i++) {
            if (values.getString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean empty(JSONObject descriptor, String key) {
        JSONArray values = descriptor.optJSONArray(key);
        return values == null || values.length() == 0;
    }

    /**
     * A data file operation as the history sends it: a trade's sum is its count × price (its deal
     * the same, once executed), with its instrument's names, ids and type; money moves carry their
     * sum and currency alone. A done one has its closing time (time_closed).
     */
    static JSONObject item(State state, JSONObject operation) throws org.json.JSONException {
        String status = operation.getString("status");
        long time = OffsetDateTime.parse(operation.getString("time")).toEpochSecond();
        JSONObject item = new JSONObject().put("id", operation.getString("id"))
                .put("type", operation.getString("type"))
                .put("portfolio_account_id", operation.getString("account"))
                .put("time_happened", time)
                .put("general_status", status);
        if (!List.of("accepted", "in_progress", "cancelling").contains(status)) {
            // done: executed at its time (its deal's), or ended when the client's cancel came
            item.put("time_closed", OffsetDateTime.parse(operation.optString("closed", operation.getString("time"))).toEpochSecond());
        }
        if (!operation.has("key")) {
            BigDecimal sum = new BigDecimal(operation.getString("sum"));
            return item.put("currency", operation.getString("currency")).put("total_sum", sum);
        }
        JSONObject instrument = InstrumentCalls.instrument(state, operation.getString("key"), operation.getString("classCode"));
        BigDecimal price = new BigDecimal(operation.getString("price"));
        long count = operation.getLong("count");
        BigDecimal sum = price.multiply(BigDecimal.valueOf(count));
        item.put("currency", instrument.getString("currency"))
                .put("instrument_id", InstrumentCalls.id(instrument))
                .put("instrument_count", count)
                .put("value_by_instrument_item", price)
                .put("order_type", operation.optString("orderType", "market"))
                .put("exchange_order_number", "EX-" + operation.getString("id"))
                .put("total_sum", sum)
                .put("name", instrument.getString("name"))
                .put("ticker", instrument.getString("key"))
                .put("class_code", instrument.getString("classCode"))
                .put("exchange", instrument.optString("exchange", "MOEX"))
                .put("isin", instrument.optString("isin"))
                .put("type_name", MarketCalls.typeName(instrument))
                .put("min_step", new BigDecimal(instrument.optString("minStep", "0.01")));
        if ("executed".equals(status)) {
            item.put("deals_count", 1).put("total_deals_value", sum).put("total_deals_volume", count)
                    .put("total_deals_avg_price", price).put("total_deals_commission", BigDecimal.ZERO)
                    .put("deals", new JSONArray().put(new JSONObject().put("id", operation.getString("id") + "-1")
                            .put("exchange_trade_id", "T-" + operation.getString("id")).put("currency", instrument.getString("currency"))
                            .put("value_by_instrument_item", price).put("instrument_count", count).put("total_sum", sum)
                            .put("time_happened", time)));
        }
        return item;
    }
}
