package app.forecast.mapper;

import inv.feature.infoservice.core.domain.model.exceptions.InfoServiceParserException;
import inv.feature.infoservice.forecast.api.domain.model.Recommendation;
import inv.feature.infoservice.forecast.impl.data.model.TargetPricesForecastResponse;
import inv.feature.infoservice.forecast.impl.data.model.TargetPricesForecastResponse.ConsensusRecommendationDto;
import inv.feature.infoservice.forecast.impl.data.model.TargetPricesForecastResponse.ConsensusRecommendationDto.ConsensusRecommendationValueDto;
import inv.feature.infoservice.forecast.impl.data.model.TargetPricesForecastResponse.ForecastPriceWidgetDto;
import inv.feature.infoservice.forecast.impl.data.model.TargetPricesForecastResponse.TargetPricesDto;
import inv.feature.infoservice.forecast.impl.data.model.TargetPricesForecastResponse.TargetPricesDto.MarketMakerDto;
import inv.feature.infoservice.forecast.impl.data.model.ValueDto;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import converter.Converter;

import forecast.ForecastValue;
import forecast.TargetPricesForecast;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import app.hash.ModelMapper;

import unnamed.CommonUtils2;

public final class TargetPricesForecastConverter extends Converter {
    /**
     * Each of the three sections is optional and is dropped on bad data rather than failing. Only
     * a response in which none of them survives throws InfoServiceParserException.
     */
    public TargetPricesForecast toTargetPricesForecast(TargetPricesForecastResponse response) {
        ConsensusRecommendationDto consensusRecommendationDto = response.getConsensusRecommendationDto();
        TargetPricesForecast.ConsensusRecommendation consensusSummary = null;
        if (consensusRecommendationDto != null) {
            Object recommendationResult;
            Result.Companion companion = Result.Companion;
            try {
                recommendationResult = ForecastParsingUtils.recommendationFromId(consensusRecommendationDto.getRecommendationId(), "TargetPricesForecast");
            } catch (Throwable th) {
                Result.Companion companion2 = Result.Companion;
                recommendationResult = ResultKt.createFailure(th);
            }
            // An unknown recommendationId drops the whole consensus summary. recommendationFromId
            // has already logged it.
            Recommendation recommendation = (Recommendation) ((recommendationResult instanceof Result.Failure) ? null : recommendationResult);
            if (recommendation != null) {
                String title = consensusRecommendationDto.getTitle();
                String description = consensusRecommendationDto.getDescription();
                if (description == null) {
                    // A null description becomes empty, while title and consensus are passed on
                    // unchanged.
                    description = "";
                }
                String consensus = consensusRecommendationDto.getConsensus();
                List<ConsensusRecommendationValueDto> values = consensusRecommendationDto.getValues();
                List actions = null;
                if (values != null) {
                    List<Object> validActions = new ArrayList<>();
                    for (ConsensusRecommendationValueDto it : values) {
                        // The percentage is checked only when the title passes, so each entry logs
                        // at most one problem.
                        boolean requireNotBlank = ForecastParsingUtils.requireNotBlank(it.getTitle(), "TargetPricesForecast: \"title\" is empty for \"systemName\":" + it.getSystemName());
                        if (requireNotBlank) {
                            requireNotBlank = ForecastParsingUtils.requireNotBlank(it.getPercentage(), "TargetPricesForecast: \"percentage\" is empty for \"systemName\":" + it.getSystemName());
                        }
                        Object action = null;
                        if (requireNotBlank) {
                            // Entries whose systemName is none of the three known kinds are logged
                            // and skipped. Invalid entries are skipped without building an action.
                            if (Intrinsics.areEqual("recBuyPct", it.getSystemName())) {
                                action = new TargetPricesForecast.ConsensusRecommendation.RecommendationAction.Buy(it.getTitle(), it.getPercentage(), it.getQuantity());
                            } else if (Intrinsics.areEqual("recHoldPct", it.getSystemName())) {
                                action = new TargetPricesForecast.ConsensusRecommendation.RecommendationAction.Hold(it.getTitle(), it.getPercentage(), it.getQuantity());
                            } else if (Intrinsics.areEqual("recSellPct", it.getSystemName())) {
                                action = new TargetPricesForecast.ConsensusRecommendation.RecommendationAction.Sell(it.getTitle(), it.getPercentage(), it.getQuantity());
                            } else {
                                Logger2.root.debug(ModelMapper.concatThree("TargetPricesForecast: unknown \"systemName\":", it.getSystemName(), " for \"consensusRecommendation\""));
                            }
                        }
                        if (action != null) {
                            validActions.add(action);
                        }
                    }
                    actions = validActions;
                }
                if (actions == null) {
                    // A missing values list gives an empty list of actions, never null.
                    actions = CollectionsKt.emptyList();
                }
                consensusSummary = new TargetPricesForecast.ConsensusRecommendation(title, description, consensus, recommendation, actions);
            }
        }
        ForecastPriceWidgetDto forecastPriceWidgetDto = response.getForecastPriceWidgetDto();
        TargetPricesForecast.ForecastPriceWidget forecastPriceWidget = null;
        if (forecastPriceWidgetDto != null) {
            String title = forecastPriceWidgetDto.getTitle();
            String description = forecastPriceWidgetDto.getDescription();
            List<Object> prices = new ArrayList<>();
            // The widget's values list is iterated directly, so it must not be null.
            for (ValueDto it : forecastPriceWidgetDto.getValues()) {
                Object currencyResult;
                Result.Companion companion3 = Result.Companion;
                try {
                    currencyResult = Currency.getInstance(it.getCurrency());
                } catch (Throwable th2) {
                    Result.Companion companion4 = Result.Companion;
                    currencyResult = ResultKt.createFailure(th2);
                }
                if ((currencyResult instanceof Result.Failure)) {
                    // Here an unparsable currency becomes null silently, without the log that the
                    // consensus converter writes.
                    currencyResult = null;
                }
                Currency currency = (Currency) currencyResult;
                Double doubleOrNull = StringsKt.toDoubleOrNull(it.getValue());
                Object price = null;
                // The value must parse as a double, or the entry is dropped. The original string,
                // not the parsed number, is what gets stored.
                if (doubleOrNull != null) {
                    doubleOrNull.doubleValue();
                    if (Intrinsics.areEqual("minPrice", it.getSystemName())) {
                        price = new ForecastValue.MinPrice(it.getTitle(), it.getValue(), currency);
                    } else if (Intrinsics.areEqual("currentPrice", it.getSystemName())) {
                        price = new ForecastValue.CurrentPrice(it.getTitle(), it.getValue(), currency);
                    } else if (Intrinsics.areEqual("consensusPrice", it.getSystemName())) {
                        price = new ForecastValue.ConsensusPrice(it.getTitle(), it.getValue(), currency, it.getPotentialGrowth());
                    } else if (Intrinsics.areEqual("maxPrice", it.getSystemName())) {
                        price = new ForecastValue.MaxPrice(it.getTitle(), it.getValue(), currency);
                    } else {
                        Logger2.root.debug(ModelMapper.concatThree("TargetPricesForecast: unknown \"systemName\":", it.getSystemName(), " for \"forecastWidget\""));
                    }
                }
                if (price != null) {
                    prices.add(price);
                }
            }
            // Only the first match of each kind is looked for, but duplicates stay in the list.
            Object minPrice = null;
            for (Object price : prices) {
                if (price instanceof ForecastValue.MinPrice) {
                    minPrice = price;
                    break;
                }
            }
            Object maxPrice = null;
            for (Object price : prices) {
                if (price instanceof ForecastValue.MaxPrice) {
                    maxPrice = price;
                    break;
                }
            }
            Object consensusPrice = null;
            for (Object price : prices) {
                if (price instanceof ForecastValue.ConsensusPrice) {
                    consensusPrice = price;
                    break;
                }
            }
            // Min and max prices must come together, and a consensus price is required
            List widgetValues = (minPrice != null) == (maxPrice != null) && consensusPrice != null ? prices : null;
            if (widgetValues == null) {
                // A failed check still yields a widget with its title and description, just with
                // no values.
                widgetValues = CollectionsKt.emptyList();
            }
            forecastPriceWidget = new TargetPricesForecast.ForecastPriceWidget(title, description, widgetValues);
        }
        TargetPricesDto targetPrices = response.getTargetPrices();
        TargetPricesForecast.TargetPrices targetPricesModel = null;
        if (targetPrices != null) {
            // A blank title drops the whole target-prices section before any market maker is read.
            TargetPricesDto validTargetPrices = ForecastParsingUtils.requireNotBlank(targetPrices.getTitle(), "TargetPricesForecast: \"title\" is empty for \"targetPrices\"") ? targetPrices : null;
            if (validTargetPrices != null) {
                List marketMakers = new ArrayList<>();
                for (MarketMakerDto marketMakerDto : validTargetPrices.getMarketMakers()) {
                    LocalDate date = CommonUtils2.parseLocalDateOrNull(marketMakerDto.getForecastDate());
                    TargetPricesForecast.TargetPrices.MarketMaker marketMaker;
                    // A market maker with an unparsable forecast date is logged and skipped.
                    if (date == null) {
                        Logger2.root.debug("TargetPricesForecast: invalid \"forecastDate\" \"" + marketMakerDto.getForecastDate() + "\" for \"" + marketMakerDto + "\"");
                        marketMaker = null;
                    } else {
                        List<Object> marketValues = new ArrayList<>();
                        for (ValueDto valueDto : marketMakerDto.getValues()) {
                            // A value with a blank title or value is skipped. Unknown systemNames
                            // are logged and skipped.
                            ValueDto validValueDto = ForecastParsingUtils.requireValidValue(valueDto, "TargetPricesForecast");
                            Object marketValue = null;
                            if (validValueDto != null) {
                                if (Intrinsics.areEqual("targetPrice", validValueDto.getSystemName())) {
                                    String title = validValueDto.getTitle();
                                    String value = validValueDto.getValue();
                                    String potentialGrowth = validValueDto.getPotentialGrowth();
                                    Object currencyResult;
                                    Result.Companion companion5 = Result.Companion;
                                    try {
                                        currencyResult = Currency.getInstance(validValueDto.getCurrency());
                                    } catch (Throwable th3) {
                                        Result.Companion companion6 = Result.Companion;
                                        currencyResult = ResultKt.createFailure(th3);
                                    }
                                    if ((currencyResult instanceof Result.Failure)) {
                                        currencyResult = null;
                                    }
                                    Currency currency = (Currency) currencyResult;
                                    marketValue = new ForecastValue.TargetPrice(title, value, potentialGrowth, currency);
                                } else if (Intrinsics.areEqual("recommendation", validValueDto.getSystemName())) {
                                    marketValue = new ForecastValue.RecommendationValue(validValueDto.getTitle(), validValueDto.getValue());
                                } else {
                                    Logger2.root.debug(ModelMapper.concatThree("TargetPricesForecast: unknown \"systemName\":", valueDto.getSystemName(), " for \"targetPrices\""));
                                }
                            }
                            if (marketValue != null) {
                                marketValues.add(marketValue);
                            }
                        }
                        // Only TargetPrice and RecommendationValue are ever added, so this check
                        // amounts to the list being non-empty.
                        boolean hasValue = false;
                        for (Object marketValue : marketValues) {
                            if (marketValue instanceof ForecastValue.TargetPrice) {
                                hasValue = true;
                                break;
                            }
                        }
                        if (!hasValue) {
                            for (Object marketValue : marketValues) {
                                if (marketValue instanceof ForecastValue.RecommendationValue) {
                                    hasValue = true;
                                    break;
                                }
                            }
                        }
                        List validValues = hasValue ? marketValues : null;
                        if (validValues == null) {
                            validValues = CollectionsKt.emptyList();
                        }
                        if (validValues.isEmpty()) {
                            Logger2.root.debug("TargetPricesForecast: '\"values\"' is empty for marketMarker=\"" + marketMakerDto + "\"");
                            marketMaker = null;
                        } else if (StringsKt.isBlank(marketMakerDto.getMarketMakerName())) {
                            Logger2.root.debug("TargetPricesForecast: \"marketMakerName\" is empty for marketMarker=\"" + marketMakerDto + "\"");
                            marketMaker = null;
                        } else {
                            Object recommendationResult;
                            Result.Companion companion7 = Result.Companion;
                            try {
                                recommendationResult = ForecastParsingUtils.recommendationFromId(marketMakerDto.getRecommendationId(), "TargetPricesForecast");
                            } catch (Throwable th4) {
                                Result.Companion companion8 = Result.Companion;
                                recommendationResult = ResultKt.createFailure(th4);
                            }
                            if ((recommendationResult instanceof Result.Failure)) {
                                recommendationResult = null;
                            }
                            Recommendation recommendation = (Recommendation) recommendationResult;
                            // An unknown recommendationId drops only this market maker.
                            if (recommendation != null) {
                                marketMaker = new TargetPricesForecast.TargetPrices.MarketMaker(marketMakerDto.getMarketMakerName(), date, recommendation, validValues);
                            } else {
                                marketMaker = null;
                            }
                        }
                    }
                    if (marketMaker != null) {
                        marketMakers.add(marketMaker);
                    }
                }
                // The section is dropped, rather than kept empty, when no market maker survives.
                if (!marketMakers.isEmpty()) {
                    targetPricesModel = new TargetPricesForecast.TargetPrices(validTargetPrices.getTitle(), validTargetPrices.getDescription(), marketMakers);
                }
            }
        }
        if (consensusSummary == null && forecastPriceWidget == null && targetPricesModel == null) {
            throw new InfoServiceParserException("Forecast: empty response!");
        }
        return new TargetPricesForecast(response.getIsin(), response.getTicker(), response.getTitle(), consensusSummary, forecastPriceWidget, targetPricesModel, response.getDisclaimerUrl());
    }

    @Override
    public final Object convert(Object obj) {
        return toTargetPricesForecast((TargetPricesForecastResponse) obj);
    }
}
