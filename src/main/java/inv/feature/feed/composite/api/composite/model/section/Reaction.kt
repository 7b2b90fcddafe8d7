package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import serialization.JsonClass
import serialization.JsonName

@JsonClass(generateAdapter = true)
data class Reaction(
    @JsonName(name = "activeIconUrl") val activeIconUrl: String,
    @JsonName(name = "count") val count: Int,
    @JsonName(name = "inactiveIconUrl") val inactiveIconUrl: String,
    @JsonName(name = "name") val name: Text?,
    @JsonName(name = "type") val type: String
) {

    /**
     * withCount returns a copy with only count replaced and leaves the original unchanged. Any Int
     * is accepted, including negative values.
     */
    companion object {
        fun withCount(reaction: Reaction, count: Int) : Reaction =
            reaction.copy(count = count)
    }
}
