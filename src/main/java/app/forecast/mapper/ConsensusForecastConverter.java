package app.forecast.mapper;

import inv.feature.infoservice.forecast.api.domain.model.Recommendation;
import inv.feature.infoservice.forecast.impl.data.model.ConsensusForecastResponse;
import inv.feature.infoservice.forecast.impl.data.model.ValueDto;

import java.util.Currency;

import converter.Converter;

import forecast.ConsensusForecast;
import forecast.ForecastValue;

import kotlin.Result;
import kotlin.ResultKt;

import logging.Logger2;

public final class ConsensusForecastConverter extends Converter {
    /**
     * Both entries, consensusRecommendation and consensusPrice, are optional, but at least one
     * must have a non-blank title and value. Otherwise this throws IllegalArgumentException. An
     * unknown recommendationId also throws, since it is not caught here.
     */
    public ConsensusForecast toConsensusForecast(ConsensusForecastResponse response) throws IllegalArgumentException {
        ValueDto findValueBySystemName = ForecastParsingUtils.findValueBySystemName("consensusRecommendation", response.getConsensusForecastDto().getValues());
        ForecastValue.ConsensusRecommendation consensusRecommendation = null;
        if (findValueBySystemName != null) {
            // An entry that is present but has a blank title or value is treated the same as a
            // missing one.
            findValueBySystemName = ForecastParsingUtils.requireValidValue(findValueBySystemName, "ConsensusForecast");
            if (findValueBySystemName != null) {
                consensusRecommendation = new ForecastValue.ConsensusRecommendation(findValueBySystemName.getTitle(), findValueBySystemName.getValue());
            }
        }
        ValueDto findValueBySystemName2 = ForecastParsingUtils.findValueBySystemName("consensusPrice", response.getConsensusForecastDto().getValues());
        ForecastValue.ConsensusPrice consensusPrice = null;
        if (findValueBySystemName2 != null) {
            findValueBySystemName2 = ForecastParsingUtils.requireValidValue(findValueBySystemName2, "ConsensusForecast");
            if (findValueBySystemName2 != null) {
                String title = findValueBySystemName2.getTitle();
                String value = findValueBySystemName2.getValue();
                String potentialGrowth = findValueBySystemName2.getPotentialGrowth();
                Object currencyResult;
                Result.Companion companion = Result.Companion;
                try {
                    // An unknown or null currency code must not drop the price, so the failure is
                    // caught here.
                    currencyResult = Currency.getInstance(findValueBySystemName2.getCurrency());
                } catch (Throwable th) {
                    Result.Companion companion2 = Result.Companion;
                    currencyResult = ResultKt.createFailure(th);
                }
                Currency currency = null;
                Throwable exceptionOrNull = currencyResult instanceof Result.Failure ? ((Result.Failure) currencyResult).exception : null;
                if (exceptionOrNull == null) {
                    currency = (Currency) currencyResult;
                } else {
                    // The price is still built, only with a null currency.
                    Logger2.root.debug("ConsensusForecast: " + exceptionOrNull);
                }
                consensusPrice = new ForecastValue.ConsensusPrice(title, value, currency, potentialGrowth);
            }
        }
        // This is reached with both null only when neither entry was found or valid.
        if (!(consensusRecommendation != null || consensusPrice != null)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        String title2 = response.getConsensusForecastDto().getTitle();
        Recommendation recommendationFromId = ForecastParsingUtils.recommendationFromId(response.getConsensusForecastDto().getRecommendationId(), "ConsensusForecast");
        return new ConsensusForecast(title2, recommendationFromId, consensusRecommendation, consensusPrice);
    }

    @Override
    public final Object convert(Object obj) {
        return toConsensusForecast((ConsensusForecastResponse) obj);
    }
}
