/*
 * Describes a navigation target that opens VideoPlayerFragment with a required video URL plus an
 * optional title and place, and makes it Parcelable so it can be written to and restored from a
 * Parcel. The three strings are written and read back in one fixed order, and equality, hashing
 * and toString all use exactly these three properties.
 */
package inv.player.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen
import inv.player.presentation.fragment.VideoPlayerFragment

/**
 * Навигационный контракт просмотра видео.
 */
class VideoPlayerScreen(
    val url: String,
    val title: String?,
    val place: String?
) : FragmentScreen(VideoPlayerFragment::class) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoPlayerScreen> = object : Parcelable.Creator<VideoPlayerScreen> {
            // Reads the strings back in the order writeToParcel wrote them, url, title, place; the
            // URL is forced non-null because the constructor requires it.
            override fun createFromParcel(parcel: Parcel) = VideoPlayerScreen(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<VideoPlayerScreen>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(title)
        dest.writeString(place)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoPlayerScreen) return false
        if (url != other.url) return false
        if (title != other.title) return false
        if (place != other.place) return false
        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (place?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "VideoPlayerScreen(url=$url, title=$title, place=$place)"
}
