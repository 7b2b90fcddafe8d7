package inv.network.entity.portfolio

import decimals.isZeroWithAccuracyBC
import inv.network.ExchangeRateGetter
import inv.network.ExchangeRateGetterTransient
import inv.network.entity.currency.CurrencyType
import inv.util.instruments.MarketType
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Raw string with no trimIndent, so the leading newline and indentation stay in the message text.
 */
const val OLD_PORTFOLIO_DEPRECATION_MESSAGE = """
   Нужно использовать inv.feature.portfolio.core.api.domain.PortfolioCoreInteractor
   для получения информации о позициях, ценных бумагах и валюте в портфеле - PortfolioCoreInteractor.globalAssets
   для получения счетов и договоров - inv.feature.portfolio.core.api.domain.repository.AgreementsRepository
"""

/**
 * Получение набора [Mode] для [marketType].
 */
fun getModesForMarketType(marketType: MarketType): Set<Mode> {
    // Modes allowed in trading per market. UNKNOWN gets an empty set, so no mode matches it.
    return when (marketType) {
        MarketType.FOND -> setOf(Mode.T0, Mode.T1, Mode.T2)
        MarketType.OTC -> setOf(Mode.T0)
        MarketType.FX -> setOf(Mode.T0, Mode.TX)
        MarketType.FORTS -> setOf(Mode.T0, Mode.TX)
        else -> emptySet()
    }
}

/**
 * Получение набора [Mode] для [marketType] не в трейдинге.
 */
fun getModesForMarketTypeBririTia(marketType: MarketType): Set<Mode> {
    // Outside trading, every known market allows all four modes. UNKNOWN still gets none.
    return when (marketType) {
        MarketType.FOND -> setOf(Mode.T0, Mode.T1, Mode.T2, Mode.TX)
        MarketType.OTC -> setOf(Mode.T0, Mode.T1, Mode.T2, Mode.TX)
        MarketType.FX -> setOf(Mode.T0, Mode.T1, Mode.T2, Mode.TX)
        MarketType.FORTS -> setOf(Mode.T0, Mode.T1, Mode.T2, Mode.TX)
        else -> emptySet()
    }
}

/**
 * Определяет [Mode] для конкретного [MarketType] на основе списка [PositionItem].
 *
 * Метод:
 *  1. Создает экземпляр [PortfolioPositionData] с переданным списком позиций и поддержкой СПЦ (если `isScpSupportEnabled = true`).
 *  2. Вызывает метод [PortfolioPositionData.getModeByMarketType], передавая соответствующий [MarketType].
 *
 * @receiver Список позиций, на основе которых определяется допустимый мод.
 * @param marketType Тип рынка, для которого требуется определить [Mode].
 * @param isScpSupportEnabled Флаг поддержки СПЦ. По умолчанию `false`.
 * @return [Mode], соответствующий переданному [marketType] и списку позиций.
 */
fun List<PositionItem>.getModeByMarketType(
    marketType: MarketType,
    isScpSupportEnabled: Boolean = false,
): Mode = PortfolioPositionData(this, isScpSupportEnabled).getModeByMarketType(marketType)

/**
 * Конвертирует сумму из одной валюты в другую, используя указанный курс обмена.
 *
 * @param value Сумма для конвертации
 * @param from Валюта, из которой выполняется конвертация
 * @param to Целевая валюта
 * @param rubExchangeRateGetter Функция для получения курса обмена к рублю
 * @return Конвертированная сумма
 */
fun convertValue(
    value: BigDecimal,
    from: CurrencyType,
    to: CurrencyType,
    rubExchangeRateGetter: ExchangeRateGetter,
): BigDecimal {
    // Rates are to RUB. The value goes into RUB first, then is divided by the target rate.
    // Example: 100 USD at 90, to EUR at 100: 100 × 90 = 9000, 9000 / 100 = 90.
    var result = value
    // Equal currencies skip any rate lookup and return the value unchanged.
    if (from != to) {
        result *= rubExchangeRateGetter(from)
        if (to != CurrencyType.RUB) {
            // divide with only a RoundingMode keeps the scale of the product. A zero target rate
            // throws ArithmeticException.
            result = result.divide(rubExchangeRateGetter(to), RoundingMode.HALF_UP)
        }
    }
    return result
}

