/*
 * Holds optional text styling that is written to a Parcel field by field, and createFromParcel
 * reads it back in the same order.
 */
package inv.feature.peldeza.api.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TextStyle(
    val fontSize: Int? = null,
    val fontWeight: String? = null,
    val textColor: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence marker precedes the optional font size
        val fontSize = this.fontSize
        if (fontSize == null) {
            // A null size writes only the 0 marker, so the reader must not read a second Int.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fontSize)
        }
        // writeString and readString both carry null, so the two strings need no marker.
        parcel.writeString(this.fontWeight)
        parcel.writeString(this.textColor)
    }

    companion object CREATOR : Parcelable.Creator<TextStyle> {
        override fun createFromParcel(parcel: Parcel): TextStyle {
            // The marker is read first, and the size is read only if the marker is nonzero: 1 then
            // 14 gives fontSize 14, while 0 leaves the next value for fontWeight.
            return TextStyle(if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TextStyle?> {
            return arrayOfNulls(size)
        }
    }
}
