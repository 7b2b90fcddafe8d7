/*
 * Describes a navigation target for the fragment whose class name is passed to FragmentScreen,
 * carrying a required question id plus an optional category id and title. Equality, hashing and
 * toString use all three fields. The Parcelable methods write and read them in one fixed order:
 * category presence flag, category value, question id, then title.
 */
package inv.feature.help.faq.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

class HelpFaqAnswerScreen(val questionId: Int, val categoryId: Int? = null, val questionTitle: String? = null) :
    FragmentScreen("inv.feature.help.faq.impl.presentation.HelpFaqAnswerFragment") {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HelpFaqAnswerScreen) return false
        if (categoryId != other.categoryId) return false
        if (questionId != other.questionId) return false
        if (questionTitle != other.questionTitle) return false
        return true
    }

    override fun hashCode(): Int {
        var result = categoryId?.hashCode() ?: 0
        result = result * 31 + questionId.hashCode()
        result = result * 31 + (questionTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "HelpFaqAnswerScreen(categoryId=$categoryId, questionId=$questionId, questionTitle=$questionTitle)"

    /**
     * The write order must match createFromParcel exactly. A null categoryId writes only the 0
     * flag, so categoryId=5, questionId=7 puts 1, 5, 7 and then the title into the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Presence flag, followed by the value when present
            if (categoryId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(categoryId)
            }
            writeInt(questionId)
            writeString(questionTitle)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpFaqAnswerScreen> = object : Parcelable.Creator<HelpFaqAnswerScreen> {
            // Named arguments are evaluated in the order written here, so the flag and category
            // are read before questionId even though the constructor lists questionId first.
            override fun createFromParcel(parcel: Parcel) = HelpFaqAnswerScreen(
                categoryId = if (parcel.readInt() == 0) null else parcel.readInt(),
                questionId = parcel.readInt(),
                questionTitle = parcel.readString()
            )

            override fun newArray(size: Int): Array<HelpFaqAnswerScreen?> {
                return arrayOfNulls(size)
            }
        }
    }
}
