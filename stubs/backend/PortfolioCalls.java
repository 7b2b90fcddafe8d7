/*
 * Stand-in for the broker's portfolio servers (part of the stand-in server, see BackendServer):
 * the client's positions stream (money and holdings of its agreements' accounts, data.json:
 * agreements, money, holdings, instruments), each holding's value computed as quantity x the
 * instrument's price; the static config's feature
 * switches (data.json: staticConfig) that show the tabs; the push registration (GraphQL pushReg),
 * kept in the State.
 */
package backend;

import java.math.BigDecimal;
import java.time.Instant;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

public final class PortfolioCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/static-config", call -> BackendServer.Answer.json(server.state.object("staticConfig")));
        server.operation("pushReg", (variables, call) -> pushReg(server, variables));
    }

    /** The positions stream's message: one item a holding (its value) and one a money balance. */
    static JSONObject positions(State state) throws org.json.JSONException {
        JSONArray items = new JSONArray();
        String now = Instant.now().toString();
        JSONArray holdings = state.list("holdings");
        for (int i = 0; i < holdings.length(); i++) {
            JSONObject holding = holdings.getJSONObject(i);
            JSONObject instrument = instrument(state, holding.getString("key"));
            items.put(new JSONObject()
                    .put("mode", "T0")
                    .put("timeUpdated", now)
                    .put("account", holding.getString("account"))
                    .put("key", holding.getString("key"))
                    .put("classCode", instrument.getString("classCode"))
                    .put("section", instrument.getString("type"))
                    .put("type", "SECURITY")
                    .put("state", "OPEN")
                    .put("count", new BigDecimal(holding.getString("count")))
                    .put("avgPosPrice", new BigDecimal(holding.getString("avgPosPrice")))
                    .put("currency", instrument.getString("currency"))
                    .put("value", value(state, holding)));
        }
        JSONArray money = state.list("money");
        for (int i = 0; i < money.length(); i++) {
            JSONObject cash = money.getJSONObject(i);
            BigDecimal value = new BigDecimal(cash.getString("value"));
            items.put(new JSONObject()
                    .put("mode", "T0")
                    .put("timeUpdated", now)
                    .put("account", cash.getString("account"))
                    .put("key", cash.getString("currency"))
                    .put("type", "MONEY")
                    .put("state", "OPEN")
                    .put("count", value)
                    .put("currency", cash.getString("currency"))
                    .put("value", value));
        }
        return new JSONObject().put("clientId", state.object("client").getString("id")).put("items", items);
    }

    /** A holding's value: its quantity times its instrument's price. */
    static BigDecimal value(State state, JSONObject holding) throws org.json.JSONException {
        JSONObject instrument = instrument(state, holding.getString("key"));
        return new BigDecimal(holding.getString("count")).multiply(new BigDecimal(instrument.getString("price")));
    }

    static JSONObject instrument(State state, String key) throws org.json.JSONException {
        JSONArray instruments = state.list("instruments");
        for (int i = 0; i < instruments.length(); i++) {
            if (instruments.getJSONObject(i).getString("key").equals(key)) {
                return instruments.getJSONObject(i);
            }
        }
        throw new IllegalArgumentException("no instrument " + key);
    }

    /** Keeps the device's push registration (its token and status) and answers its request id and time. */
    private static JSONObject pushReg(BackendServer server, JSONObject variables) throws org.json.JSONException {
        JSONObject rq = variables.getJSONObject("rq");
        synchronized (server.state) {
            server.state.object("pushDevices").put(rq.getString("uuid"), new JSONObject()
                    .put("pushToken", rq.getString("pushToken"))
                    .put("platform", rq.getString("platform"))
                    .put("status", rq.getString("status"))
                    .put("appVersion", rq.optString("appVersion")));
        }
        server.log("push registration of " + rq.getString("uuid") + ": " + rq.getString("status"));
        String rqUid = rq.optString("rqUid", UUID.randomUUID().toString());
        return new JSONObject().put("registration", new JSONObject()
                .put("rqUid", rqUid.isEmpty() ? UUID.randomUUID().toString() : rqUid)
                .put("rsTm", Instant.now().toString()));
    }
}
