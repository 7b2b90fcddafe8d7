/*
 * JSON tile whose text_full key maps to textFull; each field defaults to an empty string.
 */
package inv.network.entity.welvelio

import com.fasterxml.jackson.annotation.JsonProperty

data class WelveLioTile(
    @JsonProperty("caption")
    val caption: String = "",
    @JsonProperty("icon")
    val icon: String = "",
    @JsonProperty("text_full")
    val textFull: String = ""
)
