/*
 * Withdrawal details with title, subtitle, attribute DTO list and a single button.
 */
package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep

@Keep
internal class WithdrawalInfo(
    val title: String,
    val subtitle: String,
    val attributes: List<SaleConditionsAttributeDto>,
    val button: Button,
)
