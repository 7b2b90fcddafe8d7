/*
 * Describes the fragment screen for MarketErrorFragment as one shared instance with no data, and
 * parcels it as a single marker int.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen

import ru.melrano.sberinvestor.market.view.MarketErrorFragment

class MarketErrorScreen private constructor() : FragmentScreen(MarketErrorFragment::class) {

    companion object {
        @JvmField
        val INSTANCE = MarketErrorScreen()

        @JvmField
        val CREATOR = object : Parcelable.Creator<MarketErrorScreen> {
            // The marker is read and dropped so the parcel position moves past what writeToParcel
            // wrote, and the shared INSTANCE is returned instead of a new object.
            override fun createFromParcel(source: Parcel): MarketErrorScreen {
                source.readInt()
                return INSTANCE
            }

            override fun newArray(size: Int): Array<MarketErrorScreen?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

}
