/*
 * Holds navigation arguments for the fragment that FragmentScreen receives as a fully qualified
 * class-name string, and moves those arguments through an Android Parcel. writeToParcel writes the
 * fields in declaration order, and CREATOR.createFromParcel reads them back in exactly that order.
 * Any field that is added, removed or reordered must therefore change on both sides at once, or
 * every later read shifts. Nullable objects and the nullable Boolean travel as an int presence
 * flag, followed by the value only when it is present.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import java.math.BigDecimal
import ru.melrano.sberinvestor.market.models.domain.BondOffering

/**
 * Only tradeItem and transactionType have no default, so every caller must supply them; lotsCount
 * defaults to 0 and accountPosition defaults to -1.
 */
data class BuyProxyScreen(
        val instrumentId: String? = null,
        val classcode: String? = null,
        val ticker: String? = null,
        val tradeItem: String,
        val transactionType: String,
        val orderType: String? = null,
        val lotsCount: Long = 0,
        val sum: BigDecimal? = null,
        val limitPrice: BigDecimal? = null,
        val bonUnitSelectorPercent: Boolean? = null,
        val bondOffering: BondOffering? = null,
        val byDeeplink: Boolean = false,
        val accountPosition: Int = -1,
        val useCachedValues: Boolean = false
) : FragmentScreen("ru.melrano.sberinvestor.market.view.trade.BuyProxyFragment") {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BuyProxyScreen> =
                object : Parcelable.Creator<BuyProxyScreen> {
                    override fun createFromParcel(source: Parcel): BuyProxyScreen {
                        // Kotlin evaluates these arguments left to right, so each read takes the
                        // next value in the order writeToParcel wrote it; the !! on tradeItem and
                        // transactionType throws if a null was written there.
                        return BuyProxyScreen(
                                source.readString(),
                                source.readString(),
                                source.readString(),
                                source.readString()!!,
                                source.readString()!!,
                                source.readString(),
                                source.readLong(),
                                source.readSerializable() as BigDecimal?,
                                source.readSerializable() as BigDecimal?,
                                if (source.readInt() == 0) null else (source.readInt() != 0),
                                if (source.readInt() == 0) null else BondOffering.CREATOR.createFromParcel(source),
                                source.readInt() != 0,
                                source.readInt(),
                                source.readInt() != 0
                        )
                    }

                    override fun newArray(size: Int): Array<BuyProxyScreen?> {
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
        // For example, false is written as 1 then 0, and the reader sees flag 1 and value 0,
        // giving false; null writes only 0, and the reader then skips the second readInt.
        if (bonUnitSelectorPercent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (bonUnitSelectorPercent) 1 else 0)
        }
        if (bondOffering == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bondOffering.writeToParcel(dest, flags)
        }
        dest.writeInt(if (byDeeplink) 1 else 0)
        dest.writeInt(accountPosition)
        dest.writeInt(if (useCachedValues) 1 else 0)
    }

}
