/*
 * Describes a screen that opens the fragment class named in the string passed to FragmentScreen
 * and carries one instrument id. It can write that description to an Android Parcel and rebuild it
 * from one. Equality and hashing use only the id.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen


class InstrumentLoadingScreen(
    val id: String
) : FragmentScreen("ru.melrano.sberinvestor.market.view.instrument.InstrumentLoadingFragment") {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InstrumentLoadingScreen> {
            override fun createFromParcel(source: Parcel): InstrumentLoadingScreen {
                // The cast throws if the parcel holds a null string, so the value written by
                // writeToParcel must be non-null, which the String type of id ensures.
                return InstrumentLoadingScreen(
                    id = source.readString() as String
                )
            }

            override fun newArray(size: Int): Array<InstrumentLoadingScreen?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstrumentLoadingScreen) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "InstrumentLoadingScreen(id=$id)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

}
