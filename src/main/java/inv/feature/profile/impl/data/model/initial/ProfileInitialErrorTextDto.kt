package inv.feature.profile.impl.data.model.initial

import pg.g_2
import pg.h_2

/**
 * additionalText may be absent or null; errorId and text are required.
 */
@h_2(generateAdapter = true)
data class ProfileInitialErrorTextDto(
    @g_2(name = "errorId") val errorId: String,
    @g_2(name = "text") val text: String,
    @g_2(name = "additionalText") val additionalText: String?,
)
