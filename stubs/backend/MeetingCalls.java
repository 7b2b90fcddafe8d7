/*
 * Stand-in for the broker's depository service of shareholders' meetings (part of the stand-in
 * server, see BackendServer): the meetings of the data file (data.json: meetings.list, each with its
 * id, type, reference, the issuer's instrument key, the meeting, instructions deadline and record
 * dates, the participation price, the text, the vote type and the agenda questions, some with
 * candidates for a cumulative vote, and the client's holdings on the record date by agreement and
 * account) and the client's votes (meetings.orders: the meeting, agreement, account, the answers,
 * the time and the status). Answers are {statusCode, statusDesc, data} as the app's DTOs read them.
 *
 * POST .../corp-actions/meet/id      one meeting by its id: the issuer's instrument, the dates, the
 *      accounts that held its shares on the record date with their count, the agenda and the
 *      client's votes in it; statusCode 1 for an id the data file lacks.
 * POST .../corp-actions/meet/orders  the client's vote of this order_id with the meeting's issuer
 *      and date; statusCode 1 for an unknown order.
 * POST .../corp-actions/meet/order   keeps a vote (ACCEPTED) of an account that held the
 *      shares and has no vote in the meeting yet, after the instructions deadline is checked; the
 *      texts that the app sends base64url-encoded are kept decoded. Otherwise status ERROR with the
 *      reason.
 */
package backend;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.Base64;
import org.json.JSONArray;
import org.json.JSONObject;

