/*
 * Request body sending a type, ticker and agreement, all non-null strings.
 */
package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep

@Keep
internal class WithdrawalRequest(
    val type: String,
    val ticker: String,
    val agreement: String,
)
