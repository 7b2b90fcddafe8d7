/*
 * Describes a dialog screen that carries a tutorial type and a priority, parcelled by hand as the
 * type's enum name followed by the priority int.
 */
package inv.feature.unqualtesting.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.unqualtesting.api.domain.models.InstrumentTutorialType

data class QualifiedInstrumentDialogScreen(
    val type: InstrumentTutorialType = InstrumentTutorialType.NONE,
    override val priority: Int = 100
) : FragmentDialog(
    "inv.feature.welsaria.impl.presentation.view.QualifiedInstrumentDialog",
) {
    companion object CREATOR : Parcelable.Creator<QualifiedInstrumentDialogScreen> {
        override fun createFromParcel(parcel: Parcel): QualifiedInstrumentDialogScreen {
            // Kotlin evaluates arguments left to right, so the string is read before the int,
            // matching the write order. valueOf throws if the stored name is not a constant of
            // InstrumentTutorialType.
            return QualifiedInstrumentDialogScreen(
                InstrumentTutorialType.valueOf(parcel.readString()!!), parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<QualifiedInstrumentDialogScreen?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeInt(priority)
    }
}
