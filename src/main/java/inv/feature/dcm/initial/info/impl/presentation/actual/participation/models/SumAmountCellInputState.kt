/*
 * Holds one input field's state (its input type, text and error) and makes it Parcelable so it can
 * be saved and restored. Both enums are written by name, so createFromParcel must read the three
 * strings in the same order writeToParcel writes them. equals and hashCode cover all three fields,
 * as a data class would.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.participation.models

import android.os.Parcel
import android.os.Parcelable

class SumAmountCellInputState(
    val inputType: InputType,
    val value: String,
    val error: InputErrorType
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored by constant name, so renaming a constant breaks restoring parcels that were
        // written earlier.
        parcel.writeString(inputType.name)
        parcel.writeString(value)
        parcel.writeString(error.name)
    }

    override fun describeContents(): Int {
        // No file descriptors are written.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SumAmountCellInputState) return false

        if (inputType != other.inputType) return false
        if (value != other.value) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, so equal objects get equal hashes.
        var result = inputType.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + error.hashCode()
        return result
    }


    override fun toString(): String {
        return "SumAmountCellInputState(inputType=$inputType, value=$value, error=$error)"
    }

    /**
     * The Parcelable framework looks up a static field named CREATOR, which this named companion
     * object provides.
     */
    companion object CREATOR : Parcelable.Creator<SumAmountCellInputState> {

        /**
         * Throws through !! if a string is missing, and through valueOf on an unknown enum name.
         */
        override fun createFromParcel(parcel: Parcel): SumAmountCellInputState =
            SumAmountCellInputState(
                InputType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                InputErrorType.valueOf(parcel.readString()!!)
            )

        /**
         * Returns an array of nulls that the framework fills.
         */
        override fun newArray(size: Int) = arrayOfNulls<SumAmountCellInputState>(size)
    }

}
