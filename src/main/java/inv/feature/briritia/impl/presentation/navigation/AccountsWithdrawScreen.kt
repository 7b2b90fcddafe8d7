/*
 * Navigation target that opens AccountsWithdrawFragment with an optional agreement number, written
 * to and read from a Parcel as one nullable string.
 */
package inv.feature.briritia.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.briritia.impl.presentation.fragment.accounts.withdraw.AccountsWithdrawFragment

data class AccountsWithdrawScreen(
    val agreementNumber: String? = null,
) : FragmentScreen(AccountsWithdrawFragment::class), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agreementNumber)
    }

    companion object CREATOR : Parcelable.Creator<AccountsWithdrawScreen> {
        /**
         * A null string read here keeps agreementNumber null, which matches the default value, so
         * a screen built with no arguments survives a round trip unchanged.
         */
        override fun createFromParcel(parcel: Parcel) = AccountsWithdrawScreen(parcel.readString())
        override fun newArray(size: Int): Array<AccountsWithdrawScreen?> = arrayOfNulls(size)
    }

}
