/*
 * Carries a list of type options, each paired with a flag, and moves it across a Parcel. The
 * writer emits the count and then each Pair as a Java-serialized object. The creator reads the
 * count and casts each deserialized object back to a Pair in the same order. Equality and hash
 * follow the list, so pair order and flag values count.
 */
package inv.feature.notification.feed.impl.presentation.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.Pair

class AvailableSearchTypeOptions(
    val typesToSelected: List<Pair<SearchTypeOption, Boolean>>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(typesToSelected.size)
        for (selected in typesToSelected) {
            // The whole Pair is serialized, so SearchTypeOption must be serializable too or
            // writing fails.
            dest.writeSerializable(selected)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailableSearchTypeOptions) return false

        if (typesToSelected != other.typesToSelected) return false

        return true
    }

    override fun hashCode(): Int {
        return typesToSelected.hashCode()
    }

    override fun toString(): String {
        return "AvailableSearchTypeOptions(typesToSelected=$typesToSelected)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableSearchTypeOptions> =
            AvailableSearchTypeOptionsCreator()
    }

    class AvailableSearchTypeOptionsCreator : Parcelable.Creator<AvailableSearchTypeOptions> {
        override fun createFromParcel(parcel: Parcel): AvailableSearchTypeOptions {
            val count = parcel.readInt()
            val options = ArrayList<Pair<SearchTypeOption, Boolean>>(count)
            for (i in 0 until count) {
                // The cast is unchecked for the pair's components; at runtime only the erased Pair
                // type is verified.
                options.add(
                    parcel.readSerializable() as Pair<SearchTypeOption, Boolean>
                )
            }
            return AvailableSearchTypeOptions(options)
        }

        override fun newArray(size: Int): Array<AvailableSearchTypeOptions?> {
            return arrayOfNulls(size)
        }
    }
}
