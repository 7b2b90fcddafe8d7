/*
 * Singleton navigation target that names its fragment by a fully qualified class name string. Its
 * parcel form is a single int marker, and reading it back returns this same object.
 */
package inv.feature.profile.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

internal object ProfileAppInfoScreen : FragmentScreen(
    "inv.feature.profile.impl.presentation.fragment.ProfileAppInfoFragment"
) {
    @JvmField
    val CREATOR: Parcelable.Creator<ProfileAppInfoScreen> = ParcelCreator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<ProfileAppInfoScreen> {
        /**
         * The marker is consumed, but its value does not change the result.
         */
        override fun createFromParcel(parcel: Parcel) =
            (parcel.readInt() == 1).run { ProfileAppInfoScreen }

        override fun newArray(size: Int) = arrayOfNulls<ProfileAppInfoScreen>(size)
    }
}
