/*
 * Describes a navigation screen whose only state is an instrument id, written to and read from a
 * Parcel as a single string. The target fragment is given by a class-name string instead of a
 * class reference.
 */
package inv.feature.infoservice.finindicators.instrument.presentation.model

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

internal data class InstrumentDetailIndicatorsScreen(
    val instrumentId: String,
) : FragmentScreen(fragmentName = "inv.feature.infoservice.finindicators.instrument.presentation.fragment.InstrumentActualIndicatorsFragment") {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(instrumentId)
    }

    companion object CREATOR : Parcelable.Creator<InstrumentDetailIndicatorsScreen> {
        override fun createFromParcel(parcel: Parcel): InstrumentDetailIndicatorsScreen {
            // The !! throws if the parcel holds a null string at this position.
            return InstrumentDetailIndicatorsScreen(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<InstrumentDetailIndicatorsScreen?> {
            return arrayOfNulls(size)
        }
    }
}
