package inv.feature.instrument.data.impl.data.entity

import androidx.annotation.Keep
import jsonbind.JsonClass
import jsonbind.JsonName

/**
 * notices is required; an absent or null "notices" fails the whole parse.
 */
@JsonClass(generateAdapter = true)
@Keep
data class InstrumentContentConfigDto(
    @JsonName(name = "notices")
    val notices: NoticesDto
)
