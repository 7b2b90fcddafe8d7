/*
 * Holds the "blocks" JSON array as blockList, which defaults to an empty list.
 */
package inv.network.entity.welvelio

import com.fasterxml.jackson.annotation.JsonProperty

data class WelveLioValueContent(
    @JsonProperty("blocks")
    val blockList: List<WelveLioBlock> = ArrayList()
)
