package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional
import java.math.BigDecimal

/**
 * lotCount and totalSum may both be omitted. Generated equals compares BigDecimal scale too, so
 * 1.0 and 1.00 make unequal requests.
 */
data class CommissionAltRq(
    /**
     * Номер соглашения
     */
    val agreementNumber: String, // Строка
    /**
     * Код класса инструмента
     */
    val classCode: String,
    /**
     * Тикер инструмента
     */
    val ticker: String,
    val valueByInstrumentItem: BigDecimal,
    val lotCount: Optional<kotlin.Long?> = Optional.Absent, // Int64
    /**
     * Сумма сделки
     */
    val totalSum: Optional<BigDecimal?> = Optional.Absent,
    /**
     * Код валюты
     */
    val currency: String,
    val direction: Direction,
    val rqTm: String, // Строка
    val rqUid: String,
)
