/*
 * Holds the date range a calendar picker may offer and the period preselected when it opens, and
 * moves both across a Parcel. The range is written through its own writeToParcel with no type tag.
 * The preselected period goes through writeParcelable, which records its concrete subtype. The
 * creator reads in the same order, using Range.CREATOR for the first value and readParcelable for
 * the second.
 */
package inv.feature.notification.feed.impl.presentation.model

import android.os.Parcel
import android.os.Parcelable

class CalendarChooseParameters(
    val availablePeriod: SearchPeriod.Range,
    val selectedOnOpen: SearchPeriod
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        availablePeriod.writeToParcel(parcel, flags)
        // writeParcelable records the class name before the fields, which lets readParcelable pick
        // AllTime, Day or Range back.
        parcel.writeParcelable(selectedOnOpen, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarChooseParameters) return false

        if (availablePeriod != other.availablePeriod) return false
        if (selectedOnOpen != other.selectedOnOpen) return false

        return true
    }

    override fun hashCode(): Int {
        var result = availablePeriod.hashCode()
        result = 31 * result + selectedOnOpen.hashCode()
        return result
    }

    override fun toString(): String {
        return "CalendarChooseParameters(" +
                "availablePeriod=$availablePeriod, " +
                "selectedOnOpen=$selectedOnOpen" +
                ")"
    }

    class CalendarChooseParametersCreator : Parcelable.Creator<CalendarChooseParameters> {
        override fun createFromParcel(parcel: Parcel): CalendarChooseParameters {
            // Reads must mirror writeToParcel: first the Range straight from its creator, then the
            // tagged SearchPeriod, whose creator is looked up with this class's class loader.
            return CalendarChooseParameters(
                availablePeriod = SearchPeriod.Range.CREATOR.createFromParcel(parcel),
                selectedOnOpen = parcel.readParcelable(
                    CalendarChooseParameters::class.java.classLoader
                )!!,
            )
        }

        override fun newArray(size: Int): Array<CalendarChooseParameters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarChooseParameters> =
            CalendarChooseParametersCreator()
    }
}
