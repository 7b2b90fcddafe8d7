/*
 * Describes a screen object for the calendar date picker fragment, carrying the picker's
 * parameters, and moves it across a Parcel. Its parcel contents are exactly those of
 * CalendarChooseParameters, written through that class and read back through its CREATOR. Equality
 * follows those parameters. The nested Result is a Serializable pair of a start value and an
 * optional end value.
 */
package inv.feature.notification.feed.impl.presentation.screens

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.notification.feed.impl.presentation.model.CalendarChooseParameters
import java.io.Serializable

/**
 * The fragment is named by a fully qualified string rather than a class reference, so renaming or
 * moving that fragment class must be mirrored here.
 */
class CalendarDataPickerScreen(
    val calendarChooseParameters: CalendarChooseParameters
) : FragmentScreen("inv.feature.notification.feed.impl.presentation.fragment.CalendarDataPickerFragment") {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        calendarChooseParameters.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarDataPickerScreen) return false

        if (calendarChooseParameters != other.calendarChooseParameters) return false

        return true
    }

    override fun hashCode(): Int {
        return calendarChooseParameters.hashCode()
    }

    override fun toString(): String {
        return "CalendarDataPickerScreen(calendarChooseParameters=$calendarChooseParameters)"
    }

    class CalendarDataPickerScreenCreator : Parcelable.Creator<CalendarDataPickerScreen> {
        override fun createFromParcel(parcel: Parcel): CalendarDataPickerScreen {
            return CalendarDataPickerScreen(
                calendarChooseParameters =
                    CalendarChooseParameters.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CalendarDataPickerScreen?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarDataPickerScreen> =
            CalendarDataPickerScreenCreator()

        /**
         * Equality and hash cover both fields, and a null to hashes as 0, so Result(5, null) gives
         * 5 * 31 + 0 = 155.
         */
        class Result(
            val from: Long,
            val to: Long?
        ) : Serializable {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Result) return false

                if (from != other.from) return false
                if (to != other.to) return false

                return true
            }

            override fun hashCode(): Int {
                var result = from.hashCode()
                result = 31 * result + (to?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Result(from=$from, to=$to)"
            }
        }
    }
}
