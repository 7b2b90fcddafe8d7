/*
 * Stand-in for the broker's margin trading service (part of the stand-in server, see BackendServer),
 * computed from the data file's marginTrade (the agreements connected to margin trading, each with
 * its borrowed sum and risk rates, and whether the client passed the survey), the agreements' stock
 * market (FOND) accounts, their holdings and money:
 *
 * GET .../si_static_config_android_margin_trade_detail.json  the detail's config: marginTrade's hints
 *     (the texts that the parameters' hint keys stand for) as its content.
 * Socket.IO /margin-trade-service, namespace /v1/detail (taken by SocketCalls' listener): on connect
 *     the agreements (connectResponse), then every second each agreement's parameters
 *     (schedulerResponse) on the marginDetailEvent event:
 *     portfolioValue  holdings' value + money - debt
 *     initMargin      holdings' value x initRate;  minMargin  holdings' value x minRate
 *     rvc1, rvc2      portfolioValue - initMargin, portfolioValue - minMargin
 *     fundsLevel      portfolioValue / initMargin (two decimals)
 *     requirement     the sum that brings rvc1 back to zero;  limNonMargin  money - debt, at least 0
 *     status          CLOSE when rvc2 < 0, REQUIREMENT when rvc1 < 0, else NORMAL.
 * Socket.IO on the composite portfolio's path, namespace /v1/section/margin-status: on connect and
 *     every second each agreement's status and the total (the worst), on the margin-status event; the
 *     portfolio's screens get the margin status section first, with marginTrade's statuses (a title
 *     and a description for each status).
 */
package backend;

import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;

public final class MarginCalls implements BackendServer.Area {

    /** The detail stream's path (taken by SocketCalls' listener) and namespace. */
    static final String PATH = "/margin-trade-service";
    private static final String NAMESPACE = "/v1/detail";
    private static final String EVENT = "marginDetailEvent";
    /** The portfolio's margin status stream: a namespace of the composite portfolio's path. */
    private static final String STATUS_NAMESPACE = "/v1/section/margin-status";
    private static final String[] PARAMETERS = {"portfolioValue", "fundsLevel", "initMargin", "minMargin", "rvc1", "rvc2", "requirement", "limNonMargin"};

    @Override
    public void register(BackendServer server) {
        server.route("GET", ".*/si_static_config_android_margin_trade_detail\\.json",
                call -> BackendServer.Answer.json(new JSONObject().put("content", server.state.object("marginTrade").optJSONObject("hints"))));
    }

    /** The detail stream on the socket listener: the agreements on connect, their parameters every second. */
    static void stream(BackendServer server, SocketIOServer sockets) {
        SocketIONamespace detail = sockets.addNamespace(NAMESPACE);
        detail.addConnectListener(client -> {
            server.log("socket margin detail connected");
            send(server, client, true);
        });
        ScheduledExecutorService ticks = Executors.newSingleThreadScheduledExecutor(task -> {
            Thread thread = new Thread(task, "socket margin detail");
            thread.setDaemon(true);
            return thread;
        });
        SocketIONamespace status = sockets.addNamespace(STATUS_NAMESPACE);
        status.addConnectListener(client -> {
            server.log("socket margin status connected");
            statuses(server, client);
        });
        ticks.scheduleWithFixedDelay(() -> {
            detail.getAllClients().forEach(client -> send(server, client, false));
            status.getAllClients().forEach(client -> statuses(server, client));
        }, 1, 1, TimeUnit.SECONDS);
        server.onStop(ticks::shutdownNow);
    }

    private static void send(BackendServer server, SocketIOClient client, boolean agreements) {
        try {
            if (agreements) {
                client.sendEvent(EVENT, SocketCalls.map(new JSONObject().put("success", true).put("connectResponse", agreements(server.state))));
                return;
            }
            JSONArray connected = server.state.object("marginTrade").getJSONArray("agreements");
            for (int i = 0; i < connected.length(); i++) {
                client.sendEvent(EVENT, SocketCalls.map(new JSONObject().put("success", true)
                        .put("schedulerResponse", detail(server.state, connected.getJSONObject(i)))));
            }
        } catch (Exception e) {
            server.log("socket margin detail failed: " + e);
        }
    }

    /** Each margin agreement's status, then the total: the worst of them (CLOSE, then REQUIREMENT). */
    private static void statuses(BackendServer server, SocketIOClient client) {
        try {
            JSONArray connected = server.state.object("marginTrade").getJSONArray("agreements");
            String total = "NORMAL";
            for (int i = 0; i < connected.length(); i++) {
                JSONObject detail = detail(server.state, connected.getJSONObject(i));
                String status = detail.getString("status");
                client.sendEvent("margin-status", SocketCalls.map(new JSONObject().put("agreementNumber", detail.getString("agreementNumber"))
                        .put("marginStatus", status).put("totalMarginStatus", JSONObject.NULL)));
                if ("CLOSE".equals(status) || "REQUIREMENT".equals(status) && !"CLOSE".equals(total)) {
                    total = status;
                }
            }
            client.sendEvent("margin-status", SocketCalls.map(new JSONObject().put("agreementNumber", JSONObject.NULL)
                    .put("marginStatus", JSONObject.NULL).put("totalMarginStatus", total)));
        } catch (Exception e) {
            server.log("socket margin status failed: " + e);
        }
    }

