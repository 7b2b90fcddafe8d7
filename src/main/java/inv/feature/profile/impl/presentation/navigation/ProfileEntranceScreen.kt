/*
 * Singleton navigation target bound to the ProfileEntranceFragment class. Because it is an object
 * it puts no fields into the parcel: a single int marker is written, and the creator answers with
 * the same instance.
 */
package inv.feature.profile.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.profile.impl.presentation.fragment.ProfileEntranceFragment

internal object ProfileEntranceScreen : FragmentScreen(
    fragmentClass = ProfileEntranceFragment::class
) {
    @JvmField
    val CREATOR: Parcelable.Creator<ProfileEntranceScreen> = ParcelCreator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<ProfileEntranceScreen> {
        override fun createFromParcel(parcel: Parcel) =
            (parcel.readInt() == 1).run { ProfileEntranceScreen }

        override fun newArray(size: Int) = arrayOfNulls<ProfileEntranceScreen>(size)
    }
}
