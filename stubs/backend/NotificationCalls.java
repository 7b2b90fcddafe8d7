/*
 * Stand-in for the push platform's message history (part of the stand-in server, see
 * BackendServer): the notifications the client was sent (data.json: notifications), newest first,
 * as the app's notification inbox reads them.
 *
 * GET .../wb/service/getMessageHistoryWithEnrichment  a page of the history: the messages after the
 *      one startClientMessageId names (from the newest when not given), at most maxCount, and
 *      needYetAnotherRequest while older ones remain. The device's securityToken (Base64 of its
 *      JSON, with the device's deviceUid) is required, else the answer is result ERROR. Each
 *      message was sent sentDaysAgo days before now; its fullMessage (Base64 of JSON) carries the
 *      type (PRICE_CHANGE 18, TRADING 5) and the payload: a price alert's instrumentId, category,
 *      title and message, a trade's accountName, objectId, category and title (its message is the
 *      shortMessage).
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import org.json.JSONArray;
import org.json.JSONObject;

public final class NotificationCalls implements BackendServer.Area {

    private static final DateTimeFormatter SENT_AT = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");

    @Override
    public void register(BackendServer server) {
        server.route("GET", ".*/wb/service/getMessageHistoryWithEnrichment", call -> BackendServer.Answer.json(history(server, call)));
    }

    private static JSONObject history(BackendServer server, BackendServer.Call call) throws Exception {
        String token = call.query.getOrDefault("securityToken", "");
        String device = token.isEmpty() ? "" : new JSONObject(new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8)).optString("deviceUid");
        if (device.isEmpty()) {
            return new JSONObject().put("result", "ERROR").put("errorCode", "NO_TOKEN").put("errorDetail", "no device in securityToken");
        }
        JSONArray all = server.state.list("notifications");
        int start = 0;
        String after = call.query.get("startClientMessageId");
        for (int i = 0; after != null && i < all.length(); i++) {
            if (all.getJSONObject(i).getString("id").equals(after)) {
                start = i + 1;
            }
        }
        int end = Math.min(all.length(), start + Integer.parseInt(call.query.getOrDefault("maxCount", "50")));
        JSONArray page = new JSONArray();
        for (int i = start; i < end; i++) {
            page.put(message(all.getJSONObject(i)));
        }
        server.log("push history for device " + device + ": " + page.length() + " of " + all.length() + " from " + start);
        return new JSONObject().put("result", "OK").put("data",
                new JSONObject().put("needYetAnotherRequest", end < all.length()).put("messageList", page));
    }

    private static JSONObject message(JSONObject item) throws Exception {
        boolean trading = "TRADING".equals(item.getString("type"));
        JSONObject payload = new JSONObject();
        for (String key : trading ? new String[] {"accountName", "objectId", "category", "title"}
                : new String[] {"instrumentId", "category", "title", "message"}) {
            if (item.has(key)) {
                payload.put(key, item.get(key));
            }
        }
        int type = trading ? 5 : 18;
        String full = new JSONObject().put("type", type).put("payload", payload).toString();
        return new JSONObject().put("pushServerId", "4").put("messageId", item.getString("id"))
                .put("sentAt", LocalDateTime.now().minusDays(item.getInt("sentDaysAgo")).format(SENT_AT))
                .put("shortMessage", item.getString("message"))
                .put("fullMessage", Base64.getEncoder().encodeToString(full.getBytes(StandardCharsets.UTF_8)))
                .put("read", item.optBoolean("read")).put("isMessageDeleted", false);
    }
}
