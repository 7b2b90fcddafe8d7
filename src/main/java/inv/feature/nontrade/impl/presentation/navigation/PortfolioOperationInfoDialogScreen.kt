/*
 * A dialog screen for PortfolioOperationInfoDialog that exists as a single object and can still
 * pass through a Parcel. Writing stores one int, and reading consumes that int and returns the
 * same object, so screen state restored from a Parcel points back to this one instance.
 */
package inv.feature.nontrade.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.nontrade.impl.presentation.dialog.portfoliooperationinfo.PortfolioOperationInfoDialog

object PortfolioOperationInfoDialogScreen : FragmentDialog(
    PortfolioOperationInfoDialog::class
) {
    /** The one screen, under the name that the Java click dispatchers read. */
    @JvmField
    val instance: PortfolioOperationInfoDialogScreen = this

    @JvmField
    val CREATOR: Parcelable.Creator<PortfolioOperationInfoDialogScreen> =
        object : Parcelable.Creator<PortfolioOperationInfoDialogScreen> {
            override fun createFromParcel(parcel: Parcel): PortfolioOperationInfoDialogScreen {
                // The int is read only to keep the parcel position in step with writeToParcel; its
                // value is ignored.
                parcel.readInt()
                return PortfolioOperationInfoDialogScreen
            }

            override fun newArray(size: Int): Array<PortfolioOperationInfoDialogScreen?> {
                return arrayOfNulls(size)
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
