/*
 * Describes the selection category screen target, keyed by targetSelectionId, and passes it
 * through a Parcel together with a nullable from value and a Boolean flag, in that order.
 */
package inv.feature.infoservice.sollevel.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen

data class RegularSelectionCategoryScreen(
    val targetSelectionId: String,
    val from: String?,
    val isOtherSelections: Boolean
) : FragmentScreen(
    fragmentName = "inv.feature.infoservice.analyticselection.impl.presentation.fragment.RegularSelectionCategoryFragment"
) {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RegularSelectionCategoryScreen> {

            override fun createFromParcel(parcel: Parcel) = RegularSelectionCategoryScreen(
                targetSelectionId = parcel.readString()!!,
                from = parcel.readString(),
                isOtherSelections = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<RegularSelectionCategoryScreen?> = arrayOfNulls(size)
        }
    }

    /**
     * The primary constructor has no defaults, so this one supplies from = "origin" and
     * isOtherSelections = false. A parcel round trip goes through the primary constructor and
     * keeps whatever from was written, including null.
     */
    constructor(targetSelectionId: String) : this(
        targetSelectionId = targetSelectionId,
        from = "origin",
        isOtherSelections = false
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(targetSelectionId)
        dest.writeString(from)
        dest.writeInt(if (isOtherSelections) 1 else 0)
    }
}
