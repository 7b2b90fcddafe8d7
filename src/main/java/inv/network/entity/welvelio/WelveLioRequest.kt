/*
 * JSON request body: annotated keys rename fields, and the idea class list defaults to one
 * invest-idea id.
 */
package inv.network.entity.welvelio

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import inv.network.entity.enums.WelveLioClassId

/**
 * Leaves a null limit or instrumentType out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class WelveLioRequest(
    @JsonProperty("ideaClassIds")
    val classId: List<String> = listOf(WelveLioClassId.INVEST_IDEA.id),
    @JsonProperty("limit")
    val limit: Int? = null,
    @JsonProperty("instrumentType")
    val instrumentType: List<String>? = null,
    @JsonProperty("externalLink")
    val externalLink: Boolean = true
)
