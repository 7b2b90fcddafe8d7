/*
 * Stand-in for the broker's issuer research (part of the stand-in server, see BackendServer): what
 * an instrument's card tells about its issuer, computed from the data file.
 *
 * GraphQL companyProfile        the profile of the issuer of the instrument asked (ticker, class
 *      code; data.json: the instrument's issuerId, the company of that id and its profile: source,
 *      analysts and blocks, each a title and a text): one chapter, each block one plain-text view,
 *      a block without a title the profile's summary. An instrument without an issuer, or an issuer
 *      without a profile, has none (the app says the description was not found).
 * GraphQL financialIndicator    the financial indicators of the instrument asked (its entry's
 *      indicators: source, analysts, sections and each indicator's values by period, a forecast
 *      marked estimate), plus the growth section that the server works out: for each reported
 *      value, the change from the indicator's previous reported period in percent, under the
 *      indicator's code with "d" added (the code that the card matches to it).
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import org.json.JSONArray;
import org.json.JSONObject;

public final class IssuerCalls implements BackendServer.Area {

    /** The growth section that the server adds to the indicators, and its name. */
    private static final String GROWTH = "increase";

    @Override
    public void register(BackendServer server) {
        server.operation("companyProfile", (variables, call) -> profile(server.state, variables.getJSONObject("arg")));
        server.operation("financialIndicator", (variables, call) -> indicators(server.state, variables.getJSONObject("rq")));
    }

    /** The issuer (data.json: companies) of the instrument's entry, or null. */
    static JSONObject issuer(State state, JSONObject instrument) throws org.json.JSONException {
        if (instrument == null || !instrument.has("issuerId")) {
            return null;
        }
        synchronized (state) {
            JSONArray companies = state.list("companies");
            for (int i = 0; i < companies.length(); i++) {
                if (companies.getJSONObject(i).getString("id").equals(String.valueOf(instrument.get("issuerId")))) {
                    return companies.getJSONObject(i);
                }
            }
        }
        return null;
    }

    private static JSONObject profile(State state, JSONObject arg) throws org.json.JSONException {
        JSONObject issuer = issuer(state, InstrumentCalls.instrument(state, arg.getString("ticker"), arg.getString("classCode")));
        JSONObject profile = issuer == null ? null : issuer.optJSONObject("profile");
        if (profile == null) {
            return new JSONObject().put("companyProfile", JSONObject.NULL);
        }
        String id = issuer.getString("id");
        JSONArray blocks = new JSONArray();
        JSONArray from = profile.getJSONArray("blocks");
        for (int i = 0; i < from.length(); i++) {
            JSONObject block = from.getJSONObject(i);
            boolean summary = !block.has("title");
            blocks.put(new JSONObject()
                    .put("blockMetadata", new JSONObject().put("id", id + "-" + (i + 1))
                            .put("type", summary ? "company_profile_equity.overview.summary" : "company_profile_equity.overview")
                            .put("title", summary ? JSONObject.NULL : new JSONObject().put("content", block.getString("title"))))
                    .put("views", new JSONArray().put(new JSONObject().put("content",
                            new JSONObject().put("content", block.getString("text")).put("contentFormat", "PLAIN")))));
        }
        return new JSONObject().put("companyProfile", new JSONObject().put("companyProfile", new JSONObject()
                .put("metadata", new JSONObject().put("source", profile.getString("source")).put("analysts", analysts(id, profile)))
                .put("content", new JSONObject().put("chapters", new JSONArray().put(new JSONObject().put("blocks", blocks))))));
    }

    private static JSONObject indicators(State state, JSONObject rq) throws org.json.JSONException {
        JSONObject instrument = InstrumentCalls.instrument(state, rq.getString("ticker"), rq.getString("classCode"));
        JSONObject given = instrument == null ? null : instrument.optJSONObject("indicators");
        if (given == null) {
            return new JSONObject().put("getFinancialIndicators", JSONObject.NULL);
        }
        JSONArray sections = new JSONArray();
        JSONArray out = new JSONArray();
        JSONArray growth = new JSONArray();
        JSONArray from = given.getJSONArray("sections");
        for (int s = 0; s < from.length(); s++) {
            JSONObject section = from.getJSONObject(s);
            sections.put(new JSONObject().put("section", section.getString("section")).put("name", section.getString("name"))
                    .put("displayPriority", s + 1));
            JSONArray items = section.getJSONArray("indicators");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject values = item.getJSONObject("values");
                BigDecimal previous = null;
                for (String period : new java.util.TreeSet<>(values.keySet())) {
                    boolean estimate = period.endsWith("E");
                    String value = values.getString(period);
                    String name = estimate ? period.substring(0, period.length() - 1) : period;
                    out.put(indicator(section.getString("section"), i + 1, item.getString("code"), item.getString("name"),
                            name, estimate, value, item.getString("type")));
                    if (!estimate && previous != null && previous.signum() != 0) {
                        BigDecimal change = new BigDecimal(value).subtract(previous).multiply(BigDecimal.valueOf(100))
                                .divide(previous.abs(), 1, RoundingMode.HALF_UP);
                        growth.put(indicator(GROWTH, i + 1, item.getString("code") + "d", item.getString("name"),
                                name, false, change.toPlainString(), "percent"));
                    }
                    if (!estimate) {
                        previous = new BigDecimal(value);
                    }
                }
            }
        }
        if (growth.length() > 0) {
            sections.put(new JSONObject().put("section", GROWTH).put("name", "Рост").put("displayPriority", from.length() + 1));
            for (int i = 0; i < growth.length(); i++) {
                out.put(growth.get(i));
            }
        }
        return new JSONObject().put("getFinancialIndicators", new JSONObject()
                .put("screenSections", sections)
                .put("source", given.getString("source"))
                .put("analysts", analysts(instrument.getString("key"), given))
                .put("instruments", new JSONArray())
                .put("indicators", out));
    }

    private static JSONObject indicator(String section, int priority, String code, String name, String period, boolean estimate,
            String value, String type) throws org.json.JSONException {
        return new JSONObject().put("section", section).put("priorityInSection", priority).put("systemName", code)
                .put("indicatorName", name).put("description", JSONObject.NULL).put("period", period).put("isEstimate", estimate)
                .put("value", value).put("chartValue", value).put("type", type).put("chartType", type);
    }

    /** The entry's analysts by name, the first one primary. */
    private static JSONArray analysts(String prefix, JSONObject entry) throws org.json.JSONException {
        JSONArray out = new JSONArray();
        JSONArray names = entry.optJSONArray("analysts");
        for (int i = 0; names != null && i < names.length(); i++) {
            out.put(new JSONObject().put("id", prefix + "-A" + (i + 1)).put("primary", i == 0).put("name", names.getString(i)));
        }
        return out;
    }
}
