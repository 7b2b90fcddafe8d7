/*
 * Navigation target for one idea's detail fragment, named by its fully qualified class name,
 * carrying the idea id, an optional isin and ticker, and a required origin. It implements
 * Parcelable by hand, so writeToParcel and createFromParcel must handle the four fields in the
 * same order.
 */
package inv.feature.infoservice.welvelio.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

data class WelveLioDetailScreen(
    val ideaId: Long,
    val isin: String?,
    val ticker: String?,
    val from: String,
) : FragmentScreen(fragmentName = "inv.feature.infoservice.welvelio.impl.presentation.fragment.WelveLioDetailFragment") {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(ideaId)
        parcel.writeString(isin)
        parcel.writeString(ticker)
        parcel.writeString(from)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String =
        "WelveLioDetailScreen(id=$ideaId, isin=$isin, ticker=$ticker, from=$from)"

    companion object {

        @JvmField
        val CREATOR = Creator()
    }

    class Creator: Parcelable.Creator<WelveLioDetailScreen> {

        override fun createFromParcel(parcel: Parcel): WelveLioDetailScreen {
            // from is always written non-null, so the !! assertion holds for parcels produced by
            // writeToParcel.
            return WelveLioDetailScreen(
                ideaId = parcel.readLong(),
                isin = parcel.readString(),
                ticker = parcel.readString(),
                from = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WelveLioDetailScreen?> {
            return arrayOfNulls(size)
        }
    }
}
