package inv.feature.feed.composite.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

/**
 * Navigation target carrying only the from string, passed to FragmentScreen along with the class
 * name of the fragment to open. Parcelling is manual: one writeString in writeToParcel pairs with
 * one readString in CREATOR.
 */
data class FeedCompositeFiltersScreen(
    val from: String = "",
): FragmentScreen(
      "inv.feature.feed.composite.impl.presentation.FiltersFragment",
) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedCompositeFiltersScreen> {
            override fun createFromParcel(parcel: Parcel): FeedCompositeFiltersScreen {
                // The !! relies on from being non-null in the data class, so writeToParcel never
                // writes null.
                return FeedCompositeFiltersScreen(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FeedCompositeFiltersScreen?> {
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
