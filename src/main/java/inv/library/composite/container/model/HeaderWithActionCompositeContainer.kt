/*
 * Moshi model of a header with an action button: a title Text plus an ActionButton that holds the
 * button Text and a link.
 */
package inv.library.composite.container.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import x41.CompositeContainer

@JsonClass(generateAdapter = true)
data class HeaderWithActionCompositeContainer(
  @Json(name = "type") override val type: String,
  @Json(name = "data") override val data: Data?,
) : CompositeContainer<HeaderWithActionCompositeContainer.Data> {

  @JsonClass(generateAdapter = true)
  data class Text(
    @Json(name = "text") val text: String,
    @Json(name = "contentDescription") val contentDescription: String = text,
  )

  /**
   * Data is not a data class, so containers compare it by identity.
   */
  @JsonClass(generateAdapter = true)
  class Data(
    @Json(name = "title") val title: Text,
    @Json(name = "actionButton") val actionButton: ActionButton,
  )

  @JsonClass(generateAdapter = true) data class ActionButton(
    @Json(name = "buttonText") val text: Text,
    @Json(name = "link") val link: String,
  )
}
