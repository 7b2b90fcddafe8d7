/*
 * Describes one message in a reply. All five fields, including the MessageType, are required and
 * have no defaults.
 */
package inv.library.efs.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class EfsMessageDto(
    @Json(name = "title") val title: String,
    @Json(name = "text") val text: String,
    @Json(name = "type") val type: MessageType,
    @Json(name = "code") val code: String,
    @Json(name = "uuid") val uuid: String
)
