/*
 * Parcelable promotion option; title and icon URL may be null, type not.
 */
package inv.feature.promotions.api.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromotionForChoice(
    val title: String?,
    val type: String,
    val iconUrl: String?
) : Parcelable
