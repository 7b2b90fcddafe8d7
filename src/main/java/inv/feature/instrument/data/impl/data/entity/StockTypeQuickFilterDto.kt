package inv.feature.instrument.data.impl.data.entity

import androidx.annotation.Keep
import pg.g_2
import pg.h_2

/**
 * typeName may be null or absent in JSON, while title is required.
 */
@Keep
@h_2(generateAdapter = true)
internal data class StockTypeQuickFilterDto(

  @g_2(name = "typeName")
  val typeName: String?,

  @g_2(name = "title")
  val title: String
)
