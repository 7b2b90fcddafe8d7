/*
 * Stand-in for the broker's price-alert server (part of the stand-in server, see BackendServer):
 * the client's price-change alerts, kept in the State (data.json: priceAlerts, its limits and its
 * alerts, each an instrument id, a price and a change type, in the order they were created) and
 * changed by what the app sends. GraphQL operations, by name:
 *
 * allSubsInstrumentsList        the alerts of the instrument the request names (all of them when it
 *      names none), with the limit code: the instrument's limit reached, else the client's, else none.
 * createInstrumentSubscription  adds an alert at the price and change type sent (wasCreated false
 *      when the same alert exists or a limit is reached).
 * deleteInstrumentSubscription  takes out the alert of that instrument, price and change type
 *      (wasDeleted false when there is none).
 */
package backend;

import java.math.BigDecimal;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import org.json.JSONArray;
import org.json.JSONObject;

public final class PriceAlertCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.operation("allSubsInstrumentsList", (variables, call) ->
                new JSONObject().put("allSubsInstrumentsList", list(server.state, variables.getJSONObject("rq"))));
        server.operation("createInstrumentSubscription", (variables, call) ->
                new JSONObject().put("createInstrumentSubscription", new JSONObject().put("wasCreated",
                        create(server, variables.getJSONObject("rq")))));
        server.operation("deleteInstrumentSubscription", (variables, call) ->
                new JSONObject().put("deleteInstrumentSubscription", new JSONObject().put("wasDeleted",
                        delete(server, variables.getJSONObject("rq")))));
    }

    private static JSONArray alerts(State state) throws org.json.JSONException {
        JSONObject priceAlerts = state.object("priceAlerts");
        JSONArray alerts = priceAlerts.optJSONArray("alerts");
        if (alerts == null) {
            alerts = new JSONArray();
            priceAlerts.put("alerts", alerts);
        }
        return alerts;
    }

    /** The index of the alert of this instrument, price and change type, or -1. */
    private static int find(JSONArray alerts, String instrumentId, BigDecimal price, String changeType) throws org.json.JSONException {
        for (int i = 0; i < alerts.length(); i++) {
            JSONObject alert = alerts.getJSONObject(i);
            if (alert.getString("instrumentId").equals(instrumentId) && new BigDecimal(alert.getString("price")).compareTo(price) == 0
                    && alert.getString("changeType").equals(changeType)) {
                return i;
            }
        }
        return -1;
    }

    private static int count(JSONArray alerts, String instrumentId) throws org.json.JSONException {
        int count = 0;
        for (int i = 0; i < alerts.length(); i++) {
            if (instrumentId == null || alerts.getJSONObject(i).getString("instrumentId").equals(instrumentId)) {
                count++;
            }
        }
        return count;
    }

    /** The limit code of the instrument (or of the client alone when none is named). */
    private static String code(State state, JSONArray alerts, String instrumentId) throws org.json.JSONException {
        JSONObject limits = state.object("priceAlerts");
        if (instrumentId != null && count(alerts, instrumentId) >= limits.optInt("perInstrument", Integer.MAX_VALUE)) {
            return "SUBSCRIPTION_INSTRUMENT_LIMIT_REACHED";
        }
        if (count(alerts, null) >= limits.optInt("all", Integer.MAX_VALUE)) {
            return "SUBSCRIPTION_ALL_LIMIT_REACHED";
        }
        return "SUBSCRIPTION_LIMIT_NO_REACHED";
    }

    private static JSONObject list(State state, JSONObject rq) throws org.json.JSONException {
        String instrumentId = rq.isNull("instrumentIdString") ? null : rq.getString("instrumentIdString");
        JSONArray props = new JSONArray();
        synchronized (state) {
            JSONArray alerts = alerts(state);
            for (int i = 0; i < alerts.length(); i++) {
                JSONObject alert = alerts.getJSONObject(i);
                if (instrumentId == null || alert.getString("instrumentId").equals(instrumentId)) {
                    props.put(new JSONObject().put("priceBigDecimal", alert.getString("price"))
                            .put("updateTime", alert.getString("updateTime"))
                            .put("instrumentIdString", alert.getString("instrumentId"))
                            .put("changeType", alert.getString("changeType")));
                }
            }
            return new JSONObject().put("instrumentSubsProps", props).put("instrumentSubscriptionCode", code(state, alerts, instrumentId));
        }
    }

    private static boolean create(BackendServer server, JSONObject rq) throws org.json.JSONException {
        String instrumentId = rq.getString("instrumentIdString");
        BigDecimal price = new BigDecimal(rq.getString("priceBigDecimal"));
        String changeType = rq.getString("priceChangeType");
        synchronized (server.state) {
            JSONArray alerts = alerts(server.state);
            if (find(alerts, instrumentId, price, changeType) >= 0
                    || !code(server.state, alerts, instrumentId).equals("SUBSCRIPTION_LIMIT_NO_REACHED")) {
                server.log("price alert " + instrumentId + " " + changeType + " " + price + " refused");
                return false;
            }
            alerts.put(new JSONObject().put("instrumentId", instrumentId).put("price", price.toPlainString())
                    .put("changeType", changeType).put("updateTime", OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString()));
            server.log("price alert " + instrumentId + " " + changeType + " " + price + " created");
            return true;
        }
    }

    private static boolean delete(BackendServer server, JSONObject rq) throws org.json.JSONException {
        String instrumentId = rq.getString("instrumentIdString");
        BigDecimal price = new BigDecimal(rq.getString("priceBigDecimal"));
        String changeType = rq.getString("priceChangeType");
        synchronized (server.state) {
            JSONArray alerts = alerts(server.state);
            int index = find(alerts, instrumentId, price, changeType);
            if (index >= 0) {
                alerts.remove(index);
            }
            server.log("price alert " + instrumentId + " " + changeType + " " + price + (index >= 0 ? " deleted" : " not found"));
            return index >= 0;
        }
    }
}
