/*
 * Singleton navigation target bound to the ProfileAccountErrorFragment class. Its parcel form is
 * one int marker, written by writeToParcel and consumed by the creator, which returns this same
 * object.
 */
package inv.feature.profile.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.profile.impl.presentation.fragment.ProfileAccountErrorFragment

internal object ProfileAccountErrorCompositeScreen : FragmentScreen(
    fragmentClass = ProfileAccountErrorFragment::class
) {
    @JvmField
    val CREATOR: Parcelable.Creator<ProfileAccountErrorCompositeScreen> = ParcelCreator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<ProfileAccountErrorCompositeScreen> {
        /**
         * The comparison result is not used: reading the marker moves the parcel position past it,
         * and the singleton comes back for any value.
         */
        override fun createFromParcel(parcel: Parcel) =
            (parcel.readInt() == 1).run { ProfileAccountErrorCompositeScreen }

        override fun newArray(size: Int) = arrayOfNulls<ProfileAccountErrorCompositeScreen>(size)
    }
}
