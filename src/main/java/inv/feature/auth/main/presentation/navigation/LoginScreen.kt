/*
 * Navigation target for the LoginFragment class carrying an auth code and a state string, both
 * empty by default. writeToParcel writes authCode and then state, and createFromParcel reads them
 * in that order. Because of the !!, reading throws if either string comes back null.
 */
package inv.feature.auth.main.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

data class LoginScreen(
    val authCode: String = "",
    val state: String = ""
) : FragmentScreen("inv.feature.auth.main.presentation.fragment.LoginFragment"), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authCode)
        parcel.writeString(state)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LoginScreen> {
        override fun createFromParcel(parcel: Parcel) = LoginScreen(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<LoginScreen>(size)
    }
}
