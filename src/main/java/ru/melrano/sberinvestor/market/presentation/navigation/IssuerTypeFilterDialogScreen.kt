/*
 * Describes a filter dialog screen for IssuerTypeFilterDialog with an optional MarketScopeType,
 * and writes it to and restores it from a Parcel. The type is stored as a presence flag followed
 * by the enum name, and createFromParcel reads them back in that same order.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import ru.melrano.sberinvestor.market.di.MarketScopeType
import ru.melrano.sberinvestor.market.view.filtering.IssuerTypeFilterDialog

class IssuerTypeFilterDialogScreen(
    val type: MarketScopeType?
) : FilterDialogScreen(IssuerTypeFilterDialog::class, type) {

    /**
     * Lets callers build the screen with no scope type, which parcels as the single flag 0.
     */
    constructor(): this(null)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IssuerTypeFilterDialogScreen> {
            override fun createFromParcel(source: Parcel): IssuerTypeFilterDialogScreen {
                return IssuerTypeFilterDialogScreen(
                    type = if (source.readInt() == 0) null else MarketScopeType.valueOf(source.readString() as String)
                )
            }

            override fun newArray(size: Int): Array<IssuerTypeFilterDialogScreen?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IssuerTypeFilterDialogScreen) return false

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return type?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "IssuerTypeFilterDialogScreen(type=$type)"
    }

    /**
     * For null only the int 0 is written; otherwise 1 is written and then the constant name, which
     * valueOf turns back into the enum on reading and which throws if the name is not a current
     * constant.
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
