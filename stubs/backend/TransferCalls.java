/*
 * Stand-in for the broker's money transfer service (part of the stand-in server, see BackendServer),
 * computed from the client's agreements, their accounts and money (data.json: agreements, money, as
 * WithdrawCalls lists them) and the transfers made before (State key transfers):
 *
 * GET  .../MTG/api/1.0/get_all                   the agreements with their money accounts and free
 *      sums as MOG/api/1.0/get_all gives them, each agreement a sender and a recipient, and the
 *      currencies held.
 * POST .../api/2.0/portfolio/operation/funds_transfer/create  a transfer between two money accounts:
 *      kept with the next order id, it lowers the sender account's money in the currency and raises
 *      the recipient account's (so the next get_all and the positions stream show both); a sum above
 *      the money available is refused with 400.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import org.json.JSONArray;
import org.json.JSONObject;

public final class TransferCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.route("GET", ".*/MTG/api/1\\.0/get_all", call -> {
            JSONObject data = WithdrawCalls.withdrawals(server.state);
            return BackendServer.Answer.json(data.put("agreementListRecpt", data.getJSONArray("agreementList"))
                    .put("rsTm", Instant.now().toString()));
        });
        server.route("POST", ".*/portfolio/operation/funds_transfer/create", call -> transfer(server, call.json().getJSONObject("operation")));
    }

    /** Moves the sum from the sender's money to the recipient's; refuses a sum above the sender's. */
    private static BackendServer.Answer transfer(BackendServer server, JSONObject operation) throws org.json.JSONException {
        String from = operation.getString("portfolio_account_id");
        String to = operation.getString("portfolio_account_id_recipient");
        String currency = operation.getString("currency");
        BigDecimal sum = new BigDecimal(operation.get("total_sum").toString());
        synchronized (server.state) {
            JSONObject money = TradeCalls.cash(server.state, from, currency);
            BigDecimal available = money == null ? BigDecimal.ZERO : new BigDecimal(money.getString("value"));
            if (sum.signum() <= 0 || sum.compareTo(available) > 0 || from.equals(to)) {
                return BackendServer.Answer.json(400, new JSONObject().put("error", "not enough money: " + available + " " + currency));
            }
            money.put("value", available.subtract(sum).setScale(2, RoundingMode.HALF_UP).toPlainString());
            JSONObject target = TradeCalls.cash(server.state, to, currency);
            if (target == null) {
                target = new JSONObject().put("account", to).put("currency", currency).put("value", "0");
                server.state.list("money").put(target);
            }
            target.put("value", new BigDecimal(target.getString("value")).add(sum).setScale(2, RoundingMode.HALF_UP).toPlainString());
            JSONArray transfers = server.state.list("transfers");
            long orderId = transfers.length() + 1;
            transfers.put(new JSONObject().put("orderId", orderId).put("from", from).put("to", to).put("currency", currency)
                    .put("sum", sum.setScale(2, RoundingMode.HALF_UP).toPlainString()).put("time", Instant.now().toString()));
            server.log("transfer " + orderId + ": " + sum.toPlainString() + " " + currency + " from " + from + " to " + to);
            return BackendServer.Answer.json(new JSONObject().put("resp", new JSONObject().put("orderId", orderId)));
        }
    }
}
