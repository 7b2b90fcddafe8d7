package inv.feature.promotions.api.domain.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftForSellInfo(
    val logoUrl: String,
    val instrumentName: String,
    val ticker: String,
    val classCode: String,
    val count: BigDecimal,
    val withdrawalCost: BigDecimal,
    val amount: BigDecimal?,
) : Parcelable
