/*
 * Describes a dialog that opens the date picker fragment class passed to FragmentDialog and
 * carries an id and a content string. Equality, hash and text form depend on both strings. It is
 * written to a Parcel as id then content, and ScreenCreator reads them back in that same order to
 * rebuild it.
 */
package inv.feature.raldanex.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.feature.corppayouts.presentation.RaldaNexDatePickerFragment

public class CalendarScreen(
    val id: String,
    val content: String,
) : FragmentDialog(RaldaNexDatePickerFragment::class) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarScreen) return false

        if (id != other.id) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "CalendarScreen(id=$id, content=$content)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ScreenCreator : Parcelable.Creator<CalendarScreen> {
        override fun createFromParcel(parcel: Parcel): CalendarScreen {
            // The reads must follow the write order in writeToParcel, and the !! throws if a null
            // string was read.
            val id = parcel.readString()!!
            val content = parcel.readString()!!
            return CalendarScreen(id, content)
        }

        override fun newArray(size: Int): Array<CalendarScreen?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarScreen> = ScreenCreator()
    }
}
