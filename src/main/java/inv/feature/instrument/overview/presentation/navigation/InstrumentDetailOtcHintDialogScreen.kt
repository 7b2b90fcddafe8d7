/*
 * Navigation target for the over-the-counter hint dialog, parcelled by hand. writeToParcel stores
 * four strings, and CREATOR reads them back in that sequence, rebuilding the InstrumentId from the
 * first two.
 */
package inv.feature.instrument.overview.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import instrument.InstrumentId
import inv.convey.screen.FragmentDialog
import inv.network.entity.enums.InstrumentType

/**
 * Dialog destination for the over-the-counter hint, with the instrument its analytics names.
 */
internal data class InstrumentDetailOtcHintDialogScreen(
    val instrumentId: InstrumentId,
    val instrumentType: InstrumentType,
    val isin: String,
) : FragmentDialog("inv.feature.instrument.overview.presentation.InstrumentDetailOtcHintDialog") {

    /** Fields are written in the order createFromParcel reads them; the type by name. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(instrumentId.ticker)
        parcel.writeString(instrumentId.classCode)
        // The read side restores this with valueOf, which throws IllegalArgumentException if the
        // name is not a constant of InstrumentType.
        parcel.writeString(instrumentType.name)
        parcel.writeString(isin)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InstrumentDetailOtcHintDialogScreen> {
        /**
         * Kotlin evaluates the arguments left to right, so the reads follow the written order;
         * each !! throws on a null string.
         */
        override fun createFromParcel(parcel: Parcel): InstrumentDetailOtcHintDialogScreen =
            InstrumentDetailOtcHintDialogScreen(
                InstrumentId(parcel.readString()!!, parcel.readString()!!),
                InstrumentType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<InstrumentDetailOtcHintDialogScreen?> = arrayOfNulls(size)
    }
}
