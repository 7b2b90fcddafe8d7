package inv.feature.tutorials.library.impl.data.model

import json.JsonClass
import json.JsonName

/**
 * Both properties are non-null, so the adapter requires both keys.
 */
@JsonClass(generateAdapter = true)
class SpecificBannerContent(
  @JsonName(name = "contentId") val contentId: Int,
  @JsonName(name = "isClosable") val isClosable: Boolean
)
