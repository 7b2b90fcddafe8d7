/*
 * Navigation target for the NewFingerprintFragment class, internal to the module, with no
 * arguments and one shared instance behind a private constructor. Parceling writes the int 1, and
 * createFromParcel consumes that int to stay aligned with the written data before returning the
 * shared instance.
 */
package inv.feature.auth.main.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

internal class FingerprintScreen private constructor() : FragmentScreen("inv.feature.auth.main.presentation.fragment.NewFingerprintFragment"), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FingerprintScreen> {
        @JvmField
        val instance = FingerprintScreen()

        override fun createFromParcel(parcel: Parcel): FingerprintScreen {
            parcel.readInt()
            return instance
        }

        override fun newArray(size: Int) = arrayOfNulls<FingerprintScreen>(size)
    }
}
