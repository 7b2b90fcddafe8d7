/*
 * Describes a filter dialog screen for SectorFilterDialog with an optional MarketScopeType handed
 * to FilterDialogScreen, and makes it Parcelable. The nullable type travels as an int flag and,
 * only when present, the enum constant's name.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import ru.melrano.sberinvestor.market.di.MarketScopeType
import ru.melrano.sberinvestor.market.view.filtering.SectorFilterDialog

class SectorFilterDialogScreen(
    val type: MarketScopeType?
) : FilterDialogScreen(SectorFilterDialog::class, type) {

    /**
     * With no argument the type is null, so the parcel holds only the flag 0.
     */
    constructor(): this(null)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SectorFilterDialogScreen> {
            override fun createFromParcel(source: Parcel): SectorFilterDialogScreen {
                return SectorFilterDialogScreen(
                    type = if (source.readInt() == 0) null else MarketScopeType.valueOf(source.readString() as String)
                )
            }

            override fun newArray(size: Int): Array<SectorFilterDialogScreen?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectorFilterDialogScreen) return false

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return type?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SectorFilterDialogScreen(type=$type)"
    }

    /**
     * Example: a non-null type writes 1 and then its name. createFromParcel sees 1, reads the name
     * and calls valueOf, so a renamed constant breaks restoring an older parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
    }

}
