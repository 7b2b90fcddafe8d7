/*
 * Marker item with no fields, reused through the single CREATOR.instance; since it is not a data
 * class, two references are equal only when they are that one object.
 */
package inv.feature.history.impl.models.presentation

import android.os.Parcel
import android.os.Parcelable

class OperationDetailsEmptyDealsViewState private constructor() :
    Parcelable, OperationDetailsViewState {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<OperationDetailsEmptyDealsViewState> {
        val instance = OperationDetailsEmptyDealsViewState()

        override fun createFromParcel(parcel: Parcel): OperationDetailsEmptyDealsViewState {
            // Consumes the int written by writeToParcel so the next item in a shared parcel starts
            // at the right position.
            parcel.readInt()

            return instance
        }

        override fun newArray(size: Int): Array<OperationDetailsEmptyDealsViewState?> {
            return arrayOfNulls(size)
        }
    }
}
