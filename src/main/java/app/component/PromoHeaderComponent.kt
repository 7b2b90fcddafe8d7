/*
 * Describes a promo header with a required background URL and an optional title and subtitle,
 * compared and hashed over all three.
 */
package app.component

class PromoHeaderComponent(
    val backgroundUrl: String,
    val title: String?,
    val subtitle: String?
) : Marker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoHeaderComponent) return false

        if (backgroundUrl != other.backgroundUrl) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = backgroundUrl.hashCode()
        // A null title or subtitle adds 0; for example, background hash 1 with both null gives
        // 31*(31*1+0)+0 = 961.
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PromoHeaderComponent(backgroundUrl=${backgroundUrl}, title=${title}, subtitle=${subtitle})"
    }

}
