/*
 * Stand-in for the broker's IPO/SPO service (part of the stand-in server, see BackendServer): the
 * offerings of the data file (data.json: ipo.offerings, each with its type, IPO or SPO, its name,
 * ticker, currency, registration and placement ends, price range, minimum amount, commission in
 * percent and texts) and the client's applications (ipo.applications: the offering, amount,
 * creation time and status, ACCEPTED or CANCELLED). Answers are wrapped in "resp" as the app's api
 * client reads them.
 *
 * POST .../api/ipo_spo/get_list          the offerings whose registration is still open, each with
 *      whether the client has an application in it that is not cancelled.
 * GET  /ipo/NAME.png                    an offering's logo (logoUrl) or its oferta's image (oferta.image):
 *      a plain placeholder picture; 404 for a name that the data file lacks.
 * POST .../api/ipo_spo/get_market_list   the same offerings for the market's showcase, their count
 *      and whether the client has applications.
 * POST .../api/ipo_spo/order/get_list    the client's applications grouped by offering, each with
 *      its commission (amount x the offering's commission / 100) and status; one may be cancelled
 *      while its registration is open.
 * POST .../api/ipo_spo/get_detail, .../api/ipo_spo/v1.1/get_detail  one offering by its id with its
 *      terms, the time left to its registration end, the client's applications in it and the
 *      issuer's buy-back offer (oferta: its row, and a banner with its description and periods);
 *      404 for an id the data file lacks.
 * GraphQL commissionAltIpo                 the commission of an application of the amount asked
 *      (the offering's percent) and the total with it.
 * POST .../api/ipo_spo/order/create       keeps a signed application (ACCEPTED) of the amount for
 *      the agreement's account; refused (422, with the reason) while the registration is closed,
 *      below the offering's minimum or above the account's money.
 * POST .../api/ipo_spo/order/get_detail  one application by its uuid: its offering, account, amount,
 *      commission, dates and status (whether it may still be cancelled); 404 for a uuid the client
 *      lacks.
 * POST .../api/ipo_spo/order/cancel      cancels an application that may still be cancelled (CANCELLED,
 *      with the time; a signature, when sent, is a JWS) and answers its new status; refused (422) once
 *      it may not.
 *
 * Tender offers (ipo.ofertas: an issuer's offer to buy back its bonds, each with the bond's ticker
 * and class code, its registration start and end, the buy-back date, the price of one bond, the lot,
 * commission in percent and texts):
 * POST .../api/ipo_spo/v1.0/get_oferta_detail  one offer by its id with its terms: the market price
 *      of the bond (its price in percent of its face value, instruments), the time left to the
 *      registration end and its periods (registration, buy-back), the one under way marked; 404 for
 *      an id the data file lacks. (GraphQL commissionAltInitialBonds prices a part in it, IboCalls.)
 * POST .../api/ipo_spo/v1.1/order/create  keeps a signed order in an offer (ACCEPTED, with ipo's
 *      applications: listed by order/get_list) of the amount and commission for the agreement's stock
 *      market account; refused (422, with the reason) while the registration is closed or for more
 *      bonds than the account holds.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.OffsetDateTime;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves the IPO, SPO and tender-offer requests through routes and one GraphQL operation
 * registered on the server, with the handlers reading or changing the shared data file state under
 * its lock. Offerings and tender offers are looked up together by id, and both kinds of order are
 * kept in the one ipo.applications list, so the order list, order detail and cancel handlers treat
 * them alike. Whether registration is open comes from comparing endRegistration with the current
 * time; this decides which offerings are listed, whether a new order is refused and whether
 * cancelling is offered. Commission is the amount times the offering's percent over 100, rounded
 * half up to two places, unless the order stored its own.
 */
