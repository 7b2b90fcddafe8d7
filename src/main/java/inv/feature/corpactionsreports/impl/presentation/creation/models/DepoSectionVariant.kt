/*
 * Parcelable choice between all depo sections and one specific DepoSec.
 */
package inv.feature.corpactionsreports.impl.presentation.creation.models

import android.os.Parcelable
import inv.feature.corpactionsreports.impl.domain.creation.models.DepoSec
import kotlinx.parcelize.Parcelize

sealed class DepoSectionVariant : Parcelable {
    @Parcelize
    object All : DepoSectionVariant()

    /**
     * Parcelize needs DepoSec to be a type it can write to a Parcel.
     */
    @Parcelize
    data class DepoSection(
        val depoSec: DepoSec
    ) : DepoSectionVariant()
}
