package inv.feature.feed.composite.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

/**
 * Navigation target holding a publicationId and the from string, plus the fragment class name
 * given to FragmentScreen. writeToParcel writes both strings, id first, and CREATOR reads them
 * back in that order. Both are non-null properties, so the reads assert non-null.
 */
data class FeedCompositePublicationScreen(
    val publicationId: String,
    val from: String = "",
): FragmentScreen(
      "inv.feature.feed.composite.impl.presentation.PublicationFragment",
) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedCompositePublicationScreen> {
            override fun createFromParcel(parcel: Parcel): FeedCompositePublicationScreen {
                // The first readString is publicationId and the second is from, matching the order
                // of the two writeString calls.
                return FeedCompositePublicationScreen(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FeedCompositePublicationScreen?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(publicationId)
        parcel.writeString(from)
    }

}
