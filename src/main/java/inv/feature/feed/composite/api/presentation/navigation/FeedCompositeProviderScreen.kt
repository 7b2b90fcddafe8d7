package inv.feature.feed.composite.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

/**
 * Navigation target holding a providerId and the from string, plus the fragment class name given
 * to FragmentScreen. writeToParcel writes the long first and then the string. CREATOR reads them
 * back in the same order to rebuild the screen.
 */
data class FeedCompositeProviderScreen(
    val providerId: Long,
    val from: String = "",
): FragmentScreen(
      "inv.feature.feed.composite.impl.presentation.ProviderFragment",
) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedCompositeProviderScreen> {
            override fun createFromParcel(parcel: Parcel): FeedCompositeProviderScreen {
                // readLong comes before readString to mirror writeToParcel. Reversing either side
                // would read string bytes as the id.
                return FeedCompositeProviderScreen(
                    parcel.readLong(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FeedCompositeProviderScreen?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(providerId)
        parcel.writeString(from)
    }

}
