/*
 * Describes an instrument attached to a comment: a required ticker and Text name, a logo URL that
 * defaults to empty, and an optional link and action.
 */
package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CommentInstruments(
  @Json(name = "ticker")
  val ticker: String,
  @Json(name = "logoUrl")
  val logoUrl: String = "",
  @Json(name = "name")
  val name: Text,
  @Json(name = "instrumentLink")
  val instrumentLink: String?,
  @Json(name = "action")
  val action: CommentAction?,
)
