/*
 * Singleton navigation target naming its fragment by a fully qualified class name string. The
 * parcel holds a single int marker, and the creator reads it and returns this same object whatever
 * the value.
 */
package inv.feature.profile.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

internal object ProfileTariffScreen : FragmentScreen(
    fragmentName = "inv.feature.profile.impl.presentation.fragment.ProfileTariffFragment"
) {
    @JvmField
    val CREATOR: Parcelable.Creator<ProfileTariffScreen> = ParcelCreator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<ProfileTariffScreen> {
        override fun createFromParcel(parcel: Parcel) =
            (parcel.readInt() == 1).run { ProfileTariffScreen }

        override fun newArray(size: Int) = arrayOfNulls<ProfileTariffScreen>(size)
    }
}
