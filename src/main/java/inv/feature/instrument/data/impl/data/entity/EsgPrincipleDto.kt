package inv.feature.instrument.data.impl.data.entity

import androidx.annotation.Keep
import jsonbind.JsonClass
import jsonbind.JsonName

/**
 * Both strings are required; parsing fails if either is absent or null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class EsgPrincipleDto(
    @JsonName(name = "bondStructuralParam")
    val bondStructuralParam: String,
    @JsonName(name = "details")
    val details: String
)
