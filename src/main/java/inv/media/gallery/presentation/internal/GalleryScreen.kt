/*
 * Carries the gallery's image list and start index as a Parcelable screen argument. Both are
 * written and read by hand in the same order: the image count, each image, then the index.
 * Equality and the hash cover both fields.
 */
package inv.media.gallery.presentation.internal

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.coreui.view.Image

internal class GalleryScreen(
    val sources: List<Image>,
    val currentIndex: Int,
) : FragmentScreen(GalleryFragment::class) {

    class ParcelCreator : Parcelable.Creator<GalleryScreen> {

        override fun createFromParcel(parcel: Parcel): GalleryScreen {
            @Suppress("UNCHECKED_CAST")
            val sources = ((1..parcel.readInt()).map {
                parcel.readParcelable<Image>(GalleryScreen::class.java.classLoader)
            }) as List<Image>
            val currentIndex = parcel.readInt()
            return GalleryScreen(
                sources = sources,
                currentIndex = currentIndex,
            )
        }

        override fun newArray(size: Int): Array<out GalleryScreen?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sources.size)
        sources.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeInt(currentIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is GalleryScreen) {
            return false
        }
        return sources == other.sources && currentIndex == other.currentIndex
    }

    override fun hashCode(): Int {
        var result = sources.hashCode()
        // Example: with a sources hash of 7 and an index of 2, the result is 31*7+2 = 219.
        result = 31 * result + currentIndex.hashCode()
        return result
    }

    override fun toString(): String {
        return "GalleryScreen(sources=${sources}, currentIndex=${currentIndex})"
    }

    companion object {

        @JvmField
        val CREATOR = ParcelCreator()
    }
}
