/*
 * Dialog screen for WelsaRiaAttemptsDialog that carries only a testing code, written to and read
 * from a parcel as a single string.
 */
package inv.feature.unqualtesting.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaAttemptsDialog

internal data class WelsaRiaAttemptsDialogScreen constructor(
    val code: String,
) : FragmentDialog(WelsaRiaAttemptsDialog::class) {

    companion object CREATOR : Parcelable.Creator<WelsaRiaAttemptsDialogScreen> {
        override fun createFromParcel(parcel: Parcel): WelsaRiaAttemptsDialogScreen {
            return WelsaRiaAttemptsDialogScreen(parcel)
        }

        override fun newArray(size: Int): Array<WelsaRiaAttemptsDialogScreen?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The no-argument form falls back to code "0", the same default code that
     * WelsaRiaStartScreen uses.
     */
    constructor() : this("0")

    /**
     * Reads the one string written by writeToParcel; a null value throws on the non-null assertion
     * rather than falling back to the default code "0".
     */
    private constructor(parcel: Parcel) : this(
        code = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }
}
