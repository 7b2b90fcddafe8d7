/*
 * Navigation target carrying a tariff code, naming its fragment by fully qualified class name.
 * Equality and hash depend only on the code. The code is the single string written to and read
 * from the parcel, so two targets with the same code stay equal after a round trip.
 */
package inv.feature.profile.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

internal class ProfileTariffInfoScreen(
    val tariffCode: String
) : FragmentScreen(
    "inv.feature.profile.impl.presentation.fragment.ProfileTariffInfoFragment"
) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileTariffInfoScreen> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileTariffInfoScreen) return false

        if (tariffCode != other.tariffCode) return false

        return true
    }

    override fun hashCode(): Int {
        return tariffCode.hashCode()
    }

    override fun toString(): String {
        return "ProfileTariffInfoScreen(tariffCode=$tariffCode)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tariffCode)
    }

    class ParcelCreator : Parcelable.Creator<ProfileTariffInfoScreen> {
        /**
         * !! turns a null read into an exception, since the non-null tariffCode property cannot
         * hold null.
         */
        override fun createFromParcel(parcel: Parcel) =
            ProfileTariffInfoScreen(
                tariffCode = parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<ProfileTariffInfoScreen>(size)
    }
}
