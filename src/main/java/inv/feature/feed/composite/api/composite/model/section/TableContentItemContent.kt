/*
 * Holds a table as section data: a list of column headers and a list of rows, where each row is a
 * list of strings.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeSection

@JsonClass(generateAdapter = true)
internal data class TableContentItemContent(
  @Json(name = "columns")
  val columns: List<String>,
  @Json(name = "rows")
  @JvmField
  val rows: List<List<String>>
) : CompositeSection.SectionData
