package inv.feature.market.main.composite.data.model

import jsonbinding.JsonName

/**
 * Either key may be absent or null, since both fields are nullable.
 */
data class Background(

    @JsonName(name = "color")
    val color: String?,

    @JsonName(name = "url")
    val url: String?
)
