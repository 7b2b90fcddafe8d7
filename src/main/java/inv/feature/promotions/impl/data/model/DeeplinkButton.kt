/*
 * Button data that pairs a displayed title with a deeplink string.
 */
package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep

@Keep
internal class DeeplinkButton(
    val title: String,
    val deeplink: String
)
