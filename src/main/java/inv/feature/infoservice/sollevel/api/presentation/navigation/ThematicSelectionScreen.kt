/*
 * Describes the thematic selection screen target, an id plus a from value that defaults to
 * "origin", and round-trips both through a Parcel in the order id, from.
 */
package inv.feature.infoservice.sollevel.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen

data class ThematicSelectionScreen(
    val id: String,
    val from: String? = "origin"
) : FragmentScreen(
    "inv.feature.infoservice.sollevel.impl.presentation.fragment.ThematicSelectionFragment"
) {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ThematicSelectionScreen> {

            // Only the id is asserted non-null. A null from stays null instead of taking the
            // "origin" default, because the argument is passed explicitly.
            override fun createFromParcel(parcel: Parcel) = ThematicSelectionScreen(
                id = parcel.readString()!!,
                from = parcel.readString()
            )

            override fun newArray(size: Int): Array<ThematicSelectionScreen?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(from)
    }
}
