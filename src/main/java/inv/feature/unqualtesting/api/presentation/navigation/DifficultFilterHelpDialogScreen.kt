/*
 * Declares a stateless dialog screen as one object that passes a fully qualified dialog class name
 * to FragmentDialog. Parcelling writes one int, and unparcelling reads it back and returns the
 * same object, so no second instance is ever built.
 */
package inv.feature.unqualtesting.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog

object DifficultFilterHelpDialogScreen : FragmentDialog(
    "inv.feature.unqualtesting.impl.presentation.view.DifficultFilterHelpDialog",
) {
    /**
     * Static field, where Android's Parcelable machinery looks up CREATOR.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<DifficultFilterHelpDialogScreen> =
        object : Parcelable.Creator<DifficultFilterHelpDialogScreen> {
            override fun createFromParcel(parcel: Parcel): DifficultFilterHelpDialogScreen {
                // Singleton: only the presence marker is stored
                parcel.readInt()
                return DifficultFilterHelpDialogScreen
            }

            override fun newArray(size: Int): Array<DifficultFilterHelpDialogScreen?> {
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
