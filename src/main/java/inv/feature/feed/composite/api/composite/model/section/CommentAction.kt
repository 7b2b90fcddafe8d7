package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import pg.JsonClass
import pg.JsonName

/**
 * Both fields are required, so a missing or null one fails parsing.
 */
@JsonClass(generateAdapter = true)
data class CommentAction(
  @JsonName(name = "status")
  val status: String,
  @JsonName(name = "name")
  val name: Text,
)
