package ibo

import java.math.BigDecimal

/**
 * Данные для отображения итоговой комиссии
 *
 * @property commission Комиссия
 * @property total итого
 */
data class IboCommissionAltResult(
    val commission: BigDecimal,
    val total: BigDecimal
)
