/*
 * Dialog target that opens SmsHelpDialogFragment, with no arguments and one shared instance behind
 * a private constructor. writeToParcel writes the int 1, and createFromParcel reads that int to
 * step past it and returns the shared instance, so unparceling never creates a new object.
 */
package inv.feature.auth.main.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.auth.main.presentation.fragment.SmsHelpDialogFragment

class SmsHelpScreen private constructor() : FragmentDialog(SmsHelpDialogFragment::class), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SmsHelpScreen> {
        @JvmField
        val instance = SmsHelpScreen()

        override fun createFromParcel(parcel: Parcel): SmsHelpScreen {
            parcel.readInt()
            return instance
        }

        override fun newArray(size: Int) = arrayOfNulls<SmsHelpScreen>(size)
    }
}
