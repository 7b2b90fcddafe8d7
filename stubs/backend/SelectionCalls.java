/*
 * Stand-in for the analysts' selections service (part of the stand-in server, see BackendServer),
 * computed from the data file's selections (data.json: selections, each an id, type, mainType,
 * title, description, brand, publishedAt, analysts, its instruments by key among data.json's
 * instruments with their target prices, and its categories: an id, a title, a text and the keys of
 * the instruments that it lists):
 *
 * GraphQL getSelection              the selection asked for: its header, its categories as the
 *      chapter's blocks (title, text, tickers), its analysts and its instruments with their market
 *      data (none for an unknown id).
 * GraphQL getSelectionMarketData    the market data of the instruments asked for: the current price
 *      is the instrument's price, the target price the one that a selection gives it, the potential
 *      growth the target over the price, less one, in percent.
 * GraphQL getSelectionInstrument    one instrument of a selection with its market data and, as the
 *      content's blocks, the categories of the selection that list it.
 * GraphQL getSelectionList          the selections of the list types asked for (regular ones are
 *      securities_set_publication, thematic ones thematic_securities_set_publication), by display priority.
 * POST .../api/selections/thematic/details  a thematic selection (REST): its header, its description
 *      as the generic block, each category as an analyst's comment block naming its instruments by
 *      ISIN, its analysts, and its instruments with the current price, the target price and the
 *      potential growth as market data (410 for an unknown id).
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import org.json.JSONArray;
import org.json.JSONObject;

public final class SelectionCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        State state = server.state;
        server.operation("getSelection", (variables, call) -> {
            synchronized (state) {
                JSONObject selection = selection(state, variables.getJSONObject("rq").getString("selectionBusinessId"));
                return new JSONObject().put("getSelection", selection == null ? JSONObject.NULL
                        : new JSONObject().put("selection", detail(state, selection)));
            }
        });
        server.operation("getSelectionMarketData", (variables, call) -> {
            synchronized (state) {
                JSONArray asked = variables.getJSONObject("rq").getJSONArray("instruments");
                JSONArray out = new JSONArray();
                for (int i = 0; i < asked.length(); i++) {
                    JSONObject key = asked.getJSONObject(i);
                    JSONObject item = item(state, null, key.getString("ticker"));
                    if (item != null) {
                        out.put(new JSONObject().put("ticker", key.getString("ticker")).put("classcode", key.getString("classcode"))
                                .put("marketdata", marketData(state, item)));
                    }
                }
                return new JSONObject().put("getSelectionMarketData", new JSONObject().put("instruments", out));
            }
        });
        server.operation("getSelectionInstrument", (variables, call) -> {
            synchronized (state) {
                JSONObject rq = variables.getJSONObject("rq");
                JSONObject selection = selection(state, rq.getString("selectionBusinessId"));
                JSONObject item = selection == null ? null : item(state, selection, rq.getString("ticker"));
                return new JSONObject().put("getSelectionInstrument", item == null ? JSONObject.NULL : instrumentDetail(state, selection, item));
            }
        });
        server.operation("getSelectionList", (variables, call) -> {
            synchronized (state) {
                JSONArray types = variables.getJSONObject("rq").optJSONArray("selectionTypes");
                JSONArray selections = state.list("selections");
                java.util.List<JSONObject> out = new java.util.ArrayList<>();
                for (int i = 0; i < selections.length(); i++) {
                    JSONObject selection = selections.getJSONObject(i);
                    if (types == null || contains(types, listType(selection))) {
                        out.add(selection);
                    }
                }
                out.sort(java.util.Comparator.comparingInt(s -> s.optInt("displayPriority")));
                JSONArray list = new JSONArray();
                for (JSONObject selection : out) {
                    JSONObject detail = detail(state, selection);
                    JSONArray keys = new JSONArray();
                    JSONArray instruments = detail.getJSONArray("instruments");
                    for (int i = 0; i < instruments.length(); i++) {
                        JSONObject instrument = instruments.getJSONObject(i);
                        keys.put(new JSONObject().put("ticker", instrument.get("ticker")).put("classcode", instrument.get("classcode"))
                                .put("isin", instrument.get("isin")));
                    }
                    list.put(new JSONObject().put("id", detail.get("id")).put("selectionBusinessId", selection.getString("id"))
                            .put("name", selection.getString("title")).put("description", detail.get("description"))
                            .put("selectionType", listType(selection)).put("instrumentMainType", detail.get("instrumentMainType"))
                            .put("brand", selection.getString("brand")).put("displayPriority", selection.optInt("displayPriority"))
                            .put("backgroundImageUrl", JSONObject.NULL).put("instruments", keys)
                            .put("publishedAt", selection.getString("publishedAt")).put("updatedAt", selection.getString("publishedAt")));
                }
                return new JSONObject().put("getSelectionList", new JSONObject().put("selectionList", list));
            }
        });
        server.route("POST", ".*/api/selections/thematic/details", call -> {
            synchronized (state) {
                JSONObject selection = selection(state, call.json().getString("selectionBusinessId"));
                return selection == null ? BackendServer.Answer.json(410, JSONObject.quote("no such selection"))
                        : BackendServer.Answer.json(new JSONObject().put("selection", thematic(state, selection)));
            }
        });
    }

    /** A thematic selection as the REST details give it: blocks generic (description) and comment (categories). */
    private static JSONObject thematic(State state, JSONObject selection) throws org.json.JSONException {
        JSONArray blocks = new JSONArray().put(new JSONObject()
                .put("blockMetadata", new JSONObject().put("id", "about").put("type", "generic"))
                .put("views", new JSONArray().put(new JSONObject().put("contentFormat", "plain").put("content", selection.getString("description")))));
        JSONArray categories = selection.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            JSONArray isins = new JSONArray();
            JSONArray keys = category.getJSONArray("instruments");
            for (int k = 0; k < keys.length(); k++) {
                isins.put(PortfolioCalls.instrument(state, keys.getString(k)).getString("isin"));
            }
            blocks.put(new JSONObject()
                    .put("blockMetadata", new JSONObject().put("id", category.getString("id")).put("type", "comment").put("instruments", isins)
                            .put("title", new JSONObject().put("contentFormat", "plain").put("content", category.getString("title"))))
                    .put("views", new JSONArray().put(new JSONObject().put("contentFormat", "plain").put("content", category.getString("text")))));
        }
        JSONObject detail = detail(state, selection);
        JSONArray instruments = new JSONArray();
        JSONArray items = selection.getJSONArray("instruments");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject instrument = PortfolioCalls.instrument(state, item.getString("key"));
            JSONObject data = marketData(state, item);
            String currency = instrument.optString("currency", "RUB");
            instruments.put(instrument(state, item).put("type", MarketCalls.mainType(instrument)).put("marketdata", new JSONArray()
                    .put(new JSONObject().put("systemName", "CurrentPrice").put("name", "Цена").put("value", data.get("currentPrice")).put("currency", currency))
                    .put(new JSONObject().put("systemName", "TargetPrice").put("name", "Целевая цена").put("value", data.get("targetPrice")).put("currency", currency))
                    .put(new JSONObject().put("systemName", "PotentialGrowth").put("name", "Потенциал роста").put("value", data.get("potentialGrowth")))));
        }
        return new JSONObject()
                .put("selectionBusinessId", selection.getString("id"))
                .put("name", selection.getString("title"))
                .put("description", selection.optString("description"))
                .put("brand", selection.getString("brand"))
                .put("backgroundImageUrl", JSONObject.NULL)
                .put("publishedAt", selection.getString("publishedAt"))
                .put("updatedAt", selection.getString("publishedAt"))
                .put("content", new JSONObject().put("analysts", detail.getJSONObject("content").getJSONArray("analysts"))
                        .put("chapter", new JSONObject().put("chapterMetadata", new JSONObject().put("id", selection.getString("id")).put("type", "selection")
                                .put("title", new JSONObject().put("content", selection.getString("title")).put("contentFormat", "plain")))
                                .put("blocks", blocks)))
                .put("instruments", instruments);
    }

    private static boolean contains(JSONArray values, String value) throws org.json.JSONException {
        for (int i = 0; i < values.length(); i++) {
            if (values.getString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The list type that the app asks for: securities_set_publication (regular), thematic_securities_set_publication. */
    private static String listType(JSONObject selection) throws org.json.JSONException {
        return "thematic".equals(selection.getString("type")) ? "thematic_securities_set_publication" : "securities_set_publication";
    }

    private static JSONObject selection(State state, String id) throws org.json.JSONException {
        JSONArray selections = state.list("selections");
        for (int i = 0; i < selections.length(); i++) {
            if (selections.getJSONObject(i).getString("id").equals(id)) {
                return selections.getJSONObject(i);
            }
        }
        return null;
    }

    /** The selection's item of that ticker; with no selection given, the first selection's that holds it. */
    private static JSONObject item(State state, JSONObject selection, String ticker) throws org.json.JSONException {
        JSONArray selections = selection == null ? state.list("selections") : new JSONArray().put(selection);
        for (int s = 0; s < selections.length(); s++) {
            JSONArray items = selections.getJSONObject(s).getJSONArray("instruments");
            for (int i = 0; i < items.length(); i++) {
                if (items.getJSONObject(i).getString("key").equals(ticker)) {
                    return items.getJSONObject(i);
                }
            }
        }
        return null;
    }

    private static JSONObject detail(State state, JSONObject selection) throws org.json.JSONException {
        JSONArray selections = state.list("selections");
        long id = 0;
        for (int i = 0; i < selections.length(); i++) {
            if (selections.getJSONObject(i) == selection) {
                id = i + 1;
            }
        }
        JSONArray analysts = new JSONArray();
        JSONArray names = selection.optJSONArray("analysts");
        for (int i = 0; names != null && i < names.length(); i++) {
            analysts.put(new JSONObject().put("id", String.valueOf(i + 1)).put("name", names.getString(i)).put("primary", i == 0));
        }
        JSONArray instruments = new JSONArray();
        JSONArray items = selection.getJSONArray("instruments");
        for (int i = 0; i < items.length(); i++) {
            instruments.put(instrument(state, items.getJSONObject(i)).put("type", MarketCalls.mainType(
                    PortfolioCalls.instrument(state, items.getJSONObject(i).getString("key"))).toUpperCase()));
        }
        return new JSONObject()
                .put("id", id)
                .put("selectionBusinessId", selection.getString("id"))
                .put("name", selection.getString("title"))
                .put("description", selection.optString("description"))
                .put("instrumentMainType", selection.getString("mainType").toUpperCase())
                .put("brand", selection.getString("brand"))
                .put("backgroundImageUrl", JSONObject.NULL)
                .put("isDividend", false)
                .put("publishedAt", selection.getString("publishedAt"))
                .put("content", new JSONObject().put("analysts", analysts).put("chapter", new JSONObject()
                        .put("chapterMetadata", new JSONObject().put("id", selection.getString("id")).put("type", "selection")
                                .put("title", new JSONObject().put("content", selection.getString("title")).put("contentFormat", "plain")))
                        .put("blocks", categories(selection, null))))
                .put("instruments", instruments);
    }

    /** The selection's categories (those that list the ticker, if one is given) as content blocks. */
    private static JSONArray categories(JSONObject selection, String ticker) throws org.json.JSONException {
        JSONArray blocks = new JSONArray();
        JSONArray categories = selection.optJSONArray("categories");
        for (int i = 0; categories != null && i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            JSONArray keys = category.getJSONArray("instruments");
            if (ticker != null && !contains(keys, ticker)) {
                continue;
            }
            blocks.put(new JSONObject()
                    .put("blockMetadata", new JSONObject().put("id", category.getString("id")).put("type", "category")
                            .put("instruments", keys)
                            .put("title", new JSONObject().put("contentFormat", "plain").put("content", category.getString("title"))))
                    .put("views", new JSONArray().put(new JSONObject().put("contentFormat", "markdown")
                            .put("content", "**" + category.getString("title") + "**\n\n" + category.getString("text") + "\n\n"))));
        }
        return blocks;
    }

    private static JSONObject instrument(State state, JSONObject item) throws org.json.JSONException {
        JSONObject instrument = PortfolioCalls.instrument(state, item.getString("key"));
        return new JSONObject()
                .put("ticker", instrument.getString("key"))
                .put("classcode", instrument.getString("classCode"))
                .put("isin", instrument.optString("isin"))
                .put("logoUrl", instrument.optString("logoUrl", "logo/" + instrument.getString("key") + ".png"))
                .put("sectorName", instrument.optString("sector"))
                .put("instrumentName", instrument.getString("name"))
                .put("isQualified", false)
                .put("surveyCode", JSONObject.NULL)
                .put("marketdata", marketData(state, item));
    }

    private static JSONObject instrumentDetail(State state, JSONObject selection, JSONObject item) throws org.json.JSONException {
        JSONObject instrument = PortfolioCalls.instrument(state, item.getString("key"));
        return new JSONObject()
                .put("instrumentMainType", MarketCalls.mainType(instrument).toUpperCase())
                .put("brand", selection.getString("brand"))
                .put("content", new JSONObject()
                        .put("chapterMetadata", new JSONObject().put("id", selection.getString("id")).put("type", "instrument")
                                .put("title", new JSONObject().put("contentFormat", "plain").put("content", instrument.getString("name")))
                                .put("securities", new JSONObject().put("isin", instrument.optString("isin")).put("bloombergCode", JSONObject.NULL)))
                        .put("blocks", categories(selection, instrument.getString("key"))))
                .put("instrument", instrument(state, item));
    }

    /** Current price, target price and the potential growth between them (percent, 2 places). */
    private static JSONObject marketData(State state, JSONObject item) throws org.json.JSONException {
        JSONObject instrument = PortfolioCalls.instrument(state, item.getString("key"));
        BigDecimal price = new BigDecimal(instrument.getString("price"));
        BigDecimal target = new BigDecimal(item.getString("targetPrice"));
        BigDecimal growth = target.subtract(price).multiply(BigDecimal.valueOf(100)).divide(price, 2, RoundingMode.HALF_UP);
        return new JSONObject()
                .put("currentPrice", price.toPlainString())
                .put("targetPrice", target.toPlainString())
                .put("potentialGrowth", growth.toPlainString())
                .put("yieldDateType", JSONObject.NULL).put("effectiveYield", JSONObject.NULL).put("couponPercent", JSONObject.NULL)
                .put("maturityDate", JSONObject.NULL).put("offerDate", JSONObject.NULL)
                .put("pe", JSONObject.NULL).put("dd", JSONObject.NULL);
    }
}
