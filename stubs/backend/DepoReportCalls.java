/*
 * Stand-in for the broker's depository reports service (part of the stand-in server, see
 * BackendServer), computed from the data file (data.json: depoReports, with the price of each report
 * type, the post address, the depository accounts of each agreement with their sections, and the
 * reports ordered so far) and the client's money (money, as PortfolioCalls keeps it). Answers are
 * {statusCode, statusDesc, ...} as the app's DTOs read them; statusCode 0 is success.
 *
 * POST .../depo-reports/brokerage_contracts  the agreements with a depository account, each with its
 *      name, its depository accounts (type, id, sections) and the post address.
 * POST .../depo-reports/costs                the price of the report type asked and, for each of those
 *      agreements, whether its rouble money covers it.
 * POST .../depo-reports/post_order           keeps the order (PROCESSING, the next id, the server's
 *      time) of a known depository account whose agreement's money covers the price, and takes the
 *      price from that money; the order's details come back. Otherwise statusCode 1 with the reason.
 * POST .../depo-reports/order-list           the orders, newest first.
 * POST .../depo-reports/order-detail         one order by its id, with its price; an executed one
 *      names its document (ecmId).
 * POST .../depo-reports/pdf-rq               the document of an executed order: a one-page PDF made
 *      from the order.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import org.json.JSONArray;
import org.json.JSONObject;

public final class DepoReportCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        State state = server.state;
        server.route("POST", ".*/depo-reports/brokerage_contracts", call -> contracts(state));
        server.route("POST", ".*/depo-reports/costs", call -> costs(state, call.json().getJSONObject("rq").getString("reportType")));
        server.route("POST", ".*/depo-reports/post_order", call -> order(server, call.json().getJSONObject("rq").getJSONObject("depoReportOrder")));
        server.route("POST", ".*/depo-reports/order-list", call -> list(state));
        server.route("POST", ".*/depo-reports/order-detail", call -> detail(state, call.json().getJSONObject("rq").getInt("orderId")));
        server.route("POST", ".*/depo-reports/pdf-rq", call -> pdf(state, call.json().getJSONObject("rq").getString("ecmId")));
    }

    private static JSONObject status(int code, String desc) throws org.json.JSONException {
        return new JSONObject().put("statusCode", code).put("statusDesc", desc);
    }

    private static JSONObject reports(State state) throws org.json.JSONException {
        JSONObject reports = state.object("depoReports");
        if (!reports.has("orders")) {
            reports.put("orders", new JSONArray());
        }
        return reports;
    }

    private static JSONObject agreement(State state, String number) throws org.json.JSONException {
        JSONArray agreements = state.list("agreements");
        for (int i = 0; i < agreements.length(); i++) {
            if (agreements.getJSONObject(i).getString("number").equals(number)) {
                return agreements.getJSONObject(i);
            }
        }
        throw new IllegalStateException("no agreement " + number);
    }

    /** The agreement's rouble money account, the first of its accounts that holds roubles. */
    private static JSONObject roubles(State state, String number) throws org.json.JSONException {
        JSONArray accounts = agreement(state, number).getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject cash = TradeCalls.cash(state, accounts.getJSONObject(i).getString("id"), "RUB");
            if (cash != null) {
                return cash;
            }
        }
        return null;
    }

    private static BigDecimal price(State state, String type) throws org.json.JSONException {
        JSONObject prices = reports(state).getJSONObject("prices");
        return prices.has(type) ? new BigDecimal(prices.getString(type)) : null;
    }

    private static JSONObject money(BigDecimal value) throws org.json.JSONException {
        return new JSONObject().put("price", value).put("currencyCode", "RUB");
    }

    private static BackendServer.Answer contracts(State state) throws org.json.JSONException {
        synchronized (state) {
            JSONObject reports = reports(state);
            JSONArray contracts = reports.getJSONArray("contracts");
            JSONArray out = new JSONArray();
            for (int i = 0; i < contracts.length(); i++) {
                JSONObject contract = contracts.getJSONObject(i);
                JSONArray accounts = new JSONArray();
                JSONArray depo = contract.getJSONArray("depoAccounts");
                for (int j = 0; j < depo.length(); j++) {
                    accounts.put(new JSONObject().put("depoAccType", depo.getJSONObject(j).getString("type"))
                            .put("acctId", depo.getJSONObject(j).getString("id"))
                            .put("depoSec", depo.getJSONObject(j).getJSONArray("sections")));
                }
                out.put(new JSONObject().put("brokContractNum", contract.getString("agreement"))
                        .put("contractDisplayName", agreement(state, contract.getString("agreement")).getString("name"))
                        .put("depoAccSecInfo", accounts)
                        .put("postAddress", reports.getString("postAddress")));
            }
            return BackendServer.Answer.json(status(0, "OK").put("brokContractDepoAcc", out));
        }
    }

    private static BackendServer.Answer costs(State state, String type) throws org.json.JSONException {
        synchronized (state) {
            BigDecimal price = price(state, type);
            if (price == null) {
                return BackendServer.Answer.json(status(1, "unknown report type " + type));
            }
            JSONArray checks = new JSONArray();
            JSONArray contracts = reports(state).getJSONArray("contracts");
            for (int i = 0; i < contracts.length(); i++) {
                String number = contracts.getJSONObject(i).getString("agreement");
                JSONObject cash = roubles(state, number);
                boolean enough = cash != null && new BigDecimal(cash.getString("value")).compareTo(price) >= 0;
                checks.put(new JSONObject().put("accountNumber", number).put("checkResult", enough));
            }
            return BackendServer.Answer.json(status(0, "OK")
                    .put("reportPrice", new JSONObject().put("reportType", type).put("price", money(price)))
                    .put("balanceCheckResults", checks));
        }
    }

    /** The agreement and depository account of this depository account id, or null. */
    private static JSONObject[] depoAccount(State state, String id) throws org.json.JSONException {
        JSONArray contracts = reports(state).getJSONArray("contracts");
        for (int i = 0; i < contracts.length(); i++) {
            JSONArray depo = contracts.getJSONObject(i).getJSONArray("depoAccounts");
            for (int j = 0; j < depo.length(); j++) {
                if (depo.getJSONObject(j).getString("id").equals(id)) {
                    return new JSONObject[]{contracts.getJSONObject(i), depo.getJSONObject(j)};
                }
            }
        }
        return null;
    }

    private static BackendServer.Answer order(BackendServer server, JSONObject rq) throws org.json.JSONException {
        State state = server.state;
        synchronized (state) {
            String type = rq.getString("depoReportTypeCode");
            BigDecimal price = price(state, type);
            JSONObject[] found = depoAccount(state, rq.getString("depoAccId"));
            if (price == null || found == null) {
                return BackendServer.Answer.json(status(1, "unknown report type or depository account"));
            }
            String agreement = found[0].getString("agreement");
            JSONObject cash = roubles(state, agreement);
            BigDecimal available = cash == null ? BigDecimal.ZERO : new BigDecimal(cash.getString("value"));
            if (available.compareTo(price) < 0) {
                return BackendServer.Answer.json(status(1, "not enough money for the report: " + available + " RUB"));
            }
            cash.put("value", available.subtract(price).setScale(2, RoundingMode.HALF_UP).toPlainString());
            JSONArray orders = reports(state).getJSONArray("orders");
            int id = 1;
            for (int i = 0; i < orders.length(); i++) {
                id = Math.max(id, orders.getJSONObject(i).getInt("id") + 1);
            }
            JSONObject period = rq.getJSONObject("reportPeriod");
            JSONObject order = new JSONObject().put("id", id).put("time", System.currentTimeMillis() / 1000)
                    .put("type", type).put("status", "PROCESSING").put("agreement", agreement)
                    .put("depoAccount", found[1].getString("id")).put("price", price.toPlainString())
                    .put("start", period.getString("periodStartDate"))
                    .put("end", period.optString("periodEndDate", null))
                    .put("letter", rq.optBoolean("orderLetter"));
            if (rq.optJSONObject("depoSec") != null) {
                order.put("section", rq.getJSONObject("depoSec"));
            }
            if (!rq.isNull("isin") && rq.has("isin")) {
                order.put("isin", rq.getString("isin"));
            }
            orders.put(order);
            server.log("depository report ordered: " + order);
            JSONObject details = details(state, order, false);
            return BackendServer.Answer.json(status(0, "OK").put("data", new JSONObject().put("orderDetails", details)));
        }
    }

    private static JSONObject period(JSONObject order) throws org.json.JSONException {
        JSONObject period = new JSONObject().put("periodStartDate", order.getString("start"));
        if (!order.isNull("end") && order.has("end")) {
            period.put("periodEndDate", order.getString("end"));
        }
        return period;
    }

    /** An order as the order and detail DTOs read it. */
    private static JSONObject details(State state, JSONObject order, boolean full) throws org.json.JSONException {
        JSONObject[] found = depoAccount(state, order.getString("depoAccount"));
        JSONObject details = new JSONObject()
                .put("depoReportTypeCode", order.getString("type"))
                .put("brokContractNum", order.getString("agreement"))
                .put("depoAccId", order.getString("depoAccount"))
                .put("depoAccType", found == null ? "OWNER" : found[1].getString("type"))
                .put("reportPeriod", period(order))
                .put("orderLetter", order.optBoolean("letter"))
                .put("postAddress", reports(state).getString("postAddress"));
        if (order.has("section")) {
            details.put("depoSec", order.getJSONObject("section"));
        }
        if (order.has("isin")) {
            details.put("isin", order.getString("isin"));
        }
        if (full) {
            details.put("orderId", String.valueOf(order.getInt("id")))
                    .put("orderStatusCode", order.getString("status"))
                    .put("depoReportCost", money(new BigDecimal(order.getString("price"))));
            if ("IMPLEMENTED".equals(order.getString("status"))) {
                details.put("ecmId", "ECM-" + order.getInt("id"));
            }
        }
        return details;
    }

    private static BackendServer.Answer list(State state) throws org.json.JSONException {
        synchronized (state) {
            JSONArray orders = reports(state).getJSONArray("orders");
            JSONArray out = new JSONArray();
            for (int i = orders.length() - 1; i >= 0; i--) {
                JSONObject order = orders.getJSONObject(i);
                out.put(new JSONObject().put("orderId", order.getInt("id"))
                        .put("orderDateTime", order.getLong("time"))
                        .put("reportType", order.getString("type"))
                        .put("orderStatusCode", order.getString("status"))
                        .put("brokContractNum", order.getString("agreement"))
                        .put("reportPeriod", period(order)));
            }
            return BackendServer.Answer.json(status(0, "OK").put("depoOrders", out));
        }
    }

    private static JSONObject find(State state, int id) throws org.json.JSONException {
        JSONArray orders = reports(state).getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getInt("id") == id) {
                return orders.getJSONObject(i);
            }
        }
        return null;
    }

    private static BackendServer.Answer detail(State state, int id) throws org.json.JSONException {
        synchronized (state) {
            JSONObject order = find(state, id);
            if (order == null) {
                return BackendServer.Answer.json(status(1, "order " + id + " not found"));
            }
            return BackendServer.Answer.json(status(0, "OK").put("data", details(state, order, true)));
        }
    }

    private static BackendServer.Answer pdf(State state, String ecmId) throws org.json.JSONException {
        synchronized (state) {
            JSONObject order = ecmId.startsWith("ECM-") ? find(state, Integer.parseInt(ecmId.substring(4))) : null;
            if (order == null || !"IMPLEMENTED".equals(order.getString("status"))) {
                return BackendServer.Answer.text(404, "no document " + ecmId);
            }
            String text = "Report " + order.getString("type") + " No " + order.getInt("id") + ", agreement "
                    + order.getString("agreement") + ", account " + order.getString("depoAccount") + ", "
                    + order.getString("start") + (order.has("end") && !order.isNull("end") ? " - " + order.getString("end") : "");
            return new BackendServer.Answer(200, "application/pdf", pdf(text));
        }
    }

    /** A one-page PDF that shows the line of text. */
    static byte[] pdf(String line) {
        String stream = "BT /F1 12 Tf 40 800 Td (" + line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
