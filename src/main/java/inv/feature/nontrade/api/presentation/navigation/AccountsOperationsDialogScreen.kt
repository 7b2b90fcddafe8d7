/*
 * Navigation key for the accounts-operations dialog that carries only an optional agreement number
 * through a Parcel and names the dialog class by a string path given to FragmentDialog.
 */
package inv.feature.nontrade.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog

data class AccountsOperationsDialogScreen(
    val agreementNumber: String? = null,
) : FragmentDialog(FRAGMENT_PATH) {
    companion object {
        private const val FRAGMENT_PATH =
            "inv.feature.nontrade.impl.presentation.dialog.accountoperation.AccountsOperationsDialog"
        @JvmField
        val CREATOR: Parcelable.Creator<AccountsOperationsDialogScreen> =
            object : Parcelable.Creator<AccountsOperationsDialogScreen> {
                // A null agreement number written by writeToParcel reads back as null, so the
                // default survives the round trip.
                override fun createFromParcel(source: Parcel): AccountsOperationsDialogScreen =
                    AccountsOperationsDialogScreen(source.readString())
                override fun newArray(size: Int): Array<AccountsOperationsDialogScreen?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(agreementNumber)
    }
}
