/*
 * Singleton navigation target bound to the ProfileThemeFragment class, made Parcelable. One int
 * marker is written on save, and the creator reads it and gives back this same object.
 */
package inv.feature.profile.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.profile.impl.presentation.fragment.ProfileThemeFragment

internal object ProfileThemeScreen : FragmentScreen(
    fragmentClass = ProfileThemeFragment::class
) {
    @JvmField
    val CREATOR: Parcelable.Creator<ProfileThemeScreen> = ParcelCreator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<ProfileThemeScreen> {
        override fun createFromParcel(parcel: Parcel) =
            (parcel.readInt() == 1).run { ProfileThemeScreen }

        /**
         * Returns an array of the given size filled with nulls.
         */
        override fun newArray(size: Int) = arrayOfNulls<ProfileThemeScreen>(size)
    }
}
