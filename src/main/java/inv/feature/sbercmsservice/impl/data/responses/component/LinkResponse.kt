package inv.feature.sbercmsservice.impl.data.responses.component

import androidx.annotation.Keep

@Keep
internal data class LinkResponse(
    val android: String?
)
