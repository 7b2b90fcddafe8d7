/*
 * Holds a disclaimer's optional title, body, link and link label; every field may be null and is
 * exposed as a plain JVM field through @JvmField.
 */
package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import composite.CompositeSection

@JsonClass(generateAdapter = true)
data class DisclaimerContent(
  @Json(name = "title")
  @JvmField
  val title: Text?,
  @Json(name = "content")
  @JvmField
  val content: Text?,
  @Json(name = "link")
  @JvmField
  val link: String?,
  @Json(name = "linkName")
  @JvmField
  val linkName: Text?,
) : CompositeSection.SectionData
