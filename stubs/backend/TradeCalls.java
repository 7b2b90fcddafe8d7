/*
 * Stand-in for the broker's trade servers (part of the stand-in server, see BackendServer): the
 * order form's screens and the orders the client places, kept in the server's state (orders).
 * Prices, holdings and money are the data file's (instruments, holdings, money); the commission is
 * the rate of the agreement's tariff for its market (tariffs[].commissions, FO for FOND, FX for FX).
 *
 * POST /trade-api/public/v1/screens/order.types/{direction}  the order types (market, limit,
 *      stop loss, stop limit, take profit) as one list section, each with its icon icons/TYPE.png.
 * GET  /icons/TYPE.png                                        an order type's icon (a plain placeholder).
 * POST /trade-api/public/v1/screens/trading/order             the form for the order sent: the
 *      instrument, its type, the price (the current price, the offer for a buy or the bid for a
 *      sell where quoted, editable but for a market order; a stop order's stop price instead, with its
 *      percent and direction off the current price; a stop limit's both), the quantity in lots with
 *      the lots and sum available (money / price for a buy, the holding for a sell), the client's accounts of
 *      the instrument's market (the one sent active) and the summary (total, commission, date);
 *      more than available marks the quantity and the summary with an error. A price sent in other
 *      than plain notation (3E+2) is refused.
 * POST /trade-api/public/v1/screens/operation/order.register  keeps the order (status new, a stop
 *      order at its stop price, a stop limit at its limit price with its stop price) and answers its
 *      id; an order above what is available is refused (422).
 * POST /trade-api/public/v1/operation/order.place             places a registered order: a market
 *      order fills at once at the instrument's offer (buy) or bid (sell) where quoted, else at its
 *      current price, and changes the account's holding and money (the positions stream shows it);
 *      a limit or stop order waits active (accepted); the history lists it.
 * POST /trade-api/public/v1/screens/order.status              the order's status and its details.
 * The legacy form (BuyFragment):
 * GraphQL commission                              the commission of the agreement's tariff for the lots
 *      at the price sent, and the total with it.
 * POST .../api/2.0/portfolio/operation/order/otp  keeps the order (status new) for the account sent, as
 *      order.register does, and answers its id.
 * POST .../portfolio/operation/order/place        places it as order.place does (a signature, when sent,
 *      is a JWS).
 * POST .../portfolio/operation/order/get          its state: executed once filled, in progress while waiting.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;

public final class TradeCalls implements BackendServer.Area {

    private static final String API = ".*/trade-api/public/v1/";

    @Override
    public void register(BackendServer server) {
        State state = server.state;
        server.route("POST", API + "screens/order\\.types/(\\w+)", call -> BackendServer.Answer.json(types(call.groups.get(0))));
        server.route("GET", "/icons/(market|limit|stop_loss|stop_limit|take_profit)\\.png", call -> BackendServer.Answer.png(0x9B51E0));
        server.route("POST", API + "screens/trading/order", call -> {
            synchronized (state) {
                return BackendServer.Answer.json(form(state, call.json()));
            }
        });
        server.route("POST", API + "screens/operation/order\\.register", call -> {
            synchronized (state) {
                return register(state, call.json());
            }
        });
        server.route("POST", API + "operation/order\\.place", call -> {
            synchronized (state) {
                return place(server, call.json());
            }
        });
        server.route("POST", API + "screens/order\\.status", call -> {
            synchronized (state) {
                JSONObject order = order(state, call.json().getInt("order_id"));
                return order == null ? BackendServer.Answer.json(404, JSONObject.quote("no order")) : BackendServer.Answer.json(status(state, order));
            }
        });
        server.operation("commission", (variables, call) -> {
            synchronized (state) {
                return commission(state, variables.getJSONObject("arg"));
            }
        });
        server.route("POST", ".*/portfolio/operation/order/otp", call -> {
            synchronized (state) {
                return otp(state, call.json().getJSONObject("operation"));
            }
        });
        server.route("POST", ".*/portfolio/operation/order/place", call -> {
            synchronized (state) {
                JSONObject body = call.json();
                JSONObject order = order(state, body.optInt("orderId"));
                if (order == null || !"new".equals(order.getString("status"))
                        || body.has("simple_signature") && body.getString("simple_signature").split("\\.").length != 3) {
                    return BackendServer.Answer.json(404, new JSONObject().put("resp", new JSONArray()));
                }
                fill(server, order);
                return legacy(new JSONArray());
            }
        });
        server.route("POST", ".*/portfolio/operation/order/get", call -> {
            synchronized (state) {
                JSONObject order = order(state, call.json().optInt("id"));
                return order == null || !order.getString("account").equals(call.json().optString("accountId"))
                        ? BackendServer.Answer.json(404, JSONObject.quote("no order")) : legacy(new JSONObject().put("order", legacyOrder(state, order)));
            }
        });
    }

    private static JSONObject section(int id, String type, JSONObject content) throws org.json.JSONException {
        return new JSONObject().put("id", id).put("type", type).put("container", new JSONObject().put("type", "plain")).put("content", content);
    }

    /** The order types: each one's name, title and text. */
    private static final String[][] TYPES = {{"market", "Рыночная", "По текущей цене, сразу"}, {"limit", "Лимитная", "По вашей цене или лучше"},
            {"stop_loss", "Стоп-лосс", "Когда цена дойдёт до заданной"},
            {"stop_limit", "Стоп-лимит", "По вашей цене, когда цена дойдёт до заданной"},
            {"take_profit", "Тейк-профит", "По текущей цене, когда цена дойдёт до заданной"}};

    /** The entry of TYPES for the type (stop loss for one it does not know). */
    private static String[] type(String name) {
        for (String[] type : TYPES) {
            if (type[0].equals(name)) return type;
        }
        return TYPES[2];
    }

    private static JSONObject types(String direction) throws org.json.JSONException {
        JSONArray list = new JSONArray();
        for (String[] type : TYPES) {
            list.put(new JSONObject().put("type", type[0]).put("title", type[1]).put("subtitle", type[2]).put("icon", "icons/" + type[0] + ".png")
                    .put("available", true).put("info", info(type[1], type[2])));
        }
        return new JSONObject().put("screenData", new JSONObject().put("type", "order.types." + direction))
                .put("sections", new JSONArray().put(section(1, "types.list." + direction, new JSONObject().put("types", list))));
    }

    private static JSONObject info(String title, String text) throws org.json.JSONException {
        return new JSONObject().put("header", title).put("text", text)
                .put("graph", new JSONObject().put("image", "graphs/order.png").put("description", new JSONArray()));
    }

    /** What an order sent in a request body comes to: its instrument, account, lots, price and sums. */
    private static final class Draft {
        JSONObject instrument;
        JSONObject agreement;
        JSONObject account;
        boolean buy;
        String type;
        long lots;
        long count;
        BigDecimal current;
        BigDecimal price;
        BigDecimal stop;
        BigDecimal sum;
        BigDecimal commission;
        long availableLots;
        BigDecimal money;
        long held;
    }

    private static Draft draft(State state, JSONObject body) throws org.json.JSONException {
        JSONObject rqInstrument = body.getJSONObject("instrument");
        JSONObject rqOrder = body.getJSONObject("order");
        Draft d = new Draft();
        d.instrument = PortfolioCalls.instrument(state, rqInstrument.getString("ticker"));
        d.buy = !"sell".equals(rqOrder.optString("direction"));
        d.type = rqOrder.optString("type", "market");
        String market = d.instrument.getString("market");
        String owner = rqOrder.optString("order_owner_id");
        String number = rqOrder.optString("trading_account_id");
        JSONArray agreements = state.list("agreements");
        for (int i = 0; i < agreements.length(); i++) {
            JSONArray accounts = agreements.getJSONObject(i).getJSONArray("accounts");
            for (int j = 0; j < accounts.length(); j++) {
                JSONObject account = accounts.getJSONObject(j);
                if (!account.getString("market").equals(market)) continue;
                boolean asked = account.getString("id").equals(owner) || agreements.getJSONObject(i).getString("number").equals(number);
                if (d.account == null || asked && !d.account.getString("id").equals(owner)) {
                    d.agreement = agreements.getJSONObject(i);
                    d.account = account;
                }
            }
        }
        int lotSize = d.instrument.optInt("lotSize", 1);
        d.lots = Math.max(1, rqOrder.optLong("instrument_count", 1));
        d.count = d.lots * lotSize;
        BigDecimal current = new BigDecimal(d.instrument.optString(d.buy ? "offer" : "bid", d.instrument.getString("price")));
        String priceKey = rqOrder.has("value_by_instrument_item") || !rqOrder.has("stop_price") ? "value_by_instrument_item" : "stop_price";
        BigDecimal asked = rqOrder.has(priceKey) ? plain(rqOrder.get(priceKey)) : null;
        d.current = current;
        d.price = !"market".equals(d.type) && asked != null && asked.signum() > 0 ? asked : current;
        BigDecimal stop = rqOrder.has("stop_price") ? plain(rqOrder.get("stop_price")) : null;
        d.stop = stop(d.type) && stop != null && stop.signum() > 0 ? stop : d.price;
        d.sum = d.price.multiply(BigDecimal.valueOf(d.count));
        d.commission = d.sum.multiply(rate(state, d.agreement, market, d.sum)).movePointLeft(2).setScale(2, RoundingMode.HALF_UP);
        d.money = money(state, d.account.getString("id"), d.instrument.getString("currency"));
        JSONObject holding = holding(state, d.account.getString("id"), d.instrument.getString("key"));
        d.held = holding == null ? 0 : new BigDecimal(holding.getString("count")).longValue();
        BigDecimal lotCost = d.price.multiply(BigDecimal.valueOf(lotSize));
        d.availableLots = d.buy ? d.money.divide(lotCost.add(lotCost.multiply(rate(state, d.agreement, market, lotCost)).movePointLeft(2)), 0, RoundingMode.DOWN).longValue()
                : d.held / lotSize;
        return d;
    }

    /** A price as the trade api takes it: plain digits with an optional fraction ("3E+2" and the like are refused). */
    private static BigDecimal plain(Object value) {
        String text = value.toString();
        if (!text.matches("-?\\d+(\\.\\d+)?")) throw new IllegalArgumentException("not a plain decimal: " + text);
        return new BigDecimal(text);
    }

    /** The commission rate in percent of the agreement's tariff for the market, by the order's sum. */
    private static BigDecimal rate(State state, JSONObject agreement, String market, BigDecimal sum) throws org.json.JSONException {
        String operation = "FX".equals(market) ? "FX" : "FO";
        JSONArray tariffs = state.list("tariffs");
        for (int i = 0; i < tariffs.length(); i++) {
            if (!tariffs.getJSONObject(i).getString("code").equals(agreement.optString("tariff"))) continue;
            JSONArray commissions = tariffs.getJSONObject(i).getJSONArray("commissions");
            for (int j = 0; j < commissions.length(); j++) {
                JSONArray volumes = commissions.getJSONObject(j).optJSONArray("volumes");
                if (!commissions.getJSONObject(j).getString("operation").equals(operation) || volumes == null) continue;
                for (int k = 0; k < volumes.length(); k++) {
                    JSONObject volume = volumes.getJSONObject(k);
                    if (!volume.has("max") || sum.compareTo(new BigDecimal(volume.getString("max"))) < 0) {
                        return new BigDecimal(volume.getString("rate"));
                    }
                }
            }
        }
        return BigDecimal.ZERO;
    }

    private static BigDecimal money(State state, String account, String currency) throws org.json.JSONException {
        JSONObject cash = cash(state, account, currency);
        return cash == null ? BigDecimal.ZERO : new BigDecimal(cash.getString("value"));
    }

    /** The money entry of the account in the currency, or null. */
    static JSONObject cash(State state, String account, String currency) throws org.json.JSONException {
        JSONArray money = state.list("money");
        for (int i = 0; i < money.length(); i++) {
            JSONObject cash = money.getJSONObject(i);
            if (cash.getString("account").equals(account) && cash.getString("currency").equals(currency)) return cash;
        }
        return null;
    }

    static JSONObject holding(State state, String account, String key) throws org.json.JSONException {
        JSONArray holdings = state.list("holdings");
        for (int i = 0; i < holdings.length(); i++) {
            JSONObject holding = holdings.getJSONObject(i);
            if (holding.getString("account").equals(account) && holding.getString("key").equals(key)) return holding;
        }
        return null;
    }

    private static boolean tooMuch(Draft d) {
        return d.lots > d.availableLots || d.buy && d.sum.add(d.commission).compareTo(d.money) > 0;
    }

    private static JSONObject form(State state, JSONObject body) throws org.json.JSONException {
        Draft d = draft(state, body);
        String currency = d.instrument.getString("currency");
        boolean error = tooMuch(d);
        JSONArray sections = new JSONArray()
                .put(section(1, "order.instrument", new JSONObject().put("icon", "logo/" + d.instrument.getString("key") + ".png")
                        .put("title", d.instrument.getString("name")).put("subtitle", d.instrument.getString("key"))))
                .put(section(2, "order.type", new JSONObject().put("title", type(d.type)[1]).put("marketDepthVisible", true)
                        .put("info", info(type(d.type)[1], type(d.type)[2]))));
        if (stop(d.type)) {
            sections.put(section(7, "order.stopPrice", new JSONObject().put("error", false).put("currency", currency).put("sum", d.stop)
                    .put("pricePercentChange", d.stop.subtract(d.current).abs().movePointRight(2).divide(d.current, 2, RoundingMode.HALF_UP))
                    .put("priceChangeDirection", d.stop.compareTo(d.current) < 0 ? "down" : "up")
                    .put("step", new BigDecimal(d.instrument.optString("minStep", "0.01")))));
        }
        if (!stop(d.type) || "stop_limit".equals(d.type)) {
            sections.put(section(3, "order.price", new JSONObject().put("readOnly", "market".equals(d.type)).put("error", false)
                    .put("currency", currency).put("sum", d.price).put("step", new BigDecimal(d.instrument.optString("minStep", "0.01")))));
        }
        sections.put(section(4, "order.investmentVolume", new JSONObject().put("direction", d.buy ? "buy" : "sell").put("lots", d.lots)
                        .put("availableLots", d.availableLots).put("lotSize", d.instrument.optInt("lotSize", 1)).put("sum", d.sum)
                        .put("availableSum", d.buy ? d.money : d.price.multiply(BigDecimal.valueOf(d.held))).put("currency", currency).put("error", error)))
                .put(section(5, "order.account", new JSONObject().put("direction", d.buy ? "buy" : "sell").put("accounts", accounts(state, d))));
        JSONObject summary = new JSONObject().put("date", LocalDate.now().format(DateTimeFormatter.ofPattern("d MMMM", new Locale("ru"))))
                .put("totalSum", d.sum.add(d.buy ? d.commission : d.commission.negate())).put("currency", currency)
                .put("brokerageCommission", d.commission).put("commissionCurrency", currency);
        if (error) summary.put("error", d.buy ? "Недостаточно средств" : "Недостаточно бумаг");
        sections.put(section(6, "order.summary", summary));
        return new JSONObject().put("screenData", new JSONObject().put("type", "order")
                .put("data", new JSONObject().put("button", d.buy ? "Купить" : "Продать").put("currency", currency))).put("sections", sections);
    }

    /** A stop order (stop loss, stop limit, take profit): its form asks for a stop price. */
    private static boolean stop(String type) {
        return !"market".equals(type) && !"limit".equals(type);
    }

    /** The client's accounts of the instrument's market, the order's active. */
    private static JSONArray accounts(State state, Draft d) throws org.json.JSONException {
        JSONArray out = new JSONArray();
        String market = d.instrument.getString("market");
        String currency = d.instrument.getString("currency");
        int lotSize = d.instrument.optInt("lotSize", 1);
        JSONArray agreements = state.list("agreements");
        for (int i = 0; i < agreements.length(); i++) {
            JSONArray accounts = agreements.getJSONObject(i).getJSONArray("accounts");
            for (int j = 0; j < accounts.length(); j++) {
                JSONObject account = accounts.getJSONObject(j);
                if (!account.getString("market").equals(market)) continue;
                JSONObject holding = holding(state, account.getString("id"), d.instrument.getString("key"));
                long held = holding == null ? 0 : new BigDecimal(holding.getString("count")).longValue();
                out.put(new JSONObject().put("active", account == d.account).put("balance", money(state, account.getString("id"), currency))
                        .put("count", held).put("currency", currency).put("lots", held / lotSize).put("name", agreements.getJSONObject(i).getString("name"))
                        .put("order_owner_id", account.getString("id")).put("trading_account_id", agreements.getJSONObject(i).getString("number"))
                        .put("trading_section", market));
            }
        }
        return out;
    }

    private static BackendServer.Answer register(State state, JSONObject body) throws org.json.JSONException {
        Draft d = draft(state, body);
        if (tooMuch(d)) {
            return BackendServer.Answer.json(422, new JSONObject().put("message", d.buy ? "Недостаточно средств" : "Недостаточно бумаг"));
        }
        int id = keep(state, d);
        return BackendServer.Answer.json(new JSONObject().put("screenData", new JSONObject().put("type", "order.register")
                .put("data", new JSONObject().put("button", d.buy ? "Купить" : "Продать").put("currency", d.instrument.getString("currency"))
                        .put("orderId", id))).put("sections", new JSONArray()));
    }

    /** Keeps the order of the draft (status new) and gives its id. */
    private static int keep(State state, Draft d) throws org.json.JSONException {
        JSONArray orders = state.list("orders");
        int id = orders.length() + 1;
        orders.put(new JSONObject().put("id", id).put("status", "new").put("key", d.instrument.getString("key"))
                .put("direction", d.buy ? "buy" : "sell").put("type", d.type).put("account", d.account.getString("id"))
                .put("agreement", d.agreement.getString("number")).put("lots", d.lots).put("count", d.count)
                .put("price", d.price.toPlainString()).put("sum", d.sum.toPlainString()).put("commission", d.commission.toPlainString()));
        if (stop(d.type)) orders.getJSONObject(id - 1).put("stopPrice", d.stop.toPlainString());
        return id;
    }

    private static JSONObject order(State state, int id) throws org.json.JSONException {
        JSONArray orders = state.list("orders");
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getInt("id") == id) return orders.getJSONObject(i);
        }
        return null;
    }

    private static BackendServer.Answer place(BackendServer server, JSONObject body) throws org.json.JSONException {
        State state = server.state;
        JSONObject order = order(state, body.getInt("order_id"));
        if (order == null || !"new".equals(order.getString("status")) || !order.getString("account").equals(body.optString("order_owner_id"))) {
            return BackendServer.Answer.json(404, new JSONObject().put("message", "Заявка не найдена"));
        }
        fill(server, order);
        return BackendServer.Answer.json(new JSONObject().put("orderId", order.getInt("id")));
    }

    /**
     * Places a new order: a market order fills at the instrument's offer (buy) or bid (sell) where
     * quoted, else at its price, changing money and holding; another waits active.
     */
    private static void fill(BackendServer server, JSONObject order) throws org.json.JSONException {
        State state = server.state;
        if (!"market".equals(order.getString("type"))) {
            order.put("status", "accepted");
        } else {
            JSONObject instrument = PortfolioCalls.instrument(state, order.getString("key"));
            boolean buy = "buy".equals(order.getString("direction"));
            BigDecimal price = new BigDecimal(instrument.optString(buy ? "offer" : "bid", instrument.getString("price")));
            BigDecimal count = BigDecimal.valueOf(order.getLong("count"));
            BigDecimal sum = price.multiply(count);
            BigDecimal commission = sum.multiply(new BigDecimal(order.getString("commission")))
                    .divide(new BigDecimal(order.getString("sum")), 2, RoundingMode.HALF_UP);
            String account = order.getString("account");
            JSONObject cash = cash(state, account, instrument.getString("currency"));
            if (cash == null) {
                cash = new JSONObject().put("account", account).put("currency", instrument.getString("currency")).put("value", "0");
                state.list("money").put(cash);
            }
            BigDecimal money = new BigDecimal(cash.getString("value"));
            cash.put("value", (buy ? money.subtract(sum).subtract(commission) : money.add(sum).subtract(commission)).toPlainString());
            JSONObject holding = holding(state, account, order.getString("key"));
            if (holding == null) {
                holding = new JSONObject().put("account", account).put("key", order.getString("key")).put("count", "0").put("avgPosPrice", price.toPlainString());
                state.list("holdings").put(holding);
            }
            BigDecimal held = new BigDecimal(holding.getString("count"));
            BigDecimal left = buy ? held.add(count) : held.subtract(count);
            if (buy) {
                holding.put("avgPosPrice", held.multiply(new BigDecimal(holding.getString("avgPosPrice"))).add(sum)
                        .divide(left, 2, RoundingMode.HALF_UP).toPlainString());
            }
            holding.put("count", left.toPlainString());
            order.put("status", "done").put("price", price.toPlainString()).put("sum", sum.toPlainString()).put("commission", commission.toPlainString());
        }
        // The history lists the placed order: executed once filled, else in progress.
        state.list("operations").put(new JSONObject().put("id", String.valueOf(order.getInt("id"))).put("account", order.getString("account"))
                .put("type", "buy".equals(order.getString("direction")) ? "transaction_buy" : "transaction_sell").put("key", order.getString("key"))
                .put("classCode", PortfolioCalls.instrument(state, order.getString("key")).getString("classCode")).put("count", order.getLong("count"))
                .put("price", order.getString("price")).put("orderType", order.getString("type")).put("time", OffsetDateTime.now().toString())
                .put("status", "done".equals(order.getString("status")) ? "executed" : "in_progress"));
        server.log("order " + order.getInt("id") + " " + order.getString("direction") + " " + order.getString("key") + " x" + order.getLong("count")
                + ": " + order.getString("status"));
    }

    /** The legacy REST answer: the payload under resp, with the response time. */
    private static BackendServer.Answer legacy(Object resp) throws org.json.JSONException {
        return BackendServer.Answer.json(new JSONObject().put("resp", resp).put("responseTime", System.currentTimeMillis() / 1000.0));
    }

    /** The order of the legacy form's operation, as the new form sends it. */
    private static Draft legacyDraft(State state, JSONObject op) throws org.json.JSONException {
        JSONObject instrument = PortfolioCalls.instrument(state, op.getString("ticker"));
        JSONObject order = new JSONObject().put("direction", "transaction_sell".equals(op.optString("type")) ? "sell" : "buy")
                .put("type", op.optString("order_type", "market")).put("order_owner_id", op.optString("portfolio_account_id"))
                .put("instrument_count", op.optLong("instrument_count") / instrument.optInt("lotSize", 1));
        if (op.has("value_by_instrument_item")) order.put("value_by_instrument_item", op.get("value_by_instrument_item"));
        return draft(state, new JSONObject().put("instrument", new JSONObject().put("ticker", instrument.getString("key"))).put("order", order));
    }

    /** The legacy form's order (order/otp): kept new for the client's account, as order.register keeps it; answers its id. */
    private static BackendServer.Answer otp(State state, JSONObject op) throws org.json.JSONException {
        Draft d = legacyDraft(state, op);
        if (!d.account.getString("id").equals(op.optString("portfolio_account_id"))) {
            return BackendServer.Answer.json(404, JSONObject.quote("no account " + op.optString("portfolio_account_id")));
        }
        if (tooMuch(d)) {
            return BackendServer.Answer.json(422, new JSONObject().put("message", d.buy ? "Недостаточно средств" : "Недостаточно бумаг"));
        }
        return legacy(new JSONObject().put("orderId", String.valueOf(keep(state, d))));
    }

    /** The legacy order's state (order/get): a filled order is executed, a waiting one in progress. */
    private static JSONObject legacyOrder(State state, JSONObject order) throws org.json.JSONException {
        String status = order.getString("status");
        return new JSONObject().put("id", String.valueOf(order.getInt("id"))).put("portfolio_account_id", order.getString("account"))
                .put("type", "buy".equals(order.getString("direction")) ? "transaction_buy" : "transaction_sell").put("order_type", order.getString("type"))
                .put("currency", PortfolioCalls.instrument(state, order.getString("key")).getString("currency"))
                .put("value_by_instrument_item", order.getString("price")).put("instrument_count", String.valueOf(order.getLong("count")))
                .put("comission_value", order.getString("commission")).put("total_sum", order.getString("sum")).put("status", status)
                .put("general_status", "done".equals(status) ? "executed" : "accepted".equals(status) ? "in_progress" : status);
    }

    /** GraphQL commission (the legacy form): the commission of the agreement's tariff on the lots at the price asked, and the total with it. */
    private static JSONObject commission(State state, JSONObject arg) throws org.json.JSONException {
        JSONObject order = new JSONObject().put("direction", "transaction_sell".equals(arg.optString("type")) ? "sell" : "buy").put("type", "limit")
                .put("trading_account_id", arg.optString("agreementNumber")).put("instrument_count", arg.optLong("lotCount"))
                .put("value_by_instrument_item", arg.get("valueByInstrumentItem"));
        Draft d = draft(state, new JSONObject().put("instrument", new JSONObject().put("ticker", arg.getString("ticker"))).put("order", order));
        if (!d.agreement.getString("number").equals(arg.optString("agreementNumber"))) {
            return new JSONObject().put("commission", JSONObject.NULL);
        }
        boolean none = arg.optLong("lotCount") <= 0;
        BigDecimal commission = none ? BigDecimal.ZERO : d.commission;
        BigDecimal sum = none ? BigDecimal.ZERO : d.sum;
        return new JSONObject().put("commission", new JSONObject().put("commission", commission.toPlainString())
                .put("currency", d.instrument.getString("currency")).put("preTradeControl", false)
                .put("totalSum", (d.buy ? sum.add(commission) : sum.subtract(commission)).toPlainString())
                .put("lotCount", none ? 0 : d.lots).put("description", JSONObject.NULL));
    }

    private static JSONObject status(State state, JSONObject order) throws org.json.JSONException {
        JSONObject instrument = PortfolioCalls.instrument(state, order.getString("key"));
        String status = order.getString("status");
        String title = "done".equals(status) ? "Заявка исполнена" : "accepted".equals(status) ? "Заявка выставлена" : "Заявка создана";
        String currency = instrument.getString("currency");
        JSONArray details = new JSONArray()
                .put(new JSONObject().put("type", "plain").put("title", "Счёт").put("value", order.getString("agreement")))
                .put(new JSONObject().put("type", "price").put("title", "Цена").put("amount", new BigDecimal(order.getString("price"))).put("currency", currency))
                .put(new JSONObject().put("type", "volume").put("title", "Количество").put("amount", order.getLong("count")).put("unit", "шт"))
                .put(new JSONObject().put("type", "price").put("title", "Комиссия").put("amount", new BigDecimal(order.getString("commission"))).put("currency", currency));
        JSONObject data = new JSONObject().put("generalStatus", status).put("statusTitle", title)
                .put("orderDirection", "buy".equals(order.getString("direction")) ? "Покупка" : "Продажа")
                .put("instrumentName", instrument.getString("name")).put("instrumentIcon", "logo/" + instrument.getString("key") + ".png")
                .put("instrumentCount", order.getLong("count")).put("instrumentUnit", "шт");
        return new JSONObject().put("screenData", new JSONObject().put("type", "order.status").put("data", data))
                .put("sections", new JSONArray().put(section(1, "status.details", new JSONObject().put("details", details))));
    }
}
