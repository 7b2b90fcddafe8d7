/*
 * Describes a navigation target that opens BondTypeFilterDialog, optionally tied to a
 * MarketScopeType, and that can be stored in a Parcel. The parcel starts with an int flag and then
 * holds the enum name only when a type is present. CREATOR reverses that exact layout, so both
 * sides must be edited together. Equality and hashing look only at type.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import ru.melrano.sberinvestor.market.di.MarketScopeType
import ru.melrano.sberinvestor.market.view.filtering.BondTypeFilterDialog

class BondTypeFilterDialogScreen(
    val type: MarketScopeType? = null
) : FilterDialogScreen(BondTypeFilterDialog::class, type) {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A flag of 0 means no type; a flag of 1 means a name string comes next.
        if (type == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BondTypeFilterDialogScreen) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        return type?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BondTypeFilterDialogScreen(type=$type)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BondTypeFilterDialogScreen> = object : Parcelable.Creator<BondTypeFilterDialogScreen> {
            // Reads the flag first. A non-zero flag requires a following name that is a valid
            // MarketScopeType, or valueOf throws.
            override fun createFromParcel(source: Parcel): BondTypeFilterDialogScreen = BondTypeFilterDialogScreen(
                if (source.readInt() == 0) null else MarketScopeType.valueOf(source.readString()!!)
            )
            override fun newArray(size: Int): Array<BondTypeFilterDialogScreen?> = arrayOfNulls(size)
        }
    }
}
