/*
 * Describes a screen that opens the fragment class named in the FragmentScreen string, carrying an
 * optional quick filter, search text, a selection mode, an InstrumentGrowFall value and an origin
 * string, and parcels all of them. Every parameter has a default, so StockListScreen() with no
 * arguments uses OPEN_DETAILS and NONE. The nested StockTypeQuickFilter is written by its own
 * writeToParcel and read by its own CREATOR behind a presence flag. The remaining fields follow in
 * the same order on both sides.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen
import inv.core.instruments.InstrumentGrowFall
import inv.feature.market.search.api.domain.model.SelectionMode

import ru.melrano.sberinvestor.market.models.domain.StockTypeQuickFilter

class StockListScreen(
    val stockType: StockTypeQuickFilter? = null,
    val searchText: String? = null,
    val selectionMode: SelectionMode = SelectionMode.OPEN_DETAILS,
    val instrumentGrowFall: InstrumentGrowFall = InstrumentGrowFall.NONE,
    val from: String? = null,
) : FragmentScreen("ru.melrano.sberinvestor.market.view.stock.StockListFragment") {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StockListScreen> {
            override fun createFromParcel(source: Parcel): StockListScreen {
                // The flag decides whether StockTypeQuickFilter.CREATOR reads from this same
                // parcel. That CREATOR must consume exactly what stockType.writeToParcel wrote, or
                // every later read shifts.
                return StockListScreen(
                    stockType = if (source.readInt() == 0) null else StockTypeQuickFilter.CREATOR.createFromParcel(
                        source
                    ),
                    searchText = source.readString(),
                    selectionMode = SelectionMode.valueOf(source.readString() as String),
                    instrumentGrowFall = InstrumentGrowFall.valueOf(
                        source.readString() as String
                    ),
                    from = source.readString(),
                )
            }

            override fun newArray(size: Int): Array<StockListScreen?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StockListScreen) return false

        if (stockType != other.stockType) return false
        if (searchText != other.searchText) return false
        if (selectionMode != other.selectionMode) return false
        if (instrumentGrowFall != other.instrumentGrowFall) return false
        if (from != other.from) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stockType?.hashCode() ?: 0
        result = 31 * result + (searchText?.hashCode() ?: 0)
        result = 31 * result + selectionMode.hashCode()
        result = 31 * result + instrumentGrowFall.hashCode()
        result = 31 * result + (from?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StockListScreen(" +
                "stockType=$stockType, " +
                "searchText=$searchText, " +
                "selectionMode=$selectionMode, " +
                "instrumentGrowFall=$instrumentGrowFall, " +
                "from=$from" +
                ")"
    }

    /**
     * Enums are stored by name, so renaming a SelectionMode or InstrumentGrowFall constant makes
     * valueOf throw when an older parcel is restored. Nullable strings need no flag because
     * writeString accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (stockType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            stockType.writeToParcel(dest, flags)
        }

        dest.writeString(searchText)
        dest.writeString(selectionMode.name)
        dest.writeString(instrumentGrowFall.name)
        dest.writeString(from)
    }

}
