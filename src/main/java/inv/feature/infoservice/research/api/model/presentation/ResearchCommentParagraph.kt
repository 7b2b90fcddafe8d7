/*
 * Pairs an optional title with optional formatted text for one paragraph of a research comment and
 * carries them across a Parcel. The title goes through TextUtils, so a CharSequence keeps its
 * parcelable spans, and the text is written as a Parcelable. The creator reads them back in that
 * same order.
 */
package inv.feature.infoservice.research.api.model.presentation

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import inv.feature.infoservice.core.domain.model.FormattedText

class ResearchCommentParagraph(
    val title: CharSequence?,
    val text: FormattedText?,
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResearchCommentParagraph) return false

        if (this.title != other.title) return false
        if (this.text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        // Either field may be null and then adds 0, so two paragraphs with both fields null hash
        // alike and compare equal.
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ResearchCommentParagraph(title=$title, text=$text)"
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        TextUtils.writeToParcel(title, dest, flags)
        dest.writeParcelable(text, flags)
    }

    class ResearchCommentParagraphCreator : Parcelable.Creator<ResearchCommentParagraph> {
        override fun createFromParcel(parcel: Parcel): ResearchCommentParagraph {
            // Reads the title before the text, mirroring writeToParcel, and a null title or text
            // comes back as null.
            return ResearchCommentParagraph(
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readParcelable<FormattedText>(ResearchCommentParagraph::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<ResearchCommentParagraph?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResearchCommentParagraph> = ResearchCommentParagraphCreator()
    }
}
