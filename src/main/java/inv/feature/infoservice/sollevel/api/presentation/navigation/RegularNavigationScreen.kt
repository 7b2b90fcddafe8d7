/*
 * Describes a regular navigation screen target holding an id, a nullable from value and a Boolean
 * flag, and round-trips all three through a Parcel in that order.
 */
package inv.feature.infoservice.sollevel.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen

data class RegularNavigationScreen(
    val id: String,
    val from: String? = "origin",
    val isOtherSelections: Boolean = false
) : FragmentScreen(
    "inv.feature.infoservice.sollevel.impl.presentation.fragment.RegularNavigationFragment"
) {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RegularNavigationScreen> {

            override fun createFromParcel(parcel: Parcel) = RegularNavigationScreen(
                id = parcel.readString()!!,
                from = parcel.readString(),
                isOtherSelections = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<RegularNavigationScreen?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(from)
        dest.writeInt(if (isOtherSelections) 1 else 0)
    }
}
