package inv.feature.melmero.impl.data.api.dto.sections.status

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pg.JsonName
import pg.h_2

/**
 * JSON key "text" fills title, which is required; type and deeplink may be absent.
 */
@Parcelize
@h_2(generateAdapter = true)
data class OrderButton(
    @JsonName(name = "type")     val type: String? = null,
    @JsonName(name = "text")     val title: String,
    @JsonName(name = "deeplink") val deeplink: String? = null,
) : Parcelable
