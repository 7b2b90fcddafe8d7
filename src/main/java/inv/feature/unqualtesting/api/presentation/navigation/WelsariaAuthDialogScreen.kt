/*
 * Declares a stateless dialog screen as a single object whose dialog class is named by a fully
 * qualified string. writeToParcel stores one int and createFromParcel consumes exactly that int,
 * which keeps any data that follows in a shared parcel aligned, and then returns the same object.
 */
package inv.feature.unqualtesting.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog

object WelsariaAuthDialogScreen : FragmentDialog(
    fragmentName = "inv.feature.unqualtesting.impl.presentation.view.WelsariaAuthDialog",
) {
    /**
     * Static field, as Android requires for CREATOR.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<WelsariaAuthDialogScreen> =
        object : Parcelable.Creator<WelsariaAuthDialogScreen> {
            override fun createFromParcel(parcel: Parcel): WelsariaAuthDialogScreen {
                // Singleton: only the presence marker is stored
                parcel.readInt()
                return WelsariaAuthDialogScreen
            }

            override fun newArray(size: Int): Array<WelsariaAuthDialogScreen?> {
                return arrayOfNulls(size)
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
