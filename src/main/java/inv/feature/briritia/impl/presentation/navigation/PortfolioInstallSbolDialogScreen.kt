/*
 * Argument-free dialog destination for PortfolioInstallSbolDialog, declared as a singleton object.
 * Its parcel form holds only a placeholder int, and reading it back returns the same singleton
 * instance.
 */
package inv.feature.briritia.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.briritia.impl.presentation.dialog.portfolioinstallsbol.PortfolioInstallSbolDialog

object PortfolioInstallSbolDialogScreen : FragmentDialog(PortfolioInstallSbolDialog::class),
    Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A single int is written so the parcel has content for this screen; createFromParcel must
        // consume exactly this one value to keep later reads aligned.
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<PortfolioInstallSbolDialogScreen> {
        override fun createFromParcel(parcel: Parcel): PortfolioInstallSbolDialogScreen {
            parcel.readInt() // ignored result
            // Returning the existing object rather than a new instance keeps one instance per
            // process, so identity checks still hold after a round trip.
            return PortfolioInstallSbolDialogScreen
        }

        override fun newArray(size: Int): Array<PortfolioInstallSbolDialogScreen?> =
            arrayOfNulls(size)
    }

}
