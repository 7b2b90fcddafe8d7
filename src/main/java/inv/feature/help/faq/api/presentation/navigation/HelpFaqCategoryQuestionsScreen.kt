/*
 * Describes a navigation target for the fragment whose class name is given to FragmentScreen,
 * identified by a required category id and an optional display name. Equality and hashing use both
 * fields. The parcel holds categoryId as an int followed by categoryName as a nullable string, and
 * they are read back in that order.
 */
package inv.feature.help.faq.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

class HelpFaqCategoryQuestionsScreen(val categoryId: Int, val categoryName: String? = null) :
    FragmentScreen("inv.feature.help.faq.impl.presentation.HelpFaqCategoryQuestionsFragment") {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HelpFaqCategoryQuestionsScreen) return false
        if (categoryId != other.categoryId) return false
        if (categoryName != other.categoryName) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is categoryId times 31 plus the name's hash, with 0 for a null name. For
        // example, categoryId=2 with no name gives 62.
        val result = categoryId.hashCode() * 31
        return result + (categoryName?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "HelpFaqCategoryQuestionsScreen(categoryId=$categoryId, categoryName=$categoryName)"

    /**
     * Must stay in step with createFromParcel, which reads the int first and then the string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(categoryId)
            writeString(categoryName)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpFaqCategoryQuestionsScreen> = object : Parcelable.Creator<HelpFaqCategoryQuestionsScreen> {
            override fun createFromParcel(parcel: Parcel) = HelpFaqCategoryQuestionsScreen(
                categoryId = parcel.readInt(),
                categoryName = parcel.readString()
            )

            override fun newArray(size: Int): Array<HelpFaqCategoryQuestionsScreen?> {
                return arrayOfNulls(size)
            }
        }
    }
}
