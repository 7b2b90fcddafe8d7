/*
 * Stand-in for the broker's push subscription settings (part of the stand-in server, see
 * BackendServer): which pushes the client gets, kept in the State (data.json: pushSettings) and
 * changed by the app's update mutations. GraphQL tradeSubsProps/updateTradePushProps (trading),
 * bririTiaSubsProps/updateBririTiaSubsProps (money operations), chatSubsProps/updateChatSubsProps
 * (chat, with its short message flag).
 */
package backend;

import java.time.Instant;
import java.util.UUID;
import org.json.JSONObject;

public final class PushSettingsCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.operation("tradeSubsProps", (variables, call) -> new JSONObject().put("tradeSubsProps", trade(server, variables)));
        server.operation("updateTradePushProps", (variables, call) -> new JSONObject().put("updateTradePushProps",
                trade(server, keep(server, variables, "sendTradePush", "trading", "stopLossPush", "stopLoss"))));
        server.operation("bririTiaSubsProps", (variables, call) -> new JSONObject().put("bririTiaSubsProps", money(server, variables)));
        server.operation("updateBririTiaSubsProps", (variables, call) -> new JSONObject().put("updateBririTiaSubsProps",
                money(server, keep(server, variables, "sendBririTiaPush", "moneyOperations"))));
        server.operation("chatSubsProps", (variables, call) -> new JSONObject().put("chatSubsProps", chat(server)));
        server.operation("updateChatSubsProps", (variables, call) -> {
            keep(server, variables, "sendChatPush", "chat", "shortPushMsg", "chatShortMessage");
            return new JSONObject().put("updateChatPushProps", chat(server));
        });
    }

    /** Keeps the request's flags (pairs of the request's name and the data file's) and logs them. */
    private static JSONObject keep(BackendServer server, JSONObject variables, String... names) throws org.json.JSONException {
        JSONObject rq = variables.getJSONObject("rq");
        synchronized (server.state) {
            for (int i = 0; i < names.length; i += 2) {
                if (rq.has(names[i])) {
                    server.state.object("pushSettings").put(names[i + 1], rq.getBoolean(names[i]));
                    server.log("push setting " + names[i + 1] + ": " + rq.getBoolean(names[i]));
                }
            }
        }
        return variables;
    }

    private static JSONObject answer(JSONObject variables) throws org.json.JSONException {
        String rqUid = variables.getJSONObject("rq").optString("rqUid");
        return new JSONObject().put("rqUid", rqUid.isEmpty() ? UUID.randomUUID().toString() : rqUid)
                .put("rsTm", Instant.now().toString());
    }

    private static JSONObject trade(BackendServer server, JSONObject variables) throws org.json.JSONException {
        JSONObject settings = server.state.object("pushSettings");
        return answer(variables).put("sendTradePush", settings.optBoolean("trading"))
                .put("stopLossPush", settings.optBoolean("stopLoss", settings.optBoolean("trading")));
    }

    private static JSONObject money(BackendServer server, JSONObject variables) throws org.json.JSONException {
        return answer(variables).put("sendBririTiaPush", server.state.object("pushSettings").optBoolean("moneyOperations"));
    }

    private static JSONObject chat(BackendServer server) throws org.json.JSONException {
        JSONObject settings = server.state.object("pushSettings");
        return new JSONObject().put("chatSubsProps", new JSONObject().put("sendChatPush", settings.optBoolean("chat"))
                .put("shortChatMsg", settings.optBoolean("chatShortMessage")));
    }
}
