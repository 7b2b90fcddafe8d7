/*
 * One story slide with text, image id, optional button, styles, timing and background, parcelled
 * by hand. writeToParcel and the creator must keep the same field order; the nullable button and
 * storyTime are each preceded by an int flag, 0 for absent and 1 for present. isEmpty looks only
 * at the content fields.
 */
package inv.feature.stories.api.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import inv.feature.peldeza.api.domain.model.TextStyle

@Keep
data class StoryItem(
    val id: Int,
    val imageId: String,
    val title: String,
    val text: String,
    var wasShowed: Boolean = false,
    val button: StoryItemButton? = null,
    val titleStyle: TextStyle? = null,
    val textStyle: TextStyle? = null,
    val storyTime: Long? = null,
    val backgroundColor: String? = null,
    var isShownEventSent: Boolean = false,
    val duration: Long = 5000L
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(imageId)
            writeString(title)
            writeString(text)
            writeInt(if (wasShowed) 1 else 0)
            // The button writes its own fields inline after the flag, so the creator reads them
            // through StoryItemButton.CREATOR rather than readParcelable.
            if (button == null) {
                writeInt(0)
            } else {
                writeInt(1)
                button.writeToParcel(parcel, flags)
            }
            // writeParcelable records null and the class name itself, so no separate presence flag
            // is needed for the styles.
            writeParcelable(titleStyle, flags)
            writeParcelable(textStyle, flags)
            if (storyTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(storyTime)
            }
            writeString(backgroundColor)
            writeInt(if (isShownEventSent) 1 else 0)
            writeLong(duration)
        }
    }

    class StoryItemCreator : Parcelable.Creator<StoryItem> {
        override fun createFromParcel(p: Parcel) = StoryItem(
            id = p.readInt(),
            imageId = p.readString()!!,
            title = p.readString()!!,
            text = p.readString()!!,
            wasShowed = p.readInt() != 0,
            button = if (p.readInt() == 0) null else StoryItemButton.CREATOR.createFromParcel(p),
            titleStyle = p.readParcelable(StoryItem::class.java.classLoader),
            textStyle = p.readParcelable(StoryItem::class.java.classLoader),
            storyTime = if (p.readInt() == 0) null else p.readLong(),
            backgroundColor = p.readString(),
            isShownEventSent = p.readInt() != 0,
            duration = p.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<StoryItem>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryItem> = StoryItemCreator()
    }

    /**
     * Ignores id, the two flags, storyTime and duration; for example StoryItem(1, "", "", "") is
     * empty even though its id is 1.
     */
    fun isEmpty(): Boolean {
        return imageId.isEmpty() &&
            title.isEmpty() &&
            text.isEmpty() &&
            button == null &&
            titleStyle == null &&
            textStyle == null &&
            backgroundColor.isNullOrEmpty()
    }
}
