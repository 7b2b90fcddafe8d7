/*
 * Describes the offer detail screen for one ipoId and lets it pass through an Android Parcel. The
 * id is the only state: writeToParcel writes it as a string and CREATOR reads it back from the
 * same place. equals, hashCode and toString use the id alone.
 */
package inv.feature.ipo.info.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

class IpoOfertaDetailScreen(
    val ipoId: String
) : FragmentScreen(IPOFRAGMENT_DETAIL_OFERTA) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IpoOfertaDetailScreen) return false

        if (ipoId != other.ipoId) return false

        return true
    }

    override fun hashCode(): Int {
        return ipoId.hashCode()
    }

    override fun toString(): String {
        return "IpoOfertaDetailScreen(ipoId=$ipoId)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ipoId)
    }

    companion object {
        const val IPOFRAGMENT_DETAIL_OFERTA =
            "inv.feature.ipo.info.impl.presentation.view.fragment.IpoOfertaDetailFragment"

        @JvmField
        val CREATOR: Parcelable.Creator<IpoOfertaDetailScreen> = object : Parcelable.Creator<IpoOfertaDetailScreen> {
            override fun createFromParcel(source: Parcel): IpoOfertaDetailScreen {
                // readString()!! throws a NullPointerException when the parcel holds null where
                // the ipoId should be, so a screen is never built with a null id.
                return IpoOfertaDetailScreen(
                    ipoId = source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<IpoOfertaDetailScreen?> = arrayOfNulls(size)

        }
    }
}
