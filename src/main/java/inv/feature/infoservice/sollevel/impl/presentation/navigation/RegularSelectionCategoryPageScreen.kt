/*
 * Describes a navigation screen that opens RegularSelectionCategoryPageFragment for one
 * CategoryViewState and survives parceling. writeToParcel stores only the view state, and
 * ScreenCreator rebuilds the screen by reading that state back through CategoryViewState.CREATOR.
 */
package inv.feature.infoservice.sollevel.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.infoservice.sollevel.impl.presentation.fragment.RegularSelectionCategoryPageFragment
import inv.feature.infoservice.sollevel.impl.presentation.model.CategoryViewState

data class RegularSelectionCategoryPageScreen(
    val categoryViewState: CategoryViewState,
) : FragmentScreen(
    RegularSelectionCategoryPageFragment::class
) {

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel holds nothing but the view state, so createFromParcel must read exactly this
        // and in the same order.
        categoryViewState.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegularSelectionCategoryPageScreen> = ScreenCreator()
    }

    class ScreenCreator : Parcelable.Creator<RegularSelectionCategoryPageScreen> {

        override fun createFromParcel(parcel: Parcel) =
            RegularSelectionCategoryPageScreen(
                CategoryViewState.CREATOR.createFromParcel(parcel)
            )


        override fun newArray(size: Int): Array<RegularSelectionCategoryPageScreen?> =
            arrayOfNulls(size)
    }
}