    /**
     * A portfolio page's screen with the margin status section first, with marginTrade's title and
     * description for each status.
     */
    static JSONObject withSection(State state, JSONObject screen) throws org.json.JSONException {
        JSONArray sections = new JSONArray().put(new JSONObject().put("id", 3).put("type", "portfolio.marginStatus")
                .put("container", new JSONObject().put("type", "plain"))
                .put("content", new JSONObject().put("marginStatuses", state.object("marginTrade").getJSONArray("statuses"))));
        JSONArray others = screen.getJSONArray("sections");
        for (int i = 0; i < others.length(); i++) {
            sections.put(others.get(i));
        }
        return screen.put("sections", sections);
    }

    /** The agreements connected to margin trading, with their names, and whether the survey is passed. */
    static JSONObject agreements(State state) throws org.json.JSONException {
        JSONObject margin = state.object("marginTrade");
        JSONArray connected = margin.getJSONArray("agreements");
        JSONArray list = new JSONArray();
        for (int i = 0; i < connected.length(); i++) {
            String number = connected.getJSONObject(i).getString("number");
            list.put(new JSONObject().put("agreementNumber", number).put("agreementName", agreement(state, number).optString("name", null)));
        }
        return new JSONObject().put("agreements", list).put("surveyStatusOk", margin.optBoolean("surveyPassed"));
    }

    /** One agreement's margin parameters from its FOND accounts' holdings and money and its debt. */
    static JSONObject detail(State state, JSONObject connected) throws org.json.JSONException {
        String number = connected.getString("number");
        JSONArray accounts = agreement(state, number).getJSONArray("accounts");
        BigDecimal assets = BigDecimal.ZERO;
        BigDecimal money = BigDecimal.ZERO;
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            if (!"FOND".equals(account.getString("market"))) {
                continue;
            }
            JSONArray holdings = state.list("holdings");
            for (int j = 0; j < holdings.length(); j++) {
                JSONObject holding = holdings.getJSONObject(j);
                if (holding.getString("account").equals(account.getString("id"))) {
                    String currency = PortfolioCalls.instrument(state, holding.getString("key")).getString("currency");
                    assets = assets.add(PortfolioCalls.value(state, holding).multiply(PortfolioCalls.rate(state, currency)));
                }
            }
            JSONArray cash = state.list("money");
            for (int j = 0; j < cash.length(); j++) {
                JSONObject sum = cash.getJSONObject(j);
                if (sum.getString("account").equals(account.getString("id"))) {
                    money = money.add(new BigDecimal(sum.getString("value")).multiply(PortfolioCalls.rate(state, sum.getString("currency"))));
                }
            }
        }
        BigDecimal debt = new BigDecimal(connected.optString("debt", "0"));
        BigDecimal value = assets.add(money).subtract(debt);
        BigDecimal initMargin = assets.multiply(new BigDecimal(connected.getString("initRate")));
        BigDecimal minMargin = assets.multiply(new BigDecimal(connected.getString("minRate")));
        BigDecimal rvc1 = value.subtract(initMargin);
        BigDecimal rvc2 = value.subtract(minMargin);
        String level = initMargin.signum() == 0 ? "-" : value.divide(initMargin, 2, RoundingMode.HALF_UP).toPlainString();
        BigDecimal[] values = {value, null, initMargin, minMargin, rvc1, rvc2, rvc1.negate().max(BigDecimal.ZERO), money.subtract(debt).max(BigDecimal.ZERO)};
        JSONObject parameters = new JSONObject().put("currency", "RUB");
        for (int i = 0; i < PARAMETERS.length; i++) {
            String name = PARAMETERS[i];
            parameters.put(name, new JSONObject()
                    .put("value", values[i] == null ? level : values[i].setScale(2, RoundingMode.HALF_UP).toPlainString())
                    .put("hintTitle", name + ".title")
                    .put("hintText", name + ".text"));
        }
        String status = rvc2.signum() < 0 ? "CLOSE" : rvc1.signum() < 0 ? "REQUIREMENT" : "NORMAL";
        return new JSONObject().put("agreementNumber", number).put("status", status).put("parameters", parameters);
    }

    private static JSONObject agreement(State state, String number) throws org.json.JSONException {
        JSONArray agreements = state.list("agreements");
        for (int i = 0; i < agreements.length(); i++) {
            if (agreements.getJSONObject(i).getString("number").equals(number)) {
                return agreements.getJSONObject(i);
            }
        }
        throw new IllegalArgumentException("no agreement " + number);
    }
}
