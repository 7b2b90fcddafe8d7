/*
 * Holds the details of one operation as a Parcelable, so it can be put into a Bundle or Intent.
 * writeToParcel writes the fields in declaration order, writing the type as its enum name and the
 * success flag as an int. CREATOR reads them back in exactly that order.
 */
package inv.feature.briritia.api.presentation.model

import android.os.Parcel
import android.os.Parcelable
import inv.feature.nontrade.api.presentation.model.OperationResultType

data class OperationDetailInfo(
    val type: OperationResultType,
    val agreementNumber: String,
    val agreementName: String,
    val agreementRcptNumber: String?,
    val agreementRcptName: String?,
    val sum: String,
    val timeCreated: String,
    val isSuccess: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The type is written by name so valueOf can restore it, so renaming a constant breaks
        // reading parcels written under the old name.
        parcel.writeString(type.name)
        parcel.writeString(agreementNumber)
        parcel.writeString(agreementName)
        parcel.writeString(agreementRcptNumber)
        parcel.writeString(agreementRcptName)
        parcel.writeString(sum)
        parcel.writeString(timeCreated)
        // 1 means true and 0 means false; when read back, any nonzero value gives true.
        parcel.writeInt(if (isSuccess) 1 else 0)
    }

    override fun describeContents(): Int {
        // Zero means the contents hold no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OperationDetailInfo> {
        override fun createFromParcel(parcel: Parcel): OperationDetailInfo {
            // Reads must follow the write order field for field. Only the two recipient strings
            // may come back null; a null in any other field throws NullPointerException at !!.
            return OperationDetailInfo(
                OperationResultType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OperationDetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
