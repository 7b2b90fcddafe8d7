/*
 * Describes a navigation target for the bond list fragment, named by a class string. It carries a
 * bond type, optional search text, a selection mode and an optional source tag. writeToParcel
 * writes four strings in a fixed order, and CREATOR reads them back in that same order. Enums
 * travel as their names and nullable strings as they are. equals and hashCode cover all four
 * fields, so screens with equal arguments compare equal.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.market.search.api.domain.model.SelectionMode
import inv.network.entity.enums.BondType

class BondListScreen(
    val bondType: BondType = BondType.ALL,
    val searchText: String? = null,
    val selectionMode: SelectionMode = SelectionMode.OPEN_DETAILS,
    val from: String? = null
) : FragmentScreen("ru.melrano.sberinvestor.market.view.bond.BondListFragment") {
    override fun describeContents(): Int = 0

    /**
     * The order is bondType, searchText, selectionMode, from, and createFromParcel relies on
     * exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            writeString(bondType.name)
            writeString(searchText)
            writeString(selectionMode.name)
            writeString(from)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BondListScreen) return false
        if (bondType != other.bondType) return false
        if (searchText != other.searchText) return false
        if (selectionMode != other.selectionMode) return false
        if (from != other.from) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines fields with the usual 31 multiplier. Null strings contribute 0, so two screens
        // that differ only by null versus another value still usually hash differently.
        var result = bondType.hashCode()
        result = 31 * result + (searchText?.hashCode() ?: 0)
        result = 31 * result + selectionMode.hashCode()
        result = 31 * result + (from?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BondListScreen(bondType=$bondType, searchText=$searchText, selectionMode=$selectionMode, from=$from)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BondListScreen> = object : Parcelable.Creator<BondListScreen> {
            override fun createFromParcel(source: Parcel): BondListScreen =
                with(source) {
                    // Enum names are always written non-null here, so the !! holds for parcels
                    // this class wrote. An unknown name makes valueOf throw.
                    BondListScreen(
                        BondType.valueOf(readString()!!),
                        readString(),
                        SelectionMode.valueOf(readString()!!),
                        readString()
                    )
                }
            override fun newArray(size: Int): Array<BondListScreen?> = arrayOfNulls(size)
        }
    }
}
