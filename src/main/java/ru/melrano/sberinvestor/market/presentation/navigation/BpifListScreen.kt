/*
 * Describes a navigation target for the BPIF list fragment, addressed by a class name string, with
 * an optional source tag and a selection mode. The parcel holds two strings: from, which may be
 * null, then the selection mode's enum name. CREATOR reads them back in that order. equals and
 * hashCode use both fields, so identical arguments give equal screens.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.market.search.api.domain.model.SelectionMode

/**
 * Экран списка БПИФ
 */
class BpifListScreen(
    val from: String? = null,
    val selectionMode: SelectionMode = SelectionMode.OPEN_DETAILS
) : FragmentScreen("ru.melrano.sberinvestor.market.view.fund.BpifListFragment") {
    override fun describeContents(): Int = 0

    /**
     * Writes from first and the mode name second. createFromParcel expects this exact order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            writeString(from)
            writeString(selectionMode.name)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BpifListScreen) return false
        if (from != other.from) return false
        if (selectionMode != other.selectionMode) return false
        return true
    }

    override fun hashCode(): Int {
        // A null from starts the hash at 0 before the mode is mixed in with the 31 multiplier.
        var result = from?.hashCode() ?: 0
        result = 31 * result + selectionMode.hashCode()
        return result
    }

    override fun toString(): String {
        return "BpifListScreen(from=$from, selectionMode=$selectionMode)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BpifListScreen> =
            object : Parcelable.Creator<BpifListScreen> {
                // The mode name is always written non-null, so the !! holds for parcels this class
                // wrote. An unknown name makes valueOf throw.
                override fun createFromParcel(source: Parcel): BpifListScreen =
                    with(source) { BpifListScreen(readString(), SelectionMode.valueOf(readString()!!)) }

                override fun newArray(size: Int): Array<BpifListScreen?> = arrayOfNulls(size)
            }
    }
}
