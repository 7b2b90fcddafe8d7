/*
 * Describes one table section with a numeric id, a type string, table content read from the
 * "content" key, and its container. Every field except type overrides a CompositeSection member.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import x41.CompositeContainer
import x41.CompositeSection

@JsonClass(generateAdapter = true)
internal data class TableContentItemSection(
  @Json(name = "id")
  override val id: Int,
  @Json(name = "type")
  val type: String,
  @Json(name = "content")
  override val data: TableContentItemContent,
  @Json(name = "container")
  override val container: CompositeContainer<*>
) : CompositeSection {
  public fun container(): CompositeContainer<*> = container
}
