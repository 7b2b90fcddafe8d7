/*
 * Pairs a visible text with an optional content description so the pair can travel through a
 * Parcel, for example inside a Bundle. Both values go through TextUtils' CharSequence support, so
 * styled spans are kept and a null description comes back as null.
 */
package inv.accessibility.utils

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class InvAccessibilityText(
    val text: CharSequence,
    val contentDescription: CharSequence?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order must match the read order in TextCreator.createFromParcel: text first, then
     * the description.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(text, dest, flags)
        TextUtils.writeToParcel(contentDescription, dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvAccessibilityText> = TextCreator()
    }

    class TextCreator : Parcelable.Creator<InvAccessibilityText> {
        override fun createFromParcel(source: Parcel): InvAccessibilityText {
            return InvAccessibilityText(
                text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                contentDescription = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<InvAccessibilityText?> = arrayOfNulls(size)
    }
}
