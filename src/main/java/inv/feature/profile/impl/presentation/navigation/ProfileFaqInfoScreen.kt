/*
 * Navigation target to the ProfileFaqInfoFragment class that carries one id string. Equality and
 * hash use only the id, so two targets with the same id count as the same. The id is also the only
 * value written to and read from the parcel.
 */
package inv.feature.profile.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.profile.impl.presentation.fragment.ProfileFaqInfoFragment

internal class ProfileFaqInfoScreen(
    val id: String
) : FragmentScreen(
    fragmentClass = ProfileFaqInfoFragment::class
) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileFaqInfoScreen> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileFaqInfoScreen) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "ProfileFaqInfoScreen(id=$id)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    class ParcelCreator : Parcelable.Creator<ProfileFaqInfoScreen> {
        /**
         * !! throws if the parcel yields a null string, so the id must have been written non-null,
         * which its String type already requires.
         */
        override fun createFromParcel(parcel: Parcel) =
            ProfileFaqInfoScreen(
                id = parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<ProfileFaqInfoScreen>(size)
    }
}
