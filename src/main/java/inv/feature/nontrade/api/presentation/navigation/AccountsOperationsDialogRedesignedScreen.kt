/*
 * Navigation key for the redesigned accounts-operations dialog: it carries an optional agreement
 * number and two flags, both defaulting to true, for withdraw and transfer, and names the dialog
 * class by a string path given to FragmentDialog. writeToParcel and CREATOR work as a pair, so
 * their field order must stay the same.
 */
package inv.feature.nontrade.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog

data class AccountsOperationsDialogRedesignedScreen(
    val agreementNumber: String? = null,
    val isWithdrawEnabled: Boolean = true,
    val isTransferEnabled: Boolean = true
) : FragmentDialog(FRAGMENT_PATH) {
    companion object {
        private const val FRAGMENT_PATH =
            "inv.feature.nontrade.impl.presentation.dialog.accountoperation.AccountsOperationsDialogRedesigned"
        @JvmField
        val CREATOR: Parcelable.Creator<AccountsOperationsDialogRedesignedScreen> =
            object : Parcelable.Creator<AccountsOperationsDialogRedesignedScreen> {
                // Reads in the exact order writeToParcel writes, and any nonzero int reads back as
                // true.
                override fun createFromParcel(source: Parcel): AccountsOperationsDialogRedesignedScreen =
                    AccountsOperationsDialogRedesignedScreen(
                        source.readString(),
                        source.readInt() != 0,
                        source.readInt() != 0
                    )
                override fun newArray(size: Int): Array<AccountsOperationsDialogRedesignedScreen?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(agreementNumber)
        dest.writeInt(if (isWithdrawEnabled) 1 else 0)
        dest.writeInt(if (isTransferEnabled) 1 else 0)
    }
}
