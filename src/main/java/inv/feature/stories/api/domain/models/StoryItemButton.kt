/*
 * Button data for a story item, parcelled by hand. writeToParcel writes text, then actionLink,
 * then each nullable colour as a presence flag followed by its value. StoryItemButtonCreator reads
 * the fields back in that same order, so the two sides must always change together.
 */
package inv.feature.stories.api.domain.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class StoryItemButton(
    val text: String,
    val actionLink: String?,
    val backgroundColor: Int?,
    val textColor: Int?,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryItemButton> = StoryItemButtonCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flag: Int) = with(dest) {
        writeString(text)
        writeString(actionLink)
        if (backgroundColor == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(backgroundColor)
        }
        if (textColor == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(textColor)
        }
    }

    class StoryItemButtonCreator : Parcelable.Creator<StoryItemButton> {
        override fun createFromParcel(parcel: Parcel?): StoryItemButton = with(parcel!!) {
            // Reading assumes text was written non-null; a null string here makes the !! throw.
            val text = readString()!!
            val actionLink = readString()
            // Nullable ints are prefixed with a presence flag
            val backgroundColor: Int? = if (readInt() == 0) null else readInt()
            // Same flag test as the line above with the branches swapped: a nonzero flag means a
            // value follows, so 1 then 5 yields 5 and a lone 0 yields null.
            val textColor: Int? = if (readInt() != 0) readInt() else null

            StoryItemButton(text, actionLink, backgroundColor, textColor)
        }

        override fun newArray(size: Int): Array<StoryItemButton?> = arrayOfNulls(size)
    }
}
