/*
 * Binds a block from snake_case JSON keys to camelCase properties via JsonProperty; every field
 * has a default, so missing keys still deserialize.
 */
package inv.network.entity.welvelio

import com.fasterxml.jackson.annotation.JsonProperty

data class WelveLioBlock(
    @JsonProperty("tiles")
    val tileList: List<WelveLioTile> = mutableListOf(),
    @JsonProperty("title")
    val title: String = "",
    @JsonProperty("text_lead")
    val textLead: String = "",
    @JsonProperty("type")
    val type: String = "text",
    @JsonProperty("text_full")
    val textFull: String = ""
)
