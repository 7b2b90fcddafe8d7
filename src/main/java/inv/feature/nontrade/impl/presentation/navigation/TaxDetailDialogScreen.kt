/*
 * An argument-free screen that opens TaxDetailDialog. Its Parcel form is one int, which
 * writeToParcel writes and createFromParcel consumes and ignores.
 */
package inv.feature.nontrade.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.nontrade.impl.presentation.dialog.taxdetail.TaxDetailDialog

class TaxDetailDialogScreen : FragmentDialog(
    TaxDetailDialog::class
), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<inv.feature.nontrade.impl.presentation.navigation.TaxDetailDialogScreen> =
            object : Parcelable.Creator<inv.feature.nontrade.impl.presentation.navigation.TaxDetailDialogScreen> {
                override fun createFromParcel(parcel: Parcel): inv.feature.nontrade.impl.presentation.navigation.TaxDetailDialogScreen {
                    // Reading the int keeps the parcel position aligned with writeToParcel, even
                    // though the value carries no data.
                    parcel.readInt()
                    // Each restore builds a new instance rather than returning the one that was
                    // written.
                    return inv.feature.nontrade.impl.presentation.navigation.TaxDetailDialogScreen()
                }

                override fun newArray(size: Int): Array<inv.feature.nontrade.impl.presentation.navigation.TaxDetailDialogScreen?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
