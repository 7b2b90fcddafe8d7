/*
 * Passes BuyFragment by class to FragmentScreen and carries its arguments through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel walk the same twelve fields in the same
 * order. They are three optional strings, two required strings, an optional string, a Long, two
 * serialized BigDecimals, a flagged BondOffering, a Boolean stored as 0 or 1, and an Int.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import java.math.BigDecimal
import ru.melrano.sberinvestor.market.models.domain.BondOffering
import ru.melrano.sberinvestor.market.view.trade.BuyFragment

/**
 * No parameter has a default, so callers must pass all twelve, including an explicit null for the
 * optional ones.
 */
data class BuyScreen(
        val instrumentId: String?,
        val classcode: String?,
        val ticker: String?,
        val tradeItem: String,
        val transactionType: String,
        val orderType: String?,
        val lotsCount: Long,
        val sum: BigDecimal?,
        val limitPrice: BigDecimal?,
        val bondOffering: BondOffering?,
        val byDeeplink: Boolean,
        val accountPosition: Int
) : FragmentScreen(BuyFragment::class) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BuyScreen> = object : Parcelable.Creator<BuyScreen> {
            override fun createFromParcel(source: Parcel): BuyScreen {
                // If the parcel holds null for tradeItem or transactionType, the !! throws
                // NullPointerException instead of building a screen.
                return BuyScreen(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readString(),
                        source.readLong(),
                        source.readSerializable() as BigDecimal?,
                        source.readSerializable() as BigDecimal?,
                        if (source.readInt() == 0) null
                        else BondOffering.CREATOR.createFromParcel(source),
                        source.readInt() != 0,
                        source.readInt()
                )
            }

            override fun newArray(size: Int): Array<BuyScreen?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(instrumentId)
        dest.writeString(classcode)
        dest.writeString(ticker)
        dest.writeString(tradeItem)
        dest.writeString(transactionType)
        dest.writeString(orderType)
        dest.writeLong(lotsCount)
        dest.writeSerializable(sum)
        dest.writeSerializable(limitPrice)
        // The presence flag lets the reader call BondOffering.CREATOR only when an offering was
        // written, because that creator reads BondOffering's own fields straight from the same
        // parcel.
        if (bondOffering == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bondOffering.writeToParcel(dest, flags)
        }
        dest.writeInt(if (byDeeplink) 1 else 0)
        dest.writeInt(accountPosition)
    }

}
