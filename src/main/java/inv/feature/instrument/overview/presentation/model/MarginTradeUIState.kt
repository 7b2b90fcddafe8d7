package inv.feature.instrument.overview.presentation.model

import android.os.Parcelable
import inv.network.entity.enums.InstrumentType
import kotlinx.parcelize.Parcelize

/**
 * The margin block of the overview: which trade directions the instrument allows on margin, and
 * the instrument's identity for the margin dialog and its analytics.
 */
@Parcelize
data class MarginTradeUIState(
    val isForLongTrade: Boolean,
    val isForShortTrade: Boolean,
    val ticker: String,
    val classCode: String,
    val instrumentType: InstrumentType,
    val isin: String,
) : Parcelable
