/*
 * Pairs a banner's integer content id with a flag for whether it can be closed.
 */
package inv.feature.tutorials.library.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class SpecificBannerContent(
  @Json(name = "contentId") val contentId: Int,
  @Json(name = "isClosable") val isClosable: Boolean
)
