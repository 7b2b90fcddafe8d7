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
 *      shortMessage). A UNIVERSAL one's fullMessage is the push platform's XML (notificationType
 *      591): its title and message as the notification's header and text, its campaignId, deeplink,
 *      expireDate and buttons (leftButton/rightButton: text, action, link).
 *
 * The push servers (each server id's URL of the app's push config, all on this host): the pushes
 * waiting for the client (data.json: pushes, the push server's outbox) go to a device that a short
 * push (FCM data: ps, the server id) tells to fetch them. The device's securityToken must name a
 * device registered ACTIVE (GraphQL pushReg, PortfolioCalls), else the answer is result ERROR.
 * POST .../service/getMessages       the waiting pushes, in one page.
 * POST .../service/messagesReceived  the pushes of messageIds (";"-separated) leave the outbox and
 *      head the history as sent now.
 * POST .../service/messagesRead      the messages of messageIds (waiting or in the history) are read.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public final class NotificationCalls implements BackendServer.Area {

    private static final DateTimeFormatter SENT_AT = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");

    @Override
    public void register(BackendServer server) {
        server.route("GET", ".*/wb/service/getMessageHistoryWithEnrichment", call -> BackendServer.Answer.json(history(server, call)));
        server.route("POST", ".*/service/getMessages", call -> BackendServer.Answer.json(pushes(server, call)));
        server.route("POST", ".*/service/messagesReceived", call -> BackendServer.Answer.json(received(server, call)));
        server.route("POST", ".*/service/messagesRead", call -> BackendServer.Answer.json(read(server, call)));
    }

    /** The device that a security token (Base64 of its JSON) names, if it is registered ACTIVE; else null. */
    private static String activeDevice(BackendServer server, String token) throws Exception {
        String device = token == null || token.isEmpty() ? ""
                : new JSONObject(new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8)).optString("deviceUid");
        JSONObject registration = server.state.object("pushDevices").optJSONObject(device);
        return registration != null && "ACTIVE".equals(registration.optString("status")) ? device : null;
    }

    private static JSONObject refused() throws Exception {
        return new JSONObject().put("result", "ERROR").put("errorCode", "NOT_REGISTERED").put("errorDetail", "no active device in securityToken");
    }

    private static JSONObject pushes(BackendServer server, BackendServer.Call call) throws Exception {
        String device = activeDevice(server, call.form().get("securityToken"));
        if (device == null) {
            return refused();
        }
        JSONArray waiting = server.state.list("pushes");
        JSONArray page = new JSONArray();
        for (int i = 0; i < waiting.length(); i++) {
            page.put(message(waiting.getJSONObject(i)));
        }
        server.log("pushes for device " + device + ": " + page.length());
        return new JSONObject().put("result", "OK").put("data", new JSONObject().put("needYetAnotherRequest", false).put("messageList", page));
    }

    private static JSONObject received(BackendServer server, BackendServer.Call call) throws Exception {
        if (activeDevice(server, call.form().get("securityToken")) == null) {
            return refused();
        }
        List<String> ids = List.of(call.form().getOrDefault("messageIds", "").split(";"));
        synchronized (server.state) {
            JSONArray waiting = server.state.list("pushes");
            JSONArray history = new JSONArray();
            for (int i = 0; i < waiting.length(); i++) {
                if (ids.contains(waiting.getJSONObject(i).getString("id"))) {
                    history.put(waiting.getJSONObject(i).put("sentDaysAgo", 0));
                    waiting.remove(i--);
                }
            }
            JSONArray sent = server.state.list("notifications");
            for (int i = 0; i < sent.length(); i++) {
                history.put(sent.get(i));
            }
            server.state.data().put("notifications", history);
        }
        server.log("pushes received: " + String.join(",", ids));
        return new JSONObject().put("result", "OK");
    }

    private static JSONObject read(BackendServer server, BackendServer.Call call) throws Exception {
        if (activeDevice(server, call.form().get("securityToken")) == null) {
            return refused();
        }
        List<String> ids = List.of(call.form().getOrDefault("messageIds", "").split(";"));
        synchronized (server.state) {
            // a push may be read before its device reports it received: it is kept read in the outbox too
            for (String list : new String[] {"pushes", "notifications"}) {
                JSONArray messages = server.state.list(list);
                for (int i = 0; i < messages.length(); i++) {
                    if (ids.contains(messages.getJSONObject(i).getString("id"))) {
                        messages.getJSONObject(i).put("read", true);
                    }
                }
            }
        }
        server.log("pushes read: " + String.join(",", ids));
        return new JSONObject().put("result", "OK");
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
        if ("UNIVERSAL".equals(item.getString("type"))) {
            return entry(item, universal(item));
        }
        boolean trading = "TRADING".equals(item.getString("type"));
        JSONObject payload = new JSONObject();
        for (String key : trading ? new String[] {"accountName", "objectId", "category", "title"}
                : new String[] {"instrumentId", "category", "title", "message"}) {
            if (item.has(key)) {
                payload.put(key, item.get(key));
            }
        }
        int type = trading ? 5 : 18;
        return entry(item, new JSONObject().put("type", type).put("payload", payload).toString());
    }

    /** A universal push's full message as the push platform writes it: XML of its parameters and attributes. */
    private static String universal(JSONObject item) throws Exception {
        StringBuilder xml = new StringBuilder("<push><parameters><notificationType>591</notificationType></parameters><attributes>");
        String[][] fields = {{"title", "NotificationHeader"}, {"message", "NotificationText"}, {"campaignId", "CampaignId"},
            {"deeplink", "DeeplinkAndroid"}, {"expireDate", "ExpireDate"}};
        for (String[] field : fields) {
            if (item.has(field[0])) {
                xml.append('<').append(field[1]).append('>').append(escape(item.getString(field[0]))).append("</").append(field[1]).append('>');
            }
        }
        for (String side : new String[] {"left", "right"}) {
            JSONObject button = item.optJSONObject(side + "Button");
            if (button != null) {
                xml.append(side.equals("left") ? "<LeftButton" : "<RightButton").append(" text=\"").append(escape(button.getString("text")))
                        .append("\" action=\"").append(escape(button.getString("action"))).append("\" dlAndr=\"")
                        .append(escape(button.optString("link"))).append("\"/>");
            }
        }
        return xml.append("</attributes></push>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static JSONObject entry(JSONObject item, String full) throws Exception {
        return new JSONObject().put("pushServerId", "4").put("messageId", item.getString("id"))
                .put("sentAt", LocalDateTime.now().minusDays(item.optInt("sentDaysAgo")).format(SENT_AT))
                .put("shortMessage", item.getString("message"))
                .put("fullMessage", Base64.getEncoder().encodeToString(full.getBytes(StandardCharsets.UTF_8)))
                .put("read", item.optBoolean("read")).put("isMessageDeleted", false);
    }
}
