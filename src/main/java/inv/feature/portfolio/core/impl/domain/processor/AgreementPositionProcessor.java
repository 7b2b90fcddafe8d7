/*
 * Builds one AgreementSummary for each agreement from the filled positions and the exchanger that
 * come with them. For each agreement it keeps the opened positions. It sums the mode-selected
 * positions into a ruble base. On top of that base it adds ruble values of security positions to
 * get five totals: overall, close-price subset, average-price subset, cost and market. It then
 * scans the relevant positions for missing data flags. The flags decide whether the two money
 * diffs are computed or left null. The class holds no state between calls.
 */
package inv.feature.portfolio.core.impl.domain.processor;

import app.portfolio5.MoneyExchanger;
import app.portfolio5.PositionFilters;

import app.position.filled.FilledPosition;
import app.position.filled.FilledPositionIssues;
import app.position.filled.FilledPositionResult;

import inv.feature.portfolio.core.api.domain.model.agreement.Agreement;
import inv.feature.portfolio.core.api.domain.model.position.Position;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import app.money2.Money;
import app.money2.MoneyDiff;
import app.money2.MoneyDiffs;
import app.money2.MoneyKt;

import app.market.price.MarketPrice;

import summary.AgreementSummary;

/**
 * Processor to handle positions per agreement. Provides some metrics based on agreement.
 */
public final class AgreementPositionProcessor {

