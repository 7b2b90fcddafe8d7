/*
 * Dialog destination that shows AddMarketDialog for a required openLink string, which it stores in
 * a Parcel and reads back when the dialog is rebuilt.
 */
package inv.feature.briritia.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.briritia.impl.presentation.dialog.addmarket.AddMarketDialog

data class AddMarketDialogScreen(val openLink: String) : FragmentDialog(AddMarketDialog::class),
    Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(openLink)
    }

    companion object CREATOR : Parcelable.Creator<AddMarketDialogScreen> {
        /**
         * openLink is non-nullable, so the read value is asserted with !!; a parcel that holds
         * null at this position throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) =
            AddMarketDialogScreen(parcel.readString()!!)

        override fun newArray(size: Int): Array<AddMarketDialogScreen?> = arrayOfNulls(size)
    }

}
