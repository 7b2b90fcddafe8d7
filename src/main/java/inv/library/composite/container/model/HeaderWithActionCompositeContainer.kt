package inv.library.composite.container.model

import pg.JsonClass
import pg.JsonName
import x41.CompositeContainer

/**
 * Only data is nullable. Inside Data, both title and actionButton are required.
 */
@JsonClass(generateAdapter = true)
data class HeaderWithActionCompositeContainer(
  @JsonName(name = "type") override val type: String,
  @JsonName(name = "data") override val data: Data?,
) : CompositeContainer<HeaderWithActionCompositeContainer.Data> {

  @JsonClass(generateAdapter = true)
  data class Text(
    @JsonName(name = "text") val text: String,
    @JsonName(name = "contentDescription") val contentDescription: String = text,
  )

  @JsonClass(generateAdapter = true)
  class Data(
    @JsonName(name = "title") val title: Text,
    @JsonName(name = "actionButton") val actionButton: ActionButton,
  )

  @JsonClass(generateAdapter = true) data class ActionButton(
    @JsonName(name = "buttonText") val text: Text,
    @JsonName(name = "link") val link: String,
  )
}
