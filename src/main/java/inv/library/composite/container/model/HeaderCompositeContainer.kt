/*
 * Moshi model of a header container with a required type and nullable data; Data is a plain class,
 * so container equality compares Data by identity.
 */
package inv.library.composite.container.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import x41.CompositeContainer

@JsonClass(generateAdapter = true)
data class HeaderCompositeContainer(
  @Json(name = "type") override val type: String,
  @Json(name = "data") override val data: Data?,
) : CompositeContainer<HeaderCompositeContainer.Data> {

  @JsonClass(generateAdapter = true)
  class Data(
    @Json(name = "title") val title: String
  )
}
