/*
 * Stand-in for the broker's portfolio servers (part of the stand-in server, see BackendServer):
 * the client's agreements and their accounts (data.json: agreements), the positions stream (money
 * and holdings of those accounts, data.json: money, holdings), each holding's value computed as
 * quantity x the instrument's price, with its average purchase price (a bond's, like its price, in
 * percent of its face value in the data file and in money on the stream); the instruments'
 * static and market data and the currency rates, by the keys the app asks for (GraphQL
 * instrumentStaticData, instrumentMarketData, currencyMarketRate; data.json: instruments) and the
 * currencies' names (assetStaticData, from the currency instruments); the
 * push registration (GraphQL pushReg), kept in the State; an agreement's new name
 * (portfolio/agreement/update: agreement_number, agreement_name), kept as its name in the State,
 * so that the next get_all and the portfolio show it (a blank name answers 400, an agreement the
 * client lacks 404); the portfolio settings' accounts with their totals in roubles
 * (position-gateway accounts-with-values), from the same positions. The tabs show by the static config's
 * App switches (StartCalls, data.json: staticConfig). The composite portfolio (on with the static
 * config's Portfolio switch portfolioComposite): its screens, one page an agreement with the
 * assets and payments sections (the app lists the payouts from the bonds' couponData and the shares'
 * dividendData), and each
 * page's data on the socket's "position" channel (SocketCalls), from the same positions.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

public final class PortfolioCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.operation("pushReg", (variables, call) -> pushReg(server, variables));
        server.route("POST", ".*/portfolio/account/get_all", call -> BackendServer.Answer.json(
                new JSONObject().put("resp", accounts(server.state))));
        server.route("POST", ".*/portfolio/agreement/get_all", call -> BackendServer.Answer.json(
                new JSONObject().put("resp", agreements(server.state))));
        server.route("POST", ".*/portfolio/agreement/update", call -> rename(server, call.json()));
        server.route("GET", ".*/position-gateway/api/public/v1/accounts-with-values", call -> BackendServer.Answer.json(
                new JSONObject().put("accounts", accountsWithValues(server.state))));
        server.operation("instrumentStaticData", (variables, call) -> instruments(server.state, variables, PortfolioCalls::staticData));
        server.operation("instrumentMarketData", (variables, call) -> instruments(server.state, variables, PortfolioCalls::marketData));
        server.operation("currencyMarketRate", (variables, call) -> instruments(server.state, variables, PortfolioCalls::rate));
        server.operation("assetStaticData", (variables, call) -> new JSONObject().put("dictionaries", new JSONObject().put("assets", currencyAssets(server.state))));
        server.route("GET", ".*/portfolio/api/public/v1/screens/initial", call -> BackendServer.Answer.json(new JSONObject()
                .put("pages", pages(server.state, call.query.get("lastAccountNumber")))
                .put("calculationPeriods", new JSONArray()).put("errorTexts", new JSONArray())
                .put("initialScreen", MarginCalls.withSection(server.state, screen(call.query.get("startFrom"))))));
        server.route("GET", ".*/portfolio/api/public/v1/screens/(\\w+)", call -> BackendServer.Answer.json(
                MarginCalls.withSection(server.state, screen(call.groups.get(0)))));
    }

    /**
     * The composite portfolio's pages: one an agreement, the one asked for (else the first) current;
     * a client with no agreement gets the onboarding pages of a brokerage account (current) and an IIS.
     */
    static JSONArray pages(State state, String current) throws org.json.JSONException {
        JSONArray pages = new JSONArray();
        JSONArray agreements = state.list("agreements");
        if (agreements.length() == 0) {
            return pages.put(new JSONObject().put("type", "BROKERAGE_ONBOARDING").put("current", true))
                    .put(new JSONObject().put("type", "IIS_ONBOARDING").put("current", false));
        }
        for (int i = 0; i < agreements.length(); i++) {
            String number = agreements.getJSONObject(i).getString("number");
            pages.put(new JSONObject().put("type", agreements.getJSONObject(i).getString("type")).put("number", number)
                    .put("current", current == null || current.isEmpty() ? i == 0 : number.equals(current)));
        }
        return pages;
    }

    /**
     * A page's screen: its assets section, grouped by the assets' types or industries, and its upcoming
     * payments section (the app lists them from the holdings' instruments' coupons and dividends).
     */
    static JSONObject screen(String type) throws org.json.JSONException {
        JSONArray groups = new JSONArray()
                .put(new JSONObject().put("button", "По типам").put("nameSpace", "assetsByTypes"))
                .put(new JSONObject().put("button", "По отраслям").put("nameSpace", "assetsByIndustries"));
        return new JSONObject().put("screenData", new JSONObject().put("type", type == null ? "BROKERAGE" : type.toUpperCase()))
                .put("sections", new JSONArray().put(new JSONObject().put("id", 1).put("type", "portfolio.assets")
                        .put("container", new JSONObject().put("type", "plain"))
                        .put("content", new JSONObject().put("groups", groups).put("nameSpace", "assets")))
                        .put(new JSONObject().put("id", 2).put("type", "portfolio.payments").put("container", new JSONObject()
                                .put("type", "headerWithAction").put("data", new JSONObject().put("title", new JSONObject().put("text", "Выплаты"))
                                        .put("actionButton", new JSONObject().put("buttonText", new JSONObject().put("text", "Все")).put("link", ""))))));
    }

    /**
     * The "position" channel's reply to a page's request ({"number": agreement}): the pages, and the
     * agreement's positions as the composite portfolio shows them, valued in roubles: its securities
     * (grouped by type) with their gains since purchase, and money (a group of its own).
     */
    static JSONObject composite(State state, JSONObject request) throws org.json.JSONException {
        String number = request.optString("number");
        JSONArray pages = pages(state, number);
        JSONObject agreement = null;
        JSONArray agreements = state.list("agreements");
        for (int i = 0; i < agreements.length(); i++) {
            if (agreements.getJSONObject(i).getString("number").equals(number)) {
                agreement = agreements.getJSONObject(i);
            }
        }
        JSONObject out = new JSONObject().put("portfolioElements", pages);
        if (agreement == null) {
            return out.put("currentElementData", JSONObject.NULL);
        }
        JSONArray securities = new JSONArray();
        JSONArray currencies = new JSONArray();
        Map<String, BigDecimal> byType = new LinkedHashMap<>();
        Map<String, BigDecimal> costByType = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal money = BigDecimal.ZERO;
        JSONArray items = positions(state).getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (!number.equals(item.getString("account"))) {
                continue;
            }
            BigDecimal rate = rate(state, item.getString("currency"));
            BigDecimal value = ((BigDecimal) item.get("value")).multiply(rate);
            total = total.add(value);
            if ("CURRENCIES".equals(item.getString("type"))) {
                money = money.add(value);
                currencies.put(new JSONObject().put("currencyCode", item.getString("currency")).put("name", item.getString("currency"))
                        .put("logo", currencyLogo(state, item.getString("currency"))).put("quantity", item.get("count")).put("values", values(value, null))
                        .put("exchangeRate", values(rate, null)).put("errors", new JSONArray()));
                continue;
            }
            JSONObject instrument = instrument(state, item.getString("key"));
            String type = instrument.getString("type").equals("STOCK") ? "shares" : instrument.getString("type").toLowerCase() + "s";
            BigDecimal cost = ((BigDecimal) item.get("avgPosPrice")).multiply((BigDecimal) item.get("count")).multiply(rate);
            byType.merge(type, value, BigDecimal::add);
            costByType.merge(type, cost, BigDecimal::add);
            securities.put(new JSONObject().put("ticker", item.getString("key")).put("name", instrument.getString("name"))
                    .put("logo", InstrumentCalls.logoUrl(instrument)).put("type", type).put("industry", "").put("values", values(value, "total"))
                    .put("quantity", item.get("count")).put("currentPrice", new BigDecimal(instrument.getString("price")))
                    .put("currencyCode", instrument.getString("currency")).put("classCode", instrument.getString("classCode"))
                    .put("isActiveForTrade", true).put("market", instrument.optString("exchange", "MOEX"))
                    .put("profits", profits(value, cost)).put("beforeMaturityDay", JSONObject.NULL).put("errors", new JSONArray()));
        }
        JSONArray types = new JSONArray();
        for (Map.Entry<String, BigDecimal> type : byType.entrySet()) {
            types.put(new JSONObject().put("type", type.getKey())
                    .put("typeName", type.getKey().equals("shares") ? "Акции" : type.getKey().equals("bonds") ? "Облигации" : type.getKey())
                    .put("part", type.getValue().multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP))
                    .put("values", values(type.getValue(), null)).put("profits", profits(type.getValue(), costByType.get(type.getKey())))
                    .put("longValues", new JSONArray()).put("shortValues", new JSONArray()).put("errors", new JSONArray()));
        }
        if (currencies.length() > 0) {
            types.put(new JSONObject().put("type", "currency").put("typeName", "Валюта")
                    .put("part", money.multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP))
                    .put("values", values(money, null)).put("profits", new JSONArray())
                    .put("longValues", new JSONArray()).put("shortValues", new JSONArray()).put("errors", new JSONArray()));
        }
        return out.put("currentElementData", new JSONObject().put("type", agreement.getString("type")).put("number", number)
                .put("title", agreement.getString("name")).put("totalValue", values(total, null)).put("profits", new JSONArray())
                .put("errors", JSONObject.NULL).put("assetsByTypes", types).put("assetsByIndustries", new JSONArray())
                .put("accounts", new JSONArray()).put("assets", new JSONObject().put("securities", securities).put("currencies", currencies))
                .put("forts", JSONObject.NULL));
    }

    /** The gain since purchase in roubles of what cost the given sum, and in percent of that sum. */
    private static JSONArray profits(BigDecimal value, BigDecimal cost) throws org.json.JSONException {
        BigDecimal gain = value.subtract(cost);
        return new JSONArray().put(new JSONObject().put("periodType", "total").put("absoluteProfits", values(gain, null))
                .put("relativeProfit", cost.signum() == 0 ? BigDecimal.ZERO : gain.multiply(BigDecimal.valueOf(100)).divide(cost, 2, RoundingMode.HALF_UP)));
    }

    /** One value in roubles (of a kind, if given). */
    private static JSONArray values(BigDecimal value, String type) throws org.json.JSONException {
        JSONObject out = new JSONObject().put("currency", "RUB").put("value", value);
        return new JSONArray().put(type == null ? out : out.put("type", type));
    }

    /** A currency's rate in roubles: its instrument's price (a rouble's is one). */
    static BigDecimal rate(State state, String currency) throws org.json.JSONException {
        JSONArray instruments = state.list("instruments");
        for (int i = 0; i < instruments.length(); i++) {
            if (currency.equals(instruments.getJSONObject(i).optString("currencyCode"))) {
                return new BigDecimal(instruments.getJSONObject(i).getString("price"));
            }
        }
        return BigDecimal.ONE;
    }

    /** The accounts of every agreement, with the agreement each belongs to and its market. */
    static JSONObject accounts(State state) throws org.json.JSONException {
        JSONArray accounts = new JSONArray();
        JSONArray agreements = state.list("agreements");
        for (int i = 0; i < agreements.length(); i++) {
            JSONObject agreement = agreements.getJSONObject(i);
            JSONArray own = agreement.getJSONArray("accounts");
            for (int j = 0; j < own.length(); j++) {
                JSONObject account = own.getJSONObject(j);
                accounts.put(new JSONObject()
                        .put("agreement_base_number", JSONObject.NULL)
                        .put("agreement_name", agreement.getString("name"))
                        .put("agreement_number", agreement.getString("number"))
                        .put("agreement_type", agreementType(agreement))
                        .put("currency", account.getJSONArray("currencies"))
                        .put("first_operation_timestamp", agreement.getInt("opened"))
                        .put("id", account.getString("id"))
                        .put("is_qualified", false)
                        .put("market_code", account.getString("market"))
                        .put("name", account.getString("id"))
                        .put("security_account_number", "")
                        .put("security_depositary", "")
                        .put("selected", false)
                        .put("tariff_code", agreement.optString("tariff"))
                        .put("time_created", agreement.getInt("opened"))
                        .put("trading_section", 0)
                        .put("type", account.getString("market"))
                        .put("updated_at", agreement.getInt("opened")));
            }
        }
        return new JSONObject().put("accounts", accounts).put("bc_response_received", true).put("is_qualified", false);
    }

    /** The client's agreements, all open. */
    static JSONObject agreements(State state) throws org.json.JSONException {
        JSONArray out = new JSONArray();
        JSONArray agreements = state.list("agreements");
        for (int i = 0; i < agreements.length(); i++) {
            JSONObject agreement = agreements.getJSONObject(i);
            out.put(new JSONObject()
                    .put("agreement_base_number", JSONObject.NULL)
                    .put("agreement_number", agreement.getString("number"))
                    .put("agreement_type", agreementType(agreement))
                    .put("display_name", agreement.getString("name"))
                    .put("id", Integer.parseInt(agreement.getString("number")))
                    .put("is_qualified", false)
                    .put("status", 1)
                    .put("time_created", agreement.getLong("opened"))
                    .put("user_id", Integer.parseInt(state.object("client").getString("id"))));
        }
        return new JSONObject().put("agreements", out);
    }

    /** Each agreement's type, name, number and total: its positions' values in roubles. */
    static JSONArray accountsWithValues(State state) throws org.json.JSONException {
        JSONArray out = new JSONArray();
        JSONArray agreements = state.list("agreements");
        JSONArray items = positions(state).getJSONArray("items");
        for (int i = 0; i < agreements.length(); i++) {
            JSONObject agreement = agreements.getJSONObject(i);
            BigDecimal total = BigDecimal.ZERO;
            for (int j = 0; j < items.length(); j++) {
                JSONObject item = items.getJSONObject(j);
                if (agreement.getString("number").equals(item.getString("account"))) {
                    total = total.add(((BigDecimal) item.get("value")).multiply(rate(state, item.getString("currency"))));
                }
            }
            out.put(new JSONObject().put("type", agreement.getString("type")).put("name", agreement.getString("name"))
                    .put("number", agreement.getString("number")).put("totalValue", values(total, null)));
        }
        return out;
    }

    /** Keeps the agreement's new name; a blank one is refused. */
    static BackendServer.Answer rename(BackendServer server, JSONObject request) throws org.json.JSONException {
        String number = request.optString("agreement_number");
        String name = request.isNull("agreement_name") ? "" : request.getString("agreement_name");
        if (name.trim().isEmpty()) {
            return BackendServer.Answer.json(400, new JSONObject().put("error", "the name is empty"));
        }
        synchronized (server.state) {
            JSONArray agreements = server.state.list("agreements");
            for (int i = 0; i < agreements.length(); i++) {
                if (agreements.getJSONObject(i).getString("number").equals(number)) {
                    agreements.getJSONObject(i).put("name", name);
                    server.log("agreement " + number + " renamed: " + name);
                    return BackendServer.Answer.json(new JSONObject());
                }
            }
        }
        return BackendServer.Answer.json(404, new JSONObject().put("error", "no agreement " + number));
    }

    private static int agreementType(JSONObject agreement) throws org.json.JSONException {
        return "IIS".equals(agreement.getString("type")) ? 2 : 1;
    }

    /** What one query tells of an instrument. */
    interface InstrumentData {
        JSONObject of(JSONObject instrument) throws org.json.JSONException;
    }

    /** The instruments of the filter's keys (ticker and class code) that the data file holds. */
    static JSONObject instruments(State state, JSONObject variables, InstrumentData data) throws org.json.JSONException {
        JSONArray keys = variables.getJSONObject("filter").optJSONArray("keys");
        JSONArray out = new JSONArray();
        JSONArray instruments = state.list("instruments");
        for (int i = 0; keys != null && i < keys.length(); i++) {
            JSONObject key = keys.getJSONObject(i);
            for (int j = 0; j < instruments.length(); j++) {
                JSONObject instrument = instruments.getJSONObject(j);
                if (instrument.getString("key").equals(key.optString("ticker"))
                        && instrument.getString("classCode").equals(key.optString("classCode"))) {
                    out.put(data.of(instrument));
                }
            }
        }
        return new JSONObject().put("instruments", out);
    }

    /** A currency's logo: its currency instrument's, as the currencies' dictionary gives it, else logo/CODE.png. */
    private static String currencyLogo(State state, String code) throws org.json.JSONException {
        JSONArray instruments = state.list("instruments");
        for (int i = 0; i < instruments.length(); i++) {
            if (code.equals(instruments.getJSONObject(i).optString("currencyCode"))) {
                return "logo/" + instruments.getJSONObject(i).getString("key") + ".png";
            }
        }
        return "logo/" + code + ".png";
    }

    /** The currencies' dictionary (assetStaticData): each currency instrument's code, its name as the issuer's and its logo. */
    private static JSONArray currencyAssets(State state) throws org.json.JSONException {
        JSONArray assets = new JSONArray();
        JSONArray instruments = state.list("instruments");
        for (int i = 0; i < instruments.length(); i++) {
            JSONObject instrument = instruments.getJSONObject(i);
            if (instrument.getString("type").equals("CURRENCY")) {
                assets.put(new JSONObject().put("id", instrument.getString("key")).put("currency", instrument.getString("currencyCode"))
                        .put("issuer", new JSONObject().put("basicName", instrument.getString("name"))
                                .put("logoUrlSmall", "logo/" + instrument.getString("key") + ".png")));
            }
        }
        return assets;
    }

    private static JSONObject staticData(JSONObject instrument) throws org.json.JSONException {
        return new JSONObject()
                .put("classcode", instrument.getString("classCode"))
                .put("ticker", instrument.getString("key"))
                .put("name", instrument.getString("name"))
                .put("typeName", instrument.getString("type"))
                .put("mainTypeName", MarketCalls.mainType(instrument).toUpperCase(java.util.Locale.ROOT))
                .put("marketCode", instrument.getString("market"))
                .put("currency", instrument.getString("currency"))
                .put("faceUnit", instrument.getString("currency"))
                .put("isActiveForTrade", true)
                .put("isQualified", false)
                .put("companyData", new JSONObject().put("basicName", instrument.getString("name")))
                .put("couponData", InstrumentCalls.coupons(instrument))
                .put("dividendData", InstrumentCalls.dividends(instrument));
    }

    /** The close price; a bond's also its face value, accrued interest and days to its maturity. */
    private static JSONObject marketData(JSONObject instrument) throws org.json.JSONException {
        JSONObject marketData = new JSONObject()
                .put("closePrice", instrument.getString("closePrice"))
                .put("currency", instrument.getString("currency"));
        JSONObject out = new JSONObject()
                .put("classcode", instrument.getString("classCode"))
                .put("ticker", instrument.getString("key"))
                .put("marketData", marketData);
        if (instrument.has("faceValue")) {
            marketData.put("bondData", new JSONObject()
                    .put("bondFaceValue", instrument.getString("faceValue"))
                    .put("accruedInterest", instrument.getString("accruedInterest")));
            out.put("bondParams", new JSONObject().put("daysToRedemption",
                    ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(instrument.getString("maturity")))));
        }
        return out;
    }

    /** A currency's rate in roubles: the last and the close price of its instrument. */
    private static JSONObject rate(JSONObject instrument) throws org.json.JSONException {
        return new JSONObject()
                .put("ticker", instrument.getString("key"))
                .put("marketData", new JSONObject()
                        .put("lastPrice", instrument.getString("price"))
                        .put("closePrice", instrument.getString("closePrice")));
    }

    /**
     * The positions stream's message: one item a holding (its value) and one a money balance, each
     * under its account's agreement number and market, settled (mode TX) and open.
     */
    static JSONObject positions(State state) throws org.json.JSONException {
        JSONArray items = new JSONArray();
        String now = Instant.now().toString();
        JSONArray holdings = state.list("holdings");
        for (int i = 0; i < holdings.length(); i++) {
            JSONObject holding = holdings.getJSONObject(i);
            JSONObject instrument = instrument(state, holding.getString("key"));
            items.put(position(state, holding.getString("account"), now)
                    .put("key", holding.getString("key"))
                    .put("classCode", instrument.getString("classCode"))
                    .put("type", "SECURITIES")
                    .put("count", new BigDecimal(holding.getString("count")))
                    .put("avgPosPrice", averagePrice(instrument, holding))
                    .put("currency", instrument.getString("currency"))
                    .put("value", value(state, holding)));
        }
        JSONArray money = state.list("money");
        for (int i = 0; i < money.length(); i++) {
            JSONObject cash = money.getJSONObject(i);
            BigDecimal value = new BigDecimal(cash.getString("value"));
            items.put(position(state, cash.getString("account"), now)
                    .put("key", cash.getString("currency"))
                    .put("type", "CURRENCIES")
                    .put("count", value)
                    .put("currency", cash.getString("currency"))
                    .put("value", value));
        }
        return new JSONObject().put("clientId", state.object("client").getString("id")).put("items", items);
    }

    /** A position's common part: its account's agreement number and market. */
    private static JSONObject position(State state, String accountId, String now) throws org.json.JSONException {
        JSONArray agreements = state.list("agreements");
        for (int i = 0; i < agreements.length(); i++) {
            JSONArray accounts = agreements.getJSONObject(i).getJSONArray("accounts");
            for (int j = 0; j < accounts.length(); j++) {
                if (accounts.getJSONObject(j).getString("id").equals(accountId)) {
                    return new JSONObject()
                            .put("mode", "TX")
                            .put("state", "OPENED")
                            .put("timeUpdated", now)
                            .put("account", agreements.getJSONObject(i).getString("number"))
                            .put("section", accounts.getJSONObject(j).getString("market"));
                }
            }
        }
        throw new IllegalArgumentException("no account " + accountId);
    }

    /**
     * A holding's value: its quantity times its instrument's price; a bond's price is in percent of
     * its face value, and its accrued interest is added.
     */
    static BigDecimal value(State state, JSONObject holding) throws org.json.JSONException {
        JSONObject instrument = instrument(state, holding.getString("key"));
        BigDecimal price = new BigDecimal(instrument.getString("price"));
        if (instrument.has("faceValue")) {
            price = price.multiply(new BigDecimal(instrument.getString("faceValue"))).movePointLeft(2)
                    .add(new BigDecimal(instrument.getString("accruedInterest")));
        }
        return new BigDecimal(holding.getString("count")).multiply(price);
    }

    /**
     * A holding's average purchase price a unit, in its currency as the app takes it: a bond's,
     * kept in percent of its face value like its price, in money (its accrued interest apart).
     */
    static BigDecimal averagePrice(JSONObject instrument, JSONObject holding) throws org.json.JSONException {
        BigDecimal price = new BigDecimal(holding.getString("avgPosPrice"));
        return instrument.has("faceValue") ? price.multiply(new BigDecimal(instrument.getString("faceValue"))).movePointLeft(2) : price;
    }

    static JSONObject instrument(State state, String key) throws org.json.JSONException {
        JSONArray instruments = state.list("instruments");
        for (int i = 0; i < instruments.length(); i++) {
            if (instruments.getJSONObject(i).getString("key").equals(key)) {
                return instruments.getJSONObject(i);
            }
        }
        throw new IllegalArgumentException("no instrument " + key);
    }

    /** Keeps the device's push registration (its token and status) and answers its request id and time. */
    private static JSONObject pushReg(BackendServer server, JSONObject variables) throws org.json.JSONException {
        JSONObject rq = variables.getJSONObject("rq");
        synchronized (server.state) {
            server.state.object("pushDevices").put(rq.getString("uuid"), new JSONObject()
                    .put("pushToken", rq.getString("pushToken"))
                    .put("platform", rq.getString("platform"))
                    .put("status", rq.getString("status"))
                    .put("appVersion", rq.optString("appVersion")));
        }
        server.log("push registration of " + rq.getString("uuid") + ": " + rq.getString("status"));
        String rqUid = rq.optString("rqUid", UUID.randomUUID().toString());
        return new JSONObject().put("registration", new JSONObject()
                .put("rqUid", rqUid.isEmpty() ? UUID.randomUUID().toString() : rqUid)
                .put("rsTm", Instant.now().toString()));
    }
}
