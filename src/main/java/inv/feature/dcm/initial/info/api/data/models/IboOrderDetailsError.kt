package inv.feature.dcm.initial.info.api.data.models

import pg.g_2
import pg.h_2

/**
 * All three fields are required and non-null. Two errors are equal when code, title and message
 * all match.
 */
@h_2(generateAdapter = true)
data class IboOrderDetailsError(
    @g_2(name = "code")
    val code: String,

    @g_2(name = "title")
    val title: String,

    @g_2(name = "message")
    val message: String,
)
