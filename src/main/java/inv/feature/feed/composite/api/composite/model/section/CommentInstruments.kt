package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import pg.JsonClass
import pg.JsonName

/**
 * logoUrl is the only field with a default. An absent logoUrl becomes an empty string.
 */
@JsonClass(generateAdapter = true)
data class CommentInstruments(
  @JsonName(name = "ticker")
  val ticker: String,
  @JsonName(name = "logoUrl")
  val logoUrl: String = "",
  @JsonName(name = "name")
  val name: Text,
  @JsonName(name = "instrumentLink")
  val instrumentLink: String?,
  @JsonName(name = "action")
  val action: CommentAction?,
)
