/*
 * Holds one deserialized workflow output and exposes it through the Output interface, with empty
 * defaults where values are missing. Jackson builds it from a JSON object in which every known key
 * is optional and unknown keys are ignored. The raw fields map is split once, at construction, by
 * value type into text fields and list fields.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import kotlin.collections.emptyList
import kotlin.collections.emptyMap
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.output.References

@JsonIgnoreProperties(ignoreUnknown = true)
data class JsonOutput @JsonCreator constructor(
    @JsonProperty(required = false, value = "document")
    override val docflowProperties: DocflowProperties? = null,
    @JsonProperty(required = false, value = "screens")
    val internalScreens: List<JsonScreen>? = null,
    @JsonProperty(required = false, value = "fields")
    val internalFields: Map<String, Any>? = null,
    @JsonProperty(required = false, value = "references")
    override val references: References? = null,
    @JsonProperty(required = false, value = "progress")
    override val progress: Progress? = null,
    @JsonProperty(required = false, value = "actions")
    override val actions: List<JsonAction>? = null,
) : Output, Serializable {
    override val screens: List<Screen> = internalScreens ?: emptyList()

    //Возвращаем только fields в тектовом формате
    override val fields: Map<String, String> = internalFields?.getFields<String>() ?: emptyMap()

    //Возвращаем только fields в массивном формате
    override val fieldWithValues: Map<String, List<String>> = internalFields?.getFields<List<String>>()
            ?: emptyMap()

    /**
     * Keeps only the entries whose value casts to T, drops the rest, and keeps the source map's
     * key order.
     */
    private inline fun <reified T> Map<String, Any>.getFields(): Map<String, T> =
        entries.mapNotNull { (key, value) ->
            (value as? T)?.let { key to it }
        }.associate { it.first to it.second }
}
