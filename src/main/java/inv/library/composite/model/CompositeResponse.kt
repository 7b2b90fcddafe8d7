/*
 * Holds parsed screen data and its sections, with sections left empty when the JSON omits them.
 */
package inv.library.composite.model

import compositedata.CompositeScreen
import compositedata.CompositeSection
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CompositeResponse(
    @Json(name = "screenData") val screenData: CompositeScreen,
    @Json(name = "sections") val sections: List<CompositeSection> = emptyList()
) {

    /**
     * Output is flattened to one line, and any nested BigDecimal("null") text is shown as plain
     * null.
     */
    override fun toString(): String {
        val sectionsFormatted = sections.joinToString(separator = ",")
        return """
            |CompositeResponse(
            |screen=$screenData,
            |compositeSections=listOf($sectionsFormatted)
            |)
        """.trimMargin().replace("\n", "").replace("BigDecimal(\"null\")", "null")
    }
}
