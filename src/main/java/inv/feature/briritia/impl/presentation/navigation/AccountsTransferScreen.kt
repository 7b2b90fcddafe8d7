/*
 * Navigation target that opens AccountsTransferFragment with optional source and target agreement
 * numbers, market types and currency. writeToParcel and createFromParcel must handle these five
 * strings in the same order, because a Parcel stores values by position and not by name.
 */
package inv.feature.briritia.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.briritia.impl.presentation.fragment.accounts.transfer.AccountsTransferFragment

data class AccountsTransferScreen(
    val agreementNumber: String? = null,
    val agreementNumberTo: String? = null,
    val marketTypeFrom: String? = null,
    val marketTypeTo: String? = null,
    val currency: String? = null
) : FragmentScreen(AccountsTransferFragment::class), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order here is agreementNumber, agreementNumberTo, marketTypeFrom, marketTypeTo,
     * currency; the positional reads in createFromParcel depend on exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agreementNumber)
        parcel.writeString(agreementNumberTo)
        parcel.writeString(marketTypeFrom)
        parcel.writeString(marketTypeTo)
        parcel.writeString(currency)
    }

    companion object CREATOR : Parcelable.Creator<AccountsTransferScreen> {
        /**
         * Each readString fills the next constructor parameter in declaration order, so swapping
         * two writes above would silently swap values such as the two agreement numbers.
         */
        override fun createFromParcel(parcel: Parcel) = AccountsTransferScreen(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<AccountsTransferScreen?> = arrayOfNulls(size)
    }

}
