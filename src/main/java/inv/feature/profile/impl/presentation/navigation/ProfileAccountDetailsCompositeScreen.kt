/*
 * Navigation target carrying three agreement strings, naming its fragment by fully qualified class
 * name instead of a class reference. Equality compares all three strings, so two targets built
 * from the same data count as equal. Parceling writes the strings in a fixed order, and the
 * creator reads them back in that same order.
 */
package inv.feature.profile.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

internal class ProfileAccountDetailsCompositeScreen(
    val agreementNumber: String,
    val details: String,
    val agreementType: String
) : FragmentScreen(
    "inv.feature.profile.impl.presentation.fragment.ProfileAccountDetailsCompositeFragment"
) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileAccountDetailsCompositeScreen> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileAccountDetailsCompositeScreen) return false
        if (agreementNumber != other.agreementNumber) return false
        if (details != other.details) return false
        if (agreementType != other.agreementType) return false
        return true
    }

    /**
     * Combines the three hashes with the multiplier 31; for strings "a", "b", "c" this gives 97,
     * then 31*97+98=3105, then 31*3105+99=96354.
     */
    override fun hashCode(): Int {
        var result = agreementNumber.hashCode()
        result = 31 * result + details.hashCode()
        result = 31 * result + agreementType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProfileAccountDetailsCompositeScreen(agreementNumber=$agreementNumber, details=$details, agreementType=$agreementType)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agreementNumber)
        parcel.writeString(details)
        parcel.writeString(agreementType)
    }

    class ParcelCreator : Parcelable.Creator<ProfileAccountDetailsCompositeScreen> {
        /**
         * Reads must follow the write order in writeToParcel, and !! throws if a string comes back
         * null, so every field must have been written non-null.
         */
        override fun createFromParcel(parcel: Parcel) =
            ProfileAccountDetailsCompositeScreen(
                agreementNumber = parcel.readString()!!,
                details = parcel.readString()!!,
                agreementType = parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<ProfileAccountDetailsCompositeScreen>(size)
    }
}
