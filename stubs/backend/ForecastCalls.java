/*
 * Stand-in for the broker's forecast service (part of the stand-in server, see BackendServer): the
 * analysts' target prices of an instrument, found by the ISIN that the app sends, computed from the
 * data file's entry of that instrument (data.json: instruments[].forecasts, each an analyst's name,
 * date, target price and recommendation, BUY, HOLD or SELL) and the entry's price:
 *
 * POST .../forecast-service/v1/target-prices-forecast  the consensus recommendation (the one most
 *      analysts give, with each one's share and count), the price widget (the lowest, current,
 *      average and highest target price, the average's growth over the current price in percent)
 *      and each analyst's target price and growth, newest first. An instrument without forecasts
 *      answers an empty forecast (no block); an unknown ISIN 404.
 * POST .../forecast-service/v1/consensus-forecast      the recommendation and average target price
 *      alone; 404 for an instrument without forecasts.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ForecastCalls implements BackendServer.Area {

    private static final String[] RECOMMENDATIONS = {"BUY", "HOLD", "SELL"};
    private static final int[] IDS = {5, 3, 1};
    private static final String[] NAMES = {"Покупать", "Держать", "Продавать"};
    private static final String[] SHARES = {"recBuyPct", "recHoldPct", "recSellPct"};

    @Override
    public void register(BackendServer server) {
        server.route("POST", ".*/forecast-service/v1/target-prices-forecast", call -> targetPrices(server.state, call.json().getString("isin")));
        server.route("POST", ".*/forecast-service/v1/consensus-forecast", call -> consensus(server.state, call.json().getString("isin")));
    }

    private static BackendServer.Answer targetPrices(State state, String isin) throws org.json.JSONException {
        synchronized (state) {
            JSONObject instrument = byIsin(state, isin);
            if (instrument == null) {
                return BackendServer.Answer.json(404, JSONObject.quote("no instrument " + isin));
            }
            JSONObject out = new JSONObject().put("isin", isin).put("ticker", instrument.getString("key"))
                    .put("title", "Прогнозы аналитиков");
            JSONArray forecasts = instrument.optJSONArray("forecasts");
            if (forecasts == null || forecasts.length() == 0) {
                return BackendServer.Answer.json(out);
            }
            BigDecimal price = new BigDecimal(instrument.getString("price"));
            String currency = instrument.getString("currency");
            int[] counts = counts(forecasts);
            int consensus = consensus(counts);
            JSONArray shares = new JSONArray();
            for (int i = 0; i < 3; i++) {
                shares.put(new JSONObject().put("systemName", SHARES[i]).put("title", NAMES[i]).put("quantity", counts[i])
                        .put("percentage", BigDecimal.valueOf(100L * counts[i]).divide(BigDecimal.valueOf(forecasts.length()), 0, RoundingMode.HALF_UP).toPlainString()));
            }
            out.put("consensusRecommendation", new JSONObject().put("title", "Консенсус-прогноз").put("consensus", NAMES[consensus])
                    .put("description", "Рекомендации " + forecasts.length() + " аналитиков")
                    .put("recommendationId", IDS[consensus]).put("values", shares));

            List<BigDecimal> targets = new ArrayList<>();
            List<JSONObject> analysts = new ArrayList<>();
            for (int i = 0; i < forecasts.length(); i++) {
                targets.add(new BigDecimal(forecasts.getJSONObject(i).getString("targetPrice")));
                analysts.add(forecasts.getJSONObject(i));
            }
            BigDecimal average = average(targets);
            out.put("forecastPriceWidget", new JSONObject().put("title", "Прогноз цены на 12 месяцев").put("values", new JSONArray()
                    .put(value("minPrice", "Минимальная цена", targets.stream().min(BigDecimal::compareTo).get(), null, currency))
                    .put(value("currentPrice", "Текущая цена", price, null, currency))
                    .put(value("consensusPrice", "Консенсус-прогноз", average, growth(average, price), currency))
                    .put(value("maxPrice", "Максимальная цена", targets.stream().max(BigDecimal::compareTo).get(), null, currency))));

            analysts.sort((a, b) -> b.optString("date").compareTo(a.optString("date")));
            JSONArray makers = new JSONArray();
            for (JSONObject analyst : analysts) {
                int recommendation = recommendation(analyst);
                BigDecimal target = new BigDecimal(analyst.getString("targetPrice"));
                makers.put(new JSONObject().put("marketMakerName", analyst.getString("analyst"))
                        .put("forecastDate", analyst.getString("date")).put("recommendationId", IDS[recommendation])
                        .put("values", new JSONArray()
                                .put(value("targetPrice", "Целевая цена", target, growth(target, price), currency))
                                .put(new JSONObject().put("systemName", "recommendation").put("title", "Рекомендация")
                                        .put("value", NAMES[recommendation]))));
            }
            out.put("targetPrices", new JSONObject().put("title", "Целевые цены аналитиков").put("marketMakers", makers));
            return BackendServer.Answer.json(out);
        }
    }

    private static BackendServer.Answer consensus(State state, String isin) throws org.json.JSONException {
        synchronized (state) {
            JSONObject instrument = byIsin(state, isin);
            JSONArray forecasts = instrument == null ? null : instrument.optJSONArray("forecasts");
            if (forecasts == null || forecasts.length() == 0) {
                return BackendServer.Answer.json(404, JSONObject.quote("no forecast for " + isin));
            }
            List<BigDecimal> targets = new ArrayList<>();
            for (int i = 0; i < forecasts.length(); i++) {
                targets.add(new BigDecimal(forecasts.getJSONObject(i).getString("targetPrice")));
            }
            BigDecimal average = average(targets);
            int consensus = consensus(counts(forecasts));
            JSONArray values = new JSONArray()
                    .put(new JSONObject().put("systemName", "consensusRecommendation").put("title", "Консенсус-прогноз")
                            .put("value", NAMES[consensus]))
                    .put(value("consensusPrice", "Прогноз цены на 12 месяцев", average,
                            growth(average, new BigDecimal(instrument.getString("price"))), instrument.getString("currency")));
            return BackendServer.Answer.json(new JSONObject().put("isin", isin).put("ticker", instrument.getString("key"))
                    .put("consensusForecast", new JSONObject().put("title", "Прогноз аналитиков")
                            .put("recommendationId", IDS[consensus]).put("values", values)));
        }
    }

    private static JSONObject byIsin(State state, String isin) throws org.json.JSONException {
        JSONArray instruments = state.list("instruments");
        for (int i = 0; i < instruments.length(); i++) {
            if (isin.equals(instruments.getJSONObject(i).optString("isin"))) {
                return instruments.getJSONObject(i);
            }
        }
        return null;
    }

    private static int recommendation(JSONObject analyst) throws org.json.JSONException {
        String name = analyst.getString("recommendation");
        for (int i = 0; i < RECOMMENDATIONS.length; i++) {
            if (RECOMMENDATIONS[i].equals(name)) {
                return i;
            }
        }
        throw new IllegalArgumentException("unknown recommendation " + name);
    }

    private static int[] counts(JSONArray forecasts) throws org.json.JSONException {
        int[] counts = new int[3];
        for (int i = 0; i < forecasts.length(); i++) {
            counts[recommendation(forecasts.getJSONObject(i))]++;
        }
        return counts;
    }

    /** The recommendation most analysts give; on a tie the more cautious (HOLD before BUY, SELL before HOLD). */
    private static int consensus(int[] counts) {
        int best = 0;
        for (int i = 1; i < counts.length; i++) {
            if (counts[i] >= counts[best]) {
                best = i;
            }
        }
        return best;
    }

    private static BigDecimal average(List<BigDecimal> targets) {
        BigDecimal sum = BigDecimal.ZERO;
        for (BigDecimal target : targets) {
            sum = sum.add(target);
        }
        return sum.divide(BigDecimal.valueOf(targets.size()), 2, RoundingMode.HALF_UP);
    }

    /** The target's growth over the price, in percent (2 places). */
    private static BigDecimal growth(BigDecimal target, BigDecimal price) {
        return target.subtract(price).multiply(BigDecimal.valueOf(100)).divide(price, 2, RoundingMode.HALF_UP);
    }

    private static JSONObject value(String systemName, String title, BigDecimal value, BigDecimal growth, String currency)
            throws org.json.JSONException {
        JSONObject out = new JSONObject().put("systemName", systemName).put("title", title)
                .put("value", value.stripTrailingZeros().toPlainString()).put("currency", currency);
        return growth == null ? out : out.put("potentialGrowth", growth.toPlainString());
    }
}
