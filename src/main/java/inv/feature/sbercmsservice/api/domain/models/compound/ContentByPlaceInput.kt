/*
 * Bundles a Place, an app version string and two request flags into one Parcelable value that can
 * travel in an Android Bundle.
 */
package inv.feature.sbercmsservice.api.domain.models.compound

import android.os.Parcelable

import inv.feature.sbercmsservice.api.domain.models.Place

import kotlinx.parcelize.Parcelize

@Parcelize
data class ContentByPlaceInput(
    val place: Place,
    val appVersion: String,
    val isShared: Boolean,
    val forceByIdRequest: Boolean
) : Parcelable
