/*
 * Single-instance target for the favourite instrument list fragment, made parcelable with a
 * one-int layout.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen


object InstrumentFavoriteListScreen : FragmentScreen("ru.melrano.sberinvestor.market.view.favorites.InstrumentFavoriteListFragment") {

    // Singleton: only a marker value is written
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int = 0

    @JvmField
    val CREATOR: Parcelable.Creator<InstrumentFavoriteListScreen> =
        object : Parcelable.Creator<InstrumentFavoriteListScreen> {
            override fun createFromParcel(parcel: Parcel): InstrumentFavoriteListScreen {
                // The marker is read only to consume the int the writer emitted. Returning the
                // object keeps a single instance, so identity comparisons still hold after
                // restoration.
                parcel.readInt()
                return InstrumentFavoriteListScreen
            }

            override fun newArray(size: Int): Array<InstrumentFavoriteListScreen?> = arrayOfNulls(size)
        }
}
