/*
 * Holds one titled entry with an accessibility-aware description and a divider flag, and flattens
 * it to a Parcel so it can travel inside OperationDetailsFragmentViewState. createFromParcel reads
 * the three fields back in the same order writeToParcel wrote them.
 */
package inv.feature.history.impl.models.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.accessibility.utils.InvAccessibilityText

data class OperationDetailsDealViewState(
    val title: String,
    val desc: InvAccessibilityText,
    val isDividerVisible: Boolean
) : Parcelable, OperationDetailsViewState {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeParcelable(desc, flags)
        // The flag is written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isDividerVisible) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<OperationDetailsDealViewState> {
        override fun createFromParcel(parcel: Parcel): OperationDetailsDealViewState {
            return OperationDetailsDealViewState(
                parcel.readString()!!,
                parcel.readParcelable(OperationDetailsDealViewState::class.java.classLoader)!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OperationDetailsDealViewState?> {
            return arrayOfNulls(size)
        }
    }
}
