/*
 * Identifies content by campaign and creative ids plus a shared flag, and is Parcelable through
 * @Parcelize.
 */
package inv.feature.sbercmsservice.api.domain.models.content

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class ContentId(
    val campaignId: Long,
    val creativeId: Long,
    val isShared: Boolean
) : Parcelable
