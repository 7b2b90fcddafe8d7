/*
 * Navigation target that opens AccountsTopupFragment with an optional agreement number, and stores
 * that number as a single string in a Parcel so the screen can be rebuilt later.
 */
package inv.feature.briritia.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.briritia.impl.presentation.fragment.accounts.topup.AccountsTopupFragment

data class AccountsTopupScreen(
    val agreementNumber: String? = null
) : FragmentScreen(AccountsTopupFragment::class), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agreementNumber)
    }

    companion object CREATOR : Parcelable.Creator<AccountsTopupScreen> {
        /**
         * Reads back the one string that writeToParcel wrote, so a null agreement number returns
         * as null and gives the same screen as the default constructor.
         */
        override fun createFromParcel(parcel: Parcel) = AccountsTopupScreen(parcel.readString())
        override fun newArray(size: Int): Array<AccountsTopupScreen?> = arrayOfNulls(size)
    }

}
