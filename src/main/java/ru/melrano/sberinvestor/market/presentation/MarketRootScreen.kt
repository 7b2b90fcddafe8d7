/*
 * Describes a market screen and its parameters as a Parcelable navigation target for the fragment
 * class named in the superclass string. Every parameter has a default, so callers set only what
 * they need. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order
 * and with the same types, because the parcel is read back by position. Enums travel by name and
 * booleans travel as 1 or 0.
 */
package ru.melrano.sberinvestor.market.presentation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen
import inv.core.instruments.InstrumentGrowFall
import inv.network.entity.enums.BondType

data class MarketRootScreen(
    val bondType: BondType = BondType.ALL,
    val instrumentGrowFall: InstrumentGrowFall = InstrumentGrowFall.NONE,
    val fragment: String = "DEFAULT",
    val isInstrumentSelectionEnabled: Boolean = false,
    val id: String? = null,
    val tradeItem: String? = null,
    val surveyCode: String? = null,
    val typeScreen: String? = null,
    val surveyTitle: String? = null,
    val transactionType: String? = null,
    val mainType: String? = null,
    val classcode: String? = null,
    val ticker: String? = null,
    val orderType: String? = null,
    val lotsCount: Long = 0L,
    val sum: Float = 0f,
    val limitPrice: String? = null,
    val from: String? = null,
    val searchText: String? = null,
    val isOpenAssetTab: Boolean = false,
    val showMarketDepthToolbar: Boolean = false
) : FragmentScreen("ru.melrano.sberinvestor.market.view.RootMarketFragment") {
    /**
     * The companion object named CREATOR serves as this class's Parcelable creator.
     */
    @Suppress("ParcelCreator")
    companion object CREATOR : Parcelable.Creator<MarketRootScreen> {
        /**
         * Reads fields in exactly the order writeToParcel writes them. A null in any of the first
         * three strings throws because of the non-null assertions, and an enum name with no
         * matching constant makes valueOf throw.
         */
        override fun createFromParcel(source: Parcel) = MarketRootScreen(
            BondType.valueOf(source.readString()!!),
            InstrumentGrowFall.valueOf(source.readString()!!),
            source.readString()!!,
            source.readInt() != 0,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readLong(),
            source.readFloat(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            source.readInt() != 0

        )

        /**
         * Returns an array of the requested size, filled with nulls.
         */
        override fun newArray(size: Int): Array<MarketRootScreen?> = arrayOfNulls(size)
    }
    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(bondType.name)
            writeString(instrumentGrowFall.name)
            writeString(fragment)
            // Stored as 1 or 0 and read back as true for any non-zero int.
            writeInt(if (isInstrumentSelectionEnabled) 1 else 0)
            writeString(id)
            writeString(tradeItem)
            writeString(surveyCode)
            writeString(typeScreen)
            writeString(surveyTitle)
            writeString(transactionType)
            writeString(mainType)
            writeString(classcode)
            writeString(ticker)
            writeString(orderType)
            // Fixed-width values lotsCount and sum sit between strings, so reordering any write
            // breaks every later read.
            writeLong(lotsCount)
            writeFloat(sum)
            writeString(limitPrice)
            writeString(from)
            writeString(searchText)
            writeInt(if (isOpenAssetTab) 1 else 0)
            writeInt(if (showMarketDepthToolbar) 1 else 0)
        }
    }
}
