/*
 * Pairs the text shown on screen with a separate text for accessibility services and makes the
 * pair Parcelable. Both values are nullable and default to null. TextUtils writes and reads null,
 * so a missing value survives the round trip as null.
 */
package ru.pellalor.nova.core.utils.accessibility

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class AccessibilityCharSequence(
    @JvmField
    val uiValue: CharSequence? = null,
    @JvmField
    val accessibilityValue: CharSequence? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // uiValue goes first and accessibilityValue second, and createFromParcel reads them by
        // position in the same order.
        TextUtils.writeToParcel(uiValue, dest, flags)
        TextUtils.writeToParcel(accessibilityValue, dest, flags)
    }

    override fun describeContents() = 0

    class AccessibilityCharSequenceCreator : Parcelable.Creator<AccessibilityCharSequence> {
        override fun createFromParcel(parcel: Parcel): AccessibilityCharSequence {
            return AccessibilityCharSequence(
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AccessibilityCharSequence?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessibilityCharSequence> = AccessibilityCharSequenceCreator()
    }
}
