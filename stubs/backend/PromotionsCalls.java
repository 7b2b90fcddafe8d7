/*
 * Stand-in for the broker's promotions service (part of the stand-in server, see BackendServer): the
 * promotions of the data file (data.json: promotions[], each with its terms, its conditions and the
 * gift shares it gives) and what the client did with them, kept in the State (promotionsClient:
 * joined, the promotions the client joined with the date; viewed, those the client opened;
 * feedback, what the app reported; rewards, each promotion's gift shares once given: the account
 * that holds them and, once sold, the agreement paid, the sum and each share's price). The calls
 * answer bare bodies (state, description, ...).
 *
 * POST .../promotions_consumer/v1/promotions   the promotions offered where the app asks (from): a
 *      promotion not joined yet opens its terms (PROMO_MODAL), a joined one its progress
 *      (SALLER_PAGE) with its gifts in progress and the join date; viewed as the client left it.
 * POST .../promotions_consumer/v1/connection   a promotion's terms (the first not joined when the
 *      app names none), marked viewed; the button joins it, or closes the screen once joined.
 *      FAILURE when there is none.
 * POST .../promotions_consumer/v1/consent      joins the promotion (kept with the server's time);
 *      FAILURE for an unknown promotion.
 * POST .../promotions_consumer/v1/progress     the promotion's conditions, each completed or not
 *      from the client's state: CONSENT once joined, DEPOSIT once the client's rouble money holds
 *      the condition's amount.
 * POST .../promotions_consumer/v1/checkreward  the reward: FAILURE when not joined, WRONG with the
 *      conditions while a required one is open, else SUCCESS with the gift shares and the value of
 *      one (withdrawalCost: the instrument's price, which the app multiplies by the count) and the
 *      button that sells them; the first SUCCESS gives the gift shares, added to the holdings of
 *      the client's first stock market account. Once sold, PROCESS with the agreement paid, the sum
 *      and the price a share was sold at.
 * POST .../promotions_consumer/v1/withdrawal   sells the given gift shares for the agreement: they
 *      leave the holdings and their value at the current price joins the agreement's rouble money
 *      on its stock market account; FAILURE for shares not given, WRONG for shares already sold.
 * POST .../promotions_consumer/v1/feedback     keeps the app's report.
 * GET  /promotions/NAME.png                     a promotion's picture (its imgUrl, which the app
 *      resolves against the server's address): a plain placeholder; 404 for a name no promotion has.
 */
package backend;

import java.math.BigDecimal;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import org.json.JSONArray;
import org.json.JSONObject;

public final class PromotionsCalls implements BackendServer.Area {

    private static final String PATH = ".*/promotions_consumer/v1/";

    @Override
    public void register(BackendServer server) {
        State state = server.state;
        server.route("POST", PATH + "promotions", call -> BackendServer.Answer.json(promotions(state)));
        server.route("POST", PATH + "connection", call -> BackendServer.Answer.json(connection(state, call.json())));
        server.route("POST", PATH + "consent", call -> BackendServer.Answer.json(consent(state, call.json().optString("type"))));
        server.route("POST", PATH + "progress", call -> BackendServer.Answer.json(progress(state, call.json().optString("type"))));
        server.route("POST", PATH + "checkreward", call -> BackendServer.Answer.json(checkReward(state, call.json().optString("type"))));
        server.route("POST", PATH + "withdrawal", call -> BackendServer.Answer.json(withdrawal(state, call.json())));
        server.route("GET", "/(promotions/[^/]+\\.png)", call -> {
            synchronized (state) {
                JSONArray promotions = state.list("promotions");
                for (int i = 0; i < promotions.length(); i++) {
                    if (call.groups.get(0).equals(promotions.getJSONObject(i).getString("imgUrl"))) {
                        return BackendServer.Answer.png(0xF2C94C);
                    }
                }
            }
            return BackendServer.Answer.json(404, JSONObject.quote("no picture " + call.path));
        });
        server.route("POST", PATH + "feedback", call -> {
            synchronized (state) {
                list(state, "feedback").put(call.json());
            }
            return BackendServer.Answer.json(answer("SUCCESS", ""));
        });
    }

