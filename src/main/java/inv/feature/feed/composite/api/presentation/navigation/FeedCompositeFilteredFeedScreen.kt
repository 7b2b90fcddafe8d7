package inv.feature.feed.composite.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

/**
 * Navigation target for the fragment named in the FragmentScreen call, with a required category
 * and optional value, startTime and endTime. writeToParcel writes all five strings in declaration
 * order, and CREATOR reads them back in that same order. Nullable fields round-trip as null.
 */
data class FeedCompositeFilteredFeedScreen(
    val category: String,
    val value: String? = null,
    val from: String = "",
    val startTime: String? = null,
    val endTime: String? = null,
): FragmentScreen(
      "inv.feature.feed.composite.impl.presentation.FilteredFeedFragment",
) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedCompositeFilteredFeedScreen> {
            override fun createFromParcel(parcel: Parcel): FeedCompositeFilteredFeedScreen {
                // Reads category, value, from, startTime and endTime in the order they were
                // written. Only category and from are asserted non-null; the other three may come
                // back null.
                return FeedCompositeFilteredFeedScreen(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<FeedCompositeFilteredFeedScreen?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes must match the reads in createFromParcel. Swapping two of them
     * would silently exchange the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(value)
        parcel.writeString(from)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
    }
}
