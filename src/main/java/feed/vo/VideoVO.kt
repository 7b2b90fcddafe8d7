/*
 * Holds a video's URL, title and title visibility, duration text, optional cover URL and place.
 */
package feed.vo

import dev.drewhamilton.poko.Poko

@Poko class VideoVO(
    val videoUrl: String,
    val title: TextVO,
    val titleIsVisible: Boolean,
    val duration: TextVO,
    val coverUrl: String?,
    val place: String
)