    /** What the client did with the promotions. */
    private static JSONObject client(State state) throws org.json.JSONException {
        JSONObject client = state.object("promotionsClient");
        if (!client.has("joined")) {
            client.put("joined", new JSONObject()).put("viewed", new JSONArray()).put("feedback", new JSONArray());
        }
        if (!client.has("rewards")) {
            client.put("rewards", new JSONObject());
        }
        return client;
    }

    private static JSONArray list(State state, String name) throws org.json.JSONException {
        return client(state).getJSONArray(name);
    }

    private static String joined(State state, String type) throws org.json.JSONException {
        return client(state).getJSONObject("joined").optString(type, null);
    }

    private static boolean viewed(State state, String type) throws org.json.JSONException {
        JSONArray viewed = list(state, "viewed");
        for (int i = 0; i < viewed.length(); i++) {
            if (type.equals(viewed.getString(i))) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject find(State state, String type) throws org.json.JSONException {
        JSONArray promotions = state.list("promotions");
        for (int i = 0; i < promotions.length(); i++) {
            if (promotions.getJSONObject(i).getString("type").equals(type)) {
                return promotions.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject answer(String state, String description) throws org.json.JSONException {
        return new JSONObject().put("state", state).put("description", description);
    }

    static JSONObject promotions(State state) throws org.json.JSONException {
        synchronized (state) {
            JSONArray out = new JSONArray();
            JSONArray promotions = state.list("promotions");
            for (int i = 0; i < promotions.length(); i++) {
                JSONObject promotion = promotions.getJSONObject(i);
                String type = promotion.getString("type");
                String joined = joined(state, type);
                JSONObject item = new JSONObject().put("type", type).put("name", promotion.getString("name"))
                        .put("action", joined == null ? "PROMO_MODAL" : "SALLER_PAGE")
                        .put("viewed", viewed(state, type)).put("imgUrl", promotion.getString("imgUrl"))
                        .put("endDate", promotion.getString("endDate"));
                if (joined != null) {
                    JSONArray attributes = new JSONArray();
                    JSONArray gifts = promotion.getJSONArray("gifts");
                    for (int g = 0; g < gifts.length(); g++) {
                        JSONObject gift = gifts.getJSONObject(g);
                        attributes.put(new JSONObject().put("ticker", gift.getString("ticker")).put("classCode", gift.getString("classCode"))
                                .put("cost", price(state, gift.getString("ticker"))).put("count", gift.getString("count"))
                                .put("status", sold(state, type) ? "WITHDRAWAL" : "IN_PROGRESS").put("order", g + 1));
                    }
                    item.put("attributes", attributes).put("acceptDate", joined);
                }
                out.put(item);
            }
            return answer("SUCCESS", "").put("promotions", out);
        }
    }

    static JSONObject connection(State state, JSONObject request) throws org.json.JSONException {
        synchronized (state) {
            String type = request.optString("type", null);
            JSONObject promotion = null;
            JSONArray promotions = state.list("promotions");
            for (int i = 0; i < promotions.length() && promotion == null; i++) {
                String candidate = promotions.getJSONObject(i).getString("type");
                if (type == null ? joined(state, candidate) == null : candidate.equals(type)) {
                    promotion = promotions.getJSONObject(i);
                }
            }
            if (promotion == null) {
                return answer("FAILURE", "Акция не найдена");
            }
            type = promotion.getString("type");
            if (!viewed(state, type)) {
                list(state, "viewed").put(type);
            }
            JSONObject terms = promotion.getJSONObject("terms");
            boolean joined = joined(state, type) != null;
            JSONObject info = new JSONObject().put("type", type).put("imgUrl", promotion.getString("imgUrl"))
                    .put("title", promotion.getString("title")).put("subtitle", promotion.getString("subtitle"))
                    .put("disclaimer", promotion.getString("disclaimer"))
                    .put("button", new JSONObject().put("title", joined ? "Закрыть" : promotion.getString("button"))
                            .put("action", joined ? "CLOSE" : "PROGRESS"))
                    .put("disclaimerDetail", new JSONObject().put("title", terms.getString("title"))
                            .put("asLink", terms.getString("linkText")).put("key", terms.getString("key")));
            return answer("SUCCESS", "").put("info", info);
        }
    }

    static JSONObject consent(State state, String type) throws org.json.JSONException {
        synchronized (state) {
            if (find(state, type) == null) {
                return answer("FAILURE", "Акция не найдена");
            }
            if (joined(state, type) == null) {
                client(state).getJSONObject("joined").put(type,
                        OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).toString());
            }
            return answer("SUCCESS", "");
        }
    }

    /** The promotion's conditions, each completed or not from the client's state. */
    private static JSONArray conditions(State state, JSONObject promotion) throws org.json.JSONException {
        String type = promotion.getString("type");
        JSONArray out = new JSONArray();
        JSONArray conditions = promotion.getJSONArray("conditions");
        JSONArray gifts = new JSONArray();
        JSONArray promotionGifts = promotion.getJSONArray("gifts");
        for (int g = 0; g < promotionGifts.length(); g++) {
            gifts.put(new JSONObject().put("order", g + 1).put("ticker", promotionGifts.getJSONObject(g).getString("ticker"))
                    .put("classCode", promotionGifts.getJSONObject(g).getString("classCode")));
        }
        for (int i = 0; i < conditions.length(); i++) {
            JSONObject condition = conditions.getJSONObject(i);
            int percent;
            switch (condition.getString("type")) {
                case "CONSENT":
                    percent = joined(state, type) != null ? 100 : 0;
                    break;
                case "DEPOSIT":
                    BigDecimal amount = new BigDecimal(condition.getString("amount"));
                    BigDecimal money = roubles(state).min(amount);
                    percent = money.multiply(BigDecimal.valueOf(100)).divide(amount, 0, java.math.RoundingMode.DOWN).intValue();
                    break;
                default:
                    throw new IllegalArgumentException("unknown condition " + condition.getString("type"));
            }
            out.put(new JSONObject().put("order", i + 1).put("title", condition.getString("title"))
                    .put("subtitle", condition.getString("subtitle")).put("completed", percent == 100)
                    .put("required", true).put("type", condition.getString("type")).put("percent", percent)
                    .put("link", new JSONObject().put("title", condition.getString("linkTitle")).put("deeplink", condition.getString("deeplink")))
                    .put("gifts", i == conditions.length() - 1 ? gifts : new JSONArray()));
        }
        return out;
    }

    /** The client's money in roubles, over all accounts. */
    private static BigDecimal roubles(State state) throws org.json.JSONException {
        BigDecimal sum = BigDecimal.ZERO;
        JSONArray money = state.list("money");
        for (int i = 0; i < money.length(); i++) {
            if ("RUB".equals(money.getJSONObject(i).getString("currency"))) {
                sum = sum.add(new BigDecimal(money.getJSONObject(i).getString("value")));
            }
        }
        return sum;
    }

    private static BigDecimal price(State state, String ticker) throws org.json.JSONException {
        JSONArray instruments = state.list("instruments");
        for (int i = 0; i < instruments.length(); i++) {
            if (ticker.equals(instruments.getJSONObject(i).getString("key"))) {
                return new BigDecimal(instruments.getJSONObject(i).getString("price"));
            }
        }
        throw new IllegalArgumentException("no instrument " + ticker);
    }

    /** The conditions' screen info: the promotion's texts, its conditions and its gifts with their value. */
    private static JSONObject info(State state, JSONObject promotion, JSONArray conditions) throws org.json.JSONException {
        JSONObject terms = promotion.getJSONObject("terms");
        JSONObject disclaimer = new JSONObject().put("title", terms.getString("title"))
                .put("asLink", terms.getString("linkText")).put("key", terms.getString("key"));
        JSONArray attributes = new JSONArray();
        JSONArray gifts = promotion.getJSONArray("gifts");
        for (int g = 0; g < gifts.length(); g++) {
            JSONObject gift = gifts.getJSONObject(g);
            BigDecimal count = new BigDecimal(gift.getString("count"));
            attributes.put(new JSONObject().put("ticker", gift.getString("ticker")).put("classCode", gift.getString("classCode"))
                    .put("count", count).put("withdrawalCost", price(state, gift.getString("ticker")))
                    .put("agreement", JSONObject.NULL).put("amount", JSONObject.NULL));
        }
        return new JSONObject().put("title", promotion.getString("name")).put("subtitle", promotion.getString("subtitle"))
                .put("imgUrl", promotion.getString("imgUrl")).put("conditions", conditions).put("attributes", attributes)
                .put("description", promotion.getString("disclaimer"))
                .put("button", new JSONObject().put("title", "Получить подарок").put("action", "PROGRESS"))
                .put("limits", new JSONObject().put("title", promotion.getString("disclaimer")).put("subtitle", "")
                        .put("disclaimerDetail", disclaimer))
                .put("preview", false).put("disclaimerDetail", disclaimer);
    }

    static JSONObject progress(State state, String type) throws org.json.JSONException {
        synchronized (state) {
            JSONObject promotion = find(state, type);
            if (promotion == null) {
                return answer("FAILURE", "Акция не найдена");
            }
            return answer("SUCCESS", "").put("info", info(state, promotion, conditions(state, promotion)));
        }
    }

    /** The promotion's gift shares once given, or null. */
    private static JSONObject reward(State state, String type) throws org.json.JSONException {
        return client(state).getJSONObject("rewards").optJSONObject(type);
    }

    private static boolean sold(State state, String type) throws org.json.JSONException {
        JSONObject reward = reward(state, type);
        return reward != null && reward.has("agreement");
    }

    /** The sold gift's attributes: the agreement paid, the sum and the price a share was sold at. */
    private static JSONArray soldAttributes(State state, JSONObject promotion) throws org.json.JSONException {
        JSONObject reward = reward(state, promotion.getString("type"));
        JSONArray attributes = new JSONArray();
        JSONArray gifts = promotion.getJSONArray("gifts");
        for (int g = 0; g < gifts.length(); g++) {
            JSONObject gift = gifts.getJSONObject(g);
            attributes.put(new JSONObject().put("ticker", gift.getString("ticker")).put("classCode", gift.getString("classCode"))
                    .put("count", new BigDecimal(gift.getString("count")))
                    .put("withdrawalCost", new BigDecimal(reward.getJSONObject("prices").getString(gift.getString("ticker"))))
                    .put("agreement", reward.getString("agreement")).put("amount", new BigDecimal(reward.getString("amount"))));
        }
        return attributes;
    }

    /** The client's first stock market account, which gets the gift shares. */
    private static String stockAccount(State state) throws org.json.JSONException {
        JSONArray agreements = state.list("agreements");
        for (int i = 0; i < agreements.length(); i++) {
            JSONArray accounts = agreements.getJSONObject(i).getJSONArray("accounts");
            for (int a = 0; a < accounts.length(); a++) {
                if ("FOND".equals(accounts.getJSONObject(a).getString("market"))) {
                    return accounts.getJSONObject(a).getString("id");
                }
            }
        }
        throw new IllegalStateException("no stock market account");
    }

    /** The stock market account of the agreement (given by its number or an account's id), or null. */
    private static String stockAccount(State state, String agreement) throws org.json.JSONException {
        JSONArray agreements = state.list("agreements");
        for (int i = 0; i < agreements.length(); i++) {
            JSONArray accounts = agreements.getJSONObject(i).getJSONArray("accounts");
            boolean named = agreements.getJSONObject(i).getString("number").equals(agreement);
            for (int a = 0; a < accounts.length(); a++) {
                named |= accounts.getJSONObject(a).getString("id").equals(agreement);
            }
            for (int a = 0; named && a < accounts.length(); a++) {
                if ("FOND".equals(accounts.getJSONObject(a).getString("market"))) {
                    return accounts.getJSONObject(a).getString("id");
                }
            }
        }
        return null;
    }

    /** Gives the promotion's gift shares: they join the holdings of the client's first stock market account. */
    private static void give(State state, JSONObject promotion) throws org.json.JSONException {
        String account = stockAccount(state);
        JSONArray gifts = promotion.getJSONArray("gifts");
        for (int g = 0; g < gifts.length(); g++) {
            JSONObject gift = gifts.getJSONObject(g);
            String ticker = gift.getString("ticker");
            JSONObject holding = TradeCalls.holding(state, account, ticker);
            if (holding == null) {
                holding = new JSONObject().put("account", account).put("key", ticker).put("count", "0")
                        .put("avgPosPrice", price(state, ticker).toPlainString());
                state.list("holdings").put(holding);
            }
            holding.put("count", new BigDecimal(holding.getString("count")).add(new BigDecimal(gift.getString("count"))).toPlainString());
        }
        client(state).getJSONObject("rewards").put(promotion.getString("type"), new JSONObject().put("account", account));
    }

    static JSONObject checkReward(State state, String type) throws org.json.JSONException {
        synchronized (state) {
            JSONObject promotion = find(state, type);
            if (promotion == null || joined(state, type) == null) {
                return answer("FAILURE", "Вы не участвуете в акции");
            }
            if (sold(state, type)) {
                JSONObject info = info(state, promotion, conditions(state, promotion)).put("attributes", soldAttributes(state, promotion))
                        .put("title", "Подарок продан").put("subtitle", "Деньги зачислены на счёт")
                        .put("button", new JSONObject().put("title", "Закрыть").put("action", "CLOSE"));
                return answer("PROCESS", "").put("info", info);
            }
            JSONArray conditions = conditions(state, promotion);
            boolean done = true;
            for (int i = 0; i < conditions.length(); i++) {
                done &= conditions.getJSONObject(i).getBoolean("completed");
            }
            JSONObject info = info(state, promotion, conditions);
            if (done) {
                if (reward(state, type) == null) {
                    give(state, promotion);
                }
                info.put("button", new JSONObject().put("title", "Продать подарок").put("action", "CLOSE"));
            }
            return answer(done ? "SUCCESS" : "WRONG", "").put("info", info);
        }
    }

    static JSONObject withdrawal(State state, JSONObject request) throws org.json.JSONException {
        synchronized (state) {
            String type = request.optString("type");
            JSONObject promotion = find(state, type);
            JSONObject reward = promotion == null ? null : reward(state, type);
            String paid = stockAccount(state, request.optString("agreement"));
            if (reward == null || paid == null) {
                return answer("FAILURE", "Подарок не найден");
            }
            if (reward.has("agreement")) {
                return answer("WRONG", "Подарок уже продан");
            }
            BigDecimal sum = BigDecimal.ZERO;
            JSONObject prices = new JSONObject();
            JSONArray gifts = promotion.getJSONArray("gifts");
            for (int g = 0; g < gifts.length(); g++) {
                JSONObject gift = gifts.getJSONObject(g);
                BigDecimal count = new BigDecimal(gift.getString("count"));
                JSONObject holding = TradeCalls.holding(state, reward.getString("account"), gift.getString("ticker"));
                BigDecimal left = new BigDecimal(holding.getString("count")).subtract(count);
                if (left.signum() == 0) {
                    JSONArray holdings = state.list("holdings");
                    for (int i = 0; i < holdings.length(); i++) {
                        if (holdings.getJSONObject(i) == holding) {
                            holdings.remove(i);
                            break;
                        }
                    }
                } else {
                    holding.put("count", left.toPlainString());
                }
                prices.put(gift.getString("ticker"), price(state, gift.getString("ticker")).toPlainString());
                sum = sum.add(count.multiply(price(state, gift.getString("ticker"))));
            }
            JSONObject cash = TradeCalls.cash(state, paid, "RUB");
            if (cash == null) {
                cash = new JSONObject().put("account", paid).put("currency", "RUB").put("value", "0");
                state.list("money").put(cash);
            }
            cash.put("value", new BigDecimal(cash.getString("value")).add(sum).toPlainString());
            reward.put("agreement", request.optString("agreement")).put("amount", sum.toPlainString()).put("prices", prices);
            JSONObject info = new JSONObject().put("title", "Подарок продан").put("subtitle", "Деньги зачислены на счёт")
                    .put("attributes", soldAttributes(state, promotion))
                    .put("button", new JSONObject().put("title", "Готово").put("action", "CLOSE"));
            return answer("SUCCESS", "").put("info", info);
        }
    }
}
