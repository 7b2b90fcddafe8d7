/*
 * Models carousel entries as a sealed hierarchy with two kinds, one carrying yield-date details
 * and one carrying a flag, both sharing title, subtitle, badge, value, a yield-and-count pair,
 * image and link.
 */
package app.sollevel

import inv.design.components.icons.BadgeType
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData
import java.util.Objects

sealed class CarouselItem(
    val title: String,
    val subtitle: String?,
    val badge: BadgeType,
    val value: String?,
    val yieldAndCount: Pair<Double, Int>?,
    val imageUrl: String?,
    val link: String?
) {
    /**
     * Equality looks at runtime class and title only, so two items of the same subclass with equal
     * titles are equal even when every other field differs, and a YieldDatedItem never equals a
     * FlaggedItem.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val item = other as CarouselItem
        return title == item.title
    }

    /**
     * Hashes title alone to match equals; both are final so subclasses cannot break that pairing.
     */
    final override fun hashCode() = Objects.hash(title)

    /**
     * Adds an optional yield date type and day count to the shared fields.
     */
    class YieldDatedItem(
        title: String,
        subtitle: String?,
        badge: BadgeType,
        value: String?,
        yieldAndCount: Pair<Double, Int>?,
        imageUrl: String?,
        link: String?,
        val yieldDateType: SolleVelMarketData.YieldDateType?,
        val yieldDays: Int?
    ) : CarouselItem(
        title = title,
        subtitle = subtitle,
        badge = badge,
        value = value,
        yieldAndCount = yieldAndCount,
        imageUrl = imageUrl,
        link = link
    )

    /**
     * Adds a non-nullable flag to the shared fields.
     */
    class FlaggedItem(
        title: String,
        subtitle: String?,
        badge: BadgeType,
        value: String?,
        yieldAndCount: Pair<Double, Int>?,
        imageUrl: String?,
        link: String?,
        val flagged: Boolean
    ) : CarouselItem(
        title = title,
        subtitle = subtitle,
        badge = badge,
        value = value,
        yieldAndCount = yieldAndCount,
        imageUrl = imageUrl,
        link = link
    )
}
