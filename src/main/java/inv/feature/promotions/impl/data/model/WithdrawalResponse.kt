/*
 * Response passing state and description up to CommonResponse and adding WithdrawalInfo.
 */
package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep

@Keep
internal class WithdrawalResponse(
    override val state: String,
    override val description: String,
    val info: WithdrawalInfo,
) : CommonResponse(state, description)
