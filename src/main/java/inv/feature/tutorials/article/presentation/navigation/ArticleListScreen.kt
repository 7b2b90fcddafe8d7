/*
 * Describes navigation to the article list fragment, which it names by class, carrying one
 * optional from value. It can be written to a Parcel and rebuilt through CREATOR, and equality,
 * hash and text form depend on from alone.
 */
package inv.feature.tutorials.article.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

class ArticleListScreen(
    val from: String?
) : FragmentScreen("inv.feature.tutorials.article.presentation.fragment.ArticleListFragment"), Parcelable {

    /**
     * Only from is written, so CREATOR must read exactly one string back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(from)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ArticleListScreen) {
            return false
        }
        if (from != other.from) {
            return false
        }
        return true
    }


    override fun hashCode(): Int {
        // A null from hashes to 0 through Kotlin's nullable hashCode extension, which agrees with
        // equals treating two null values as equal.
        return from.hashCode()
    }

    override fun toString(): String {
        return "ArticleListScreen(from=$from)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArticleListScreen> {
            override fun createFromParcel(parcel: Parcel) = ArticleListScreen(parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<ArticleListScreen>(size)
        }
    }
}
