/*
 * Holds a comment action's status string and its Text name; both are required, and Moshi generates
 * the JSON adapter.
 */
package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CommentAction(
  @Json(name = "status")
  val status: String,
  @Json(name = "name")
  val name: Text,
)
