/*
 * Favorite toggle state: the flag, an icon URL, a default drawable, and theme attribute colors for
 * the background and the tint.
 */
package feed.vo

import androidx.annotation.AttrRes
import dev.drewhamilton.poko.Poko

@Poko class PublicationFavoriteVO(
    val isFavorite: Boolean,
    val iconUrl: String,
    val defaultDrawable: Int,
    @AttrRes val backgroundColor: Int,
    @AttrRes val iconTintColor: Int
)
