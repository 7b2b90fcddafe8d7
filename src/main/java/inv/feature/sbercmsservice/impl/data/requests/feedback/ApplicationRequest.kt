/*
 * Identifies the sending client; channel defaults to "Android" while version must be given.
 */
package inv.feature.sbercmsservice.impl.data.requests.feedback

import androidx.annotation.Keep

@Keep
data class ApplicationRequest(
    val channel: String = "Android",
    val version: String,
)
