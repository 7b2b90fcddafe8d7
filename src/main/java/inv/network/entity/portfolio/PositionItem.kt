package inv.network.entity.portfolio

import com.fasterxml.jackson.annotation.JsonProperty
import inv.network.ExchangeRateGetterTransient
import inv.network.entity.currency.CurrencyType
import inv.network.entity.currency.getCurrencyTypeFromValue
import inv.util.instruments.MarketType
import inv.util.result.InvestorResult
import java.math.BigDecimal
import java.time.LocalDateTime

/**
 * Модель для хранения данных о позиции.
 * [mode] Режим торгов позициии.
 * [timeUpdated] Время актуальности данных по позиции.
 * [count] Количество активов/валют в позиции.
 * [section] Рынок на котором находится позиция.
 * [classCode] Код принадлежности к режиму торгов.
 * [state] Состояние позиции.
 * [type] Принадлежность позиции к валюте/акции и т.д.
 * [value] Сумма позиции.
 * [account] ID счета, в котором находится позиция.
 * [key] Тикер позиции или код валюты.
 * [currency] Код валюты акции.
 * [avgPosPrice] Средняя цена позиции.
 */
data class PositionItem(
    @JsonProperty("mode")
    val mode: String = "",
    @JsonProperty("timeUpdated")
    val timeUpdated: String = "",
    @JsonProperty("count")
    val count: BigDecimal = BigDecimal.ZERO,
    @JsonProperty("section")
    val section: String = "",
    @JsonProperty("classCode")
    val classCode: String = "",
    @JsonProperty("state")
    val state: String = "",
    @JsonProperty("type")
    val type: String = "",
    @JsonProperty("value")
    val value: BigDecimal = BigDecimal.ZERO,
    @JsonProperty("account")
    val account: String = "",
    @JsonProperty("key")
    val key: String = "",
    @JsonProperty("currency")
    val currency: String = "",
    @JsonProperty("avgPosPrice")
    val avgPosPrice: BigDecimal = BigDecimal.ZERO,
) {
    /**
     * Время актуальности данных по позиции в формате [LocalDateTime].
     * Парсит строку [timeUpdated] в [LocalDateTime].
     */
    val timeUpdatedDateTime: LocalDateTime
        get() = LocalDateTime.parse(timeUpdated)

    /**
     * Основная валюта позиции
     */
    val positionCurrency get() = if (positionType == Type.CURRENCIES) getCurrencyTypeFromValue(key) else getCurrencyTypeFromValue(currency)

    /**
     * Возвращает [Mode], полученный из строкового значения [mode]. Если значение не совпадает
     * ни с одним из случаев [Mode], возвращается [Mode.UNKNOWN].
     */
    val positionMode: Mode get() = Mode.values().firstOrNull { v -> v.value.equals(mode, ignoreCase = true) } ?: Mode.UNKNOWN

    /**
     * Возвращает [MarketType], полученный из строкового значения [section]. Если значение не совпадает
     * ни с одним из случаев [MarketType], возвращается [MarketType.UNKNOWN].
     */
    val positionSection: MarketType get() = MarketType.values().firstOrNull { v -> v.name.equals(section, ignoreCase = true) } ?: MarketType.UNKNOWN

    /**
     * Возвращает [State], полученный из строкового значения [state]. Если значение не совпадает
     * ни с одним из случаев [State], возвращается [State.UNKNOWN].
     */
    val positionState: State get() = State.values().firstOrNull { v -> v.value.equals(state, ignoreCase = true) } ?: State.UNKNOWN

    /**
     * Возвращает [Type], полученный из строкового значения [type]. Если значение не совпадает
     * ни с одним из случаев [Type], возвращается [Type.UNKNOWN].
     */
    val positionType: Type get() = Type.values().firstOrNull { v -> v.value.equals(type, ignoreCase = true) } ?: Type.UNKNOWN

    /**
     * Возвращает сумму позиции в заданной валюте.
     *
     * @param currency Валюта, в которой нужно получить сумму позиции
     * @param ergt Провайдер обменных курсов
     * @return [InvestorResult] с суммой позиции в заданной валюте или null
     */
    fun getValue(
        currency: CurrencyType,
        ergt: ExchangeRateGetterTransient,
    ): InvestorResult<BigDecimal> = convertValue(value, positionCurrency, currency, ergt)
}
