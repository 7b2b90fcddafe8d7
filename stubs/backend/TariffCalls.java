/*
 * Stand-in for the broker's tariff service (part of the stand-in server, see BackendServer): the
 * tariffs that the client may have (data.json: tariffs), each with its code, name, analytics access
 * rules and commissions, answered to GraphQL tariffInfo; which tariff each agreement is on is the
 * agreement's tariff code (data.json: agreements[].tariff), which the accounts call gives its
 * accounts (PortfolioCalls). A commission's rates are either by volume (volumes: the rate in
 * percent for a day's volume from min to max in roubles) or per operation
 * (perOperation, in roubles).
 */
package backend;

import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONObject;

public final class TariffCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.operation("tariffInfo", (variables, call) -> tariffInfo(server.state));
    }

    /** Every tariff of the data file, in the query's shape. */
    static JSONObject tariffInfo(State state) throws org.json.JSONException {
        JSONArray out = new JSONArray();
        synchronized (state) {
            JSONArray tariffs = state.list("tariffs");
            for (int i = 0; i < tariffs.length(); i++) {
                JSONObject tariff = tariffs.getJSONObject(i);
                JSONArray rules = new JSONArray();
                JSONObject access = tariff.optJSONObject("analytics");
                for (Iterator<String> keys = access == null ? null : access.keys(); keys != null && keys.hasNext(); ) {
                    String key = keys.next();
                    rules.put(new JSONObject().put("key", key).put("value", access.getString(key)));
                }
                JSONArray commissions = new JSONArray();
                JSONArray own = tariff.getJSONArray("commissions");
                for (int j = 0; j < own.length(); j++) {
                    commissions.put(commission(own.getJSONObject(j)));
                }
                out.put(new JSONObject()
                        .put("tariffCode", tariff.getString("code"))
                        .put("tariffName", tariff.getString("name"))
                        .put("isPublic", tariff.optBoolean("public", true))
                        .put("isAvailable", tariff.optBoolean("available", true))
                        .put("status", "ACTIVE")
                        .put("startDate", tariff.optString("since", null))
                        .put("accessRules", rules)
                        .put("commissions", commissions));
            }
        }
        return new JSONObject().put("tariff", new JSONObject().put("tariffs", out));
    }

    /** One operation's commission: its rates by volume, or its fee per operation. */
    private static JSONObject commission(JSONObject commission) throws org.json.JSONException {
        JSONArray volumes = new JSONArray();
        JSONArray tiers = commission.optJSONArray("volumes");
        for (int i = 0; tiers != null && i < tiers.length(); i++) {
            JSONObject tier = tiers.getJSONObject(i);
            volumes.put(new JSONObject()
                    .put("minVolume", tier.has("min") ? amount("RUB", tier.getString("min")) : JSONObject.NULL)
                    .put("maxVolume", tier.has("max") ? amount("RUB", tier.getString("max")) : JSONObject.NULL)
                    .put("tariffRate", new JSONObject().put("value", amount("%", tier.getString("rate")))
                            .put("minValue", JSONObject.NULL).put("maxValue", JSONObject.NULL))
                    .put("volumePeriodType", "DAY"));
        }
        return new JSONObject()
                .put("operation", commission.getString("operation"))
                .put("operationName", commission.optString("name", null))
                .put("forVolume", volumes)
                .put("forOperation", commission.has("perOperation")
                        ? new JSONObject().put("value", amount("RUB", commission.getString("perOperation"))) : JSONObject.NULL)
                .put("forPeriod", JSONObject.NULL)
                .put("additionalParams", new JSONArray());
    }

    private static JSONObject amount(String unit, String value) throws org.json.JSONException {
        return new JSONObject().put("unit", unit).put("valueBigDecimal", value).put("desc", JSONObject.NULL);
    }
}
