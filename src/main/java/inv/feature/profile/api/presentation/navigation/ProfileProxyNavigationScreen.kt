/*
 * Describes a navigation target that carries a destination, defaulting to "main", and an optional
 * survey code, and flattens both into an Android Parcel so the screen can be passed on and
 * rebuilt.
 */
package inv.feature.profile.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen

data class ProfileProxyNavigationScreen(
    val destination: String = "main",
    val surveyCode: String? = null
) : FragmentScreen(
    "inv.feature.profile.impl.presentation.fragment.ProfileNavProxyFragment"
) {
    override fun describeContents(): Int = 0

    /**
     * Writes destination before surveyCode, and createFromParcel reads them back in that same
     * order, so the two must change together. The !! there holds because destination is non-null
     * when written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(destination)
        out.writeString(surveyCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileProxyNavigationScreen> = ScreenCreator()
    }

    class ScreenCreator: Parcelable.Creator<ProfileProxyNavigationScreen> {
        override fun createFromParcel(parcel: Parcel): ProfileProxyNavigationScreen =
            ProfileProxyNavigationScreen(parcel.readString()!!, parcel.readString())
        override fun newArray(size: Int): Array<ProfileProxyNavigationScreen?> = arrayOfNulls(size)
    }
}
