package inv.network.entity.promo.component

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Image fill whose type defaults to the registered Jackson name; url may be null.
 */
data class ImageFillEntity(
    override val type: String = TYPE,
    @JsonProperty("url")
    val url: String?
) : FillEntity {

    companion object {
        const val TYPE: String = "image"
    }
}
