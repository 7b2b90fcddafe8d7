package inv.feature.instrument.data.impl.data.entity

import androidx.annotation.Keep
import json.JsonClass
import json.JsonName

@Keep
@JsonClass(generateAdapter = true)
internal data class Securities(
    @JsonName(name = "securities")
    val securities: List<Security>
)
