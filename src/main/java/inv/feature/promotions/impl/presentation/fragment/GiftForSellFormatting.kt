package inv.feature.promotions.impl.presentation.fragment

import inv.feature.promotions.api.domain.model.GiftForSellInfo
import java.math.BigDecimal
import ru.melrano.mobile.core.models.data.base.money.Currency
import unnamed.CommonUtils2

/**
 * The gift's withdrawal cost for [count] pieces, in roubles: with exactly [decimals] fraction
 * digits, or with up to two when [decimals] is null.
 */
internal fun GiftForSellInfo.formatNumberCurrency(count: BigDecimal, decimals: Int?): String {
    val total = withdrawalCost.multiply(count)
    val number = if (decimals != null) {
        CommonUtils2.formatNumber(total, decimals)
    } else {
        CommonUtils2.formatDecimalDefault(total)
    }
    return "$number ${Currency.RUB.symbolOrIsoCode}"
}
