/*
 * Describes navigation to the single article fragment, which it names by class, carrying the
 * article id and an optional from value. It can be flattened into a Parcel and rebuilt by CREATOR,
 * and two screens are equal when both values match.
 */
package inv.feature.tutorials.article.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

class ArticleScreen(
    val articleId: Int,
    val from: String?
) : FragmentScreen("inv.feature.tutorials.article.presentation.fragment.ArticleFragment"), Parcelable {

    /**
     * CREATOR reads the fields back in this order, the int and then the string, so changing only
     * one side shifts the values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(articleId)
        parcel.writeString(from)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleScreen) {
            return false
        }
        if (articleId != other.articleId) {
            return false
        }
        if (from != other.from) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = articleId.hashCode()
        // Combines the two fields with the usual multiplier of 31, and a null from contributes 0.
        result = 31 * result + (from.hashCode())
        return result
    }

    override fun toString(): String {
        return "ArticleScreen(articleId=$articleId, from=$from)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArticleScreen> {
            override fun createFromParcel(parcel: Parcel) = ArticleScreen(parcel.readInt(), parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<ArticleScreen>(size)
        }
    }
}
