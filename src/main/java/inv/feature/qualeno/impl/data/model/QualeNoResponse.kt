package inv.feature.qualeno.impl.data.model

import serialization.JsonClass
import serialization.JsonName

/**
 * A response without collections parses to an empty list.
 */
@JsonClass(generateAdapter = true)
data class QualeNoResponse(
    @JsonName(name = "collections") val collections : List<Collection> = emptyList()
)
