/*
 * Parcelable dialog screen that carries one CodeState and names SolleVelAlertDialog, by its full
 * class name, as the dialog to open. The code is written to the parcel as its enum name and read
 * back with valueOf. Equality and hashing depend on the code alone.
 */
package inv.feature.infoservice.sollevel.impl.presentation.fragment

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.util.result.CodeState

class SolleVelAlertDialogScreen(
    val code: CodeState,
) : FragmentDialog("inv.feature.infoservice.sollevel.impl.presentation.fragment.SolleVelAlertDialog") {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SolleVelAlertDialogScreen> =
            object : Parcelable.Creator<SolleVelAlertDialogScreen> {
                override fun createFromParcel(parcel: Parcel): SolleVelAlertDialogScreen =
                    SolleVelAlertDialogScreen(CodeState.valueOf(parcel.readString()!!))

                override fun newArray(size: Int): Array<SolleVelAlertDialogScreen?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing the name and not the ordinal keeps the parcel readable even if the CodeState
        // constants are reordered.
        parcel.writeString(code.name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolleVelAlertDialogScreen) return false
        return code == other.code
    }

    override fun hashCode(): Int = code.hashCode()

    override fun toString() = "SolleVelAlertDialogScreen(code=$code)"

}
