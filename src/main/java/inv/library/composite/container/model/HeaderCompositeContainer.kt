package inv.library.composite.container.model

import pg.JsonClass
import pg.JsonName
import x41.CompositeContainer

/**
 * type is required, but data may be null.
 */
@JsonClass(generateAdapter = true)
data class HeaderCompositeContainer(
  @JsonName(name = "type") override val type: String,
  @JsonName(name = "data") override val data: Data?,
) : CompositeContainer<HeaderCompositeContainer.Data> {

  /**
   * Payload whose title is required and non-null.
   */
  @JsonClass(generateAdapter = true)
  class Data(
    @JsonName(name = "title") val title: String
  )
}
