/*
 * Describes the instrument filter fragment target for one required market scope, which is
 * parcelled as the scope's enum name.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen

import ru.melrano.sberinvestor.market.di.MarketScopeType
import ru.melrano.sberinvestor.market.view.filtering.InstrumentFilterFragment

data class InstrumentFilterScreen(val marketScopeType: MarketScopeType) :
    FragmentScreen(InstrumentFilterFragment::class) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(marketScopeType.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstrumentFilterScreen> =
            object : Parcelable.Creator<InstrumentFilterScreen> {
                // A null string fails the String cast and an unknown name fails valueOf. Both
                // throw exceptions rather than falling back to a default scope.
                override fun createFromParcel(parcel: Parcel): InstrumentFilterScreen =
                    InstrumentFilterScreen(MarketScopeType.valueOf(parcel.readString() as String))

                override fun newArray(size: Int): Array<InstrumentFilterScreen?> = arrayOfNulls(size)
            }
    }
}