public final class IpoCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        State state = server.state;
        server.route("POST", ".*/api/ipo_spo/get_list", call -> resp(offerings(state)));
        server.route("GET", "/(ipo/[^/]+\\.png)", call -> picture(state, call.groups.get(0)));
        server.route("POST", ".*/api/ipo_spo/get_market_list", call -> resp(marketList(state)));
        server.route("POST", ".*/api/ipo_spo/order/get_list", call -> resp(applications(state)));
        server.route("POST", ".*/api/ipo_spo(/v1\\.[01])?/get_detail", call -> detail(state, call.json().getString("id")));
        server.operation("commissionAltIpo", (variables, call) -> commissionAlt(state, variables.getJSONObject("arg")));
        server.route("POST", ".*/api/ipo_spo/order/create", call -> create(server, call.json()));
        server.route("POST", ".*/api/ipo_spo/order/get_detail", call -> order(state, call.json().getString("uuid")));
        server.route("POST", ".*/api/ipo_spo/order/cancel", call -> cancel(server, call.json()));
        server.route("POST", ".*/api/ipo_spo/v1\\.0/get_oferta_detail", call -> ofertaDetail(state, call.json().getString("id")));
        server.route("POST", ".*/api/ipo_spo/v1\\.1/order/create", call -> createOferta(server, call.json()));
    }

    private static BackendServer.Answer resp(JSONObject body) throws org.json.JSONException {
        return BackendServer.Answer.json(new JSONObject().put("resp", body));
    }

    private static boolean open(JSONObject offering) throws org.json.JSONException {
        return OffsetDateTime.parse(offering.getString("endRegistration")).isAfter(OffsetDateTime.now());
    }

    /** The client's applications in this offering (all, or those not cancelled). */
    private static JSONArray applicationsIn(State state, String offeringId, boolean withCancelled) throws org.json.JSONException {
        JSONArray out = new JSONArray();
        JSONArray applications = state.object("ipo").optJSONArray("applications");
        for (int i = 0; applications != null && i < applications.length(); i++) {
            JSONObject application = applications.getJSONObject(i);
            if (application.getString("offering").equals(offeringId)
                    && (withCancelled || !"CANCELLED".equals(application.getString("status")))) {
                out.put(application);
            }
        }
        return out;
    }

    private static JSONObject offerings(State state) throws org.json.JSONException {
        JSONArray out = new JSONArray();
        synchronized (state) {
            JSONArray offerings = state.object("ipo").getJSONArray("offerings");
            for (int i = 0; i < offerings.length(); i++) {
                JSONObject offering = offerings.getJSONObject(i);
                if (!open(offering)) {
                    continue;
                }
                out.put(new JSONObject()
                        .put("id", offering.getString("id"))
                        .put("classificationType", offering.getString("type"))
                        .put("attributes", new JSONObject()
                                .put("shortName", offering.getString("name"))
                                .put("logoUrl", offering.optString("logoUrl", null))
                                .put("participated", applicationsIn(state, offering.getString("id"), false).length() > 0)
                                .put("endRegistration", offering.getString("endRegistration"))
                                .put("minAmount", new BigDecimal(offering.getString("minAmount")))
                                .put("currency", offering.getString("currency"))
                                .put("userUpgradeRequired", offering.optBoolean("qualifiedRequired"))));
            }
        }
        return new JSONObject().put("data", out);
    }

    private static JSONObject marketList(State state) throws org.json.JSONException {
        JSONArray listed = offerings(state).getJSONArray("data");
        JSONArray out = new JSONArray();
        synchronized (state) {
            for (int i = 0; i < listed.length(); i++) {
                JSONObject offering = offering(state, listed.getJSONObject(i).getString("id"));
                out.put(new JSONObject().put("id", offering.getString("id")).put("attributes", new JSONObject()
                        .put("shortName", offering.getString("name"))
                        .put("ticker", offering.getString("ticker"))
                        .put("logoUrl", offering.optString("logoUrl", null))));
            }
            JSONArray applications = state.object("ipo").optJSONArray("applications");
            return new JSONObject().put("totalItems", out.length())
                    .put("hasOrders", applications != null && applications.length() > 0)
                    .put("data", out);
        }
    }

    /** The offering (or tender offer) of this id, or null. */
    private static JSONObject offering(State state, String id) throws org.json.JSONException {
        for (JSONObject offering : offeringsAndOfertas(state)) {
            if (offering.getString("id").equals(id)) {
                return offering;
            }
        }
        return null;
    }

    private static java.util.List<JSONObject> offeringsAndOfertas(State state) throws org.json.JSONException {
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        for (String key : new String[] {"offerings", "ofertas"}) {
            JSONArray list = state.object("ipo").optJSONArray(key);
            for (int i = 0; list != null && i < list.length(); i++) {
                out.add(list.getJSONObject(i));
            }
        }
        return out;
    }

    /** An application's status: accepted ones may be cancelled while the registration is open. */
    private static JSONObject status(JSONObject application, JSONObject offering) throws org.json.JSONException {
        boolean cancelled = "CANCELLED".equals(application.getString("status"));
        return new JSONObject()
                .put("code", cancelled ? 3 : 1)
                .put("type", cancelled ? "negative" : "positive")
                .put("name", cancelled ? "Отменена" : "Принята")
                .put("cancelAvailable", !cancelled && open(offering));
    }

    private static BigDecimal commission(JSONObject application, JSONObject offering) throws org.json.JSONException {
        return application.has("commission") ? new BigDecimal(application.getString("commission")) : new BigDecimal(application.getString("amount")).multiply(new BigDecimal(offering.getString("commission")))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    private static JSONObject applications(State state) throws org.json.JSONException {
        JSONArray out = new JSONArray();
        synchronized (state) {
            for (JSONObject offering : offeringsAndOfertas(state)) {
                JSONArray own = applicationsIn(state, offering.getString("id"), true);
                if (own.length() == 0) {
                    continue;
                }
                JSONArray orders = new JSONArray();
                for (int j = 0; j < own.length(); j++) {
                    JSONObject application = own.getJSONObject(j);
                    orders.put(new JSONObject()
                            .put("uuid", application.getString("uuid"))
                            .put("amount", new BigDecimal(application.getString("amount")))
                            .put("commission", commission(application, offering))
                            .put("dateOrder", new JSONObject().put("create", application.getString("created"))
                                    .put("cancel", application.optString("cancelled", null)))
                            .put("status", status(application, offering)));
                }
                out.put(new JSONObject()
                        .put("id", offering.getString("id"))
                        .put("classificationType", offering.getString("type"))
                        .put("attributes", new JSONObject()
                                .put("ticker", offering.getString("ticker"))
                                .put("shortName", offering.getString("name"))
                                .put("logoUrl", offering.optString("logoUrl", null))
                                .put("endRegistration", offering.getString("endRegistration"))
                                .put("pricePlace", offering.optString("priceMax", offering.optString("price")))
                                .put("currency", offering.getString("currency")))
                        .put("orders", orders));
            }
        }
        return new JSONObject().put("data", out);
    }

    /** "5 дней" and the like: the days left to the registration end. */
    private static String timeLeft(JSONObject offering) throws org.json.JSONException {
        long days = Math.max(0, Duration.between(OffsetDateTime.now(), OffsetDateTime.parse(offering.getString("endRegistration"))).toDays());
        long tens = days % 100 / 10;
        long ones = days % 10;
        String word = tens == 1 || ones == 0 || ones > 4 ? "дней" : ones == 1 ? "день" : "дня";
        return "Осталось " + days + " " + word;
    }

    private static BackendServer.Answer detail(State state, String id) throws org.json.JSONException {
        synchronized (state) {
            JSONObject offering = offering(state, id);
            if (offering == null) {
                return BackendServer.Answer.json(404, JSONObject.quote("no offering " + id));
            }
            JSONObject ipo = state.object("ipo");
            JSONArray orders = new JSONArray();
            JSONArray own = applicationsIn(state, id, true);
            for (int i = 0; i < own.length(); i++) {
                JSONObject application = own.getJSONObject(i);
                orders.put(new JSONObject()
                        .put("uuid", application.getString("uuid"))
                        .put("totalAmount", new BigDecimal(application.getString("amount")).add(commission(application, offering)))
                        .put("dateOrder", new JSONObject().put("create", application.getString("created")))
                        .put("status", new JSONObject().put("name", status(application, offering).getString("name"))));
            }
            JSONObject attributes = new JSONObject()
                    .put("currency", offering.getString("currency"))
                    .put("endRegistration", offering.getString("endRegistration"))
                    .put("beforeEndRegistration", timeLeft(offering))
                    .put("pricePlaceMin", offering.has("priceMin") ? new BigDecimal(offering.getString("priceMin")) : JSONObject.NULL)
                    .put("pricePlaceMax", new BigDecimal(offering.getString("priceMax")))
                    .put("priceTooltip", ipo.getString("priceTooltip"))
                    .put("minAmount", new BigDecimal(offering.getString("minAmount")))
                    .put("endOrderPlacement", offering.getString("endPlacement"))
                    .put("description", offering.getString("description"))
                    .put("aboutCompanyText", offering.optString("about", null))
                    .put("disclaimerTitle", ipo.getString("disclaimerTitle"))
                    .put("disclaimerText", ipo.getString("disclaimerText"))
                    .put("lockupText", offering.optString("lockup", null))
                    .put("tradeSystemId", offering.getString("tradeSystemId"))
                    .put("tradeSection", offering.getInt("tradeSection"))
                    .put("direction", "BUY")
                    .put("orderType", "LIMIT")
                    .put("classCode", offering.getString("classCode"))
                    .put("commission", offering.getString("commission").replace('.', ',') + " %")
                    .put("commissionTooltip", ipo.optString("commissionTooltip", null))
                    .put("qualifiedRequired", offering.optBoolean("qualifiedRequired"))
                    .put("testsRequired", offering.optJSONArray("testsRequired") == null ? new JSONArray() : offering.getJSONArray("testsRequired"))
                    .put("textRisks", offering.optString("risks", null))
                    .put("linkRisks", JSONObject.NULL);
            return resp(new JSONObject().put("data", new JSONObject()
                    .put("id", id)
                    .put("instrumentId", offering.getString("ticker") + "_" + offering.getString("classCode"))
                    .put("typeClassification", offering.getString("type"))
                    .put("urlLogo", offering.optString("logoUrl", ""))
                    .put("shortName", offering.getString("name"))
                    .put("ticker", offering.getString("ticker"))
                    .put("alterChannelTitle", ipo.getString("channelTitle"))
                    .put("alterChannelText", ipo.getString("channelText"))
                    .put("preconditionParticipate", ipo.getString("precondition"))
                    .put("attributes", attributes)
                    .put("orders", orders)
                    .put("oferta", ofertaOf(offering))
                    .put("headerColor", JSONObject.NULL)));
        }
    }

    /** The issuer's buy-back offer in an offering (its row and the banner to its conditions), or null. */
    private static Object ofertaOf(JSONObject offering) throws org.json.JSONException {
        JSONObject oferta = offering.optJSONObject("oferta");
        return oferta == null ? JSONObject.NULL : new JSONObject()
                .put("ofertaTooltip", oferta.getString("tooltip"))
                .put("param", oferta.getString("param"))
                .put("banner", new JSONObject()
                        .put("title", oferta.getString("title"))
                        .put("subTitle", oferta.getString("subtitle"))
                        .put("image", oferta.getString("image"))
                        .put("description", oferta.getString("description"))
                        .put("periods", oferta.getJSONArray("periods")));
    }

    /** The offering whose instrument (ticker_classCode, as get_detail gives it) this is, or null. */
    private static JSONObject byInstrument(State state, String instrumentId) throws org.json.JSONException {
        JSONArray offerings = state.object("ipo").getJSONArray("offerings");
        for (int i = 0; i < offerings.length(); i++) {
            JSONObject offering = offerings.getJSONObject(i);
            if ((offering.getString("ticker") + "_" + offering.getString("classCode")).equals(instrumentId)) {
                return offering;
            }
        }
        return null;
    }

    private static BigDecimal commission(JSONObject offering, BigDecimal amount) throws org.json.JSONException {
        return amount.multiply(new BigDecimal(offering.getString("commission"))).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    private static JSONObject commissionAlt(State state, JSONObject arg) throws org.json.JSONException {
        synchronized (state) {
            JSONObject offering = byInstrument(state, arg.getString("instrumentId"));
            if (offering == null) {
                return new JSONObject().put("commissionAlt", JSONObject.NULL);
            }
            BigDecimal amount = new BigDecimal(arg.getString("amountBig"));
            BigDecimal commission = commission(offering, amount);
            return new JSONObject().put("commissionAlt", new JSONObject()
                    .put("commissionBigDecimal", commission.toPlainString())
                    .put("totalSumBigDecimal", amount.add(commission).toPlainString()));
        }
    }

    private static BackendServer.Answer refused(String message) throws org.json.JSONException {
        return BackendServer.Answer.json(422, new JSONObject().put("error",
                new JSONObject().put("title", "Заявка не принята").put("message", message)).toString());
    }

    /** Whether the account is one of the agreement's in the data file. */
    private static boolean accountOf(State state, String agreement, String account) throws org.json.JSONException {
        JSONArray agreements = state.list("agreements");
        for (int i = 0; i < agreements.length(); i++) {
            JSONObject candidate = agreements.getJSONObject(i);
            JSONArray accounts = candidate.getJSONArray("accounts");
            for (int j = 0; candidate.getString("number").equals(agreement) && j < accounts.length(); j++) {
                if (accounts.getJSONObject(j).getString("id").equals(account)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static BackendServer.Answer create(BackendServer server, JSONObject request) throws org.json.JSONException {
        State state = server.state;
        synchronized (state) {
            JSONObject offering = byInstrument(state, request.getString("instrumentId"));
            if (offering == null || !accountOf(state, request.getString("agreement"), request.getString("account"))
                    || request.optString("signature").split("\\.").length != 3) {
                return BackendServer.Answer.json(400, JSONObject.quote("no offering, account or signature"));
            }
            BigDecimal amount = new BigDecimal(request.get("amount").toString());
            JSONObject cash = TradeCalls.cash(state, request.getString("account"), offering.getString("currency"));
            BigDecimal money = cash == null ? BigDecimal.ZERO : new BigDecimal(cash.getString("value"));
            if (!open(offering)) {
                return refused("Приём заявок завершён");
            }
            if (amount.compareTo(new BigDecimal(offering.getString("minAmount"))) < 0) {
                return refused("Сумма заявки меньше минимальной");
            }
            if (amount.add(commission(offering, amount)).compareTo(money) > 0) {
                return refused("Недостаточно средств");
            }
            JSONObject ipo = state.object("ipo");
            if (ipo.optJSONArray("applications") == null) {
                ipo.put("applications", new JSONArray());
            }
            JSONObject application = new JSONObject()
                    .put("uuid", java.util.UUID.randomUUID().toString())
                    .put("offering", offering.getString("id"))
                    .put("amount", amount.toPlainString())
                    .put("agreement", request.getString("agreement"))
                    .put("account", request.getString("account"))
                    .put("created", OffsetDateTime.now(java.time.ZoneOffset.ofHours(3)).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")))
                    .put("status", "ACCEPTED");
            ipo.getJSONArray("applications").put(application);
            server.log("IPO application " + application.getString("uuid") + ": " + offering.getString("id") + " "
                    + amount.toPlainString() + " from " + request.getString("account"));
            return resp(new JSONObject().put("data", new JSONObject()
                    .put("status", new JSONObject().put("code", 1).put("description", "Заявка принята"))));
        }
    }

    /** The client's application of this uuid, or null. */
    private static JSONObject application(State state, String uuid) throws org.json.JSONException {
        JSONArray applications = state.object("ipo").optJSONArray("applications");
        for (int i = 0; applications != null && i < applications.length(); i++) {
            if (applications.getJSONObject(i).getString("uuid").equals(uuid)) {
                return applications.getJSONObject(i);
            }
        }
        return null;
    }

    private static BackendServer.Answer order(State state, String uuid) throws org.json.JSONException {
        synchronized (state) {
            JSONObject application = application(state, uuid);
            if (application == null) {
                return BackendServer.Answer.json(404, JSONObject.quote("no application " + uuid));
            }
            JSONObject offering = offering(state, application.getString("offering"));
            return resp(new JSONObject().put("data", new JSONObject()
                    .put("uuid", uuid)
                    .put("ticker", offering.getString("ticker"))
                    .put("typeClassification", offering.getString("type"))
                    .put("shortName", offering.getString("name"))
                    .put("urlLogo", offering.optString("logoUrl", null))
                    .put("status", status(application, offering))
                    .put("attributes", new JSONObject()
                            .put("account", application.getString("account"))
                            .put("currency", offering.getString("currency"))
                            .put("pricePlaceMin", offering.has("priceMin") ? new BigDecimal(offering.getString("priceMin")) : JSONObject.NULL)
                            .put("pricePlaceMax", new BigDecimal(offering.getString("priceMax")))
                            .put("endRegistration", offering.getString("endRegistration"))
                            .put("amount", new BigDecimal(application.getString("amount")))
                            .put("commission", commission(application, offering))
                            .put("dateOrder", new JSONObject().put("create", application.getString("created"))
                                    .put("cancel", application.optString("cancelled", null)))
                            .put("tradeSystemId", offering.getString("tradeSystemId"))
                            .put("classCode", offering.getString("classCode"))
                            .put("direction", "BUY")
                            .put("orderType", "LIMIT"))));
        }
    }

    private static BackendServer.Answer cancel(BackendServer server, JSONObject request) throws org.json.JSONException {
        State state = server.state;
        synchronized (state) {
            JSONObject application = application(state, request.getString("uuid"));
            // the app signs only while its signature switch is on
            if (application == null || request.has("signature") && request.getString("signature").split("\\.").length != 3) {
                return BackendServer.Answer.json(400, JSONObject.quote("no application or signature"));
            }
            JSONObject offering = offering(state, application.getString("offering"));
            if (!status(application, offering).getBoolean("cancelAvailable")) {
                return refused("Заявку уже нельзя отменить");
            }
            application.put("status", "CANCELLED").put("cancelled", OffsetDateTime.now(java.time.ZoneOffset.ofHours(3))
                    .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")));
            server.log("IPO application " + application.getString("uuid") + " cancelled");
            JSONObject status = status(application, offering);
            status.remove("cancelAvailable");
            return resp(new JSONObject().put("data", new JSONObject()
                    .put("uuid", application.getString("uuid"))
                    .put("dateOrder", new JSONObject().put("cancel", application.getString("cancelled")))
                    .put("status", status)));
        }
    }

    /** The tender offer of this id, or null. */
    private static JSONObject oferta(State state, String id) throws org.json.JSONException {
        JSONArray ofertas = state.object("ipo").optJSONArray("ofertas");
        for (int i = 0; ofertas != null && i < ofertas.length(); i++) {
            if (ofertas.getJSONObject(i).getString("id").equals(id)) {
                return ofertas.getJSONObject(i);
            }
        }
        return null;
    }

    /** The tender offer for the bond of this ticker, or null (IboCalls prices a part in it). */
    static JSONObject ofertaFor(State state, String ticker) throws org.json.JSONException {
        JSONArray ofertas = state.object("ipo").optJSONArray("ofertas");
        for (int i = 0; ofertas != null && i < ofertas.length(); i++) {
            if (ofertas.getJSONObject(i).getString("ticker").equals(ticker)) {
                return ofertas.getJSONObject(i);
            }
        }
        return null;
    }

    private static String day(String time) {
        return OffsetDateTime.parse(time).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"));
    }

    private static BackendServer.Answer ofertaDetail(State state, String id) throws org.json.JSONException {
        synchronized (state) {
            JSONObject oferta = oferta(state, id);
            if (oferta == null) {
                return BackendServer.Answer.json(404, JSONObject.quote("no oferta " + id));
            }
            JSONObject ipo = state.object("ipo");
            JSONObject bond = PortfolioCalls.instrument(state, oferta.getString("ticker"));
            boolean started = !OffsetDateTime.parse(oferta.getString("startRegistration")).isAfter(OffsetDateTime.now());
            BigDecimal price = new BigDecimal(oferta.getString("price"));
            JSONObject attributes = new JSONObject()
                    .put("currency", oferta.getString("currency"))
                    .put("endOrderPlacement", oferta.getString("endPlacement"))
                    .put("startRegistration", oferta.getString("startRegistration"))
                    .put("endRegistration", oferta.getString("endRegistration"))
                    .put("beforeStartRegistration", started ? JSONObject.NULL : "До начала приёма заявок " + day(oferta.getString("startRegistration")))
                    .put("beforeEndRegistration", timeLeft(oferta))
                    .put("pricePlace", price)
                    .put("priceInMarket", bond == null || !bond.has("faceValue") ? JSONObject.NULL : new BigDecimal(bond.getString("price"))
                            .multiply(new BigDecimal(bond.getString("faceValue"))).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP))
                    .put("minAmount", price.multiply(BigDecimal.valueOf(oferta.getInt("lot"))))
                    .put("description", oferta.getString("description"))
                    .put("oferta_description", oferta.getString("ofertaDescription"))
                    .put("aboutCompanyText", oferta.optString("about", null))
                    .put("disclaimerTitle", ipo.getString("disclaimerTitle"))
                    .put("disclaimerText", oferta.getString("disclaimer"))
                    .put("lockupText", JSONObject.NULL)
                    .put("tradeSystemId", oferta.getString("tradeSystemId"))
                    .put("tradeSection", oferta.getInt("tradeSection"))
                    .put("direction", "SELL")
                    .put("orderType", "LIMIT")
                    .put("classCode", oferta.getString("classCode"))
                    .put("commission", oferta.getString("commission").replace('.', ',') + " %")
                    .put("commissionTooltip", ipo.optString("commissionTooltip", null))
                    .put("qualifiedRequired", false)
                    .put("testsRequired", new JSONArray())
                    .put("commissionDesc", JSONObject.NULL)
                    .put("oneLotQuantity", oferta.getInt("lot"))
                    .put("textRisks", oferta.optString("risks", null))
                    .put("linkRisks", JSONObject.NULL);
            JSONArray periods = new JSONArray()
                    .put(new JSONObject().put("isActive", started && open(oferta)).put("period", "Приём заявок: "
                            + day(oferta.getString("startRegistration")) + " – " + day(oferta.getString("endRegistration"))))
                    .put(new JSONObject().put("isActive", !open(oferta)).put("period", "Выкуп облигаций: " + day(oferta.getString("endPlacement"))));
            return resp(new JSONObject().put("data", new JSONObject()
                    .put("id", id)
                    .put("instrumentId", oferta.getString("ticker") + "_" + oferta.getString("classCode"))
                    .put("typeClassification", oferta.getString("type"))
                    .put("headerColor", JSONObject.NULL)
                    .put("urlLogo", oferta.optString("logoUrl", ""))
                    .put("shortName", oferta.getString("name"))
                    .put("ticker", oferta.getString("ticker"))
                    .put("alterChannelTitle", ipo.getString("channelTitle"))
                    .put("alterChannelText", ipo.getString("channelText"))
                    .put("preconditionParticipate", ipo.getString("precondition"))
                    .put("attributes", attributes)
                    .put("conditions", new JSONObject().put("periods", periods))));
        }
    }

    /**
     * An order in a tender offer: the bonds are the amount less the commission at the offer's price;
     * the agreement's stock market account must hold them.
     */
    private static BackendServer.Answer createOferta(BackendServer server, JSONObject request) throws org.json.JSONException {
        State state = server.state;
        synchronized (state) {
            String[] instrument = request.getString("instrumentId").split("_");
            JSONObject oferta = ofertaFor(state, instrument[0]);
            String account = null;
            JSONArray agreements = state.list("agreements");
            for (int i = 0; i < agreements.length(); i++) {
                JSONArray accounts = agreements.getJSONObject(i).getJSONArray("accounts");
                for (int j = 0; agreements.getJSONObject(i).getString("number").equals(request.getString("agreement")) && j < accounts.length(); j++) {
                    if ("FOND".equals(accounts.getJSONObject(j).getString("market"))) {
                        account = accounts.getJSONObject(j).getString("id");
                    }
                }
            }
            if (oferta == null || account == null || request.optString("signature").split("\\.").length != 3) {
                return BackendServer.Answer.json(400, JSONObject.quote("no oferta, agreement or signature"));
            }
            BigDecimal amount = new BigDecimal(request.get("amount").toString());
            BigDecimal commission = new BigDecimal(request.get("commission").toString());
            long bonds = amount.subtract(commission).divide(new BigDecimal(oferta.getString("price")), 0, RoundingMode.DOWN).longValue();
            JSONObject holding = TradeCalls.holding(state, account, oferta.getString("ticker"));
            if (!open(oferta)) {
                return refused("Приём заявок завершён");
            }
            if (bonds < 1 || holding == null || new BigDecimal(holding.getString("count")).compareTo(BigDecimal.valueOf(bonds)) < 0) {
                return refused("На счёте нет столько облигаций");
            }
            JSONObject ipo = state.object("ipo");
            if (ipo.optJSONArray("applications") == null) {
                ipo.put("applications", new JSONArray());
            }
            JSONObject order = new JSONObject()
                    .put("uuid", java.util.UUID.randomUUID().toString())
                    .put("offering", oferta.getString("id"))
                    .put("amount", amount.toPlainString())
                    .put("commission", commission.toPlainString())
                    .put("quantity", bonds)
                    .put("agreement", request.getString("agreement"))
                    .put("account", account)
                    .put("created", OffsetDateTime.now(java.time.ZoneOffset.ofHours(3)).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")))
                    .put("status", "ACCEPTED");
            ipo.getJSONArray("applications").put(order);
            server.log("Oferta order " + order.getString("uuid") + ": " + oferta.getString("id") + " " + bonds + " bonds, "
                    + amount.toPlainString() + " from " + account);
            return resp(new JSONObject().put("data", new JSONObject()
                    .put("uuid", order.getString("uuid"))
                    .put("status", new JSONObject().put("code", "1").put("type", "positive").put("name", "Принята")
                            .put("description", "Заявка на участие в оферте принята"))
                    .put("dateOrder", new JSONObject().put("create", order.getString("created")))));
        }
    }

    /** An offering's logo or its oferta's image as the data file names them (a plain placeholder picture); 404 for other names. */
    private static BackendServer.Answer picture(State state, String path) throws java.io.IOException, org.json.JSONException {
        synchronized (state) {
            JSONArray offerings = state.object("ipo").getJSONArray("offerings");
            for (int i = 0; i < offerings.length(); i++) {
                JSONObject offering = offerings.getJSONObject(i);
                JSONObject oferta = offering.optJSONObject("oferta");
                if (path.equals(offering.optString("logoUrl")) || oferta != null && path.equals(oferta.optString("image"))) {
                    return BackendServer.Answer.png(0x2D9CDB);
                }
            }
        }
        return BackendServer.Answer.json(404, JSONObject.quote("no picture " + path));
    }
}
