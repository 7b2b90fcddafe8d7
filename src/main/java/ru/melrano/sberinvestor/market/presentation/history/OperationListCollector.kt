/*
 * Builds one position summary for an instrument each time the buy-availability flow emits a
 * success. Portfolios are split into two sets: those holding a positive count, limited to the
 * instrument's market when there is no asset, and those that merely contain the instrument.
 * Counts, cost and current values are summed over each set. Whether an asset is present decides
 * which set feeds the shown count, value and share, and in which currency. The result goes to the
 * view model's operations as one item when the emitted flag is true and as an empty list
 * otherwise; failures post nothing.
 */
package ru.melrano.sberinvestor.market.presentation.history

import app.bonds.BondTypeResolver
import app.currency3.UiHelpers
import inv.network.entity.instrument.isCurrency
import inv.network.entity.currency.CurrencyType
import inv.network.entity.enums.BondType
import inv.network.entity.instrument.instrumentType
import inv.network.entity.portfolio.InstrumentInfo
import inv.network.entity.portfolio.asAlwaysSuccessful
import inv.network.toExchangeRateGetterTransient
import inv.util.format.Money
import inv.util.instruments.MarketType
import inv.util.result.InvestorResult
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.FlowCollector
import app.portfolio.model.InstrumentWithPortfolioData
import portfolio.view.PortfolioAssetsViewState
import app.portfolio.positions.AccountPosition
import app.portfolio.positions.PositionsUtils

