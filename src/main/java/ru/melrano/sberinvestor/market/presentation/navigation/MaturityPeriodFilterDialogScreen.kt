/*
 * Describes a filter dialog screen for MaturityPeriodFilterDialog, passing an optional
 * MarketScopeType to FilterDialogScreen, and supports Parcel round trips. Equality and hashing
 * depend on the type alone, so two screens with the same type, or with both types null, compare
 * equal.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import ru.melrano.sberinvestor.market.di.MarketScopeType
import ru.melrano.sberinvestor.market.view.filtering.MaturityPeriodFilterDialog

class MaturityPeriodFilterDialogScreen(
    val type: MarketScopeType?
) : FilterDialogScreen(MaturityPeriodFilterDialog::class, type) {

    constructor(): this(null)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MaturityPeriodFilterDialogScreen> {
            // Reads the flag first: 0 means null and no string follows. Otherwise the next string
            // is the enum name, and valueOf throws if no constant has that name.
            override fun createFromParcel(source: Parcel): MaturityPeriodFilterDialogScreen {
                return MaturityPeriodFilterDialogScreen(
                    type = if (source.readInt() == 0) null else MarketScopeType.valueOf(source.readString() as String)
                )
            }

            override fun newArray(size: Int): Array<MaturityPeriodFilterDialogScreen?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MaturityPeriodFilterDialogScreen) return false

        if (type != other.type) return false

        return true
    }

    /**
     * A null type hashes to 0.
     */
    override fun hashCode(): Int {
        return type?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MaturityPeriodFilterDialogScreen(type=$type)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
    }

}
