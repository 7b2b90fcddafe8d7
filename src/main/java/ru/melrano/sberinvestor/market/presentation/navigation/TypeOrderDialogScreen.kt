/*
 * Navigation target that opens TypeOrderDialog with a transaction type and three boolean flags.
 * writeToParcel writes them as one string followed by three ints. ParcelCreator.createFromParcel
 * reads them back in that exact order, so adding, removing or reordering a field must change both
 * methods together.
 */
package ru.melrano.sberinvestor.market.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import ru.melrano.sberinvestor.market.view.trade.TypeOrderDialog

data class TypeOrderDialogScreen(
    val transactionType: String,
    val isStoplossAccepted: Boolean,
    val isMarketAccepted: Boolean,
    val isStopMarketRenameEnabled: Boolean
) : FragmentDialog(TypeOrderDialog::class) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(transactionType)
        // Each boolean is written as 1 or 0 and read back as "not zero", so any non-zero int
        // counts as true.
        dest.writeInt(if (isStoplossAccepted) 1 else 0)
        dest.writeInt(if (isMarketAccepted) 1 else 0)
        dest.writeInt(if (isStopMarketRenameEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<TypeOrderDialogScreen> {

        override fun createFromParcel(source: Parcel): TypeOrderDialogScreen {

            // The reads must follow the write order: the string first, then the three flags in
            // declaration order. The !! throws if the slot holds a null string.
            val transactionType = source.readString()!!
            val isStoplossAccepted = source.readInt() != 0
            val isMarketAccepted = source.readInt() != 0
            val isStopMarketRenameEnabled = source.readInt() != 0
            return TypeOrderDialogScreen(
                transactionType = transactionType,
                isStoplossAccepted = isStoplossAccepted,
                isMarketAccepted = isMarketAccepted,
                isStopMarketRenameEnabled = isStopMarketRenameEnabled
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TypeOrderDialogScreen?>(size)
    }
}
