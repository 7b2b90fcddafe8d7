/*
 * Navigation target that opens the assets sorting fragment, named by its class string, for one
 * sorting screen type, and parcels itself by that type alone.
 */
package inv.feature.portfolio.settings.api.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.portfolio.settings.api.domain.assetsSection.SortingScreenType

data class AssetsSortingScreen(
    val screenType: SortingScreenType,
) : FragmentScreen(
    fragmentName = "inv.feature.portfolio.settings.impl.presentation.AssetsSortingFragment",
) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the enum constant's name is written, and createFromParcel turns it back with
        // valueOf, so renaming a constant breaks reading parcels written under the old name.
        dest.writeString(screenType.name)
    }

    companion object CREATOR : Parcelable.Creator<AssetsSortingScreen> {
        override fun createFromParcel(source: Parcel): AssetsSortingScreen =
            AssetsSortingScreen(SortingScreenType.valueOf(source.readString()!!))

        override fun newArray(size: Int): Array<AssetsSortingScreen?> = arrayOfNulls(size)
    }
}