class OperationListCollector(
	private val instrumentData: InstrumentWithPortfolioData,
	private val model: MarketOperationHistoryViewModel
) : FlowCollector<InvestorResult<Boolean>> {

	override suspend fun emit(value: InvestorResult<Boolean>) {
		if (value !is InvestorResult.Success) return

		val data = instrumentData.instrumentComposite
		val instrument = data.instrument
		val portfolios = instrumentData.portfolioDataList
		val asset = instrumentData.asset

		val assetCurrency = asset?.currency ?: ""

		val isCurrency = data.instrument.isCurrency
		// Currency instruments are keyed by the asset's currency with no class code, and other
		// instruments by ticker and class code; both use the mode derived from the portfolios and
		// the market.
		val instrumentInfo = if (isCurrency) {
			InstrumentInfo(PositionsUtils.getMode(portfolios, MarketType.fromMarketCode(instrument.marketCode)), assetCurrency, "")
		} else {
			InstrumentInfo(PositionsUtils.getMode(portfolios, MarketType.fromMarketCode(instrument.marketCode)), instrument.ticker, instrument.classcode)
		}

		// The display scale is capped at six fractional digits and is reused below for every
		// rounded amount.
		val viewScale = UiHelpers.getMinFractionDigits(data).coerceAtMost(6)

		var filteredPortfolios = portfolios.filter { it.positionData.instrumentCount(instrumentInfo) > BigDecimal.ZERO }
		if (asset == null) {
			filteredPortfolios = filteredPortfolios.filter { it.account.marketCode == instrument.marketCode }
		}

		// This set checks only that the instrument is present, not that its count is positive, and
		// it is never narrowed to the instrument's market.
		val restrictedFilteredPortfolios = portfolios.filter { it.positionData.containsInstrument(instrumentInfo) }

		val instrumentCount = filteredPortfolios.fold(BigDecimal.ZERO) { acc, item ->
			val value = AccountPosition.getInstrumentCount(item, instrument, assetCurrency)
			acc.add(value)
		}

		val restrictedInstrumentCount = restrictedFilteredPortfolios.fold(BigDecimal.ZERO) { acc, item ->
			val value = AccountPosition.getInstrumentCount(item, instrument, assetCurrency)
			acc.add(value)
		}

		val restrictedInstrumentCount2 = filteredPortfolios.fold(BigDecimal.ZERO) { acc, item ->
			val value = item.positionData.blockedInstrumentsCount(instrument, assetCurrency)
			acc.add(value)
		}

		// With an asset, the same getInstrumentValue result feeds both this cost total and the
		// current totals below, so their profit/loss difference is zero.
		val instrumentValue = filteredPortfolios.fold(BigDecimal.ZERO) { acc, item ->
			val value = asset?.run {
				item.getInstrumentValue(instrumentInfo)
			} ?: item.positionData.instrumentOfferValue(instrumentInfo)
			acc.add(value)
		}

		val restrictedInstrumentValue = restrictedFilteredPortfolios.fold(BigDecimal.ZERO) { acc, item ->
			val value = asset?.run {
				item.getInstrumentValue(instrumentInfo)
			} ?: item.positionData.instrumentOfferValue(instrumentInfo)
			acc.add(value)
		}

		val instrumentCurrentValue = filteredPortfolios.fold(BigDecimal.ZERO) { acc, item ->
			val value = asset?.run {
				item.getInstrumentValue(instrumentInfo)
			} ?: item.positionData.instrumentCurrentValue(instrumentInfo)
			acc.add(value)
		}

		val restrictedInstrumentCurrentValue = restrictedFilteredPortfolios.fold(BigDecimal.ZERO) { acc, item ->
			val value = asset?.run {
				item.getInstrumentValue(instrumentInfo)
			} ?: item.positionData.instrumentCurrentValue(instrumentInfo)
			acc.add(value)
		}

		// The average is the purchased amount divided by the count, e.g. 1050 over 10 units at
		// scale 2 gives 105.00. A zero count yields zero and skips the division.
		val averagePurchasePrice = if (instrumentCount > BigDecimal.ZERO) {
			val value = filteredPortfolios.fold(BigDecimal.ZERO) { acc, item ->
				val value = item.positionData.instrumentAmountOfPurchased(instrumentInfo)
				acc.add(value)
			}
			value.divide(instrumentCount, viewScale, RoundingMode.HALF_UP)
		} else {
			BigDecimal.ZERO
		}

		val averagePurchasePriceMoney = if (asset == null) {
			Money(averagePurchasePrice, instrument.currency)
		} else {
			Money(averagePurchasePrice, asset.currency)
		}

		// With an asset, the count itself is shown as the amount in the asset's currency, not the
		// cost value.
		val instrumentValue2 = if (asset == null) {
			val instrumentValue1 = instrumentValue.setScale(viewScale, RoundingMode.HALF_UP)
			Money(instrumentValue1, instrument.currency)
		} else {
			val value = instrumentCount.setScale(viewScale, RoundingMode.HALF_UP)
			Money(value, asset.currency)
		}

		val restrictedInstrumentValue2 = if (asset == null) {
			instrumentValue2
		} else {
			val value = restrictedInstrumentCount.setScale(viewScale, RoundingMode.HALF_UP)
			Money(value, asset.currency)
		}

		// Portfolios are counted per distinct agreement number, and a name is shown only when
		// exactly one agreement remains; that name comes from the first filtered portfolio.
		val portfoliosCount = filteredPortfolios
			.distinctBy { it.account.agreementNumber }
			.size

		val accountName = if (portfoliosCount == 1) {
			filteredPortfolios[0].account.name
		} else {
			""
		}

		// The deposit sums total balances over all portfolios, converted into the instrument's
		// currency.
		val deposit = portfolios.fold(BigDecimal.ZERO) { acc, item ->
			val balance = item.positionData.getTotalBalance(CurrencyType.valueOf(instrument.currency), item.exchangeRateGetter.toExchangeRateGetterTransient(), false)
			acc.add(balance.asAlwaysSuccessful())
		}

		val totalDeposit = Money(deposit, instrument.currency)
		val totalBalance = totalDeposit.value

		// Share in percent, e.g. 250 out of 1000 gives 25.000000 and then 25.00. A zero balance,
		// or setScale(6) meeting more than six fractional digits, throws ArithmeticException and
		// yields 0.0.
		val transpositionBy = try {
			instrumentCurrentValue.multiply(BigDecimal(100)).setScale(6).divide(totalBalance, RoundingMode.HALF_UP).setScale(2, RoundingMode.UP).toDouble()
		} catch (ex: ArithmeticException) {
			0.0
		}

		val restrictedTranspositionBy = try {
			restrictedInstrumentCurrentValue.multiply(BigDecimal(100)).setScale(6).divide(totalBalance, RoundingMode.HALF_UP).setScale(2, RoundingMode.UP).toDouble()
		} catch (ex: ArithmeticException) {
			0.0
		}

		// The shown current value uses the unrestricted total without an asset and the restricted
		// total with one.
		val restrictedInstrumentCurrentValue2 = if (asset == null) {
			instrumentCurrentValue
		} else {
			restrictedInstrumentCurrentValue
		}.setScale(viewScale, RoundingMode.HALF_UP)

		val restrictedInstrumentCurrentValue3 = Money(restrictedInstrumentCurrentValue2, instrument.currency)

		// Profit/loss percent divides at four places rounding up, e.g. 15 over 200 gives 0.0750,
		// times 100 gives 7.5 after stripping zeros. A zero cost basis gives 100.
		val instrumentProfitLoss = instrumentCurrentValue.subtract(instrumentValue).setScale(2, RoundingMode.HALF_UP)
		val instrumentProfitLossPercent = if (instrumentValue.compareTo(BigDecimal.ZERO) != 0) {
			instrumentProfitLoss.divide(instrumentValue, 4, RoundingMode.CEILING).multiply(BigDecimal(100)).stripTrailingZeros()
		} else {
			BigDecimal(100)
		}

		val step = data.step.setScale(viewScale, RoundingMode.HALF_UP)
		val viewStep = Money(step, instrument.currency)

		val instrumentType = instrument.instrumentType

		val yieldType = BondTypeResolver.resolveBondType(instrument)
		val bondValueData = data.value.bondData
		// EUR-type bonds fall back from yield to yield-to-offer; other types show only the yield.
		// The value is null when nothing is set.
		val bondUiData = if (yieldType == BondType.EUR) {
			val yieldPcnt = bondValueData.yieldPcnt
			if (yieldPcnt != null) {
				"$yieldPcnt${"%"}"
			} else {
				val yieldToOffertPcnt = bondValueData.yieldToOfferPcnt
				if (yieldToOffertPcnt != null) {
					"$yieldToOffertPcnt${"%"}"
				} else {
					null
				}
			}
		} else {
			bondValueData.yieldPcnt?.let { "$it%" }
		}

		// This count drives only the has-position flag; the whole-number counts passed below come
		// from the unrestricted and blocked totals.
		val count = if (asset == null) {
			instrumentCount
		} else {
			restrictedInstrumentCount
		}
		val viewState = PortfolioAssetsViewState(
			instrumentValue2.format(),
			restrictedInstrumentValue2.format(),
			count > BigDecimal.ZERO,
			if (asset == null) {
				transpositionBy
			} else {
				restrictedTranspositionBy
			},
			instrumentCount.toLong(),
			restrictedInstrumentCount2.toLong(),
			portfoliosCount,
			viewStep.format(),
			restrictedInstrumentCurrentValue3.format(),
			averagePurchasePriceMoney,
			instrumentProfitLossPercent,
			Money(instrumentProfitLoss.abs(), instrument.currency).format(),
			accountName,
			instrumentProfitLoss.toDouble() > 0,
			instrumentProfitLoss.toDouble() == 0.0,
			instrumentType,
			totalDeposit,
			Money(instrument.couponValue, instrument.currency),
			bondUiData
		)
		// postValue is used because emit runs inside a coroutine, possibly off the main thread.
		val state = if (value.data) listOf(viewState) else emptyList()
		model.operations.postValue(state)
	}

}
