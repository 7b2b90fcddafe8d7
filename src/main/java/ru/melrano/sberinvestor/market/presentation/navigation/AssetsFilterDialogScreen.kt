/*
 * Describes a navigation target that opens AssetsFilterDialog, optionally bound to a
 * MarketScopeType, and that can be stored in a Parcel. The parcel holds an int presence flag,
 * followed by the enum name when a type is set. CREATOR reads the same layout back, so writer and
 * reader must change together. Equality and hashCode depend only on type.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import ru.melrano.sberinvestor.market.di.MarketScopeType
import ru.melrano.sberinvestor.market.view.filtering.AssetsFilterDialog

class AssetsFilterDialogScreen(
    val type: MarketScopeType? = null
) : FilterDialogScreen(AssetsFilterDialog::class, type) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 0 marks a null type; 1 means the enum's name string follows.
        if (type == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssetsFilterDialogScreen) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        return type?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AssetsFilterDialogScreen(type=$type)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetsFilterDialogScreen> = object : Parcelable.Creator<AssetsFilterDialogScreen> {
            override fun createFromParcel(source: Parcel): AssetsFilterDialogScreen = AssetsFilterDialogScreen(
                if (source.readInt() == 0) null else MarketScopeType.valueOf(source.readString()!!)
            )
            override fun newArray(size: Int): Array<AssetsFilterDialogScreen?> = arrayOfNulls(size)
        }
    }
}