public final class MeetingCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        State state = server.state;
        server.route("POST", ".*/corp-actions/meet/id", call -> details(state, call.json().getJSONObject("rq").getInt("id")));
        server.route("POST", ".*/corp-actions/meet/orders", call -> order(state, call.json().getJSONObject("rq").getLong("order_id")));
        server.route("POST", ".*/corp-actions/meet/order", call -> vote(server, call.json().getJSONObject("rq")));
    }

    private static BackendServer.Answer answer(int code, String desc, Object data) throws org.json.JSONException {
        return BackendServer.Answer.json(new JSONObject().put("statusCode", code).put("statusDesc", desc).put("data", data));
    }

    private static JSONObject meeting(State state, int id) throws org.json.JSONException {
        JSONArray meetings = state.object("meetings").getJSONArray("list");
        for (int i = 0; i < meetings.length(); i++) {
            if (meetings.getJSONObject(i).getInt("id") == id) {
                return meetings.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject instrument(State state, String key) throws org.json.JSONException {
        JSONArray instruments = state.list("instruments");
        for (int i = 0; i < instruments.length(); i++) {
            if (instruments.getJSONObject(i).getString("key").equals(key)) {
                return instruments.getJSONObject(i);
            }
        }
        throw new IllegalStateException("no instrument " + key);
    }

    private static JSONArray orders(State state) throws org.json.JSONException {
        JSONObject meetings = state.object("meetings");
        if (!meetings.has("orders")) {
            meetings.put("orders", new JSONArray());
        }
        return meetings.getJSONArray("orders");
    }

    private static JSONObject price(String value, String currency) throws org.json.JSONException {
        return new JSONObject().put("price", new BigDecimal(value)).put("currencyCode", currency);
    }

    /** A vote as the order DTOs read it (details' orders and the orders call). */
    private static JSONObject orderJson(JSONObject meeting, JSONObject order) throws org.json.JSONException {
        return new JSONObject()
                .put("orderId", order.getInt("id"))
                .put("general_status", order.getString("status"))
                .put("orderDate", order.getString("date"))
                .put("orderType", meeting.getString("type"))
                .put("agreementNumber", order.getString("agreement"))
                .put("participation", price(meeting.getString("price"), meeting.getString("currency")))
                .put("cancellation", price("0", meeting.getString("currency")))
                .put("caVotingDetails", order.getJSONArray("answers"))
                .put("time_happened", order.getLong("time"));
    }

    private static BackendServer.Answer details(State state, int id) throws org.json.JSONException {
        synchronized (state) {
            JSONObject meeting = meeting(state, id);
            if (meeting == null) {
                return answer(1, "meeting " + id + " not found", null);
            }
            JSONObject instrument = instrument(state, meeting.getString("instrument"));
            JSONArray accounts = new JSONArray();
            JSONArray holders = meeting.getJSONArray("holders");
            for (int i = 0; i < holders.length(); i++) {
                JSONObject holder = holders.getJSONObject(i);
                accounts.put(new JSONObject()
                        .put("number", holder.getString("account"))
                        .put("agreementNumber", holder.getString("agreement"))
                        .put("balance", new BigDecimal(holder.getString("count")))
                        .put("sufficiency", new BigDecimal(holder.getString("count")).signum() > 0));
            }
            JSONArray agenda = new JSONArray();
            JSONArray questions = meeting.getJSONArray("questions");
            for (int i = 0; i < questions.length(); i++) {
                JSONObject question = questions.getJSONObject(i);
                JSONObject item = new JSONObject().put("label", question.getString("label")).put("desc", question.getString("desc"));
                if (question.has("candidates")) {
                    item.put("mltplcFctr", question.getInt("seats")).put("cmltvs", question.getJSONArray("candidates"));
                }
                agenda.put(item);
            }
            JSONArray orders = new JSONArray();
            JSONArray kept = orders(state);
            for (int i = 0; i < kept.length(); i++) {
                if (kept.getJSONObject(i).getInt("meeting") == id) {
                    orders.put(orderJson(meeting, kept.getJSONObject(i)));
                }
            }
            return answer(0, null, new JSONObject()
                    .put("id", id)
                    .put("type", meeting.getString("type"))
                    .put("reference", meeting.getString("reference"))
                    .put("instrument", new JSONObject()
                            .put("isin", instrument.getString("isin"))
                            .put("logoUrlSmall", InstrumentCalls.logoUrl(instrument))
                            .put("companyName", instrument.getString("name"))
                            .put("classCode", instrument.optString("classCode", null)))
                    .put("executionDate", meeting.getString("meetingDate"))
                    .put("depoDate", meeting.getString("deadline"))
                    .put("fixingDate", meeting.getString("recordDate"))
                    .put("accountDetails", accounts)
                    .put("price", price(meeting.getString("price"), meeting.getString("currency")))
                    .put("text", meeting.getString("text"))
                    .put("caDetails", new JSONObject().put("voteType", meeting.getInt("voteType")).put("meetingDetails", agenda))
                    .put("orders", orders));
        }
    }

    private static BackendServer.Answer order(State state, long orderId) throws org.json.JSONException {
        synchronized (state) {
            JSONArray kept = orders(state);
            for (int i = 0; i < kept.length(); i++) {
                JSONObject order = kept.getJSONObject(i);
                if (order.getLong("id") == orderId) {
                    JSONObject meeting = meeting(state, order.getInt("meeting"));
                    JSONObject instrument = instrument(state, meeting.getString("instrument"));
                    return answer(0, null, new JSONArray().put(orderJson(meeting, order)
                            .put("caDate", meeting.getString("meetingDate"))
                            .put("isinCode", instrument.getString("isin"))
                            .put("instrument", new JSONObject()
                                    .put("logoUrlSmall", InstrumentCalls.logoUrl(instrument))
                                    .put("companyName", instrument.getString("name")))));
                }
            }
            return answer(1, "order " + orderId + " not found", null);
        }
    }

    private static String decode(String base64url) {
        return new String(Base64.getUrlDecoder().decode(base64url.trim()), StandardCharsets.UTF_8);
    }

    private static BackendServer.Answer vote(BackendServer server, JSONObject rq) throws org.json.JSONException {
        State state = server.state;
        JSONObject sent = rq.getJSONObject("melteNorMeetOrder");
        synchronized (state) {
            int id = sent.getInt("melteNorId");
            JSONObject meeting = meeting(state, id);
            if (meeting == null) {
                return answer(0, null, new JSONObject().put("status", "ERROR").put("message", "Собрание не найдено"));
            }
            if (OffsetDateTime.parse(meeting.getString("deadline")).isBefore(OffsetDateTime.now())) {
                return answer(0, null, new JSONObject().put("status", "ERROR").put("message", "Приём поручений на голосование закончен"));
            }
            String agreement = sent.getString("agreementNumber");
            boolean holder = false;
            JSONArray holders = meeting.getJSONArray("holders");
            for (int i = 0; i < holders.length(); i++) {
                holder |= holders.getJSONObject(i).getString("agreement").equalsIgnoreCase(agreement);
            }
            JSONArray kept = orders(state);
            for (int i = 0; i < kept.length(); i++) {
                JSONObject order = kept.getJSONObject(i);
                if (order.getInt("meeting") == id && order.getString("agreement").equalsIgnoreCase(agreement)
                        && !"CANCELED".equals(order.getString("status"))) {
                    holder = false;
                }
            }
            if (!holder) {
                server.log("meeting " + id + " vote of " + agreement + " refused");
                return answer(0, null, new JSONObject().put("status", "ERROR").put("message", "Счёт не может голосовать на этом собрании"));
            }
            JSONArray answers = new JSONArray();
            JSONArray details = sent.getJSONArray("caVotingDetails");
            for (int i = 0; i < details.length(); i++) {
                JSONObject detail = details.getJSONObject(i);
                JSONArray candidates = new JSONArray();
                JSONArray cmltvs = detail.getJSONArray("cmltvs");
                for (int j = 0; j < cmltvs.length(); j++) {
                    JSONObject cmltv = cmltvs.getJSONObject(j);
                    candidates.put(new JSONObject().put("label", cmltv.getString("label"))
                            .put("desc", decode(cmltv.getString("desc"))).put("votes", cmltv.getLong("votes")));
                }
                answers.put(new JSONObject().put("label", detail.getString("label"))
                        .put("desc", decode(detail.getString("desc"))).put("instr", detail.getInt("instr")).put("cmltvs", candidates));
            }
            OffsetDateTime now = OffsetDateTime.now();
            JSONObject order = new JSONObject()
                    .put("id", 9001 + kept.length())
                    .put("meeting", id)
                    .put("agreement", agreement)
                    .put("account", sent.getString("accountNumber"))
                    .put("answers", answers)
                    .put("date", now.toLocalDate().toString())
                    .put("time", now.toEpochSecond())
                    .put("status", "ACCEPTED");
            kept.put(order);
            server.log("meeting " + id + " vote " + order.getInt("id") + " of " + agreement + ": " + answers);
            return answer(0, null, new JSONObject().put("status", "OK"));
        }
    }
}
