/*
 * Dialog target that opens ForgotPinDialogFragment, with no arguments and one shared instance
 * behind a private constructor. writeToParcel writes the int 1, and createFromParcel reads that
 * int so the parcel position moves past it, then returns the shared instance rather than building
 * a new one.
 */
package inv.feature.auth.main.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.auth.main.presentation.fragment.ForgotPinDialogFragment

class ForgotPinScreen private constructor() : FragmentDialog(ForgotPinDialogFragment::class), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ForgotPinScreen> {
        @JvmField
        val instance = ForgotPinScreen()

        override fun createFromParcel(parcel: Parcel): ForgotPinScreen {
            parcel.readInt()
            return instance
        }

        override fun newArray(size: Int) = arrayOfNulls<ForgotPinScreen>(size)
    }
}
