/*
 * Describes a screen that opens the fragment class named in the FragmentScreen string, carrying
 * the instrument identifiers, display options and trade context it needs, and turns that into a
 * Parcel and back. createFromParcel reads the nine fields in exactly the order writeToParcel
 * writes them. Any field added, removed or reordered must change both methods together, along with
 * equals, hashCode and toString, which all cover the same nine fields.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen

import ru.melrano.sberinvestor.market.view.depth.FromType

class MarketDepthScreen(
    val instrumentId: String?,
    val classcode: String?,
    val ticker: String?,
    val showToolbar: Boolean,
    val fromScreen: FromType,
    val tradeItem: String?,
    val transactionType: String?,
    val lastDealPrice: String?,
    val accountPosition: Int
) : FragmentScreen("ru.melrano.sberinvestor.market.view.depth.MarketDepthFragment") {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MarketDepthScreen> {
            // Nullable strings come back as null when they were written as null. fromScreen is
            // cast to String before valueOf, so a missing or unknown enum name makes restoring
            // throw.
            override fun createFromParcel(source: Parcel): MarketDepthScreen {
                return MarketDepthScreen(
                    instrumentId = source.readString(),
                    classcode = source.readString(),
                    ticker = source.readString(),
                    showToolbar = source.readInt() != 0,
                    fromScreen = FromType.valueOf(source.readString() as String),
                    tradeItem = source.readString(),
                    transactionType = source.readString(),
                    lastDealPrice = source.readString(),
                    accountPosition = source.readInt()
                )
            }

            override fun newArray(size: Int): Array<MarketDepthScreen?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarketDepthScreen) return false

        if (instrumentId != other.instrumentId) return false
        if (classcode != other.classcode) return false
        if (ticker != other.ticker) return false
        if (showToolbar != other.showToolbar) return false
        if (fromScreen != other.fromScreen) return false
        if (tradeItem != other.tradeItem) return false
        if (transactionType != other.transactionType) return false
        if (lastDealPrice != other.lastDealPrice) return false
        if (accountPosition != other.accountPosition) return false

        return true
    }

    /**
     * Folds each field into the result with the usual multiply-by-31 step in declaration order,
     * using 0 for null strings and 1 or 0 for showToolbar. For example, two screens that differ
     * only in showToolbar get results that differ by 31^5 = 28,629,151, because five fields follow
     * it and each step multiplies the difference by 31.
     */
    override fun hashCode(): Int {
        var result = instrumentId?.hashCode() ?: 0
        result = 31 * result + (classcode?.hashCode() ?: 0)
        result = 31 * result + (ticker?.hashCode() ?: 0)
        result = 31 * result + (if (showToolbar) 1 else 0)
        result = 31 * result + fromScreen.hashCode()
        result = 31 * result + (tradeItem?.hashCode() ?: 0)
        result = 31 * result + (transactionType?.hashCode() ?: 0)
        result = 31 * result + (lastDealPrice?.hashCode() ?: 0)
        result = 31 * result + accountPosition.hashCode()
        return result
    }

    override fun toString(): String {
        return "MarketDepthScreen(" +
                "instrumentId=$instrumentId, " +
                "classcode=$classcode, " +
                "ticker=$ticker, " +
                "showToolbar=$showToolbar, " +
                "fromScreen=$fromScreen, " +
                "tradeItem=$tradeItem, " +
                "transactionType=$transactionType, " +
                "lastDealPrice=$lastDealPrice, " +
                "accountPosition=$accountPosition" +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(instrumentId)
        dest.writeString(classcode)
        dest.writeString(ticker)
        // The Boolean travels as 1 or 0; reading treats any non-zero int as true.
        dest.writeInt(if (showToolbar) 1 else 0)
        dest.writeString(fromScreen.name)
        dest.writeString(tradeItem)
        dest.writeString(transactionType)
        dest.writeString(lastDealPrice)
        dest.writeInt(accountPosition)
    }

}
