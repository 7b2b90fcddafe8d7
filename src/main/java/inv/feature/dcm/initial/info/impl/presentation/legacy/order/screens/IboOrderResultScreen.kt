/*
 * Describes the result screen that opens IboOrderResultFragment and carries the eight strings it
 * displays. writeToParcel and CREATOR move those strings as a fixed sequence, so their order is
 * the only link between the written and the read fields.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.order.screens

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.dcm.initial.info.impl.presentation.legacy.order.fragments.IboOrderResultFragment

data class IboOrderResultScreen(
    val shortName: String,
    val bondSeries: String,
    val logoUrl: String? = null,
    val totalAmount: String? = null,
    val title: String? = null,
    val errorMessage: String? = null,
    val isin: String,
    val successMessage: String? = null
) : FragmentScreen(IboOrderResultFragment::class) {

    /**
     * The write order must match the read order in createFromParcel field for field. Swapping any
     * two lines on one side silently swaps those values, for example isin and successMessage.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shortName)
        parcel.writeString(bondSeries)
        parcel.writeString(logoUrl)
        parcel.writeString(totalAmount)
        parcel.writeString(title)
        parcel.writeString(errorMessage)
        parcel.writeString(isin)
        parcel.writeString(successMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IboOrderResultScreen> {
        override fun createFromParcel(parcel: Parcel): IboOrderResultScreen {
            // A null read for shortName, bondSeries or isin becomes an empty string so the
            // non-null fields stay valid. The nullable fields keep null, so a null errorMessage
            // survives the round trip and the fragment still shows success.
            return IboOrderResultScreen(
                shortName = parcel.readString().orEmpty(),
                bondSeries = parcel.readString().orEmpty(),
                logoUrl = parcel.readString(),
                totalAmount = parcel.readString(),
                title = parcel.readString(),
                errorMessage = parcel.readString(),
                isin = parcel.readString().orEmpty(),
                successMessage = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IboOrderResultScreen?> {
            return arrayOfNulls(size)
        }
    }
}
