/*
 * Pairs an optional stock type name with a display title and parcels both as strings in a fixed
 * order. A null typeName is written and read back as null. The title is asserted non-null with !!
 * on read, which throws if a null arrives.
 */
package ru.melrano.sberinvestor.market.models.domain

import android.os.Parcel
import android.os.Parcelable

data class StockTypeQuickFilter(val typeName: String?, val title: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(typeName)
        dest.writeString(title)
    }

    companion object CREATOR: Parcelable.Creator<StockTypeQuickFilter> {
        override fun createFromParcel(source: Parcel): StockTypeQuickFilter {
            val typeName = source.readString()
            val title = source.readString()!!
            return StockTypeQuickFilter(typeName, title)
        }

        override fun newArray(size: Int): Array<StockTypeQuickFilter?> {
            return arrayOfNulls(size)
        }
    }
}
