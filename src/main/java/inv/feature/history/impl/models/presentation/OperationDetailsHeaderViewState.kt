/*
 * Holds the header of an operation's details: the operation type, optional instrument data, an
 * optional status, five visibility flags, the sum text, the reject reason, the comment and whether
 * the instrument screen may be opened. writeToParcel and createFromParcel walk all seventeen
 * properties in one fixed order, so a new property must be added at the same position in both.
 */
package inv.feature.history.impl.models.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.network.entity.enums.InstrumentType
import inv.network.entity.portfolio.OperationHistoryItem

data class OperationDetailsHeaderViewState(
    val type: OperationHistoryItem.Type,
    val instrumentType: InstrumentType?,
    val instrumentTypeName: String?,
    val instrumentCount: Long,
    val instrumentName: String?,
    val instrumentTicker: String?,
    val logoUrl: String?,
    val status: OperationHistoryItem.Status?,
    val instrumentNameVisible: Boolean,
    val instrumentTickerVisible: Boolean,
    val statusCommentVisible: Boolean,
    val statusVisible: Boolean,
    val sumVisible: Boolean,
    val sum: String,
    val rejectReasonText: String?,
    val comment: String?,
    val isOpenInstrumentScreenEnabled: Boolean
) : Parcelable,
    OperationDetailsViewState {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        // Nullable enums get a presence flag: a null instrumentType writes only 0, while a set
        // value writes 1 and then its name. The reader checks the flag before it reads a string.
        if (instrumentType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(instrumentType.name)
        }
        // writeString accepts null, so the nullable strings are written directly without flags,
        // and readString returns them as null.
        dest.writeString(instrumentTypeName)
        dest.writeLong(instrumentCount)
        dest.writeString(instrumentName)
        dest.writeString(instrumentTicker)
        dest.writeString(logoUrl)
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(status.name)
        }
        dest.writeInt(if (instrumentNameVisible) 1 else 0)
        dest.writeInt(if (instrumentTickerVisible) 1 else 0)
        dest.writeInt(if (statusCommentVisible) 1 else 0)
        dest.writeInt(if (statusVisible) 1 else 0)
        dest.writeInt(if (sumVisible) 1 else 0)
        // sum is non-null, so the reader asserts it with !!, unlike the nullable strings on either
        // side of it.
        dest.writeString(sum)
        dest.writeString(rejectReasonText)
        dest.writeString(comment)
        dest.writeInt(if (isOpenInstrumentScreenEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<OperationDetailsHeaderViewState> {
        override fun createFromParcel(parcel: Parcel): OperationDetailsHeaderViewState {
            // Arguments map to the constructor by position, matching the write order; the five
            // consecutive readInt checks fill instrumentNameVisible through sumVisible in turn.
            return OperationDetailsHeaderViewState(
                parcel.readString()!!.let(OperationHistoryItem.Type::valueOf),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readString()!!.let(InstrumentType::valueOf)
                },
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readString()!!.let(OperationHistoryItem.Status::valueOf)
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OperationDetailsHeaderViewState?> {
            return arrayOfNulls(size)
        }
    }
}
