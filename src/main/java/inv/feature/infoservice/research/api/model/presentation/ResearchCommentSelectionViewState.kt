/*
 * Groups an id with the list of instruments offered for selection and writes both into a Parcel.
 * The items do not go through writeParcelable: each instrument writes itself with its own
 * writeToParcel. The reader therefore rebuilds every item through that class's CREATOR directly,
 * and no class name is stored per item.
 */
package inv.feature.infoservice.research.api.model.presentation

import android.os.Parcel
import android.os.Parcelable

class ResearchCommentSelectionViewState(
    val id: String,
    val instruments: List<ResearchCommentSelectionInstrumentViewState>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResearchCommentSelectionViewState) return false
        if (id != other.id) return false
        if (instruments != other.instruments) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A list's hashCode depends on each instrument's hash and its position. The same
        // instruments in a different order give a different hash, and equals also returns false
        // for them.
        result = 31 * result + instruments.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResearchCommentSelectionViewState(id=$id, instruments=$instruments)"
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)

        // Lists are written as their size followed by the items
        dest.writeInt(instruments.size)
        val instrumentsIterator = instruments.listIterator()
        while (instrumentsIterator.hasNext()) {
            instrumentsIterator.next().writeToParcel(dest, flags)
        }
    }

    class ResearchCommentSelectionViewStateCreator : Parcelable.Creator<ResearchCommentSelectionViewState> {
        override fun createFromParcel(parcel: Parcel): ResearchCommentSelectionViewState {
            val id = parcel.readString()!!
            // The count written before the items tells how many instruments to read. For example,
            // a count of 3 runs the loop for indices 0, 1 and 2, and a count of 0 yields an empty
            // list.
            val count = parcel.readInt()
            val instruments = ArrayList<ResearchCommentSelectionInstrumentViewState>(count)
            for (index in 0 until count) {
                instruments.add(ResearchCommentSelectionInstrumentViewState.CREATOR.createFromParcel(parcel))
            }
            return ResearchCommentSelectionViewState(id, instruments)
        }

        override fun newArray(size: Int): Array<ResearchCommentSelectionViewState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResearchCommentSelectionViewState> = ResearchCommentSelectionViewStateCreator()
    }
}
