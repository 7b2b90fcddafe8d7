/*
 * Singleton navigation target bound to the ProfileFragment class. The parcel stores one int
 * marker, and the creator reads it back and returns this object, so no state needs restoring.
 */
package inv.feature.profile.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.profile.impl.presentation.fragment.ProfileFragment

internal object ProfileScreen : FragmentScreen(
    fragmentClass = ProfileFragment::class
) {
    @JvmField
    val CREATOR: Parcelable.Creator<ProfileScreen> = ParcelCreator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<ProfileScreen> {
        override fun createFromParcel(parcel: Parcel) =
            (parcel.readInt() == 1).run { ProfileScreen }

        override fun newArray(size: Int) = arrayOfNulls<ProfileScreen>(size)
    }
}
