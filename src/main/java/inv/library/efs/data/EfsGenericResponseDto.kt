/*
 * Wraps an EFS reply: a required success flag plus an optional typed body, message list and error.
 */
package inv.library.efs.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class EfsGenericResponseDto<T>(
    @Json(name = "success") val success: Boolean,
    @Json(name = "body") val body: T?,
    @Json(name = "messages") val messages: List<EfsMessageDto>?,
    @Json(name = "error") val error: EfsErrorDto?
)