	/**
	 * The output follows the order of agreements, so an empty list gives an empty result. Each
	 * element is cast to Agreement, so any other element type throws ClassCastException.
	 */
	public final ArrayList<AgreementSummary> processAgreements(List agreements, FilledPositionResult positions, Position.Mode mode) {
		List filledPositions = positions.filledPositions;
		// When agreements is a Collection, the capacity is its size; otherwise it falls back to
		// 10.
		ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(agreements, 10));
		for (Object item : agreements) {
			Agreement agreement = (Agreement) item;
			List<FilledPosition> openedPositions = PositionFilters.INSTANCE.openedPositions(PositionFilters.INSTANCE.filterByAgreement(filledPositions, agreement));
			ArrayList<FilledPosition> withInstrument = new ArrayList<>();
			for (FilledPosition filledPosition : openedPositions) {
				// Only positions with instrumentInfo reach securities. positionsForMode below
				// works from all opened positions, without this filter.
				if (filledPosition.instrumentInfo != null) {
					withInstrument.add(filledPosition);
				}
			}
			List<FilledPosition> securities = PositionFilters.INSTANCE.selectSecuritiesPositions(withInstrument);
			Iterable positionsForMode = PositionFilters.INSTANCE.selectPositionsForMode(openedPositions, mode);
			MoneyExchanger exchanger = positions.exchanger;

			ArrayList<Money> modeValues = new ArrayList<>();
			for (Object modeItem : positionsForMode) {
				Position position = ((FilledPosition) modeItem).position;
				BigDecimal quantity = position.quantity;
				// The ruble rate of the position's currency is multiplied by the quantity, not by
				// the position's value. A null product is skipped rather than summed.
				Money value = MoneyKt.times(exchanger.rate(position.currency, MoneyKt.getRubCurrency()), quantity);
				if (value != null) {
					modeValues.add(value);
				}
			}
			// Every later total starts from base. So the mode positions are counted in total,
			// closePriceTotal, avgPosPriceTotal, costTotal and marketTotal alike.
			Money base = MoneyKt.sum(new Money(BigDecimal.ZERO, MoneyKt.getRubCurrency()), modeValues);

			ArrayList<Money> values = new ArrayList<>();
			for (FilledPosition filledPosition : securities) {
				// A value that cannot be converted to rubles yields null and drops out of the sum
				// instead of failing it.
				Money value = exchanger.convert(filledPosition.position.value, MoneyKt.getRubCurrency());
				if (value != null) {
					values.add(value);
				}
			}
			Money total = MoneyKt.sum(base, values);

			// closePriceTotal covers only the securities that pass CLOSE_PRICE. marketTotal, by
			// contrast, walks every security.
			Function1<FilledPosition, Boolean> closePrice = PositionPredicates.CLOSE_PRICE;
			ArrayList<FilledPosition> withClosePrice = new ArrayList<>();
			for (FilledPosition filledPosition : securities) {
				if (closePrice.invoke(filledPosition)) {
					withClosePrice.add(filledPosition);
				}
			}
			ArrayList<Money> closePriceValues = new ArrayList<>();
			for (FilledPosition filledPosition : withClosePrice) {
				Money value = exchanger.convert(filledPosition.position.value, MoneyKt.getRubCurrency());
				if (value != null) {
					closePriceValues.add(value);
				}
			}
			Money closePriceTotal = MoneyKt.sum(base, closePriceValues);

			Function1<FilledPosition, Boolean> avgPosPrice = PositionPredicates.AVG_POS_PRICE;
			ArrayList<FilledPosition> withAvgPosPrice = new ArrayList<>();
			for (FilledPosition filledPosition : securities) {
				if (avgPosPrice.invoke(filledPosition)) {
					withAvgPosPrice.add(filledPosition);
				}
			}
			ArrayList<Money> avgPosPriceValues = new ArrayList<>();
			for (FilledPosition filledPosition : withAvgPosPrice) {
				Money value = exchanger.convert(filledPosition.position.value, MoneyKt.getRubCurrency());
				if (value != null) {
					avgPosPriceValues.add(value);
				}
			}
			Money avgPosPriceTotal = MoneyKt.sum(base, avgPosPriceValues);

			ArrayList<Money> costValues = new ArrayList<>();
			for (FilledPosition filledPosition : securities) {
				Position position = filledPosition.position;
				BigDecimal quantity = position.quantity;
				// Cost is the average price times the quantity, converted to rubles.
				Money value = exchanger.convert(MoneyKt.times(position.averagePrice, quantity), MoneyKt.getRubCurrency());
				if (value != null) {
					costValues.add(value);
				}
			}
			Money costTotal = MoneyKt.sum(base, costValues);

			ArrayList<Money> marketValues = new ArrayList<>();
			for (FilledPosition filledPosition : securities) {
				BigDecimal quantity = filledPosition.position.quantity;
				MarketPrice prices = filledPosition.prices;
				// When prices is null, null is passed to times. Any product that converts to null
				// is skipped.
				Money value = exchanger.convert(MoneyKt.times(prices != null ? prices.closePrice : null, quantity), MoneyKt.getRubCurrency());
				if (value != null) {
					marketValues.add(value);
				}
			}
			Money marketTotal = MoneyKt.sum(base, marketValues);

			// Collects which data is missing for the opened positions of the agreement.
			FilledPositionIssues issues;
			// An agreement with no opened positions gets the EMPTY issues, and none of the scans
			// below run.
			if (openedPositions.isEmpty()) {
				issues = FilledPositionIssues.EMPTY;
			} else {
				// The issue scans work on the selectRelevant subset of opened positions, not on
				// securities.
				List<FilledPosition> relevant = PositionFilters.INSTANCE.selectRelevant(openedPositions);
				ArrayList<Currency> currencies = new ArrayList<>();
				for (FilledPosition filledPosition : relevant) {
					Currency currency = filledPosition.position.currency;
					if (currency != null) {
						currencies.add(currency);
					}
				}
				List<Currency> distinctCurrencies = CollectionsKt.distinct(currencies);
				List<FilledPosition> relevantSecurities = PositionFilters.INSTANCE.selectSecuritiesPositions(relevant);

				boolean allNoValue;
				boolean allNoAvgPosPrice;
				boolean allNoClosePrice;
				// The "all" flags are set to false explicitly when there are no relevant
				// securities. An all-match loop over an empty list would otherwise leave them
				// true.
				if (!relevantSecurities.isEmpty()) {
					Function1<FilledPosition, Boolean> noAvgPosPrice = PositionPredicates.NO_AVG_POS_PRICE;
					allNoAvgPosPrice = true;
					// Each all-loop stops at the first position that fails the predicate.
					for (FilledPosition filledPosition : relevantSecurities) {
						if (!noAvgPosPrice.invoke(filledPosition)) {
							allNoAvgPosPrice = false;
							break;
						}
					}
					Function1<FilledPosition, Boolean> noClosePrice = PositionPredicates.NO_CLOSE_PRICE;
					allNoClosePrice = true;
					for (FilledPosition filledPosition : relevantSecurities) {
						if (!noClosePrice.invoke(filledPosition)) {
							allNoClosePrice = false;
							break;
						}
					}
					Function1<FilledPosition, Boolean> noPositionValue = PositionPredicates.NO_POSITION_VALUE;
					allNoValue = true;
					for (FilledPosition filledPosition : relevantSecurities) {
						if (!noPositionValue.invoke(filledPosition)) {
							allNoValue = false;
							break;
						}
					}
				} else {
					allNoValue = false;
					allNoAvgPosPrice = false;
					allNoClosePrice = false;
				}

				Function1<FilledPosition, Boolean> noInstrument = PositionPredicates.NO_INSTRUMENT;
				boolean anyNoInstrument = false;
				// The any-loops stop at the first match and stay false over an empty list.
				for (FilledPosition filledPosition : relevantSecurities) {
					if (noInstrument.invoke(filledPosition)) {
						anyNoInstrument = true;
						break;
					}
				}
				Function1<FilledPosition, Boolean> noPositionValue = PositionPredicates.NO_POSITION_VALUE;
				boolean anyNoValue = false;
				for (FilledPosition filledPosition : relevantSecurities) {
					if (noPositionValue.invoke(filledPosition)) {
						anyNoValue = true;
						break;
					}
				}
				Function1<FilledPosition, Boolean> noAvgPosPrice = PositionPredicates.NO_AVG_POS_PRICE;
				boolean anyNoAvgPosPrice = false;
				for (FilledPosition filledPosition : relevantSecurities) {
					if (noAvgPosPrice.invoke(filledPosition)) {
						anyNoAvgPosPrice = true;
						break;
					}
				}
				Function1<FilledPosition, Boolean> noClosePrice = PositionPredicates.NO_CLOSE_PRICE;
				boolean anyNoClosePrice = false;
				for (FilledPosition filledPosition : relevantSecurities) {
					if (noClosePrice.invoke(filledPosition)) {
						anyNoClosePrice = true;
						break;
					}
				}
				Function1<FilledPosition, Boolean> noCurrency = PositionPredicates.NO_CURRENCY;
				boolean anyNoCurrency = false;
				// The currency check covers every relevant position, not only securities.
				for (FilledPosition filledPosition : relevant) {
					if (noCurrency.invoke(filledPosition)) {
						anyNoCurrency = true;
						break;
					}
				}
				// Example: relevant currencies USD, USD and EUR give distinct [USD, EUR]. If rates
				// holds only USD, this becomes false, and the last issue flag passed below becomes
				// true.
				boolean allCurrenciesHaveRates = true;
				for (Currency currency : distinctCurrencies) {
					if (!exchanger.rates.containsKey(currency)) {
						allCurrenciesHaveRates = false;
						break;
					}
				}
				// The arguments are positional booleans, so their order must match the
				// FilledPositionIssues constructor.
				issues = new FilledPositionIssues(anyNoInstrument, anyNoValue, allNoValue, anyNoAvgPosPrice, allNoAvgPosPrice,
						anyNoClosePrice, allNoClosePrice, anyNoCurrency, !allCurrenciesHaveRates);
			}

			// empty follows securities (opened positions that have instrumentInfo), not the
			// relevant subset used for the issues.
			boolean empty = securities.isEmpty();
			boolean closePriceNotExists = issues.closePriceNotExists;
			boolean valueNotExists = issues.valueNotExists;
			// The diffs are null when there are no securities or the issue flags report missing
			// data. Each is the change from the close prices (marketTotal) or the average prices
			// (costTotal) to the positions' values, so a gain is positive.
			MoneyDiff resultDiff = !closePriceNotExists && !valueNotExists && !empty ? MoneyDiffs.diffOf(marketTotal, closePriceTotal) : null;
			// avgPosDiff checks avgPosPriceNotExists and ignores closePriceNotExists, so one diff
			// can be null while the other is set.
			MoneyDiff avgPosDiff = !issues.avgPosPriceNotExists && !valueNotExists && !empty ? MoneyDiffs.diffOf(costTotal, avgPosPriceTotal) : null;
			// The summary carries the agreement number, the overall total, both diffs (which may
			// be null) and the issue flags.
			result.add(new AgreementSummary(agreement.getNumber(), total, resultDiff, avgPosDiff, issues));
		}
		return result;
	}

}
