/*
 * Describes a button section: a numeric id, a type string, ButtonContentItemContent under the JSON
 * key content, and a container of any argument type.
 */
package inv.feature.feed.composite.api.composite.model.section

import compositemodel.CompositeContainer
import compositemodel.CompositeSection
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ButtonContentItemSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") override val data: ButtonContentItemContent,
    @Json(name = "container") override val container: CompositeContainer<*>
) : CompositeSection
