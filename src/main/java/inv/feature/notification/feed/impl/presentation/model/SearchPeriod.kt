/*
 * Models the period a notification search covers: every date, one day, or a span between two
 * dates. Each variant is Parcelable and writes only its own payload, with no variant tag. A
 * container must therefore either store it with writeParcelable, which records the class, or
 * already know the concrete type and call that variant's CREATOR directly. AllTime is a single
 * shared instance; Day and Range compare by their dates.
 */
package inv.feature.notification.feed.impl.presentation.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

sealed class SearchPeriod : Parcelable {

    /**
     * The private constructor leaves the companion's allTime as the only instance, so identity
     * equality stands in for equals.
     */
    class AllTime private constructor() : SearchPeriod() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This placeholder int gives the parcel a payload; the creator must read it back to
            // keep later reads aligned.
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AllTime> = AllTimeCreator()

            val allTime: AllTime = AllTime()
        }

        class AllTimeCreator : Parcelable.Creator<AllTime> {
            override fun createFromParcel(parcel: Parcel): AllTime {
                parcel.readInt()
                // Returns the shared instance rather than a new one, so identity comparisons still
                // hold after unparceling.
                return allTime
            }

            override fun newArray(size: Int): Array<AllTime?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Day(val date: LocalDate) : SearchPeriod() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // LocalDate is Java-serializable, so the date goes through writeSerializable and comes
            // back via readSerializable with a cast.
            dest.writeSerializable(date)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Day) return false

            if (date != other.date) return false

            return true
        }

        override fun hashCode(): Int {
            return date.hashCode()
        }

        override fun toString(): String {
            return "Day(date=$date)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Day> = DayCreator()
        }

        class DayCreator : Parcelable.Creator<Day> {
            override fun createFromParcel(parcel: Parcel): Day {
                return Day(parcel.readSerializable() as LocalDate)
            }

            override fun newArray(size: Int): Array<Day?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * No ordering between from and to is enforced here; both are stored as given.
     */
    class Range(val from: LocalDate, val to: LocalDate) : SearchPeriod() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // from is written before to, and RangeCreator reads them in that same order.
            dest.writeSerializable(from)
            dest.writeSerializable(to)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Range) return false

            if (from != other.from) return false
            if (to != other.to) return false

            return true
        }

        override fun hashCode(): Int {
            var result = from.hashCode()
            result = 31 * result + to.hashCode()
            return result
        }

        override fun toString(): String {
            return "Range(from=$from, to=$to)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Range> = RangeCreator()
        }

        class RangeCreator : Parcelable.Creator<Range> {
            override fun createFromParcel(parcel: Parcel): Range {
                return Range(
                    from = parcel.readSerializable() as LocalDate,
                    to = parcel.readSerializable() as LocalDate
                )
            }

            override fun newArray(size: Int): Array<Range?> {
                return arrayOfNulls(size)
            }
        }
    }
}
