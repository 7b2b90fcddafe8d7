/*
 * Describes the fragment screen for SellFragment with a required instrument id and trade item. It
 * writes both to a Parcel and reads them back in the same order. Equality, hashing and toString
 * use both fields.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen

import ru.melrano.sberinvestor.market.view.trade.SellFragment

class SellScreen(
    val instrumentId: String,
    val tradeItem: String
) : FragmentScreen(SellFragment::class) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SellScreen> {
            override fun createFromParcel(source: Parcel): SellScreen {
                // Each cast throws if the matching string was null, so both values must be present
                // in the parcel.
                return SellScreen(instrumentId = source.readString() as String, tradeItem = source.readString() as String)
            }

            override fun newArray(size: Int): Array<SellScreen?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SellScreen) return false

        if (instrumentId != other.instrumentId) return false
        if (tradeItem != other.tradeItem) return false

        return true
    }

    /**
     * For example, ids hashing to 97 and 98 (the strings "a" and "b") give 31 * 97 + 98 = 3105.
     */
    override fun hashCode(): Int {
        var result = instrumentId.hashCode()
        result = 31 * result + tradeItem.hashCode()
        return result
    }

    override fun toString(): String {
        return "SellScreen(" +
                "instrumentId=$instrumentId, " +
                "tradeItem=$tradeItem" +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(instrumentId)
        dest.writeString(tradeItem)
    }

}
