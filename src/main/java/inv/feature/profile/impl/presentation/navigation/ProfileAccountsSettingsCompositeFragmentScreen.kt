/*
 * Navigation target with an optional page string, naming its fragment by fully qualified class
 * name. Two targets are equal when their page values match, which includes both being null. The
 * page is the only value written to or read from the parcel.
 */
package inv.feature.profile.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

internal class ProfileAccountsSettingsCompositeFragmentScreen(
    val page: String? = null
) : FragmentScreen(
    "inv.feature.profile.impl.presentation.fragment.ProfileAccountSettingsMainCompositeFragment"
) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileAccountsSettingsCompositeFragmentScreen> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileAccountsSettingsCompositeFragmentScreen) return false

        if (page != other.page) return false

        return true
    }

    override fun hashCode(): Int {
        // A null page hashes to 0, consistent with equals treating two null pages as equal.
        return page?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ProfileAccountsSettingsCompositeFragmentScreen(page=$page)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString in the creator returns it as null, so an
        // absent page survives the round trip.
        parcel.writeString(page)
    }

    class ParcelCreator : Parcelable.Creator<ProfileAccountsSettingsCompositeFragmentScreen> {
        override fun createFromParcel(parcel: Parcel) =
            ProfileAccountsSettingsCompositeFragmentScreen(
                page = parcel.readString()
            )

        override fun newArray(size: Int) = arrayOfNulls<ProfileAccountsSettingsCompositeFragmentScreen>(size)
    }
}
