/*
 * Jackson maps a JSON action object into an Action, turning the raw type string into ActionType
 * and flattening the properties entity into a map at construction.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.io.Serializable

data class JsonAction @JsonCreator constructor(
    @JsonProperty("id")
    override val id: String?,
    @JsonProperty("type")
    val internalType: String?,
    @JsonDeserialize(contentAs = PropertyEntity::class)
    @JsonProperty("properties")
    val internalProperties: PropertyEntity?
) : Action, Serializable {

    /**
     * A missing properties object yields an empty map, so this is never null.
     */
    override val properties: Map<String, Property> = internalProperties?.propertiesMap ?: emptyMap()

    override val type: ActionType = setActionType(internalType)

    /**
     * Matching is exact and case-sensitive, so "BeforeShow" becomes AFTER_SHOW.
     */
    private fun setActionType(rawType: String?): ActionType =
        when (rawType) {
            "beforeShow" -> ActionType.BEFORE_SHOW
            // Если тип не задан или не совпал с beforeShow, тогда будет afterShow
            else -> ActionType.AFTER_SHOW
        }

}
