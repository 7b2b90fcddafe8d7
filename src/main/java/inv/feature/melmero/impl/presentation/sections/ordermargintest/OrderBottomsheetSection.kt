/*
 * Holds one composite section that carries the content of an order bottom sheet, read from the
 * JSON keys id, type, content and container. Data holds an optional image, title, description and
 * two buttons, each null when absent, and is Parcelable. The fragment delegate passes Data to
 * OrderBottomsheet.
 */
package inv.feature.melmero.impl.presentation.sections.ordermargintest

import android.os.Parcelable
import composite.CompositeContainer
import composite.CompositeSection
import inv.feature.melmero.impl.data.api.dto.sections.status.OrderButton
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class OrderBottomsheetSection(
  @Json(name = "id") override val id: Int,
  @Json(name = "type") val type: String,
  @Json(name = "content") override val data: Data,
  @Json(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection {

  /**
   * Returns the same container under a second name; the JSON adapter writes the container key from
   * this property.
   */
  val containerType: CompositeContainer<*>
    get() = container

  @JsonClass(generateAdapter = true)
  @Parcelize
  internal data class Data(
    @Json(name = "image") val image: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "buttonMain") val buttonMain: OrderButton? = null,
    @Json(name = "buttonSecondary") val buttonSecondary: OrderButton? = null,
  ) : CompositeSection.SectionData, Parcelable
}
