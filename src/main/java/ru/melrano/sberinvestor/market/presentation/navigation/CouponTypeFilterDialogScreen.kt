/*
 * Describes a navigation target for the coupon type filter dialog and lets it survive Android
 * parcelling. It carries an optional market scope that is passed to FilterDialogScreen.
 * writeToParcel and CREATOR must stay symmetric: the reader takes exactly the ints and strings the
 * writer produced, in the same order.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import ru.melrano.sberinvestor.market.di.MarketScopeType
import ru.melrano.sberinvestor.market.view.filtering.CouponTypeFilterDialog

data class CouponTypeFilterDialogScreen(val type: MarketScopeType? = null) :
    FilterDialogScreen(CouponTypeFilterDialog::class, type) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading flag marks whether the nullable type follows
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponTypeFilterDialogScreen> =
            object : Parcelable.Creator<CouponTypeFilterDialogScreen> {
                override fun createFromParcel(parcel: Parcel): CouponTypeFilterDialogScreen =
                    CouponTypeFilterDialogScreen(
                        parcel.readInt().takeIf { it != 0 }?.let {
                            MarketScopeType.valueOf(
                                parcel.readString() as String
                            )
                        }
                    )

                override fun newArray(size: Int): Array<CouponTypeFilterDialogScreen?> = arrayOfNulls(size)
            }
    }
}
