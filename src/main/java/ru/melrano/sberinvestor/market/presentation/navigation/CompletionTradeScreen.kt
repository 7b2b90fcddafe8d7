/*
 * Wraps a single TradeOperationInfo for CompletionTradeFragment and stores it in a Parcel through
 * Java serialization.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import ru.melrano.sberinvestor.market.models.presentation.trade.TradeOperationInfo
import ru.melrano.sberinvestor.market.view.trade.CompletionTradeFragment

data class CompletionTradeScreen(val info: TradeOperationInfo) : FragmentScreen(CompletionTradeFragment::class) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompletionTradeScreen> = object : Parcelable.Creator<CompletionTradeScreen> {
            override fun createFromParcel(source: Parcel): CompletionTradeScreen {
                // writeSerializable accepts only Serializable values, so info is Serializable; the
                // cast back assumes the slot was filled by writeToParcel below with a non-null
                // info.
                return CompletionTradeScreen(source.readSerializable() as TradeOperationInfo)
            }

            override fun newArray(size: Int): Array<CompletionTradeScreen?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0, declaring that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(info)
    }

}
