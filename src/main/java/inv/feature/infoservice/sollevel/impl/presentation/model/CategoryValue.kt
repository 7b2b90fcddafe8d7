/*
 * Holds a display string with its style resource id and parcels them as a string followed by an
 * int.
 */
package inv.feature.infoservice.sollevel.impl.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes

data class CategoryValue(
    val value: String,
    @StyleRes
    val style: Int,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CategoryValue> {
        override fun createFromParcel(parcel: Parcel): CategoryValue {
            return CategoryValue(
                parcel.readString().orEmpty(), // value
                parcel.readInt(), // style
            )
        }

        override fun newArray(size: Int): Array<CategoryValue?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        // Written after value to match the read order in createFromParcel; the style travels as
        // its raw resource id.
        dest.writeInt(style)
    }
}
