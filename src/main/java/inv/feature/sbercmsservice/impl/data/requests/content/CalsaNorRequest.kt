/*
 * Request payload naming the contents to load, defaulting to the Android channel with previews.
 */
package inv.feature.sbercmsservice.impl.data.requests.content

import androidx.annotation.Keep

@Keep
data class CalsaNorRequest(
    val channel: String = "Android",
    val version: String = "",
    val needPreview: Boolean = true,
    val ids: List<ContentIdRequest> = emptyList(),
)
