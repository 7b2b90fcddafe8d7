/*
 * Singleton navigation target that names its fragment by a fully qualified class name string
 * instead of a class reference. Parceling writes one int marker, and reading consumes it and
 * returns this same object.
 */
package inv.feature.profile.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

internal object ProfileSettingsFragmentScreen : FragmentScreen(
    fragmentName = "inv.feature.profile.impl.presentation.fragment.ProfileSettingsFragment"
) {
    @JvmField
    val CREATOR: Parcelable.Creator<ProfileSettingsFragmentScreen> = ParcelCreator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<ProfileSettingsFragmentScreen> {
        override fun createFromParcel(parcel: Parcel) =
            (parcel.readInt() == 1).run { ProfileSettingsFragmentScreen }

        /**
         * Produces an array of the requested size with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<ProfileSettingsFragmentScreen>(size)
    }
}