/**
 * Конвертирует сумму из одной валюты в другую, используя указанный провайдер обменных курсов.
 *
 * @param value Сумма для конвертации
 * @param from Валюта, из которой выполняется конвертация
 * @param to Целевая валюта
 * @param ergt Провайдер обменных курсов
 * @return [InvestorResult] с конвертированной суммой или null
 */
fun convertValue(
    value: BigDecimal,
    from: CurrencyType,
    to: CurrencyType,
    ergt: ExchangeRateGetterTransient,
): InvestorResult<BigDecimal> {
    // The first lookup is the source currency's rate to RUB. The second, only for a non-RUB
    // target, is the target's rate.
    return when {
        from == to -> InvestorResult.Success(value)
        // An unavailable conversion is reported as a successful zero, not as an error.
        !ergt.isConversionAvailable(from, to) -> InvestorResult.Success(BigDecimal.ZERO)
        else -> {
            when (val courseTo = ergt(from)) {
                is InvestorResult.Success -> {
                    val calc = value * courseTo.data
                    if (to == CurrencyType.RUB) {
                        InvestorResult.Success(calc)
                    } else {
                        when (val courseFrom = ergt(to)) {
                            is InvestorResult.Success -> InvestorResult.Success(courseFrom.code, (calc.divide(courseFrom.data, RoundingMode.HALF_UP)))
                            is InvestorResult.Loading -> InvestorResult.Loading(courseFrom.data?.let { calc.divide(it, RoundingMode.HALF_UP) })
                            is InvestorResult.Error -> courseFrom
                        }
                    }
                }

                is InvestorResult.Loading -> {
                    // With no cached source rate, the result is Loading(null) and the target rate
                    // is never queried.
                    when (val courseToValue = courseTo.data) {
                        null -> InvestorResult.Loading(null)

                        else -> {
                            val calc = value * courseToValue
                            if (to == CurrencyType.RUB) {
                                InvestorResult.Loading(calc)
                            } else {
                                when (val courseFrom = ergt(to)) {
                                    is InvestorResult.Success -> InvestorResult.Success(courseFrom.code, (calc.divide(courseFrom.data, RoundingMode.HALF_UP)))
                                    is InvestorResult.Loading -> InvestorResult.Loading(courseFrom.data?.let { calc.divide(it, RoundingMode.HALF_UP) })
                                    is InvestorResult.Error -> courseFrom
                                }
                            }.let {
                                // A result built on a still-loading rate is never Success. It is
                                // downgraded to Loading with the same data, and errors pass
                                // through.
                                when (it) {
                                    is InvestorResult.Loading -> it
                                    is InvestorResult.Success -> InvestorResult.Loading(it.data)
                                    is InvestorResult.Error -> it
                                }
                            }
                        }
                    }
                }

                is InvestorResult.Error -> courseTo
            }
        }
    }
}

/**
 * Извлекает данные типа [T] из [InvestorResult].
 *
 * @param this@asAlwaysSuccessful Исходный [InvestorResult] с данными типа [T].
 *
 * @return Исходное значение данных типа [T].
 */
fun <T> InvestorResult<T>.asAlwaysSuccessful() = this.getOrThrow()

/**
 * Проверяет, что значение [BigDecimal] не является нулевым с учетом точности сравнения.
 *
 * Если значение [BigDecimal] проходит проверку [isZeroWithAccuracyBC], функция возвращает
 * [InvestorResult.Error] с кодом [CodeState.INVALID_RESULT] и переданным исключением.
 * В противном случае возвращается [InvestorResult.Success] с базовым значением [BigDecimal].
 *
 * @param this@checkNotZero Значение [BigDecimal], проверяемое на наличие нулевого значения.
 * @param e Исключение, которое будет использовано в случае, если проверка не пройдена.
 *
 * @return [InvestorResult.Error], если значение является нулевым, или [InvestorResult.Success]
 * с проверяемым значением, если проверка успешна.
 *
 * @see InvestorResult
 */
fun BigDecimal.checkNotZero(e: Exception): InvestorResult<BigDecimal> {
    // A zero within tolerance becomes INVALID_RESULT carrying e. Any other value passes unchanged.
    return if (isZeroWithAccuracyBC()) InvestorResult.Error(CodeState.INVALID_RESULT, exception = e) else InvestorResult.Success(this)
}
