/*
 * Describes the selection category detail screen target and moves id, ticker, classCode, isin and
 * from through a Parcel. Here isin is written fourth, while the instrument screens write it
 * second, so each class's parcel can only be read back by its own CREATOR.
 */
package inv.feature.infoservice.sollevel.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen

data class RegularSelectionCategoryDetailScreen(
    val id: String,
    val ticker: String,
    val classCode: String,
    val isin: String?,
    val from: String?
) : FragmentScreen(
    fragmentName = "inv.feature.infoservice.analyticselection.impl.presentation.fragment.RegularSelectionCategoryDetailFragment"
) {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RegularSelectionCategoryDetailScreen> {
            override fun createFromParcel(parcel: Parcel): RegularSelectionCategoryDetailScreen {
                return RegularSelectionCategoryDetailScreen(
                    id = parcel.readString()!!,
                    ticker = parcel.readString()!!,
                    classCode = parcel.readString()!!,
                    isin = parcel.readString(),
                    from = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RegularSelectionCategoryDetailScreen?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    /**
     * The order must match createFromParcel; writeString accepts null for isin and from.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(ticker)
        parcel.writeString(classCode)
        parcel.writeString(isin)
        parcel.writeString(from)
    }
}
