/*
 * Navigation target that opens StoplossCompletionTradeDialog with one TradeOperationInfo. That
 * value crosses the Parcel through Java serialization, and writeToParcel and
 * ParcelCreator.createFromParcel must stay paired on that single field.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import ru.melrano.sberinvestor.market.models.presentation.trade.TradeOperationInfo
import ru.melrano.sberinvestor.market.view.trade.StoplossCompletionTradeDialog

data class StoplossCompletionTradeDialogScreen(val info: TradeOperationInfo) : FragmentDialog(StoplossCompletionTradeDialog::class) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(info)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<StoplossCompletionTradeDialogScreen> {

        override fun createFromParcel(source: Parcel) =
            StoplossCompletionTradeDialogScreen(source.readSerializable() as TradeOperationInfo)

        override fun newArray(size: Int) = arrayOfNulls<StoplossCompletionTradeDialogScreen?>(size)
    }
}
