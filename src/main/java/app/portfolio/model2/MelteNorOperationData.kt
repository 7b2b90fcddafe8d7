package app.portfolio.model2

import java.math.BigDecimal

/**
 * Информация по корпоративному действию (чтобы посмотреть доп. информацию о корп.действии).
 */
data class MelteNorOperationData(
    val accId: String?,
    val melteNorId: Int?,
    val orderId: Int?,
    val isin: String?,

    /**
     * "Номер документа".
     */
    val reference: String?,

    /**
     * Налог.
     */
    val actualTax: BigDecimal?,

    /**
     * Итоговая сумма.
     */
    val actualSum: BigDecimal?,

    val cancellationCommission: BigDecimal?,
)
