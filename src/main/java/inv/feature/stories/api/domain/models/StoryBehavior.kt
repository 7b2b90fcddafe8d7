/*
 * Three story flags, parcelled by hand as ints in the order likeable, dislikeable, shareable; the
 * creator reads them back in that order, treating any nonzero value as true.
 */
package inv.feature.stories.api.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class StoryBehavior(
    val likeable: Boolean,
    val dislikeable: Boolean,
    val shareable: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(if (likeable) 1 else 0)
            writeInt(if (dislikeable) 1 else 0)
            writeInt(if (shareable) 1 else 0)
        }
    }

    class StoryBehaviorCreator : Parcelable.Creator<StoryBehavior> {
        override fun createFromParcel(p: Parcel) = StoryBehavior(
            p.readInt() != 0,
            p.readInt() != 0,
            p.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<StoryBehavior>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the form Android looks up when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StoryBehavior> = StoryBehaviorCreator()
    }
}
