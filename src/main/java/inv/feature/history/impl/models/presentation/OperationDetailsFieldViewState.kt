/*
 * Holds a label-value pair with an optional content description, optional help text and flags for
 * the help icon and divider, parcelled through TextUtils so CharSequence spans are kept. Defaults
 * let callers pass only the two texts, giving a hidden help icon and a visible divider.
 */
package inv.feature.history.impl.models.presentation

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class OperationDetailsFieldViewState(
    val leftText: CharSequence,
    val rightText: CharSequence,
    val rightTextContentDescription: CharSequence? = null,
    val isHelpIconVisible: Boolean = false,
    val helpText: CharSequence? = null,
    val isDividerVisible: Boolean = true
) : Parcelable, OperationDetailsViewState {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // TextUtils.writeToParcel accepts null, so the optional texts need no presence flag, and
        // CHAR_SEQUENCE_CREATOR gives null back for them on read.
        TextUtils.writeToParcel(leftText, dest, flags)
        TextUtils.writeToParcel(rightText, dest, flags)
        TextUtils.writeToParcel(rightTextContentDescription, dest, flags)
        dest.writeInt(if (isHelpIconVisible) 1 else 0)
        TextUtils.writeToParcel(helpText, dest, flags)
        dest.writeInt(if (isDividerVisible) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<OperationDetailsFieldViewState> {
        override fun createFromParcel(parcel: Parcel): OperationDetailsFieldViewState {
            // Arguments follow the write order of three texts, the help flag, the help text and
            // the divider flag; swapping any two would misread the parcel.
            return OperationDetailsFieldViewState(
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OperationDetailsFieldViewState?> {
            return arrayOfNulls(size)
        }
    }
}
