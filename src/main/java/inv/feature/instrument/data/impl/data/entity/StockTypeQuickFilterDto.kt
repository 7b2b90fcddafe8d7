/*
 * Holds a quick filter's display title and an optional type name. Only typeName may be null.
 */
package inv.feature.instrument.data.impl.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class StockTypeQuickFilterDto(

  @Json(name = "typeName")
  val typeName: String?,

  @Json(name = "title")
  val title: String
)
