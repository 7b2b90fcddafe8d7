/*
 * Navigation screen that names the search fragment by class string and carries a selection mode
 * and a currency-visibility flag through a Parcel. writeToParcel writes the enum name and then an
 * int, and CREATOR reads them back in that same order, so the two must change together. The
 * defaults open details and show currency.
 */
package inv.feature.market.search.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.market.search.api.domain.model.SelectionMode

data class MarketSearchScreen(
    val selectionMode: SelectionMode = SelectionMode.OPEN_DETAILS,
    val isCurrencyVisible: Boolean = true
) : FragmentScreen(FRAGMENT_CLASS_NAME) {

    companion object {

        private const val FRAGMENT_CLASS_NAME = "inv.feature.market.search.impl.presentation.MarketSearchFragment"

        @JvmField
        val CREATOR: Parcelable.Creator<MarketSearchScreen> = object : Parcelable.Creator<MarketSearchScreen> {

            override fun createFromParcel(parcel: Parcel): MarketSearchScreen {
                // An unknown enum name makes valueOf throw, and a null string fails the non-null
                // assertion; any nonzero int reads as true.
                return MarketSearchScreen(SelectionMode.valueOf(parcel.readString()!!), 0 != parcel.readInt())
            }

            override fun newArray(size: Int): Array<MarketSearchScreen?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(selectionMode.name)
        dest.writeInt(if (isCurrencyVisible) 1 else 0)
    }
}
