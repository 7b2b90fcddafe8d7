/*
 * Carries one help notification banner response body; @Keep stops code shrinking from removing or
 * renaming it.
 */
package inv.feature.help.impl.data.model

import androidx.annotation.Keep

@Keep
data class HelpNotificationResponseBody(
    val level: Int,
    val bannerHeader: String,
    val bannerText: String,
    val fullHeader: String,
    val fullText: String,
)
