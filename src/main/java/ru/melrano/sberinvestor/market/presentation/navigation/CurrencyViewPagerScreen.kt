/*
 * Names CurrencyViewPagerFragment by its class-name string as a navigation target and parcels its
 * single optional from value.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen


data class CurrencyViewPagerScreen(val from: String? = null) : FragmentScreen("ru.melrano.sberinvestor.market.view.currency.CurrencyViewPagerFragment") {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so a null from round-trips as null through readString without
        // any presence flag.
        dest.writeString(from)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyViewPagerScreen> =
            object : Parcelable.Creator<CurrencyViewPagerScreen> {
                override fun createFromParcel(parcel: Parcel): CurrencyViewPagerScreen =
                    CurrencyViewPagerScreen(parcel.readString())

                override fun newArray(size: Int): Array<CurrencyViewPagerScreen?> = arrayOfNulls(size)
            }
    }
}
