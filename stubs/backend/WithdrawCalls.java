/*
 * Stand-in for the broker's money withdrawal service (part of the stand-in server, see
 * BackendServer), computed from the client's agreements, their accounts and money (data.json:
 * agreements, money, as PortfolioCalls keeps them) and the withdrawals made before (State key
 * withdrawals):
 *
 * GET  .../MOG/api/1.0/get_all                   each agreement with one money account a currency of
 *      each of its accounts, the free sum being that account's money in the currency (blocked
 *      none), and the currencies that the accounts hold, each open to withdrawal.
 * POST .../MOG/api/1.0/get_pre_estimated_tax     the tax estimate in roubles of withdrawing the sum
 *      from the agreement: 13 % of the gain part, the sum (in roubles at its currency's price) times
 *      the share that the gain of the agreement's holdings since purchase (at their average purchase
 *      prices) takes of the agreement's value; none without a gain; rounded to the kopeck.
 * POST .../api/2.0/portfolio/operation/funds_output/create  a withdrawal from a money account: kept
 *      with the next order id, it lowers that account's money (so the next get_all and the
 *      positions stream show it); a sum above the money available is refused with 400.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashSet;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

public final class WithdrawCalls implements BackendServer.Area {

    private static final BigDecimal TAX_RATE = new BigDecimal("0.13");

    @Override
    public void register(BackendServer server) {
        server.route("GET", ".*/MOG/api/1\\.0/get_all", call -> BackendServer.Answer.json(withdrawals(server.state)));
        server.route("POST", ".*/MOG/api/1\\.0/get_pre_estimated_tax", call -> tax(server.state, call.json()));
        server.route("POST", ".*/portfolio/operation/funds_output/create", call -> withdraw(server, call.json().getJSONObject("operation")));
    }

    /** The agreements with their money accounts and free sums, and the currencies withdrawn. */
    static JSONObject withdrawals(State state) throws org.json.JSONException {
        synchronized (state) {
            JSONArray agreements = new JSONArray();
            Set<String> currencies = new LinkedHashSet<>();
            JSONArray all = state.list("agreements");
            for (int i = 0; i < all.length(); i++) {
                JSONObject agreement = all.getJSONObject(i);
                JSONArray accounts = new JSONArray();
                JSONArray own = agreement.getJSONArray("accounts");
                for (int j = 0; j < own.length(); j++) {
                    JSONObject account = own.getJSONObject(j);
                    JSONArray held = account.getJSONArray("currencies");
                    for (int k = 0; k < held.length(); k++) {
                        String currency = held.getString(k);
                        currencies.add(currency);
                        JSONObject money = TradeCalls.cash(state, account.getString("id"), currency);
                        accounts.put(new JSONObject().put("tradingAccountCode", account.getString("id"))
                                .put("moneyAccountCode", account.getString("market")).put("currency", currency)
                                .put("portfolioAccountId", account.getString("id"))
                                .put("freeSum", money == null ? BigDecimal.ZERO : new BigDecimal(money.getString("value")))
                                .put("blockSum", BigDecimal.ZERO));
                    }
                }
                agreements.put(new JSONObject().put("agreementNumber", agreement.getString("number"))
                        .put("agreementBaseNumber", JSONObject.NULL)
                        .put("agreementType", "IIS".equals(agreement.getString("type")) ? 2 : 1)
                        .put("agreementName", agreement.getString("name"))
                        .put("timeCreated", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
                                .format(Instant.ofEpochSecond(agreement.getLong("opened")).atOffset(ZoneOffset.ofHours(3))))
                        .put("scpDate", JSONObject.NULL)
                        .put("tradingMoneyAccounts", accounts));
            }
            JSONArray list = new JSONArray();
            for (String currency : currencies) {
                list.put(new JSONObject().put("isoCode", currency).put("outFlg", true).put("transferFlg", true).put("tradeFlg", true));
            }
            return new JSONObject().put("agreementList", agreements).put("currencyList", list);
        }
    }

    /** 13 % of the gain part of the sum (see the top of this file), in roubles. */
    private static BackendServer.Answer tax(State state, JSONObject request) throws org.json.JSONException {
        String number = request.getString("agreementNumber");
        BigDecimal gain = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        synchronized (state) {
            JSONArray items = PortfolioCalls.positions(state).getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (!number.equals(item.getString("account"))) {
                    continue;
                }
                BigDecimal rate = PortfolioCalls.rate(state, item.getString("currency"));
                BigDecimal value = ((BigDecimal) item.get("value")).multiply(rate);
                total = total.add(value);
                if ("SECURITIES".equals(item.getString("type"))) {
                    BigDecimal cost = ((BigDecimal) item.get("avgPosPrice")).multiply((BigDecimal) item.get("count")).multiply(rate);
                    gain = gain.add(value.subtract(cost));
                }
            }
            if (total.signum() == 0) {
                return BackendServer.Answer.json(400, new JSONObject().put("error", "no agreement " + number));
            }
            BigDecimal sum = new BigDecimal(request.get("sum").toString()).multiply(PortfolioCalls.rate(state, request.getString("currencyBrief")));
            BigDecimal tax = gain.signum() <= 0 ? BigDecimal.ZERO
                    : sum.multiply(gain).multiply(TAX_RATE).divide(total, 2, RoundingMode.HALF_UP);
            return BackendServer.Answer.json(new JSONObject().put("sumTaxRub", tax));
        }
    }

    /** Keeps the withdrawal and lowers the account's money; refuses a sum above it. */
    private static BackendServer.Answer withdraw(BackendServer server, JSONObject operation) throws org.json.JSONException {
        String account = operation.getString("portfolio_account_id");
        String currency = operation.getString("currency");
        BigDecimal sum = new BigDecimal(operation.get("total_sum").toString());
        synchronized (server.state) {
            JSONObject money = TradeCalls.cash(server.state, account, currency);
            BigDecimal available = money == null ? BigDecimal.ZERO : new BigDecimal(money.getString("value"));
            if (sum.signum() <= 0 || sum.compareTo(available) > 0) {
                return BackendServer.Answer.json(400, new JSONObject().put("error", "not enough money: " + available + " " + currency));
            }
            money.put("value", available.subtract(sum).setScale(2, RoundingMode.HALF_UP).toPlainString());
            JSONArray withdrawals = server.state.list("withdrawals");
            String orderId = "W-" + (withdrawals.length() + 1);
            withdrawals.put(new JSONObject().put("orderId", orderId).put("account", account).put("currency", currency)
                    .put("sum", sum.setScale(2, RoundingMode.HALF_UP).toPlainString()).put("all", operation.optBoolean("funds_output_all"))
                    .put("time", Instant.now().toString()));
            server.log("withdrawal " + orderId + ": " + sum.toPlainString() + " " + currency + " from " + account);
            return BackendServer.Answer.json(new JSONObject().put("resp", new JSONObject().put("orderId", orderId)));
        }
    }
}
