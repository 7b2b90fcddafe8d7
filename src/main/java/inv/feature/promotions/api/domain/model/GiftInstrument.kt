package inv.feature.promotions.api.domain.model

import android.os.Parcelable
import java.math.BigDecimal
import java.util.Currency
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftInstrument(
    val promotionId: String,
    val promotionName: String,
    val ticker: String,
    val classcode: String,
    val count: BigDecimal?,
    val instrumentName: String,
    val instrumentLogoUrl: String,
    val initialPrice: BigDecimal?,
    val currentPrice: BigDecimal?,
    val currencyType: Currency,
    val diffPriceValue: BigDecimal?,
    val diffPercent: BigDecimal?,
    val diffPriceValueToday: BigDecimal?,
    val diffPercentToday: BigDecimal?,
    val withdrawalCost: BigDecimal?,
    val hint: String?,
    val isin: String,
    val warningHint: String?,
    val hasWithdrawal: Boolean,
) : Parcelable
