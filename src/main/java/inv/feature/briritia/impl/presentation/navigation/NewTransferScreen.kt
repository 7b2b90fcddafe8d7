/*
 * Screen destination that opens TransferFragment with optional currency, source and target
 * agreement numbers, and a from value. It stores them as four positional strings in a Parcel.
 */
package inv.feature.briritia.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.briritia.impl.presentation.fragment.newtransfer.TransferFragment

data class NewTransferScreen(
    val currency: String? = null,
    val agreementNumber: String? = null,
    val agreementNumberTo: String? = null,
    val from: String? = null,
) : FragmentScreen(TransferFragment::class), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order is currency, agreementNumber, agreementNumberTo, from, which follows the
     * constructor and differs from the field order in AccountsTransferScreen, so the two screens'
     * parcel layouts cannot be swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeString(agreementNumber)
        parcel.writeString(agreementNumberTo)
        parcel.writeString(from)
    }

    companion object CREATOR : Parcelable.Creator<NewTransferScreen> {
        /**
         * The positional reads feed the constructor in the same order as the writes above. If
         * every value is null, the result equals NewTransferScreen() under data-class equality.
         */
        override fun createFromParcel(parcel: Parcel) = NewTransferScreen(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<NewTransferScreen?> = arrayOfNulls(size)
    }

}
