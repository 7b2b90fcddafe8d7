/*
 * Order summary: id, total amount, optional timestamp and status, with generated equality.
 */
package ipo.model

import java.math.BigDecimal
import java.time.LocalDateTime

public data class OrderModel (
    public val id: String,
    public val total: BigDecimal,
    public val date: LocalDateTime?,
    public val status: String,
)
