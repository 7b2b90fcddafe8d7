/*
 * Stand-in for the broker's support chat (part of the stand-in server, see BackendServer): the
 * client's threads and their messages (data.json: chat.threads, chat.messages), and the messages
 * the app sends, kept with them in the State. The chat calls answer bare bodies (no "resp" wrapper).
 *
 * POST .../chat/thread/history    the threads: id and status (OPENED or CLOSED).
 * POST .../chat/message/history   a page of a thread's messages, newest first: those before the
 *      message start_id and after the message last_id (a missing bound leaves that side open), at
 *      most limit (else 40).
 * POST .../chat/message/new       keeps the message in the open thread thread_id as the client's
 *      (CLIENT_APP), with the next id and the server's time in seconds; answers thread, id, timestamp.
 *      A thread that is not open answers 404.
 * POST .../chat/message/count     how many messages after the message start_id came to the client
 *      (any type but the client's own CLIENT_APP).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChatCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        State state = server.state;
        server.route("POST", ".*/chat/thread/history", call -> BackendServer.Answer.json(state.object("chat").optJSONArray("threads")));
        server.route("POST", ".*/chat/message/history", call -> BackendServer.Answer.json(history(state, call.json())));
        server.route("POST", ".*/chat/message/new", call -> send(state, call.json()));
        server.route("POST", ".*/chat/message/count", call -> BackendServer.Answer.json(count(state, call.json())));
    }

    private static JSONArray messages(State state) throws org.json.JSONException {
        JSONObject chat = state.object("chat");
        if (!chat.has("messages")) {
            chat.put("messages", new JSONArray());
        }
        return chat.getJSONArray("messages");
    }

    /** The thread's messages between the bounds asked, newest first. */
    static JSONObject history(State state, JSONObject request) throws org.json.JSONException {
        int thread = request.getInt("thread_id");
        long before = request.isNull("start_id") ? Long.MAX_VALUE : request.getLong("start_id");
        long after = request.isNull("last_id") ? Long.MIN_VALUE : request.getLong("last_id");
        int limit = request.isNull("limit") ? 40 : request.getInt("limit");
        JSONArray out = new JSONArray();
        synchronized (state) {
            JSONArray messages = messages(state);
            for (int i = messages.length() - 1; i >= 0 && out.length() < limit; i--) {
                JSONObject message = messages.getJSONObject(i);
                long id = message.getLong("id");
                if (message.getInt("thread") == thread && id < before && id > after) {
                    out.put(new JSONObject()
                            .put("id", id)
                            .put("timestamp", message.getLong("timestamp"))
                            .put("type", message.getString("type"))
                            .put("message", message.getString("message")));
                }
            }
        }
        return new JSONObject().put("messages", out);
    }

    /** Keeps the client's message in the open thread with the next id and the time now. */
    static BackendServer.Answer send(State state, JSONObject request) throws org.json.JSONException {
        int thread = request.getInt("thread_id");
        synchronized (state) {
            JSONArray threads = state.object("chat").optJSONArray("threads");
            boolean open = false;
            for (int i = 0; threads != null && i < threads.length(); i++) {
                JSONObject each = threads.getJSONObject(i);
                open |= each.getInt("id") == thread && "OPENED".equalsIgnoreCase(each.getString("status"));
            }
            if (!open) {
                return BackendServer.Answer.json(404, new JSONObject().put("error", "no open thread " + thread));
            }
            JSONArray messages = messages(state);
            long id = 0;
            for (int i = 0; i < messages.length(); i++) {
                id = Math.max(id, messages.getJSONObject(i).getLong("id"));
            }
            long now = System.currentTimeMillis() / 1000;
            messages.put(new JSONObject()
                    .put("thread", thread)
                    .put("id", id + 1)
                    .put("timestamp", now)
                    .put("type", "CLIENT_APP")
                    .put("message", request.getString("message")));
            return BackendServer.Answer.json(new JSONObject().put("thread", thread).put("id", id + 1).put("timestamp", now));
        }
    }

    /** The messages to the client after the message start_id. */
    static JSONObject count(State state, JSONObject request) throws org.json.JSONException {
        long from = request.getLong("start_id");
        int count = 0;
        synchronized (state) {
            JSONArray messages = messages(state);
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                if (message.getLong("id") > from && !"CLIENT_APP".equalsIgnoreCase(message.getString("type"))) {
                    count++;
                }
            }
        }
        return new JSONObject().put("count", count);
    }
}
