/*
 * Stand-in for the broker's themed-collections server (part of the stand-in server, see
 * BackendServer): the data file's collections (data.json: collections, each a type, a place, its
 * texts and a rule over the data file's instruments) computed into their members:
 *
 * POST .../api/2.0/tech_data_collections/collections   the collections the body asks for, each by
 *      place or by type: its texts and the instruments that its rule picks (priceBelow: those
 *      priced below that level, of the rule's type if it names one; tickers: these instruments),
 *      in their order, each with its change from the close in percent, and its picture (img).
 * GET  /collections/TYPE.png                           a collection's picture (a plain placeholder);
 *      404 for a type that the data file lacks.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.ZonedDateTime;
import org.json.JSONArray;
import org.json.JSONObject;

public final class CollectionCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        State state = server.state;
        server.route("POST", ".*/api/2\\.0/tech_data_collections/collections", call -> {
            JSONArray asked = call.json().getJSONArray("collections");
            JSONArray answered = new JSONArray();
            synchronized (state) {
                JSONArray collections = state.list("collections");
                for (int i = 0; i < asked.length(); i++) {
                    JSONObject key = asked.getJSONObject(i);
                    for (int j = 0; j < collections.length(); j++) {
                        JSONObject collection = collections.getJSONObject(j);
                        if (collection.getString("type").equals(key.optString("type", null))
                                || collection.getString("place").equals(key.optString("place", null))) {
                            answered.put(collection(state, collection));
                            server.log("collection " + collection.getString("type"));
                        }
                    }
                }
            }
            return BackendServer.Answer.json(new JSONObject().put("collections", answered));
        });
        server.route("GET", "/collections/([^/]+)\\.png", call -> {
            synchronized (state) {
                JSONArray collections = state.list("collections");
                for (int i = 0; i < collections.length(); i++) {
                    if (collections.getJSONObject(i).getString("type").equals(call.groups.get(0))) {
                        return BackendServer.Answer.png(0x6FCF97);
                    }
                }
            }
            return BackendServer.Answer.json(404, JSONObject.quote("no picture " + call.path));
        });
    }

    /** The collection as the app reads it: its texts and the members that its rule picks. */
    private static JSONObject collection(State state, JSONObject collection) throws org.json.JSONException {
        JSONObject rule = collection.getJSONObject("rule");
        JSONArray tickers = rule.optJSONArray("tickers");
        JSONArray members = new JSONArray();
        JSONArray instruments = state.list("instruments");
        for (int i = 0; i < instruments.length(); i++) {
            JSONObject instrument = instruments.getJSONObject(i);
            if (instrument.optString("price", "").isEmpty()
                    || !rule.optString("type", instrument.getString("type")).equals(instrument.getString("type"))) {
                continue;
            }
            BigDecimal price = new BigDecimal(instrument.getString("price"));
            boolean picked = rule.has("priceBelow") && price.compareTo(new BigDecimal(rule.getString("priceBelow"))) < 0;
            for (int t = 0; tickers != null && t < tickers.length(); t++) {
                picked |= tickers.getString(t).equals(instrument.getString("key"));
            }
            if (picked) {
                BigDecimal close = new BigDecimal(instrument.getString("closePrice"));
                members.put(new JSONObject().put("classcode", instrument.getString("classCode"))
                        .put("instrOrder", members.length() + 1).put("instrType", instrument.getString("type"))
                        .put("isin", instrument.getString("isin")).put("ticker", instrument.getString("key"))
                        .put("percentChange", price.subtract(close).multiply(BigDecimal.valueOf(100))
                                .divide(close, 2, RoundingMode.HALF_UP)));
            }
        }
        JSONObject data = new JSONObject().put("title", collection.getString("title"))
                .put("description", collection.getString("description"))
                .put("disclaimer", collection.getString("disclaimer"))
                .put("img", "collections/" + collection.getString("type") + ".png")
                .put("timeCreated", ZonedDateTime.now().toString()).put("instruments", members);
        return new JSONObject().put("type", collection.getString("type")).put("place", collection.getString("place"))
                .put("top", members.length()).put("data", data);
    }
}
