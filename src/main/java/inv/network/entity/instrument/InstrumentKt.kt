/*
 * Extensions that derive typed views from an Instrument's raw fields: they parse the main,
 * instrument, settlement and market types, the currency and the dates, classify the instrument by
 * class code and survey code, and convert it to short or market-depth keys. Every getter
 * recomputes its result on each access, so nothing is cached and changes to the underlying fields
 * show at once. Parsing is delegated to enum helpers and getDateByPattern, so unknown strings are
 * handled by those callees.
 */
@file:JvmName("InstrumentKt")

package inv.network.entity.instrument

import inv.network.entity.currency.CurrencyType
import inv.network.entity.currency.getCurrencyTypeFromValue
import inv.network.entity.enums.InstrumentSettlementType
import inv.network.entity.enums.InstrumentType
import inv.network.entity.enums.MainType
import inv.network.entity.portfolio.InstrumentInfo
import inv.network.utils.getDateByPattern
import inv.util.instruments.MarketType
import app.instrument3.ScreenIdLists
import java.time.LocalDateTime
import java.util.Currency

/**
 * The ticker becomes the InstrumentInfo key, paired with the class code.
 */
fun Instrument.getInstrumentInfo() = InstrumentInfo(key = ticker, classCode = classcode)

fun Instrument.isEurBond() = mainTypeName == MainType.EUR_BOND.value

val Instrument.currencyType: CurrencyType
  get() = getCurrencyTypeFromValue(currency)

val Instrument.localMainType: MainType
  get() = getMainType(mainTypeName)

/**
 * BPIF folds into FUNDS here, while localMainType keeps BPIF distinct. For example, a BPIF
 * mainTypeName gives localMainType BPIF but mainType FUNDS.
 */
val Instrument.mainType: MainType
  get() = localMainType.let {
    when (it) {
      MainType.BPIF -> MainType.FUNDS
      else -> it
    }
  }

val Instrument.instrumentType: InstrumentType
  get() = getInstrumentType(typeName)

/**
 * Stocks and currencies prefer the company name and fall back to name when it is empty.
 */
val Instrument.validName: String
  get() = when (instrumentType) {
    InstrumentType.STOCK,
    InstrumentType.CURRENCY -> companyName.takeIf { it.isNotEmpty() } ?: name
    else -> name
  }

val Instrument.isCurrency get() = instrumentType == InstrumentType.CURRENCY

val Instrument.isIPO: Boolean
  get() = isInstrumentIPO(classcode)

/**
 * Currency.getInstance throws IllegalArgumentException when the currency string is not a valid ISO
 * 4217 code.
 */
val Instrument.currencyValue: Currency
  get() = Currency.getInstance(currency)

/**
 * Both dates use the yyyy-MM-dd pattern, and the nullable result comes straight from
 * getDateByPattern.
 */
val Instrument.formattedMaturityDate: LocalDateTime?
  get() = getDateByPattern("yyyy-MM-dd", maturityDate)

val Instrument.nextCouponDate: LocalDateTime?
  get() = getDateByPattern("yyyy-MM-dd", nextCoupon)

val Instrument.marketType: MarketType
  get() = MarketType.byCode(marketCode)

/**
 * Matches the first constant whose value equals the name exactly; any other name maps to
 * UNKNOWN. "" gives EUR_BOND, whose value is empty, as isEurBond does.
 */
internal fun getMainType(mainTypeName: String) =
  MainType.values().find { it.value == mainTypeName } ?: MainType.UNKNOWN

internal fun getInstrumentType(typeName: String) = InstrumentType.fromTypeName(typeName)

/**
 * The comparison is exact and case-sensitive, so only these two codes count as IPO.
 */
private fun isInstrumentIPO(classCode: String) =
  classCode == "PSAU" || classCode == "PSAU_OFZN"

val Instrument.isStoplossExcludedClasscodes: Boolean
  get() = isStoplossExcludedClasscodes(classcode)

/**
 * The IPO codes plus FICC_NOTE are excluded, so every instrument with isIPO true is also excluded
 * from stop-loss.
 */
private fun isStoplossExcludedClasscodes(classCode: String) =
  classCode == "PSAU" || classCode == "PSAU_OFZN" || classCode == "FICC_NOTE"

/**
 * classcode fills the same first parameter that InstrumentKey.toInstrumentShort fills with board.
 */
fun Instrument.toInstrumentShort() = InstrumentShort(
  classcode,
  exchange = exchange,
  ticker = ticker
)

/**
 * The market-depth board is likewise taken from classcode.
 */
fun Instrument.toMarketDepth() = InstrumentMarketDepth(
  board = classcode,
  exchange = exchange,
  ticker = ticker
)

/**
 * A null surveyCode yields false; otherwise the result is membership in the first ScreenIdLists
 * group.
 */
val Instrument.isQualificationSurveyCode: Boolean
  get() = surveyCode?.let { ScreenIdLists.isInGroupOne(it) } ?: false

val Instrument.isDifficultSurveyCode: Boolean
  get() = surveyCode?.let { ScreenIdLists.isInGroupTwo(it) } ?: false

val Instrument.instrumentSettlementType: InstrumentSettlementType
  get() = getSettlementType(settlementType)

private fun getSettlementType(settlementType: String) =
  InstrumentSettlementType.fromType(settlementType)
