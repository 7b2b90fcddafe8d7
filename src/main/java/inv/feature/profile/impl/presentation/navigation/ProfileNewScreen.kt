/*
 * Singleton navigation target bound to the ProfileFragmentNew class, Parcelable so it can be saved
 * and restored. Only an int marker goes into the parcel, and the creator returns this same object
 * after reading it.
 */
package inv.feature.profile.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.profile.impl.presentation.fragment.ProfileFragmentNew

internal object ProfileNewScreen : FragmentScreen(
    fragmentClass = ProfileFragmentNew::class
) {
    @JvmField
    val CREATOR: Parcelable.Creator<ProfileNewScreen> = ParcelCreator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<ProfileNewScreen> {
        /**
         * Reading the marker advances the parcel, and the result ignores its value.
         */
        override fun createFromParcel(parcel: Parcel) =
            (parcel.readInt() == 1).run { ProfileNewScreen }

        override fun newArray(size: Int) = arrayOfNulls<ProfileNewScreen>(size)
    }
}
