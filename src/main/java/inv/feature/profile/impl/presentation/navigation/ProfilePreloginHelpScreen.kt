/*
 * Singleton navigation target bound to the ProfilePreloginHelpFragment class. Its Parcelable form
 * is one int marker written by writeToParcel, and the creator consumes that marker and returns
 * this same object instead of building a new one.
 */
package inv.feature.profile.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.profile.impl.presentation.fragment.ProfilePreloginHelpFragment

internal object ProfilePreloginHelpScreen : FragmentScreen(
    fragmentClass = ProfilePreloginHelpFragment::class
) {
    @JvmField
    val CREATOR: Parcelable.Creator<ProfilePreloginHelpScreen> = ParcelCreator()

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<ProfilePreloginHelpScreen> {
        override fun createFromParcel(parcel: Parcel) =
            (parcel.readInt() == 1).run { ProfilePreloginHelpScreen }

        override fun newArray(size: Int) = arrayOfNulls<ProfilePreloginHelpScreen>(size)
    }
}
