package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.data

import json.JsonClass
import json.JsonName

/**
 * desc is required and non-null; icon may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class VelnoTroInfoBannerResponse(
    @JsonName(name = "desc")
    val desc: String,

    @JsonName(name = "icon")
    val icon: String?
)
