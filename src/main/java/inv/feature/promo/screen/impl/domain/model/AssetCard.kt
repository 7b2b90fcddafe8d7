package inv.feature.promo.screen.impl.domain.model

import app.component.ClickAction
import app.component.Marker

/** A promo card of one stock, fund or bond, with its price, forecast or yield and a badge. */
data class AssetCard(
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

    /** The logo, the ticker and the price line under the names the card view reads. */
    val logoUrl: String? get() = imageUrl
    val subtitle: String get() = description
    val infoTitle: String? get() = priceValue
    val infoSubtitle: String? get() = priceCurrency
    val action: ClickAction get() = clickAction
    val level: Level get() = Level.valueOf(badge.name)

    /**
     * The bottom line of the card: a bond shows its maturity date and yield, a stock or fund its
     * forecast price and growth.
     */
    val detail: Detail?
        get() = when (details) {
            is Details.Bond -> Detail.Plain(details.dateComment, details.dateValue, details.perсent, details.perсentComment)
            is Details.Forecast -> Detail.Amount(details.priceCurrency, details.perсentComment, details.priceValue, details.perсent)
        }

    sealed class Detail {
        data class Plain(val title: String?, val subtitle: String?, val percent: String?, val description: String?) : Detail()
        data class Amount(val value: String?, val note: String?, val amount: String?, val change: String?) : Detail()
    }

    /** The card's difficulty level, as its badge shows it. */
    enum class Level { EMPTY, DIFFICULT, PRO }

    /** The badge value as the CMS sends it. */
    enum class Badge(val value: String) {
        EMPTY(""),
        DIFFICULT("difficult"),
        PRO("pro"),
    }
}
