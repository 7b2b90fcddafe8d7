/*
 * Describes the proxy login fragment screen, carrying an auth code and a state string that are
 * written to a Parcel in that order.
 */
package inv.feature.auth.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

data class ProxyLoginScreen(
    val authCode: String = "",
    val state: String = "",
) : FragmentScreen("inv.feature.auth.main.presentation.fragment.ProxyLoginFragment") {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(authCode)
        dest.writeString(state)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProxyLoginScreen> {
        /**
         * Reads the strings in the order writeToParcel wrote them; the non-null assertions rely on
         * both having been written as non-null.
         */
        override fun createFromParcel(source: Parcel) = ProxyLoginScreen(source.readString()!!, source.readString()!!)
        override fun newArray(size: Int): Array<ProxyLoginScreen?> = arrayOfNulls(size)
    }
}
