/*
 * Navigation target for the fragment named in the FragmentScreen call, carrying only the from
 * string. writeToParcel writes from, and CREATOR rebuilds the screen from the one string it reads.
 * Because from defaults to empty, a screen made without arguments still parcels a string and not
 * null.
 */
package inv.feature.feed.composite.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

data class FeedCompositeFavoritePublicationsScreen(
    val from: String = "",
): FragmentScreen(
      "inv.feature.feed.composite.impl.presentation.FavoritePublicationsFragment",
) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedCompositeFavoritePublicationsScreen> {
            override fun createFromParcel(parcel: Parcel): FeedCompositeFavoritePublicationsScreen {
                // One read matches the single writeString call, so the parcel stays aligned.
                return FeedCompositeFavoritePublicationsScreen(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FeedCompositeFavoritePublicationsScreen?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(from)
    }

}
