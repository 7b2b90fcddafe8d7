/*
 * Holds the whole state of the operation details screen: the id, title and status, the cancel and
 * repeat flags, the commission text and the ordered list of item view states. writeToParcel writes
 * the scalars, then the item count, then each item as a Parcelable; createFromParcel reads them
 * back in that order and rebuilds the list one element at a time.
 */
package inv.feature.history.impl.models.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.network.entity.portfolio.OperationHistoryItem
import java.util.ArrayList

data class OperationDetailsFragmentViewState(
    val operationId: String,
    val title: String,
    val status: OperationHistoryItem.Status,
    val isCancelEnabled: Boolean,
    val isRepeatEnabled: Boolean,
    val cancellationCommission: String,
    val items: List<OperationDetailsViewState>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(operationId)
        dest.writeString(title)
        // The enum is stored by name, so renaming a Status constant makes valueOf throw on parcels
        // written with the old name.
        dest.writeString(status.name)
        dest.writeInt(if (isCancelEnabled) 1 else 0)
        dest.writeInt(if (isRepeatEnabled) 1 else 0)
        dest.writeString(cancellationCommission)
        // The count comes before the items; for three items this writes 3 and then three
        // parcelables, and the reader repeats exactly that many times.
        dest.writeInt(items.size)
        for (item in items) {
            dest.writeParcelable(item, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<OperationDetailsFragmentViewState> {
        override fun createFromParcel(parcel: Parcel): OperationDetailsFragmentViewState {
            val operationId = parcel.readString()
            val title = parcel.readString()
            val status = parcel.readString()!!.let(OperationHistoryItem.Status::valueOf)
            val isCancelEnabled = parcel.readInt() != 0
            val isRepeatEnabled = parcel.readInt() != 0
            val cancellationCommission = parcel.readString()
            val size = parcel.readInt()
            val items = ArrayList<OperationDetailsViewState>(size)
            repeat(size) {
                // writeParcelable stored each item's class name, so the class loader resolves the
                // concrete subtype, and the cast restores the sealed type.
                val viewState = parcel.readParcelable<Parcelable>(OperationDetailsFragmentViewState::class.java.classLoader)
                items += viewState as OperationDetailsViewState
            }

            return OperationDetailsFragmentViewState(
                operationId!!,
                title!!,
                status,
                isCancelEnabled,
                isRepeatEnabled,
                cancellationCommission!!,
                items
            )
        }

        override fun newArray(size: Int): Array<OperationDetailsFragmentViewState?> {
            return arrayOfNulls(size)
        }
    }
}
