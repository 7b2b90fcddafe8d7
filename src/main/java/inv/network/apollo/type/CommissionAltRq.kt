package inv.network.apollo.type

import apollo.json.adapter.r_2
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
    val lotCount: r_2<Long?> = r_2.a_2, // Int64
    /**
     * Сумма сделки
     */
    val totalSum: r_2<BigDecimal?> = r_2.a_2,
    /**
     * Код валюты
     */
    val currency: String,
    val direction: Direction,
    val rqTm: String, // Строка
    val rqUid: String,
)
