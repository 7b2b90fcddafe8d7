/*
 * Describes the fund list target with an optional search text, a fund type, a selection mode and
 * an optional origin. All four are parcelled as strings in that order.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen
import inv.feature.market.search.api.domain.model.SelectionMode
import inv.network.entity.enums.FundType


/**
 * The defaults are FundType.ALL and SelectionMode.OPEN_DETAILS with null strings, so
 * FundListScreen() needs no arguments.
 */
data class FundListScreen(val searchText: String? = null, val fundType: FundType = FundType.ALL,
                          val selectionMode: SelectionMode = SelectionMode.OPEN_DETAILS,
                                               val from: String? = null
) : FragmentScreen("ru.melrano.sberinvestor.market.view.fund.FundListFragment") {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(searchText)
            writeString(fundType.name)
            writeString(selectionMode.name)
            writeString(from)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FundListScreen> =
            object : Parcelable.Creator<FundListScreen> {
                // The nullable strings in the first and fourth slots come back exactly as written.
                // The two enum slots go through valueOf, which throws on a name that is not a
                // current constant.
                override fun createFromParcel(parcel: Parcel): FundListScreen =
                    FundListScreen(
                        parcel.readString(),
                        FundType.valueOf(parcel.readString() as String),
                        SelectionMode.valueOf(parcel.readString() as String),
                        parcel.readString()
                    )

                override fun newArray(size: Int): Array<FundListScreen?> = arrayOfNulls(size)
            }
    }
}
