package inv.feature.techcollection.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen

/**
 * Opens one instrument collection. A deeplink gives [type] and [from]; the market gives [place]
 * and [origin]; the collection screen reads [collectionCode], [type], [errorDetail] and
 * [selectedInstrumentId]. Every value is optional.
 */
data class TechCollectionScreen(
    val type: String? = null,
    val from: String? = null,
    val place: String? = null,
    val origin: String? = null,
    val collectionCode: String? = null,
    val errorDetail: String? = null,
    val selectedInstrumentId: String? = null,
) : FragmentScreen("inv.feature.techcollection.impl.presentation.fragment.QualeNoFragment") {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(from)
        dest.writeString(place)
        dest.writeString(origin)
        dest.writeString(collectionCode)
        dest.writeString(errorDetail)
        dest.writeString(selectedInstrumentId)
    }

    companion object CREATOR : Parcelable.Creator<TechCollectionScreen> {
        // Reads the values in the order writeToParcel writes them.
        override fun createFromParcel(source: Parcel) = TechCollectionScreen(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
        )

        override fun newArray(size: Int): Array<TechCollectionScreen?> = arrayOfNulls(size)
    }
}
