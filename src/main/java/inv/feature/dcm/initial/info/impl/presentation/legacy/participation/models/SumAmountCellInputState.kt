/*
 * Carries the amount field's input type, raw text and error across a Parcel as three strings, with
 * each enum flattened to its name.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.models

import android.os.Parcel
import android.os.Parcelable
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.InputErrorType
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.InputType

/**
 * Состояние поля ввода суммы
 */
data class SumAmountCellInputState(
    val inputType: InputType,
    val value: String,
    val error: InputErrorType,
) : Parcelable {

    /**
     * Write order is inputType, value, error, and createFromParcel reads in that same order, so
     * changing either side alone swaps fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inputType.name)
        parcel.writeString(value)
        parcel.writeString(error.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SumAmountCellInputState> {
        /**
         * valueOf throws IllegalArgumentException for a name the enum no longer has, and a null
         * string fails the !! with a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): SumAmountCellInputState {
            return SumAmountCellInputState(
                InputType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                InputErrorType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<SumAmountCellInputState?> {
            return arrayOfNulls(size)
        }
    }

}
