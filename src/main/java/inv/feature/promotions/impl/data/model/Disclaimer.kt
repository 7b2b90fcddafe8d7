/*
 * Disclaimer data holding a title plus asLink and key strings, all non-null.
 */
package inv.feature.promotions.impl.data.model

import androidx.annotation.Keep

@Keep
internal class Disclaimer(
    val title: String,
    val asLink: String,
    val key: String
)
