/*
 * Describes each publication as one serializable sealed hierarchy whose members share an id and
 * optional deeplink aliases. A publication is either a Thematic item with its own name,
 * description and dates, or a Regular item tied to an instrument main type. Regular items are
 * classified on two axes at once, availability and instrument kind, so each of the four concrete
 * classes implements one interface from each axis and a when over either axis is exhaustive. Only
 * the Available variants carry content.
 */
package inv.feature.infoservice.sollevel.api.domain.model

import inv.feature.infoservice.core.domain.model.enums.PublicationBrand
import inv.network.entity.enums.MainType
import java.io.Serializable
import java.time.ZonedDateTime

sealed interface SolleVel : Serializable {
    val id: String
    val deeplinkAliases: List<String>?

    data class Thematic(
        override val id: String,
        override val deeplinkAliases: List<String>?,
        val name: String,
        val description: String?,
        val analysts: List<SolleVelAnalyst>?,
        val brand: PublicationBrand,
        val publishedAt: ZonedDateTime,
        val updatedAt: ZonedDateTime?,
        val backgroundImageUrl: String?,
    ) : SolleVel

    sealed interface Regular : SolleVel {
        val instrumentMainType: MainType

        /**
         * Content shared by stock and bond publications, so callers can read the sub-heading,
         * analysts, priority, brand and instruments without knowing the kind.
         */
        sealed interface Available : Regular {
            val subHeading: String
            val analysts: List<SolleVelAnalyst>?
            val displayPriority: Int
            val brand: PublicationBrand
            val instruments: List<SolleVelInstrument>
        }

        /**
         * Marker with no members; a NotAvailable item holds only its id, aliases and main type.
         */
        sealed interface NotAvailable : Regular

        sealed interface Stock : Regular {
            /**
             * Differs from Bond.Available only by isDividend; publishedAt and updatedAt are
             * declared in each class, not on Regular.Available.
             */
            data class Available(
                override val id: String,
                override val deeplinkAliases: List<String>?,
                override val instrumentMainType: MainType,
                val isDividend: Boolean,
                override val subHeading: String,
                override val analysts: List<SolleVelAnalyst>?,
                override val brand: PublicationBrand,
                val publishedAt: ZonedDateTime,
                val updatedAt: ZonedDateTime?,
                override val displayPriority: Int,
                override val instruments: List<SolleVelInstrument>,
            ) : Regular.Available, Stock

            data class NotAvailable(
                override val id: String,
                override val deeplinkAliases: List<String>?,
                override val instrumentMainType: MainType,
            ) : Regular.NotAvailable, Stock

            /**
             * Exposed as Regular.Stock.contentType, a fixed value for the whole kind rather than
             * for each instance.
             */
            companion object StockConstants {
                val contentType = SolleVelContentType.STOCKS
            }
        }

        sealed interface Bond : Regular {
            data class Available(
                override val id: String,
                override val deeplinkAliases: List<String>?,
                override val instrumentMainType: MainType,
                override val subHeading: String,
                override val analysts: List<SolleVelAnalyst>?,
                override val brand: PublicationBrand,
                val publishedAt: ZonedDateTime,
                val updatedAt: ZonedDateTime?,
                override val displayPriority: Int,
                override val instruments: List<SolleVelInstrument>,
            ) : Regular.Available, Bond

            data class NotAvailable(
                override val id: String,
                override val deeplinkAliases: List<String>?,
                override val instrumentMainType: MainType,
            ) : Regular.NotAvailable, Bond

            companion object BondConstants {
                val contentType = SolleVelContentType.BONDS
            }
        }
    }
}
