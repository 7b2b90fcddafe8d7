/*
 * Parcelable model of a story pack: its preview, its list of StoryItem entries, and optional
 * styling, behaviour and reaction state. writeToParcel writes fields in a fixed order and nests
 * each StoryItem and the StoryBehavior through their own writers. StoryPackCreator reads them back
 * in exactly that order and then calls the constructor positionally. Nullable values travel as a
 * presence int followed by the value, so any change to one side must be mirrored on the other.
 */
package inv.feature.stories.api.domain.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import inv.feature.peldeza.api.domain.model.Ids
import inv.feature.peldeza.api.domain.model.TextStyle
import inv.feature.sbercmsservice.api.presentation.stories.StoryPreviewVersion

@Keep
data class StoryPack(
    val id: Int,
    val stories: List<StoryItem>,
    val isTextBlack: Boolean,
    val previewImage: String,
    val previewTitle: String,
    var isRead: Boolean,
    private val action: String,
    var previewVersion: StoryPreviewVersion = StoryPreviewVersion.OLD,
    var groupId: Int = DEFAULT_GROUP,
    val isPromoStory: Boolean = false,
    val ids: Ids? = null,
    val titleStyle : TextStyle? = null,
    val backgroundColor: Int? = null,
    val storyBehavior: StoryBehavior? = null,
    val liked: Boolean? = null,
    val disliked: Boolean? = null,
    val isOpened: Boolean? = null
) : Parcelable {

    /**
     * Resolved once at construction from the raw action string, so both direct creation and
     * unparcelling throw IllegalArgumentException when action names no StoryAction constant.
     */
    val storyAction: StoryAction = StoryAction.valueOf(action)

    companion object {
        const val DEFAULT_GROUP: Int = -1
        @JvmField
        val CREATOR: Parcelable.Creator<StoryPack> = StoryPackCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flag: Int) = with(dest) {
        writeInt(id)
        // The count goes first so the creator knows how many nested items to read; for example, 3
        // stories write 3 followed by three item payloads.
        writeInt(stories.size)
        for (story in stories) {
            story.writeToParcel(dest, flag)
        }
        writeInt(if (isTextBlack) 1 else 0)
        writeString(previewImage)
        writeString(previewTitle)
        writeInt(if (isRead) 1 else 0)
        // The raw string is written rather than storyAction, which the constructor derives again
        // on the reading side.
        writeString(action)
        // Stored by enum name; the reader resolves it with valueOf, which throws on any name that
        // is not a StoryPreviewVersion constant.
        writeString(previewVersion.name)
        writeInt(groupId)
        writeInt(if (isPromoStory) 1 else 0)
        writeParcelable(ids, flag)
        writeParcelable(titleStyle, flag)
        if (backgroundColor == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(backgroundColor)
        }
        if (storyBehavior == null) {
            writeInt(0)
        } else {
            writeInt(1)
            storyBehavior.writeToParcel(dest, flag)
        }
        // Nullable Booleans take one or two ints: null writes 0, false writes 1 then 0, and true
        // writes 1 then 1.
        if (liked == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (liked) 1 else 0)
        }
        if (disliked == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (disliked) 1 else 0)
        }
        if (isOpened == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isOpened) 1 else 0)
        }
    }

    class StoryPackCreator : Parcelable.Creator<StoryPack> {
        override fun createFromParcel(parcel: Parcel?): StoryPack = with(parcel!!) {
            val id = readInt()
            val storiesSize = readInt()
            val stories = ArrayList<StoryItem>(storiesSize)
            for (i in 0 until storiesSize) {
                stories.add(StoryItem.CREATOR.createFromParcel(this))
            }
            // Holds the value written from isTextBlack and is passed back into that same
            // constructor position.
            val isWhite = readInt() != 0
            val previewImage = readString()!!
            val previewTitle = readString()!!
            val isRead = readInt() != 0
            val action = readString()!!
            val previewVersion = StoryPreviewVersion.valueOf(readString()!!)
            val groupId = readInt()
            val isPromoStory = readInt() != 0
            // writeParcelable also stored the class name, and this class loader is what lets the
            // platform find that class; a null that was written reads back as null.
            val ids = readParcelable<Ids>(StoryPack::class.java.classLoader)
            val titleStyle = readParcelable<TextStyle>(StoryPack::class.java.classLoader)
            val backgroundColor: Int? = if (readInt() == 0) null else readInt()
            val storyBehavior: StoryBehavior? = if (readInt() == 0) null else StoryBehavior.CREATOR.createFromParcel(this)
            val liked = if (readInt() == 0) null else readInt() != 0
            val disliked = if (readInt() == 0) null else readInt() != 0
            val isOpened = if (readInt() == 0) null else readInt() != 0

            // Arguments are positional and must follow the constructor's parameter order.
            StoryPack(id, stories, isWhite, previewImage, previewTitle, isRead, action, previewVersion, groupId, isPromoStory, ids, titleStyle, backgroundColor, storyBehavior, liked, disliked, isOpened)
        }

        override fun newArray(size: Int): Array<StoryPack?> = arrayOfNulls(size)
    }
}
