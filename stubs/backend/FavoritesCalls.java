/*
 * Stand-in for the broker's favourites server (part of the stand-in server, see BackendServer): the
 * client's watchlist of instruments, kept in the State (data.json: favorites, each a ticker and a
 * class code, in the order they were added) and changed by what the app sends:
 *
 * POST .../api/2.0/instrument_subscription/get_all   the favourites by instrument id (the data
 *      file entry's id, else TICKER_CLASSCODE), as the market's favourites list asks for them.
 * POST .../api/2.1/instrument_subscription/get_all   the favourites by class code and ticker, as the
 *      instrument card asks whether its instrument is one.
 * POST .../api/2.1/instrument_subscription/update    adds the instrument of the body's class code
 *      and ticker (isActive true) or takes it out (false), and answers the favourites as get_all.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FavoritesCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        State state = server.state;
        server.route("POST", ".*/api/2\\.0/instrument_subscription/get_all", call -> answer(state, true));
        server.route("POST", ".*/api/2\\.1/instrument_subscription/get_all", call -> answer(state, false));
        server.route("POST", ".*/api/2\\.1/instrument_subscription/update", call -> {
            JSONObject rq = call.json();
            update(server, rq.getString("classcode"), rq.getString("ticker"), rq.getBoolean("isActive"));
            return answer(state, false);
        });
    }

    /** Adds the instrument to the favourites or takes it out; an instrument is listed once. */
    private static void update(BackendServer server, String classCode, String ticker, boolean add) throws org.json.JSONException {
        synchronized (server.state) {
            JSONArray favorites = server.state.list("favorites");
            JSONArray kept = new JSONArray();
            for (int i = 0; i < favorites.length(); i++) {
                JSONObject favorite = favorites.getJSONObject(i);
                if (!(favorite.getString("ticker").equals(ticker) && favorite.getString("classcode").equals(classCode))) {
                    kept.put(favorite);
                }
            }
            if (add) {
                kept.put(new JSONObject().put("classcode", classCode).put("ticker", ticker));
            }
            server.state.data().put("favorites", kept);
            server.log("favorite " + ticker + " " + classCode + ": " + add);
        }
    }

    /** The favourites in the wrapper of the web service's answers: by instrument id, or by class code and ticker. */
    private static BackendServer.Answer answer(State state, boolean byId) throws org.json.JSONException {
        JSONArray subscriptions = new JSONArray();
        synchronized (state) {
            JSONArray favorites = state.list("favorites");
            for (int i = 0; i < favorites.length(); i++) {
                JSONObject favorite = favorites.getJSONObject(i);
                String ticker = favorite.getString("ticker");
                String classCode = favorite.getString("classcode");
                if (byId) {
                    JSONObject instrument = InstrumentCalls.instrument(state, ticker, classCode);
                    subscriptions.put(new JSONObject().put("instrumentId",
                            instrument == null ? ticker + "_" + classCode : InstrumentCalls.id(instrument)));
                } else {
                    subscriptions.put(new JSONObject().put("classcode", classCode).put("ticker", ticker));
                }
            }
        }
        return BackendServer.Answer.json(new JSONObject().put("resp", new JSONObject().put("subscriptions", subscriptions))
                .put("responseTime", 0.01));
    }
}
