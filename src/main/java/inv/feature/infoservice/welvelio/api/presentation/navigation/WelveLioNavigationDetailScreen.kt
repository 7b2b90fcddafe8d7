/*
 * Navigation target for an idea's navigation detail fragment, carrying the idea id, an optional
 * isin and ticker, and an origin string. It implements Parcelable by hand, so writeToParcel and
 * createFromParcel must handle the fields in the same order: long, then three strings.
 */
package inv.feature.infoservice.welvelio.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

/**
 * Only ideaId is required; isin and ticker default to null, and from defaults to "origin".
 */
data class WelveLioNavigationDetailScreen(
    val ideaId: Long,
    val isin: String? = null,
    val ticker: String? = null,
    val from: String = "origin",
) : FragmentScreen("inv.feature.infoservice.investidea.impl.presentation.fragment.WelveLioNavigationDetailFragment") {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(ideaId)
        parcel.writeString(isin)
        parcel.writeString(ticker)
        parcel.writeString(from)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Overrides the generated data class toString and labels ideaId as id.
     */
    override fun toString(): String =
        "WelveLioNavigationDetailScreen(id=$ideaId, isin=$isin, ticker=$ticker, from=$from)"

    companion object {

        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<WelveLioNavigationDetailScreen> {

        override fun createFromParcel(parcel: Parcel): WelveLioNavigationDetailScreen {
            // from is never null, so the !! holds for parcels written by writeToParcel.
            return WelveLioNavigationDetailScreen(
                ideaId = parcel.readLong(),
                isin = parcel.readString(),
                ticker = parcel.readString(),
                from = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WelveLioNavigationDetailScreen?> {
            return arrayOfNulls(size)
        }
    }
}
