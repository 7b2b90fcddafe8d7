/*
 * Holds a formatted text with an optional review type and carries both through an Android Parcel.
 * writeToParcel and the nested creator must use the same field order, type first and text second,
 * or each read lands on the wrong value.
 */
package inv.feature.infoservice.research.api.model.presentation

import android.os.Parcel
import android.os.Parcelable

import inv.feature.infoservice.core.domain.model.FormattedText

class DailyNewsContent(
    val text: FormattedText,
    val type: ResearchReviewType?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailyNewsContent) return false

        if (type != other.type) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the type, or 0 when it is null, and folds in the text with the
        // multiplier 31, over the same two fields equals compares.
        var result = type?.hashCode() ?: 0
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "DailyNewsContent(type=$type, value=$text)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(type, flags)
        dest.writeParcelable(text, flags)
    }

    class DailyNewsContentCreator : Parcelable.Creator<DailyNewsContent> {
        override fun createFromParcel(parcel: Parcel): DailyNewsContent {
            val type = parcel.readParcelable<ResearchReviewType>(DailyNewsContent::class.java.classLoader)
            // Only the type may be absent, so the cast to the non-null FormattedText throws if the
            // parcel held null for the text.
            val text = parcel.readParcelable<FormattedText>(DailyNewsContent::class.java.classLoader) as FormattedText
            return DailyNewsContent(text, type)
        }

        override fun newArray(size: Int): Array<DailyNewsContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyNewsContent> = DailyNewsContentCreator()
    }
}
