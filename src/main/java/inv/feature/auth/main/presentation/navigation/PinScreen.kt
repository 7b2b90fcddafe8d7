/*
 * Navigation target for the PinFragment class with an optional popToDestination int, null by
 * default.
 */
package inv.feature.auth.main.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

data class PinScreen(
    val popToDestination: Int? = null
) : FragmentScreen("inv.feature.auth.main.presentation.fragment.PinFragment"), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a missing value; otherwise 1 is followed by the value
        if (popToDestination == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(popToDestination)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PinScreen> {
        override fun createFromParcel(parcel: Parcel): PinScreen {
            // The flag is read first. A null value was written as [0] and reads back as null. The
            // value 42 was written as [1, 42], so the nonzero flag triggers a second read that
            // returns 42.
            return PinScreen(if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int) = arrayOfNulls<PinScreen>(size)
    }
}
