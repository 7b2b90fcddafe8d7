/*
 * Navigation target for an idea's vote detail fragment, carrying the idea id, an optional isin and
 * ticker, and a required origin. It implements Parcelable by hand, so writeToParcel and
 * createFromParcel must handle the four fields in matching order.
 */
package inv.feature.infoservice.welvelio.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

data class WelveLioVoteDetailScreen(
    val ideaId: Long,
    val isin: String?,
    val ticker: String?,
    val from: String,
) : FragmentScreen(
    fragmentName = "inv.feature.infoservice.investidea.impl.presentation.fragment.WelveLioVoteDetailFragment",
) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(ideaId)
        parcel.writeString(isin)
        parcel.writeString(ticker)
        parcel.writeString(from)
    }

    override fun describeContents(): Int = 0

    /**
     * Replaces the generated data class toString and shows ideaId under the label id.
     */
    override fun toString(): String =
        "WelveLioVoteDetailScreen(id=$ideaId, isin=$isin, ticker=$ticker, from=$from)"

    companion object {

        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<WelveLioVoteDetailScreen> {

        override fun createFromParcel(parcel: Parcel): WelveLioVoteDetailScreen {
            // from is written non-null, so the !! assertion holds for parcels that writeToParcel
            // produced.
            return WelveLioVoteDetailScreen(
                ideaId = parcel.readLong(),
                isin = parcel.readString(),
                ticker = parcel.readString(),
                from = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<WelveLioVoteDetailScreen?> {
            return arrayOfNulls(size)
        }
    }
}
