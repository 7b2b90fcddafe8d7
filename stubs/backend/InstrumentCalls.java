/*
 * Stand-in for the broker's instrument servers (part of the stand-in server, see BackendServer):
 * an instrument's card. Its detail (GraphQL instrumentDetail) is the data file's entry of the
 * filter's ticker and class code, or of its id (data.json: instruments; an instrument's id is its
 * ticker and class code, TICKER_CLASSCODE, unless the entry names one), its prices (REST
 * instruments_mdata, GraphQL marketData: the entry's price and closePrice; instruments_mdata also its
 * offer and bid where the entry has them, and the settlement date by its settlementType: T0 today,
 * T1 the calendar's next working day), which tabs have content
 * (GraphQL checkInstrTabsContent) and its chart (GraphQL candlesOverview): candles of the size asked,
 * cut from the entry's price history (history: its trades, time and price, oldest first); a bond's
 * coupons (couponData) the server works out from its entry's coupon (see coupons), a share's
 * dividends (dividendData) from its entry's dividends (see dividends). The news feed's
 * issuers (GraphQL instrumentIssuerAndSector) are the ISINs and issuerIds of the entries that the
 * filter matches (an entry without issuerId has no issuer and no news); a news article's
 * instruments (GraphQL instrumentStaticAndMarket) their names and prices. The issuer's logo
 * (companyData.logoUrlSmall) is the entry's logoUrl, else logo/TICKER.png; GET /logo/NAME.png
 * answers a plain placeholder picture for an instrument's ticker or a currency's code of the data
 * file (404 for other names).
 */
package backend;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONArray;
import org.json.JSONObject;

