package inv.feature.instrument.overview.presentation.model

import android.os.Parcelable
import inv.network.entity.enums.InstrumentType
import kotlinx.parcelize.Parcelize

/**
 * One ESG principle of a bond as its detail dialog shows it, with the instrument's identity for
 * analytics.
 */
@Parcelize
data class EsgPrincipleDetailUIState(
    val ticker: String,
    val classCode: String,
    val instrumentType: InstrumentType,
    val isin: String,
    val bondStructuralParam: String,
    val principleDetails: String,
) : Parcelable
