/*
 * A CompositeSection whose data is DisclaimerContent, carried under the JSON key content,
 * alongside a required numeric id, a type string and a container.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import x41.CompositeContainer
import x41.CompositeSection

@JsonClass(generateAdapter = true)
data class DisclaimerSection(
  @Json(name = "id")
  override val id: Int,
  @Json(name = "type")
  val type: String,
  @Json(name = "content")
  override val data: DisclaimerContent,
  @Json(name = "container")
  override val container: CompositeContainer<*>,
) : CompositeSection