public final class InstrumentCalls implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.operation("instrumentDetail", (variables, call) -> detail(server.state, variables.getJSONObject("filter")));
        server.operation("instrumentsStaticData", (variables, call) -> detail(server.state, variables.getJSONObject("filter")));
        server.operation("marketData", (variables, call) -> quotes(server.state, variables.getJSONObject("filter")));
        server.operation("candlesOverview", (variables, call) -> candles(server.state, variables.getJSONObject("rq")));
        server.operation("checkInstrTabsContent", (variables, call) -> tabsContent(server.state, variables.getJSONObject("rq")));
        server.operation("instrumentIssuerAndSector", (variables, call) -> issuers(server.state, variables.getJSONObject("filter")));
        server.operation("instrumentStaticAndMarket", (variables, call) -> staticAndMarket(server.state, variables.getJSONObject("filter")));
        server.route("GET", "/logo/([^/]+)\\.png", call -> logo(server.state, call.groups.get(0)));
        server.route("POST", ".*/instruments_mdata", call -> BackendServer.Answer.json(
                new JSONObject().put("resp", marketData(server.state, new JSONArray(call.body))).put("responseTime", 0.01)));
    }

    /** The instruments that the filter names by id or by ticker and class code, in its detail's shape. */
    private static JSONObject detail(State state, JSONObject filter) throws org.json.JSONException {
        JSONArray out = new JSONArray();
        synchronized (state) {
            JSONArray instruments = state.list("instruments");
            for (int i = 0; i < instruments.length(); i++) {
                JSONObject instrument = instruments.getJSONObject(i);
                if (named(instrument, filter)) {
                    out.put(detail(instrument).put("companyData", company(state, instrument)));
                }
            }
        }
        return new JSONObject().put("instruments", out);
    }

    /** An instrument's logo as the server hands it out: its entry's logoUrl, else logo/TICKER.png. */
    static String logoUrl(JSONObject instrument) throws org.json.JSONException {
        return instrument.optString("logoUrl", "logo/" + instrument.getString("key") + ".png");
    }

    /** The logo of an instrument's ticker or a currency's code (a plain placeholder picture); 404 for other names. */
    private static BackendServer.Answer logo(State state, String name) throws java.io.IOException, org.json.JSONException {
        synchronized (state) {
            JSONArray instruments = state.list("instruments");
            for (int i = 0; i < instruments.length(); i++) {
                JSONObject instrument = instruments.getJSONObject(i);
                if (name.equals(instrument.getString("key")) || name.equals(instrument.getString("currency"))
                        || name.equals(instrument.optString("currencyCode"))) {
                    return BackendServer.Answer.png(0x5B8DEF);
                }
            }
        }
        return BackendServer.Answer.json(404, JSONObject.quote("no logo " + name));
    }

    /** The issuer's data of an instrument: its name, its logo, and where it has an issuer (IssuerCalls) the issuer's short name, sector and country. */
    private static JSONObject company(State state, JSONObject instrument) throws org.json.JSONException {
        JSONObject company = new JSONObject().put("basicName", instrument.getString("name")).put("logoUrlSmall", logoUrl(instrument));
        JSONObject issuer = IssuerCalls.issuer(state, instrument);
        if (issuer != null) {
            JSONArray sectors = state.list("sectors");
            for (int i = 0; i < sectors.length(); i++) {
                if (sectors.getJSONObject(i).getString("id").equals(issuer.optString("sector_id"))) {
                    company.put("sectorName", sectors.getJSONObject(i).getString("name"));
                }
            }
            company.put("basicName", issuer.optString("basic_name", instrument.getString("name")))
                    .put("ruCountryName", issuer.opt("country")).put("officialName", issuer.getString("name"));
        }
        return company;
    }

    /** The ISIN and issuer of each instrument that the filter matches and that has an issuer; no sectors. */
    private static JSONObject issuers(State state, JSONObject filter) throws org.json.JSONException {
        JSONArray out = new JSONArray();
        synchronized (state) {
            JSONArray instruments = state.list("instruments");
            for (int i = 0; i < instruments.length(); i++) {
                JSONObject instrument = instruments.getJSONObject(i);
                if (instrument.has("issuerId") && MarketCalls.matches(instrument, filter)) {
                    out.put(new JSONObject().put("isin", instrument.optString("isin")).put("issuerId", instrument.getLong("issuerId")));
                }
            }
        }
        return new JSONObject().put("instruments", out).put("dictionaries", new JSONObject().put("sectors", new JSONArray()));
    }

    /** The instruments that the filter matches: ISIN, ticker, class code, name and, if priced, the last and close price. */
    private static JSONObject staticAndMarket(State state, JSONObject filter) throws org.json.JSONException {
        JSONArray out = new JSONArray();
        synchronized (state) {
            JSONArray instruments = state.list("instruments");
            for (int i = 0; i < instruments.length(); i++) {
                JSONObject instrument = instruments.getJSONObject(i);
                if (MarketCalls.matches(instrument, filter)) {
                    out.put(new JSONObject().put("isin", instrument.optString("isin")).put("ticker", instrument.getString("key"))
                            .put("classcode", instrument.getString("classCode"))
                            .put("companyData", new JSONObject().put("basicName", instrument.getString("name")))
                            .put("marketData", !instrument.has("price") ? JSONObject.NULL : new JSONObject().put("lastPrice", instrument.getString("price"))
                                    .put("closePrice", instrument.getString("closePrice")).put("currency", instrument.getString("currency"))));
                }
            }
        }
        return new JSONObject().put("instruments", out);
    }

    /** The instruments of the filter's keys with their prices: the last and the close price; a bond's face value. */
    private static JSONObject quotes(State state, JSONObject filter) throws org.json.JSONException {
        JSONObject out = detail(state, filter);
        JSONArray instruments = out.getJSONArray("instruments");
        for (int i = 0; i < instruments.length(); i++) {
            JSONObject detail = instruments.getJSONObject(i);
            JSONObject instrument = instrument(state, detail.getString("ticker"), detail.getString("classcode"));
            JSONObject marketData = new JSONObject()
                    .put("lastPrice", instrument.getString("price"))
                    .put("closePrice", instrument.getString("closePrice"))
                    .put("currency", instrument.getString("currency"));
            if (instrument.has("faceValue")) {
                marketData.put("bondData", new JSONObject().put("bondFaceValue", instrument.getString("faceValue")));
            }
            detail.put("marketData", marketData);
        }
        return out;
    }

    /**
     * The candles of the size asked (TEN_MINS, HOUR, DAY, WEEK, MONTH, in Moscow time) that start
     * before periodStart, newest first, at most pointsNum: each the first, highest, lowest and last
     * price of the history's trades in its interval; an interval without trades has no candle.
     */
    private static JSONObject candles(State state, JSONObject rq) throws org.json.JSONException {
        JSONObject key = rq.getJSONObject("instrument");
        JSONObject instrument = instrument(state, key.getString("ticker"), key.getString("classCode"));
        String granularity = rq.getString("granularity");
        ZonedDateTime before = rq.has("periodStart") ? ZonedDateTime.parse(rq.getString("periodStart")) : null;
        TreeMap<ZonedDateTime, BigDecimal[]> candles = new TreeMap<>(Comparator.reverseOrder());
        JSONArray history = instrument == null ? new JSONArray() : instrument.optJSONArray("history");
        for (int i = 0; history != null && i < history.length(); i++) {
            JSONObject trade = history.getJSONObject(i);
            ZonedDateTime start = start(ZonedDateTime.parse(trade.getString("time")).withZoneSameInstant(MOSCOW), granularity);
            BigDecimal price = new BigDecimal(trade.getString("price"));
            if (before != null && !start.isBefore(before)) {
                continue;
            }
            BigDecimal[] ohlc = candles.computeIfAbsent(start, s -> new BigDecimal[] {price, price, price, price});
            ohlc[1] = ohlc[1].max(price);
            ohlc[2] = ohlc[2].min(price);
            ohlc[3] = price;
        }
        JSONArray out = new JSONArray();
        int points = rq.optInt("pointsNum", Integer.MAX_VALUE);
        for (Map.Entry<ZonedDateTime, BigDecimal[]> candle : candles.entrySet()) {
            if (out.length() == points) {
                break;
            }
            BigDecimal[] ohlc = candle.getValue();
            out.put(new JSONObject()
                    .put("open", ohlc[0].toPlainString())
                    .put("high", ohlc[1].toPlainString())
                    .put("low", ohlc[2].toPlainString())
                    .put("close", ohlc[3].toPlainString())
                    .put("candleStart", candle.getKey().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
                    .put("candleEnd", end(candle.getKey(), granularity).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)));
        }
        return new JSONObject().put("candles", new JSONObject().put("candles", out));
    }

    private static final ZoneId MOSCOW = ZoneId.of("Europe/Moscow");

    /** The start of the candle of this size that holds the time. */
    private static ZonedDateTime start(ZonedDateTime time, String granularity) {
        switch (granularity) {
            case "TEN_MINS":
                return time.truncatedTo(ChronoUnit.HOURS).plusMinutes(time.getMinute() / 10 * 10);
            case "HOUR":
                return time.truncatedTo(ChronoUnit.HOURS);
            case "DAY":
                return time.truncatedTo(ChronoUnit.DAYS);
            case "WEEK":
                return time.truncatedTo(ChronoUnit.DAYS).with(DayOfWeek.MONDAY);
            case "MONTH":
                return time.truncatedTo(ChronoUnit.DAYS).withDayOfMonth(1);
            default:
                throw new IllegalArgumentException("no candles of " + granularity);
        }
    }

    private static ZonedDateTime end(ZonedDateTime start, String granularity) {
        switch (granularity) {
            case "TEN_MINS":
                return start.plusMinutes(10);
            case "HOUR":
                return start.plusHours(1);
            case "DAY":
                return start.plusDays(1);
            case "WEEK":
                return start.plusWeeks(1);
            default:
                return start.plusMonths(1);
        }
    }

    /** Which of the card's optional tabs have content: the financial indicators, where the data file gives them. */
    private static JSONObject tabsContent(State state, JSONObject rq) throws org.json.JSONException {
        JSONObject instrument = instrument(state, rq.getString("ticker"), rq.getString("classCode"));
        return new JSONObject().put("checkInstrTabsContent", new JSONObject().put("contentCheck",
                new JSONObject().put("hasElraNo", instrument != null && instrument.has("indicators"))));
    }

    /**
     * The market data of the instruments asked (ticker, class code): the last price, the close
     * price, the price step and the lot; a bond's face value and accrued interest. An instrument
     * that the data file lacks is listed under errors.
     */
    private static JSONObject marketData(State state, JSONArray asked) throws org.json.JSONException {
        JSONArray data = new JSONArray();
        JSONArray errors = new JSONArray();
        for (int i = 0; i < asked.length(); i++) {
            JSONObject item = asked.getJSONObject(i);
            JSONObject instrument = instrument(state, item.getString("ticker"), item.getString("classcode"));
            JSONObject key = new JSONObject()
                    .put("board", item.getString("classcode"))
                    .put("exchange", instrument == null ? item.optString("exchange") : instrument.optString("exchange", "MOEX"))
                    .put("ticker", item.getString("ticker"));
            if (instrument == null) {
                errors.put(new JSONObject().put("key", key));
                continue;
            }
            // an instrument that the data file doesn't price goes without prices
            JSONObject value = new JSONObject()
                    .put("currency", instrument.getString("currency"))
                    .put("priceStep", new BigDecimal(instrument.optString("minStep", "0.01")))
                    .put("lotSize", instrument.optInt("lotSize", 1))
                    .put("tradingStatus", "TRADING_AVAILABLE")
                    .put("settleDate", settleDate(state, instrument.optString("settlementType", "T0")));
            if (instrument.has("price")) {
                value.put("lastPrice", new BigDecimal(instrument.getString("price")))
                        .put("closePrice", new BigDecimal(instrument.getString("closePrice")))
                        .put("lastClosePrice", new BigDecimal(instrument.getString("closePrice")));
            }
            // the best offer and bid, where the entry quotes them
            for (String side : new String[] {"offer", "bid"}) {
                if (instrument.has(side)) value.put(side, new BigDecimal(instrument.getString(side)));
            }
            if (instrument.has("faceValue")) {
                value.put("bondData", new JSONObject()
                        .put("bondFaceValue", new BigDecimal(instrument.getString("faceValue")))
                        .put("accruedInterest", new BigDecimal(instrument.getString("accruedInterest"))));
            }
            data.put(new JSONObject().put("key", key).put("value", value));
        }
        return new JSONObject().put("data", data).put("errors", errors);
    }

    /**
     * The day a trade made today settles, at its start in this machine's zone: today for T0, else
     * the next working day (not a weekend, unless the calendar's stock market lists it among its
     * extra workdays; not one of its extra days off).
     */
    private static long settleDate(State state, String type) throws org.json.JSONException {
        JSONObject calendar = state.object("calendar").getJSONObject("date").getJSONObject("stock_market");
        String off = calendar.getJSONArray("extra_days_off").toString(), on = calendar.getJSONArray("extra_workdays").toString();
        java.time.LocalDate day = java.time.LocalDate.now();
        for (boolean next = "T1".equals(type); next; ) {
            day = day.plusDays(1);
            String date = day.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
            next = off.contains(date) || day.getDayOfWeek().getValue() > 5 && !on.contains(date);
        }
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The data file's instrument of this ticker and class code, or null. */
    static JSONObject instrument(State state, String ticker, String classCode) throws org.json.JSONException {
        synchronized (state) {
            JSONArray instruments = state.list("instruments");
            for (int i = 0; i < instruments.length(); i++) {
                JSONObject instrument = instruments.getJSONObject(i);
                if (instrument.getString("key").equals(ticker) && instrument.getString("classCode").equals(classCode)) {
                    return instrument;
                }
            }
        }
        return null;
    }

    private static boolean named(JSONObject instrument, JSONObject filter) throws org.json.JSONException {
        JSONArray ids = filter.optJSONArray("ids");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (ids.getString(i).equals(id(instrument))) {
                return true;
            }
        }
        JSONArray keys = filter.optJSONArray("keys");
        for (int i = 0; keys != null && i < keys.length(); i++) {
            JSONObject key = keys.getJSONObject(i);
            if (instrument.getString("key").equals(key.optString("ticker"))
                    && instrument.getString("classCode").equals(key.optString("classCode"))) {
                return true;
            }
        }
        return false;
    }

    static String id(JSONObject instrument) throws org.json.JSONException {
        return instrument.optString("id", instrument.getString("key") + "_" + instrument.getString("classCode"));
    }

    /**
     * A bond's coupons, from its entry's coupon (rate in percent a year, perYear payments, first
     * payment date) to its maturity: each period ends on its pay date and pays face value × rate /
     * perYear, rounded to the kopeck.
     */
    static JSONArray coupons(JSONObject instrument) throws org.json.JSONException {
        JSONArray out = new JSONArray();
        JSONObject coupon = instrument.optJSONObject("coupon");
        if (coupon == null) {
            return out;
        }
        BigDecimal rate = new BigDecimal(coupon.getString("rate"));
        int perYear = coupon.getInt("perYear");
        BigDecimal amount = new BigDecimal(instrument.getString("faceValue")).multiply(rate)
                .divide(BigDecimal.valueOf(100L * perYear), 2, java.math.RoundingMode.HALF_UP);
        java.time.LocalDate first = java.time.LocalDate.parse(coupon.getString("first"));
        java.time.LocalDate maturity = java.time.LocalDate.parse(instrument.getString("maturity"));
        for (int n = 0; !first.plusMonths(12L / perYear * n).isAfter(maturity); n++) {
            java.time.LocalDate pay = first.plusMonths(12L / perYear * n);
            out.put(new JSONObject()
                    .put("isin", instrument.optString("isin"))
                    .put("beginPeriod", pay.minusMonths(12L / perYear).toString())
                    .put("endPeriod", pay.toString())
                    .put("payDate", pay.toString())
                    .put("payPerBond", amount.toPlainString())
                    .put("couponRate", rate.toPlainString()));
        }
        return out;
    }

    /**
     * A share's dividends, from its entry's dividends (the shareholder list's date and the amount a
     * share): each with its yield, the amount over the entry's price in percent, to two decimals.
     */
    static JSONArray dividends(JSONObject instrument) throws org.json.JSONException {
        JSONArray out = new JSONArray();
        JSONArray dividends = instrument.optJSONArray("dividends");
        for (int i = 0; dividends != null && i < dividends.length(); i++) {
            JSONObject dividend = dividends.getJSONObject(i);
            BigDecimal perShare = new BigDecimal(dividend.getString("perShare"));
            out.put(new JSONObject()
                    .put("isin", instrument.optString("isin"))
                    .put("listDividendDate", dividend.getString("date"))
                    .put("payStock", perShare.toPlainString())
                    .put("dividendRate", perShare.multiply(BigDecimal.valueOf(100))
                            .divide(new BigDecimal(instrument.getString("price")), 2, java.math.RoundingMode.HALF_UP).toPlainString())
                    .put("dividendCurrency", instrument.getString("currency")));
        }
        return out;
    }

    /** An instrument's detail: its names, type, market, trading terms, the test it asks for and, for a bond, its face value and coupon type. */
    private static JSONObject detail(JSONObject instrument) throws org.json.JSONException {
        return new JSONObject()
                .put("id", id(instrument))
                .put("exchange", instrument.getString("exchange"))
                .put("classcode", instrument.getString("classCode"))
                .put("settlementType", instrument.getString("settlementType"))
                .put("ticker", instrument.getString("key"))
                .put("name", instrument.getString("name"))
                .put("isin", instrument.optString("isin"))
                .put("lotSize", instrument.getInt("lotSize"))
                .put("typeName", instrument.getString("type"))
                .put("mainTypeName", MarketCalls.mainType(instrument).toUpperCase(java.util.Locale.ROOT))
                .put("marketCode", instrument.getString("market"))
                .put("currency", instrument.getString("currency"))
                .put("minStep", instrument.getString("minStep"))
                .put("faceValue", instrument.opt("faceValue"))
                .put("issuerId", instrument.opt("issuerId"))
                .put("isActiveForTrade", true)
                .put("isActive", true)
                .put("asset", instrument.optString("currencyCode"))
                .put("isQualified", false)
                .put("surveyCode", instrument.opt("surveyCode"))
                .put("faceUnit", instrument.getString("currency"))
                .put("couponData", coupons(instrument))
                .put("bondParams", instrument.has("couponType") ? new JSONObject().put("couponType", instrument.getString("couponType")) : null)
                .put("dividendData", dividends(instrument))
                .put("companyData", new JSONObject().put("basicName", instrument.getString("name")))
                .put("forLongTrade", true)
                .put("forShortTrade", false);
    }

    /** The levels on each side of an order book. */
    private static final int DEPTH = 5;

    /**
     * The order book (the socket's orderbook/operation/get) of the request's ticker and board: DEPTH
     * asks above the entry's price and DEPTH bids below it, one price step (minStep) apart, the asks
     * highest first and the bids highest first; the k-th level from the price holds k × 10 lots. An
     * instrument the data file lacks, or one without a price, has an empty book.
     */
    static JSONObject orderBook(State state, JSONObject request) throws org.json.JSONException {
        JSONArray buy = new JSONArray();
        JSONArray sell = new JSONArray();
        JSONObject instrument = instrument(state, request.optString("ticker"), request.optString("board"));
        if (instrument != null && instrument.has("price")) {
            BigDecimal price = new BigDecimal(instrument.getString("price"));
            BigDecimal step = new BigDecimal(instrument.getString("minStep"));
            long lots = 10L * instrument.getInt("lotSize");
            for (int k = 1; k <= DEPTH; k++) {
                int ask = DEPTH + 1 - k;
                sell.put(new JSONObject().put("price", price.add(step.multiply(BigDecimal.valueOf(ask)))).put("quantity", ask * lots));
                buy.put(new JSONObject().put("price", price.subtract(step.multiply(BigDecimal.valueOf(k)))).put("quantity", k * lots));
            }
        }
        return new JSONObject().put("buy", buy).put("sell", sell);
    }
}
