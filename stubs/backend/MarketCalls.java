/*
 * Stand-in for the broker's market servers (part of the stand-in server, see BackendServer): the
 * market showcase, the instrument lists and their prices, and the analysts' selections, all computed
 * from the data file's instruments (data.json: instruments), the showcase's sections (market) and
 * the selections (selections):
 *
 * GET  .../market/api/public/v1/screens   the showcase: one section a name of market.sections, in
 *      that order; the currencies section lists the currency instruments. While market.available is
 *      false the showcase answers 503.
 * GQL  instrumentsShort                   the instruments that match every part of the filter that
 *      the app sent (ids, tickers, keys, class codes, ISINs, survey codes, types, main types, exchange,
 *      activity),
 *      each with its logo (companyData.logoUrlSmall, as InstrumentCalls hands it out), its
 *      settlementType (T0 today, T1 tomorrow: the currency list's pages) and, if it has
 *      one, its issuerId (the company of the dictionaries) and its couponType (bondParams), a bond's
 *      daysToRedemption (bondParams) the days from today to its maturity.
 * GQL  instrumentName                     the same instruments (the market search asks by main types
 *      and matches the query against their tickers and names itself).
 * GET  .../bpif_sber.json                the exchange-traded funds (BPIF list): each fund of the data file
 *      whose type name is etf, by ticker, class code and name.
 * GET  .../sber_bpif_android.json        the broker's own funds (a plain list): each fund of the data file
 *      (type ETF), by ticker, class code and name.
 * POST .../api/2.0/dictionaries/get_dictionaries  the data file's list of each type asked for
 *      (sectors, companies: each company's sector_id, country_id and logo_url_small, its first
 *      instrument's logo; a type it lacks, and the old
 *      instruments dictionary, are empty).
 * (The instruments' market data, instruments_mdata, is InstrumentCalls'.)
 * POST .../api/selections/list            the selections of the types asked for (a thematic one read by
 *      its name, description and brand), each instrument's
 *      potential growth computed from its target price against the instrument's price; its logo
 *      is its logoUrl, else logo/TICKER.png (InstrumentCalls serves a placeholder picture there).
 * POST .../api/selections/instruments/dynamic  that potential growth of the instruments asked for.
 * SOCKET /market-dynamic-api/v1/screen/market, namespace of a section's subscriptionData (currencies):
 *      each subscribe answered on data with the securities' prices and day changes (SocketCalls).
 *
 * An instrument's lot is its lotSize (else 1), its price step its minStep (else 0.01); its type name
 * and main type are its typeName and mainType, else those of its type (STOCK: common_stock,
 * stock_and_dr; BOND: gov_bond, bond; CURRENCY: currency; ETF: etf, funds).
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import org.json.JSONArray;
import org.json.JSONObject;

public final class MarketCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        State state = server.state;
        server.route("GET", ".*/market/api/public/v1/screens", call -> screens(state));
        server.operation("instrumentsShort", (variables, call) -> instrumentsShort(state, variables.getJSONObject("filter")));
        server.operation("instrumentName", (variables, call) -> instrumentsShort(state, variables.getJSONObject("filter")));
        server.route("GET", ".*/bpif_sber\\.json", call -> BackendServer.Answer.json(bpif(state)));
        server.route("GET", ".*/sber_bpif_android\\.json", call -> BackendServer.Answer.json(ownFunds(state)));
        server.route("POST", ".*/dictionaries/get_dictionaries", call -> BackendServer.Answer.json(dictionaries(state, call.json())));
        server.route("POST", ".*/api/selections/list", call -> BackendServer.Answer.json(selectionList(state, call.json())));
        server.route("POST", ".*/api/selections/instruments/dynamic", call -> BackendServer.Answer.json(dynamicData(state, call.json())));
    }

    /** The showcase's sections in the data file's order; a currencies section lists the currencies. */
    private static BackendServer.Answer screens(State state) throws org.json.JSONException {
        synchronized (state) {
            JSONObject market = state.object("market");
            if (!market.optBoolean("available", true)) {
                return BackendServer.Answer.json(503, JSONObject.quote("the market showcase is unavailable"));
            }
            JSONArray names = market.optJSONArray("sections");
            JSONArray sections = new JSONArray();
            for (int i = 0; names != null && i < names.length(); i++) {
                JSONObject section = new JSONObject().put("id", i + 1).put("type", names.getString(i))
                        .put("container", new JSONObject().put("type", "plain"));
                if ("currencyData".equals(names.getString(i))) {
                    section.put("content", currencies(state));
                }
                sections.put(section);
            }
            return BackendServer.Answer.json(new JSONObject().put("screenData", new JSONObject().put("type", "market"))
                    .put("sections", sections));
        }
    }

    private static JSONObject currencies(State state) throws org.json.JSONException {
        JSONArray currencies = new JSONArray();
        JSONArray instruments = state.list("instruments");
        for (int i = 0; i < instruments.length(); i++) {
            JSONObject instrument = instruments.getJSONObject(i);
            if ("CURRENCY".equals(instrument.getString("type"))) {
                currencies.put(new JSONObject()
                        .put("name", instrument.getString("name"))
                        .put("exchange", exchange(instrument))
                        .put("classcode", instrument.getString("classCode"))
                        .put("ticker", instrument.getString("key"))
                        .put("currency", instrument.getString("currency")));
            }
        }
        return new JSONObject().put("currencies", currencies)
                .put("subscriptionData", new JSONObject().put("socketNamespace", "currencies").put("socketEvent", "marketData"));
    }

    /**
     * The showcase's live data (the socket's subscribe in a section's namespace): each security asked
     * for with its price and its change in percent against its closePrice.
     */
    static JSONObject securities(State state, JSONObject request) throws org.json.JSONException {
        JSONArray out = new JSONArray();
        JSONArray asked = request.optJSONArray("securities");
        for (int i = 0; asked != null && i < asked.length(); i++) {
            JSONObject security = asked.getJSONObject(i);
            JSONObject instrument = InstrumentCalls.instrument(state, security.getString("ticker"), security.getString("classcode"));
            if (instrument != null && instrument.has("price")) {
                java.math.BigDecimal price = new java.math.BigDecimal(instrument.getString("price"));
                java.math.BigDecimal close = new java.math.BigDecimal(instrument.getString("closePrice"));
                out.put(new JSONObject().put("ticker", instrument.getString("key")).put("classcode", instrument.getString("classCode"))
                        .put("exchange", exchange(instrument)).put("price", price).put("currency", instrument.getString("currency"))
                        .put("dayChangePrc", price.subtract(close).multiply(java.math.BigDecimal.valueOf(100)).divide(close, 2, java.math.RoundingMode.HALF_UP))
                        .put("online", true));
            }
        }
        return new JSONObject().put("securities", out);
    }

    /** The instruments that match each part of the filter that is given (a missing or empty part matches all). */
    static JSONObject instrumentsShort(State state, JSONObject filter) throws org.json.JSONException {
        JSONArray out = new JSONArray();
        synchronized (state) {
            JSONArray instruments = state.list("instruments");
            for (int i = 0; i < instruments.length(); i++) {
                JSONObject instrument = instruments.getJSONObject(i);
                if (matches(instrument, filter)) {
                    out.put(shortData(instrument));
                }
            }
        }
        return new JSONObject().put("instruments", out);
    }

    /** The funds whose type name is etf, as the BPIF list's config names them. */
    private static JSONObject bpif(State state) throws org.json.JSONException {
        JSONArray out = new JSONArray();
        synchronized (state) {
            JSONArray instruments = state.list("instruments");
            for (int i = 0; i < instruments.length(); i++) {
                JSONObject instrument = instruments.getJSONObject(i);
                if (instrument.getString("type").equals("ETF") && typeName(instrument).equals("etf")) {
                    out.put(new JSONObject().put("ticker", instrument.getString("key"))
                            .put("classcode", instrument.getString("classCode")).put("name", instrument.getString("name")));
                }
            }
        }
        return new JSONObject().put("bpif", out);
    }

    /** The broker's own funds (the data file's funds, exchange-traded and mutual), as the app names them in its lists and cards. */
    private static JSONArray ownFunds(State state) throws org.json.JSONException {
        JSONArray out = new JSONArray();
        synchronized (state) {
            JSONArray instruments = state.list("instruments");
            for (int i = 0; i < instruments.length(); i++) {
                JSONObject instrument = instruments.getJSONObject(i);
                if (instrument.getString("type").equals("ETF")) {
                    out.put(new JSONObject().put("ticker", instrument.getString("key"))
                            .put("classcode", instrument.getString("classCode")).put("name", instrument.getString("name")));
                }
            }
        }
        return out;
    }

    static boolean matches(JSONObject instrument, JSONObject filter) throws org.json.JSONException {
        String ticker = instrument.getString("key");
        String classCode = instrument.getString("classCode");
        JSONArray keys = filter.optJSONArray("keys");
        boolean keyed = keys == null || keys.length() == 0;
        for (int i = 0; !keyed && i < keys.length(); i++) {
            keyed = ticker.equals(keys.getJSONObject(i).optString("ticker")) && classCode.equals(keys.getJSONObject(i).optString("classCode"));
        }
        return keyed
                && in(filter, "ids", id(instrument))
                && in(filter, "classCodes", classCode)
                && in(filter, "isin", instrument.optString("isin"))
                && in(filter, "surveyCodes", instrument.optString("surveyCode"))
                && in(filter, "instrTypes", typeName(instrument))
                && in(filter, "instrMainTypes", mainType(instrument))
                && (filter.isNull("ticker") || filter.getString("ticker").equals(ticker))
                && (filter.isNull("exchange") || filter.getString("exchange").equals(exchange(instrument)))
                && (filter.isNull("isActive") || filter.getBoolean("isActive") == instrument.optBoolean("isActive", true));
    }

    /** True if the filter gives no such list, an empty one, or one that holds the value. */
    private static boolean in(JSONObject filter, String name, String value) throws org.json.JSONException {
        JSONArray list = filter.optJSONArray(name);
        if (list == null || list.length() == 0) {
            return true;
        }
        for (int i = 0; i < list.length(); i++) {
            if (list.getString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject shortData(JSONObject instrument) throws org.json.JSONException {
        JSONObject out = new JSONObject()
                .put("id", id(instrument))
                .put("exchange", exchange(instrument))
                .put("classcode", instrument.getString("classCode"))
                .put("settlementType", instrument.has("settlementType") ? instrument.getString("settlementType") : JSONObject.NULL)
                .put("ticker", instrument.getString("key"))
                .put("name", instrument.getString("name"))
                .put("isin", instrument.has("isin") ? instrument.getString("isin") : JSONObject.NULL)
                .put("lotSize", instrument.optInt("lotSize", 1))
                .put("minStep", instrument.optString("minStep", "0.01"))
                .put("typeName", typeName(instrument))
                .put("mainTypeName", mainType(instrument))
                .put("marketCode", instrument.getString("market"))
                .put("currency", instrument.getString("currency"))
                .put("isActiveForTrade", instrument.optBoolean("isActive", true))
                .put("isActive", instrument.optBoolean("isActive", true))
                .put("isQualified", false)
                .put("companyData", new JSONObject().put("basicName", instrument.getString("name")).put("logoUrlSmall", InstrumentCalls.logoUrl(instrument)));
        if (instrument.has("faceValue")) {
            out.put("faceValue", instrument.getString("faceValue"));
        }
        if (instrument.has("issuerId")) {
            out.put("issuerId", instrument.getLong("issuerId"));
        }
        if (instrument.has("couponType") || instrument.has("maturity")) {
            out.put("bondParams", new JSONObject().put("couponType", instrument.optString("couponType", null))
                    .put("daysToRedemption", instrument.has("maturity") ? ChronoUnit.DAYS.between(LocalDate.now(),
                            LocalDate.parse(instrument.getString("maturity"))) : null));
        }
        return out;
    }

    /** The data file's list of each dictionary type asked for (sectors, companies, countries...), under its name. */
    private static JSONObject dictionaries(State state, JSONObject request) throws org.json.JSONException {
        JSONObject out = new JSONObject();
        synchronized (state) {
            JSONArray types = request.getJSONArray("dictionary_types");
            for (int i = 0; i < types.length(); i++) {
                String type = types.getString(i);
                // the data file's instruments are the server's own, not the old dictionary's
                out.put(type, type.equals("instruments") ? new JSONArray() : type.equals("companies") ? companies(state) : state.list(type));
            }
        }
        return new JSONObject().put("resp", out).put("responseTime", 0.01);
    }

    /** The data file's companies, each with its logo (logo_url_small): its own, else its first instrument's (InstrumentCalls serves it). */
    private static JSONArray companies(State state) throws org.json.JSONException {
        JSONArray out = new JSONArray(state.list("companies").toString());
        JSONArray instruments = state.list("instruments");
        for (int i = 0; i < out.length(); i++) {
            JSONObject company = out.getJSONObject(i);
            for (int j = 0; j < instruments.length() && !company.has("logo_url_small"); j++) {
                JSONObject instrument = instruments.getJSONObject(j);
                if (company.getString("id").equals(instrument.optString("issuerId"))) company.put("logo_url_small", InstrumentCalls.logoUrl(instrument));
            }
        }
        return out;
    }

    /** The selections of the types asked for (regular, thematic), by their display priority. */
    private static JSONObject selectionList(State state, JSONObject request) throws org.json.JSONException {
        JSONArray lists = new JSONArray();
        synchronized (state) {
            JSONArray types = request.getJSONArray("selectionTypes");
            JSONArray selections = state.list("selections");
            for (int t = 0; t < types.length(); t++) {
                String type = types.getString(t).toLowerCase();
                JSONArray out = new JSONArray();
                for (int i = 0; i < selections.length(); i++) {
                    JSONObject selection = selections.getJSONObject(i);
                    if (type.equals(selection.getString("type"))) {
                        out.put(selection(state, selection));
                    }
                }
                lists.put(new JSONObject().put("selectionType", type).put("selections", sortedByPriority(out)));
            }
        }
        return new JSONObject().put("selectionList", lists);
    }

    private static JSONArray sortedByPriority(JSONArray selections) throws org.json.JSONException {
        java.util.List<JSONObject> list = new java.util.ArrayList<>();
        for (int i = 0; i < selections.length(); i++) {
            list.add(selections.getJSONObject(i));
        }
        list.sort(java.util.Comparator.comparingInt(s -> s.optInt("displayPriority")));
        return new JSONArray(list);
    }

    private static JSONObject selection(State state, JSONObject selection) throws org.json.JSONException {
        JSONArray instruments = new JSONArray();
        JSONArray items = selection.getJSONArray("instruments");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject instrument = PortfolioCalls.instrument(state, item.getString("key"));
            instruments.put(new JSONObject()
                    .put("ticker", instrument.getString("key"))
                    .put("classcode", instrument.getString("classCode"))
                    .put("isin", instrument.has("isin") ? instrument.getString("isin") : JSONObject.NULL)
                    .put("logoUrl", instrument.optString("logoUrl", "logo/" + instrument.getString("key") + ".png"))
                    .put("instrumentName", instrument.getString("name"))
                    .put("type", mainType(instrument))
                    .put("isQualified", false)
                    .put("marketdata", growth(instrument, item)));
        }
        return new JSONObject()
                .put("selectionBusinessId", selection.getString("id"))
                .put("isDividend", false)
                .put("isContentAvailable", true)
                .put("subHeading", selection.getString("title"))
                .put("name", selection.getString("title"))
                .put("description", selection.optString("description"))
                .put("brand", selection.optString("brand"))
                .put("instrumentMainType", selection.getString("mainType"))
                .put("publishedAt", selection.getString("publishedAt"))
                .put("displayPriority", selection.optInt("displayPriority"))
                .put("instruments", instruments);
    }

    /** The potential growth of the instruments asked for, from the selections that hold them. */
    private static JSONObject dynamicData(State state, JSONObject request) throws org.json.JSONException {
        JSONArray out = new JSONArray();
        synchronized (state) {
            JSONArray asked = request.getJSONArray("instruments");
            JSONArray selections = state.list("selections");
            for (int i = 0; i < asked.length(); i++) {
                JSONObject key = asked.getJSONObject(i);
                for (int s = 0; s < selections.length(); s++) {
                    JSONArray items = selections.getJSONObject(s).getJSONArray("instruments");
                    for (int j = 0; j < items.length(); j++) {
                        JSONObject instrument = PortfolioCalls.instrument(state, items.getJSONObject(j).getString("key"));
                        if (instrument.getString("key").equals(key.getString("ticker"))
                                && instrument.getString("classCode").equals(key.getString("classcode"))) {
                            out.put(new JSONObject().put("ticker", key.getString("ticker")).put("classcode", key.getString("classcode"))
                                    .put("marketdata", growth(instrument, items.getJSONObject(j))));
                        }
                    }
                }
            }
        }
        return new JSONObject().put("instruments", out);
    }

    /** PotentialGrowth: the target price over the instrument's price, less one, in percent (4 places). */
    private static JSONArray growth(JSONObject instrument, JSONObject item) throws org.json.JSONException {
        BigDecimal price = new BigDecimal(instrument.getString("price"));
        BigDecimal growth = new BigDecimal(item.getString("targetPrice")).subtract(price)
                .multiply(BigDecimal.valueOf(100)).divide(price, 4, RoundingMode.HALF_UP);
        return new JSONArray().put(new JSONObject()
                .put("systemName", "PotentialGrowth")
                .put("name", "Потенциал роста")
                .put("value", growth.stripTrailingZeros().toPlainString()));
    }

    private static String id(JSONObject instrument) throws org.json.JSONException {
        return instrument.optString("id", instrument.getString("key") + "_" + instrument.getString("classCode"));
    }

    private static String exchange(JSONObject instrument) {
        return instrument.optString("exchange", "MOEX");
    }

    static String typeName(JSONObject instrument) throws org.json.JSONException {
        switch (instrument.getString("type")) {
            case "STOCK": return instrument.optString("typeName", "common_stock");
            case "BOND": return instrument.optString("typeName", "gov_bond");
            case "ETF": return instrument.optString("typeName", "etf");
            default: return instrument.optString("typeName", instrument.getString("type").toLowerCase());
        }
    }

    static String mainType(JSONObject instrument) throws org.json.JSONException {
        switch (instrument.getString("type")) {
            case "STOCK": return instrument.optString("mainType", "stock_and_dr");
            case "BOND": return instrument.optString("mainType", "bond");
            case "ETF": return instrument.optString("mainType", "funds");
            default: return instrument.optString("mainType", instrument.getString("type").toLowerCase());
        }
    }
}
