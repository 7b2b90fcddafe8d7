/*
 * Stand-in for the broker's investment ideas service (part of the stand-in server, see
 * BackendServer), computed from the data file's ideas (data.json: investIdeas.sections, each a
 * systemName, name, description, ideasPerRow and priority; investIdeas.ideas, each an id, the
 * sections it shows in, source, type BUY or SELL, title, published date, the instrument's key among
 * data.json's instruments, the author, the target price, the end date and the text):
 *
 * GraphQL getWelveLioList, getGuestWelveLioList   the sections and the ideas whose instrument is of
 *      a main type that the filter asks for (all without one), highest display priority first,
 *      limit of them; each idea's market data is its potential return (the target price against
 *      the instrument's current price, in percent: up for BUY, down for SELL), the target price and
 *      the end date.
 * GraphQL getWelveLio, getGuestWelveLio   one idea with the same market data and its text (none for
 *      an unknown id).
 * GraphQL getWelveLioMarketData   the idea's market data, computed again from the current price.
 * POST .../api/2.0/invest_idea/get_all   the ideas of the classes asked for (an idea's classId, else
 *      0) whose instrument's type name is one of instrumentType (MarketCalls.typeName), highest
 *      display priority first, limit of them, as the structured bonds screen's carousel reads them:
 *      the instrument's id, the potential return as roi_realistic, the months from publication to
 *      the end date as recommended_period, the publication as created_at (epoch seconds).
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public final class InvestIdeaCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        State state = server.state;
        server.operation("getWelveLioList", (variables, call) -> new JSONObject().put("getWelveLioList", list(state, variables.getJSONObject("rq"))));
        server.operation("getGuestWelveLioList", (variables, call) -> new JSONObject().put("getGuestWelveLioList", list(state, variables.getJSONObject("rq"))));
        server.operation("getWelveLio", (variables, call) -> detail(state, "getWelveLio", variables.getJSONObject("rq")));
        server.operation("getGuestWelveLio", (variables, call) -> detail(state, "getGuestWelveLio", variables.getJSONObject("rq")));
        server.operation("getWelveLioMarketData", (variables, call) -> {
            JSONObject idea = idea(state, variables.getJSONObject("rq").getLong("id"));
            return new JSONObject().put("getWelveLioMarketData", idea == null ? JSONObject.NULL
                    : new JSONObject().put("marketData", marketData(state, idea)));
        });
        server.route("POST", ".*/api/2\\.0/invest_idea/get_all", call -> BackendServer.Answer.json(
                new JSONObject().put("resp", new JSONObject().put("ideas", values(state, call.json()))).put("responseTime", 0.01)));
    }

    /** The ideas of the classes and instrument type names asked for, in the web service's snake-case shape. */
    private static JSONArray values(State state, JSONObject rq) throws org.json.JSONException {
        synchronized (state) {
            JSONArray ideas = state.object("investIdeas").optJSONArray("ideas");
            List<JSONObject> found = new ArrayList<>();
            for (int i = 0; ideas != null && i < ideas.length(); i++) {
                JSONObject idea = ideas.getJSONObject(i);
                JSONObject instrument = PortfolioCalls.instrument(state, idea.getString("instrument"));
                if (rq.getJSONArray("ideaClassIds").toString().contains("\"" + idea.optInt("classId") + '"')
                        && (!rq.has("instrumentType") || rq.getJSONArray("instrumentType").toString().contains('"' + MarketCalls.typeName(instrument) + '"'))) {
                    found.add(idea);
                }
            }
            found.sort((a, b) -> Integer.compare(b.optInt("displayPriority"), a.optInt("displayPriority")));
            JSONArray out = new JSONArray();
            for (JSONObject idea : found.subList(0, Math.min(rq.optInt("limit", found.size()), found.size()))) {
                JSONObject instrument = PortfolioCalls.instrument(state, idea.getString("instrument"));
                LocalDate published = LocalDate.parse(idea.getString("published"));
                out.put(new JSONObject().put("id", String.valueOf(idea.getLong("id"))).put("class_id", idea.optInt("classId"))
                        .put("instrument_id", InstrumentCalls.id(instrument)).put("idea_type", idea.getString("type").toLowerCase())
                        .put("title", idea.getString("title")).put("title_formatted", idea.getString("title"))
                        .put("display_priority", idea.optInt("displayPriority"))
                        .put("roi_realistic", new BigDecimal(marketData(state, idea).getJSONObject(0).getString("value")))
                        .put("recommended_period", ChronoUnit.MONTHS.between(published, LocalDate.parse(idea.getString("dateEnd"))))
                        .put("risk_profile_type", 0).put("participation_rate", 0)
                        .put("created_at", published.atStartOfDay(ZoneOffset.UTC).toEpochSecond())
                        .put("author_id", 0).put("author_name", idea.getString("author")).put("revision_id", 0)
                        .put("target_price", idea.getString("targetPrice"))
                        .put("icon", instrument.optString("logoUrl", "logo/" + instrument.getString("key") + ".png")));
            }
            return out;
        }
    }

    private static JSONObject list(State state, JSONObject rq) throws org.json.JSONException {
        synchronized (state) {
            JSONObject filter = rq.optJSONObject("filterParameters");
            JSONArray types = filter == null ? null : filter.optJSONArray("instrumentMainTypes");
            JSONArray ideas = state.object("investIdeas").optJSONArray("ideas");
            List<JSONObject> found = new ArrayList<>();
            for (int i = 0; ideas != null && i < ideas.length(); i++) {
                JSONObject idea = ideas.getJSONObject(i);
                if (types == null || types.toString().contains('"' + mainType(PortfolioCalls.instrument(state, idea.getString("instrument"))) + '"')) {
                    found.add(idea);
                }
            }
            found.sort((a, b) -> Integer.compare(b.optInt("displayPriority"), a.optInt("displayPriority")));
            int limit = rq.has("limit") && !rq.isNull("limit") ? rq.getInt("limit") : found.size();
            JSONArray out = new JSONArray();
            for (JSONObject idea : found.subList(0, Math.min(limit, found.size()))) {
                out.put(idea(state, idea).put("sections", idea.getJSONArray("sections")).put("displayPriority", idea.optInt("displayPriority")));
            }
            JSONArray sections = state.object("investIdeas").optJSONArray("sections");
            return new JSONObject().put("screenSections", sections == null ? new JSONArray() : sections).put("investIdeas", out);
        }
    }

    private static JSONObject detail(State state, String field, JSONObject rq) throws org.json.JSONException {
        synchronized (state) {
            JSONObject idea = idea(state, rq.getLong("id"));
            if (idea == null) {
                return new JSONObject().put(field, JSONObject.NULL);
            }
            JSONObject out = idea(state, idea)
                    .put("content", new JSONObject().put("contentFormat", "MARKDOWN").put("content", idea.getString("text")))
                    .put("contentSIR", JSONObject.NULL)
                    .put("externalLink", idea.optString("externalLink", null));
            return new JSONObject().put(field, new JSONObject().put("welveLio", out));
        }
    }

    /** The fields that a list row and the detail share. */
    private static JSONObject idea(State state, JSONObject idea) throws org.json.JSONException {
        JSONObject instrument = PortfolioCalls.instrument(state, idea.getString("instrument"));
        return new JSONObject().put("id", idea.getLong("id")).put("ideaSource", idea.optString("source", "INVEST_IDEI"))
                .put("ideaType", idea.getString("type")).put("title", idea.getString("title"))
                .put("publishedAt", idea.getString("published")).put("updatedAt", idea.optString("updated", null))
                .put("instrument", new JSONObject().put("ticker", instrument.getString("key")).put("classcode", instrument.getString("classCode"))
                        .put("isin", instrument.optString("isin", null)).put("instrumentMainType", mainType(instrument))
                        .put("instrumentName", instrument.getString("name")).put("currency", instrument.optString("currency", null))
                        .put("sector", JSONObject.NULL)
                        .put("logoUrl", instrument.optString("logoUrl", "logo/" + instrument.getString("key") + ".png"))
                        .put("isQualified", false).put("surveyCode", JSONObject.NULL))
                .put("author", new JSONObject().put("id", JSONObject.NULL).put("brandId", JSONObject.NULL).put("name", idea.getString("author")))
                .put("marketData", marketData(state, idea));
    }

    /** The potential return from the target price against the current price, the target price and the end date. */
    private static JSONArray marketData(State state, JSONObject idea) throws org.json.JSONException {
        JSONObject instrument = PortfolioCalls.instrument(state, idea.getString("instrument"));
        BigDecimal price = new BigDecimal(instrument.getString("price"));
        BigDecimal target = new BigDecimal(idea.getString("targetPrice"));
        BigDecimal change = target.subtract(price).multiply(BigDecimal.valueOf(100)).divide(price, 2, RoundingMode.HALF_UP);
        BigDecimal potential = "SELL".equals(idea.getString("type")) ? change.negate() : change;
        String currency = instrument.optString("currency", "RUB");
        return new JSONArray()
                .put(datum("potentialGrowth", "Потенциальная доходность", potential.toPlainString(), "PERCENT", null, 3))
                .put(datum("targetPrice", "Целевая цена", target.toPlainString(), "CURRENCY", currency, 2))
                .put(datum("dateEnd", "Срок", idea.getString("dateEnd"), "DATE", null, 1));
    }

    private static JSONObject datum(String systemName, String name, String value, String type, String currency, int priority)
            throws org.json.JSONException {
        return new JSONObject().put("systemName", systemName).put("name", name).put("value", value).put("type", type)
                .put("currency", currency == null ? JSONObject.NULL : currency).put("hint", JSONObject.NULL).put("priority", priority);
    }

    private static JSONObject idea(State state, long id) throws org.json.JSONException {
        JSONArray ideas = state.object("investIdeas").optJSONArray("ideas");
        for (int i = 0; ideas != null && i < ideas.length(); i++) {
            if (ideas.getJSONObject(i).getLong("id") == id) {
                return ideas.getJSONObject(i);
            }
        }
        return null;
    }

    /** The ideas' main type of a data file instrument. */
    private static String mainType(JSONObject instrument) throws org.json.JSONException {
        switch (instrument.getString("type")) {
            case "STOCK": return "STOCK_AND_DR";
            case "BOND": return "BOND";
            case "CURRENCY": return "CURRENCY";
            default: return "FUNDS";
        }
    }
}
