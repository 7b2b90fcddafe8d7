/*
 * Stand-in for the broker's depository list of corporate actions (part of the stand-in server, see
 * BackendServer): the buybacks of the data file (data.json: corpActions, each with its id, type
 * BIDS or TEND, the issuer's instrument key, the date, the price and currency) and the
 * shareholders' meetings of meetings.list (listed with their instructions deadline and
 * participation price), with the instrument's isin, name and class code.
 *
 * POST .../corp-actions/list   one page (rq.page from 0, rq.size) of the actions of rq.isin, or,
 *      for an empty isin, of the instruments that the client holds; only the kinds that rq.caTypes
 *      asks for (BIDS: buybacks, MEET: meetings); answered as {statusCode, statusDesc, data}.
 */
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public final class CorpActionsCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        State state = server.state;
        server.route("POST", ".*/corp-actions/list", call -> list(state, call.json().getJSONObject("rq")));
    }

    private static BackendServer.Answer list(State state, JSONObject rq) throws org.json.JSONException {
        synchronized (state) {
            String isin = rq.optString("isin", "");
            JSONArray kinds = rq.getJSONArray("caTypes");
            List<String> held = new ArrayList<>();
            JSONArray holdings = state.list("holdings");
            for (int i = 0; i < holdings.length(); i++) {
                held.add(holdings.getJSONObject(i).getString("key"));
            }
            List<JSONObject> actions = new ArrayList<>();
            JSONArray buybacks = state.list("corpActions");
            for (int i = 0; i < buybacks.length(); i++) {
                JSONObject action = buybacks.getJSONObject(i);
                add(state, actions, action, action.getString("date"), "BIDS", isin, held, kinds);
            }
            JSONArray meetings = state.object("meetings").optJSONArray("list");
            for (int i = 0; meetings != null && i < meetings.length(); i++) {
                JSONObject meeting = meetings.getJSONObject(i);
                add(state, actions, meeting, meeting.getString("deadline"), "MEET", isin, held, kinds);
            }
            int size = rq.getInt("size");
            int from = Math.min(rq.getInt("page") * size, actions.size());
            JSONArray page = new JSONArray(actions.subList(from, Math.min(from + size, actions.size())));
            return BackendServer.Answer.json(new JSONObject().put("statusCode", 0).put("statusDesc", "OK").put("data", page));
        }
    }

    /** Adds the action when its instrument and kind pass the request's filters. */
    private static void add(State state, List<JSONObject> actions, JSONObject action, String date, String kind,
            String isin, List<String> held, JSONArray kinds) throws org.json.JSONException {
        JSONObject instrument = instrument(state, action.getString("instrument"));
        boolean ofInstrument = isin.isEmpty() ? held.contains(instrument.getString("key")) : isin.equals(instrument.getString("isin"));
        boolean asked = false;
        for (int i = 0; i < kinds.length(); i++) {
            asked |= kinds.getString(i).equals(kind);
        }
        if (!ofInstrument || !asked) {
            return;
        }
        actions.add(new JSONObject()
                .put("id", action.getInt("id"))
                .put("type", action.getString("type"))
                .put("depoDate", date)
                .put("issuerName", instrument.getString("name"))
                .put("instrument", new JSONObject()
                        .put("isin", instrument.getString("isin"))
                        .put("name", instrument.getString("name"))
                        .put("classCode", instrument.getString("classCode"))
                        .put("id", instrument.getString("key"))
                        .put("logoUrlSmall", "logo/" + instrument.getString("key") + ".png")
                        .put("lotSize", String.valueOf(instrument.optInt("lotSize", 1)))
                        .put("companyName", instrument.getString("name")))
                .put("price", new JSONObject()
                        .put("price", new BigDecimal(action.getString("price")))
                        .put("currencyCode", action.getString("currency"))));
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
}
