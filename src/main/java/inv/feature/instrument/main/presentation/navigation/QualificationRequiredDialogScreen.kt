/*
 * Describes a dialog target that names its fragment by a class-name string and carries the
 * instrument type, ticker, class code, ISIN and screen-lock flag as a Parcelable. The enum is
 * stored by name and every string is required, so the parcel format is fixed by the shared field
 * order of writeToParcel and createFromParcel.
 */
package inv.feature.instrument.main.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.instrument.core.domain.model.InstrumentType

data class QualificationRequiredDialogScreen(
    val instrumentType: InstrumentType,
    val ticker: String,
    /**
     * Код класса тикера
     */
    val classCode: String,
    /**
     * Идентификатор бумаги
     */
    val isin: String,
    /**
     * Требуется ли блокировка экрана
     */
    val isScreenLockRequired: Boolean
) : FragmentDialog(fragmentName = "inv.feature.instrument.main.presentation.dialog.QualificationRequiredDialog") {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Storing the enum name rather than its ordinal keeps the parcel valid if constants are
        // reordered, but renaming a constant makes valueOf throw on read.
        dest.writeString(instrumentType.name)
        dest.writeString(ticker)
        dest.writeString(classCode)
        dest.writeString(isin)
        dest.writeInt(if (isScreenLockRequired) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QualificationRequiredDialogScreen> = QualificationRequiredDialogScreenCreator()
    }

    class QualificationRequiredDialogScreenCreator :
        Parcelable.Creator<QualificationRequiredDialogScreen> {
        override fun createFromParcel(parcel: Parcel): QualificationRequiredDialogScreen {
            // Every string is non-null when written, so the !! reads expect a parcel from
            // writeToParcel. A null or unknown enum name throws instead of building a partial
            // dialog.
            return QualificationRequiredDialogScreen(
                instrumentType = InstrumentType.valueOf(parcel.readString()!!),
                ticker = parcel.readString()!!,
                classCode = parcel.readString()!!,
                isin = parcel.readString()!!,
                isScreenLockRequired = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<QualificationRequiredDialogScreen?> {
            return arrayOfNulls(size)
        }
    }
}
