package inv.feature.market.main.composite.data.model

import jsonbinding.JsonName

/**
 * Only the Android target is read. The key may be absent or null.
 */
data class Link(

    @JsonName(name = "android")
    val android: String?
)
