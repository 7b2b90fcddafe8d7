package inv.feature.market.main.composite.data.model

import jsonbinding.JsonName

/**
 * Both url and designSystemImage may be absent or null.
 */
data class Image(

    @JsonName(name = "url")
    val url: String?,

    @JsonName(name = "designSystemImage")
    val designSystemImage: String?
)
