/*
 * Feedback request data holding non-null type, method and filter strings.
 */
package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep

@Keep
internal class FeedbackRequest(
    val type: String,
    val method: String,
    val filter: String
)
