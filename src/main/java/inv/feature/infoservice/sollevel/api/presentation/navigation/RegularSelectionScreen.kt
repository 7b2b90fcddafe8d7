/*
 * Describes the regular selection screen target, an id plus a nullable from value, written to and
 * read from a Parcel in that order.
 */
package inv.feature.infoservice.sollevel.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen

data class RegularSelectionScreen(
    val id: String,
    val from: String?
) : FragmentScreen(
    fragmentName = "inv.feature.infoservice.sollevel.impl.presentation.fragment.RegularSelectionFragment"
) {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RegularSelectionScreen> {

            override fun createFromParcel(parcel: Parcel) = RegularSelectionScreen(
                id = parcel.readString()!!,
                from = parcel.readString()
            )

            override fun newArray(size: Int): Array<RegularSelectionScreen?> = arrayOfNulls(size)
        }
    }

    /**
     * Covers callers that have only an id: from becomes "origin", which the primary constructor
     * does not default.
     */
    constructor(id: String) : this(
        id = id,
        from = "origin"
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(from)
    }
}
