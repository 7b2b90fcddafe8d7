package inv.feature.promo.screen.impl.domain.model

import app.component.ClickAction
import app.component.Marker

/** A promo card of one stock, fund or bond, with its price, forecast or yield and a badge. */
internal data class AssetCard(
    val details: Details,
    val imageUrl: String?,
    val title: String,
    val description: String,
    val priceValue: String?,
    val priceCurrency: String?,
    val clickAction: ClickAction,
    val badge: Badge,
) : Marker {

    sealed class Details {
        /** The forecast price and its growth, for stocks and funds. */
        data class Forecast(
            val priceValue: String?,
            val priceCurrency: String?,
            val perсent: String?,
            val perсentComment: String?,
        ) : Details()

        /** The maturity date and yield of a bond. */
        data class Bond(
            val dateValue: String?,
            val dateComment: String?,
            val perсent: String?,
            val perсentComment: String?,
        ) : Details()
    }

    /** The badge value as the CMS sends it. */
    enum class Badge(val value: String) {
        EMPTY(""),
        DIFFICULT("difficult"),
        PRO("pro"),
    }
}
