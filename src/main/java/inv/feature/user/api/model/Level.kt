package inv.feature.user.api.model

import androidx.annotation.Keep

@Keep
/**
 * User level.
 * The [analyticsTag] is used for analytics events.
 */
enum class Level(val analyticsTag: Int) {
    /**
     * Tags go into analytics events, so keep each value unique and stable.
     */
    BEGINNER(1),
    ADVANCED(2),
    EXPERT(3),
}
