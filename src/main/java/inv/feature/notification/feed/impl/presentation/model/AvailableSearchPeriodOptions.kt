/*
 * Carries the list of period choices offered to a picker and moves it across a Parcel.
 * writeToParcel emits the list size and then each option's name. The nested creator reads the size
 * and then restores each option by name with valueOf, so both sides must keep the same order.
 * Equality and hash follow the list, so order and duplicates count.
 */
package inv.feature.notification.feed.impl.presentation.model

import android.os.Parcel
import android.os.Parcelable

class AvailableSearchPeriodOptions(
    val options: List<SearchPeriodOption>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader can size its list and know how many strings follow;
        // an empty list writes just 0 and reads back as an empty list.
        dest.writeInt(options.size)
        for (option in options) {
            dest.writeString(option.name)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailableSearchPeriodOptions) return false

        if (options != other.options) return false

        return true
    }

    override fun hashCode(): Int {
        return options.hashCode()
    }

    override fun toString(): String {
        return "AvailableSearchPeriodOptions(options=$options)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableSearchPeriodOptions> =
            AvailableSearchPeriodOptionsCreator()
    }

    class AvailableSearchPeriodOptionsCreator : Parcelable.Creator<AvailableSearchPeriodOptions> {
        override fun createFromParcel(parcel: Parcel): AvailableSearchPeriodOptions {
            val count = parcel.readInt()
            val options = ArrayList<SearchPeriodOption>(count)
            for (i in 0 until count) {
                options.add(SearchPeriodOption.valueOf(parcel.readString()!!))
            }
            return AvailableSearchPeriodOptions(options = options)
        }

        override fun newArray(size: Int): Array<AvailableSearchPeriodOptions?> {
            return arrayOfNulls(size)
        }
    }
}
