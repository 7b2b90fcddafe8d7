/*
 * Holds optional font size, weight and text colour; any field may be null.
 */
package inv.feature.sbercmsservice.impl.data.responses.style

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class TextStyleResponse(
    val fontSize: Int?,
    val fontWeight: String?,
    val textColor: String?,
)
