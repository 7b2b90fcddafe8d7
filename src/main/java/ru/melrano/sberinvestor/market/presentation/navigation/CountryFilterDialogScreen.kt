/*
 * Opens CountryFilterDialog through FilterDialogScreen with an optional MarketScopeType, and
 * parcels that scope as a presence flag plus the enum constant's name.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import ru.melrano.sberinvestor.market.di.MarketScopeType
import ru.melrano.sberinvestor.market.view.filtering.CountryFilterDialog

data class CountryFilterDialogScreen(val type: MarketScopeType?) : FilterDialogScreen(CountryFilterDialog::class, type) {
    /**
     * The no-argument constructor yields a screen whose scope is null.
     */
    constructor() : this(null)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryFilterDialogScreen> = object : Parcelable.Creator<CountryFilterDialogScreen> {
            override fun createFromParcel(source: Parcel): CountryFilterDialogScreen {
                // valueOf throws IllegalArgumentException if the stored name matches no
                // MarketScopeType constant, for example when a constant is renamed between writing
                // and reading.
                return CountryFilterDialogScreen(
                        if (source.readInt() == 0) null
                        else MarketScopeType.valueOf(source.readString()!!))
            }

            override fun newArray(size: Int): Array<CountryFilterDialogScreen?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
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
