/*
 * Describes one reaction with icon URLs for its active and inactive states, a count and a type;
 * only name may be null. withCount returns a copy that differs only in count.
 */
package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Reaction(
    @Json(name = "activeIconUrl") val activeIconUrl: String,
    @Json(name = "count") val count: Int,
    @Json(name = "inactiveIconUrl") val inactiveIconUrl: String,
    @Json(name = "name") val name: Text?,
    @Json(name = "type") val type: String
) {

    companion object {
        fun withCount(reaction: Reaction, count: Int) : Reaction =
            reaction.copy(count = count)
    }
}
